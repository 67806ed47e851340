/*
 * Binds the upload_header layout. inflate creates the tree and passes its root to bind, which
 * looks up thirty-one required children by id, one after another, and hands them with the root to
 * the private constructor. The root must be a ConstraintLayout, exposed through getRoot. All
 * references are stored in public final fields, so a bound instance never changes which views it
 * points to. If any id is absent, bind throws, naming the first one, so callers never get a partly
 * bound object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.widget.StatusBarSizeView;
import com.fendevan.common.widget.UploadStatusIcon;

/**
 * Many fields share a type (eleven ImageViews and nine TextViews), so the compiler cannot catch a
 * field handed the wrong view; only the id used for each lookup in bind decides what each field
 * holds.
 */
public final class UploadHeaderBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout to match the cast in bind; getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ConstraintLayout fields that follow are descendants found by id, distinct from
   * rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final FrameLayout overlayLayout;

  /**
   * topGroup and bottomGroup are ConstraintLayout Group helpers. Setting visibility on one applies
   * to the views it references, and those references are defined in the layout, not in this class.
   */
  @NonNull
  public final Group topGroup;

  @NonNull
  public final Group bottomGroup;

  /**
   * Every ImageView from here down to uploadIconView is required; a layout variant that drops any
   * of them makes bind throw.
   */
  @NonNull
  public final ImageView leftIconView;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView crownView;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView uploadIconView;

  /**
   * StatusBarSizeView and UploadStatusIcon are app view classes. The views with these ids must be
   * of those classes or their subclasses, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final StatusBarSizeView statusBarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final UploadStatusIcon uploadStatusIcon;

  /**
   * Reached only from bind once every lookup has succeeded. It stores the arguments as given with
   * no checks, and with eleven ImageView and nine TextView parameters a misordered call would
   * still compile.
   */
  private UploadHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout statusLayout,
      @NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout badgeLayout,
      @NonNull View topDividerView, @NonNull View bottomDividerView,
      @NonNull FrameLayout overlayLayout, @NonNull Group topGroup, @NonNull Group bottomGroup,
      @NonNull ImageView leftIconView, @NonNull ImageView rightIconView,
      @NonNull ImageView thumbnailView, @NonNull ImageView avatarView, @NonNull ImageView crownView,
      @NonNull ImageView lockView, @NonNull ImageView playView, @NonNull ImageView shareView,
      @NonNull ImageView moreView, @NonNull ImageView closeView, @NonNull ImageView uploadIconView,
      @NonNull StatusBarSizeView statusBarView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView durationText,
      @NonNull TextView sizeText, @NonNull TextView progressText, @NonNull TextView speedText,
      @NonNull TextView errorText, @NonNull TextView retryText,
      @NonNull UploadStatusIcon uploadStatusIcon) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.statusLayout = statusLayout;
    this.actionLayout = actionLayout;
    this.badgeLayout = badgeLayout;
    this.topDividerView = topDividerView;
    this.bottomDividerView = bottomDividerView;
    this.overlayLayout = overlayLayout;
    this.topGroup = topGroup;
    this.bottomGroup = bottomGroup;
    this.leftIconView = leftIconView;
    this.rightIconView = rightIconView;
    this.thumbnailView = thumbnailView;
    this.avatarView = avatarView;
    this.crownView = crownView;
    this.lockView = lockView;
    this.playView = playView;
    this.shareView = shareView;
    this.moreView = moreView;
    this.closeView = closeView;
    this.uploadIconView = uploadIconView;
    this.statusBarView = statusBarView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.sizeText = sizeText;
    this.progressText = progressText;
    this.speedText = speedText;
    this.errorText = errorText;
    this.retryText = retryText;
    this.uploadStatusIcon = uploadStatusIcon;
  }

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout through the covariant return
   * that ViewBinding's getRoot allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's own root; passing
    // parent still lets the root's layout params be built for it. A null parent is allowed only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.upload_header, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind throws, the parent keeps the newly added
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, inflated here or elsewhere. Nothing is checked before the first lookup, and
   * findChildViewById searches only below rootView.
   */
  @NonNull
  public static UploadHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookup order decides which id is reported: the block is left at the first failure, so later
    // absent ids are not reported on that call.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.badgeLayout;
      ConstraintLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.topDividerView;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      id = R.id.bottomDividerView;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // A Group is looked up like any other view, and its presence is required even though it only
      // controls other views.
      id = R.id.topGroup;
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.bottomGroup;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.leftIconView;
      ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      id = R.id.rightIconView;
      ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.crownView;
      ImageView crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.lockView;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.playView;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.shareView;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.uploadIconView;
      ImageView uploadIconView = ViewBindings.findChildViewById(rootView, id);
      if (uploadIconView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarSizeView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all thirty-one ids resolved.
      id = R.id.uploadStatusIcon;
      UploadStatusIcon uploadStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatusIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the final check, so a root of another type that holds every
      // child throws ClassCastException here instead of the missing-view error. The arguments are
      // passed in constructor order, one per lookup.
      return new UploadHeaderBinding((ConstraintLayout) rootView, headerLayout, statusLayout,
          actionLayout, badgeLayout, topDividerView, bottomDividerView, overlayLayout, topGroup,
          bottomGroup, leftIconView, rightIconView, thumbnailView, avatarView, crownView, lockView,
          playView, shareView, moreView, closeView, uploadIconView, statusBarView, titleText,
          subtitleText, timeText, durationText, sizeText, progressText, speedText, errorText,
          retryText, uploadStatusIcon);
    }
    // getResourceName maps the id back to its package:type/entry form. For example, if
    // headerLayout is absent, the very first lookup breaks, id stays R.id.headerLayout, no other
    // lookup is tried, and the message ends in id/headerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so it propagates to the caller of bind or inflate. It is thrown once even
    // if several children are absent, and only the first is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
