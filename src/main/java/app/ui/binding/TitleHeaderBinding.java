/*
 * Binds a ConstraintLayout header to its two required TextViews, tvSelectAll and tvTitle. bind
 * resolves them in that order. The first absent one breaks out of the labeled block, and its
 * resource name goes into a NullPointerException, so a binding exists only when both are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class TitleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  private TitleHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup is what lets the single error tail report the correct view.
    missingId: {
      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleHeaderBinding((ConstraintLayout) rootView, tvSelectAll, tvTitle);
    }
    // If tvSelectAll is found but tvTitle is not, id equals R.id.tvTitle here, and the found
    // tvSelectAll is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
