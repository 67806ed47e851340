/*
 * Wraps an inflated item view whose root is a ConstraintLayout and resolves its icon, new-flag
 * image and name text by id. bind checks ivIcon, ivNewFlag and tvName in that order and throws
 * NullPointerException naming the first missing id. Otherwise it returns a binding whose fields
 * are all non-null.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class IconNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNewFlag;

  @NonNull
  public final TextView tvName;

  private IconNameItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNewFlag, @NonNull TextView tvName) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.ivNewFlag = ivNewFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IconNameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNewFlag;
      ImageView ivNewFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFlag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed, so a root of
      // another type fails with ClassCastException rather than the missing-id message.
      return new IconNameItemBinding((ConstraintLayout) rootView, ivIcon, ivNewFlag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
