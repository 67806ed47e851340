/*
 * Binds the subtitle panel, a ConstraintLayout that holds pages of several types, an indicator, an
 * input layout, a style frame, a ViewFlipper and a divider. Some children are custom views that
 * are used directly. Others are included layouts: their root view is found by ID and passed to
 * that layout's own binding class, whose bind method resolves the inner children. Lookups run in a
 * fixed order, and the first missing ID ends the process with an exception naming it.
 */
package app.editor.binding;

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

public final class SubtitlePanelBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  /**
   * Nested bindings such as this one give access to an included layout's children; their getRoot
   * returns the view found under the include's ID here.
   */
  @NonNull public final InputPanelBinding inputPanel;

  /**
   * Set to the panel's root itself, so contentLayout and getRoot always return the same
   * ConstraintLayout.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final SubtitleFontView fontsPage;

  @NonNull public final SubtitleAnimationView animationPage;

  /**
   * TextFontSizeBinding.bind casts its root to TextFontSizeView, so the view under rlTextFontSize
   * has to be of that type.
   */
  @NonNull public final TextFontSizeBinding fontSizePage;

  @NonNull public final FormatViewBinding formatPage;

  @NonNull public final TextSpacingBinding spacingPage;

  @NonNull public final SubtitleTypeView typesPage;

  @NonNull public final SubtitleIndicatorBinding indicator;

  @NonNull public final SubtitleInputLayout inputLayout;

  @NonNull public final TextStyleFrameLayout styleFrame;

  @NonNull public final ViewFlipper subtitleFlipper;

  @NonNull public final View divider;

  private SubtitlePanelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull InputPanelBinding inputPanel, @NonNull ConstraintLayout contentLayout,
      @NonNull SubtitleFontView fontsPage, @NonNull SubtitleAnimationView animationPage,
      @NonNull TextFontSizeBinding fontSizePage, @NonNull FormatViewBinding formatPage,
      @NonNull TextSpacingBinding spacingPage, @NonNull SubtitleTypeView typesPage,
      @NonNull SubtitleIndicatorBinding indicator, @NonNull SubtitleInputLayout inputLayout,
      @NonNull TextStyleFrameLayout styleFrame, @NonNull ViewFlipper subtitleFlipper,
      @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.inputPanel = inputPanel;
    this.contentLayout = contentLayout;
    this.fontsPage = fontsPage;
    this.animationPage = animationPage;
    this.fontSizePage = fontSizePage;
    this.formatPage = formatPage;
    this.spacingPage = spacingPage;
    this.typesPage = typesPage;
    this.indicator = indicator;
    this.inputLayout = inputLayout;
    this.styleFrame = styleFrame;
    this.subtitleFlipper = subtitleFlipper;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubtitlePanelBinding bind(@NonNull View rootView) {
    // Updated only before lookups in this class; IDs inside nested bindings are checked by their
    // own bind methods, not through this variable.
    int id;
    missingId: {
      id = R.id.llInputPanel;
      View llInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (llInputPanel == null) {
        break missingId;
      }
      // Called right after the null check, so the nested binding is built before the later lookups
      // run; nested binding errors therefore come before checks on later IDs.
      InputPanelBinding inputPanel = InputPanelBinding.bind(llInputPanel);

      // This cast runs before the remaining lookups, so a root of the wrong type throws
      // ClassCastException before any later missing ID can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rlSubtitleTypesFontsPage;
      SubtitleFontView fontsPage = ViewBindings.findChildViewById(rootView, id);
      if (fontsPage == null) {
        break missingId;
      }

      id = R.id.rlTextAnimation;
      SubtitleAnimationView animationPage = ViewBindings.findChildViewById(rootView, id);
      if (animationPage == null) {
        break missingId;
      }

      id = R.id.rlTextFontSize;
      View rlTextFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rlTextFontSize == null) {
        break missingId;
      }
      // Each included page follows the same two steps: find its root by ID, then delegate to its
      // binding; fontSizePage, formatPage, spacingPage and indicator are all built this way.
      TextFontSizeBinding fontSizePage = TextFontSizeBinding.bind(rlTextFontSize);

      id = R.id.rlTextFormat;
      View rlTextFormat = ViewBindings.findChildViewById(rootView, id);
      if (rlTextFormat == null) {
        break missingId;
      }
      FormatViewBinding formatPage = FormatViewBinding.bind(rlTextFormat);

      id = R.id.rlTextSpacing;
      View rlTextSpacing = ViewBindings.findChildViewById(rootView, id);
      if (rlTextSpacing == null) {
        break missingId;
      }
      TextSpacingBinding spacingPage = TextSpacingBinding.bind(rlTextSpacing);

      id = R.id.rvSubtitleTypesPage;
      SubtitleTypeView typesPage = ViewBindings.findChildViewById(rootView, id);
      if (typesPage == null) {
        break missingId;
      }

      id = R.id.subtitleIndicator;
      View subtitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIndicator == null) {
        break missingId;
      }
      SubtitleIndicatorBinding indicator = SubtitleIndicatorBinding.bind(subtitleIndicator);

      id = R.id.subtitleInputLayout;
      SubtitleInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.textStyleFrameLayout;
      TextStyleFrameLayout styleFrame = ViewBindings.findChildViewById(rootView, id);
      if (styleFrame == null) {
        break missingId;
      }

      id = R.id.vfSubtitle;
      ViewFlipper subtitleFlipper = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFlipper == null) {
        break missingId;
      }

      // The viewDivision ID also appears in BlurMenuBinding; each lookup is confined to its own
      // root, so the two do not interfere.
      id = R.id.viewDivision;
      View viewDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewDivision == null) {
        break missingId;
      }

      // contentLayout and the cast rootView are the same object, passed twice; the remaining
      // arguments must stay in the constructor's parameter order.
      return new SubtitlePanelBinding((ConstraintLayout) rootView, inputPanel, contentLayout,
          fontsPage, animationPage, fontSizePage, formatPage, spacingPage, typesPage, indicator,
          inputLayout, styleFrame, subtitleFlipper, viewDivision);
    }
    // Only IDs looked up directly in this method can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
