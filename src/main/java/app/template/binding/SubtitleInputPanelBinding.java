/*
 * Gives typed access to a subtitle input panel whose root is a FrameLayout: two plain divider
 * views, a clearable subtitle edit text, a confirm image and an inner ConstraintLayout. bind finds
 * the children by id and fails fast with a NullPointerException naming the first one missing.
 * TemplateFillEditBinding also uses this class, passing the included panel's root view to bind.
 */
package app.template.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.widget.ClearableSubtitleEditText;
import com.fendevan.template.R;

public final class SubtitleInputPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View division;

  @NonNull
  public final ClearableSubtitleEditText etSubtitleTemplateInput;

  @NonNull
  public final View inputDivision;

  @NonNull
  public final ImageView ivSubtitleTemplateInputConfirm;

  /**
   * Holds the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final FrameLayout layoutSubtitleInput;

  @NonNull
  public final ConstraintLayout llSubtitleTemplateInputPanel;

  private SubtitleInputPanelBinding(@NonNull FrameLayout rootView, @NonNull View division,
      @NonNull ClearableSubtitleEditText etSubtitleTemplateInput, @NonNull View inputDivision,
      @NonNull ImageView ivSubtitleTemplateInputConfirm, @NonNull FrameLayout layoutSubtitleInput,
      @NonNull ConstraintLayout llSubtitleTemplateInputPanel) {
    this.rootView = rootView;
    this.division = division;
    this.etSubtitleTemplateInput = etSubtitleTemplateInput;
    this.inputDivision = inputDivision;
    this.ivSubtitleTemplateInputConfirm = ivSubtitleTemplateInputConfirm;
    this.layoutSubtitleInput = layoutSubtitleInput;
    this.llSubtitleTemplateInputPanel = llSubtitleTemplateInputPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleInputPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. id then names the absent view and is turned into a resource
    // name after the block.
    missingId: {
      id = R.id.division;
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.etSubtitleTemplateInput;
      ClearableSubtitleEditText etSubtitleTemplateInput = ViewBindings.findChildViewById(rootView, id);
      if (etSubtitleTemplateInput == null) {
        break missingId;
      }

      id = R.id.inputDivision;
      View inputDivision = ViewBindings.findChildViewById(rootView, id);
      if (inputDivision == null) {
        break missingId;
      }

      id = R.id.ivSubtitleTemplateInputConfirm;
      ImageView ivSubtitleTemplateInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleTemplateInputConfirm == null) {
        break missingId;
      }

      // This view is the root itself. findChildViewById only searches below the root, so the root
      // is taken by cast instead of by lookup. A root that is not a FrameLayout throws
      // ClassCastException here, before the last lookup runs.
      FrameLayout layoutSubtitleInput = (FrameLayout) rootView;

      id = R.id.llSubtitleTemplateInputPanel;
      ConstraintLayout llSubtitleTemplateInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitleTemplateInputPanel == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as layoutSubtitleInput.
      return new SubtitleInputPanelBinding((FrameLayout) rootView, division, etSubtitleTemplateInput,
          inputDivision, ivSubtitleTemplateInputConfirm, layoutSubtitleInput, llSubtitleTemplateInputPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
