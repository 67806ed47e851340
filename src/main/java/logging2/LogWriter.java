/*
 * Contract for a line-based log sink backed by a file, with open, write, close and state queries.
 */
package logging2;

import java.io.File;

public abstract class LogWriter {
	public abstract boolean open(File file);
	public abstract void write(String line);
	public abstract boolean close();
	public abstract boolean isOpen();
	public abstract File getFile();
	public abstract String getFileName();
}
