/*
 * Wraps an already-inflated view whose root is a CardView and gives typed access to it and to four
 * required descendants found by id. Instances come only from the static bind method, because the
 * constructor is private. bind casts the root, looks up each child in a fixed order, and either
 * returns a binding holding all of them or throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class AiVideoItemBinding implements ViewBinding {

  /**
   * This is the same object as cardView, because bind passes the cast root view for both
   * arguments.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVideo;

  private AiVideoItemBinding(
      @NonNull CardView rootView,
      @NonNull CardView cardView,
      @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivMore,
      @NonNull ImageView ivVideo
  ) {
    this.root = rootView;
    this.cardView = cardView;
    this.clRoot = clRoot;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static AiVideoItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a CardView therefore fails with
    // ClassCastException even when every child exists.
    CardView cardView = (CardView) rootView;

    // Each step overwrites id before its lookup, so after a break it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      return new AiVideoItemBinding(cardView, cardView, clRoot, ivCover, ivMore, ivVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
