/*
 * Binds a layout that combines a color picker section and a changed-color section with a title
 * text, two icons and a divider. bind resolves each nested section by finding its container and
 * passing it to that section's own bind, so the nested bindings are complete once this one is
 * built. The root must be a ColorPickerNotAddColorLayout, kept both as rootView for getRoot and as
 * the public root field.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout;

public final class ColorPickerNotAddColorBinding implements ViewBinding {
  @NonNull
  private final ColorPickerNotAddColorLayout rootView;

  /**
   * Built from the child with id clChangeAll, not from an id matching this field's name.
   */
  @NonNull
  public final ChangedColorBinding colorChangeLayout;

  @NonNull
  public final ColorPickerBinding colorPickerComponentLayout;

  @NonNull
  public final ColorPickerNotAddColorLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvTitle;

  private ColorPickerNotAddColorBinding(@NonNull ColorPickerNotAddColorLayout rootView,
      @NonNull ChangedColorBinding colorChangeLayout,
      @NonNull ColorPickerBinding colorPickerComponentLayout,
      @NonNull ColorPickerNotAddColorLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivComplete, @NonNull View topDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.colorChangeLayout = colorChangeLayout;
    this.colorPickerComponentLayout = colorPickerComponentLayout;
    this.root = root;
    this.ivBack = ivBack;
    this.ivComplete = ivComplete;
    this.topDivider = topDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ColorPickerNotAddColorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerNotAddColorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.clChangeAll;
      View clChangeAll = ViewBindings.findChildViewById(rootView, id);
      if (clChangeAll == null) {
        break missingId;
      }
      // A nested bind that fails throws its own exception naming the nested child and bypasses
      // this method's missingId path, so outer ids checked later are never looked up.
      ChangedColorBinding colorChangeLayout = ChangedColorBinding.bind(clChangeAll);

      id = R.id.colorPickerComponentLayout;
      View colorPickerComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerComponentLayout == null) {
        break missingId;
      }
      // ColorPickerBinding.bind casts this container to ColorPickerComponentLayout once its
      // children are found, so a container of another type throws ClassCastException here.
      ColorPickerBinding colorPickerBinding = ColorPickerBinding.bind(colorPickerComponentLayout);

      // Cast before ivBack is looked up, so a root of the wrong type fails here even if later
      // children are missing.
      ColorPickerNotAddColorLayout root = (ColorPickerNotAddColorLayout) rootView;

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

      return new ColorPickerNotAddColorBinding((ColorPickerNotAddColorLayout) rootView,
          colorChangeLayout, colorPickerBinding, root, ivBack, ivComplete, topDivider, tvTitle);
    }
    // id holds only an id looked up directly in this method, never one inside the nested sections.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
