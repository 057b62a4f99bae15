/* Stand-in for MATLAB Runtime's javabuilder: M-files that are resources beside a class. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    public File getFolder(String function, File extractDir) throws IOException
    {
        extractDir.mkdirs();
        // This stub copies the plain function.m resource, whereas javabuilder reads the
        // component's CTF archive.
        try (InputStream in = fClass.getResourceAsStream(function + ".m")) {
            Files.copy(in, new File(extractDir, function + ".m").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return extractDir;
    }
}
