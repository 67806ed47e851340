/*
 * Binds a ConstraintLayout root to three required ImageViews: ivAdd, ivRemove and ivUploadPhoto.
 * bind resolves them in that order inside a labeled block. Any null lookup breaks out with id
 * naming that child, and the tail throws NullPointerException with its resource name. A returned
 * binding therefore holds three non-null image views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class UploadControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivUploadPhoto;

  private UploadControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivRemove, @NonNull ImageView ivUploadPhoto) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.ivUploadPhoto = ivUploadPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadControlsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups do not depend on one another; only their order matters, because it decides which
    // id is reported when more than one is missing.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivUploadPhoto;
      ImageView ivUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadPhoto == null) {
        break missingId;
      }

      return new UploadControlsBinding((ConstraintLayout) rootView, ivAdd, ivRemove, ivUploadPhoto);
    }
    // This is reached only through a break. For example, with ivRemove absent, id is
    // R.id.ivRemove, and the already found ivAdd is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
