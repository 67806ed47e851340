/*
 * Binds the ai_fragment_history_preview_item layout: a FrameLayout root holding a PhotoView and a
 * GSY video player. Only the three-argument inflate exists, so callers always pass a parent and an
 * attach flag.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public final class HistoryPreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final NormalGSYVideoPlayer videoPlayer;

  private HistoryPreviewItemBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
      @NonNull NormalGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the item's own FrameLayout; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.ai_fragment_history_preview_item, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first view not found, with photoView checked before videoPlayer.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      NormalGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new HistoryPreviewItemBinding((FrameLayout) rootView, photoView, videoPlayer);
    }
    // The message carries the resource name of the missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
