/*
 * Binds a ConstraintLayout root holding a history label, a clean label and a FlexboxLayout. The
 * static bind method finds them by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.google.android.flexbox.FlexboxLayout;

public final class HistoryCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the child with ID tvClean.
   */
  @NonNull
  public final TextView clean;

  @NonNull
  public final TextView history;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  private HistoryCleanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clean,
      @NonNull TextView history, @NonNull FlexboxLayout flexboxLayout) {
    this.rootView = rootView;
    this.clean = clean;
    this.history = history;
    this.flexboxLayout = flexboxLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryCleanBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported.
    int id;
    // Lookups run as flexboxLayout, tvClean, tvHistory, so if all three are absent only
    // flexboxLayout is named.
    missingId: {
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor, which takes clean and history before
      // flexboxLayout; the root must be a ConstraintLayout or the cast throws.
      return new HistoryCleanBinding((ConstraintLayout) rootView, clean, history, flexboxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
