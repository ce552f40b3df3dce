/*
 * Binds an exact flag string to an action; Utils.flagsSingleArgumentsParseAndSet calls consume on
 * each token and drops those it reports as matched.
 */
package utils;

public class FlagSingleArgumentConsumer {
    private final String flag;
    private final VoidFunction consumer;
    
    public FlagSingleArgumentConsumer(String flag, VoidFunction consumer) {
        this.flag = flag;
        this.consumer = consumer;
    }

    public boolean consume(final String token) {
        boolean consumed = false;
        // A null token simply does not match.
        if (flag.equals(token)) {
            consumer.action();
            consumed = true;
        }

        return consumed;
    }
}
