/*
 * Binds the template variant of a download-task row. bind looks up eleven required child views
 * beneath an inflated root: the same nine ids DownloadTaskBinding checks, plus ivUseTemplate and
 * llProjectName. It passes them to the private constructor only when all are present, and a
 * missing view stops the search and raises a NullPointerException naming it. As with
 * DownloadTaskBinding there is no inflate method, so the caller inflates the layout and then calls
 * bind; getRoot returns that root as a ConstraintLayout.
 */
package app.share.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.cloud.R;

public final class DownloadTaskTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView useTemplateIcon;

  /**
   * Looked up under llProjectName but typed as ConstraintLayout; a different view class at that id
   * would fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout projectNameLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * Bound from the rlContent id.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView taskStatus;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private DownloadTaskTemplateBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout contentFrame, @NonNull ImageView cancelIcon,
      @NonNull ImageView coverImage, @NonNull ImageView pauseIcon, @NonNull ImageView startIcon,
      @NonNull ImageView useTemplateIcon, @NonNull ConstraintLayout projectNameLayout,
      @NonNull ProgressBar downloadProgress, @NonNull CardView contentCard,
      @NonNull TextView projectName, @NonNull TextView taskStatus) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.cancelIcon = cancelIcon;
    this.coverImage = coverImage;
    this.pauseIcon = pauseIcon;
    this.startIcon = startIcon;
    this.useTemplateIcon = useTemplateIcon;
    this.projectNameLayout = projectNameLayout;
    this.downloadProgress = downloadProgress;
    this.contentCard = contentCard;
    this.projectName = projectName;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadTaskTemplateBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it names the missing view for the error below.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // These two lookups sit between ivStart and pbDownload, so a layout lacking both reports
      // ivUseTemplate, the earlier of the two.
      id = R.id.ivUseTemplate;
      ImageView useTemplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (useTemplateIcon == null) {
        break missingId;
      }

      id = R.id.llProjectName;
      ConstraintLayout projectNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectNameLayout == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.rlContent;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.tvTaskStatus;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeed; the root must itself be a ConstraintLayout for
      // the cast to pass.
      return new DownloadTaskTemplateBinding((ConstraintLayout) rootView, contentFrame, cancelIcon,
          coverImage, pauseIcon, startIcon, useTemplateIcon, projectNameLayout, downloadProgress,
          contentCard, projectName, taskStatus);
    }
    // getResourceName gives the package:id/name string, so the exception names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
