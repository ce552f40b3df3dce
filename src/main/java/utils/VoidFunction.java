package utils;

/**
 * Un type di funzione senza argomenti e senza tipo di ritorno.
 */
@FunctionalInterface
public interface VoidFunction extends Runnable {
    /**
     * Una azione vuota ma rappresentabile come una lambda expression.
     */
    public void action();

    @Override
    default void run(){
        action();
    }
}
