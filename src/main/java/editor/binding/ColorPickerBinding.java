/*
 * Collects typed references to the children of a color picker component layout: a ColorPickerView,
 * a CardView, four EditTexts with their LinearLayout rows, and a hue SeekBar. Instances come only
 * from the static bind method, since the constructor is private. bind finds each child below the
 * given root, casts the root to ColorPickerComponentLayout and hands everything to the
 * constructor. The root object is stored twice, as the private rootView returned by getRoot and as
 * the public root field.
 */
package editor.binding;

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

public final class ColorPickerBinding implements ViewBinding {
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
   * Same object as rootView; both are taken from the one view passed to bind.
   */
  @NonNull
  public final ColorPickerComponentLayout root;

  @NonNull
  public final SeekBar sbHue;

  private ColorPickerBinding(@NonNull ColorPickerComponentLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull CardView cvRGB, @NonNull EditText etB,
      @NonNull EditText etG, @NonNull EditText etR, @NonNull EditText etRGB,
      @NonNull LinearLayout llB, @NonNull LinearLayout llG, @NonNull LinearLayout llR,
      @NonNull LinearLayout llRGB, @NonNull ColorPickerComponentLayout root, @NonNull SeekBar sbHue) {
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
    this.root = root;
    this.sbHue = sbHue;
  }

  @Override
  @NonNull
  public ColorPickerComponentLayout getRoot() {
    return rootView;
  }

  /**
   * Each call makes a new binding from fresh lookups and keeps no state. Children are searched
   * below rootView only, so an id carried by rootView itself counts as missing.
   */
  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried, so
    // later ids are never looked up.
    missingId: {
      id = R.id.colorPickerView;
      // The found view is cast to ColorPickerView at this assignment, so a child with this id of
      // another class throws ClassCastException instead of the missing-id exception.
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

      // This cast runs before sbHue is looked up, so a root of another type throws
      // ClassCastException even if sbHue is also absent.
      ColorPickerComponentLayout root = (ColorPickerComponentLayout) rootView;

      id = R.id.sbHue;
      SeekBar sbHue = ViewBindings.findChildViewById(rootView, id);
      if (sbHue == null) {
        break missingId;
      }

      return new ColorPickerBinding((ColorPickerComponentLayout) rootView, colorPickerView, cvRGB,
          etB, etG, etR, etRGB, llB, llG, llR, llRGB, root, sbHue);
    }
    // getResourceName gives the package-qualified name, of the form package:id/etR when etR is the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
