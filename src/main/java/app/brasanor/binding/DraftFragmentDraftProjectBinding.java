/*
 * Holds direct references to thirteen child views of the draft_fragment_draft_project layout,
 * among them an AppBarLayout, a ViewPager2 and AdsLayout and StatusBarSizeView widgets. Both
 * inflate overloads funnel into bind, which resolves every child by id and aborts with an
 * exception naming the first absent id. Otherwise bind passes all of them to the private
 * constructor. Callers then read the public final fields or getRoot, and nothing in the binding
 * changes after construction.
 */
package app.brasanor.binding;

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

public final class DraftFragmentDraftProjectBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.app_bar, the only field whose name differs from its id.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clCloud;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Declared as AdsLayout, so bind's lookup for R.id.flAds must find a view of that type. The
   * lookup's generic result is assigned without an explicit check, so a different widget would
   * fail with ClassCastException at that assignment.
   */
  @NonNull
  public final AdsLayout flAds;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivMainSetting;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivScanQRCode;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final StatusBarSizeView statusBarSizeView;

  @NonNull
  public final TextView tvCloudProgress;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Private: the only caller is bind, after every lookup has returned non-null.
   */
  private DraftFragmentDraftProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clCloud,
      @NonNull ConstraintLayout clHeader, @NonNull AdsLayout flAds, @NonNull ImageView ivCloud,
      @NonNull ImageView ivMainSetting, @NonNull ImageView ivMore, @NonNull ImageView ivScanQRCode,
      @NonNull LinearLayout llSearch, @NonNull StatusBarSizeView statusBarSizeView,
      @NonNull TextView tvCloudProgress, @NonNull TextView tvListTitle,
      @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clCloud = clCloud;
    this.clHeader = clHeader;
    this.flAds = flAds;
    this.ivCloud = ivCloud;
    this.ivMainSetting = ivMainSetting;
    this.ivMore = ivMore;
    this.ivScanQRCode = ivScanQRCode;
    this.llSearch = llSearch;
    this.statusBarSizeView = statusBarSizeView;
    this.tvCloudProgress = tvCloudProgress;
    this.tvListTitle = tvListTitle;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftFragmentDraftProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftFragmentDraftProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; with
    // true it would return the parent instead. The parent, if any, is used only for layout params,
    // and addView attaches afterwards.
    View root = inflater.inflate(R.layout.draft_fragment_draft_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftFragmentDraftProjectBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Each step stores the id first and then looks it up, so a break leaves id naming exactly the
    // view that was not found. The order here, app_bar first and vpFragment last, decides which id
    // is reported when several are missing.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clCloud;
      ConstraintLayout clCloud = ViewBindings.findChildViewById(rootView, id);
      if (clCloud == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.flAds;
      AdsLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.ivCloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.ivMainSetting;
      ImageView ivMainSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMainSetting == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivScanQRCode;
      ImageView ivScanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQRCode == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.statusBarSizeView;
      StatusBarSizeView statusBarSizeView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSizeView == null) {
        break missingId;
      }

      id = R.id.tvCloudProgress;
      TextView tvCloudProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudProgress == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.vpFragment;
      ViewPager2 vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast requires the root element to be a
      // ConstraintLayout.
      return new DraftFragmentDraftProjectBinding((ConstraintLayout) rootView, appBar, clCloud,
          clHeader, flAds, ivCloud, ivMainSetting, ivMore, ivScanQRCode, llSearch,
          statusBarSizeView, tvCloudProgress, tvListTitle, vpFragment);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
