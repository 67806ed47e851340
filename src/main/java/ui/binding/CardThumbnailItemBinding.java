/*
 * Binds an item layout whose root is a ConstraintLayout to six child views held in final fields: a
 * CardView, two ImageViews and three TextViews. bind is the only factory. It looks up each child
 * by id and either returns a binding with every field set or throws. getRoot returns the same root
 * that bind was given.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class CardThumbnailItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardThumbnail;

    /**
     * 播放图片
     */
    @NonNull
    public final ImageView ivPlayIcon;

    /**
     * 缩略图图片
     */
    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvCostCredit;

    @NonNull
    public final TextView tvTimeAndNumber;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after each view has passed its null check.
     */
    private CardThumbnailItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardThumbnail,
                                     @NonNull ImageView ivPlayIcon, @NonNull ImageView ivThumbnail,
                                     @NonNull TextView tvCostCredit, @NonNull TextView tvTimeAndNumber,
                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardThumbnail = cardThumbnail;
        this.ivPlayIcon = ivPlayIcon;
        this.ivThumbnail = ivThumbnail;
        this.tvCostCredit = tvCostCredit;
        this.tvTimeAndNumber = tvTimeAndNumber;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order cardThumbnail, ivPlayIcon, ivThumbnail, tvCostCredit,
     * tvTimeAndNumber, tvTitle. For example, if only ivThumbnail is absent, id is R.id.ivThumbnail
     * when the block is left, and tvCostCredit onward are never searched.
     */
    @NonNull
    public static CardThumbnailItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cardThumbnail;
            CardView cardThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (cardThumbnail == null) {
                break missingId;
            }

            id = R.id.ivPlayIcon;
            ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayIcon == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tvCostCredit;
            TextView tvCostCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCostCredit == null) {
                break missingId;
            }

            id = R.id.tvTimeAndNumber;
            TextView tvTimeAndNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAndNumber == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only after all six lookups succeed, so a root of another type throws
            // ClassCastException here instead of the missing-view error.
            return new CardThumbnailItemBinding((ConstraintLayout) rootView, cardThumbnail, ivPlayIcon,
                    ivThumbnail, tvCostCredit, tvTimeAndNumber, tvTitle);
        }
        // Turns the id into its package:id/entry resource name, so the NullPointerException names
        // the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
