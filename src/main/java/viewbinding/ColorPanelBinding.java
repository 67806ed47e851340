/*
 * Binds a color panel layout rooted at a CardView. The layout holds a heading and subheading, an
 * ImageView, a LinearLayout of colors, the views at viewColor1 to viewColor6, a mask view, the
 * viewSelectedInBg and viewSelectedOutBg views, and a nested shuffle section. bind looks these up
 * by id in a fixed order, wraps the shuffle section through ColorShuffleBinding.bind and passes
 * everything to the private constructor. Any absent id stops the lookup and becomes a
 * NullPointerException naming that resource. There is no inflate method, so the caller supplies an
 * already inflated root.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ColorPanelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPro;

  /**
   * Wraps the child found at R.id.llColorShuffle in its own binding instead of exposing the raw
   * view, which means that child's root must be a LinearLayout.
   */
  @NonNull
  public final ColorShuffleBinding llColorShuffle;

  /**
   * Set from the constructor parameter colors, which bind fills from R.id.llColors.
   */
  @NonNull
  public final LinearLayout llColors;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final View allColorMask;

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
  public final View viewSelectedInBg;

  @NonNull
  public final View viewSelectedOutBg;

  private ColorPanelBinding(@NonNull CardView rootView, @NonNull ImageView ivPro,
      @NonNull ColorShuffleBinding llColorShuffle, @NonNull LinearLayout colors,
      @NonNull TextView heading, @NonNull TextView subheading, @NonNull View allColorMask,
      @NonNull View color1, @NonNull View color2, @NonNull View color3, @NonNull View color4,
      @NonNull View color5, @NonNull View color6, @NonNull View viewSelectedInBg,
      @NonNull View viewSelectedOutBg) {
    this.rootView = rootView;
    this.ivPro = ivPro;
    this.llColorShuffle = llColorShuffle;
    this.llColors = colors;
    this.heading = heading;
    this.subheading = subheading;
    this.allColorMask = allColorMask;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.viewSelectedInBg = viewSelectedInBg;
    this.viewSelectedOutBg = viewSelectedOutBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPanelBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the labeled block can report which one
    // was absent.
    int id;
    missingId: {
      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.llColorShuffle;
      View llColorShuffle = ViewBindings.findChildViewById(rootView, id);
      if (llColorShuffle == null) {
        break missingId;
      }
      // Runs right after the null check and before the later lookups. If the child is not a
      // LinearLayout, ColorShuffleBinding.bind throws ClassCastException here, even when views
      // checked after it are also missing.
      ColorShuffleBinding binding_colorShuffle = ColorShuffleBinding.bind(llColorShuffle);

      id = R.id.llColors;
      LinearLayout colors = ViewBindings.findChildViewById(rootView, id);
      if (colors == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.tvSubheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.viewAllColorMask;
      View allColorMask = ViewBindings.findChildViewById(rootView, id);
      if (allColorMask == null) {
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

      // Casts the root to CardView and hands over the fourteen typed children in constructor
      // parameter order; the shuffle binding replaces the raw view.
      return new ColorPanelBinding((CardView) rootView, ivPro, binding_colorShuffle, colors,
          heading, subheading, allColorMask, color1, color2, color3, color4, color5, color6,
          viewSelectedInBg, viewSelectedOutBg);
    }
    // Turns the last attempted id into its package:type/entry name; for example, an absent
    // viewColor4 leaves id at R.id.viewColor4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
