/* Stand-in for the app's disk-logging library (not served by any registry): line format and file name. */
package logformat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFormatter {
    private final String namespace;

    /** Lines go to the file NAMESPACE.log. */
    public LogFormatter(String namespace) {
        this.namespace = namespace;
    }

    public String fileName() {
        return namespace + ".log";
    }

    public String format(String level, String tag, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        return time + " " + level + "/" + tag + ": " + message;
    }
}
