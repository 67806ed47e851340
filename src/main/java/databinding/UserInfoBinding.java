/*
 * Wraps the user_info layout, a FrameLayout root with no bound children. There is no bind method,
 * so only inflate creates an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout user_info (a FrameLayout root, content_parent, that holds the user page).
 */
public final class UserInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private UserInfoBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and never attached, so the root gets no layout params from a
        // container.
        return new UserInfoBinding((FrameLayout) inflater.inflate(R.layout.user_info, null, false));
    }
}
