package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R$id;

/**
 * Holds the views of a pro heading. It uses the same viewSelectedInBg and viewSelectedOutBg ids as
 * ColorStyleItemBinding, and each binding requires them in its own layout.
 */
public final class ProHeadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final View selectedInBg;

  @NonNull
  public final View selectedOutBg;

  @NonNull
  public final TextView subheadingText;

  /**
   * Argument order differs from lookup order in bind. headingText and subheadingText are both
   * TextViews, so swapping them still compiles.
   */
  private ProHeadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headingText,
      @NonNull ImageView proIcon, @NonNull View selectedInBg, @NonNull View selectedOutBg,
      @NonNull TextView subheadingText) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.proIcon = proIcon;
    this.selectedInBg = selectedInBg;
    this.selectedOutBg = selectedOutBg;
    this.subheadingText = subheadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is offered, so the caller supplies an already inflated view whose root must be a
   * ConstraintLayout.
   */
  @NonNull
  public static ProHeadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R$id.ivPro;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R$id.tvHeading;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R$id.tvSubheading;
      TextView subheadingText = ViewBindings.findChildViewById(rootView, id);
      if (subheadingText == null) {
        break missingId;
      }

      id = R$id.viewSelectedInBg;
      View selectedInBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedInBg == null) {
        break missingId;
      }

      id = R$id.viewSelectedOutBg;
      View selectedOutBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedOutBg == null) {
        break missingId;
      }

      return new ProHeadingBinding((ConstraintLayout) rootView, headingText, proIcon, selectedInBg,
          selectedOutBg, subheadingText);
    }
    // Reached only through a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
