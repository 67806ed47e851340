package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flow.R;

import editor.binding.SubtitleLayoutBinding;

/**
 * The editor's functional container (flFunctionalViewContainer of the editor panel): the subtitle
 * menu, the overlay behind the menus and the flipper that holds the menu pages. There is no
 * inflate, so this binds a view that already exists. subtitleMenu is a nested binding rather than
 * a plain view.
 */
public final class RelativeFlipperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubtitleLayoutBinding subtitleMenu;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ViewFlipper vfFunctionalViews;

  private RelativeFlipperBinding(@NonNull RelativeLayout rootView,
      @NonNull SubtitleLayoutBinding subtitleMenu, @NonNull View overlayView,
      @NonNull ViewFlipper vfFunctionalViews) {
    this.rootView = rootView;
    this.subtitleMenu = subtitleMenu;
    this.overlayView = overlayView;
    this.vfFunctionalViews = vfFunctionalViews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeFlipperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.subtitleMenu;
      View subtitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (subtitleMenu == null) {
        break missingId;
      }
      // The nested binding is built before vfFunctionalViews is looked up. Any failure inside
      // SubtitleLayoutBinding.bind therefore surfaces first.
      SubtitleLayoutBinding binding_subtitleMenu = SubtitleLayoutBinding.bind(subtitleMenu);

      id = R.id.vfFunctionalViews;
      ViewFlipper vfFunctionalViews = ViewBindings.findChildViewById(rootView, id);
      if (vfFunctionalViews == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new RelativeFlipperBinding((RelativeLayout) rootView, binding_subtitleMenu,
          overlayView, vfFunctionalViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
