/*
 * Gives typed access to the project-expired dialog. inflate builds the layout and passes the root
 * to bind, which finds the close icon, the expired icon and the tips text and stores them with the
 * ConstraintLayout root. The root is kept both as the private rootView behind getRoot and as the
 * public layout field. bind throws a NullPointerException naming the first absent child.
 */
package app.ui.binding;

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

import com.fendevan.common.R;

public final class ProjectExpiredDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final TextView tvTips;

  private ProjectExpiredDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivClose, @NonNull ImageView ivExpired,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivClose = ivClose;
    this.ivExpired = ivExpired;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectExpiredDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectExpiredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching happens below, so the parent
    // only decides the LayoutParams.
    View root = inflater.inflate(R.layout.dialog_project_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectExpiredDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException even when children are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivExpired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ProjectExpiredDialogBinding((ConstraintLayout) rootView, layout, ivClose, ivExpired,
          tvTips);
    }
    // If ivClose is found but ivExpired is not, id still equals R.id.ivExpired here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
