/*
 * Binds an existing empty-state view and exposes its icon image and tip text so callers can change
 * both without lookups. bind finds ivEmpty and then tvEmptyTip under the given root and throws,
 * naming the absent id, if either cannot be found. Only bind is offered, so the caller inflates
 * the layout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class EmptyTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tip;

  private EmptyTipBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull TextView tip) {
    this.root = root;
    this.icon = icon;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivEmpty then tvEmptyTip. If both are missing, the error names ivEmpty
    // because the search stops at the first failure.
    missingId: {
      id = R.id.ivEmpty;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Succeeds only with a ConstraintLayout root; another root type makes this cast throw
      // ClassCastException.
      return new EmptyTipBinding((ConstraintLayout) rootView, icon, tip);
    }
    // Reached only by a break, with id holding the unresolved view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
