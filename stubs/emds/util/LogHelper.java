// Stand-in for the host platform's class.
package emds.util;

public class LogHelper {
    public static void logError(String message, Throwable error) {
        System.err.println(message + ": " + error);
    }
}
