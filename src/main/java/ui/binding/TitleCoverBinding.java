/*
 * Gives typed access to a ConstraintLayout root and five required descendants found by id: a
 * CardView, a FrameLayout, two ImageViews and a TextView. The first four lookups use the same ids
 * and types as the bind method of CoverItemBinding2, with tvTitle checked last. bind either
 * returns a complete binding or throws a NullPointerException with the resource name of the first
 * id not found, so no field of an instance is null.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class TitleCoverBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivImageMask;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root separately from the children. bind supplies it by casting the view it was
   * given, so that cast fails with ClassCastException if the view is not a ConstraintLayout.
   */
  private TitleCoverBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover,
      @NonNull FrameLayout flCover,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivImageMask,
      @NonNull TextView tvTitle
  ) {
    this.root = rootView;
    this.cvCover = cvCover;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.ivImageMask = ivImageMask;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvCover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.flCover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivImageMask;
      ImageView ivImageMask = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMask == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleCoverBinding((ConstraintLayout) rootView, cvCover, flCover, ivCover,
          ivImageMask, tvTitle);
    }
    // This line is reached only through a break, when id holds the id whose lookup returned null.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
