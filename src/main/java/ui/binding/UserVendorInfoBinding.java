/*
 * Binds an existing info view tree holding a user avatar and vendor icon, a download progress bar
 * and a rating bar. It also holds an Epoxy list, five text views and a nested userInfo layout.
 * There is no inflate method, so callers pass the tree to bind. bind checks eleven ids in field
 * order. The container field is not looked up; it is the root itself.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;
import com.willy.ratingbar.BaseRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserVendorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final CircleImageView ivVendor;

  @NonNull
  public final ProgressBar pbDownloading;

  @NonNull
  public final BaseRatingBar ratingBar;

  /**
   * container refers to the same object as rootView, so container and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvInstallStatus;

  @NonNull
  public final TextView tvReviewersCount;

  @NonNull
  public final TextView tvUseLimit;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVendorName;

  @NonNull
  public final ConstraintLayout userInfo;

  private UserVendorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserAvatar, @NonNull CircleImageView ivVendor,
      @NonNull ProgressBar pbDownloading, @NonNull BaseRatingBar ratingBar,
      @NonNull ConstraintLayout container, @NonNull EpoxyRecyclerView rvList,
      @NonNull TextView tvInstallStatus, @NonNull TextView tvReviewersCount,
      @NonNull TextView tvUseLimit, @NonNull TextView tvUserName, @NonNull TextView tvVendorName,
      @NonNull ConstraintLayout userInfo) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVendor = ivVendor;
    this.pbDownloading = pbDownloading;
    this.ratingBar = ratingBar;
    this.container = container;
    this.rvList = rvList;
    this.tvInstallStatus = tvInstallStatus;
    this.tvReviewersCount = tvReviewersCount;
    this.tvUseLimit = tvUseLimit;
    this.tvUserName = tvUserName;
    this.tvVendorName = tvVendorName;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVendorInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches below rootView and never matches the root itself. That is why the
      // root view is bound through a cast instead of an id.
      id = R.id.ivUserAvatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivVendor;
      CircleImageView ivVendor = ViewBindings.findChildViewById(rootView, id);
      if (ivVendor == null) {
        break missingId;
      }

      id = R.id.pbDownloading;
      ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloading == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // container is the root cast to ConstraintLayout, and the cast happens partway through the
      // lookups. A ViewGroup root of another type throws ClassCastException after the four views
      // above are found, before rvList is checked and without the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvInstallStatus;
      TextView tvInstallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallStatus == null) {
        break missingId;
      }

      id = R.id.tvReviewersCount;
      TextView tvReviewersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewersCount == null) {
        break missingId;
      }

      // Take the case where everything up to tvReviewersCount exists but tvUseLimit does not. Then
      // id is R.id.tvUseLimit at the break, and the error names it, not tvUserName or tvVendorName
      // even if those are missing too.
      id = R.id.tvUseLimit;
      TextView tvUseLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvUseLimit == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVendorName;
      TextView tvVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorName == null) {
        break missingId;
      }

      // userInfo is a separate ConstraintLayout found below the root, distinct from container.
      id = R.id.userInfo;
      ConstraintLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field. This cannot fail here, because the same
      // cast already succeeded for container.
      return new UserVendorInfoBinding((ConstraintLayout) rootView, ivUserAvatar, ivVendor,
          pbDownloading, ratingBar, container, rvList, tvInstallStatus, tvReviewersCount,
          tvUseLimit, tvUserName, tvVendorName, userInfo);
    }
    // Only reached through a break, so id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
