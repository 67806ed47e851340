/*
 * Gives typed references to the views of the layout template_activity_video_trim_and_crop: a
 * TemplateCropView, an OriginalSliceTrimDecorView, five ImageViews, a SliceTrimFramesRecyclerView,
 * a TextView and a plain View, all under a RelativeLayout root. inflate reads the layout and
 * passes its root to bind. bind resolves ten children by id in order and either builds the binding
 * or throws with the first absent id. The root also fills layoutContainer, so one object sits
 * behind two accessors.
 */
package template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.trim.OriginalSliceTrimDecorView;
import com.fendevan.editorwidget.trim.SliceTrimFramesRecyclerView;
import com.fendevan.template.R;
import com.fendevan.template.ui.trim.TemplateCropView;

public final class VideoTrimCropActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateCropView cropView;

  @NonNull
  public final OriginalSliceTrimDecorView editDecorView;

  @NonNull
  public final ImageView ivNextSlice;

  @NonNull
  public final ImageView ivPreSlice;

  @NonNull
  public final ImageView ivTrimCancel;

  @NonNull
  public final ImageView ivTrimConfirm;

  @NonNull
  public final ImageView ivTrimPlay;

  /**
   * Not a child: bind assigns the root here, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final SliceTrimFramesRecyclerView rvFrames;

  @NonNull
  public final TextView tvSliceIndex;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View vPlayingCursor;

  /**
   * Private; bind calls it once all ten lookups succeeded, so no field is null.
   */
  private VideoTrimCropActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TemplateCropView cropView, @NonNull OriginalSliceTrimDecorView editDecorView,
      @NonNull ImageView ivNextSlice, @NonNull ImageView ivPreSlice,
      @NonNull ImageView ivTrimCancel, @NonNull ImageView ivTrimConfirm,
      @NonNull ImageView ivTrimPlay, @NonNull RelativeLayout layoutContainer,
      @NonNull SliceTrimFramesRecyclerView rvFrames, @NonNull TextView tvSliceIndex,
      @NonNull View vPlayingCursor) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.editDecorView = editDecorView;
    this.ivNextSlice = ivNextSlice;
    this.ivPreSlice = ivPreSlice;
    this.ivTrimCancel = ivTrimCancel;
    this.ivTrimConfirm = ivTrimConfirm;
    this.ivTrimPlay = ivTrimPlay;
    this.layoutContainer = layoutContainer;
    this.rvFrames = rvFrames;
    this.tvSliceIndex = tvSliceIndex;
    this.vPlayingCursor = vPlayingCursor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTrimCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached, and its own layout attributes are not applied
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrimCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; with true, it would
    // return the parent. When a parent is given, it only provides layout params until addView
    // attaches the root.
    View root = inflater.inflate(R.layout.template_activity_video_trim_and_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTrimCropActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id still set to that lookup, so lookups after the first
    // absent view are skipped and only that one is reported.
    missingId: {
      id = R.id.cropView;
      TemplateCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.editDecorView;
      OriginalSliceTrimDecorView editDecorView = ViewBindings.findChildViewById(rootView, id);
      if (editDecorView == null) {
        break missingId;
      }

      id = R.id.ivNextSlice;
      ImageView ivNextSlice = ViewBindings.findChildViewById(rootView, id);
      if (ivNextSlice == null) {
        break missingId;
      }

      id = R.id.ivPreSlice;
      ImageView ivPreSlice = ViewBindings.findChildViewById(rootView, id);
      if (ivPreSlice == null) {
        break missingId;
      }

      id = R.id.ivTrimCancel;
      ImageView ivTrimCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivTrimCancel == null) {
        break missingId;
      }

      id = R.id.ivTrimConfirm;
      ImageView ivTrimConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivTrimConfirm == null) {
        break missingId;
      }

      id = R.id.ivTrimPlay;
      ImageView ivTrimPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTrimPlay == null) {
        break missingId;
      }

      // Placed between lookups. A missing view among the first seven is reported by name, but if
      // those all resolve and the root is not a RelativeLayout, this cast throws a
      // ClassCastException before rvFrames is searched.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.rvFrames;
      SliceTrimFramesRecyclerView rvFrames = ViewBindings.findChildViewById(rootView, id);
      if (rvFrames == null) {
        break missingId;
      }

      id = R.id.tvSliceIndex;
      TextView tvSliceIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSliceIndex == null) {
        break missingId;
      }

      id = R.id.vPlayingCursor;
      View vPlayingCursor = ViewBindings.findChildViewById(rootView, id);
      if (vPlayingCursor == null) {
        break missingId;
      }

      return new VideoTrimCropActivityBinding((RelativeLayout) rootView, cropView, editDecorView,
          ivNextSlice, ivPreSlice, ivTrimCancel, ivTrimConfirm, ivTrimPlay, layoutContainer,
          rvFrames, tvSliceIndex, vPlayingCursor);
    }
    // Example: with the first nine lookups resolved and vPlayingCursor absent, id is
    // R.id.vPlayingCursor, and the NullPointerException message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
