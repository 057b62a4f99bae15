/* Stand-in for MATLAB Runtime's javabuilder: an error of the runtime or the M-code. */
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
