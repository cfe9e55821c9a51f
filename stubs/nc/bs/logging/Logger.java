package nc.bs.logging;

/**
 * Stand-in for the middleware framework's logger (stubs/): errors go to standard error.
 */
public class Logger {

	public static void error(String message, Throwable thr) {
		System.err.println(message);
		if (thr != null)
			thr.printStackTrace();
	}
}
