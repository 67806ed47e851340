/* Stand-in for the app's disk-logging library (not served by any registry): output options. */
package logoptions;

public class LogOptions {
    /** False turns the output off. */
    public final boolean enabled;

    public LogOptions(boolean enabled) {
        this.enabled = enabled;
    }
}
