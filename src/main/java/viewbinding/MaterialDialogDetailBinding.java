/*
 * Binds the material detail dialog layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout. inflate builds the tree and hands the root to bind. bind walks fifteen
 * required children in field order, from the three division views through the Group, the icons,
 * the LinearLayouts and the TagFlowLayout to the TextViews. The first id it cannot find stops the
 * walk and is reported by resource name in a NullPointerException. If every child is present, the
 * root is cast and the private constructor stores everything.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class MaterialDialogDetailBinding implements ViewBinding {
    /**
     * Typed NestedScrollView, so getRoot hands callers the scrolling container directly without a
     * cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final View division1;

    @NonNull
    public final View division2;

    @NonNull
    public final View division3;

    @NonNull
    public final Group groupOnline;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final ImageView ivPaymentType;

    @NonNull
    public final LinearLayout llFavorite;

    @NonNull
    public final LinearLayout llReport;

    @NonNull
    public final LinearLayout llSeeMore;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvFavorite;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPaymentType;

    @NonNull
    public final TextView tvShowAllOrFewer;

    private MaterialDialogDetailBinding(@NonNull NestedScrollView rootView, @NonNull View division1,
            @NonNull View division2, @NonNull View division3, @NonNull Group groupOnline,
            @NonNull ImageView ivFavorite, @NonNull ImageView ivPaymentType,
            @NonNull LinearLayout llFavorite, @NonNull LinearLayout llReport,
            @NonNull LinearLayout llSeeMore, @NonNull TagFlowLayout tagFlowLayout,
            @NonNull TextView tvAuthor, @NonNull TextView tvFavorite, @NonNull TextView tvName,
            @NonNull TextView tvPaymentType, @NonNull TextView tvShowAllOrFewer) {
        this.rootView = rootView;
        this.division1 = division1;
        this.division2 = division2;
        this.division3 = division3;
        this.groupOnline = groupOnline;
        this.ivFavorite = ivFavorite;
        this.ivPaymentType = ivPaymentType;
        this.llFavorite = llFavorite;
        this.llReport = llReport;
        this.llSeeMore = llSeeMore;
        this.tagFlowLayout = tagFlowLayout;
        this.tvAuthor = tvAuthor;
        this.tvFavorite = tvFavorite;
        this.tvName = tvName;
        this.tvPaymentType = tvPaymentType;
        this.tvShowAllOrFewer = tvShowAllOrFewer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialDialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is built with a null parent and no attaching, so it has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params. Attaching is done by hand below so that bind
        // receives the inflated root and not the parent. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.material_dialog_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialDialogDetailBinding bind(@NonNull View rootView) {
        // Set before each of the fifteen lookups so that, after a break, it names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.division1;
            View division1 = ViewBindings.findChildViewById(rootView, id);
            if (division1 == null) {
                break missingId;
            }

            id = R.id.division2;
            View division2 = ViewBindings.findChildViewById(rootView, id);
            if (division2 == null) {
                break missingId;
            }

            id = R.id.division3;
            View division3 = ViewBindings.findChildViewById(rootView, id);
            if (division3 == null) {
                break missingId;
            }

            id = R.id.groupOnline;
            // Found by the same child lookup as the plain views, so a Group with this id must
            // exist below the scroll view or binding fails.
            Group groupOnline = ViewBindings.findChildViewById(rootView, id);
            if (groupOnline == null) {
                break missingId;
            }

            id = R.id.ivFavorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.ivPaymentType;
            ImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentType == null) {
                break missingId;
            }

            id = R.id.llFavorite;
            LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
            if (llFavorite == null) {
                break missingId;
            }

            id = R.id.llReport;
            LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            id = R.id.llSeeMore;
            LinearLayout llSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (llSeeMore == null) {
                break missingId;
            }

            id = R.id.tagFlowLayout;
            TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowLayout == null) {
                break missingId;
            }

            id = R.id.tvAuthor;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvFavorite;
            TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
            if (tvFavorite == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPaymentType;
            TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentType == null) {
                break missingId;
            }

            id = R.id.tvShowAllOrFewer;
            TextView tvShowAllOrFewer = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAllOrFewer == null) {
                break missingId;
            }

            // The cast to NestedScrollView comes after all fifteen lookups, so a root of any other
            // class, including a ConstraintLayout, throws ClassCastException only here.
            return new MaterialDialogDetailBinding((NestedScrollView) rootView, division1, division2, division3, groupOnline, ivFavorite, ivPaymentType, llFavorite, llReport, llSeeMore, tagFlowLayout, tvAuthor, tvFavorite, tvName, tvPaymentType, tvShowAllOrFewer);
        }
        // Example: if llReport and tvName are both absent, the walk breaks at llReport, the eighth
        // lookup. The message names llReport only, and tvName is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
