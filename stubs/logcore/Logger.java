/* Stand-in for the app's disk-logging library (not served by any registry): a tagged logger. */
package logcore;

import android.util.Log;

import androidx.annotation.Nullable;

import logdisk.LogDiskConfig;
import logoptions.LogOptions;
import logprint.LogPrinter;

/**
 * Prints each line to the console and, when it has a disk config, appends it to that config's
 * file. Disabled options silence both.
 */
public class Logger {
    private final String tag;
    @Nullable
    private final LogDiskConfig disk;
    private final LogOptions options;
    private final LogPrinter printer;

    Logger(String tag, @Nullable LogDiskConfig disk, LogOptions options) {
        this.tag = tag;
        this.disk = disk;
        this.options = options;
        this.printer = disk != null ? disk.printer : new LogPrinter();
    }

    public void debug(String message) {
        print(Log.DEBUG, "D", message);
    }

    /** A plain line, written at debug level. */
    public void log(String message) {
        debug(message);
    }

    public void info(String message) {
        print(Log.INFO, "I", message);
    }

    public void warn(String message) {
        print(Log.WARN, "W", message);
    }

    public void warn(String message, Throwable throwable) {
        print(Log.WARN, "W", message + '\n' + Log.getStackTraceString(throwable));
    }

    public void error(String message) {
        print(Log.ERROR, "E", message);
    }

    public void error(String message, Throwable throwable) {
        print(Log.ERROR, "E", message + '\n' + Log.getStackTraceString(throwable));
    }

    /** Writes at the given Log priority (VERBOSE..ASSERT), with the throwable's trace below the message. */
    public void log(int priority, String message, @Nullable Throwable throwable) {
        String level = String.valueOf("VDIWEA".charAt(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, priority)) - Log.VERBOSE));
        print(priority, level, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }

    private void print(int priority, String level, String message) {
        if (!options.enabled) {
            return;
        }
        printer.print(priority, tag, message);
        if (disk != null) {
            disk.write(disk.formatter.format(level, tag, message));
        }
    }
}
