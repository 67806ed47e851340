/*
 * Wraps a ConstraintLayout and four references inside it: a frame, an image view and a text view
 * found by id, plus the root itself under a second name. bind looks the children up in order and
 * throws an exception naming the first absent one. Otherwise it returns a holder whose fields
 * never change afterwards.
 */
package app.editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class FontEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flEdit;

  /**
   * Same object as the root returned by getRoot; bind assigns it from the cast root rather than
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvAdd;

  private FontEditBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flEdit,
      @NonNull ConstraintLayout container, @NonNull ImageView ivEdit, @NonNull TextView tvAdd) {
    this.root = root;
    this.flEdit = flEdit;
    this.container = container;
    this.ivEdit = ivEdit;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FontEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.flEdit;
      FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      // No lookup happens here and id is left at flEdit's value, but that value is only read after
      // a break, and each later lookup overwrites it first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new FontEditBinding((ConstraintLayout) rootView, flEdit, container, ivEdit, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
