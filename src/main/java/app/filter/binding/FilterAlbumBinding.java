/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and exposes four of its
 * descendants as typed, non-null fields. The static bind method is the only way to build one. It
 * looks up each child by resource id in a fixed order. It then either builds the object through
 * the private constructor or throws, naming the first id it did not find. The fields are final, so
 * a binding keeps the views that were found when bind ran.
 */
package app.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

import org.raphets.roundimageview.RoundImageView;

public final class FilterAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView ivFilterAlbum;

    @NonNull
    public final View sdFilterAlbum;

    @NonNull
    public final TextView tvAlbumCount;

    @NonNull
    public final TextView tvFilterAlbum;

    private FilterAlbumBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RoundImageView ivFilterAlbum,
        @NonNull View sdFilterAlbum,
        @NonNull TextView tvAlbumCount,
        @NonNull TextView tvFilterAlbum
    ) {
        this.rootView = rootView;
        this.ivFilterAlbum = ivFilterAlbum;
        this.sdFilterAlbum = sdFilterAlbum;
        this.tvAlbumCount = tvAlbumCount;
        this.tvFilterAlbum = tvFilterAlbum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterAlbumBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Because it is set before each search, after a break it
        // still names the child that was not found.
        int id;
        // Any failed lookup breaks out of this labelled block, skips the return and lands on the
        // throw below. A complete pass returns from inside the block.
        missingId: {
            id = R.id.ivFilterAlbum;
            // findChildViewById is generic, so the result is cast to the declared type. A view
            // with this id but of another class fails with ClassCastException rather than the
            // missing-view error.
            RoundImageView ivFilterAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterAlbum == null) {
                break missingId;
            }

            id = R.id.sdFilterAlbum;
            View sdFilterAlbum = ViewBindings.findChildViewById(rootView, id);
            if (sdFilterAlbum == null) {
                break missingId;
            }

            id = R.id.tvAlbumCount;
            TextView tvAlbumCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumCount == null) {
                break missingId;
            }

            id = R.id.tvFilterAlbum;
            TextView tvFilterAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterAlbum == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException here.
            return new FilterAlbumBinding((ConstraintLayout) rootView, ivFilterAlbum, sdFilterAlbum,
                tvAlbumCount, tvFilterAlbum);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // for example the name of ivFilterAlbum when that lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
