package ui.visibility;

/**
 * an interface that is notified when the list becomes idle, see {@link #onIdle()}
 */
public interface ScrollListener {
    /**
     * BaseScrollTracker calls this when it gets scroll state 0.
     */
    void onIdle();
}
