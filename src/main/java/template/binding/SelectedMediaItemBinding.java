/*
 * Wraps the views of an item layout whose root is a ConstraintLayout: a RelativeLayout thumbnail
 * area, six ImageViews, a TextView and a SelectedMediaIndexTextView. bind is the only factory, so
 * the caller inflates the layout itself and passes its root. bind resolves nine children by id and
 * throws an error naming the first absent one.
 */
package template.binding;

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

public final class SelectedMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view, so
   * container and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAi;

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

  /**
   * Private; bind calls it only after every lookup succeeded.
   */
  private SelectedMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivAi, @NonNull ImageView ivCutout,
      @NonNull ImageView ivEdit, @NonNull ImageView ivLock, @NonNull ImageView ivSelectState,
      @NonNull ImageView ivThumbnail, @NonNull RelativeLayout rlThumbnailContent,
      @NonNull TextView tvDuration, @NonNull SelectedMediaIndexTextView tvIndex) {
    this.rootView = rootView;
    this.container = container;
    this.ivAi = ivAi;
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
  public static SelectedMediaItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is reused as container without a lookup or null check. This cast is where a root
      // of another type fails, with a ClassCastException, before any child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here each child is searched by id in field order, and the first null breaks out with
      // id naming that view.
      id = R.id.ivAi;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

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
      SelectedMediaIndexTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside container, which already holds the same
      // reference.
      return new SelectedMediaItemBinding((ConstraintLayout) rootView, container, ivAi, ivCutout,
          ivEdit, ivLock, ivSelectState, ivThumbnail, rlThumbnailContent, tvDuration, tvIndex);
    }
    // Reached only through a break. For example, if ivAi through ivLock resolve but ivSelectState
    // does not, id is R.id.ivSelectState and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
