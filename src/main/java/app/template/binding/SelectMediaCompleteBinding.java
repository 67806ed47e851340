/*
 * Wraps a FrameLayout root that has no named children, so the binding exposes only getRoot().
 * inflate builds the screen layout, and bind only checks and casts the root.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendevan.template.R;

public final class SelectMediaCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SelectMediaCompleteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMediaCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMediaCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_media_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMediaCompleteBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException with the message
    // rootView. The @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed here. A root that is not a FrameLayout fails with
    // ClassCastException.
    return new SelectMediaCompleteBinding((FrameLayout) rootView);
  }
}
