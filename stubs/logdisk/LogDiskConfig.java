/* Stand-in for the app's disk-logging library (not served by any registry): where and how lines are stored. */
package logdisk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import logevents.LogEventListener;
import logformat.LogFormatter;
import logprint.LogPrinter;
import storage.backup.BackupFilePolicy;

public class LogDiskConfig {
    public final String outputDir;
    public final LogFormatter formatter;
    public final LogEventListener eventListener;
    public final BackupFilePolicy sizeLimiter;
    public final LogPrinter printer;

    private LogDiskConfig(LogDiskConfigBuilder b) {
        outputDir = b.outputDir;
        formatter = b.formatter != null ? b.formatter : new LogFormatter("log");
        eventListener = b.eventListener != null ? b.eventListener : new LogEventListener();
        sizeLimiter = b.sizeLimiter;
        printer = b.printer != null ? b.printer : new LogPrinter();
    }

    /**
     * Appends one line to the log file. A file over the size limit first moves to backup 1, the
     * older backups move up one, and those past the kept count are dropped.
     */
    public synchronized void write(String line) {
        File file = new File(outputDir, formatter.fileName());
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            if (sizeLimiter != null && file.exists() && sizeLimiter.exceedsLimit(file)) {
                int max = sizeLimiter.getMaxCount();
                new File(sizeLimiter.backupName(file.getPath(), max)).delete();
                for (int i = max - 1; i >= 1; i--) {
                    File older = new File(sizeLimiter.backupName(file.getPath(), i));
                    if (older.exists()) {
                        older.renameTo(new File(sizeLimiter.backupName(file.getPath(), i + 1)));
                    }
                }
                file.renameTo(new File(sizeLimiter.backupName(file.getPath(), 1)));
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            eventListener.onWriteFailed(file.getPath(), e);
        }
    }

    public static class LogDiskConfigBuilder {
        private final String outputDir;
        private LogFormatter formatter;
        private LogEventListener eventListener;
        private BackupFilePolicy sizeLimiter;
        private LogPrinter printer;

        public LogDiskConfigBuilder(String outputDir) {
            this.outputDir = outputDir;
        }

        public LogDiskConfigBuilder formatter(LogFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public LogDiskConfigBuilder eventListener(LogEventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public LogDiskConfigBuilder sizeLimiter(BackupFilePolicy sizeLimiter) {
            this.sizeLimiter = sizeLimiter;
            return this;
        }

        public LogDiskConfigBuilder printer(LogPrinter printer) {
            this.printer = printer;
            return this;
        }

        public LogDiskConfig build() {
            return new LogDiskConfig(this);
        }
    }
}
