/*
 * Binds the ai_view_vendor_ratings layout: a ConstraintLayout root with an image view, five
 * progress bars named pb1Ratings through pb5Ratings, and two text views. Only the three-argument
 * inflate is offered; it inflates without attaching, optionally adds the view to the parent, then
 * hands it to bind. bind resolves the eight children in field order and throws on the first one
 * missing, so a partial binding is never returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class VendorRatingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRatings;

    @NonNull
    public final ProgressBar pb1Ratings;

    @NonNull
    public final ProgressBar pb2Ratings;

    @NonNull
    public final ProgressBar pb3Ratings;

    @NonNull
    public final ProgressBar pb4Ratings;

    @NonNull
    public final ProgressBar pb5Ratings;

    @NonNull
    public final TextView tvRatings;

    @NonNull
    public final TextView tvRatingsCount;

    private VendorRatingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivRatings,
            @NonNull ProgressBar pb1Ratings,
            @NonNull ProgressBar pb2Ratings,
            @NonNull ProgressBar pb3Ratings,
            @NonNull ProgressBar pb4Ratings,
            @NonNull ProgressBar pb5Ratings,
            @NonNull TextView tvRatings,
            @NonNull TextView tvRatingsCount) {
        this.rootView = rootView;
        this.ivRatings = ivRatings;
        this.pb1Ratings = pb1Ratings;
        this.pb2Ratings = pb2Ratings;
        this.pb3Ratings = pb3Ratings;
        this.pb4Ratings = pb4Ratings;
        this.pb5Ratings = pb5Ratings;
        this.tvRatings = tvRatings;
        this.tvRatingsCount = tvRatingsCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VendorRatingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself; the parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.ai_view_vendor_ratings, parent, false);
        // Attaching with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VendorRatingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break reports exactly the view that failed; a missing
        // pb3Ratings stops after four lookups, leaving the later bars and text views unchecked.
        missingId:
        {
            id = R.id.ivRatings;
            ImageView ivRatings = ViewBindings.findChildViewById(rootView, id);
            if (ivRatings == null) {
                break missingId;
            }

            id = R.id.pb1Ratings;
            ProgressBar pb1Ratings = ViewBindings.findChildViewById(rootView, id);
            if (pb1Ratings == null) {
                break missingId;
            }

            id = R.id.pb2Ratings;
            ProgressBar pb2Ratings = ViewBindings.findChildViewById(rootView, id);
            if (pb2Ratings == null) {
                break missingId;
            }

            id = R.id.pb3Ratings;
            ProgressBar pb3Ratings = ViewBindings.findChildViewById(rootView, id);
            if (pb3Ratings == null) {
                break missingId;
            }

            id = R.id.pb4Ratings;
            ProgressBar pb4Ratings = ViewBindings.findChildViewById(rootView, id);
            if (pb4Ratings == null) {
                break missingId;
            }

            id = R.id.pb5Ratings;
            ProgressBar pb5Ratings = ViewBindings.findChildViewById(rootView, id);
            if (pb5Ratings == null) {
                break missingId;
            }

            id = R.id.tvRatings;
            TextView tvRatings = ViewBindings.findChildViewById(rootView, id);
            if (tvRatings == null) {
                break missingId;
            }

            id = R.id.tvRatingsCount;
            TextView tvRatingsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingsCount == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a different root type throws
            // ClassCastException here.
            return new VendorRatingsBinding((ConstraintLayout) rootView, ivRatings, pb1Ratings, pb2Ratings, pb3Ratings, pb4Ratings, pb5Ratings, tvRatings, tvRatingsCount);
        }
        // The numeric id is turned into its resource name so the exception says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
