/*
 * Wraps the subtitle editing layout. It exposes custom font, animation, type, input and text-style
 * views, a view flipper, and five sub-layouts wrapped in their own bindings. bind resolves
 * children by id in a fixed order and throws NullPointerException naming the first missing id.
 * Each nested binding resolves its own children as soon as its container is found. containerLayout
 * and root are the same object, the root ConstraintLayout.
 */
package editor.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.animation.SubtitleAnimationView;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontView;
import com.fendevan.editorwidget.subtitle.input.SubtitleInputLayout;
import com.fendevan.editorwidget.subtitle.textstyle.TextStyleFrameLayout;
import com.fendevan.editorwidget.subtitle.type.SubtitleTypeView;

public final class SubtitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DivisionBinding llInputPanel;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SubtitleFontView rlSubtitleTypesFontsPage;

  @NonNull
  public final SubtitleAnimationView rlTextAnimation;

  @NonNull
  public final FontSizeViewBinding rlTextFontSize;

  @NonNull
  public final TextFormatBinding rlTextFormat;

  @NonNull
  public final TextSpacingBinding rlTextSpacing;

  @NonNull
  public final SubtitleTypeView rvSubtitleTypesPage;

  @NonNull
  public final SubtitleSettingsBinding subtitleIndicator;

  @NonNull
  public final SubtitleInputLayout inputLayout;

  @NonNull
  public final TextStyleFrameLayout textStyleFrameLayout;

  @NonNull
  public final ViewFlipper subtitleFlipper;

  /**
   * Private, so bind is the only place instances are created and every field is set from a
   * successful lookup.
   */
  private SubtitleLayoutBinding(@NonNull ConstraintLayout root, @NonNull DivisionBinding llInputPanel,
      @NonNull ConstraintLayout containerLayout, @NonNull SubtitleFontView rlSubtitleTypesFontsPage,
      @NonNull SubtitleAnimationView rlTextAnimation, @NonNull FontSizeViewBinding rlTextFontSize,
      @NonNull TextFormatBinding rlTextFormat, @NonNull TextSpacingBinding rlTextSpacing,
      @NonNull SubtitleTypeView rvSubtitleTypesPage, @NonNull SubtitleSettingsBinding subtitleIndicator,
      @NonNull SubtitleInputLayout inputLayout, @NonNull TextStyleFrameLayout textStyleFrameLayout,
      @NonNull ViewFlipper subtitleFlipper) {
    this.root = root;
    this.llInputPanel = llInputPanel;
    this.containerLayout = containerLayout;
    this.rlSubtitleTypesFontsPage = rlSubtitleTypesFontsPage;
    this.rlTextAnimation = rlTextAnimation;
    this.rlTextFontSize = rlTextFontSize;
    this.rlTextFormat = rlTextFormat;
    this.rlTextSpacing = rlTextSpacing;
    this.rvSubtitleTypesPage = rvSubtitleTypesPage;
    this.subtitleIndicator = subtitleIndicator;
    this.inputLayout = inputLayout;
    this.textStyleFrameLayout = textStyleFrameLayout;
    this.subtitleFlipper = subtitleFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubtitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.llInputPanel;
      View llInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (llInputPanel == null) {
        break missingId;
      }
      // llInputPanel is bound as a DivisionBinding but exposed as llInputPanel.
      DivisionBinding binding_inputPanel = DivisionBinding.bind(llInputPanel);

      // Casting the root here, before most lookups, means a root that is not a ConstraintLayout
      // throws ClassCastException before any later missing id can be reported.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.rlSubtitleTypesFontsPage;
      // The declared view type fixes the cast. A view with this id of a different class throws
      // ClassCastException here rather than being reported as missing.
      SubtitleFontView rlSubtitleTypesFontsPage = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitleTypesFontsPage == null) {
        break missingId;
      }

      id = R.id.rlTextAnimation;
      SubtitleAnimationView rlTextAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rlTextAnimation == null) {
        break missingId;
      }

      id = R.id.rlTextFontSize;
      View rlTextFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rlTextFontSize == null) {
        break missingId;
      }
      // The rlTextFontSize view is wrapped as rlTextFontSize. rlTextFormat and rlTextSpacing below are
      // wrapped the same way, as rlTextFormat and rlTextSpacing.
      FontSizeViewBinding binding_fontSize = FontSizeViewBinding.bind(rlTextFontSize);

      id = R.id.rlTextFormat;
      View rlTextFormat = ViewBindings.findChildViewById(rootView, id);
      if (rlTextFormat == null) {
        break missingId;
      }
      TextFormatBinding binding_format = TextFormatBinding.bind(rlTextFormat);

      id = R.id.rlTextSpacing;
      View rlTextSpacing = ViewBindings.findChildViewById(rootView, id);
      if (rlTextSpacing == null) {
        break missingId;
      }
      TextSpacingBinding binding_spacing = TextSpacingBinding.bind(rlTextSpacing);

      id = R.id.rvSubtitleTypesPage;
      SubtitleTypeView rvSubtitleTypesPage = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitleTypesPage == null) {
        break missingId;
      }

      id = R.id.subtitleIndicator;
      View subtitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIndicator == null) {
        break missingId;
      }
      // subtitleIndicator is bound through SubtitleSettingsBinding and exposed as subtitleIndicator, so
      // its children come from that binding, not from this one.
      SubtitleSettingsBinding binding_indicator = SubtitleSettingsBinding.bind(subtitleIndicator);

      // The id subtitleInputLayout fills the field inputLayout, and vfSubtitle below fills
      // subtitleFlipper.
      id = R.id.subtitleInputLayout;
      SubtitleInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.textStyleFrameLayout;
      TextStyleFrameLayout textStyleFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (textStyleFrameLayout == null) {
        break missingId;
      }

      id = R.id.vfSubtitle;
      ViewFlipper subtitleFlipper = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFlipper == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. root and containerLayout receive the same
      // view, and the five nested bindings take the place of their raw container views.
      return new SubtitleLayoutBinding((ConstraintLayout) rootView, binding_inputPanel,
          containerLayout, rlSubtitleTypesFontsPage, rlTextAnimation, binding_fontSize, binding_format,
          binding_spacing, rvSubtitleTypesPage, binding_indicator, inputLayout, textStyleFrameLayout,
          subtitleFlipper);
    }
    // id still holds the last id tried, which is the one that came back null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
