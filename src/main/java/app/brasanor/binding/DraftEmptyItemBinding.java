/*
 * Wraps the root of the draft_item_my_project_empty layout, which has no child views to look up.
 * inflate() inflates the layout detached and attaches it to the parent only when asked. bind()
 * casts the root to ConstraintLayout.
 */
package app.brasanor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout draft_item_my_project_empty (a ConstraintLayout root with no looked-up views).
 */
public final class DraftEmptyItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private DraftEmptyItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root itself, which bind() needs. A
        // non-null parent still lets the inflater build the right layout params for that root.
        View root = inflater.inflate(R.layout.draft_item_my_project_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftEmptyItemBinding bind(@NonNull View rootView) {
        return new DraftEmptyItemBinding((ConstraintLayout) rootView);
    }
}
