/*
 * Sink for one log line that takes an android.util.Log priority, a tag and a message.
 */
package app.log3;

public interface LogPrinter {
	void println(int priority, String tag, String msg);
}
