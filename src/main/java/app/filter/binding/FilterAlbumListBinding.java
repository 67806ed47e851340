/*
 * Binds the layout fragment_filter_album to typed fields, either by inflating it or by wrapping a
 * view that is already inflated. inflate never lets the inflater attach the root; it adds the root
 * to the parent itself when asked, then hands the root to bind. bind finds the four children by id
 * in order. It returns a binding on success or throws with the name of the first missing id. The
 * ids match those of FilterAlbumBinding, but here sdFilterAlbum must be an EpoxyRecyclerView.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.filter.R;

import org.raphets.roundimageview.RoundImageView;

/**
 * The album page of the filter manager: sdFilterAlbum is its album list and ivFilterAlbum its
 * search button.
 */
public final class FilterAlbumListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView ivFilterAlbum;

    @NonNull
    public final EpoxyRecyclerView sdFilterAlbum;

    @NonNull
    public final TextView tvAlbumCount;

    @NonNull
    public final TextView tvFilterAlbum;

    private FilterAlbumListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RoundImageView ivFilterAlbum,
        @NonNull EpoxyRecyclerView sdFilterAlbum,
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
    public static FilterAlbumListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root. A non-null parent still
        // supplies the layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_filter_album, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built from the root whether or not it was attached. A layout lacking any
        // required id throws from bind.
        return bind(root);
    }

    @NonNull
    public static FilterAlbumListBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any null lookup jump straight to the throw, with id still holding the id
        // of the failed lookup.
        missingId: {
            id = R.id.ivFilterAlbum;
            RoundImageView ivFilterAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterAlbum == null) {
                break missingId;
            }

            id = R.id.sdFilterAlbum;
            // Unlike in FilterAlbumBinding, this id must resolve to an EpoxyRecyclerView. A view
            // of another class with this id fails with ClassCastException.
            EpoxyRecyclerView sdFilterAlbum = ViewBindings.findChildViewById(rootView, id);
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

            return new FilterAlbumListBinding((ConstraintLayout) rootView, ivFilterAlbum, sdFilterAlbum,
                tvAlbumCount, tvFilterAlbum);
        }
        // Only a break reaches this line, so id is the first of the four ids that was not found,
        // checked in the order ivFilterAlbum, sdFilterAlbum, tvAlbumCount, tvFilterAlbum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
