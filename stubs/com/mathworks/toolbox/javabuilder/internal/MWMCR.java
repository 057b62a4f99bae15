/* Stand-in for MATLAB Runtime's javabuilder: a component's runtime, which runs its M-functions on GNU Octave, one process a call. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MWMCR implements Disposable
{
    private final MWCtfSource fSource;
    private final File fExtractDir;
    private boolean fDisposed;

    private MWMCR(MWCtfSource source, File extractDir)
    {
        fSource = source;
        fExtractDir = extractDir;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                    String componentId, int[] version)
    {
        String path = options.getExtractLocation().getPath();
        return new MWMCR(options.getCtfSource(), path != null ? new File(path)
                         : new File(System.getProperty("java.io.tmpdir"), componentId));
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    public void dispose()
    {
        fDisposed = true;
    }

    /** Calls the function on text arguments and prints each output on a line. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        Object[] lhs = new Object[signature.maxOutputs];
        invoke(Arrays.asList(lhs), Arrays.asList(args), signature);
        for (Object out : lhs)
            System.out.println(Arrays.deepToString((Object[]) out));
    }

    /** Calls the function with the inputs in rhs and sets its first lhs.size() outputs in lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException("component has been disposed");
        List<String> inputs = new ArrayList<String>();
        for (Object in : rhs)
            inputs.add(toOctave(in));
        try {
            // Each output is printed as "out: rows columns values...", the values row by row.
            String script = "pkg load optim\naddpath(" + toOctave(fSource.getFolder(signature.name, fExtractDir).getAbsolutePath())
                + ");\n[o{1:" + lhs.size() + "}] = " + signature.name + "(" + String.join(", ", inputs) + ");\n"
                + "for i = 1:numel(o), printf('out: %d %d', size(o{i})); printf(' %.17g', double(o{i}).'); printf('\\n'); end";
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--no-init-file", "--eval", script)
                .redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(octave.getInputStream()));
            String error = null;
            int i = 0;
            for (String line; (line = out.readLine()) != null; ) {
                // This stub sets each output as a plain double[][], whereas the MATLAB Runtime's
                // javabuilder returns MWArray objects such as MWNumericArray.
                if (line.startsWith("out: "))
                    lhs.set(i++, toMatrix(line.substring(5)));
                else if (error == null && line.startsWith("error: "))
                    error = line;
            }
            int code = octave.waitFor();
            if (code != 0)
                throw new MWException(error != null ? error : "octave-cli exited with " + code);
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    /** Writes an input as an Octave literal. */
    private static String toOctave(Object in) throws MWException
    {
        if (in instanceof Number)
            return String.valueOf(((Number) in).doubleValue());
        if (in instanceof String)
            return "'" + ((String) in).replace("'", "''") + "'";
        if (in instanceof double[])
            return Arrays.toString((double[]) in);
        if (in instanceof double[][])
            return Arrays.deepToString((Object[]) in).replace("], [", "]; [");
        // Only numbers, strings and double vectors or matrices are accepted here. The MATLAB
        // Runtime's javabuilder also takes other Java types and MWArray objects.
        throw new MWException("unsupported input: " + in);
    }

    private static double[][] toMatrix(String line)
    {
        String[] words = line.split(" ");
        double[][] matrix = new double[Integer.parseInt(words[0])][Integer.parseInt(words[1])];
        for (int r = 0, k = 2; r < matrix.length; r++)
            for (int c = 0; c < matrix[r].length; c++)
                matrix[r][c] = Double.parseDouble(words[k++].replace("NA", "NaN").replace("Inf", "Infinity"));
        return matrix;
    }
}
