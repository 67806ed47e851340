/*
 * Binds a ConstraintLayout root to two required children, ivMask and ivSelect. bind looks them up
 * in that order and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. Otherwise it returns the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class MaskSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed TextView, and bind assigns the lookup result to that type, so the layout
   * must place a TextView under this id.
   */
  @NonNull
  public final TextView ivMask;

  /**
   * This field is held as a plain View, so any widget class satisfies this id.
   */
  @NonNull
  public final View ivSelect;

  private MaskSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivMask,
      @NonNull View ivSelect) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMask;
      TextView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      View ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new MaskSelectBinding((ConstraintLayout) rootView, ivMask, ivSelect);
    }
    // If ivMask is found but ivSelect is not, id equals R.id.ivSelect here, and the found ivMask
    // is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
