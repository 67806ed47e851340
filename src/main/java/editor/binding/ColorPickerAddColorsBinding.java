/*
 * Wraps an inflated color-adding panel so callers get typed references to its views instead of
 * repeated lookups. The static bind method finds each required child under the given root, binds
 * the nested color picker through ColorPickerBinding, and builds an immutable holder that the
 * private constructor only fills in. The lookup stops at the first child that is absent and raises
 * a NullPointerException naming that view's resource id.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorPickerAddColorsLayout;

/**
 * add color layout
 */
public final class ColorPickerAddColorsBinding implements ViewBinding {
  /**
   * Same object as container; kept private so getRoot is the accessor required by ViewBinding.
   */
  @NonNull
  private final ColorPickerAddColorsLayout root;

  /**
   * Nested binding built in bind by passing the child found under R.id.colorPickerComponentLayout
   * to ColorPickerBinding.bind.
   */
  @NonNull
  public final ColorPickerBinding componentLayout;

  @NonNull
  public final ColorPickerAddColorsLayout container;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final EpoxyRecyclerView colorList;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView title;

  private ColorPickerAddColorsBinding(@NonNull ColorPickerAddColorsLayout root,
      @NonNull ColorPickerBinding componentLayout,
      @NonNull ColorPickerAddColorsLayout container, @NonNull ImageView backIcon,
      @NonNull ImageView completeIcon, @NonNull EpoxyRecyclerView colorList,
      @NonNull View topDivider, @NonNull TextView title) {
    this.root = root;
    this.componentLayout = componentLayout;
    this.container = container;
    this.backIcon = backIcon;
    this.completeIcon = completeIcon;
    this.colorList = colorList;
    this.topDivider = topDivider;
    this.title = title;
  }

  @Override
  @NonNull
  public ColorPickerAddColorsLayout getRoot() {
    return root;
  }

  @NonNull
  public static ColorPickerAddColorsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      id = R.id.colorPickerComponentLayout;
      View componentLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentLayout == null) {
        break missingId;
      }
      ColorPickerBinding binding_componentLayout = ColorPickerBinding.bind(componentLayout);

      // This is rootView itself, not a child, and the cast throws ClassCastException if the root
      // has another type.
      ColorPickerAddColorsLayout container = (ColorPickerAddColorsLayout) rootView;

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.rvAddColorList;
      EpoxyRecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ColorPickerAddColorsBinding((ColorPickerAddColorsLayout) rootView,
          binding_componentLayout, container, backIcon, completeIcon, colorList, topDivider, title);
    }
    // For example, if only the back icon is absent, id still equals R.id.ivBack and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
