/*
 * Binds the twenty required views of the modify-area layout to final fields, including a
 * ScratchImageView2 preview, undo and redo images, and two seek bars with their text views. Both
 * inflate overloads build the tree and call bind, which checks each view by ID in field order
 * before the private constructor runs. A missing view makes bind throw with that view's resource
 * name, so a returned binding always has every field set. The layout's root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;
import com.fendevan.common.ui.bgremove.widget.ScratchImageView2;

public final class FragmentRemoveBgModifyAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clModifyArea;

  /**
   * Declared as ImageView; bind assigns its lookup to this type, so the view under this ID must be
   * an ImageView or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView flCustomPreview;

  @NonNull
  public final ConstraintLayout flPreview;

  @NonNull
  public final ImageView ivModifyAreaConfirm;

  @NonNull
  public final ImageView ivPreviewBg;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivRemoveBgVisible;

  @NonNull
  public final ImageView ivToggleBackgroundColor;

  /**
   * ivUndo and ivRedo are plain image views here; nothing in this class tracks an undo history or
   * enables either one.
   */
  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ConstraintLayout llBackgroundOption;

  /**
   * This class attaches no listener to either seek bar and does not update tvButtonSize or
   * tvOffsetSize from their progress.
   */
  @NonNull
  public final SeekBar sbButtonSize;

  @NonNull
  public final SeekBar sbOffsetSize;

  /**
   * Custom ScratchImageView2 type; the binding only stores the reference and calls nothing on it.
   */
  @NonNull
  public final ScratchImageView2 scPreview;

  @NonNull
  public final TextView tvButtonSize;

  @NonNull
  public final TextView tvOffsetSize;

  @NonNull
  public final TextView tvOffsetTitle;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final TextView tvSmear;

  @NonNull
  public final TextView tvWipe;

  @NonNull
  public final View viewDivision;

  /**
   * Private so that instances come only from bind; with many ImageView and TextView parameters in
   * a row, a reordered argument would still compile, so the order must match bind's call.
   */
  private FragmentRemoveBgModifyAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clModifyArea, @NonNull ImageView flCustomPreview,
      @NonNull ConstraintLayout flPreview, @NonNull ImageView ivModifyAreaConfirm,
      @NonNull ImageView ivPreviewBg, @NonNull ImageView ivRedo,
      @NonNull ImageView ivRemoveBgVisible, @NonNull ImageView ivToggleBackgroundColor,
      @NonNull ImageView ivUndo, @NonNull ConstraintLayout llBackgroundOption,
      @NonNull SeekBar sbButtonSize, @NonNull SeekBar sbOffsetSize,
      @NonNull ScratchImageView2 scPreview, @NonNull TextView tvButtonSize,
      @NonNull TextView tvOffsetSize, @NonNull TextView tvOffsetTitle,
      @NonNull TextView tvSizeTitle, @NonNull TextView tvSmear, @NonNull TextView tvWipe,
      @NonNull View viewDivision) {
    this.rootView = rootView;
    this.clModifyArea = clModifyArea;
    this.flCustomPreview = flCustomPreview;
    this.flPreview = flPreview;
    this.ivModifyAreaConfirm = ivModifyAreaConfirm;
    this.ivPreviewBg = ivPreviewBg;
    this.ivRedo = ivRedo;
    this.ivRemoveBgVisible = ivRemoveBgVisible;
    this.ivToggleBackgroundColor = ivToggleBackgroundColor;
    this.ivUndo = ivUndo;
    this.llBackgroundOption = llBackgroundOption;
    this.sbButtonSize = sbButtonSize;
    this.sbOffsetSize = sbOffsetSize;
    this.scPreview = scPreview;
    this.tvButtonSize = tvButtonSize;
    this.tvOffsetSize = tvOffsetSize;
    this.tvOffsetTitle = tvOffsetTitle;
    this.tvSizeTitle = tvSizeTitle;
    this.tvSmear = tvSmear;
    this.tvWipe = tvWipe;
    this.viewDivision = viewDivision;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveBgModifyAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout attributes are not turned into params here,
    // and the root gets params only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveBgModifyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, keeping the returned root equal to the
    // layout's top view; when it is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_remove_bg_modify_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveBgModifyAreaBinding bind(@NonNull View rootView) {
    // Declared outside the block and set before each lookup, so it names the failed ID when
    // control leaves through a break.
    int id;
    // Control reaches the code after this block only through a break, since the block's last
    // statement returns.
    missingId: {
      id = R.id.clModifyArea;
      ConstraintLayout clModifyArea = ViewBindings.findChildViewById(rootView, id);
      if (clModifyArea == null) {
        break missingId;
      }

      id = R.id.flCustomPreview;
      ImageView flCustomPreview = ViewBindings.findChildViewById(rootView, id);
      if (flCustomPreview == null) {
        break missingId;
      }

      id = R.id.flPreview;
      ConstraintLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.ivModifyAreaConfirm;
      ImageView ivModifyAreaConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivModifyAreaConfirm == null) {
        break missingId;
      }

      id = R.id.ivPreviewBg;
      ImageView ivPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBg == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivRemoveBgVisible;
      ImageView ivRemoveBgVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveBgVisible == null) {
        break missingId;
      }

      id = R.id.ivToggleBackgroundColor;
      ImageView ivToggleBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleBackgroundColor == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.llBackgroundOption;
      ConstraintLayout llBackgroundOption = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundOption == null) {
        break missingId;
      }

      id = R.id.sbButtonSize;
      SeekBar sbButtonSize = ViewBindings.findChildViewById(rootView, id);
      if (sbButtonSize == null) {
        break missingId;
      }

      id = R.id.sbOffsetSize;
      SeekBar sbOffsetSize = ViewBindings.findChildViewById(rootView, id);
      if (sbOffsetSize == null) {
        break missingId;
      }

      id = R.id.scPreview;
      // The generic lookup returns whatever view carries this ID; if it is not a
      // ScratchImageView2, the implicit cast on assignment throws instead of yielding null.
      ScratchImageView2 scPreview = ViewBindings.findChildViewById(rootView, id);
      if (scPreview == null) {
        break missingId;
      }

      id = R.id.tvButtonSize;
      TextView tvButtonSize = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonSize == null) {
        break missingId;
      }

      id = R.id.tvOffsetSize;
      TextView tvOffsetSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOffsetSize == null) {
        break missingId;
      }

      id = R.id.tvOffsetTitle;
      TextView tvOffsetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOffsetTitle == null) {
        break missingId;
      }

      id = R.id.tvSizeTitle;
      TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvSmear;
      TextView tvSmear = ViewBindings.findChildViewById(rootView, id);
      if (tvSmear == null) {
        break missingId;
      }

      id = R.id.tvWipe;
      TextView tvWipe = ViewBindings.findChildViewById(rootView, id);
      if (tvWipe == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View viewDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewDivision == null) {
        break missingId;
      }

      // Every check passed; the constructor receives the root cast to ConstraintLayout plus the
      // twenty views that were found.
      return new FragmentRemoveBgModifyAreaBinding((ConstraintLayout) rootView, clModifyArea,
          flCustomPreview, flPreview, ivModifyAreaConfirm, ivPreviewBg, ivRedo, ivRemoveBgVisible,
          ivToggleBackgroundColor, ivUndo, llBackgroundOption, sbButtonSize, sbOffsetSize,
          scPreview, tvButtonSize, tvOffsetSize, tvOffsetTitle, tvSizeTitle, tvSmear, tvWipe,
          viewDivision);
    }
    // For a miss at tvWipe, for instance, id still holds that ID and the resolved name ends in
    // id/tvWipe.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in field order, so with several views absent only the first, such as clModifyArea
    // before tvWipe, is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
