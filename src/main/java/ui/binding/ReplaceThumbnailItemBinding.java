/*
 * Binds a ConstraintLayout-rooted item to six child views: three ImageViews, a RelativeLayout and
 * two TextViews. The root itself is also exposed as the public field layout. bind casts the root
 * first, then finds each child by id. A binding exists only when every lookup succeeds; otherwise
 * bind throws with the resource name of the first missing view.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class ReplaceThumbnailItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns it from the cast root, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivReplace;

    @NonNull
    public final ImageView ivSelectState;

    /**
     * 缩略图
     */
    @NonNull
    public final ImageView ivThumbnail;

    /**
     * 缩略图区域
     */
    @NonNull
    public final RelativeLayout rlThumbnailContent;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvReplace;

    private ReplaceThumbnailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                                        @NonNull ImageView ivReplace, @NonNull ImageView ivSelectState,
                                        @NonNull ImageView ivThumbnail, @NonNull RelativeLayout rlThumbnailContent,
                                        @NonNull TextView tvIndex, @NonNull TextView tvReplace) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivReplace = ivReplace;
        this.ivSelectState = ivSelectState;
        this.ivThumbnail = ivThumbnail;
        this.rlThumbnailContent = rlThumbnailContent;
        this.tvIndex = tvIndex;
        this.tvReplace = tvReplace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is ivReplace, ivSelectState, ivThumbnail, rlThumbnailContent, tvIndex,
     * tvReplace. For example, if rlThumbnailContent is missing, the first three lookups succeed
     * and id becomes R.id.rlThumbnailContent. The thrown message then names it, and tvIndex and
     * tvReplace go unchecked.
     */
    @NonNull
    public static ReplaceThumbnailItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // Cast first, so a wrong root type fails with ClassCastException before any child is
            // searched.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.ivReplace;
            ImageView ivReplace = ViewBindings.findChildViewById(rootView, id);
            if (ivReplace == null) {
                break missingId;
            }

            id = R.id.ivSelectState;
            ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectState == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.rlThumbnailContent;
            RelativeLayout rlThumbnailContent = ViewBindings.findChildViewById(rootView, id);
            if (rlThumbnailContent == null) {
                break missingId;
            }

            id = R.id.tvIndex;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tvReplace;
            TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
            if (tvReplace == null) {
                break missingId;
            }

            // rootView is cast a second time here. Both casts act on the same object, which has
            // already been proven to be a ConstraintLayout above.
            return new ReplaceThumbnailItemBinding((ConstraintLayout) rootView, layout, ivReplace, ivSelectState,
                    ivThumbnail, rlThumbnailContent, tvIndex, tvReplace);
        }
        // Resolves the id left by the failed step to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
