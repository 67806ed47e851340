/*
 * Wraps the root of editor_layout_bottom_menu_select_item, a ConstraintLayout, without looking up
 * any child view, so the binding exposes only getRoot.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fendevan.editorwidget.R;

public final class BottomMenuSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BottomMenuSelectItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.editor_layout_bottom_menu_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuSelectItemBinding bind(@NonNull View rootView) {
    // The only check bind makes; with no child lookups, the cast below is the only other way this
    // method fails, throwing ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomMenuSelectItemBinding((ConstraintLayout) rootView);
  }
}
