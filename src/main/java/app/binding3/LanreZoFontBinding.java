/*
 * Wraps a font-style card laid out in a ConstraintLayout, exposing fourteen child views and one
 * nested EmptyLayoutBinding as typed fields. bind walks fifteen ids beneath the root in a fixed
 * order, from cardView to viewSelectedOutBg. It stops at the first id not found and throws a
 * NullPointerException with that id's resource name. During the walk the llColorShuffle child is
 * bound through EmptyLayoutBinding.bind, and the llColors child must be a LanreZoColorView. The
 * holder is built only after every lookup passes, and the root is cast to ConstraintLayout at that
 * point.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.fendevan.flowmaterial.ui.widget.LanreZoColorView;

public final class LanreZoFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View allColorMask;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView contentFont;

  @NonNull
  public final FrameLayout defaultFrame;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView noFont;

  @NonNull
  public final ImageView proIcon;

  /**
   * Holds the binding produced from the llColorShuffle child rather than the raw view.
   */
  @NonNull
  public final EmptyLayoutBinding colorShuffle;

  @NonNull
  public final LanreZoColorView colorsView;

  @NonNull
  public final LinearLayout fontLayout;

  @NonNull
  public final View selectedOutBg;

  @NonNull
  public final View selectedRow;

  @NonNull
  public final TextView styleName;

  @NonNull
  public final TextView subtitleFont;

  @NonNull
  public final TextView titleFont;

  /**
   * Parameters come in lookup order, not field order, and bind passes them by position. Reordering
   * either list without the other silently swaps same-typed views, such as the five TextViews or
   * the three plain Views.
   */
  private LanreZoFontBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout defaultFrame, @NonNull ImageView moreIcon,
      @NonNull ImageView proIcon, @NonNull EmptyLayoutBinding colorShuffle,
      @NonNull LanreZoColorView colorsView, @NonNull LinearLayout fontLayout,
      @NonNull View selectedRow, @NonNull TextView contentFont, @NonNull TextView noFont,
      @NonNull TextView styleName, @NonNull TextView subtitleFont, @NonNull TextView titleFont,
      @NonNull View allColorMask, @NonNull View selectedOutBg) {
    this.rootView = rootView;
    this.allColorMask = allColorMask;
    this.cardView = cardView;
    this.contentFont = contentFont;
    this.defaultFrame = defaultFrame;
    this.moreIcon = moreIcon;
    this.noFont = noFont;
    this.proIcon = proIcon;
    this.colorShuffle = colorShuffle;
    this.colorsView = colorsView;
    this.fontLayout = fontLayout;
    this.selectedOutBg = selectedOutBg;
    this.selectedRow = selectedRow;
    this.styleName = styleName;
    this.subtitleFont = subtitleFont;
    this.titleFont = titleFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanreZoFontBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flDefault;
      FrameLayout defaultFrame = ViewBindings.findChildViewById(rootView, id);
      if (defaultFrame == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      // llColorShuffle is looked up as a plain View because only its nested binding is kept.
      id = R.id.llColorShuffle;
      View colorShuffle = ViewBindings.findChildViewById(rootView, id);
      if (colorShuffle == null) {
        break missingId;
      }
      // The nested bind runs before llColors is looked up, so anything it throws surfaces ahead of
      // the later missing-id checks. Its result, not the raw view, goes to the constructor.
      EmptyLayoutBinding binding_colorShuffle = EmptyLayoutBinding.bind(colorShuffle);

      id = R.id.llColors;
      // Assigned as LanreZoColorView. The generic return is cast at this assignment, so a view of
      // another type throws ClassCastException here rather than on use.
      LanreZoColorView colorsView = ViewBindings.findChildViewById(rootView, id);
      if (colorsView == null) {
        break missingId;
      }

      id = R.id.llFont;
      LinearLayout fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = R.id.rlSelected;
      // rlSelected is taken as a plain View, so any view type with that id is accepted.
      View selectedRow = ViewBindings.findChildViewById(rootView, id);
      if (selectedRow == null) {
        break missingId;
      }

      id = R.id.tvContentFont;
      TextView contentFont = ViewBindings.findChildViewById(rootView, id);
      if (contentFont == null) {
        break missingId;
      }

      id = R.id.tvNoFont;
      TextView noFont = ViewBindings.findChildViewById(rootView, id);
      if (noFont == null) {
        break missingId;
      }

      id = R.id.tvStyleName;
      TextView styleName = ViewBindings.findChildViewById(rootView, id);
      if (styleName == null) {
        break missingId;
      }

      id = R.id.tvSubtitleFont;
      TextView subtitleFont = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFont == null) {
        break missingId;
      }

      id = R.id.tvTitleFont;
      TextView titleFont = ViewBindings.findChildViewById(rootView, id);
      if (titleFont == null) {
        break missingId;
      }

      id = R.id.viewAllColorMask;
      View allColorMask = ViewBindings.findChildViewById(rootView, id);
      if (allColorMask == null) {
        break missingId;
      }

      id = R.id.viewSelectedOutBg;
      View selectedOutBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedOutBg == null) {
        break missingId;
      }

      // Only reached with all fifteen lookups non-null; the root cast to ConstraintLayout happens
      // here, after the children are checked.
      return new LanreZoFontBinding((ConstraintLayout) rootView, cardView, defaultFrame,
          moreIcon, proIcon, binding_colorShuffle, colorsView, fontLayout, selectedRow,
          contentFont, noFont, styleName, subtitleFont, titleFont, allColorMask, selectedOutBg);
    }
    // If tvNoFont is absent, id was last set to it, so the message names tvNoFont even when later
    // ids such as tvStyleName are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
