/*
 * Holds typed references to one card view and the three image views found inside it, so callers
 * reach them without repeated lookups. The static bind method looks each child up by id and stops
 * at the first one that is absent. Otherwise it builds the holder with the root cast to CardView,
 * and the instance does not change after that.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivRemove;

  private ColorItemBinding(@NonNull CardView root, @NonNull ImageView ivAdd,
      @NonNull ImageView ivColor, @NonNull ImageView ivRemove) {
    this.root = root;
    this.ivAdd = ivAdd;
    this.ivColor = ivColor;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    // Leaving this block by break skips the return, so reaching the throw below means id still
    // holds the first absent view. For example, with ivAdd present and ivColor absent, the message
    // names ivColor.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivColor;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      return new ColorItemBinding((CardView) rootView, ivAdd, ivColor, ivRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
