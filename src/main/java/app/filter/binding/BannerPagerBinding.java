/*
 * Binds a banner layout whose root must be a ConstraintLayout holding one BannerViewPager
 * descendant; bind performs the lookup and is the only way to build an instance, after which
 * callers read bannerViewPager or getRoot.
 */
package app.filter.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BannerViewPager bannerViewPager;

    private BannerPagerBinding(@NonNull ConstraintLayout rootView,
                               @NonNull BannerViewPager bannerViewPager) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerPagerBinding bind(@NonNull View rootView) {
        int id;
        // A successful lookup returns from inside this block; falling out of it means the
        // BannerViewPager id was not found under the root, and id still holds that id for the
        // message.
        missingId: {
            id = R.id.bannerViewPager;
            BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager != null) {
                return new BannerPagerBinding((ConstraintLayout) rootView, bannerViewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
