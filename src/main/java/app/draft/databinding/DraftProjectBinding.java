/*
 * Gives the draft project screen typed access to its root and thirteen required child views. The
 * inflate overloads create the layout, and bind resolves each id, building the binding only when
 * every view is found. Lookups run in a fixed order, and the first absent id ends the search with
 * a NullPointerException that names that id's resource. Several fields are named differently from
 * their ids, which matters when the layout is edited.
 */
package app.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevan.common.widget.StatusBarSizeView;
import com.fendevan.common.widget.ads.AdsLayout;
import com.fendevan.brasanor.R;
import com.google.android.material.appbar.AppBarLayout;

public final class DraftProjectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Read from the view with id app_bar.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Read from the view with id clCloud.
     */
    @NonNull
    public final ConstraintLayout cloudLayout;

    /**
     * Read from the view with id clHeader.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Read from the view with id flAds; it must be an AdsLayout, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AdsLayout adsLayout;

    @NonNull
    public final ImageView ivCloud;

    @NonNull
    public final ImageView ivMainSetting;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivScanQRCode;

    /**
     * Read from the view with id llSearch.
     */
    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final StatusBarSizeView statusBarSizeView;

    @NonNull
    public final TextView tvCloudProgress;

    @NonNull
    public final TextView tvListTitle;

    /**
     * Read from the view with id vpFragment.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private DraftProjectBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppBarLayout appBar,
                                @NonNull ConstraintLayout cloudLayout,
                                @NonNull ConstraintLayout headerLayout,
                                @NonNull AdsLayout adsLayout,
                                @NonNull ImageView ivCloud,
                                @NonNull ImageView ivMainSetting,
                                @NonNull ImageView ivMore,
                                @NonNull ImageView ivScanQRCode,
                                @NonNull LinearLayout searchLayout,
                                @NonNull StatusBarSizeView statusBarSizeView,
                                @NonNull TextView tvCloudProgress,
                                @NonNull TextView tvListTitle,
                                @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cloudLayout = cloudLayout;
        this.headerLayout = headerLayout;
        this.adsLayout = adsLayout;
        this.ivCloud = ivCloud;
        this.ivMainSetting = ivMainSetting;
        this.ivMore = ivMore;
        this.ivScanQRCode = ivScanQRCode;
        this.searchLayout = searchLayout;
        this.statusBarSizeView = statusBarSizeView;
        this.tvCloudProgress = tvCloudProgress;
        this.tvListTitle = tvListTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the view is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftProjectBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters. When attaching is requested, addView below does it, and that needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.draft_fragment_draft_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftProjectBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the first missing id in
        // lookup order, which the message below reports.
        int id;
        // Any break jumps past the return to the throw; returning the binding is the only normal
        // way out of this block.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.clCloud;
            ConstraintLayout cloudLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cloudLayout == null) {
                break missingId;
            }
            id = R.id.clHeader;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.flAds;
            // Each cast assumes the layout declares that class at the id. A view of another type
            // throws ClassCastException at the cast, before the null check is reached.
            AdsLayout adsLayout = (AdsLayout) ViewBindings.findChildViewById(rootView, id);
            if (adsLayout == null) {
                break missingId;
            }
            id = R.id.ivCloud;
            ImageView ivCloud = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloud == null) {
                break missingId;
            }
            id = R.id.ivMainSetting;
            ImageView ivMainSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMainSetting == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.ivScanQRCode;
            ImageView ivScanQRCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivScanQRCode == null) {
                break missingId;
            }
            id = R.id.llSearch;
            LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.statusBarSizeView;
            StatusBarSizeView statusBarSizeView = (StatusBarSizeView) ViewBindings.findChildViewById(rootView, id);
            if (statusBarSizeView == null) {
                break missingId;
            }
            id = R.id.tvCloudProgress;
            TextView tvCloudProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCloudProgress == null) {
                break missingId;
            }
            id = R.id.tvListTitle;
            TextView tvListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvListTitle == null) {
                break missingId;
            }
            id = R.id.vpFragment;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DraftProjectBinding((ConstraintLayout) rootView, appBar, cloudLayout, headerLayout,
                    adsLayout, ivCloud, ivMainSetting, ivMore, ivScanQRCode, searchLayout, statusBarSizeView,
                    tvCloudProgress, tvListTitle, viewPager);
        }
        // getResourceName turns the saved id into its resource name for the message; it throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
