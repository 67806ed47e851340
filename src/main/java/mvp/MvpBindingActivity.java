package mvp;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import base.BasePresenter;

/**
 * A screen driven by a presenter over a view binding. {@link #injectDependencies} runs while the
 * base creates the screen, so injection there hands in the presenter before the binding's views are
 * set as the content and the presenter's onCreate runs.
 */
public abstract class MvpBindingActivity<B extends ViewBinding, P extends BasePresenter<?>>
        extends com.fendevan.vlog.base.BaseActivity {
    protected P presenter;
    private B binding;

    @NonNull
    protected abstract B createBinding(@NonNull LayoutInflater inflater);

    protected void injectDependencies() {
    }

    /** True draws the content under a transparent status bar. */
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return isStatusBarTranslucent();
    }

    public B getBinding() {
        return binding;
    }

    /** The screen's result; oversized extras travel as the base stashes them. */
    public void setActivityResult(int resultCode, Intent data) {
        setResultWithIntent(resultCode, data);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        injectDependencies();
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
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
