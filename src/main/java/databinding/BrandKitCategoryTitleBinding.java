/*
 * Wraps an already inflated title row, a ConstraintLayout root holding two TextViews, so callers
 * reach tvTitle and tvCreate through fields instead of repeated lookups. bind is the single entry
 * point. It finds each child by id in a fixed order, and it builds the binding through the private
 * constructor only when both children are present.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a ConstraintLayout root with tvTitle, tvCreate.
 */
public final class BrandKitCategoryTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCreate;

    private BrandKitCategoryTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvCreate) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvCreate = tvCreate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandKitCategoryTitleBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so when a child is absent the break leaves id
        // holding exactly that view's id for the error message below.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvCreate;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }
            return new BrandKitCategoryTitleBinding((ConstraintLayout) rootView, tvTitle, tvCreate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
