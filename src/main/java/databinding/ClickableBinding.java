package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout clickable: a LinearLayout root with no bound children (the whole row is
 * the click target).
 */
public final class ClickableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ClickableBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickableBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ClickableBinding((LinearLayout) rootView);
    }
}
