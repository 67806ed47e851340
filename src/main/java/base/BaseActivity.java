package base;

import androidx.annotation.LayoutRes;

/**
 * A screen driven by a presenter. {@link #onPrepareFinish} runs while the base creates the
 * screen, so injection there hands in the presenter before the content is set and the
 * presenter's onCreate runs.
 */
public abstract class BaseActivity<P extends BasePresenter<?>> extends app.util.BaseActivity {
    protected P presenter;

    @LayoutRes
    public abstract int getLayoutId();

    protected void onPrepareFinish() {
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        onPrepareFinish();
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
