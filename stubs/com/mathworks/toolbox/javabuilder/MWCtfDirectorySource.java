/* Stand-in for MATLAB Runtime's javabuilder: M-files in a folder. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final File fFolder;

    public MWCtfDirectorySource(String path)
    {
        fFolder = new File(path);
    }

    public File getFolder(String function, File extractDir)
    {
        return fFolder;
    }
}
