/*
 * Unchecked exception thrown by AccessMonitorSimple.endAccess when there is no access to end or
 * the caller does not own it; every constructor only forwards to RuntimeException.
 */
package utils;

public class AccessMonitorException extends RuntimeException {
    public AccessMonitorException() {
        super();
    }
    
    public AccessMonitorException(String message) {
        super(message);
    }

    public AccessMonitorException(String message, Throwable cause) {
        super(message, cause);
    }

    public AccessMonitorException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets subclasses turn off suppression or stack trace capture.
     */
    protected AccessMonitorException(String message, Throwable cause,
            boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
