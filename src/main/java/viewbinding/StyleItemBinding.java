/*
 * Binds one style row view that the caller has already inflated, with name, more and pro icons, a
 * shuffle control, a selection background and ten swatches, plus a default frame, a card and three
 * font sample texts. bind is the only way to build it and checks twenty children in a fixed order,
 * returning only when every one exists and otherwise throwing with the first missing id.
 * llColorShuffle is wrapped in its own nested binding as soon as its view is found.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding3.EmptyLayoutBinding;
import com.fendevan.flowmaterial.R;

/**
 * Binding of lanrezo_item_style (a brand style row: name, three fonts, up to ten colours):
 * ConstraintLayout root with tvStyleName, ivMore, ivPro, llColorShuffle, viewSelectedOutBg, flDefault, cardView, tvTitleFont, tvSubtitleFont, tvContentFont, viewColor1, viewColor2, viewColor3, viewColor4, viewColor5, viewColor6, viewColor7, viewColor8, viewColor9, viewColor10.
 */
public final class StyleItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view handed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvStyleName;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPro;
    /**
     * A nested binding rather than a view; the shuffle control's own children are reached through
     * it.
     */
    @NonNull
    public final EmptyLayoutBinding llColorShuffle;
    @NonNull
    public final View viewSelectedOutBg;
    /**
     * flDefault and cardView come from typed lookups, so a view with the right id but another
     * class fails with ClassCastException at assignment.
     */
    @NonNull
    public final FrameLayout flDefault;
    @NonNull
    public final CardView cardView;
    /**
     * The three font sample texts are separate required TextViews; none may be left out of the
     * layout.
     */
    @NonNull
    public final TextView tvTitleFont;
    @NonNull
    public final TextView tvSubtitleFont;
    @NonNull
    public final TextView tvContentFont;
    /**
     * Swatches one to ten are individual fields with no collection over them, so code that colors
     * them must name each.
     */
    @NonNull
    public final View viewColor1;
    @NonNull
    public final View viewColor2;
    @NonNull
    public final View viewColor3;
    @NonNull
    public final View viewColor4;
    @NonNull
    public final View viewColor5;
    @NonNull
    public final View viewColor6;
    @NonNull
    public final View viewColor7;
    @NonNull
    public final View viewColor8;
    @NonNull
    public final View viewColor9;
    @NonNull
    public final View viewColor10;

    private StyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvStyleName, @NonNull ImageView ivMore, @NonNull ImageView ivPro, @NonNull EmptyLayoutBinding llColorShuffle, @NonNull View viewSelectedOutBg, @NonNull FrameLayout flDefault, @NonNull CardView cardView, @NonNull TextView tvTitleFont, @NonNull TextView tvSubtitleFont, @NonNull TextView tvContentFont, @NonNull View viewColor1, @NonNull View viewColor2, @NonNull View viewColor3, @NonNull View viewColor4, @NonNull View viewColor5, @NonNull View viewColor6, @NonNull View viewColor7, @NonNull View viewColor8, @NonNull View viewColor9, @NonNull View viewColor10) {
        this.rootView = rootView;
        this.tvStyleName = tvStyleName;
        this.ivMore = ivMore;
        this.ivPro = ivPro;
        this.llColorShuffle = llColorShuffle;
        this.viewSelectedOutBg = viewSelectedOutBg;
        this.flDefault = flDefault;
        this.cardView = cardView;
        this.tvTitleFont = tvTitleFont;
        this.tvSubtitleFont = tvSubtitleFont;
        this.tvContentFont = tvContentFont;
        this.viewColor1 = viewColor1;
        this.viewColor2 = viewColor2;
        this.viewColor3 = viewColor3;
        this.viewColor4 = viewColor4;
        this.viewColor5 = viewColor5;
        this.viewColor6 = viewColor6;
        this.viewColor7 = viewColor7;
        this.viewColor8 = viewColor8;
        this.viewColor9 = viewColor9;
        this.viewColor10 = viewColor10;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyleItemBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it holds the id that was not found;
        // with flDefault absent the message names flDefault and nothing after it is searched.
        int id;
        missingId: {
            id = R.id.tvStyleName;
            TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleName == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.ivPro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }
            id = R.id.llColorShuffle;
            // Found as a plain View and passed to EmptyLayoutBinding.bind; any exception from that
            // call leaves this method unchanged, and if a later check fails the nested binding is
            // discarded.
            View llColorShuffleView = ViewBindings.findChildViewById(rootView, id);
            if (llColorShuffleView == null) {
                break missingId;
            }
            EmptyLayoutBinding llColorShuffle = EmptyLayoutBinding.bind(llColorShuffleView);
            id = R.id.viewSelectedOutBg;
            View viewSelectedOutBg = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectedOutBg == null) {
                break missingId;
            }
            // The first absent id in this order is the one reported, even if later views are also
            // missing.
            id = R.id.flDefault;
            FrameLayout flDefault = ViewBindings.findChildViewById(rootView, id);
            if (flDefault == null) {
                break missingId;
            }
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            // The three font TextViews are checked after the card, so a missing card is reported
            // before any missing font text.
            id = R.id.tvTitleFont;
            TextView tvTitleFont = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFont == null) {
                break missingId;
            }
            id = R.id.tvSubtitleFont;
            TextView tvSubtitleFont = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleFont == null) {
                break missingId;
            }
            id = R.id.tvContentFont;
            TextView tvContentFont = ViewBindings.findChildViewById(rootView, id);
            if (tvContentFont == null) {
                break missingId;
            }
            // All ten swatches must be present; a layout with fewer color views cannot be bound by
            // this class.
            id = R.id.viewColor1;
            View viewColor1 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor1 == null) {
                break missingId;
            }
            id = R.id.viewColor2;
            View viewColor2 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor2 == null) {
                break missingId;
            }
            id = R.id.viewColor3;
            View viewColor3 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor3 == null) {
                break missingId;
            }
            id = R.id.viewColor4;
            View viewColor4 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor4 == null) {
                break missingId;
            }
            id = R.id.viewColor5;
            View viewColor5 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor5 == null) {
                break missingId;
            }
            id = R.id.viewColor6;
            View viewColor6 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor6 == null) {
                break missingId;
            }
            id = R.id.viewColor7;
            View viewColor7 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor7 == null) {
                break missingId;
            }
            id = R.id.viewColor8;
            View viewColor8 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor8 == null) {
                break missingId;
            }
            id = R.id.viewColor9;
            View viewColor9 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor9 == null) {
                break missingId;
            }
            id = R.id.viewColor10;
            View viewColor10 = ViewBindings.findChildViewById(rootView, id);
            if (viewColor10 == null) {
                break missingId;
            }
            // Only reached when all twenty views exist; the root type is enforced solely by this
            // cast.
            return new StyleItemBinding((ConstraintLayout) rootView, tvStyleName, ivMore, ivPro, llColorShuffle, viewSelectedOutBg, flDefault, cardView, tvTitleFont, tvSubtitleFont, tvContentFont, viewColor1, viewColor2, viewColor3, viewColor4, viewColor5, viewColor6, viewColor7, viewColor8, viewColor9, viewColor10);
        }
        // getResourceName turns the numeric id into its package:type/name form for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
