/*
 * Checks the ownership rules of AccessMonitorSimple by calling it from the test thread and from
 * short-lived helper threads: the holder may ask again, other threads are refused until endAccess,
 * and endAccess fails for a thread holding nothing.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.jupiter.api.Test;

class AccessMonitorSimpleTest {

    /** Runs the call in a new thread and returns its result. */
    static <T> T inOtherThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // get waits for the helper thread and rethrows its failure inside an ExecutionException.
        return task.get();
    }

    @Test
    void oneThreadHoldsTheResourceUntilEndAccess() throws Exception {
        AccessMonitor monitor = new AccessMonitorSimple();
        assertTrue(monitor.getAccess());
        assertTrue(monitor.getAccess());
        assertFalse(inOtherThread(monitor::getAccess));
        monitor.endAccess();
        assertTrue(inOtherThread(monitor::getAccess));
    }

    @Test
    void endAccessThrowsWhenNothingIsHeldOrAnotherThreadHoldsIt() throws Exception {
        AccessMonitor monitor = new AccessMonitorSimple();
        assertThrows(AccessMonitorException.class, monitor::endAccess);
        assertTrue(inOtherThread(monitor::getAccess));
        // The helper thread ended still holding the monitor, so the test thread is not its holder.
        assertThrows(AccessMonitorException.class, monitor::endAccess);
    }
}
