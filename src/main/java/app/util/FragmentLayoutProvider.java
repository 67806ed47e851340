package app.util;

/**
 * BaseFragment inflates this id in onCreateView, so 0 is not allowed.
 */
public interface FragmentLayoutProvider {
    int getLayoutId();

    /** The theme of the fragment's window; 0 keeps the host's. */
    default int getThemeRes() {
        return 0;
    }
}
