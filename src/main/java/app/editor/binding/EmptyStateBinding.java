/*
 * Binds a ConstraintLayout root to the image view and text view inside it, exposing both as final
 * fields. bind finds the two children by id in a fixed order, fails on the first absent one, and
 * otherwise returns a holder that does not change afterwards.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvTitle;

  private EmptyStateBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivEmpty,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivEmpty = ivEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the passed view is itself a ConstraintLayout; any other root type fails
      // here with a ClassCastException after both children were found.
      return new EmptyStateBinding((ConstraintLayout) rootView, ivEmpty, tvTitle);
    }
    // getResourceName turns the int id into its full resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
