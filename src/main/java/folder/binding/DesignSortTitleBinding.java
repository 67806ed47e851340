/*
 * Wraps a view tree whose root is a FrameLayout holding a TextView with id title, so callers reach
 * that text without further lookups. Both inflate overloads end in bind, which looks the child up
 * and builds the binding, or throws when the child is absent.
 */
package folder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout draft_item_design_sort_title (a FrameLayout root with title).
 */
public final class DesignSortTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView title;

    private DesignSortTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DesignSortTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DesignSortTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that the root's layout params are made for that parent, but
        // attaching happens in the next step. A call with attachToParent true therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.draft_item_design_sort_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DesignSortTitleBinding bind(@NonNull View rootView) {
        int id;
        // On a break out of this block, id still holds the id that was just looked up, so the
        // exception below names the missing view.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
            return new DesignSortTitleBinding((FrameLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
