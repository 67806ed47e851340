/*
 * Binds a LinearLayout root for subtitle settings: eight LinearLayout sections (animation, color,
 * font size, fonts, input, subtitle type, text format, text spacing), each paired with a divider
 * View, plus a confirm FrameLayout and its ImageView. bind looks up all eighteen children by ID
 * inside an existing view tree and builds the binding only when every one is found. The first null
 * lookup ends the search and throws a NullPointerException carrying that ID's resource name, so
 * later children are not checked. There is no inflate method.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class SubtitleSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout animation;

  /**
   * Divider fields are typed as plain View, so any view class under their IDs is accepted without
   * a cast failure.
   */
  @NonNull
  public final View animationDivider;

  @NonNull
  public final LinearLayout color;

  @NonNull
  public final View colorDivider;

  @NonNull
  public final LinearLayout fontSize;

  @NonNull
  public final View fontSizeDivider;

  @NonNull
  public final LinearLayout fonts;

  /**
   * Paired with fonts; it is read from vFont, while fontSizeDivider comes from vFontSize.
   */
  @NonNull
  public final View fontDivider;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final View inputDivider;

  /**
   * Read from flSubtitleConfirm; subtitleConfirmIcon comes from ivSubtitleConfirm.
   */
  @NonNull
  public final FrameLayout subtitleConfirm;

  @NonNull
  public final ImageView subtitleConfirmIcon;

  @NonNull
  public final LinearLayout subtitleType;

  @NonNull
  public final View subtitleTypeDivider;

  @NonNull
  public final LinearLayout textFormat;

  @NonNull
  public final View textFormatDivider;

  @NonNull
  public final LinearLayout textSpacing;

  @NonNull
  public final View textSpacingDivider;

  /**
   * Many parameters share the types LinearLayout or View, so the compiler cannot catch two swapped
   * arguments. Each section is followed by its divider in this list.
   */
  private SubtitleSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout animation,
      @NonNull View animationDivider, @NonNull LinearLayout color, @NonNull View colorDivider,
      @NonNull LinearLayout fontSize, @NonNull View fontSizeDivider, @NonNull LinearLayout fonts,
      @NonNull View fontDivider, @NonNull LinearLayout input, @NonNull View inputDivider,
      @NonNull FrameLayout subtitleConfirm, @NonNull ImageView subtitleConfirmIcon,
      @NonNull LinearLayout subtitleType, @NonNull View subtitleTypeDivider,
      @NonNull LinearLayout textFormat, @NonNull View textFormatDivider,
      @NonNull LinearLayout textSpacing, @NonNull View textSpacingDivider) {
    this.rootView = rootView;
    this.animation = animation;
    this.animationDivider = animationDivider;
    this.color = color;
    this.colorDivider = colorDivider;
    this.fontSize = fontSize;
    this.fontSizeDivider = fontSizeDivider;
    this.fonts = fonts;
    this.fontDivider = fontDivider;
    this.input = input;
    this.inputDivider = inputDivider;
    this.subtitleConfirm = subtitleConfirm;
    this.subtitleConfirmIcon = subtitleConfirmIcon;
    this.subtitleType = subtitleType;
    this.subtitleTypeDivider = subtitleTypeDivider;
    this.textFormat = textFormat;
    this.textFormatDivider = textFormatDivider;
    this.textSpacing = textSpacing;
    this.textSpacingDivider = textSpacingDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object passed to bind, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static SubtitleSettingsBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported.
    int id;
    // Lookups go by ID prefix: fl, then iv, then the eight ll sections, then the eight v dividers.
    // So if llInput and vColor are both absent, llInput is reported, because every ll ID is
    // checked before any v ID, and vColor is never looked up.
    missingId: {
      id = R.id.flSubtitleConfirm;
      FrameLayout subtitleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (subtitleConfirm == null) {
        break missingId;
      }

      // Searched from rootView like the others, not from subtitleConfirm, so the icon only needs
      // to sit somewhere under the root.
      id = R.id.ivSubtitleConfirm;
      ImageView subtitleConfirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleConfirmIcon == null) {
        break missingId;
      }

      id = R.id.llAnimation;
      LinearLayout animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.llFontSize;
      LinearLayout fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.llFonts;
      LinearLayout fonts = ViewBindings.findChildViewById(rootView, id);
      if (fonts == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.llSubtitleType;
      LinearLayout subtitleType = ViewBindings.findChildViewById(rootView, id);
      if (subtitleType == null) {
        break missingId;
      }

      id = R.id.llTextFormat;
      LinearLayout textFormat = ViewBindings.findChildViewById(rootView, id);
      if (textFormat == null) {
        break missingId;
      }

      id = R.id.llTextSpacing;
      LinearLayout textSpacing = ViewBindings.findChildViewById(rootView, id);
      if (textSpacing == null) {
        break missingId;
      }

      // From here on each lookup is typed View, so only absence, not view class, can stop the
      // binding.
      id = R.id.vAnimation;
      View animationDivider = ViewBindings.findChildViewById(rootView, id);
      if (animationDivider == null) {
        break missingId;
      }

      id = R.id.vColor;
      View colorDivider = ViewBindings.findChildViewById(rootView, id);
      if (colorDivider == null) {
        break missingId;
      }

      id = R.id.vFont;
      View fontDivider = ViewBindings.findChildViewById(rootView, id);
      if (fontDivider == null) {
        break missingId;
      }

      id = R.id.vFontSize;
      View fontSizeDivider = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeDivider == null) {
        break missingId;
      }

      id = R.id.vInput;
      View inputDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputDivider == null) {
        break missingId;
      }

      id = R.id.vSubtitleType;
      View subtitleTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTypeDivider == null) {
        break missingId;
      }

      id = R.id.vTextFormat;
      View textFormatDivider = ViewBindings.findChildViewById(rootView, id);
      if (textFormatDivider == null) {
        break missingId;
      }

      id = R.id.vTextSpacing;
      View textSpacingDivider = ViewBindings.findChildViewById(rootView, id);
      if (textSpacingDivider == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws a ClassCastException, even
      // after all eighteen children were found.
      return new SubtitleSettingsBinding((LinearLayout) rootView, animation, animationDivider,
          color, colorDivider, fontSize, fontSizeDivider, fonts, fontDivider, input, inputDivider,
          subtitleConfirm, subtitleConfirmIcon, subtitleType, subtitleTypeDivider, textFormat,
          textFormatDivider, textSpacing, textSpacingDivider);
    }
    // id holds the ID of the null lookup, and getResourceName turns it into the package-qualified
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
