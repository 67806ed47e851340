/*
 * Binds a delete row whose root is a FrameLayout and exposes its delete icon and title as fields.
 * bind looks up both children and throws a NullPointerException naming the first one absent.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class DeleteItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView title;

  private DeleteItemBinding(@NonNull FrameLayout root, @NonNull ImageView deleteIcon,
      @NonNull TextView title) {
    this.root = root;
    this.deleteIcon = deleteIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeleteItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here and goes to the throw; the icon is checked before the title, so
    // when both are absent the message names the icon's id.
    missingId: {
      id = R.id.ivDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise, after both
      // lookups have succeeded.
      return new DeleteItemBinding((FrameLayout) rootView, deleteIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
