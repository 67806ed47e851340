/*
 * Binds the cover-editing screen from activity_editor_cover, giving typed access to nineteen child
 * views. These include layout groups, a video player view, a timeline, a tab indicator, a view
 * flipper, a crop overlay and several icons. inflate builds the tree, optionally attaches it to a
 * parent, and always ends in bind. bind resolves every child by id in a fixed sequence and throws
 * on the first absent one. A binding is built only when all nineteen are present, and its fields
 * never change afterwards. Callers reach the views through these public final fields rather than
 * through findViewById.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;
import com.fendevan.editorwidget.crop.view.OverlayView;
import com.fendevan.editorwidget.timeline.TimelineView;
import com.fendevan.videoplayer.EditorVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class EditorCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Looked up by R.id.clBar, so the field name and the id differ.
   */
  @NonNull
  public final ConstraintLayout bar;

  /**
   * Looked up by R.id.clBottomOption.
   */
  @NonNull
  public final ConstraintLayout bottomOption;

  @NonNull
  public final ConstraintLayout clFrame;

  @NonNull
  public final ConstraintLayout clLibrary;

  /**
   * Found by R.id.clRoot. Because findChildViewById skips the view passed to bind, this is a
   * descendant distinct from the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final EditorVideoView editorVideoView;

  @NonNull
  public final FrameLayout flPlayerGroup;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLibrary;

  @NonNull
  public final ImageView ivRevert;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed as plain View, so only View methods are available without a cast; vPlayingCursor below
   * is typed the same way.
   */
  @NonNull
  public final View playerBackground;

  @NonNull
  public final TimelineView timelineView;

  @NonNull
  public final TextView tvSlide;

  @NonNull
  public final View vPlayingCursor;

  @NonNull
  public final ViewFlipper vfFunctionalViews;

  @NonNull
  public final OverlayView viewOverlay;

  /**
   * Private, so instances come only from bind, directly or via inflate, after every argument has
   * been checked for null.
   */
  private EditorCoverBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bar,
      @NonNull ConstraintLayout bottomOption, @NonNull ConstraintLayout clFrame,
      @NonNull ConstraintLayout clLibrary, @NonNull ConstraintLayout contentRoot,
      @NonNull EditorVideoView editorVideoView, @NonNull FrameLayout flPlayerGroup,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull ImageView ivCover,
      @NonNull ImageView ivLibrary, @NonNull ImageView ivRevert,
      @NonNull MagicIndicator magicIndicator, @NonNull View playerBackground,
      @NonNull TimelineView timelineView, @NonNull TextView tvSlide, @NonNull View vPlayingCursor,
      @NonNull ViewFlipper vfFunctionalViews, @NonNull OverlayView viewOverlay) {
    this.root = root;
    this.bar = bar;
    this.bottomOption = bottomOption;
    this.clFrame = clFrame;
    this.clLibrary = clLibrary;
    this.contentRoot = contentRoot;
    this.editorVideoView = editorVideoView;
    this.flPlayerGroup = flPlayerGroup;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivCover = ivCover;
    this.ivLibrary = ivLibrary;
    this.ivRevert = ivRevert;
    this.magicIndicator = magicIndicator;
    this.playerBackground = playerBackground;
    this.timelineView = timelineView;
    this.tvSlide = tvSlide;
    this.vPlayingCursor = vPlayingCursor;
    this.vfFunctionalViews = vfFunctionalViews;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditorCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, leaving the tree detached and its layout
    // params unset by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout root
    // itself rather than parent.
    View root = inflater.inflate(R.layout.activity_editor_cover, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorCoverBinding bind(@NonNull View rootView) {
    int id;
    // The nineteen lookups run in declaration order from clBar to viewOverlay. The first null
    // stops the search, so only one missing id is ever reported. For example, with both ivCover
    // and timelineView absent, the error names ivCover.
    missingId: {
      id = R.id.clBar;
      ConstraintLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.clBottomOption;
      ConstraintLayout bottomOption = ViewBindings.findChildViewById(rootView, id);
      if (bottomOption == null) {
        break missingId;
      }

      id = R.id.clFrame;
      ConstraintLayout clFrame = ViewBindings.findChildViewById(rootView, id);
      if (clFrame == null) {
        break missingId;
      }

      id = R.id.clLibrary;
      ConstraintLayout clLibrary = ViewBindings.findChildViewById(rootView, id);
      if (clLibrary == null) {
        break missingId;
      }

      // The id is clRoot but the field is contentRoot; renaming one side will not update the
      // other.
      id = R.id.clRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // The lookup is typed as EditorVideoView; if the view under this id has another class, the
      // implicit cast fails with ClassCastException rather than a null result.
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

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLibrary;
      ImageView ivLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivLibrary == null) {
        break missingId;
      }

      id = R.id.ivRevert;
      ImageView ivRevert = ViewBindings.findChildViewById(rootView, id);
      if (ivRevert == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.playerBackground;
      View playerBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerBackground == null) {
        break missingId;
      }

      id = R.id.timelineView;
      TimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.tvSlide;
      TextView tvSlide = ViewBindings.findChildViewById(rootView, id);
      if (tvSlide == null) {
        break missingId;
      }

      id = R.id.vPlayingCursor;
      View vPlayingCursor = ViewBindings.findChildViewById(rootView, id);
      if (vPlayingCursor == null) {
        break missingId;
      }

      id = R.id.vfFunctionalViews;
      ViewFlipper vfFunctionalViews = ViewBindings.findChildViewById(rootView, id);
      if (vfFunctionalViews == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      OverlayView viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter order exactly. Several
      // parameters share a type, for example five ImageView, so a swap would still compile.
      return new EditorCoverBinding((ConstraintLayout) rootView, bar, bottomOption, clFrame,
          clLibrary, contentRoot, editorVideoView, flPlayerGroup, ivCancel, ivConfirm, ivCover,
          ivLibrary, ivRevert, magicIndicator, playerBackground, timelineView, tvSlide,
          vPlayingCursor, vfFunctionalViews, viewOverlay);
    }
    // The message uses getResourceName on the last id assigned, which at this point is the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
