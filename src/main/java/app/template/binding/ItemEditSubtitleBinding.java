/*
 * Binds an already inflated subtitle row to typed references for its edit icon and subtitle text.
 * There is no inflate here, so callers must pass in a view they created themselves. bind checks
 * two child ids and throws on the first one absent.
 */
package app.template.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class ItemEditSubtitleBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  /**
   * Refers to the same view as root.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final ImageView ivEdit;

  @NonNull public final TextView tvSubtitle;

  private ItemEditSubtitleBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container,
      @NonNull ImageView ivEdit,
      @NonNull TextView tvSubtitle) {
    this.root = root;
    this.container = container;
    this.ivEdit = ivEdit;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEditSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootView itself serves as container because findChildViewById searches only beneath
      // rootView. The cast runs before id is assigned, so a root that is not a ConstraintLayout
      // throws a ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ItemEditSubtitleBinding((ConstraintLayout) rootView, container, ivEdit,
          tvSubtitle);
    }
    // Example: if tvSubtitle is absent, id equals R.id.tvSubtitle here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
