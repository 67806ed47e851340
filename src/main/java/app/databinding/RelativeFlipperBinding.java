package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import editor.binding.SubtitleLayoutBinding;

/**
 * There is no inflate, so this binds a view that already exists. bannerContainer is a nested
 * binding rather than a plain view.
 */
public final class RelativeFlipperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubtitleLayoutBinding bannerContainer;

  @NonNull
  public final View colorView;

  @NonNull
  public final ViewFlipper viewFlipper;

  private RelativeFlipperBinding(@NonNull RelativeLayout rootView,
      @NonNull SubtitleLayoutBinding bannerContainer, @NonNull View colorView,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.colorView = colorView;
    this.viewFlipper = viewFlipper;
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
      id = R.id.banner_container;
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      // The nested binding is built before color_view and view_flipper are looked up. Any failure
      // inside SubtitleLayoutBinding.bind therefore surfaces first.
      SubtitleLayoutBinding binding_bannerContainer = SubtitleLayoutBinding.bind(bannerContainer);

      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new RelativeFlipperBinding((RelativeLayout) rootView, binding_bannerContainer,
          colorView, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
