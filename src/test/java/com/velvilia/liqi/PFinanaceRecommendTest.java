/*
 * Runs the PFinanaceRecommend component end to end and checks fixed results. Each test builds one
 * or more instances and calls getResult with the five inputs of EXAMPLE or MISMATCH. The calls
 * cover a returned array, an array or list the caller fills, M-files read from a folder or
 * extracted into a chosen one, the command-line main, and an RMI proxy. The dispose tests rely on
 * a disposed instance throwing MWException on its next call, and on disposeAllInstances reaching
 * every instance made before it.
 */
package com.velvilia.liqi;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class PFinanaceRecommendTest
{
    /** The README's example: x = [5; 5], val = 50. */
    private static final Object[] EXAMPLE = {new double[]{4, 6}, new double[]{100, 100},
        new double[]{0.5, 0.5}, new double[][]{{1, 0}, {0, 1}}, 1000.0};

    /** EXAMPLE with one price for two products. */
    private static final Object[] MISMATCH = {EXAMPLE[0], new double[]{100}, EXAMPLE[2], EXAMPLE[3], EXAMPLE[4]};

    /**
     * Compares the two rows of the first output (the column x) and the first element of the second
     * output with 5, 5 and 50, within 1e-6. No other element is checked.
     */
    private static void assertExample(Object[] out)
    {
        double[][] x = (double[][]) out[0];
        assertArrayEquals(new double[]{5, 5, 50}, new double[]{x[0][0], x[1][0], ((double[][]) out[1])[0][0]}, 1e-6);
    }

    private static void assertMismatch(Throwable e)
    {
        // The full message is used as the assertion text, so a failure shows what was actually
        // reported. Only its prefix is compared.
        assertTrue(e.getMessage(), e.getMessage().startsWith("error: vertical dimensions mismatch"));
    }

    @Test
    public void recommends() throws MWException
    {
        assertExample(new PFinanaceRecommend().getResult(2, EXAMPLE));
    }

    @Test
    public void fillsCallersLhs() throws MWException
    {
        PFinanaceRecommend component = new PFinanaceRecommend();
        // The caller gives a two-slot array, so both outputs are requested, and assertExample
        // reads them back from the same array.
        Object[] lhs = new Object[2];
        component.getResult(lhs, EXAMPLE);
        assertExample(lhs);
        // Arrays.asList gives a fixed-size list whose set still works, so getResult can fill the
        // slots without adding to the list.
        List<Object> list = Arrays.asList(new Object[2]);
        component.getResult(list, Arrays.asList(EXAMPLE));
        assertExample(list.toArray());
    }

    @Test
    public void runsFromFolder() throws Exception
    {
        // Finds the folder that holds getResult.m on the test classpath and passes its path to the
        // constructor.
        File folder = new File(PFinanaceRecommend.class.getResource("getResult.m").toURI()).getParentFile();
        assertExample(new PFinanaceRecommend(folder.getPath()).getResult(2, EXAMPLE));
    }

    @Test
    public void extractsIntoOptionsFolder() throws Exception
    {
        File folder = Files.createTempDirectory("liqi").toFile();
        // Gives the options a null source and a fresh temp folder as the extract location.
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(folder.getPath()), null);
        assertExample(new PFinanaceRecommend(options).getResult(2, EXAMPLE));
        // getResult.m showing up in the temp folder proves the M-file was extracted to the
        // location in the options.
        assertTrue(new File(folder, "getResult.m").isFile());
        // The caller's options must still hold the null source afterwards, so the component has
        // not written its own source back into them.
        assertNull(options.getCtfSource());
    }

    @Test
    public void reportsOctaveError()
    {
        assertMismatch(assertThrows(MWException.class, () -> new PFinanaceRecommend().getResult(2, MISMATCH)));
    }

    @Test
    public void mainPrintsOutputs()
    {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Captures standard output, and the finally block restores it so later tests print
        // normally even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            PFinanaceRecommend.main(new String[]{"[3 5 2]", "[10 10 20]", "[0.6 0.4]", "[1 0; 1 0; 0 1]", "100"});
        } finally {
            System.setOut(out);
        }
        // One line is expected for each of the two outputs.
        String[] lines = printed.toString().split("\n");
        assertEquals(2, lines.length);
        // The two lines are joined and split on brackets, commas and spaces. For example, [[0.0],
        // [6.0], [2.0]][[34.0]] gives an empty first token, which skip(1) drops, and then 0, 6, 2
        // and 34.
        assertArrayEquals(new double[]{0, 6, 2, 34}, Arrays.stream((lines[0] + lines[1]).split("[\\[\\], ]+"))
            .skip(1).mapToDouble(Double::parseDouble).toArray(), 1e-6);
    }

    @Test
    public void disposeAllInstancesDisposesEach() throws MWException
    {
        // Both instances exist before disposeAllInstances runs, and each must then fail on its
        // next call.
        PFinanaceRecommend[] components = {new PFinanaceRecommend(), new PFinanaceRecommend()};
        PFinanaceRecommend.disposeAllInstances();
        for (PFinanaceRecommend component : components)
            assertThrows(MWException.class, () -> component.getResult(2, EXAMPLE));
    }

    @Test(expected = MWException.class)
    public void disposeReleasesOnlyItsInstance() throws MWException
    {
        PFinanaceRecommend disposed = new PFinanaceRecommend();
        PFinanaceRecommend other = new PFinanaceRecommend();
        disposed.dispose();
        // The other instance must keep working after its sibling is disposed. Only the last call
        // is meant to raise the MWException that the annotation expects.
        assertExample(other.getResult(2, EXAMPLE));
        disposed.getResult(2, EXAMPLE);
    }

    @Test
    public void servesOverRmi() throws Exception
    {
        // Makes the exported RMI stub advertise localhost, so the remote call loops back without
        // resolving the machine's host name.
        System.setProperty("java.rmi.server.hostname", "localhost");
        PFinanaceRecommend component = new PFinanaceRecommend();
        PFinanaceRecommendRemote remote = RemoteProxy.newProxyFor(component, PFinanaceRecommendRemote.class);
        assertExample(remote.getResult(2, EXAMPLE));
        // Over RMI, the M-code error arrives wrapped in a RemoteException, and its cause carries
        // the original message.
        assertMismatch(assertThrows(RemoteException.class, () -> remote.getResult(2, MISMATCH)).getCause());
        // Disposing through the proxy releases the component itself. The second dispose fails
        // because the first one unexported the remote object.
        remote.dispose();
        assertThrows(MWException.class, () -> component.getResult(2, EXAMPLE));
        assertThrows(NoSuchObjectException.class, remote::dispose);
    }
}
