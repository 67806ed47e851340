/*
 * Binds the fill-edit screen layout, rooted in a ConstraintLayout, to thirty-four public fields:
 * containers, seek bars, text and image views, ConstraintLayout groups, two recycler views, a view
 * flipper, a video view, a custom panel and a nested SubtitleInputPanelBinding. Callers either
 * inflate the layout resource, which then calls bind on the new root, or call bind on an existing
 * root. bind looks up every child by id in field declaration order and builds the holder only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.template.R;
import com.fendevan.template.ui.filledit.widget.TemplateFillEditPanel;
import com.fendevan.videoplayer.EditorVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TemplateFillEditBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed through getRoot. Every view field below is a
   * descendant of it, never the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFullScreenController;

  @NonNull
  public final ConstraintLayout clPlayerController;

  /**
   * Found beneath the root by id, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divisionBottomPlayerController;

  @NonNull
  public final View divisionTopPlayerController;

  @NonNull
  public final EditorVideoView editorVideoView;

  @NonNull
  public final FrameLayout flPlayerGroup;

  /**
   * Typed as ConstraintLayout, so the layout must declare a ConstraintLayout or subclass under
   * this id. A view of another type makes bind throw ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout flRVContent;

  @NonNull
  public final FrameLayout flStyleContent;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to the views it references
   * in the layout, not to a container of its own.
   */
  @NonNull
  public final Group groupClearFullScreen;

  @NonNull
  public final Group groupSetupFullScreen;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivFullScreenBack;

  @NonNull
  public final ImageView ivFullScreenClear;

  @NonNull
  public final ImageView ivFullScreenPlayState;

  @NonNull
  public final ImageView ivImageFullScreen;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSetupFullScreen;

  /**
   * A nested binding rather than a view. Its views, including the panel root, are reached through
   * this object's fields and its getRoot.
   */
  @NonNull
  public final SubtitleInputPanelBinding layoutSubtitleInputMenu;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlSubtitleInput;

  /**
   * The two recycler views share a type, so bind would not catch their ids being swapped in the
   * layout; only the id decides which field gets which view.
   */
  @NonNull
  public final EpoxyRecyclerView rvSlice;

  @NonNull
  public final EpoxyRecyclerView rvTexts;

  /**
   * This seek bar, the progress and total-time text views and the play-state images each have a
   * normal copy and a FullScreen-named copy. These are separate view objects, so setting one does
   * not change the other.
   */
  @NonNull
  public final SeekBar sbFullScreenProgress;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final Group topViews;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvFullScreenCurrentProgress;

  @NonNull
  public final TextView tvFullScreenTotalTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final ViewFlipper vfFootage;

  @NonNull
  public final TemplateFillEditPanel videoTexturePanel;

  /**
   * Only bind calls this constructor, so each argument has already passed its null check. The
   * constructor stores the references without checking them again.
   */
  private TemplateFillEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFullScreenController, @NonNull ConstraintLayout clPlayerController,
      @NonNull ConstraintLayout clRoot, @NonNull View divisionBottomPlayerController,
      @NonNull View divisionTopPlayerController, @NonNull EditorVideoView editorVideoView,
      @NonNull FrameLayout flPlayerGroup, @NonNull ConstraintLayout flRVContent,
      @NonNull FrameLayout flStyleContent, @NonNull Group groupClearFullScreen,
      @NonNull Group groupSetupFullScreen, @NonNull ImageView ivClose, @NonNull ImageView ivExport,
      @NonNull ImageView ivFullScreenBack, @NonNull ImageView ivFullScreenClear,
      @NonNull ImageView ivFullScreenPlayState, @NonNull ImageView ivImageFullScreen,
      @NonNull ImageView ivPlayState, @NonNull ImageView ivSave,
      @NonNull ImageView ivSetupFullScreen, @NonNull SubtitleInputPanelBinding layoutSubtitleInputMenu,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlSubtitleInput,
      @NonNull EpoxyRecyclerView rvSlice, @NonNull EpoxyRecyclerView rvTexts,
      @NonNull SeekBar sbFullScreenProgress, @NonNull SeekBar sbProgress, @NonNull Group topViews,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvFullScreenCurrentProgress,
      @NonNull TextView tvFullScreenTotalTime, @NonNull TextView tvTotalTime,
      @NonNull ViewFlipper vfFootage, @NonNull TemplateFillEditPanel videoTexturePanel) {
    this.rootView = rootView;
    this.clFullScreenController = clFullScreenController;
    this.clPlayerController = clPlayerController;
    this.clRoot = clRoot;
    this.divisionBottomPlayerController = divisionBottomPlayerController;
    this.divisionTopPlayerController = divisionTopPlayerController;
    this.editorVideoView = editorVideoView;
    this.flPlayerGroup = flPlayerGroup;
    this.flRVContent = flRVContent;
    this.flStyleContent = flStyleContent;
    this.groupClearFullScreen = groupClearFullScreen;
    this.groupSetupFullScreen = groupSetupFullScreen;
    this.ivClose = ivClose;
    this.ivExport = ivExport;
    this.ivFullScreenBack = ivFullScreenBack;
    this.ivFullScreenClear = ivFullScreenClear;
    this.ivFullScreenPlayState = ivFullScreenPlayState;
    this.ivImageFullScreen = ivImageFullScreen;
    this.ivPlayState = ivPlayState;
    this.ivSave = ivSave;
    this.ivSetupFullScreen = ivSetupFullScreen;
    this.layoutSubtitleInputMenu = layoutSubtitleInputMenu;
    this.magicIndicator = magicIndicator;
    this.rlSubtitleInput = rlSubtitleInput;
    this.rvSlice = rvSlice;
    this.rvTexts = rvTexts;
    this.sbFullScreenProgress = sbFullScreenProgress;
    this.sbProgress = sbProgress;
    this.topViews = topViews;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvFullScreenCurrentProgress = tvFullScreenCurrentProgress;
    this.tvFullScreenTotalTime = tvFullScreenTotalTime;
    this.tvTotalTime = tvTotalTime;
    this.vfFootage = vfFootage;
    this.videoTexturePanel = videoTexturePanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout params from a
   * parent until a caller adds it to one.
   */
  @NonNull
  public static TemplateFillEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because the root is then added to
   * it.
   */
  @NonNull
  public static TemplateFillEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets parent supply layout params during
    // inflation. The binding still gets the inflated root itself, not the parent that inflate
    // would return when attaching.
    View root = inflater.inflate(R.layout.template_activity_fill_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is missing from the inflated layout, bind throws, so this method never
    // returns a partial binding.
    return bind(root);
  }

  /**
   * Each lookup searches only below rootView: it visits the direct children in order, returns the
   * first match, or returns null when the id is absent. The root must be a ConstraintLayout, or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static TemplateFillEditBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labeled block with id left at the view just sought. For
    // example, if all lookups through ivSave succeed but ivSetupFullScreen is absent, the message
    // names ivSetupFullScreen and no later lookup runs.
    missingId: {
      id = R.id.clFullScreenController;
      ConstraintLayout clFullScreenController = ViewBindings.findChildViewById(rootView, id);
      if (clFullScreenController == null) {
        break missingId;
      }

      id = R.id.clPlayerController;
      ConstraintLayout clPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerController == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.divisionBottomPlayerController;
      View divisionBottomPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (divisionBottomPlayerController == null) {
        break missingId;
      }

      id = R.id.divisionTopPlayerController;
      View divisionTopPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (divisionTopPlayerController == null) {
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

      id = R.id.flRVContent;
      ConstraintLayout flRVContent = ViewBindings.findChildViewById(rootView, id);
      if (flRVContent == null) {
        break missingId;
      }

      id = R.id.flStyleContent;
      FrameLayout flStyleContent = ViewBindings.findChildViewById(rootView, id);
      if (flStyleContent == null) {
        break missingId;
      }

      id = R.id.groupClearFullScreen;
      Group groupClearFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (groupClearFullScreen == null) {
        break missingId;
      }

      id = R.id.groupSetupFullScreen;
      Group groupSetupFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (groupSetupFullScreen == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivExport;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.ivFullScreenBack;
      ImageView ivFullScreenBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenBack == null) {
        break missingId;
      }

      id = R.id.ivFullScreenClear;
      ImageView ivFullScreenClear = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenClear == null) {
        break missingId;
      }

      id = R.id.ivFullScreenPlayState;
      ImageView ivFullScreenPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenPlayState == null) {
        break missingId;
      }

      id = R.id.ivImageFullScreen;
      ImageView ivImageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFullScreen == null) {
        break missingId;
      }

      id = R.id.ivPlayState;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivSetupFullScreen;
      ImageView ivSetupFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupFullScreen == null) {
        break missingId;
      }

      // The included panel is found by this id and then bound on its own, so its root must be the
      // FrameLayout that SubtitleInputPanelBinding expects.
      id = R.id.layout_subtitle_input_menu;
      // Looked up as a plain View because only the panel's root is needed here. Its type is
      // checked by the cast inside SubtitleInputPanelBinding.bind.
      View layoutSubtitleInputMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitleInputMenu == null) {
        break missingId;
      }
      // If a child inside the panel is missing, the nested bind throws its own
      // NullPointerException naming that child. That exception leaves this method directly,
      // skipping the labeled block, and id is not updated.
      SubtitleInputPanelBinding binding_layoutSubtitleInputMenu = SubtitleInputPanelBinding.bind(layoutSubtitleInputMenu);

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rlSubtitleInput;
      RelativeLayout rlSubtitleInput = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitleInput == null) {
        break missingId;
      }

      id = R.id.rvSlice;
      EpoxyRecyclerView rvSlice = ViewBindings.findChildViewById(rootView, id);
      if (rvSlice == null) {
        break missingId;
      }

      id = R.id.rvTexts;
      EpoxyRecyclerView rvTexts = ViewBindings.findChildViewById(rootView, id);
      if (rvTexts == null) {
        break missingId;
      }

      id = R.id.sbFullScreenProgress;
      SeekBar sbFullScreenProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbFullScreenProgress == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      // A third Group, looked up like any other view, so a missing group also stops bind.
      id = R.id.topViews;
      Group topViews = ViewBindings.findChildViewById(rootView, id);
      if (topViews == null) {
        break missingId;
      }

      id = R.id.tvCurrentProgress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tvFullScreenCurrentProgress;
      TextView tvFullScreenCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreenCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tvFullScreenTotalTime;
      TextView tvFullScreenTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreenTotalTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.vfFootage;
      ViewFlipper vfFootage = ViewBindings.findChildViewById(rootView, id);
      if (vfFootage == null) {
        break missingId;
      }

      id = R.id.videoTexturePanel;
      TemplateFillEditPanel videoTexturePanel = ViewBindings.findChildViewById(rootView, id);
      if (videoTexturePanel == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups found their views. The argument order must match
      // the constructor's parameter order, which follows the field declarations.
      return new TemplateFillEditBinding((ConstraintLayout) rootView, clFullScreenController,
          clPlayerController, clRoot, divisionBottomPlayerController, divisionTopPlayerController,
          editorVideoView, flPlayerGroup, flRVContent, flStyleContent, groupClearFullScreen,
          groupSetupFullScreen, ivClose, ivExport, ivFullScreenBack, ivFullScreenClear,
          ivFullScreenPlayState, ivImageFullScreen, ivPlayState, ivSave, ivSetupFullScreen,
          binding_layoutSubtitleInputMenu, magicIndicator, rlSubtitleInput, rvSlice, rvTexts,
          sbFullScreenProgress, sbProgress, topViews, tvCurrentProgress,
          tvFullScreenCurrentProgress, tvFullScreenTotalTime, tvTotalTime, vfFootage,
          videoTexturePanel);
    }
    // getResourceName expands the stored numeric id into its full resource name, which is what
    // callers see in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
