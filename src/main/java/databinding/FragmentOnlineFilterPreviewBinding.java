/*
 * Collects the views of one page of the online filter preview: a ConstraintLayout root and eleven
 * child views for the preview, the author, the counts and the more, share and download actions.
 * Both inflate overloads hand the inflated root to bind, which finds the views in field order.
 * bind builds the binding only when all eleven exist; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout fragment_online_filter_preview (one page of the online filter preview:
 * ivPreview, ivImage, ivAvatar, tvNickname, ivFollow, tvTitle, tvLike, tvUsageCount, ivMore, ivShare, ivDownload).
 */
public final class FragmentOnlineFilterPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * ivPreview is bound as a FrameLayout, not an ImageView, so callers get it as a FrameLayout.
     */
    @NonNull
    public final FrameLayout ivPreview;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvNickname;
    /**
     * ivFollow is bound as a TextView, the same type as the title and counts around it.
     */
    @NonNull
    public final TextView ivFollow;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvUsageCount;
    /**
     * ivMore, ivShare and ivDownload are the last three ImageViews in both field and lookup order.
     */
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivDownload;

    /**
     * Called only from bind, with all eleven views already checked non-null.
     */
    private FragmentOnlineFilterPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ivPreview, @NonNull ImageView ivImage, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView ivFollow, @NonNull TextView tvTitle, @NonNull TextView tvLike, @NonNull TextView tvUsageCount, @NonNull ImageView ivMore, @NonNull ImageView ivShare, @NonNull ImageView ivDownload) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.ivImage = ivImage;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.ivFollow = ivFollow;
        this.tvTitle = tvTitle;
        this.tvLike = tvLike;
        this.tvUsageCount = tvUsageCount;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.ivDownload = ivDownload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnlineFilterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): there is no parent, so nothing is attached and
        // no parent LayoutParams are made.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnlineFilterPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView instead of the inflater, because an attaching
        // inflate would return parent, and bind must receive the layout's own root.
        View root = inflater.inflate(R.layout.fragment_online_filter_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnlineFilterPreviewBinding bind(@NonNull View rootView) {
        int id;
        // One labeled block covers eleven lookups. For example, if only ivShare is missing, the
        // nine lookups before it succeed, id holds R.id.ivShare at the break, and ivDownload is
        // never looked up.
        missingId: {
            id = R.id.ivPreview;
            FrameLayout ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            // The variable's TextView type sets what the generic lookup returns; a view of another
            // kind under R.id.ivFollow makes this assignment throw ClassCastException.
            id = R.id.ivFollow;
            TextView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }
            id = R.id.tvUsageCount;
            TextView tvUsageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageCount == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.ivDownload;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all lookups succeed, so a missing
            // view is reported before a wrong root type.
            return new FragmentOnlineFilterPreviewBinding((ConstraintLayout) rootView, ivPreview, ivImage, ivAvatar, tvNickname, ivFollow, tvTitle, tvLike, tvUsageCount, ivMore, ivShare, ivDownload);
        }
        // getResourceName yields the full package:type/name form of the id, which follows the
        // message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
