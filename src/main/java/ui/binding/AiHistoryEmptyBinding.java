/*
 * Binds the history tab's empty-state layout, which has no child views to look up. bind therefore
 * only checks and casts the root, and the binding exposes nothing but getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.fendevan.ai.R;

public final class AiHistoryEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AiHistoryEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; the root is added to it below when
    // asked.
    View root = inflater.inflate(R.layout.ai_layout_tab_history_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiHistoryEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new AiHistoryEmptyBinding((ConstraintLayout) rootView);
  }
}
