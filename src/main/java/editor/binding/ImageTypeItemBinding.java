/*
 * Binds an inflated image type item whose root is a FrameLayout, exposing the type image and a
 * selection view. bind looks both up by id and throws a NullPointerException naming the first one
 * missing. container is the root itself.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class ImageTypeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivType;

  /**
   * Not a child lookup: bind stores rootView here, so container and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View viewSelected;

  private ImageTypeItemBinding(@NonNull FrameLayout root, @NonNull ImageView ivType,
      @NonNull FrameLayout container, @NonNull View viewSelected) {
    this.root = root;
    this.ivType = ivType;
    this.container = container;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // Casting here means a root of another type throws ClassCastException after ivType is found
      // but before viewSelected is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ImageTypeItemBinding((FrameLayout) rootView, ivType, container, viewSelected);
    }
    // id is R.id.ivType or R.id.viewSelected, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
