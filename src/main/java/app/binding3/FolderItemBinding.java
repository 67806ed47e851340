/*
 * Binds a ConstraintLayout root to its five required children, two ImageViews and three TextViews,
 * by looking each id up in turn under the root. The first id that is not found stops the search
 * and is reported by resource name in a NullPointerException. A binding is therefore built only
 * once all five are present.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView folder;

  @NonNull
  public final TextView mask;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  private FolderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView folder, @NonNull TextView mask, @NonNull TextView count,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.folder = folder;
    this.mask = mask;
    this.count = count;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id at the
    // lookup that failed.
    missingId: {
      id = R.id.ivArrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView folder = ViewBindings.findChildViewById(rootView, id);
      if (folder == null) {
        break missingId;
      }

      id = R.id.ivMask;
      // R.id.ivMask is read as a TextView, so a view of another type at that id throws
      // ClassCastException on this assignment.
      TextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FolderItemBinding((ConstraintLayout) rootView, arrow, folder, mask, count, name);
    }
    // getResourceName gives the package:type/name form, so a missing tvCount is reported by its
    // name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
