/*
 * Binds a history row laid out in a ConstraintLayout to its ImageView and TextView. bind resolves
 * them once and keeps them in final fields, next to the root that getRoot returns.
 */
package app.template.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final TextView tvHistory;

  private HistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHistory,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no inflate method, so the caller must inflate the layout itself and pass its
   * root here. ivHistory is checked before tvHistory. The first view not found stops the search,
   * and its resource name goes into the NullPointerException message.
   */
  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      return new HistoryItemBinding((ConstraintLayout) rootView, ivHistory, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
