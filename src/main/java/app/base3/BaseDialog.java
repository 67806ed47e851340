/*
 * Base for dialogs whose constructor applies the FRDialog style, passes the window to
 * onWindowReady, then inflates getLayoutId at the size given by getContentWidth and
 * getContentHeight and calls initViews.
 */
package app.base3;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fendevan.widgets.dialogs.R;

public abstract class BaseDialog extends Dialog {

    /**
     * These hooks run inside the super constructor, before any subclass field initializers, so a
     * subclass field given an initializer would be reset after initViews assigns it.
     */
    public BaseDialog(Context context) {
        super(context, R.style.FRDialog);
        Window window = getWindow();
        if (window != null) {
            onWindowReady(window);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getContentWidth(), getContentHeight());
        setContentView(View.inflate(getContext(), getLayoutId(), null), params);
        initViews();
    }

    /**
     * Returns null when no view has this id; the cast is unchecked, so a wrong T only fails where
     * the caller uses the result.
     */
    public <T extends View> T findView(int id) {
        View view = findViewById(id);
        if (view != null) {
            return (T) findViewById(id);
        }
        return null;
    }

    protected void onWindowReady(@NonNull Window window) {

    }

    public abstract int getLayoutId();

    public abstract void initViews();


    public abstract int getContentHeight();

    public abstract int getContentWidth();
}
