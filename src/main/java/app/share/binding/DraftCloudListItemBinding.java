/*
 * Builds the typed holder for the draft_cloud_list_item_list layout, whose root is a LinearLayout.
 * inflate creates the tree and passes it to bind. bind resolves eight required children in order
 * and fails on the first one it cannot find. Compared with the grid item binding, this one adds
 * tvCreatedTime and ivRetry and has no ivIcon, so code that is shared between the two holders can
 * only use the views common to both.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.cloud.R;

/**
 * View binding for draft_cloud_list_item_list (DraftCloudListItem): a cloud project's row with cover, name,
 * time and download frame.
 */
public final class DraftCloudListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDraftName;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ProgressBar pbDownloading;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivMore;

  private DraftCloudListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvDraftName, @NonNull TextView tvCreatedTime, @NonNull FrameLayout flDownload, @NonNull ImageView ivDownload, @NonNull ProgressBar pbDownloading, @NonNull ImageView ivRetry, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDraftName = tvDraftName;
    this.tvCreatedTime = tvCreatedTime;
    this.flDownload = flDownload;
    this.ivDownload = ivDownload;
    this.pbDownloading = pbDownloading;
    this.ivRetry = ivRetry;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftCloudListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params during inflation. Adding the view is a
    // separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.draft_cloud_list_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftCloudListItemBinding bind(@NonNull View rootView) {
    // The last id assigned is the one reported on failure. For example, if both tvCreatedTime and
    // ivRetry are missing, only tvCreatedTime is reported, because it is looked up first.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvDraftName;
      TextView tvDraftName = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftName == null) {
        break missingId;
      }

      id = R.id.tvCreatedTime;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.flDownload;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.pbDownloading;
      ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloading == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DraftCloudListItemBinding((LinearLayout) rootView, ivCover, tvDraftName, tvCreatedTime, flDownload, ivDownload, pbDownloading, ivRetry, ivMore);
    }
    // Builds the NullPointerException message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
