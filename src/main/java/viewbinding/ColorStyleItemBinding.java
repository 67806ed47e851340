/*
 * Wraps an already inflated color style item view and holds typed references to its card, six
 * color swatch views, a mask, two selection background views, a name label and a nested shuffle
 * binding. The constructor is private, so the static bind method is the only way to build one.
 * bind finds every child by id, stops at the first missing one and reports it by resource name,
 * and only then casts the root to ConstraintLayout. Nothing is inflated here; the caller supplies
 * the root view.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ColorStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * This field holds a nested binding rather than a View. bind wraps the view with id
   * llColorShuffle by calling ColorShuffleBinding.bind, so the shuffle's own child views are
   * reached through this object.
   */
  @NonNull
  public final ColorShuffleBinding llColorShuffle;

  @NonNull
  public final LinearLayout llColors;

  /**
   * color1 to color6 are plain Views bound from viewColor1 through viewColor6, so any View
   * subclass with those ids passes the lookup.
   */
  @NonNull
  public final View color1;

  @NonNull
  public final View color2;

  @NonNull
  public final View color3;

  @NonNull
  public final View color4;

  @NonNull
  public final View color5;

  @NonNull
  public final View color6;

  @NonNull
  public final View colorMask;

  @NonNull
  public final View viewSelectedInBg;

  @NonNull
  public final View viewSelectedOutBg;

  @NonNull
  public final TextView styleNameText;

  /**
   * Parameter order differs from field order, since colors and styleNameText come before color1.
   * Most arguments share the View type, so swapping two of them in the call from bind still
   * compiles; keep the call and this list in step.
   */
  private ColorStyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ColorShuffleBinding llColorShuffle, @NonNull LinearLayout colors,
      @NonNull TextView styleNameText, @NonNull View color1, @NonNull View color2,
      @NonNull View color3, @NonNull View color4, @NonNull View color5, @NonNull View color6,
      @NonNull View colorMask, @NonNull View viewSelectedInBg, @NonNull View viewSelectedOutBg) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llColorShuffle = llColorShuffle;
    this.llColors = colors;
    this.styleNameText = styleNameText;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.colorMask = colorMask;
    this.viewSelectedInBg = viewSelectedInBg;
    this.viewSelectedOutBg = viewSelectedOutBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorStyleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.cardViewContent;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.llColorShuffle;
      View llColorShuffle = ViewBindings.findChildViewById(rootView, id);
      if (llColorShuffle == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If the nested layout lacks one of its own
      // children, that call fails first, even when a later id here is also missing.
      ColorShuffleBinding binding_llColorShuffle = ColorShuffleBinding.bind(llColorShuffle);

      id = R.id.llColors;
      LinearLayout colors = ViewBindings.findChildViewById(rootView, id);
      if (colors == null) {
        break missingId;
      }

      id = R.id.tvColorStyleName;
      TextView styleNameText = ViewBindings.findChildViewById(rootView, id);
      if (styleNameText == null) {
        break missingId;
      }

      id = R.id.viewColor1;
      View color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.viewColor2;
      View color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.viewColor3;
      View color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.viewColor4;
      View color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.viewColor5;
      View color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.viewColor6;
      View color6 = ViewBindings.findChildViewById(rootView, id);
      if (color6 == null) {
        break missingId;
      }

      id = R.id.viewColorMask;
      View colorMask = ViewBindings.findChildViewById(rootView, id);
      if (colorMask == null) {
        break missingId;
      }

      id = R.id.viewSelectedInBg;
      View viewSelectedInBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedInBg == null) {
        break missingId;
      }

      id = R.id.viewSelectedOutBg;
      View viewSelectedOutBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedOutBg == null) {
        break missingId;
      }

      // The root cast happens only after every child was found. A root that isn't a
      // ConstraintLayout throws ClassCastException instead of the missing view error.
      return new ColorStyleItemBinding((ConstraintLayout) rootView, cardView, binding_llColorShuffle, colors,
          styleNameText, color1, color2, color3, color4, color5, color6, colorMask, viewSelectedInBg,
          viewSelectedOutBg);
    }
    // This line is reached only through a break, so id still holds the id whose lookup failed.
    // getResourceName turns it into a package:id/name string, for example ending in id/viewColor3
    // when that swatch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
