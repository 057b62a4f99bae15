/* Stand-in for MATLAB Runtime's javabuilder: an M-function's name and most outputs. */
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    final int maxOutputs;
    final String name;

    public MWFunctionSignature(int maxOutputs, boolean varargout, String name, int maxInputs, boolean varargin)
    {
        this.maxOutputs = maxOutputs;
        this.name = name;
    }
}
