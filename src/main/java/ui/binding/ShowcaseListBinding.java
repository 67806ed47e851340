/*
 * Builds the showcase list view, a ConstraintLayout root holding one Epoxy recycler view. Both
 * inflate overloads lead to the three-argument one, which inflates the layout, attaches it if
 * asked, and calls bind. bind returns the wrapper or throws if the list view is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * 展示页
 */
public final class ShowcaseListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView rvList;

    private ShowcaseListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowcaseListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent. The result is detached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowcaseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater. The parent only supplies layout params, and the
        // flag below decides whether addView is called.
        View root = inflater.inflate(com.fendevan.ai.R.layout.ai_fragment_showcase_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowcaseListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = com.fendevan.ai.R.id.rvList;
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // This is reached only when rvList was found. The root must be a ConstraintLayout, or
            // the cast throws.
            return new ShowcaseListBinding((ConstraintLayout) rootView, rvList);
        }
        // With one lookup, a break here always means rvList was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
