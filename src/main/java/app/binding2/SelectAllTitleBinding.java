/*
 * Binds an existing title row with a ConstraintLayout root and exposes its select-all and title
 * text views. bind finds tvSelectAll and tvTitle under the supplied root and throws, naming the
 * first id it cannot find, so both fields are always set on a returned binding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class SelectAllTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView title;

  private SelectAllTitleBinding(@NonNull ConstraintLayout root, @NonNull TextView selectAll,
      @NonNull TextView title) {
    this.root = root;
    this.selectAll = selectAll;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectAllTitleBinding bind(@NonNull View rootView) {
    int id;
    // tvSelectAll is looked up first. When both views are missing, the error therefore reports
    // tvSelectAll, not tvTitle.
    missingId: {
      id = R.id.tvSelectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new SelectAllTitleBinding((ConstraintLayout) rootView, selectAll, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
