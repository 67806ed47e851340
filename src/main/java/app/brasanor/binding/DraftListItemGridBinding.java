/*
 * Holds typed references to the draft_list_item_grid layout under a FrameLayout root: flItem,
 * ivCover, tvDraftName, flMore, flSelect, ivSelect, flUseTemplate, ivUseTemplate, flCloudMask and
 * ivPremium. inflate() inflates the layout and passes its root to bind(). bind() looks up all ten
 * children by id in that order and throws, naming the first one missing.
 */
package app.brasanor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout draft_list_item_grid (a FrameLayout root with flItem, ivCover, tvDraftName, flMore, flSelect, ivSelect, flUseTemplate, ivUseTemplate, flCloudMask, ivPremium).
 */
public final class DraftListItemGridBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * flItem is a FrameLayout inside the root FrameLayout and separate from it; getRoot() returns
     * the outer one.
     */
    @NonNull
    public final FrameLayout flItem;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvDraftName;
    @NonNull
    public final FrameLayout flMore;
    @NonNull
    public final FrameLayout flSelect;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final FrameLayout flUseTemplate;
    @NonNull
    public final ImageView ivUseTemplate;
    @NonNull
    public final FrameLayout flCloudMask;
    @NonNull
    public final ImageView ivPremium;

    private DraftListItemGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem, @NonNull ImageView ivCover, @NonNull TextView tvDraftName, @NonNull FrameLayout flMore, @NonNull FrameLayout flSelect, @NonNull ImageView ivSelect, @NonNull FrameLayout flUseTemplate, @NonNull ImageView ivUseTemplate, @NonNull FrameLayout flCloudMask, @NonNull ImageView ivPremium) {
        this.rootView = rootView;
        this.flItem = flItem;
        this.ivCover = ivCover;
        this.tvDraftName = tvDraftName;
        this.flMore = flMore;
        this.flSelect = flSelect;
        this.ivSelect = ivSelect;
        this.flUseTemplate = flUseTemplate;
        this.ivUseTemplate = ivUseTemplate;
        this.flCloudMask = flCloudMask;
        this.ivPremium = ivPremium;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftListItemGridBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no parent, so the root's layout params from the XML are not
        // applied; the three-argument form with a parent keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftListItemGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the item root instead of the parent, which bind()
        // needs. The parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.draft_list_item_grid, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftListItemGridBinding bind(@NonNull View rootView) {
        int id;
        // The ten lookups run in field order, and each sets id first, so a break leaves id on the
        // first missing view. For example, if flSelect is absent, flItem through flMore are found
        // and the break happens at flSelect. The message then names flSelect's resource, and
        // ivSelect onward are never searched.
        missingId: {
            id = R.id.flItem;
            FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
            if (flItem == null) {
                break missingId;
            }
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.tvDraftName;
            TextView tvDraftName = ViewBindings.findChildViewById(rootView, id);
            if (tvDraftName == null) {
                break missingId;
            }
            id = R.id.flMore;
            FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
            if (flMore == null) {
                break missingId;
            }
            id = R.id.flSelect;
            FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
            if (flSelect == null) {
                break missingId;
            }
            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }
            id = R.id.flUseTemplate;
            FrameLayout flUseTemplate = ViewBindings.findChildViewById(rootView, id);
            if (flUseTemplate == null) {
                break missingId;
            }
            id = R.id.ivUseTemplate;
            ImageView ivUseTemplate = ViewBindings.findChildViewById(rootView, id);
            if (ivUseTemplate == null) {
                break missingId;
            }
            id = R.id.flCloudMask;
            FrameLayout flCloudMask = ViewBindings.findChildViewById(rootView, id);
            if (flCloudMask == null) {
                break missingId;
            }
            id = R.id.ivPremium;
            ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so binding a view whose root is another type throws
            // ClassCastException even when all ten children exist.
            return new DraftListItemGridBinding((FrameLayout) rootView, flItem, ivCover, tvDraftName, flMore, flSelect, ivSelect, flUseTemplate, ivUseTemplate, flCloudMask, ivPremium);
        }
        // Reached only through a break; the NullPointerException carries the missing id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
