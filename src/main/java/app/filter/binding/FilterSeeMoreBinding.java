/*
 * Gives typed access to an already inflated see-all tile: bind wraps the given view and getRoot
 * returns it as a TextView.
 */
package app.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout filter_category_seel_more: the "see all" tile, a TextView root.
 */
public final class FilterSeeMoreBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FilterSeeMoreBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSeeMoreBinding bind(@NonNull View rootView) {
        // The cast is not checked first, so a root that is not a TextView throws
        // ClassCastException here.
        return new FilterSeeMoreBinding((TextView) rootView);
    }
}
