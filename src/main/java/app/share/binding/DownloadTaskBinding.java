/*
 * Binds a download-task row that is already inflated. bind looks up nine required child views by
 * id beneath the given root and, if all exist, hands them with the root to the private
 * constructor, so every field is final and non-null once an instance exists. There is no inflate
 * method, so the caller supplies the view; getRoot returns that same root, typed as
 * ConstraintLayout.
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

public final class DownloadTaskBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which fixes its type to
   * ConstraintLayout.
   */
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
  public final ProgressBar downloadProgress;

  /**
   * Bound from the rlContent id, not from an id named after the field.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView taskStatus;

  /**
   * Only bind calls this, after it has checked every view, so the non-null annotations hold for
   * each argument.
   */
  private DownloadTaskBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout contentFrame,
      @NonNull ImageView cancelIcon, @NonNull ImageView coverImage, @NonNull ImageView pauseIcon,
      @NonNull ImageView startIcon, @NonNull ProgressBar downloadProgress,
      @NonNull CardView contentCard, @NonNull TextView projectName, @NonNull TextView taskStatus) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.cancelIcon = cancelIcon;
    this.coverImage = coverImage;
    this.pauseIcon = pauseIcon;
    this.startIcon = startIcon;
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
  public static DownloadTaskBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was
    // missing, which the error message below relies on.
    int id;
    // Lookups run in this fixed order and the first null leaves the block at once, so only the
    // first missing id is reported even when several are absent.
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

      // The cast needs the root itself to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown here, after all lookups have succeeded.
      return new DownloadTaskBinding((ConstraintLayout) rootView, contentFrame, cancelIcon,
          coverImage, pauseIcon, startIcon, downloadProgress, contentCard, projectName, taskStatus);
    }
    // Turns the numeric id into its full resource name; for example, if ivPause is missing the
    // message ends with the package:id/ivPause form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
