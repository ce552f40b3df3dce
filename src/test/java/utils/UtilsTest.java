/*
 * Unit tests for Utils and its small helpers, each exercising one behaviour through the public
 * static methods. Tests that change shared global state, namely the DEBUG and output-to-file
 * preferences and System.out and System.err, save the old values first and put them back in
 * finally blocks so later tests see them unchanged. Printed output is checked by swapping in
 * in-memory streams through captured.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {

    /** Runs print with System.out (or System.err) sent to a buffer and returns what it wrote. */
    private static String captured(boolean err, Runnable print) {
        // The original stream is kept so the finally block can restore it even when print throws;
        // otherwise every later test would write into this buffer.
        PrintStream original = err ? System.err : System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream stream = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        if (err) System.setErr(stream); else System.setOut(stream);
        try {
            print.run();
        } finally {
            if (err) System.setErr(original); else System.setOut(original);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    @Test
    void matchedFlagsRunTheirActionAndTheRestKeepTheirOrder() {
        int[] runs = new int[2];
        // Trace: both -a occurrences run the first action, -b runs the second, and the unmatched
        // x, y and -c come back in their original order.
        String[] rest = Utils.flagsSingleArgumentsParseAndSet(new String[] {"-a", "x", "-b", "y", "-a", "-c"},
                new FlagSingleArgumentConsumer("-a", () -> runs[0]++),
                new FlagSingleArgumentConsumer("-b", () -> runs[1]++));
        assertArrayEquals(new String[] {"x", "y", "-c"}, rest);
        assertArrayEquals(new int[] {2, 1}, runs);
    }

    @Test
    void randomNumbersStayInRangeAndReachBothEnds() {
        Set<Integer> ints = new HashSet<>();
        Set<Long> longs = new HashSet<>();
        // With 1000 draws over three values, missing one is practically impossible, so each set
        // must equal the full inclusive range 2 to 4.
        for (int i = 0; i < 1000; i++) {
            ints.add(Utils.getRndm(2, 4));
            longs.add(Utils.getRndm(2L, 4L));
        }
        assertEquals(Set.of(2, 3, 4), ints);
        assertEquals(Set.of(2L, 3L, 4L), longs);
    }

    @Test
    void randomNameIsAlwaysANameOfTheListAndBothEndsAreReached() {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 20000; i++) {
            names.add(Nome.getRndm());
        }
        assertTrue(names.stream().allMatch(name -> name.matches("[A-Z][a-z]+")), names::toString);
        assertTrue(names.contains("Maria") && names.contains("Amalia"), names::toString);
    }

    @Test
    void printHelpersFlushWithThreadPrefixAndDebugOnlyWhenEnabled() {
        assertEquals("a 1", captured(false, () -> Utils.printflush("%s %d", "a", 1)));
        // tprintflush prefixes the text with the current thread's toString and an arrow.
        assertEquals(Thread.currentThread() + " -> b", captured(false, () -> Utils.tprintflush("%s", "b")));
        Runnable debugPrints = () -> {
            Utils.printflushDebug("c");
            Utils.tprintflushDebug("d");
        };
        // DEBUG is saved here and restored in finally because the preference is shared with the
        // rest of the run.
        boolean debug = Utils.preferences.getBoolean("DEBUG", false);
        try {
            Utils.preferences.putBoolean("DEBUG", false);
            assertEquals("", captured(false, debugPrints));
            Utils.preferences.putBoolean("DEBUG", true);
            assertEquals("c" + Thread.currentThread() + " -> d", captured(false, debugPrints));
        } finally {
            Utils.preferences.putBoolean("DEBUG", debug);
        }
        String err = captured(true, () -> Utils.printflushCurrThread(new IllegalStateException("boom")));
        // The error print starts with the exception's simple class name and the thread name,
        // followed by a stack trace whose first line is the exception's toString.
        assertTrue(err.startsWith("IllegalStateException in " + Thread.currentThread().getName() + ".\n"), err);
        assertTrue(err.contains("java.lang.IllegalStateException: boom"), err);
    }

    @Test
    void initRedirectsOutputToLogFilesOnlyOnce(@TempDir Path dir) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        boolean toOut = Utils.preferences.getBoolean("STDOUT_TO_FILE", false);
        boolean toErr = Utils.preferences.getBoolean("STDERR_TO_FILE", false);
        PrintStream logOut = null;
        PrintStream logErr = null;
        try {
            Utils.preferences.putBoolean("STDOUT_TO_FILE", true);
            Utils.preferences.putBoolean("STDERR_TO_FILE", true);
            // With both preferences on, init points System.out and System.err at files named after
            // its argument.
            Utils.init(dir.resolve("app").toString());
            logOut = System.out;
            logErr = System.err;
            Utils.printflush("to out");
            Utils.printflushCurrThread(new IllegalStateException());
            // A second init must leave the streams untouched and create no files for the new name.
            Utils.init(dir.resolve("again").toString());
            assertSame(logOut, System.out);
            assertSame(logErr, System.err);
        } finally {
            System.setOut(out);
            System.setErr(err);
            Utils.preferences.putBoolean("STDOUT_TO_FILE", toOut);
            Utils.preferences.putBoolean("STDERR_TO_FILE", toErr);
            // Closing the log streams flushes them before the files are read below.
            if (logOut != null) logOut.close();
            if (logErr != null) logErr.close();
        }
        // The file name is the init argument plus .stdout.log, here app.stdout.log inside the
        // temporary directory.
        assertEquals("to out", Files.readString(dir.resolve("app.stdout.log")));
        assertTrue(Files.readString(dir.resolve("app.stderr.log")).startsWith("IllegalStateException in "));
        assertFalse(Files.exists(dir.resolve("again.stdout.log")));
    }

    @Test
    void keysFindEveryKeyOfAValue() {
        Map<String, Integer> map = Map.of("a", 1, "b", 2, "c", 1);
        // Both a and c map to 1, so both come back; order is not checked since the set collector
        // drops it.
        assertEquals(Set.of("a", "c"), Utils.keys(map, 1).collect(Collectors.toSet()));
        assertEquals(List.of(), Utils.keys(map, 3).collect(Collectors.toList()));
    }

    @Test
    void threadVariablesAreSeenByTheirOwnThreadOnly() throws Exception {
        assertEquals("v", Utils.tvmem("key", "v"));
        assertEquals("v", Utils.tvget("key"));
        // The helper thread never stored key, so it sees null even though this thread did.
        assertNull(AccessMonitorSimpleTest.inOtherThread(() -> Utils.tvget("key")));
        assertNull(Utils.tvget("unknown"));
    }

    @Test
    void choice2to1NeedsAWholeMatchAndTakesCase1ForNull() {
        assertEquals("yes", Utils.choice2to1("12", "\\d+", "yes", "no"));
        assertEquals("no", Utils.choice2to1("ab", "\\d+", "yes", "no"));
        // 12ab starts with digits but is not wholly matched, so it gets the second case.
        assertEquals("no", Utils.choice2to1("12ab", "\\d+", "yes", "no"));
        // A null input takes the first case instead of failing.
        assertEquals("yes", Utils.choice2to1(null, "\\d+", "yes", "no"));
    }

    @Test
    void assertsThrowOnlyWhenFalse() {
        Utils.asserts(true, "never");
        assertEquals("message", assertThrows(AssertionError.class, () -> Utils.asserts(false, "message")).getMessage());
        assertThrows(AssertionError.class, () -> Utils.asserts(false));
    }

    @Test
    void synchronizedMarksAccessMonitorAtRuntime() throws Exception {
        assertTrue(AccessMonitor.class.isAnnotationPresent(Synchronized.class));
        // isAnnotationPresent only sees annotations with runtime retention, so this also checks
        // how Synchronized is declared.
        assertTrue(AccessMonitor.class.getMethod("getAccess").isAnnotationPresent(Synchronized.class));
    }

    @Test
    void voidFunctionRunCallsAction() {
        int[] runs = new int[1];
        VoidFunction function = () -> runs[0]++;
        function.run();
        assertEquals(1, runs[0]);
    }
}
