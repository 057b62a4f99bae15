/* Stand-in for MATLAB Runtime's javabuilder: the remote interface of a component. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote
{
}
