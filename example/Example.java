/*
 * Demonstrates the utils helpers from the command line: flags are stripped from the arguments and
 * turned into preferences, Utils is initialised, two threads compete for one AccessMonitor, and
 * each remaining word is labelled as a number or not.
 */
import utils.AccessMonitor;
import utils.AccessMonitorSimple;
import utils.FlagSingleArgumentConsumer;
import utils.Nome;
import utils.Utils;
import utils.VoidFunction;

/**
 * Esempio d'uso: java -ea -cp target/classes example/Example.java [-debug] [-log] [parole...]
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Parsing comes before Utils.init because init acts on the DEBUG and output-to-file
        // preferences these actions set; words keeps the unmatched arguments in their order.
        String[] words = Utils.flagsSingleArgumentsParseAndSet(args,
                new FlagSingleArgumentConsumer("-debug", () -> Utils.preferences.putBoolean("DEBUG", true)),
                new FlagSingleArgumentConsumer("-log", () -> {
                    Utils.preferences.putBoolean("STDOUT_TO_FILE", true);
                    Utils.preferences.putBoolean("STDERR_TO_FILE", true);
                }));
        Utils.init("example");
        Utils.printflushDebug("Argomenti rimasti: %d%n", words.length);
        Utils.printflush("Nome a caso: %s%n", Nome.getRndm());

        // Two threads ask the same monitor: only the first to arrive gets the resource.
        AccessMonitor monitor = new AccessMonitorSimple();
        VoidFunction ask = () -> Utils.tprintflush("accesso %s%n", monitor.getAccess() ? "ottenuto" : "negato");
        Thread first = new Thread(ask);
        Thread second = new Thread(ask);
        first.start();
        second.start();
        // Which thread gets the resource can differ between runs.
        first.join();
        second.join();

        for (String word : words) {
            // The pattern must match the whole word, so -3.5 and 42 are numbers while 3. and 1e5
            // are not.
            Utils.printflush("%s: %s%n", word, Utils.choice2to1(word, "-?\\d+(\\.\\d+)?", "numero", "non un numero"));
        }
    }
}
