package com.velvilia.liqi;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PFinanaceRecommend extends MWComponentInstance<PFinanaceRecommend>
{
    /**
     * keep track of all component instances for final cleanup
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * function signature objects
     */
    private static final MWFunctionSignature sGetResultSignature =
        new MWFunctionSignature(/* max outputs = */ 2,
                                /* has varargout = */ false,
                                /* function name = */ "getResult",
                                /* max inputs = */ 5,
                                /* has varargin = */ false);

    /**
     * Internal constructor.
     *
     * @param   mcr runtime for this instance
     * @throws  MWException on error in library initialization
     */
    private PFinanaceRecommend(MWMCR mcr) throws MWException
    {
        // The instance is registered only after the superclass constructor succeeds, so a failed
        // runtime start leaves nothing in the set.
        super(mcr);
    
        // Add this to the static list of instances
        synchronized(PFinanaceRecommend.class) {
            sInstances.add(this);
        }
    }
    
    /** Instance an MCR and create new instance */
    public PFinanaceRecommend() throws MWException
    {
        this(LiqiMCRFactory.newInstance());
    }
    /**
     * Builds component options that extract to and load the CTF archive from
     * the given path.
     * @param path path to component directory (for filesystem deployed 
     *  components) or to CTF archive file.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path), 
                    new MWCtfDirectorySource(path));
    }
    public PFinanaceRecommend(final String path) throws MWException
    {
        // The same path serves as both the extraction location and the directory source.
        this(LiqiMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    /** Instance an MCR and create new instance for filesystem or CTF component.
     *  @param options MW Component options structure
     */
    public PFinanaceRecommend(final MWComponentOptions options) throws MWException
    {
        this(LiqiMCRFactory.newInstance(options));
    }
    
    /**
     * Disposes of this instance of PFinanaceRecommend.
     */
    @Override
    public void dispose()
    {
        // The instance leaves the set even when the superclass disposal throws, so it is not
        // disposed again by disposeAllInstances.
        try {
            super.dispose();
        } finally {
            synchronized(PFinanaceRecommend.class) {
                sInstances.remove(this);
            }
        }
    }
    
    /**
     * Invokes the <code>getResult</code> MATLAB function from the command line.
     * This method is for testing only.
     *
     * @param   args Comma-separated list of arguments to be passed to MATLAB
     * function
     */
    public static void main(String[] args) 
    {
        try {
            // This runtime is separate from any instance and is not registered in the set.
            MWMCR mcr = LiqiMCRFactory.newInstance();
            mcr.runMain( sGetResultSignature, args);
            // Disposal is skipped when runMain throws; the error is only printed.
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
   
    /**
     * Destroys all instances of PFinanaceRecommend, releasing all memory and other resources
     */
    public static void disposeAllInstances()
    {
        // Each dispose call below re-enters the same lock and removes itself from the set, so the
        // loop runs over a copy; the clear afterwards empties the set.
        synchronized (PFinanaceRecommend.class) {
            for (Disposable instance : new HashSet<Disposable>(sInstances))
                instance.dispose();
            sInstances.clear();
        }
    }

    public void getResult(List lhs, List rhs) throws MWException
    {
        // The lists are passed straight to the runtime, which places outputs in lhs.
        fMCR.invoke(lhs, rhs, sGetResultSignature);
    }

    /**
     * Provides the standard interface for calling the <code>getResult</code>
     * MATLAB function with 5 Object input arguments.
     *
     * Input arguments to standard interface methods may be passed as sub-class
     * of Object, or as arrays of primitive types. Return arguments are
     * passed as arrays of sub-classes of Object. Required and optional
     * arguments must be passed using the standard Java means of distinguishing them.
     * Required arguments must be passed as Object[]. Optional arguments must be either passed as sub-classes
     * of Object or arrays of primitive types.
     *
     * @param lhs array in which to place output arguments
     * @param rhs array of input arguments
     *
     * @throws  com.mathworks.toolbox.javabuilder.MWException An error has occurred
     * during the function call
     */
    public void getResult(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList gives fixed-size lists backed by the arrays, so outputs written by the
        // runtime land in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), 
                    sGetResultSignature);
    }
    
    /**
     * Provides an interface for the <code>getResult</code> function in which the
     * input and output arguments are specified as an array of Object.
     *<p>
     * This method is useful especially when the number of input or output
     * arguments is variable.
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the m-function.
     *
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned as sub-classes of Object.
     *
     * @throws  com.mathworks.toolbox.javabuilder.MWException An error has occurred
     * during the function call
     */
    public Object[] getResult(int nargout, Object... rhs)
        throws MWException
    {
        // Slots start as null and are filled by the call; nargout above the signature maximum of 2
        // or below zero is not checked here.
        Object[] lhs = new Object[nargout];
        // getRhsCompat adapts the varargs inputs to the signature of at most 5 inputs.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sGetResultSignature), 
                    sGetResultSignature);
        return lhs;
    }

}
