package utils;

/**
 * The annotation only marks the contract; implementations must add their own locking, as
 * AccessMonitorSimple does with synchronized methods.
 */
@Synchronized
public interface AccessMonitor {
    /**
     * Richiedi l'utilizzo della risorsa da controllare.
     * 
     * @return true se la richiesta è stata accettata, false altrimenti.
     */
    @Synchronized
    public boolean getAccess();
    /**
     * Termina l'utilizzo della risorsa da controllare.
     */
    @Synchronized
    public void endAccess() throws AccessMonitorException;
}
