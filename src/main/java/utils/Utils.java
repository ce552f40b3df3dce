package utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

public final class Utils{
	static final boolean asserts = true;
	public static final void asserts(boolean expr, String mess){
		// Fires only when the JVM runs with assertions enabled and the asserts constant is true.
		assert(expr || !asserts) : mess;
	}
	public static final void asserts(boolean expr){
		assert(expr || !asserts);
	}

	public static final Preferences preferences;
	static{
		preferences = Preferences.userRoot();
		// Every class load overwrites the stored preferences with false, so values set earlier in
		// the user root are lost before init reads them.
		preferences.putBoolean("DEBUG", false);
		preferences.putBoolean("STDOUT_TO_FILE", false);
		preferences.putBoolean("STDERR_TO_FILE", false);
	}
	/**
	 * Captured before init may redirect System.out and System.err, so these still reach the
	 * console.
	 */
	public static final PrintStream stdout = System.out;
	public static final PrintStream stderr = System.err;

	private static boolean initialized = false;

	private Utils(){
	}

	/**
	 * On the first call, redirects the standard output and error to log files
	 * (prefixed by the program name) when the "STDOUT_TO_FILE" / "STDERR_TO_FILE" preferences are enabled.
	 */
	public static void init(String programName) throws IOException{
		FileOutputStream fos;
		PrintStream ps;
		File file;
		// Redirection happens at most once; later calls leave the streams as they are.
		if(!initialized){
			// With a name like "app", files become "app.stdout.log"; an empty name gives plain
			// "stdout.log".
			if(!programName.equals("")){
				programName += ".";
			}
			if(preferences.getBoolean("STDOUT_TO_FILE", false)){
				file = new File(programName + "stdout.log");
				// Opening truncates any previous log file of the same name.
				fos = new FileOutputStream(file);
				// No autoflush, so output reaches the file only on explicit flush, as the print
				// helpers do.
				ps = new PrintStream(fos, false, "UTF-8");
				System.setOut(ps);
			}
			if(preferences.getBoolean("STDERR_TO_FILE", false)){
				file = new File(programName + "stderr.log");
				fos = new FileOutputStream(file);
				ps = new PrintStream(fos, false, "UTF-8");
				System.setErr(ps);
			}
		}
		initialized = true;
	}

	public static void init() throws IOException{
		init("");
	}

	/**
	 * Returns a random long in [min, max].
	 */
	public static long getRndm(long min, long max){
		// Adding 1 to the width makes max reachable; for min 2 and max 4 the result is 2, 3 or 4.
		return (long)Math.floor(Math.random() * (max - min + 1) + min);
	}

	/**
	 * Returns a random int in [min, max].
	 */
	public static int getRndm(int min, int max){
		// Same inclusive range as the long version; max - min + 1 can overflow int for very wide
		// ranges.
		return (int)Math.floor(Math.random() * (max - min + 1) + min);
	}


	/**
	 * Flushes the system standard output after printing the parameters (like the printf function).
	 * @param format Formatting specifier.
	 * @param args Arguments.
	 */
	public static void printflush(String format, Object... args){
		System.out.printf(format, args);
		System.out.flush();
	}

	/**
	 * Flushes the system standard output after printing the parameters (like the printf function).
	 * 
	 * It calls flush method on the system standard output.
	 * 
	 * Writes also the current thread.
	 * 
	 * @param format Formatting specifier.
	 * @param args Arguments.
	 */
	public static void tprintflush(String format, Object... args){
		// Prefix and message are separate printf calls, so output from other threads can fall
		// between them.
		System.out.printf("%s -> ", Thread.currentThread());
		System.out.printf(format, args);
		System.out.flush();
	}

	/**
	 * Flushes the system standard output after printing the parameters (like the printf function) only if "DEBUG" preference is enabled (true).
	 * @param format Formatting specifier.
	 * @param args Arguments.
	 */
	public static void printflushDebug(String format, Object... args){
		if(preferences.getBoolean("DEBUG", false) == true){
			printflush(format, args);
		}
	}

	/**
	 * Flushes the system standard output after printing the parameters (like the printf function) only if "DEBUG" preference is enabled (true).
	 * 
	 * It calls flush method on the system standard output.
	 * 
	 * Writes also the current thread.
	 * 
	 * @param format Formatting specifier.
	 * @param args Arguments.
	 */
	public static void tprintflushDebug(String format, Object... args){
		if(preferences.getBoolean("DEBUG", false) == true){
			tprintflush(format, args);
		}		
	}

	/**
	 * Flushes the system standard error printing only one line with the Exception name and the current thread printStackTrace.
	 * 
	 * It calls flush method on the system standard error.
	 * 
	 * @param e Exception to show.
	 */
	public static void printflushCurrThread(Exception e){
		// Header, trace and blank line go to System.err so they land together in the error stream
		// or its log file.
		System.err.printf("%s in %s.\n", e.getClass().getSimpleName(), Thread.currentThread().getName());			
		e.printStackTrace();
		System.err.print("\n");
		System.err.flush();
	}

	/**
	 * Returns a lazy stream of every key mapped to value; value must not be null, as equals is
	 * called on it.
	 */
	public static <K,V> Stream<K> keys(Map<K,V> map, V value){
		return map
			.entrySet()
			.stream()
			.filter(entry -> value.equals(entry.getValue()))
			.map(Map.Entry::getKey);
	}

	/**
	 * Thread Variables (TV) are a concept similar to thread local variables.
	 * This function allows storing a TV given a key name and a value.
	 * 
	 * @param key The TV name.
	 * @return The stored value.
	 */
	private static final Map<Thread, Map<String, Object>> tvMap;
	static{
		// Shared by all threads, so a ConcurrentHashMap; entries for finished threads are never
		// removed.
		tvMap = new ConcurrentHashMap<>();
	}
	/**
	 * Stores the value for the calling thread only and returns it, so it can be used inline.
	 */
	public static <E> E tvmem(String key, E value){
		Map<String, Object> map = tvMap.get(Thread.currentThread());
		if(map == null){
			tvMap.put(Thread.currentThread(), new HashMap<>());
		}
		tvMap.get(Thread.currentThread()).put(key, value);

		return value;
	}
	/**
	 * Returns the stored TV.
	 * 
	 * @param key The name of the TV.
	 * @return The value previously stored in the TV, or null.
	 */
	public static <E> Object tvget(String key){
		Object value = null;
		Map<String, Object> map = tvMap.get(Thread.currentThread());
		if(map != null){
			value = map.get(key);
		}

		return value;
	}

	/**
	 * Parses the input args array finding for flags that have a single argument and applies the actions defined (by consumers).
	 * 
	 * @param args The input arguments.
	 * @param consumers The actions to apply.
	 * @return The remaining args (not consumed).
	 */
	public static String[] flagsSingleArgumentsParseAndSet(String[] args, FlagSingleArgumentConsumer... consumers){
		List<String> list = new ArrayList<>();

		boolean consumed;
		// Every consumer sees each token, so a token matching several flags runs all their
		// actions.
		for(String token : args){
			consumed = false;
	
			for(FlagSingleArgumentConsumer consumer : consumers){
				if(consumer.consume(token)) consumed = true;
			}

			if(!consumed) list.add(token);
		}

		// Unmatched tokens keep their original order.
		return list.toArray((int size) -> new String[size]);
	}

	/**
	 * Determines if a string matches a regex, returning the associated case1 value if matches case2 otherwise.
	 * 
	 * @param s The string to choose a case.
	 * @param pattern The pattern in regex format.
	 * @param case1 The case to return if s matches pattern (or if s is null).
	 * @param case2 The case to return if s doesn't match pattern.
	 * 
	 * @return case1 if s matches pattern otherwise case2.
	 */
	public static String choice2to1(String s, String pattern, String case1, String case2){
		// A null string chooses case1 without testing the pattern.
		if(s == null) return case1;

		// matches requires the whole string to match, not just a part of it.
		if(s.matches(pattern)){
			return case1;
		} else{
			return case2;
		}
	}	
}
