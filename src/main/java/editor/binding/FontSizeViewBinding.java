/*
 * Binds a TextFontSizeView root to its six required children, a seek bar, an editable text field
 * and four text views, exposing them as public final fields. bind checks each id in order and
 * throws on the first missing child; only when all six are present does it build the binding, and
 * getRoot returns the root it was given.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.textsize.TextFontSizeView;

public final class FontSizeViewBinding implements ViewBinding {
  @NonNull
  private final TextFontSizeView rootView;

  @NonNull
  public final SeekBar sbFontSize;

  @NonNull
  public final EditText tvFontSize;

  @NonNull
  public final TextView tvSuitable;

  @NonNull
  public final TextView tvSuitableContent;

  @NonNull
  public final TextView tvSuitableSubtitle;

  @NonNull
  public final TextView tvSuitableTitle;

  private FontSizeViewBinding(@NonNull TextFontSizeView rootView, @NonNull SeekBar sbFontSize,
      @NonNull EditText tvFontSize, @NonNull TextView tvSuitable,
      @NonNull TextView tvSuitableContent, @NonNull TextView tvSuitableSubtitle,
      @NonNull TextView tvSuitableTitle) {
    this.rootView = rootView;
    this.sbFontSize = sbFontSize;
    this.tvFontSize = tvFontSize;
    this.tvSuitable = tvSuitable;
    this.tvSuitableContent = tvSuitableContent;
    this.tvSuitableSubtitle = tvSuitableSubtitle;
    this.tvSuitableTitle = tvSuitableTitle;
  }

  @Override
  @NonNull
  public TextFontSizeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can read which id was being
    // looked up when the break happened.
    int id;
    missingId: {
      id = R.id.sbFontSize;
      SeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      id = R.id.tvFontSize;
      // The id tvFontSize must resolve to an EditText, not just a TextView, because the local is
      // typed EditText.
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

      // The root view passed in must itself be a TextFontSizeView; any other view type fails this
      // cast with a ClassCastException.
      return new FontSizeViewBinding((TextFontSizeView) rootView, sbFontSize, tvFontSize,
          tvSuitable, tvSuitableContent, tvSuitableSubtitle, tvSuitableTitle);
    }
    // Example: with sbFontSize and tvFontSize present but tvSuitable absent, id equals
    // R.id.tvSuitable here and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
