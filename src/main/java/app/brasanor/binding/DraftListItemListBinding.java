/*
 * Holds typed references to the twelve required child views of the draft list row layout, together
 * with its LinearLayout root. The inflate overloads create the layout and pass its root to bind.
 * bind looks up every child by id in a fixed order, then either returns one binding holding them
 * all or throws a NullPointerException naming the first id it could not find. All fields are final
 * and set once in the private constructor, so instances come only from inflate or bind.
 */
package app.brasanor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout draft_list_item_list (a LinearLayout root with ivCover, tvTitle, tvUpdateTime, ivUseTemplate, flCloudMask, ivPremium, flMore, ivMore, flSelect, ivSelect, ivFolderCover, tvFolderName).
 */
public final class DraftListItemListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUpdateTime;
    @NonNull
    public final ImageView ivUseTemplate;
    @NonNull
    public final FrameLayout flCloudMask;
    @NonNull
    public final ImageView ivPremium;
    @NonNull
    public final FrameLayout flMore;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final FrameLayout flSelect;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final ImageView ivFolderCover;
    @NonNull
    public final TextView tvFolderName;

    private DraftListItemListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvUpdateTime, @NonNull ImageView ivUseTemplate, @NonNull FrameLayout flCloudMask, @NonNull ImageView ivPremium, @NonNull FrameLayout flMore, @NonNull ImageView ivMore, @NonNull FrameLayout flSelect, @NonNull ImageView ivSelect, @NonNull ImageView ivFolderCover, @NonNull TextView tvFolderName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
        this.ivUseTemplate = ivUseTemplate;
        this.flCloudMask = flCloudMask;
        this.ivPremium = ivPremium;
        this.flMore = flMore;
        this.ivMore = ivMore;
        this.flSelect = flSelect;
        this.ivSelect = ivSelect;
        this.ivFolderCover = ivFolderCover;
        this.tvFolderName = tvFolderName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftListItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes
        // against, so those attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftListItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater build the root's layout
        // params from parent, while inflate still returns the layout root rather than parent.
        // Attaching is done separately by addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.draft_list_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftListItemListBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // of the lookup that failed.
        int id;
        // Each step stores the id before searching, and the block stops at the first missing view,
        // so later ids are never searched. Example: ivCover is found and tvTitle is absent, so id
        // is R.id.tvTitle and the message ends with tvTitle's full resource name.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvUpdateTime;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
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
            id = R.id.flMore;
            FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
            if (flMore == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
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
            id = R.id.ivFolderCover;
            ImageView ivFolderCover = ViewBindings.findChildViewById(rootView, id);
            if (ivFolderCover == null) {
                break missingId;
            }
            id = R.id.tvFolderName;
            TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }
            // This line is reached only when all twelve lookups succeeded. The cast requires the
            // root view to be a LinearLayout; any other type throws ClassCastException.
            return new DraftListItemListBinding((LinearLayout) rootView, ivCover, tvTitle, tvUpdateTime, ivUseTemplate, flCloudMask, ivPremium, flMore, ivMore, flSelect, ivSelect, ivFolderCover, tvFolderName);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
