/*
 * Binds the views of one inflated media_item tree into typed final fields. The inflate overloads
 * build the tree and pass it to bind. bind looks up eight children by ID inside a single labeled
 * block and hands them, with the root, to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of one page in the editor's page grid (layout media_item, app.vlog.grid.MediaItemModel): the page image in its card, its number, the edit button, the selected/lock/hide badges and the mask.
 */
public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Declared as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvTitle;

  private MediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull ImageView ivThumb, @NonNull View viewMask, @NonNull ImageView ivLock, @NonNull ImageView ivHide, @NonNull ImageView ivSelected, @NonNull ImageView ivEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivThumb = ivThumb;
    this.viewMask = viewMask;
    this.ivLock = ivLock;
    this.ivHide = ivHide;
    this.ivSelected = ivSelected;
    this.ivEdit = ivEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below, so bind
    // always gets the item's own root.
    View root = inflater.inflate(R.layout.media_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup fails, the break leaves it at that ID, so the
    // code after the block can name it.
    int id;
    // The block's last statement returns, so control leaves it only through a break. Reaching the
    // lines after it therefore always means a required view was missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivHide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new MediaItemBinding((ConstraintLayout) rootView, cardView, ivThumb, viewMask, ivLock, ivHide, ivSelected, ivEdit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. For example, the message reads
    // "Missing required view with ID: <package>:id/ivLock" when ivLock is the first absent one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
