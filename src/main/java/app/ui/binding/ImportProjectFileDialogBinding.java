/*
 * Gives typed access to the import-project-file dialog. inflate builds the layout and hands its
 * root to bind, which finds the cancel and open buttons, the circular progress bar, the completion
 * icon and two text views, and stores them with the ConstraintLayout root. The root is stored
 * twice: as the private rootView returned by getRoot and as the public layout field. A missing
 * child ends bind with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ImportProjectFileDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOpen;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  /**
   * Same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final TextView tvImportTip;

  @NonNull
  public final TextView tvProgress;

  private ImportProjectFileDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull Button btOpen,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ConstraintLayout layout,
      @NonNull ImageView ivCompleted, @NonNull TextView tvImportTip, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOpen = btOpen;
    this.circularProgressBar = circularProgressBar;
    this.layout = layout;
    this.ivCompleted = ivCompleted;
    this.tvImportTip = tvImportTip;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportProjectFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater drops the root's layout_ attributes, so a caller that adds the
    // view to a container later has to set LayoutParams itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportProjectFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with true the inflater would
    // return the parent, and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.dialog_import_project_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportProjectFileDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOpen;
      Button btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing btCancel, btOpen or circularProgressBar is
      // therefore reported before a root of the wrong type shows up as a ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivCompleted;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.tvImportTip;
      TextView tvImportTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImportTip == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ImportProjectFileDialogBinding((ConstraintLayout) rootView, btCancel, btOpen,
          circularProgressBar, layout, ivCompleted, tvImportTip, tvProgress);
    }
    // Reached only through a break. id is the last ID assigned: R.id.ivCompleted if that view is
    // the first one absent, which getResourceName renders as package:id/ivCompleted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
