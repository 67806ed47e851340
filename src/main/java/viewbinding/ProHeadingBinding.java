/*
 * Binds an already inflated heading view holding a heading label, a subheading label, an image and
 * two selection background views. bind finds the five children by id, throws a
 * NullPointerException naming the first missing id, and casts the root to ConstraintLayout.
 * getRoot hands back that same root, and no inflate method is offered.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ProHeadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageView ivPro;

  /**
   * viewSelectedInBg and viewSelectedOutBg are plain Views, so any View subclass with these ids
   * passes the lookup.
   */
  @NonNull
  public final View viewSelectedInBg;

  @NonNull
  public final View viewSelectedOutBg;

  @NonNull
  public final TextView subheadingText;

  /**
   * The headingText and subheadingText arguments are both TextViews, and so are the two background
   * Views, so swapping either pair in bind's call still compiles.
   */
  private ProHeadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headingText,
      @NonNull ImageView ivPro, @NonNull View viewSelectedInBg, @NonNull View viewSelectedOutBg,
      @NonNull TextView subheadingText) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.ivPro = ivPro;
    this.viewSelectedInBg = viewSelectedInBg;
    this.viewSelectedOutBg = viewSelectedOutBg;
    this.subheadingText = subheadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProHeadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    // The lookup order is ivPro, tvHeading, tvSubheading, then the two backgrounds. For example,
    // if tvHeading and viewSelectedInBg are both missing, the error names tvHeading.
    missingId: {
      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.tvSubheading;
      TextView subheadingText = ViewBindings.findChildViewById(rootView, id);
      if (subheadingText == null) {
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

      return new ProHeadingBinding((ConstraintLayout) rootView, headingText, ivPro, viewSelectedInBg,
          viewSelectedOutBg, subheadingText);
    }
    // The message ends with the resource entry, for example id/tvSubheading, prefixed by the
    // package that owns the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
