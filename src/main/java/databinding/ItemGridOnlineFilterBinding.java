/*
 * Holds the views of item_grid_online_filter. inflate creates the layout, and bind resolves the
 * cover, selection and pro images and the title under its LinearLayout root. The root is also
 * exposed as itemContainer, so rootView and itemContainer always refer to the same view. bind
 * throws a NullPointerException naming the first of the four IDs it cannot find.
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
 * View binding of layout item_grid_online_filter (the LinearLayout root itemContainer with ivCover, ivSelected, ivPro, tvTitle).
 */
public final class ItemGridOnlineFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * This field is not looked up by ID; bind passes the root itself.
     */
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivPro;
    @NonNull
    public final TextView tvTitle;

    private ItemGridOnlineFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull ImageView ivCover, @NonNull ImageView ivSelected, @NonNull ImageView ivPro, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.ivCover = ivCover;
        this.ivSelected = ivSelected;
        this.ivPro = ivPro;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridOnlineFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridOnlineFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and the root is attached by the lines below
        // when requested. With attachToParent true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.item_grid_online_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridOnlineFilterBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order only decides which ID the error reports. With ivSelected and tvTitle both
        // missing, the block breaks at ivSelected and tvTitle is never searched.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }
            id = R.id.ivPro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast root is reused for both rootView and itemContainer. A root that is not a
            // LinearLayout throws ClassCastException.
            return new ItemGridOnlineFilterBinding((LinearLayout) rootView, (LinearLayout) rootView, ivCover, ivSelected, ivPro, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
