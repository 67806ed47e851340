/*
 * Wraps a selected-media item layout, rooted in a ConstraintLayout, in an object exposing seven
 * required child views, including two custom widgets from the selectmedia package. bind is the
 * only way to build it: it looks up every child by id under the given root, stops at the first
 * absent one and throws a NullPointerException that names it.
 */
package app.template.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;
import com.fendevan.template.ui.selectmedia.SelectedMediaIndexTextView;
import com.fendevan.template.ui.selectmedia.SelectedMediaRelativeLayout;

public final class SelectedMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  /**
   * Despite the field name, this is a descendant found by the id item, not the root, so rootView
   * and item are distinct views.
   */
  @NonNull
  public final SelectedMediaRelativeLayout item;

  @NonNull
  public final ImageView ivCutout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final SelectedMediaIndexTextView tvIndex;

  private SelectedMediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull SelectedMediaRelativeLayout item, @NonNull ImageView ivCutout,
      @NonNull ImageView ivDelete, @NonNull ImageView ivThumbnail, @NonNull TextView tvDuration,
      @NonNull SelectedMediaIndexTextView tvIndex) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.item = item;
    this.ivCutout = ivCutout;
    this.ivDelete = ivDelete;
    this.ivThumbnail = ivThumbnail;
    this.tvDuration = tvDuration;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedMediaItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump straight to the error path while id still holds
    // the view that failed. Reaching the return means all seven views were found.
    missingId: {
      id = R.id.flDelete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.item;
      // Typed lookups assign the result to the custom class. A view with this id but of another
      // type therefore fails with ClassCastException, not with the missing-view exception below.
      SelectedMediaRelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.ivCutout;
      ImageView ivCutout = ViewBindings.findChildViewById(rootView, id);
      if (ivCutout == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      SelectedMediaIndexTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      return new SelectedMediaItemBinding((ConstraintLayout) rootView, flDelete, item, ivCutout,
          ivDelete, ivThumbnail, tvDuration, tvIndex);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
