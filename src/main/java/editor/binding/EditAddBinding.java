/*
 * Gives typed access to an edit/add control laid out in a ConstraintLayout. bind finds the edit
 * container, icon and add text under the root and stores them, along with the root, in an
 * immutable holder. The first child not found stops the search and raises a NullPointerException
 * carrying its resource name.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class EditAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout editContainer;

  /**
   * The same ConstraintLayout as root, exposed publicly because root is only reachable through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView addText;

  private EditAddBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout editContainer,
      @NonNull ConstraintLayout container, @NonNull ImageView editIcon, @NonNull TextView addText) {
    this.root = root;
    this.editContainer = editContainer;
    this.container = container;
    this.editIcon = editIcon;
    this.addText = addText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditAddBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the id of the failed lookup for the
    // error message.
    missingId: {
      id = R.id.flEdit;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type fails with ClassCastException
      // only once the edit container has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivEdit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      return new EditAddBinding((ConstraintLayout) rootView, editContainer, container, editIcon,
          addText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
