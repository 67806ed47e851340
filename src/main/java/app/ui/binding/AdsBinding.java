/*
 * Wraps the layout_ads layout in a typed holder whose root is a FrameLayout. inflate builds the
 * view tree and passes it to bind, which casts the root and exposes it both through getRoot() and
 * as content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendevan.common.R;

public final class AdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast root for both fields.
   */
  @NonNull
  public final FrameLayout content;

  private AdsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the inflated root rather than the
    // parent, since bind needs that root.
    View root = inflater.inflate(R.layout.layout_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBinding bind(@NonNull View rootView) {
    // This check makes a null root fail with an exception naming the argument instead of failing
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout content = (FrameLayout) rootView;
    return new AdsBinding((FrameLayout) rootView, content);
  }
}
