/*
 * Wraps the colour item layout: a CardView, the FrameLayout inside it and two ImageViews, under a
 * ConstraintLayout root. The inflate overloads inflate the layout and call bind. bind looks up
 * cardCover, coverFrame, ivBorder and coverImage in that order. It stops at the first one missing
 * and throws a NullPointerException carrying that id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_view_color_item: one colour of a colour setting (the swatch in its frame, with a border while unselected).
 */
public final class CoverCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final FrameLayout coverFrame;

  /**
   * ivBorder and coverImage are separate ImageViews, so the border can be shown or hidden without
   * touching the swatch image.
   */
  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView coverImage;

  private CoverCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardCover, @NonNull FrameLayout coverFrame, @NonNull ImageView ivBorder, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.coverFrame = coverFrame;
    this.ivBorder = ivBorder;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from the layout file alone until
    // something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_view_color_item, parent, false);
    // Inflation never attaches; attaching happens here only on request, and the root passed to
    // bind stays the layout's root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverCardBinding bind(@NonNull View rootView) {
    int id;
    // If, say, coverFrame is absent, the first lookup succeeds, the second breaks, and the id left
    // in the variable is the coverFrame id that is reported.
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

      id = R.id.ivBorder;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Every argument is non-null here, because each null result broke out of the block before
      // this line.
      return new CoverCardBinding((ConstraintLayout) rootView, cardCover, coverFrame, ivBorder, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
