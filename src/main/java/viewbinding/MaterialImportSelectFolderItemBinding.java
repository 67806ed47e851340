/*
 * Binds material_import_select_folder_item: a ConstraintLayout root with ivFolder, the TextView
 * named ivMask, tvCount, tvName and ivArrow. inflate creates the tree and delegates to bind. bind
 * checks all five children before building the binding, and a single absent id makes it throw
 * instead.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * The view binding of layout material_import_select_folder_item (in the shape the view-binding compiler writes).
 */
public final class MaterialImportSelectFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFolder;

  /**
   * Declared as TextView despite the iv prefix; the view with this id has to be a TextView, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivMask;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivArrow;

  private MaterialImportSelectFolderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFolder, @NonNull TextView ivMask, @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.ivFolder = ivFolder;
    this.ivMask = ivMask;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialImportSelectFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialImportSelectFolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses parent only for the root's layout params. addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_import_select_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialImportSelectFolderItemBinding bind(@NonNull View rootView) {
    // Checks run in the order ivArrow, ivFolder, ivMask, tvCount, tvName, which differs from the
    // constructor order. If ivArrow and tvName are both absent, the message names ivArrow; with
    // only tvName absent, the first four pass and it names tvName.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.ivMask;
      TextView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Arguments are put back into field order here, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MaterialImportSelectFolderItemBinding((ConstraintLayout) rootView, ivFolder, ivMask, tvCount, tvName, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
