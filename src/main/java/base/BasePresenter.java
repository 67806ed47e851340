package base;

/**
 * Presenter of a screen. It holds the screen's view from construction until the screen is
 * destroyed; after that, {@link #runWithView} skips its work.
 */
public abstract class BasePresenter<V> {
    protected final String tag = getClass().getSimpleName();
    protected final V view;
    private boolean viewDetached;

    public BasePresenter(V view) {
        this.view = view;
    }

    /** Called once the screen's content is set. */
    public void onCreate() {
    }

    /** Called when the screen is destroyed. */
    public void onDestroy() {
        viewDetached = true;
    }

    public boolean isViewDetached() {
        return viewDetached;
    }

    protected void runWithView(Runnable action) {
        if (!viewDetached) {
            action.run();
        }
    }
}
