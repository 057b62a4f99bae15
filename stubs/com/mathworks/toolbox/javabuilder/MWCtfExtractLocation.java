/* Stand-in for MATLAB Runtime's javabuilder: where M-files are copied to; null for a folder under java.io.tmpdir. */
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation
{
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
