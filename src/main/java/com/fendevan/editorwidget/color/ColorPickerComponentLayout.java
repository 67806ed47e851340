/*
 * Combines a ColorPickerView saturation/value square, a hue seek bar, a hex field and red, green
 * and blue fields into one color editor and keeps them all in step. Every change goes through
 * updateColor, whether it comes from a drag, the hue bar, typed input or setChoseColor.
 * updateColor rewrites the text fields and the preview card, repositions the seek bar and picker
 * depending on its flags, and notifies the ColorPickerListener with a source code. Typed values
 * are committed on the IME done or enter key, or when setKeyboardHeight reports that the keyboard
 * has closed. Child views are looked up in onFinishInflate, so the public methods need the layout
 * inflated first.
 */
package com.fendevan.editorwidget.color;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.fendevan.editorwidget.R;

import app.permission.DeviceUtils;
import app.permission.DeviceUtils;
import app.permission.KeyboardUtils;
import app.permission.SimpleTextWatcher;

import app.media2.ColorUtils2;

public class ColorPickerComponentLayout extends ConstraintLayout {
  private EditText rgbEditText;
  private EditText redEditText;
  private EditText greenEditText;
  private EditText blueEditText;
  private CardView rgbCardView;
  private SeekBar hueSeekBar;

  private ColorPickerListener listener;
  private ColorPickerView colorPickerView;

  public interface ColorPickerListener {
    /**
     * alpha is the source of the change: 0 setChoseColor, 1 hex input, 2 red/green/blue input,
     * 3 and 4 hue bar, 5 picker drag, 6 picker release
     */
    void onColorChanged(int newColor, int alpha);
    /**
     * Forwarded only from ColorPickerView when a touch ends; the hue bar and typed input report
     * through onColorChanged alone.
     */
    void onColorChangeFinished(int newColor);
  }

  public ColorPickerComponentLayout(@NonNull Context context) {
    this(context, null);
  }

  public ColorPickerComponentLayout(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ColorPickerComponentLayout(@NonNull Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void setupColorChangeListener() {
    colorPickerView.setOnColorChangeListener(new ColorPickerView.OnColorChangeListener() {
      @Override
      public void onColorChanged(int newColor, boolean actionUp) {
        // Picker drags pass true for both update flags, so updateColor leaves the seek bar and
        // picker alone and only refreshes the fields. The source is 6 when the finger lifts and 5
        // otherwise.
        updateColor(
            newColor,
            true,
            true,
            true,
            actionUp ? 6 : 5);
      }

      @Override
      public void onColorChangeFinished(int newColor) {
        if (listener != null) {
          listener.onColorChangeFinished(newColor);
        }
      }
    });
  }

  private void setupHueSeekBar() {
    hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The hue is set on the picker first, so getSelectedColor already has the new hue with the
        // old saturation and value. shouldSync follows fromUser, so progress changes made in code,
        // such as those from updateColor, do not notify the listener.
        hueSeekBar.setThumb(createHueThumb(progress));
        colorPickerView.setHue(progress);
        updateColor(
            colorPickerView.getSelectedColor(),
            fromUser,
            true,
            true,
            3);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Repeats the final progress with source 4 and always notifies, so the listener gets a
        // result even when the last progress callback was not from the user.
        hueSeekBar.setThumb(createHueThumb(seekBar.getProgress()));
        colorPickerView.setHue(seekBar.getProgress());
        updateColor(
            colorPickerView.getSelectedColor(),
            true,
            true,
            true,
            4);
      }
    });
  }


  private void bindViews() {
    colorPickerView = findViewById(R.id.colorPickerView);
    rgbEditText = findViewById(R.id.etRGB);
    redEditText = findViewById(R.id.etR);
    greenEditText = findViewById(R.id.etG);
    blueEditText = findViewById(R.id.etB);
    rgbCardView = findViewById(R.id.cvRGB);
    hueSeekBar = findViewById(R.id.sbHue);
  }

  /**
   * Compares the color with one fixed value; setChoseColor turns a match into black instead of
   * forcing it opaque.
   */
  private boolean isTransparentColor(int color) {
    return color == 67082;
  }

  public int getSelectedColor() {
    return colorPickerView.getSelectedColor();
  }

  public void setColorPickerListener(ColorPickerListener listener) {
    this.listener = listener;
  }

  /**
   * The seek bar and the picker are repositioned only when shouldUpdateSeekBar or
   * shouldUpdateColorPicker is false, and callers whose change came from that view pass true to
   * leave it alone. The text fields and the card are always rewritten.
   */
  private void updateColor(
      int newColor,
      boolean shouldSync,
      boolean shouldUpdateSeekBar,
      boolean shouldUpdateColorPicker,
      int alpha) {
    float[] hsv = new float[3];
    Color.colorToHSV(newColor, hsv);
    if (!shouldUpdateSeekBar) {
      // The hue is truncated to a whole degree, so 210.7 becomes 210. When the progress changes,
      // setProgress re-enters onProgressChanged with fromUser false. That sets the picker hue and
      // runs updateColor again without notifying, and this outer call then overwrites the fields
      // and the picker.
      hueSeekBar.setProgress((int) hsv[0]);
      hueSeekBar.setThumb(createHueThumb((int) hsv[0]));
    }
    // Integer.toHexString of an opaque color gives eight digits with the alpha first: 0xFF12AB34
    // gives ff12ab34, and dropping the first two digits leaves 12AB34 for the hex field.
    String rgb = Integer.toHexString(newColor);
    if (rgb.length() > 2) {
      rgb = rgb.substring(2);
      rgbEditText.setText(rgb.toUpperCase());
    } else {
      rgbEditText.setText(rgb.toUpperCase());
    }
    rgbCardView.setCardBackgroundColor(newColor);

    redEditText.setText(String.valueOf(Color.red(newColor)));
    greenEditText.setText(String.valueOf(Color.green(newColor)));
    blueEditText.setText(String.valueOf(Color.blue(newColor)));
    if (!shouldUpdateColorPicker) {
      // setColor receives the HSV already computed above, so the picker's selector and gradient
      // match newColor.
      colorPickerView.setColor(newColor, hsv);
    }
    if (shouldSync && listener != null) {
      listener.onColorChanged(newColor, alpha);
    }
  }

  private void setEditorActionListener(EditText editText, boolean isCmyk) {
    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the IME done action or a hardware enter key commits the field; returning false
        // keeps the default key handling.
        if (actionId == EditorInfo.IME_ACTION_DONE
            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          editText.clearFocus();
          KeyboardUtils.hideKeyboard(getContext(), editText);
          // isCmyk is true for the red, green and blue fields, which rebuild the color from all
          // three values.
          if (isCmyk) {
            applyRgbInput(editText);
          } else {
            applyHexInput(editText);
          }
        }
        return false;
      }
    });
  }

  private void addRangeLimitWatcher(EditText editText) {
    editText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        try {
          int input = Integer.parseInt(editable.toString());
          // A value above 255 is rewritten to 255 with the cursor at its end. The rewrite fires
          // this watcher again, which then parses 255 and stops. Empty or non-numeric text throws
          // NumberFormatException, which is only logged.
          if (input > 255) {
            editText.setText("255");
            editText.setSelection(3);
          }
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
    });
  }

  private void applyRgbInput(EditText editText) {
    if (TextUtils.isEmpty(editText.getText())) {
      // An empty field becomes 0 so that its parse below can succeed.
      editText.setText("0");
    }
    int red = 0;
    int green = 0;
    int blue = 0;
    // If a parse fails, the components read before it keep their values and the rest stay 0.
    try {
      red = Integer.parseInt(redEditText.getText().toString());
      green = Integer.parseInt(greenEditText.getText().toString());
      blue = Integer.parseInt(blueEditText.getText().toString());
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    // Passing false for both update flags moves the seek bar and the picker to the typed color.
    updateColor(Color.rgb(red, green, blue), true, false, false, 2);
  }

  private void applyHexInput(EditText editText) {
    // Only exactly six characters are applied; shorter or longer input is ignored without
    // feedback.
    if (editText.getText().length() != 6) {
      return;
    }
    // The ff prefix makes the color fully opaque, so 12AB34 becomes #ff12AB34. Non-hex characters
    // make parseColor throw, and the input is dropped.
    String rgb = "#ff" + editText.getText();
    int color;
    try {
      color = Color.parseColor(rgb);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      return;
    }
    updateColor(color, true, false, false, 1);
  }

  private void initView() {
    // A 280 by 8 dp bitmap from ColorUtils2.createHueBitmap, rounded with a 20 dp corner radius,
    // becomes the seek bar track.
    Bitmap hueBitmap = ColorUtils2.createHueBitmap(
        DeviceUtils.dpToPx(getContext(), 280),
        DeviceUtils.dpToPx(getContext(), 8));
    RoundedBitmapDrawable hueRoundBitmap = RoundedBitmapDrawableFactory.create(
        getResources(), hueBitmap);
    hueRoundBitmap.setCornerRadius(DeviceUtils.dpToPx(getContext(), 20));
    hueSeekBar.setProgressDrawable(hueRoundBitmap);
  }

  private void initListener() {
    setupColorChangeListener();
    setupHueSeekBar();
    configureEditTexts();
  }

  private void configureEditTexts() {
    addRangeLimitWatcher(redEditText);
    addRangeLimitWatcher(greenEditText);
    addRangeLimitWatcher(blueEditText);

    // The hex field is passed false and goes to applyHexInput; the three component fields go to
    // applyRgbInput.
    setEditorActionListener(rgbEditText, false);
    setEditorActionListener(redEditText, true);
    setEditorActionListener(greenEditText, true);
    setEditorActionListener(blueEditText, true);
  }



  /**
   * Commits the field only if it is the current input method target, clearing its focus first, and
   * returns whether it did.
   */
  private boolean applyInputIfTarget(EditText editText, boolean isCmyk) {
    if (editText.isInputMethodTarget()) {
      editText.clearFocus();
      if (isCmyk) {
        applyRgbInput(editText);
      } else {
        applyHexInput(editText);
      }
      return true;
    }
    return false;
  }

  /**
   * Checks the hex, red, green and blue fields in that order and commits only the first one
   * holding the input method target.
   */
  private void applyFocusedInput() {
    if (applyInputIfTarget(rgbEditText, false)) {
      return;
    }
    if (applyInputIfTarget(redEditText, true)) {
      return;
    }
    if (applyInputIfTarget(greenEditText, true)) {
      return;
    }
    applyInputIfTarget(blueEditText, true);
  }

  /**
   * Does nothing while the view is not visible. A positive height slides the layout up just enough
   * to keep the hex field above the keyboard. A height of zero or less slides it back and commits
   * the focused field.
   */
  public void setKeyboardHeight(int height) {
    if (getVisibility() != View.VISIBLE) {
      return;
    }
    if (height > 0) {
      int[] location = new int[2];
      rgbEditText.getLocationOnScreen(location);

      int screenHeight = DeviceUtils.getScreenHeight(getContext());
      int bottomMargin = DeviceUtils.dpToPx(getContext(), 5);
      // Example: a 2000 px screen with the hex field at 1500 px, 100 px tall, and a 15 px margin
      // gives a bottom of 1615 and a gap of 385. An 800 px keyboard then yields -415, so the view
      // moves up 415 px.
      int viewBottom = location[1] + rgbEditText.getHeight() + bottomMargin;
      int gap = screenHeight - viewBottom;
      int adjustHeight = 0;
      // When the keyboard fits within the gap, adjustHeight stays 0 and no animation starts.
      if (gap < height)  {
        adjustHeight = gap - height;
      }
      if (adjustHeight < 0) {
        ObjectAnimator.ofFloat(this, "translationY", 0, adjustHeight)
            .setDuration(150)
            .start();
      }
    } else {
      float currentOffset = getTranslationY();
      if (currentOffset < 0) {
        ObjectAnimator.ofFloat(this, "translationY", currentOffset, 0)
            .setDuration(150)
            .start();
      }
      applyFocusedInput();
    }
  }

  private Drawable createHueThumb(int progress) {
    // Full saturation and value show the pure hue in the thumb, drawn as a 24 dp circle with a 2
    // dp white ring.
    float[] color = {progress, 1, 1};
    GradientDrawable drawable = new GradientDrawable();
    drawable.setSize(
        DeviceUtils.dpToPx(getContext(), 24),
        DeviceUtils.dpToPx(getContext(), 24));
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setStroke(DeviceUtils.dpToPx(getContext(), 2), Color.WHITE);
    drawable.setColor(Color.HSVToColor(color));
    return drawable;
  }

  /**
   * A color that isTransparentColor matches becomes black, and any other color gets full alpha, so
   * 0x3312AB34 becomes 0xFF12AB34. updateColor then runs with shouldSync false, so the listener is
   * not called.
   */
  public void setChoseColor(int choseColor) {
    if (isTransparentColor(choseColor)) {
      choseColor = Color.BLACK;
    } else {
      //避免出现透明度
      choseColor = choseColor | 0xff000000;
    }
    updateColor(choseColor, false, false, false, 0);

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // bindViews must run first because initView and initListener use the fields it fills.
    bindViews();
    initView();
    initListener();
  }

}
