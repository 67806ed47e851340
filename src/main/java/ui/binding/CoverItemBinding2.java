/*
 * Gives typed access to a ConstraintLayout root and four required descendants: a CardView, a
 * FrameLayout and two ImageViews. Instances come only from bind, which finds each descendant by id
 * beneath the given root. bind returns a binding once all four are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class CoverItemBinding2 implements ViewBinding {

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

  private CoverItemBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover,
      @NonNull FrameLayout flCover,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivImageMask
  ) {
    this.root = rootView;
    this.cvCover = cvCover;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.ivImageMask = ivImageMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoverItemBinding2 bind(@NonNull View rootView) {
    // Checks run cvCover, flCover, ivCover, ivImageMask. If both ivCover and ivImageMask were
    // absent, the message names ivCover, because the block exits at the first failure.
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

      return new CoverItemBinding2((ConstraintLayout) rootView, cvCover, flCover, ivCover,
          ivImageMask);
    }
    // This line is reachable only through a break. Reaching it means id is the one lookup that
    // came back null, and getResourceName renders it as a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
