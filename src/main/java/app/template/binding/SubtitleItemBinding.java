/*
 * Holds an edit icon and a subtitle text inside a ConstraintLayout item root, bound from a view
 * the caller has already inflated. bind uses the root itself as contentLayout, resolves ivEdit and
 * then tvSubtitle, and throws naming the first of them that is absent.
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

public final class SubtitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvSubtitle;

  private SubtitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivEdit,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivEdit = ivEdit;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error names the first missing view.
    int id;
    missingId: {
      // Both the private root and contentLayout point to this object. A root that is not a
      // ConstraintLayout throws ClassCastException before any lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      return new SubtitleItemBinding(contentLayout, contentLayout, ivEdit,
          tvSubtitle);
    }
    // If ivEdit is present and tvSubtitle is absent, id is R.id.tvSubtitle, so the message gives
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
