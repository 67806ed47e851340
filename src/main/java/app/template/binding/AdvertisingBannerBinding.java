/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding one BannerViewPager, so
 * callers reach the banner through the bvAdvertising field instead of searching for it. The bind
 * method is the only way to build an instance, and it fails fast when the banner id is absent.
 */
package app.template.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;
import com.zhpan.bannerview.BannerViewPager;

public final class AdvertisingBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bvAdvertising;

  private AdvertisingBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bvAdvertising) {
    this.rootView = rootView;
    this.bvAdvertising = bvAdvertising;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisingBannerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // A missing banner leaves this labeled block early, and the throw below reports its name;
    // otherwise the return inside the block skips the throw.
    missingId: {
      id = R.id.bvAdvertising;
      BannerViewPager bvAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (bvAdvertising == null) {
        break missingId;
      }

      // The passed view itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdvertisingBannerBinding((ConstraintLayout) rootView, bvAdvertising);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
