/*
 * Binds the font size page, whose root is a TextFontSizeView holding a seek bar, an editable size
 * field and four text views. The static bind method finds the six children by ID in order and
 * breaks to a single error path at the first one that is missing. That path throws with the ID's
 * resource name. When all six are present, the root is cast and the views are passed to the
 * private constructor. SubtitlePanelBinding uses this class to bind one of its included pages.
 */
package app.editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.textsize.TextFontSizeView;

public final class TextFontSizeBinding implements ViewBinding {
  @NonNull private final TextFontSizeView rootView;

  @NonNull public final SeekBar fontSizeSeekBar;

  /**
   * Typed as EditText even though its layout ID is tvFontSize; the lookup returns an EditText, so
   * the value in this field can be edited.
   */
  @NonNull public final EditText fontSizeText;

  @NonNull public final TextView suitableText;

  @NonNull public final TextView suitableContentText;

  @NonNull public final TextView suitableSubtitleText;

  @NonNull public final TextView suitableTitleText;

  /**
   * Four TextView parameters follow one another; their order must match the arguments in bind,
   * because a swap would still compile.
   */
  private TextFontSizeBinding(@NonNull TextFontSizeView rootView, @NonNull SeekBar fontSizeSeekBar,
      @NonNull EditText fontSizeText, @NonNull TextView suitableText,
      @NonNull TextView suitableContentText, @NonNull TextView suitableSubtitleText,
      @NonNull TextView suitableTitleText) {
    this.rootView = rootView;
    this.fontSizeSeekBar = fontSizeSeekBar;
    this.fontSizeText = fontSizeText;
    this.suitableText = suitableText;
    this.suitableContentText = suitableContentText;
    this.suitableSubtitleText = suitableSubtitleText;
    this.suitableTitleText = suitableTitleText;
  }

  @Override
  @NonNull
  public TextFontSizeView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFontSizeBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six checks below breaks out to the shared error path when its view is missing.
    missingId: {
      id = R.id.sbFontSize;
      SeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      id = R.id.tvFontSize;
      EditText tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tvSuitable;
      TextView tvSuitable = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitable == null) {
        break missingId;
      }

      id = R.id.tvSuitableContent;
      TextView tvSuitableContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitableContent == null) {
        break missingId;
      }

      id = R.id.tvSuitableSubtitle;
      TextView tvSuitableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitableSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSuitableTitle;
      TextView tvSuitableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitableTitle == null) {
        break missingId;
      }

      // The root has to be a TextFontSizeView, or this cast throws even when all six children were
      // found.
      return new TextFontSizeBinding((TextFontSizeView) rootView, sbFontSize, tvFontSize,
          tvSuitable, tvSuitableContent, tvSuitableSubtitle, tvSuitableTitle);
    }
    // id still holds the last ID tried, which is the missing one, since every successful lookup
    // ends in the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
