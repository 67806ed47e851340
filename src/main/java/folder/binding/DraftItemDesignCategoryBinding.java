/*
 * Binds a ConstraintLayout root and six required children: four TextViews (titleText, countText,
 * tvViewFolders, tvEdit) and two ImageViews (ivLayout, ivLayoutSelected). The short inflate
 * overload calls the long one with no parent. The long one inflates the layout, attaches it to the
 * parent if asked, and hands the root to bind. bind looks the children up one by one and returns
 * the filled binding only when all six are present. Otherwise it throws a NullPointerException
 * naming the first one it could not find.
 */
package folder.binding;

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

/**
 * View binding of layout draft_item_design_category (a ConstraintLayout root with titleText, countText, tvViewFolders, tvEdit, ivLayout, ivLayoutSelected).
 */
public final class DraftItemDesignCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tvViewFolders;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final ImageView ivLayout;
    @NonNull
    public final ImageView ivLayoutSelected;

    /**
     * Private, so every instance comes from bind, which passes only children it has found; the
     * fields are final and never null.
     */
    private DraftItemDesignCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView tvViewFolders, @NonNull TextView tvEdit, @NonNull ImageView ivLayout, @NonNull ImageView ivLayoutSelected) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.countText = countText;
        this.tvViewFolders = tvViewFolders;
        this.tvEdit = tvEdit;
        this.ivLayout = ivLayout;
        this.ivLayoutSelected = ivLayoutSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftItemDesignCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftItemDesignCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent with attach false, then added by hand when
        // attachToParent is true. That path needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.draft_item_design_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftItemDesignCategoryBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order the fields are declared. When several views are missing,
        // only the first in this order is reported. For example, if tvEdit and ivLayout are both
        // absent, the error names tvEdit.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.tvViewFolders;
            TextView tvViewFolders = ViewBindings.findChildViewById(rootView, id);
            if (tvViewFolders == null) {
                break missingId;
            }
            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }
            id = R.id.ivLayout;
            ImageView ivLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivLayout == null) {
                break missingId;
            }
            id = R.id.ivLayoutSelected;
            ImageView ivLayoutSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutSelected == null) {
                break missingId;
            }
            // rootView has to be a ConstraintLayout, or this cast fails with ClassCastException
            // even though all six children were found.
            return new DraftItemDesignCategoryBinding((ConstraintLayout) rootView, titleText, countText, tvViewFolders, tvEdit, ivLayout, ivLayoutSelected);
        }
        // The exception message is the full resource name of the missing id, as given by the
        // root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
