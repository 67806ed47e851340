/*
 * Binds a page-thumbnail layout rooted in a ConstraintLayout to a CardView, an ImageView and a
 * TextView. bind finds them, they are then exposed as final fields, and the binding holds no other
 * state.
 */
package app.template.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class PageThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvPageTitle;

  private PageThumbnailBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvThumbnail,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.ivThumbnail = ivThumbnail;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is searched in the subtrees below the root, not only among its direct children, so
   * a view nested inside another container is still found. The order is cvThumbnail, ivThumbnail,
   * tvPageTitle. If only tvPageTitle is missing, the two earlier results are dropped when the
   * exception is thrown, and no partial binding is returned.
   */
  @NonNull
  public static PageThumbnailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cvThumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      return new PageThumbnailBinding((ConstraintLayout) rootView, cvThumbnail, ivThumbnail,
          tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
