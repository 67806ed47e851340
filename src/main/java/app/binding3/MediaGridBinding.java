/*
 * Wraps a view whose root is itself a MediaGrid, with no children looked up. bind rejects null
 * explicitly and then casts, so a root of another type throws a ClassCastException.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fendevan.mediaselector.internal.ui.widget.MediaGrid;

public final class MediaGridBinding implements ViewBinding {
  @NonNull
  private final MediaGrid rootGrid;

  private MediaGridBinding(@NonNull MediaGrid rootGrid) {
    this.rootGrid = rootGrid;
  }

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootGrid;
  }

  @NonNull
  public static MediaGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MediaGridBinding((MediaGrid) rootView);
  }
}
