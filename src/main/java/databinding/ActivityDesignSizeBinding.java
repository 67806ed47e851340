/*
 * Binds the design-size screen's layout to typed fields: a close control, a search box, two option
 * areas, an album list and an Epoxy size list. inflate makes the view tree and hands its root to
 * bind. bind looks up each child by id in a fixed order and throws a NullPointerException naming
 * the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of layout activity_design_size (a LinearLayout root with btnClose, etSearch, clMoreWays, clChooseMedia,
 * rvAlbum, rvSize).
 */
public final class ActivityDesignSizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so the layout may use any view class under this id.
     */
    @NonNull
    public final View btnClose;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final LinearLayout clMoreWays;
    @NonNull
    public final View clChooseMedia;
    @NonNull
    public final RecyclerView rvAlbum;
    @NonNull
    public final EpoxyRecyclerView rvSize;

    private ActivityDesignSizeBinding(@NonNull LinearLayout rootView, @NonNull View btnClose, @NonNull EditText etSearch,
            @NonNull LinearLayout clMoreWays, @NonNull View clChooseMedia, @NonNull RecyclerView rvAlbum,
            @NonNull EpoxyRecyclerView rvSize) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.etSearch = etSearch;
        this.clMoreWays = clMoreWays;
        this.clChooseMedia = clChooseMedia;
        this.rvAlbum = rvAlbum;
        this.rvSize = rvSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDesignSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDesignSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root its layout params from
        // that parent. A true attachToParent then adds the root by hand, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.activity_design_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDesignSizeBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that finds nothing breaks out with id left at that view's id, for the message
        // below.
        missingId: {
            id = R.id.btnClose;
            View btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.clMoreWays;
            LinearLayout clMoreWays = ViewBindings.findChildViewById(rootView, id);
            if (clMoreWays == null) {
                break missingId;
            }
            id = R.id.clChooseMedia;
            View clChooseMedia = ViewBindings.findChildViewById(rootView, id);
            if (clChooseMedia == null) {
                break missingId;
            }
            id = R.id.rvAlbum;
            RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbum == null) {
                break missingId;
            }
            id = R.id.rvSize;
            // Each result is cast to its variable's type, so a plain RecyclerView under this id
            // would throw ClassCastException instead of the missing-view error.
            EpoxyRecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
            if (rvSize == null) {
                break missingId;
            }
            // The root itself is not looked up but cast, so it must be a LinearLayout.
            return new ActivityDesignSizeBinding((LinearLayout) rootView, btnClose, etSearch, clMoreWays, clChooseMedia, rvAlbum, rvSize);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the layout's id name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
