/*
 * Lends a resource to one thread at a time without blocking: getAccess stores the first caller in
 * t, and endAccess by that same thread clears it.
 */
package utils;

public class AccessMonitorSimple implements AccessMonitor {

    /**
     * Null means free; both methods are synchronized, so the check and the claim happen as one
     * step.
     */
    private volatile Thread t = null;

    @Override
    public synchronized boolean getAccess() {
        if (t == null) {
            t = Thread.currentThread();
        }

        // An owner calling again just gets true with no count, so a single endAccess releases it.
        if (t == Thread.currentThread()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized void endAccess() throws AccessMonitorException {
        if (t == null) {
            throw new AccessMonitorException("Nessun accesso da terminare!");
        } else if (t != Thread.currentThread()) {
            throw new AccessMonitorException("Il Thread corrente non ha i permessi per terminare l'accesso!");
        } else {
            t = null;
        }
    }
    
}
