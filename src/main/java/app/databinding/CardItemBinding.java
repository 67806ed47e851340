/*
 * Holds typed references to a card item layout: a FrameLayout root plus nine descendant views
 * found by ID. The constructor is private, so a binding can only come from bind. bind looks each
 * ID up in a fixed order and either returns a complete binding, with no field null, or throws.
 * Callers pass in a view that has already been inflated, because this class does not inflate a
 * layout itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView ivLockLogo;

    @NonNull
    public final ImageView ivHideLogo;

    @NonNull
    public final View viewMask;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final View bottomView;

    /**
     * Parameters put bottomView before ivSelected, which is not the field order; bind passes its
     * arguments in this parameter order.
     */
    private CardItemBinding(@NonNull FrameLayout root, @NonNull CardView cardView,
            @NonNull ImageView imageOne, @NonNull ImageView ivLockLogo, @NonNull ImageView ivHideLogo,
            @NonNull View viewMask, @NonNull ConstraintLayout infoLayout,
            @NonNull TextView titleText, @NonNull View bottomView, @NonNull ImageView ivSelected) {
        this.root = root;
        this.cardView = cardView;
        this.imageOne = imageOne;
        this.ivLockLogo = ivLockLogo;
        this.ivHideLogo = ivHideLogo;
        this.viewMask = viewMask;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.bottomView = bottomView;
        this.ivSelected = ivSelected;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id always holds the ID being searched for. When a lookup returns null, the break leaves
        // the labeled block and the code after it reports that exact ID. Views later in the
        // sequence are never searched; for example, if only imageOne is absent, the message names
        // imageOne.
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageOne;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            // From here the field names differ from the IDs: imageTwo feeds ivLockLogo, imageThree
            // feeds ivHideLogo, dividerView feeds viewMask and frame_layout feeds infoLayout, so
            // search the layout by these IDs.
            id = R.id.imageTwo;
            ImageView ivLockLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLockLogo == null) {
                break missingId;
            }

            id = R.id.imageThree;
            ImageView ivHideLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivHideLogo == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // rootView itself is not a FrameLayout.
            return new CardItemBinding((FrameLayout) rootView, cardView, imageOne, ivLockLogo,
                    ivHideLogo, viewMask, infoLayout, titleText, bottomView, ivSelected);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, and
        // throws Resources.NotFoundException if the resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
