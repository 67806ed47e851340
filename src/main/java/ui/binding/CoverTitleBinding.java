/*
 * Wraps the picture item layout: a CardView with its FrameLayout, an ImageView and a title
 * TextView, under a ConstraintLayout root. inflate creates the tree and bind resolves cardCover,
 * coverFrame, coverImage and titleText in that order. A binding is returned only when all four are
 * present; otherwise a NullPointerException names the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_view_picture_item: one picture of a picture setting, with its title.
 */
public final class CoverTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final ImageView coverImage;

  /**
   * titleText sits under the same root as the card, so callers can set the text independently of
   * the image.
   */
  @NonNull
  public final TextView titleText;

  private CoverTitleBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardCover, @NonNull FrameLayout coverFrame, @NonNull ImageView coverImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.coverFrame = coverFrame;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the inflated root detached, and callers add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_view_picture_item, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order and the id is kept up to date. After a break, getResourceName
    // below describes the view that stopped the chain, never a later one.
    missingId: {
      id = R.id.cardCover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.coverFrame;
      FrameLayout coverFrame = ViewBindings.findChildViewById(rootView, id);
      if (coverFrame == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CoverTitleBinding((ConstraintLayout) rootView, cardCover, coverFrame, coverImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
