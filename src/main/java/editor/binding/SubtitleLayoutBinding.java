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

/**
 * Binding for the subtitle editor layout. It holds eleven required views, four of them wrapped in
 * nested bindings. containerLayout is the same object as root.
 */
public final class SubtitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DivisionBinding inputPanel;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SubtitleFontView fontPage;

  @NonNull
  public final SubtitleAnimationView animationPage;

  @NonNull
  public final FontSizeViewBinding fontSize;

  @NonNull
  public final TextFormatBinding format;

  @NonNull
  public final TextSpacingBinding spacing;

  @NonNull
  public final SubtitleTypeView typePage;

  @NonNull
  public final SubtitleSettingsBinding indicator;

  @NonNull
  public final SubtitleInputLayout inputLayout;

  @NonNull
  public final TextStyleFrameLayout textStyleFrame;

  @NonNull
  public final ViewFlipper subtitleFlipper;

  private SubtitleLayoutBinding(@NonNull ConstraintLayout root, @NonNull DivisionBinding inputPanel,
      @NonNull ConstraintLayout containerLayout, @NonNull SubtitleFontView fontPage,
      @NonNull SubtitleAnimationView animationPage, @NonNull FontSizeViewBinding fontSize,
      @NonNull TextFormatBinding format, @NonNull TextSpacingBinding spacing,
      @NonNull SubtitleTypeView typePage, @NonNull SubtitleSettingsBinding indicator,
      @NonNull SubtitleInputLayout inputLayout, @NonNull TextStyleFrameLayout textStyleFrame,
      @NonNull ViewFlipper subtitleFlipper) {
    this.root = root;
    this.inputPanel = inputPanel;
    this.containerLayout = containerLayout;
    this.fontPage = fontPage;
    this.animationPage = animationPage;
    this.fontSize = fontSize;
    this.format = format;
    this.spacing = spacing;
    this.typePage = typePage;
    this.indicator = indicator;
    this.inputLayout = inputLayout;
    this.textStyleFrame = textStyleFrame;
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
    // Lookup order decides which id is reported first. Nested bindings are built as soon as their
    // view is found, so any exception they throw comes before later lookups.
    missingId: {
      id = R.id.llInputPanel;
      View llInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (llInputPanel == null) {
        break missingId;
      }
      // llInputPanel is bound as a DivisionBinding but exposed as inputPanel.
      DivisionBinding binding_inputPanel = DivisionBinding.bind(llInputPanel);

      // containerLayout is the root itself, cast here before the remaining lookups. A
      // non-ConstraintLayout root throws ClassCastException ahead of any later missing id.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.rlSubtitleTypesFontsPage;
      SubtitleFontView fontPage = ViewBindings.findChildViewById(rootView, id);
      if (fontPage == null) {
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
      // The rlTextFontSize view is wrapped as fontSize. rlTextFormat and rlTextSpacing below are
      // wrapped the same way, as format and spacing.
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
      SubtitleTypeView typePage = ViewBindings.findChildViewById(rootView, id);
      if (typePage == null) {
        break missingId;
      }

      id = R.id.subtitleIndicator;
      View subtitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIndicator == null) {
        break missingId;
      }
      // subtitleIndicator is bound through SubtitleSettingsBinding and exposed as indicator, so
      // its children come from that binding, not from this one.
      SubtitleSettingsBinding binding_indicator = SubtitleSettingsBinding.bind(subtitleIndicator);

      id = R.id.subtitleInputLayout;
      SubtitleInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.textStyleFrameLayout;
      TextStyleFrameLayout textStyleFrame = ViewBindings.findChildViewById(rootView, id);
      if (textStyleFrame == null) {
        break missingId;
      }

      // vfSubtitle is checked last, so it is named only when every other view is present.
      id = R.id.vfSubtitle;
      ViewFlipper subtitleFlipper = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFlipper == null) {
        break missingId;
      }

      // containerLayout and the first argument are the same view, passed twice.
      return new SubtitleLayoutBinding((ConstraintLayout) rootView, binding_inputPanel,
          containerLayout, fontPage, animationPage, binding_fontSize, binding_format,
          binding_spacing, typePage, binding_indicator, inputLayout, textStyleFrame,
          subtitleFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
