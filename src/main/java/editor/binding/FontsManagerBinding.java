/*
 * Wraps the FrameLayout root of the fonts manager layout: inflate builds that layout and passes it
 * to bind, which checks the root for null, casts it, and also exposes it as layout.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendevan.editorwidget.R;

public final class FontsManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  private FontsManagerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params for root; attaching happens
    // below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.editor_fragment_fonts_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsManagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and rootView name the same object, and no child lookup is done.
    FrameLayout layout = (FrameLayout) rootView;

    return new FontsManagerBinding((FrameLayout) rootView, layout);
  }
}
