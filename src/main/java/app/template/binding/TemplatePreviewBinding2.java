/*
 * Binds fragment_template_preview, a ConstraintLayout root holding dividers, a thumbnail card,
 * four ConstraintLayout Groups with their icons and labels, a ProgressButton, an
 * EpoxyRecyclerView, a clip count label and a ChildViewPager. inflate builds the tree, optionally
 * adds it to a parent, and calls bind. bind searches nineteen ids in a fixed order and takes
 * pageThumbnails from the root itself, with no id lookup. The first id not found ends the search
 * with a NullPointerException naming that id, so a built instance has all twenty public fields
 * non-null.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.common.ui.viewpager.ChildViewPager;
import com.fendevan.common.widget.progressbutton.ProgressButton;
import com.fendevan.template.R;

public final class TemplatePreviewBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CardView cvThumbnail;

  /**
   * pageThumbnails refers to the same ConstraintLayout object as rootView, not to a separate
   * child, so changes made through either field act on the same view.
   */
  @NonNull
  public final ConstraintLayout pageThumbnails;

  /**
   * Each Group is a ConstraintLayout helper that applies its visibility and elevation to the views
   * it references in the layout. The group fields are separate from the icons and labels bound
   * below.
   */
  @NonNull
  public final Group groupDelete;

  @NonNull
  public final Group groupPublish;

  @NonNull
  public final Group groupShare;

  @NonNull
  public final Group groupStar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final EpoxyRecyclerView rvMultiPage;

  @NonNull
  public final TextView tvClipCount;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final ChildViewPager vpPageThumbnail;

  private TemplatePreviewBinding2(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull CardView cvThumbnail, @NonNull ConstraintLayout pageThumbnails,
      @NonNull Group groupDelete, @NonNull Group groupPublish, @NonNull Group groupShare,
      @NonNull Group groupStar, @NonNull ImageView ivDelete, @NonNull ImageView ivPublish,
      @NonNull ImageView ivShare, @NonNull ImageView ivStar, @NonNull ImageView ivThumbnail,
      @NonNull ProgressButton progressButton, @NonNull EpoxyRecyclerView rvMultiPage,
      @NonNull TextView tvClipCount, @NonNull TextView tvDelete, @NonNull TextView tvPublish,
      @NonNull TextView tvShare, @NonNull TextView tvStar,
      @NonNull ChildViewPager vpPageThumbnail) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cvThumbnail = cvThumbnail;
    this.pageThumbnails = pageThumbnails;
    this.groupDelete = groupDelete;
    this.groupPublish = groupPublish;
    this.groupShare = groupShare;
    this.groupStar = groupStar;
    this.ivDelete = ivDelete;
    this.ivPublish = ivPublish;
    this.ivShare = ivShare;
    this.ivStar = ivStar;
    this.ivThumbnail = ivThumbnail;
    this.progressButton = progressButton;
    this.rvMultiPage = rvMultiPage;
    this.tvClipCount = tvClipCount;
    this.tvDelete = tvDelete;
    this.tvPublish = tvPublish;
    this.tvShare = tvShare;
    this.tvStar = tvStar;
    this.vpPageThumbnail = vpPageThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs, while parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_template_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePreviewBinding2 bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Each step sets id before searching, so a null result leaves the block with id naming the
    // missing view. For example, if groupShare is absent, bottomDivider, cvThumbnail, groupDelete
    // and groupPublish were found, the later ids are never searched, and the message names
    // groupShare.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cvThumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      // The root layout itself
      ConstraintLayout pageThumbnails = (ConstraintLayout) rootView;

      // The pageThumbnails step above does no search and sets no id, so it can never be the
      // reported missing view. Its cast, however, already throws ClassCastException at that point
      // if the root is not a ConstraintLayout.
      id = R.id.groupDelete;
      Group groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = R.id.groupPublish;
      Group groupPublish = ViewBindings.findChildViewById(rootView, id);
      if (groupPublish == null) {
        break missingId;
      }

      id = R.id.groupShare;
      Group groupShare = ViewBindings.findChildViewById(rootView, id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.groupStar;
      Group groupStar = ViewBindings.findChildViewById(rootView, id);
      if (groupStar == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPublish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.progressButton;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.rvMultiPage;
      EpoxyRecyclerView rvMultiPage = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiPage == null) {
        break missingId;
      }

      id = R.id.tvClipCount;
      TextView tvClipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClipCount == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.vpPageThumbnail;
      ChildViewPager vpPageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (vpPageThumbnail == null) {
        break missingId;
      }

      // rootView is cast again for the root field and passed alongside pageThumbnails, so both
      // fields hold the same object.
      return new TemplatePreviewBinding2((ConstraintLayout) rootView, bottomDivider, cvThumbnail,
          pageThumbnails, groupDelete, groupPublish, groupShare, groupStar, ivDelete, ivPublish,
          ivShare, ivStar, ivThumbnail, progressButton, rvMultiPage, tvClipCount, tvDelete,
          tvPublish, tvShare, tvStar, vpPageThumbnail);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
