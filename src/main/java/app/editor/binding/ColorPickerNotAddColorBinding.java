/*
 * Wraps the color picker layout variant that has no add-colors list, whose root is a
 * ColorPickerNotAddColorLayout. bind resolves two included sub-layouts and hands each found view
 * to its own binding's bind, ChangeAllBinding and ColorPickerComponentBinding. It then resolves
 * the bottom options layout and a divider. A missing ID at this level ends in a
 * NullPointerException naming it.
 */
package app.editor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout;
import com.fendevan.editorwidget.editor.EditorBottomMenuOptionsLayout;

public final class ColorPickerNotAddColorBinding implements ViewBinding {
  @NonNull
  private final ColorPickerNotAddColorLayout rootView;

  @NonNull
  public final ChangeAllBinding clChangeAll;

  @NonNull
  public final ColorPickerComponentBinding colorPickerComponentLayout;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final ColorPickerNotAddColorLayout layout;

  @NonNull
  public final EditorBottomMenuOptionsLayout optionsLayout;

  @NonNull
  public final View topDivider;

  private ColorPickerNotAddColorBinding(@NonNull ColorPickerNotAddColorLayout rootView,
      @NonNull ChangeAllBinding clChangeAll,
      @NonNull ColorPickerComponentBinding colorPickerComponentLayout,
      @NonNull ColorPickerNotAddColorLayout layout,
      @NonNull EditorBottomMenuOptionsLayout optionsLayout, @NonNull View topDivider) {
    this.rootView = rootView;
    this.clChangeAll = clChangeAll;
    this.colorPickerComponentLayout = colorPickerComponentLayout;
    this.layout = layout;
    this.optionsLayout = optionsLayout;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ColorPickerNotAddColorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerNotAddColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clChangeAll;
      View clChangeAll = ViewBindings.findChildViewById(rootView, id);
      if (clChangeAll == null) {
        break missingId;
      }
      // Any exception from ChangeAllBinding.bind propagates out of this method before
      // colorPickerComponentLayout is searched.
      ChangeAllBinding binding_clChangeAll = ChangeAllBinding.bind(clChangeAll);

      id = R.id.colorPickerComponentLayout;
      View colorPickerComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerComponentLayout == null) {
        break missingId;
      }
      ColorPickerComponentBinding binding_colorPickerComponentLayout = ColorPickerComponentBinding.bind(colorPickerComponentLayout);

      // A root that is not a ColorPickerNotAddColorLayout throws ClassCastException here, after
      // both sub-layouts have been bound.
      ColorPickerNotAddColorLayout layout = (ColorPickerNotAddColorLayout) rootView;

      id = R.id.optionsLayout;
      EditorBottomMenuOptionsLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new ColorPickerNotAddColorBinding((ColorPickerNotAddColorLayout) rootView,
          binding_clChangeAll, binding_colorPickerComponentLayout, layout, optionsLayout,
          topDivider);
    }
    // Reached only by a break. id names the failed lookup, for example R.id.topDivider when every
    // earlier view was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
