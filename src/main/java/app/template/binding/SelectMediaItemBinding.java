/*
 * Gives typed access to the views of one media item under a ConstraintLayout root: a thumbnail,
 * cutout, edit, lock and selection-state icons, a duration text and an index view. Only bind is
 * offered, so the caller inflates the item layout and passes its root in. bind treats the root as
 * contentLayout, resolves eight children in a fixed order, and throws with the resource name of
 * the first child that is absent.
 */
package app.template.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;
import com.fendevan.template.ui.selectmedia.SelectedMediaIndexTextView;

public final class SelectMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private root, so contentLayout and getRoot() always return one
   * view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivCutout;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RelativeLayout rlThumbnailContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final SelectedMediaIndexTextView tvIndex;

  private SelectMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivCutout,
      @NonNull ImageView ivEdit, @NonNull ImageView ivLock, @NonNull ImageView ivSelectState,
      @NonNull ImageView ivThumbnail, @NonNull RelativeLayout rlThumbnailContent,
      @NonNull TextView tvDuration, @NonNull SelectedMediaIndexTextView tvIndex) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCutout = ivCutout;
    this.ivEdit = ivEdit;
    this.ivLock = ivLock;
    this.ivSelectState = ivSelectState;
    this.ivThumbnail = ivThumbnail;
    this.rlThumbnailContent = rlThumbnailContent;
    this.tvDuration = tvDuration;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMediaItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error names the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivCutout;
      ImageView ivCutout = ViewBindings.findChildViewById(rootView, id);
      if (ivCutout == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSelectState;
      ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rlThumbnailContent;
      RelativeLayout rlThumbnailContent = ViewBindings.findChildViewById(rootView, id);
      if (rlThumbnailContent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      // The generic lookup result is assigned to SelectedMediaIndexTextView. A view of another
      // class under this id therefore throws ClassCastException here instead of being reported as
      // missing.
      SelectedMediaIndexTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // contentLayout is passed twice, filling both the private root and the public contentLayout
      // field.
      return new SelectMediaItemBinding(contentLayout, contentLayout, ivCutout, ivEdit,
          ivLock, ivSelectState, ivThumbnail, rlThumbnailContent, tvDuration, tvIndex);
    }
    // Worked case: if ivCutout through ivThumbnail resolve but rlThumbnailContent does not, id is
    // R.id.rlThumbnailContent and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
