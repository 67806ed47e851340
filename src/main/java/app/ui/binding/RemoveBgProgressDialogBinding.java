/*
 * Gives typed access to the remove-bg progress dialog layout. inflate builds it and passes the
 * root to bind, which finds the divider, the CircleProgressBar and the progress text and keeps
 * them with the ConstraintLayout root. bind also serves a root inflated elsewhere, and it throws a
 * NullPointerException naming the first required ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;
import com.fendevan.videogenerator.widget.CircleProgressBar;

public final class RemoveBgProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleProgressBar pbRemoveBg;

  @NonNull
  public final TextView tvProgress;

  private RemoveBgProgressDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CircleProgressBar pbRemoveBg, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.divider = divider;
    this.pbRemoveBg = pbRemoveBg;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveBgProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and LayoutParams must come
    // from whoever adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveBgProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back and reaches
    // bind.
    View root = inflater.inflate(R.layout.dialog_remove_bg_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveBgProgressDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pbRemoveBg;
      CircleProgressBar pbRemoveBg = ViewBindings.findChildViewById(rootView, id);
      if (pbRemoveBg == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast comes last, after all three lookups. A missing child is therefore reported before
      // a wrongly typed root would raise ClassCastException.
      return new RemoveBgProgressDialogBinding((ConstraintLayout) rootView, divider, pbRemoveBg,
          tvProgress);
    }
    // id names the view that failed; with divider present but pbRemoveBg absent, it is
    // R.id.pbRemoveBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
