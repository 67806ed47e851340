/*
 * Binds an existing view with a ConstraintLayout root and exposes three image actions: add, remove
 * and upload photo. bind resolves ivAdd, ivRemove and ivUploadPhoto in that order and stops at the
 * first one it cannot find. It then throws a NullPointerException carrying that id's resource
 * name, so a partial binding is never returned.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class ImageActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView uploadPhoto;

  private ImageActionsBinding(@NonNull ConstraintLayout root, @NonNull ImageView add,
      @NonNull ImageView remove, @NonNull ImageView uploadPhoto) {
    this.root = root;
    this.add = add;
    this.remove = remove;
    this.uploadPhoto = uploadPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the throw below can report which view was absent. If
    // ivAdd resolves but ivRemove does not, the message names ivRemove and ivUploadPhoto is never
    // searched.
    missingId: {
      id = R.id.ivAdd;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.ivUploadPhoto;
      ImageView uploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhoto == null) {
        break missingId;
      }

      // Field names differ from the ids, for example add holds the ivAdd view.
      return new ImageActionsBinding((ConstraintLayout) rootView, add, remove, uploadPhoto);
    }
    // getResourceName gives the full package:type/name of the id, not just the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
