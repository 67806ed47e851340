package base;

import androidx.annotation.LayoutRes;

/**
 * A screen driven by a presenter. {@link #injectDependencies} runs while the base creates the
 * screen, so injection there hands in the presenter before the content is set and the
 * presenter's onCreate runs.
 */
public abstract class BaseActivity<P extends BasePresenter<?>> extends com.fendevan.vlog.base.BaseActivity {
    protected P presenter;

    @LayoutRes
    public abstract int getLayoutId();

    protected void injectDependencies() {
    }

    /** The presenters' loading calls, on the base's loading dialog. */
    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    /** Whether the screen shows the toolbar's back button (the base wires it when the layout has one). */
    protected boolean shouldShowBackButton() {
        return true;
    }

    /** Whether the screen shows a toolbar. */
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        injectDependencies();
        setContentView(getLayoutId());
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
