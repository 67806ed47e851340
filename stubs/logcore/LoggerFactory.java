/* Stand-in for the app's disk-logging library (not served by any registry): builds loggers. */
package logcore;

import androidx.annotation.Nullable;

import logdisk.LogDiskConfig;
import logoptions.LogOptions;

public final class LoggerFactory {
    private static LoggerConfig defaultConfig = new LoggerConfig.LoggerConfigBuilder().build();
    private static LogOptions defaultOptions = new LogOptions(true);
    @Nullable
    private static LogDiskConfig defaultDisk;

    private LoggerFactory() {
    }

    /** Sets what a logger built without its own output uses. */
    public static void init(LoggerConfig config, LogOptions options, LogDiskConfig disk) {
        defaultConfig = config;
        defaultOptions = options;
        defaultDisk = disk;
    }

    public static Builder tag(String tag) {
        return new Builder(tag);
    }

    public static final class Builder {
        private final String tag;
        @Nullable
        private LogDiskConfig disk;
        @Nullable
        private LogOptions options;

        private Builder(String tag) {
            this.tag = tag;
        }

        public Builder output(LogDiskConfig disk, LogOptions options) {
            this.disk = disk;
            this.options = options;
            return this;
        }

        public Logger build() {
            if (options == null) {
                return new Logger(tag != null ? tag : defaultConfig.tag, defaultDisk, defaultOptions);
            }
            return new Logger(tag, disk, options);
        }
    }
}
