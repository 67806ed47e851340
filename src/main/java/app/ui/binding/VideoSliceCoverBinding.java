/*
 * Collects the nine required views of the activity_dalnorel_cover layout, including an
 * EditorVideoView and a TimelineView, into one holder that cannot change. inflate inflates the
 * layout detached, optionally adds it to the given parent, and hands the root to bind. bind
 * resolves every id in declaration order and constructs the holder only once all nine are found.
 * The R class comes from com.fendevan.common, so the layout and its ids must be defined in that
 * package's resources.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;
import com.fendevan.editorwidget.timeline.TimelineView;
import com.fendevan.videoplayer.EditorVideoView;

/**
 * Typed references to the views in activity_dalnorel_cover. Unlike most bindings here, the root
 * is a RelativeLayout.
 */
public final class VideoSliceCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final EditorVideoView editorVideoView;

  @NonNull
  public final FrameLayout flPlayerGroup;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llBottomOptions;

  @NonNull
  public final TimelineView timelineView;

  /**
   * Typed as plain View, so the layout may declare any view class for vPlayingCursor.
   */
  @NonNull
  public final View vPlayingCursor;

  private VideoSliceCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull EditorVideoView editorVideoView,
      @NonNull FrameLayout flPlayerGroup, @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivReset, @NonNull LinearLayout llBottomOptions,
      @NonNull TimelineView timelineView, @NonNull View vPlayingCursor) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.editorVideoView = editorVideoView;
    this.flPlayerGroup = flPlayerGroup;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivReset = ivReset;
    this.llBottomOptions = llBottomOptions;
    this.timelineView = timelineView;
    this.vPlayingCursor = vPlayingCursor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSliceCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller then adds getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSliceCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so the returned view is the layout's own
    // top view rather than parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_dalnorel_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSliceCoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absence. If both ivReset and timelineView
    // were missing, the block breaks at ivReset and the message names only that id.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.editorVideoView;
      EditorVideoView editorVideoView = ViewBindings.findChildViewById(rootView, id);
      if (editorVideoView == null) {
        break missingId;
      }

      id = R.id.flPlayerGroup;
      FrameLayout flPlayerGroup = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerGroup == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.llBottomOptions;
      LinearLayout llBottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOptions == null) {
        break missingId;
      }

      id = R.id.timelineView;
      TimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.vPlayingCursor;
      View vPlayingCursor = ViewBindings.findChildViewById(rootView, id);
      if (vPlayingCursor == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new VideoSliceCoverBinding((RelativeLayout) rootView, clBottom, editorVideoView,
          flPlayerGroup, ivCancel, ivConfirm, ivReset, llBottomOptions, timelineView,
          vPlayingCursor);
    }
    // id still holds the id of the lookup that failed, and getResourceName formats it as
    // package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
