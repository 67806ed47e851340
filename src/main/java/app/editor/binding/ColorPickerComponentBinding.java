/*
 * Wraps the shared color picker component layout: a ColorPickerView, a hue seek bar, and RGB entry
 * fields each paired with a LinearLayout row, plus a CardView and the ColorPickerComponentLayout
 * root. bind resolves every child by resource ID in a fixed order. It builds the binding only when
 * all eleven lookups succeed; otherwise it throws with the name of the first missing ID.
 * ColorPickerAddColorsBinding and ColorPickerNotAddColorBinding call bind on their nested
 * component view, so its failures surface through their bind calls too.
 */
package app.editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorPickerComponentLayout;
import com.fendevan.editorwidget.color.ColorPickerView;

public final class ColorPickerComponentBinding implements ViewBinding {
  @NonNull
  private final ColorPickerComponentLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final CardView cvRGB;

  @NonNull
  public final EditText etB;

  @NonNull
  public final EditText etG;

  @NonNull
  public final EditText etR;

  @NonNull
  public final EditText etRGB;

  @NonNull
  public final LinearLayout llB;

  @NonNull
  public final LinearLayout llG;

  @NonNull
  public final LinearLayout llR;

  @NonNull
  public final LinearLayout llRGB;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ColorPickerComponentLayout layout;

  @NonNull
  public final SeekBar sbHue;

  /**
   * Private, so bind is the only source of instances. Every argument has already been found
   * non-null.
   */
  private ColorPickerComponentBinding(@NonNull ColorPickerComponentLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull CardView cvRGB, @NonNull EditText etB,
      @NonNull EditText etG, @NonNull EditText etR, @NonNull EditText etRGB,
      @NonNull LinearLayout llB, @NonNull LinearLayout llG, @NonNull LinearLayout llR,
      @NonNull LinearLayout llRGB, @NonNull ColorPickerComponentLayout layout,
      @NonNull SeekBar sbHue) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.cvRGB = cvRGB;
    this.etB = etB;
    this.etG = etG;
    this.etR = etR;
    this.etRGB = etRGB;
    this.llB = llB;
    this.llG = llG;
    this.llR = llR;
    this.llRGB = llRGB;
    this.layout = layout;
    this.sbHue = sbHue;
  }

  @Override
  @NonNull
  public ColorPickerComponentLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ColorPickerComponentLayout. The cast happens midway, after llRGB and before
   * sbHue, so a root of another type throws ClassCastException only once the first ten lookups
   * pass.
   */
  @NonNull
  public static ColorPickerComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at that ID. The hue seek bar is checked last, so
    // a layout missing both etR and sbHue reports etR.
    missingId: {
      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.cvRGB;
      CardView cvRGB = ViewBindings.findChildViewById(rootView, id);
      if (cvRGB == null) {
        break missingId;
      }

      id = R.id.etB;
      EditText etB = ViewBindings.findChildViewById(rootView, id);
      if (etB == null) {
        break missingId;
      }

      id = R.id.etG;
      EditText etG = ViewBindings.findChildViewById(rootView, id);
      if (etG == null) {
        break missingId;
      }

      id = R.id.etR;
      EditText etR = ViewBindings.findChildViewById(rootView, id);
      if (etR == null) {
        break missingId;
      }

      id = R.id.etRGB;
      EditText etRGB = ViewBindings.findChildViewById(rootView, id);
      if (etRGB == null) {
        break missingId;
      }

      id = R.id.llB;
      LinearLayout llB = ViewBindings.findChildViewById(rootView, id);
      if (llB == null) {
        break missingId;
      }

      id = R.id.llG;
      LinearLayout llG = ViewBindings.findChildViewById(rootView, id);
      if (llG == null) {
        break missingId;
      }

      id = R.id.llR;
      LinearLayout llR = ViewBindings.findChildViewById(rootView, id);
      if (llR == null) {
        break missingId;
      }

      id = R.id.llRGB;
      LinearLayout llRGB = ViewBindings.findChildViewById(rootView, id);
      if (llRGB == null) {
        break missingId;
      }

      ColorPickerComponentLayout layout = (ColorPickerComponentLayout) rootView;

      id = R.id.sbHue;
      SeekBar sbHue = ViewBindings.findChildViewById(rootView, id);
      if (sbHue == null) {
        break missingId;
      }

      return new ColorPickerComponentBinding((ColorPickerComponentLayout) rootView, colorPickerView,
          cvRGB, etB, etG, etR, etRGB, llB, llG, llR, llRGB, layout, sbHue);
    }
    // getResourceName expands the numeric ID into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
