/*
 * Binds the share-project download screen inflated from fragment_share_project_download. Either
 * inflate overload loads that layout and passes the result to bind, which can also be called
 * directly on a view the caller inflated. bind fetches eleven required children by id, in the same
 * order as the fields are declared, and stops at the first absent one with a NullPointerException
 * carrying its resource name. Only when all are found does it build the instance, whose final
 * fields then keep those views for its lifetime.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.cloud.R;
import com.fendevan.common.widget.progressbutton.ProgressButton;

public final class ShareProjectDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * ProgressButton is a view class from the common widget package, so the view at the
   * progressButton id must be of that class or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvClipCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvGoToEdit;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Called only from bind once every lookup has returned a view, so none of the arguments can be
   * null.
   */
  private ShareProjectDownloadBinding(@NonNull ConstraintLayout root, @NonNull CardView cvThumbnail,
      @NonNull ImageView ivAuthorAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivThumbnail,
      @NonNull ProgressButton progressButton, @NonNull TextView tvAuthorName,
      @NonNull TextView tvClipCount, @NonNull TextView tvDownload, @NonNull TextView tvGoToEdit,
      @NonNull TextView tvIgnore, @NonNull TextView tvProjectName) {
    this.root = root;
    this.cvThumbnail = cvThumbnail;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivClose = ivClose;
    this.ivThumbnail = ivThumbnail;
    this.progressButton = progressButton;
    this.tvAuthorName = tvAuthorName;
    this.tvClipCount = tvClipCount;
    this.tvDownload = tvDownload;
    this.tvGoToEdit = tvGoToEdit;
    this.tvIgnore = tvIgnore;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root's layout parameters from the XML are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static ShareProjectDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareProjectDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, so a null parent with
    // attachToParent true fails with a NullPointerException at that call.
    View root = inflater.inflate(R.layout.fragment_share_project_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareProjectDownloadBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that, after a break, it identifies the view that
    // was not found.
    int id;
    // Example: a layout that has every view but tvGoToEdit passes the first eight checks, breaks
    // at the ninth, and the message ends with the package:id/tvGoToEdit name.
    missingId: {
      id = R.id.cvThumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.ivAuthorAvatar;
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvClipCount;
      TextView tvClipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClipCount == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvGoToEdit;
      TextView tvGoToEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToEdit == null) {
        break missingId;
      }

      id = R.id.tvIgnore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven views are found, so a
      // wrong root class surfaces as a ClassCastException rather than the missing-view message.
      return new ShareProjectDownloadBinding((ConstraintLayout) rootView, cvThumbnail,
          ivAuthorAvatar, ivClose, ivThumbnail, progressButton, tvAuthorName, tvClipCount,
          tvDownload, tvGoToEdit, tvIgnore, tvProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
