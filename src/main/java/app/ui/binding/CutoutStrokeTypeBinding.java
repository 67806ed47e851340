/*
 * Binds a stroke-type item's layout to typed fields: inflate builds
 * item_bg_remove_cutout_stroke_type detached, adds it to the parent on request, and bind looks up
 * the click area, icon and selection view under the root in that order. The root itself must be a
 * FrameLayout, and the first id not found is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.common.R;

/**
 * Views of item_bg_remove_cutout_stroke_type.xml: one stroke type's tap area, icon and selection ring.
 */
public final class CutoutStrokeTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickArea;

  @NonNull
  public final ImageView imageView;

  /**
   * Kept as a plain View, so any view type in the layout satisfies this lookup.
   */
  @NonNull
  public final View viewSelected;

  private CutoutStrokeTypeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clickArea, @NonNull ImageView imageView, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.imageView = imageView;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutoutStrokeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutoutStrokeTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bg_remove_cutout_stroke_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutoutStrokeTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means one lookup failed; id then holds the failing view's id.
    missingId: {
      id = R.id.clickArea;
      FrameLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a FrameLayout throws
      // ClassCastException here.
      return new CutoutStrokeTypeBinding((FrameLayout) rootView, clickArea, imageView, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
