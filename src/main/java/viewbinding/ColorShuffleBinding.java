/*
 * Wraps a LinearLayout root that has no looked-up children. bind rejects a null view with a
 * NullPointerException and casts any other view to LinearLayout, so other view types fail with
 * ClassCastException.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ColorShuffleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ColorShuffleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorShuffleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ColorShuffleBinding((LinearLayout) rootView);
  }
}
