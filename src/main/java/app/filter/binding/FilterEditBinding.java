/*
 * Wraps an inflated view tree rooted at a ConstraintLayout and exposes eight of its descendants as
 * final typed fields: a divider view, six image views and two text views. bind is the only entry
 * point. It looks up each id in the order the fields are declared and stops at the first one
 * missing. On success all eight views go to the private constructor together with the root cast to
 * ConstraintLayout. On failure the resource name of the missing id is put in a
 * NullPointerException. There is no inflate method, so the caller must inflate the layout.
 */
package app.filter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dDivider;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivFilterAlbum;

    @NonNull
    public final ImageView ivMove;

    @NonNull
    public final ImageView ivVisibility;

    @NonNull
    public final ImageView sdFilterAlbum;

    @NonNull
    public final TextView tvAlbumCount;

    @NonNull
    public final TextView tvFilterAlbum;

    private FilterEditBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View dDivider,
        @NonNull ImageView ivEdit,
        @NonNull ImageView ivFilterAlbum,
        @NonNull ImageView ivMove,
        @NonNull ImageView ivVisibility,
        @NonNull ImageView sdFilterAlbum,
        @NonNull TextView tvAlbumCount,
        @NonNull TextView tvFilterAlbum
    ) {
        this.rootView = rootView;
        this.dDivider = dDivider;
        this.ivEdit = ivEdit;
        this.ivFilterAlbum = ivFilterAlbum;
        this.ivMove = ivMove;
        this.ivVisibility = ivVisibility;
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
    public static FilterEditBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so the throw below can report exactly which child was
        // absent.
        int id;
        // A break out of this block is the only way to reach the throw, because the block
        // otherwise ends in a return.
        missingId: {
            id = R.id.dDivider;
            View dDivider = ViewBindings.findChildViewById(rootView, id);
            if (dDivider == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivFilterAlbum;
            ImageView ivFilterAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterAlbum == null) {
                break missingId;
            }

            id = R.id.ivMove;
            ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
            if (ivMove == null) {
                break missingId;
            }

            id = R.id.ivVisibility;
            ImageView ivVisibility = ViewBindings.findChildViewById(rootView, id);
            if (ivVisibility == null) {
                break missingId;
            }

            id = R.id.sdFilterAlbum;
            // Here sdFilterAlbum must be an ImageView, while in the other album bindings the same
            // id is a plain View or an EpoxyRecyclerView. The generic lookup casts, so a mismatch
            // throws ClassCastException.
            ImageView sdFilterAlbum = ViewBindings.findChildViewById(rootView, id);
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

            // The argument order must match the constructor's parameter list. Several parameters
            // are ImageView, so swapping two of them would still compile.
            return new FilterEditBinding((ConstraintLayout) rootView, dDivider, ivEdit, ivFilterAlbum,
                ivMove, ivVisibility, sdFilterAlbum, tvAlbumCount, tvFilterAlbum);
        }
        // Example: if dDivider and ivEdit are present but ivFilterAlbum is not, id was last set to
        // R.id.ivFilterAlbum and the message carries that resource's name. The later ids are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
