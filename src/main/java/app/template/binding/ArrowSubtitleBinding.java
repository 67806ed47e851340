/*
 * Holds typed references to an arrow image and a subtitle text inside a ConstraintLayout root,
 * built through bind from a view that is already inflated. bind casts the root, looks up each
 * required child by id, and throws with the resource name of the first child it cannot find. The
 * same root object is stored both as the private root and as contentLayout, so getRoot() and
 * contentLayout always return one view.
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

public final class ArrowSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvSubtitle;

  private ArrowSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivArrow,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivArrow = ivArrow;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowSubtitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error names the first missing view.
    int id;
    missingId: {
      // The root itself serves as contentLayout. A root of any other type fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ArrowSubtitleBinding(contentLayout, contentLayout, ivArrow,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
