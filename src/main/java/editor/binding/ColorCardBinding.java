/*
 * Wraps an already inflated card view and resolves its three image children by id, so callers
 * reach them as fields. The constructor is private, so bind is the only way in: it either returns
 * a binding with every field set or throws, naming the first id it could not find.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class ColorCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivRemove;

  private ColorCardBinding(@NonNull CardView root, @NonNull ImageView ivAdd,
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

  /**
   * Lookups run in the order ivAdd, ivColor, ivRemove. If ivAdd exists but ivColor does not, the
   * message names ivColor and ivRemove is never searched.
   */
  @NonNull
  public static ColorCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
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

      // The CardView cast runs only after all three children are found, so a root of another type
      // fails with ClassCastException, not the missing-id message.
      return new ColorCardBinding((CardView) rootView, ivAdd, ivColor, ivRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
