/*
 * Writes a message to logcat in pieces of at most chunkSize characters, 4000 by default, and
 * prefers to cut at newlines. Newline characters are never printed, so blank lines disappear.
 * chunkSize must be positive for the loop to advance.
 */
package app.log3;

import android.util.Log;

public class ChunkedLogPrinter implements LogPrinter {

	private boolean splitOnNewline;
	private int chunkSize;

	public ChunkedLogPrinter(boolean splitOnNewline) {
		this(splitOnNewline, 4000);
	}

	public ChunkedLogPrinter(boolean splitOnNewline, int chunkSize) {
		this.splitOnNewline = splitOnNewline;
		this.chunkSize = chunkSize;
	}

	 /**
	  * Returns index unchanged at the end of the string, at a newline, or when no newline lies
	  * after start. Otherwise it returns the last newline before index: with chunkSize 10,
	  * "abc\ndefghijklmn" prints "abc", then "defghijklm", then "n".
	  */
	 static int findLineBreak(String str, int start, int index) {
		if (index != str.length() && str.charAt(index) != '\n') {
			for (int i = index - 1;start < i;i--) {
				if (str.charAt(i) == '\n') {
					return i;
				}
			}
		}
		return index;
	}

	@Override
	public void println(int priority, String tag, String msg) {
		int msgLength = msg.length();

		for (int i = 0;i < msgLength;) {
			if (msg.charAt(i) == '\n') {
				i++;
			} else {
				int newi = Math.min(i + chunkSize, msgLength);

				// In this mode every newline ends a chunk, so each line prints separately.
				if (splitOnNewline) {
					int lb = msg.indexOf('\n', i);

					if (lb != -1) {
						newi = Math.min(newi, lb);
					}
				} else {
					newi = findLineBreak(msg, i, newi);
				}

				printChunk(priority, tag, msg.substring(i, newi));
				i = newi;
			}
		}
	}

	void printChunk(int priority, String tag, String msg) {
		Log.println(priority, tag, msg);
	}
}
