/*
 * Binds the children of an already inflated layout whose root is a ConstraintLayout: a size
 * FrameLayout, an FrvSizeRectView, an icon and a text view. bind is the only entry point. It looks
 * up four IDs in order and throws a NullPointerException naming the first one it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;
import com.fendevan.ai.ui.widget.FrvSizeRectView;

public final class SizeRectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * sizeLayout, sizeRect, sizeIcon and sizeText come from the views with IDs flSize, frvSize,
   * ivSize and tvSize.
   */
  @NonNull
  public final FrameLayout sizeLayout;

  @NonNull
  public final FrvSizeRectView sizeRect;

  @NonNull
  public final ImageView sizeIcon;

  @NonNull
  public final TextView sizeText;

  private SizeRectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout sizeLayout,
      @NonNull FrvSizeRectView sizeRect, @NonNull ImageView sizeIcon, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.sizeLayout = sizeLayout;
    this.sizeRect = sizeRect;
    this.sizeIcon = sizeIcon;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeRectBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.flSize;
      FrameLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      // The element with ID frvSize must be an FrvSizeRectView, or the assignment from the lookup
      // throws ClassCastException.
      id = R.id.frvSize;
      FrvSizeRectView sizeRect = ViewBindings.findChildViewById(rootView, id);
      if (sizeRect == null) {
        break missingId;
      }

      id = R.id.ivSize;
      ImageView sizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeIcon == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // All four views were found; the cast also requires the root passed in to be a
      // ConstraintLayout.
      return new SizeRectBinding((ConstraintLayout) rootView, sizeLayout, sizeRect, sizeIcon,
          sizeText);
    }
    // The break leaves id at the ID of the missing view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
