/*
 * Wraps any view as a ViewBinding whose single content field is the root view itself, with no
 * child lookups.
 */
package editor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewOnlyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View content;

  private ViewOnlyBinding(@NonNull View rootView, @NonNull View content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and getRoot refer to the same object; no cast is made, so any View type is accepted.
    View content = rootView;

    return new ViewOnlyBinding(rootView, content);
  }
}
