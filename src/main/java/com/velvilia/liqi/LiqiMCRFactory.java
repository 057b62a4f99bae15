/*
 * Creates MWMCR runtimes for the "liqi" component. Callers either pass their own options or use
 * static defaults that extract the CTF archive to the cache and read it through this class's class
 * loader; passed options lacking a CTF source take the default source.
 */
package com.velvilia.liqi;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class LiqiMCRFactory
{
    /** Component's uuid */
    private static final String sComponentId = "liqi_F2CB5880A5BF828A7EA5207DD4623685";

    /** Component name */
    private static final String sComponentName = "liqi";

   
    /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(LiqiMCRFactory.class)
        );
    
    
    private LiqiMCRFactory()
    {
        // Never called.
    }
    
    /**
     * componentOptions must be non-null, because getCtfSource is called on it first.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        if (null == componentOptions.getCtfSource()) {
            // Copies before setting the source so the caller's options object stays unchanged.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, LiqiMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{8,3,0}
        );
    }
    
    public static MWMCR newInstance() throws MWException
    {
        // The defaults already hold a source, so the copy branch is skipped.
        return newInstance(sDefaultComponentOptions);
    }
}
