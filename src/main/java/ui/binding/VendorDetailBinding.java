/*
 * Inflates or binds a LinearLayout-rooted layout and exposes thirty-three required descendants.
 * These include views of library and custom classes: AIVendorRatingsView, DownloadButton,
 * BaseRatingBar, EpoxyRecyclerView and CircleImageView. Both inflate overloads finish in bind,
 * which finds each descendant by id in a fixed alphabetical order and builds the binding only once
 * every lookup returns a view. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that id, so no instance exists with a missing view. Every field is
 * final and set once in the private constructor, so callers read them directly without null
 * checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;
import com.fendevan.ai.ui.market.AIVendorRatingsView;
import com.fendevan.ai.ui.widget.DownloadButton;
import com.willy.ratingbar.BaseRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * <p>The binding class for the R.layout.ai_activity_vendor_detail layout file.
 */
public final class VendorDetailBinding implements ViewBinding {

  /**
   * This field is kept apart from the public fields and returned by getRoot. It is the very view
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The field is typed as a custom view. findChildViewById hands back whatever view carries this
   * id, so a view of another class under that id fails with ClassCastException at the assignment
   * in bind, not with the missing-id NullPointerException.
   */
  @NonNull
  public final AIVendorRatingsView aiVendorRatings;

  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clVendorData;

  @NonNull
  public final DownloadButton dbInstallStatus;

  /**
   * Declared as a plain View, so the lookup accepts a view of any class under this id; only its
   * absence can make bind fail.
   */
  @NonNull
  public final View descriptionBottomDivider;

  @NonNull
  public final FrameLayout flVendor;

  @NonNull
  public final View informationDivider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as CircleImageView rather than ImageView. The view under this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVendor;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final View modelListBottomDivider;

  /**
   * The view with this id must be a BaseRatingBar or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final View ratingBottomDivider;

  @NonNull
  public final View ratingTopDivider;

  /**
   * This binding only locates the EpoxyRecyclerView; nothing in this class sets its models or
   * adapter.
   */
  @NonNull
  public final EpoxyRecyclerView rvModelList;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvInformationTitle;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvSetupStatus;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final TextView tvUsageCount;

  @NonNull
  public final TextView tvUseLimit;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVendorDescription;

  @NonNull
  public final TextView tvVendorName;

  @NonNull
  public final TextView tvVendorSubTitle;

  @NonNull
  public final View userInfoTopDivider;

  /**
   * Takes thirty-four views, the root first, in the same order bind finds them. Many parameters
   * share a type, such as the TextViews and the plain View dividers. Reordering arguments of the
   * same type would still compile but would store views in the wrong fields.
   */
  private VendorDetailBinding(
      @NonNull LinearLayout rootView,
      @NonNull AIVendorRatingsView aiVendorRatings,
      @NonNull ConstraintLayout clInformation,
      @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout clVendorData,
      @NonNull DownloadButton dbInstallStatus,
      @NonNull View descriptionBottomDivider,
      @NonNull FrameLayout flVendor,
      @NonNull View informationDivider,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivMore,
      @NonNull ImageView ivShare,
      @NonNull CircleImageView ivUserAvatar,
      @NonNull ImageView ivVendor,
      @NonNull LinearLayout llButton,
      @NonNull View modelListBottomDivider,
      @NonNull BaseRatingBar ratingBar,
      @NonNull View ratingBottomDivider,
      @NonNull View ratingTopDivider,
      @NonNull EpoxyRecyclerView rvModelList,
      @NonNull TextView tvInformation,
      @NonNull TextView tvInformationTitle,
      @NonNull TextView tvRatingCount,
      @NonNull TextView tvSetupStatus,
      @NonNull TextView tvUsage,
      @NonNull TextView tvUsageCount,
      @NonNull TextView tvUseLimit,
      @NonNull TextView tvUser,
      @NonNull TextView tvUserCount,
      @NonNull TextView tvUserName,
      @NonNull TextView tvVendorDescription,
      @NonNull TextView tvVendorName,
      @NonNull TextView tvVendorSubTitle,
      @NonNull View userInfoTopDivider
  ) {
    this.root = rootView;
    this.aiVendorRatings = aiVendorRatings;
    this.clInformation = clInformation;
    this.clUserInfo = clUserInfo;
    this.clVendorData = clVendorData;
    this.dbInstallStatus = dbInstallStatus;
    this.descriptionBottomDivider = descriptionBottomDivider;
    this.flVendor = flVendor;
    this.informationDivider = informationDivider;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVendor = ivVendor;
    this.llButton = llButton;
    this.modelListBottomDivider = modelListBottomDivider;
    this.ratingBar = ratingBar;
    this.ratingBottomDivider = ratingBottomDivider;
    this.ratingTopDivider = ratingTopDivider;
    this.rvModelList = rvModelList;
    this.tvInformation = tvInformation;
    this.tvInformationTitle = tvInformationTitle;
    this.tvRatingCount = tvRatingCount;
    this.tvSetupStatus = tvSetupStatus;
    this.tvUsage = tvUsage;
    this.tvUsageCount = tvUsageCount;
    this.tvUseLimit = tvUseLimit;
    this.tvUser = tvUser;
    this.tvUserCount = tvUserCount;
    this.tvUserName = tvUserName;
    this.tvVendorDescription = tvVendorDescription;
    this.tvVendorName = tvVendorName;
    this.tvVendorSubTitle = tvVendorSubTitle;
    this.userInfoTopDivider = userInfoTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the inflated root gets no LayoutParams from a container and is
   * left unattached.
   */
  @NonNull
  public static VendorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout
    // root itself, which bind must receive, instead of the parent. The parent, when given, still
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.ai_activity_vendor_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is handed the freshly inflated root, so any missing id surfaces right after inflation,
    // before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static VendorDetailBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so the value left after a break is the first id
    // in the sequence whose lookup returned null.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, which is alphabetical by field name.
      // When several views are absent, only the earliest in that order is reported.
      id = R.id.aiVendorRatings;
      AIVendorRatingsView aiVendorRatings = ViewBindings.findChildViewById(rootView, id);
      if (aiVendorRatings == null) {
        break missingId;
      }

      id = R.id.clInformation;
      ConstraintLayout clInformation = ViewBindings.findChildViewById(rootView, id);
      if (clInformation == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.clVendorData;
      ConstraintLayout clVendorData = ViewBindings.findChildViewById(rootView, id);
      if (clVendorData == null) {
        break missingId;
      }

      id = R.id.dbInstallStatus;
      // If a view with this id exists but is not a DownloadButton, the assignment throws
      // ClassCastException instead of reaching the missing-id path.
      DownloadButton dbInstallStatus = ViewBindings.findChildViewById(rootView, id);
      if (dbInstallStatus == null) {
        break missingId;
      }

      id = R.id.descriptionBottomDivider;
      View descriptionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottomDivider == null) {
        break missingId;
      }

      id = R.id.flVendor;
      FrameLayout flVendor = ViewBindings.findChildViewById(rootView, id);
      if (flVendor == null) {
        break missingId;
      }

      id = R.id.informationDivider;
      View informationDivider = ViewBindings.findChildViewById(rootView, id);
      if (informationDivider == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivVendor;
      ImageView ivVendor = ViewBindings.findChildViewById(rootView, id);
      if (ivVendor == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.modelListBottomDivider;
      View modelListBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (modelListBottomDivider == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBottomDivider;
      View ratingBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingBottomDivider == null) {
        break missingId;
      }

      id = R.id.ratingTopDivider;
      View ratingTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingTopDivider == null) {
        break missingId;
      }

      // Worked case: if both rvModelList and tvUserName were absent, this check breaks first. The
      // exception then reads "Missing required view with ID: " followed by the full resource name
      // of rvModelList.
      id = R.id.rvModelList;
      EpoxyRecyclerView rvModelList = ViewBindings.findChildViewById(rootView, id);
      if (rvModelList == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tvInformationTitle;
      TextView tvInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvSetupStatus;
      TextView tvSetupStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupStatus == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.tvUsageCount;
      TextView tvUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageCount == null) {
        break missingId;
      }

      id = R.id.tvUseLimit;
      TextView tvUseLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvUseLimit == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tvUserCount;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVendorDescription;
      TextView tvVendorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorDescription == null) {
        break missingId;
      }

      id = R.id.tvVendorName;
      TextView tvVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorName == null) {
        break missingId;
      }

      id = R.id.tvVendorSubTitle;
      TextView tvVendorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorSubTitle == null) {
        break missingId;
      }

      id = R.id.userInfoTopDivider;
      View userInfoTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopDivider == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned views. The root cast is deferred to here, so a
      // root that is not a LinearLayout passes every lookup and then fails with
      // ClassCastException.
      return new VendorDetailBinding((LinearLayout) rootView, aiVendorRatings, clInformation,
          clUserInfo, clVendorData, dbInstallStatus, descriptionBottomDivider, flVendor,
          informationDivider, ivBack, ivMore, ivShare, ivUserAvatar, ivVendor, llButton,
          modelListBottomDivider, ratingBar, ratingBottomDivider, ratingTopDivider, rvModelList,
          tvInformation, tvInformationTitle, tvRatingCount, tvSetupStatus, tvUsage, tvUsageCount,
          tvUseLimit, tvUser, tvUserCount, tvUserName, tvVendorDescription, tvVendorName,
          tvVendorSubTitle, userInfoTopDivider);
    }
    // getResourceName turns the stored integer id into its package-qualified name, so the message
    // identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
