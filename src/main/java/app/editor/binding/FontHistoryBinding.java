/*
 * Collects a flexbox container and two text views from a ConstraintLayout root into final fields.
 * bind checks flexboxLayout, tvClean and tvHistory in that order and throws a NullPointerException
 * naming the first one not found. Otherwise it returns the holder.
 */
package app.editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FontHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The lookup result is cast to FlexboxLayout on assignment in bind, so a view of another class
   * at this id fails there with ClassCastException.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvHistory;

  private FontHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull FlexboxLayout flexboxLayout, @NonNull TextView tvClean,
      @NonNull TextView tvHistory) {
    this.root = root;
    this.flexboxLayout = flexboxLayout;
    this.tvClean = tvClean;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FontHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what lets every field be
      // marked non-null.
      return new FontHistoryBinding((ConstraintLayout) rootView, flexboxLayout, tvClean,
          tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
