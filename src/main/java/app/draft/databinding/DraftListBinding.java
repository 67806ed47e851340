/*
 * Holds typed references to the views of the draft list layout. inflate creates the layout, and
 * bind looks up five required child views by id, failing at once if any is absent. The root must
 * be a ConstraintLayout, and the public fields are fixed once the constructor runs, so callers can
 * read them without null checks.
 */
package app.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.brasanor.R;

public final class DraftListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEmptyContent;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final TextView tvEmptyContent;

    @NonNull
    public final TextView tvEmptyTitle;

    private DraftListBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ConstraintLayout clEmptyContent,
                             @NonNull ImageView ivEmpty,
                             @NonNull EpoxyRecyclerView recyclerView,
                             @NonNull TextView tvEmptyContent,
                             @NonNull TextView tvEmptyTitle) {
        this.rootView = rootView;
        this.clEmptyContent = clEmptyContent;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.tvEmptyContent = tvEmptyContent;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftListBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent is used only for layout
        // parameters. When attaching is requested, addView below does it, and that needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.draft_fragment_draft_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view still throws even though the root may
        // already have been added to the parent.
        return bind(root);
    }

    @NonNull
    public static DraftListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the id of the first
        // missing view, checked in the order clEmptyContent, ivEmpty, recyclerView,
        // tvEmptyContent, tvEmptyTitle.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw below; the
        // block is left normally only by returning the binding.
        missingId:
        {
            id = R.id.clEmptyContent;
            ConstraintLayout clEmptyContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEmptyContent == null) {
                break missingId;
            }
            id = R.id.ivEmpty;
            ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tvEmptyContent;
            TextView tvEmptyContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyContent == null) {
                break missingId;
            }
            id = R.id.tvEmptyTitle;
            TextView tvEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DraftListBinding((ConstraintLayout) rootView, clEmptyContent, ivEmpty, recyclerView,
                    tvEmptyContent, tvEmptyTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
