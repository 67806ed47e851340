/* Stand-in for the app's disk-logging library (not served by any registry): default settings. */
package logcore;

public class LoggerConfig {
    public final String tag;

    private LoggerConfig(String tag) {
        this.tag = tag;
    }

    public static class LoggerConfigBuilder {
        private String tag = "Logger";

        public LoggerConfigBuilder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggerConfig build() {
            return new LoggerConfig(tag);
        }
    }
}
