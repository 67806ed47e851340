/*
 * Base dialog whose constructor runs setup in a fixed order. It calls the onWindowReady hook when
 * a window exists, sizes the content with the subclass's width and height, inflates the subclass
 * layout, and then calls bindViews.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fendevan.widgets.dialogs.R;

/**
 * Description: DialogBase class for mustard
 *
 */

public abstract class MustardDialogBase extends Dialog {

    public abstract int getLayoutId();

    public abstract void bindViews();

    public abstract int getDialogHeight();

    public abstract int getDialogWidth();

    public MustardDialogBase(Context context) {
        super(context, R.style.FRDialog);
        Window window = getWindow();
        if(window != null){
            onWindowReady(window);
        }
        // These abstract methods run inside the superclass constructor, before subclass field
        // initializers, so overrides must not rely on subclass fields.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getDialogWidth(), getDialogHeight());
        setContentView(View.inflate(getContext(), getLayoutId(), null), lp);
        bindViews();
    }

    protected void onWindowReady(@NonNull Window window){

    }

    /**
     * Returns null when the id is not found. A wrong target type still throws ClassCastException
     * where the caller assigns the result.
     */
    public <T extends View> T findViewOf(int res) {
        if (findViewById(res) != null) {
            try {
                return findViewById(res);
            } catch (ClassCastException e) {
                throw e;
            }
        }
        return null;
    }

}
