/*
 * Holds typed references into the draft_dialog_change_layout tree: four option rows (list,
 * two-item grid, three-item grid and text list), a check ImageView for each row, and a description
 * TextView. The inflate overloads build the view tree and hand its root to bind. bind resolves all
 * nine children by id and either returns a fully populated binding or throws an exception naming
 * the first absent id. Callers keep the instance and read the public final fields, and getRoot
 * returns the LinearLayout to place on screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout draft_dialog_change_layout (a LinearLayout root with llListLayout, ivListLayoutCheck, llGridLayout2Item, ivGridLayout2ItemCheck, llGridLayout3Item, tvLayoutDesc, ivGridLayout3ItemCheck, llTextListLayout, ivTextListLayoutCheck).
 */
public final class ChangeDraftLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llListLayout;
    @NonNull
    public final ImageView ivListLayoutCheck;
    @NonNull
    public final LinearLayout llGridLayout2Item;
    @NonNull
    public final ImageView ivGridLayout2ItemCheck;
    @NonNull
    public final LinearLayout llGridLayout3Item;
    @NonNull
    public final TextView tvLayoutDesc;
    @NonNull
    public final ImageView ivGridLayout3ItemCheck;
    @NonNull
    public final LinearLayout llTextListLayout;
    @NonNull
    public final ImageView ivTextListLayoutCheck;

    /**
     * Private, so every instance comes from bind, which supplies a non-null view for each
     * parameter; the argument order here must match the call at the end of bind.
     */
    private ChangeDraftLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llListLayout, @NonNull ImageView ivListLayoutCheck, @NonNull LinearLayout llGridLayout2Item, @NonNull ImageView ivGridLayout2ItemCheck, @NonNull LinearLayout llGridLayout3Item, @NonNull TextView tvLayoutDesc, @NonNull ImageView ivGridLayout3ItemCheck, @NonNull LinearLayout llTextListLayout, @NonNull ImageView ivTextListLayoutCheck) {
        this.rootView = rootView;
        this.llListLayout = llListLayout;
        this.ivListLayoutCheck = ivListLayoutCheck;
        this.llGridLayout2Item = llGridLayout2Item;
        this.ivGridLayout2ItemCheck = ivGridLayout2ItemCheck;
        this.llGridLayout3Item = llGridLayout3Item;
        this.tvLayoutDesc = tvLayoutDesc;
        this.ivGridLayout3ItemCheck = ivGridLayout3ItemCheck;
        this.llTextListLayout = llTextListLayout;
        this.ivTextListLayoutCheck = ivTextListLayoutCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeDraftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflater cannot generate layout parameters for the root from
        // a container, and the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeDraftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can build matching layout parameters;
        // attachment is false here and done explicitly below, which keeps the return value the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.draft_dialog_change_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true, the parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeDraftLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, and id is reassigned before each one. For example, if
            // ivGridLayout2ItemCheck is absent, id holds R.id.ivGridLayout2ItemCheck at the break
            // and the later five lookups never run.
            id = R.id.llListLayout;
            LinearLayout llListLayout = ViewBindings.findChildViewById(rootView, id);
            if (llListLayout == null) {
                break missingId;
            }
            id = R.id.ivListLayoutCheck;
            ImageView ivListLayoutCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivListLayoutCheck == null) {
                break missingId;
            }
            id = R.id.llGridLayout2Item;
            LinearLayout llGridLayout2Item = ViewBindings.findChildViewById(rootView, id);
            if (llGridLayout2Item == null) {
                break missingId;
            }
            id = R.id.ivGridLayout2ItemCheck;
            ImageView ivGridLayout2ItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivGridLayout2ItemCheck == null) {
                break missingId;
            }
            id = R.id.llGridLayout3Item;
            LinearLayout llGridLayout3Item = ViewBindings.findChildViewById(rootView, id);
            if (llGridLayout3Item == null) {
                break missingId;
            }
            id = R.id.tvLayoutDesc;
            TextView tvLayoutDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutDesc == null) {
                break missingId;
            }
            id = R.id.ivGridLayout3ItemCheck;
            ImageView ivGridLayout3ItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivGridLayout3ItemCheck == null) {
                break missingId;
            }
            id = R.id.llTextListLayout;
            LinearLayout llTextListLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTextListLayout == null) {
                break missingId;
            }
            id = R.id.ivTextListLayoutCheck;
            ImageView ivTextListLayoutCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivTextListLayoutCheck == null) {
                break missingId;
            }
            // The cast expects the passed view to be a LinearLayout; any other root type throws
            // ClassCastException here even though all children were found.
            return new ChangeDraftLayoutBinding((LinearLayout) rootView, llListLayout, ivListLayoutCheck, llGridLayout2Item, ivGridLayout2ItemCheck, llGridLayout3Item, tvLayoutDesc, ivGridLayout3ItemCheck, llTextListLayout, ivTextListLayoutCheck);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name so the exception text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
