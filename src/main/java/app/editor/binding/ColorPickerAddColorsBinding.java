/*
 * Wraps the add-colors color picker layout, whose root is a ColorPickerAddColorsLayout. It exposes
 * the back and complete buttons, color list, divider, title and an embedded color picker
 * component. bind first resolves the nested component view and binds it through
 * ColorPickerComponentBinding.bind, then resolves the remaining children. A missing ID at either
 * level ends in a NullPointerException naming it.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorPickerAddColorsLayout;

public final class ColorPickerAddColorsBinding implements ViewBinding {
  @NonNull
  private final ColorPickerAddColorsLayout rootView;

  /**
   * Binding for the nested component, built from the child view with ID colorPickerComponentLayout
   * rather than held as the raw view.
   */
  @NonNull
  public final ColorPickerComponentBinding colorPickerComponentLayout;

  /**
   * Refers to the same object as rootView, typed as the custom layout.
   */
  @NonNull
  public final ColorPickerAddColorsLayout layout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final EpoxyRecyclerView rvAddColorList;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvTitle;

  private ColorPickerAddColorsBinding(@NonNull ColorPickerAddColorsLayout rootView,
      @NonNull ColorPickerComponentBinding colorPickerComponentLayout,
      @NonNull ColorPickerAddColorsLayout layout, @NonNull ImageView ivBack,
      @NonNull ImageView ivComplete, @NonNull EpoxyRecyclerView rvAddColorList,
      @NonNull View topDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.colorPickerComponentLayout = colorPickerComponentLayout;
    this.layout = layout;
    this.ivBack = ivBack;
    this.ivComplete = ivComplete;
    this.rvAddColorList = rvAddColorList;
    this.topDivider = topDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ColorPickerAddColorsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerAddColorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorPickerComponentLayout;
      View colorPickerComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerComponentLayout == null) {
        break missingId;
      }
      // The nested bind checks its own children and throws for any it lacks before the lookups
      // below run. In that case the missing-ID message names an ID inside the component.
      ColorPickerComponentBinding binding_colorPickerComponentLayout = ColorPickerComponentBinding.bind(colorPickerComponentLayout);

      // No lookup is needed here because this field is the root itself. A root of another type
      // throws ClassCastException at this cast, before ivBack is searched.
      ColorPickerAddColorsLayout layout = (ColorPickerAddColorsLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.rvAddColorList;
      EpoxyRecyclerView rvAddColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddColorList == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ColorPickerAddColorsBinding((ColorPickerAddColorsLayout) rootView,
          binding_colorPickerComponentLayout, layout, ivBack, ivComplete, rvAddColorList, topDivider,
          tvTitle);
    }
    // id holds whichever lookup failed last, for example R.id.ivComplete when ivBack was found but
    // ivComplete was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
