/* Stand-in for MATLAB Runtime's javabuilder: where a component's M-files come from. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;

public interface MWCtfSource
{
    /** Returns the folder that holds the function's M-file, copied into extractDir if need be. */
    File getFolder(String function, File extractDir) throws IOException;
}
