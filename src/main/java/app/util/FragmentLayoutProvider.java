package app.util;

/**
 * BaseFragment inflates this id in onCreateView, so 0 is not allowed.
 */
public interface FragmentLayoutProvider {
    int getLayoutId();
}
