package mediaselector.config;

/**
 * Options for specifying the result when launching an action with result.
 *
 */
public class ActionResult {

    /**
     * If the action is successful
     */
    public final boolean success;

    /**
     * If the action is not successful, a localized message shows the reason
     */
    public final String message;

    /**
     * Both fields are final, and nothing ties message to success, so any combination can be built.
     */
    public ActionResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
