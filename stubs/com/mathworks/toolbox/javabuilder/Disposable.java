/* Stand-in for MATLAB Runtime's javabuilder: what holds resources until disposed. */
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
