/*
 * Gives typed access to the twenty-three required views of the cutout stroke layout, among them a
 * color chooser, a video view, three seek bars with label and value text views, and two constraint
 * groups. Both inflate overloads end in bind, which looks each view up by ID under the root and
 * only then builds the instance through the private constructor. Lookup stops at the first ID with
 * no matching view and throws, naming that ID, so a caller gets either a fully populated binding
 * or none. The root must be a ConstraintLayout, since bind casts to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.common.R;
import com.fendevan.common.widget.InterceptTouchConstraintLayout;
import com.fendevan.editorwidget.color.ColorChooseView;
import com.fendevan.videoplayer.EditorVideoView;

/**
 * Implementing ViewBinding lets code that only knows the interface fetch the top-level view
 * through getRoot.
 */
public final class FragmentRemoveBgCutoutStrokeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind is generic and infers this field's type, so a view of an unrelated class
   * under this ID fails with ClassCastException at that assignment rather than returning null.
   */
  @NonNull
  public final ColorChooseView ccvStrokeColorPanel;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final InterceptTouchConstraintLayout clTypeParam;

  @NonNull
  public final EditorVideoView editorVideoView;

  @NonNull
  public final FrameLayout flPlayerGroup;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so those views show or hide together.
   */
  @NonNull
  public final Group groupStrokeDistance;

  /**
   * Because a group reapplies its own visibility to its referenced views, changing one of those
   * views directly can be undone at the next layout pass.
   */
  @NonNull
  public final Group groupStrokeSize;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivStrokeConfirm;

  @NonNull
  public final ImageView ivToggleBackgroundColor;

  @NonNull
  public final ConstraintLayout llBackgroundOption;

  @NonNull
  public final EpoxyRecyclerView rvStrokeType;

  /**
   * The three seek bars report integer progress within their own min and max; this class does not
   * link any of them to the text views that display values, so keeping those in step is left to
   * the caller.
   */
  @NonNull
  public final SeekBar sbStrokeDistance;

  @NonNull
  public final SeekBar sbStrokeOpacity;

  @NonNull
  public final SeekBar sbStrokeSize;

  @NonNull
  public final TextView tvStrokeDistanceLabel;

  @NonNull
  public final TextView tvStrokeDistanceValue;

  @NonNull
  public final TextView tvStrokeOpacityLabel;

  @NonNull
  public final TextView tvStrokeOpacityValue;

  @NonNull
  public final TextView tvStrokeSizeLabel;

  @NonNull
  public final TextView tvStrokeSizeValue;

  @NonNull
  public final TextView tvStrokeTitle;

  @NonNull
  public final View viewDivision;

  /**
   * The order of parameters must match the call at the end of bind exactly, since many share a
   * type and a swapped pair would still compile.
   */
  private FragmentRemoveBgCutoutStrokeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorChooseView ccvStrokeColorPanel, @NonNull ConstraintLayout clBottomAction,
      @NonNull InterceptTouchConstraintLayout clTypeParam, @NonNull EditorVideoView editorVideoView,
      @NonNull FrameLayout flPlayerGroup, @NonNull Group groupStrokeDistance,
      @NonNull Group groupStrokeSize, @NonNull ImageView ivPreview,
      @NonNull ImageView ivStrokeConfirm, @NonNull ImageView ivToggleBackgroundColor,
      @NonNull ConstraintLayout llBackgroundOption, @NonNull EpoxyRecyclerView rvStrokeType,
      @NonNull SeekBar sbStrokeDistance, @NonNull SeekBar sbStrokeOpacity,
      @NonNull SeekBar sbStrokeSize, @NonNull TextView tvStrokeDistanceLabel,
      @NonNull TextView tvStrokeDistanceValue, @NonNull TextView tvStrokeOpacityLabel,
      @NonNull TextView tvStrokeOpacityValue, @NonNull TextView tvStrokeSizeLabel,
      @NonNull TextView tvStrokeSizeValue, @NonNull TextView tvStrokeTitle,
      @NonNull View viewDivision) {
    this.rootView = rootView;
    this.ccvStrokeColorPanel = ccvStrokeColorPanel;
    this.clBottomAction = clBottomAction;
    this.clTypeParam = clTypeParam;
    this.editorVideoView = editorVideoView;
    this.flPlayerGroup = flPlayerGroup;
    this.groupStrokeDistance = groupStrokeDistance;
    this.groupStrokeSize = groupStrokeSize;
    this.ivPreview = ivPreview;
    this.ivStrokeConfirm = ivStrokeConfirm;
    this.ivToggleBackgroundColor = ivToggleBackgroundColor;
    this.llBackgroundOption = llBackgroundOption;
    this.rvStrokeType = rvStrokeType;
    this.sbStrokeDistance = sbStrokeDistance;
    this.sbStrokeOpacity = sbStrokeOpacity;
    this.sbStrokeSize = sbStrokeSize;
    this.tvStrokeDistanceLabel = tvStrokeDistanceLabel;
    this.tvStrokeDistanceValue = tvStrokeDistanceValue;
    this.tvStrokeOpacityLabel = tvStrokeOpacityLabel;
    this.tvStrokeOpacityValue = tvStrokeOpacityValue;
    this.tvStrokeSizeLabel = tvStrokeSizeLabel;
    this.tvStrokeSizeValue = tvStrokeSizeValue;
    this.tvStrokeTitle = tvStrokeTitle;
    this.viewDivision = viewDivision;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; with no parent, the root's
   * own layout attributes have nothing to build params from and are not applied.
   */
  @NonNull
  public static FragmentRemoveBgCutoutStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveBgCutoutStrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the returned root is the
    // layout's own top view; attaching happens by addView afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_remove_bg_cutout_stroke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveBgCutoutStrokeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so it is still correct when a break jumps to the error path.
    int id;
    // Labeled block: a missing view breaks out and skips the return; control never falls off the
    // end because the block ends in that return.
    missingId: {
      id = R.id.ccvStrokeColorPanel;
      // findChildViewById searches under rootView for this ID and returns null when none matches;
      // a null here sends control to the error path.
      ColorChooseView ccvStrokeColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (ccvStrokeColorPanel == null) {
        break missingId;
      }

      id = R.id.clBottomAction;
      ConstraintLayout clBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.clTypeParam;
      InterceptTouchConstraintLayout clTypeParam = ViewBindings.findChildViewById(rootView, id);
      if (clTypeParam == null) {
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

      id = R.id.groupStrokeDistance;
      Group groupStrokeDistance = ViewBindings.findChildViewById(rootView, id);
      if (groupStrokeDistance == null) {
        break missingId;
      }

      id = R.id.groupStrokeSize;
      Group groupStrokeSize = ViewBindings.findChildViewById(rootView, id);
      if (groupStrokeSize == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivStrokeConfirm;
      ImageView ivStrokeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeConfirm == null) {
        break missingId;
      }

      id = R.id.ivToggleBackgroundColor;
      ImageView ivToggleBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleBackgroundColor == null) {
        break missingId;
      }

      id = R.id.llBackgroundOption;
      ConstraintLayout llBackgroundOption = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundOption == null) {
        break missingId;
      }

      id = R.id.rvStrokeType;
      EpoxyRecyclerView rvStrokeType = ViewBindings.findChildViewById(rootView, id);
      if (rvStrokeType == null) {
        break missingId;
      }

      id = R.id.sbStrokeDistance;
      SeekBar sbStrokeDistance = ViewBindings.findChildViewById(rootView, id);
      if (sbStrokeDistance == null) {
        break missingId;
      }

      id = R.id.sbStrokeOpacity;
      SeekBar sbStrokeOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbStrokeOpacity == null) {
        break missingId;
      }

      id = R.id.sbStrokeSize;
      SeekBar sbStrokeSize = ViewBindings.findChildViewById(rootView, id);
      if (sbStrokeSize == null) {
        break missingId;
      }

      id = R.id.tvStrokeDistanceLabel;
      TextView tvStrokeDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvStrokeDistanceValue;
      TextView tvStrokeDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvStrokeOpacityLabel;
      TextView tvStrokeOpacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeOpacityLabel == null) {
        break missingId;
      }

      id = R.id.tvStrokeOpacityValue;
      TextView tvStrokeOpacityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeOpacityValue == null) {
        break missingId;
      }

      id = R.id.tvStrokeSizeLabel;
      TextView tvStrokeSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeSizeLabel == null) {
        break missingId;
      }

      id = R.id.tvStrokeSizeValue;
      TextView tvStrokeSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeSizeValue == null) {
        break missingId;
      }

      id = R.id.tvStrokeTitle;
      TextView tvStrokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeTitle == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View viewDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewDivision == null) {
        break missingId;
      }

      // All twenty-three lookups succeeded; the root itself is cast, so a layout whose top view is
      // not a ConstraintLayout fails here.
      return new FragmentRemoveBgCutoutStrokeBinding((ConstraintLayout) rootView,
          ccvStrokeColorPanel, clBottomAction, clTypeParam, editorVideoView, flPlayerGroup,
          groupStrokeDistance, groupStrokeSize, ivPreview, ivStrokeConfirm,
          ivToggleBackgroundColor, llBackgroundOption, rvStrokeType, sbStrokeDistance,
          sbStrokeOpacity, sbStrokeSize, tvStrokeDistanceLabel, tvStrokeDistanceValue,
          tvStrokeOpacityLabel, tvStrokeOpacityValue, tvStrokeSizeLabel, tvStrokeSizeValue,
          tvStrokeTitle, viewDivision);
    }
    // getResourceName gives the full package:id/entry name, for example a name ending in
    // id/ccvStrokeColorPanel when the first lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
