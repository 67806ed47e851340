/*
 * Draws a saturation/value square for one hue and turns touches into colors. hsvColor holds the
 * current hue, saturation and value, and every path reads and writes it. Touches set saturation
 * from the x position and value from the inverted y position, setHue replaces the hue, and
 * setColor replaces all three; each path then recomputes selectedColor and redraws. onLayout sizes
 * the square from the padding and builds the gradient shader, and onDraw skips drawing until a
 * shader exists. Touch events report each new color to the OnColorChangeListener, with a finish
 * call when the finger lifts.
 */
package com.fendevan.editorwidget.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fendevan.editorwidget.R;

import log.Logger;
import app.permission.DeviceUtils;

public class ColorPickerView extends View {
  public int strokeWidth = 0;

  private final RectF gradientRect = new RectF();
  private final RectF selectionBounds = new RectF();

  private int strokeSize;
  private int strokeColor;
  public boolean selectedCircleVisible = false;

  private float selectorX = 0.0f;
  private float selectorY = 0.0f;

  private Shader shader;

  /**
   * Starts at hue 0, saturation 0 and value 1, which is white; whiteColor keeps that value for the
   * check in onLayout.
   */
  private final float[] hsvColor = { 0, 0.0f, 1.0f };
  private final int whiteColor = Color.HSVToColor(hsvColor);
  private int selectedColor = Color.HSVToColor(hsvColor);

  private Paint fillPaint;
  private Paint strokePaint;
  private OnColorChangeListener colorChangeListener;

  public interface OnColorChangeListener {
    void onColorChanged(int newColor, boolean actionUp);
    void onColorChangeFinished(int newColor);
  }

  public ColorPickerView(Context context) {
    this(context, null);
  }

  public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ColorPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public ColorPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(context, attrs, defStyleAttr, defStyleRes);
  }

  private float cornerRadius;

  private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // The helpers below check t for null and fall back to each attribute's default in that case.
    TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView, defStyleAttr, defStyleRes);
    selectedCircleVisible = getBooleanAttr(
        t,
        R.styleable.ColorPickerView_selected_circle_visible,
        true);
    strokeWidth = getDimensionAttr(
        t,
        R.styleable.ColorPickerView_selected_circle_stroke_width,
        DeviceUtils.dpToPx(context, 2));
    strokeColor = getColorAttr(
        t,
        R.styleable.ColorPickerView_selected_circle_stroke_color,
        Color.WHITE);
    strokeSize = getDimensionAttr(
        t,
        R.styleable.ColorPickerView_selected_circle_stroke_size,
        DeviceUtils.dpToPx(context, 28));
    int shadowColor = getColorAttr(
        t,
        R.styleable.ColorPickerView_selected_circle_shadow_color, Color.GRAY);
    int shadowWidth = getDimensionAttr(
        t,
        R.styleable.ColorPickerView_selected_circle_shadow_width,
        DeviceUtils.dpToPx(context, 2));
    if (t != null) {
      t.recycle();
    }
    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // strokePaint exists only when the selector circle is visible, and drawSelector is only called
    // in that case.
    if (selectedCircleVisible) {
      strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      strokePaint.setStrokeWidth(strokeWidth);
      strokePaint.setColor(strokeColor);
      strokePaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
    }
    // Uses a software layer with fillPaint, or with no paint in edit mode.
    setLayerType(LAYER_TYPE_SOFTWARE, isInEditMode() ? null : fillPaint);
    cornerRadius = DeviceUtils.dpToPx(getContext(), 4);
  }

  /**
   * The horizontal gradient runs from white at saturation 0 to the pure hue at full saturation.
   * The vertical gradient runs from transparent to opaque black, and DST_ATOP combines the two so
   * the top row keeps the horizontal colors and the bottom row turns black.
   */
  private void updateShader(int hue) {
    float[] hsvTopLeft = {hue, 0.0f, 1.0f};
    float[] hsvTopRight = {hue, 1.0f, 1.0f};

    final int[] topRightLeft = new int[] { Color.HSVToColor(hsvTopLeft), Color.HSVToColor(hsvTopRight) };

    LinearGradient horizontal = new LinearGradient(gradientRect.left, gradientRect.top,
        gradientRect.right, gradientRect.top, topRightLeft, null, Shader.TileMode.CLAMP);

    LinearGradient vertical = new LinearGradient(0, gradientRect.top, 0, gradientRect.bottom,
        VERTICAL_GRADIENT_COLORS, null, Shader.TileMode.CLAMP);

    shader = new ComposeShader(vertical, horizontal, PorterDuff.Mode.DST_ATOP);
    fillPaint.setShader(shader);
  }

  private static final int[] VERTICAL_GRADIENT_COLORS = new int[] { 0x0000, 0xFF000000 };

  private void drawSelector(Canvas canvas) {
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(strokeColor);
    // strokeSize / 2 is integer division, so 57 px gives a 28 px radius.
    canvas.drawCircle(selectorX, selectorY, strokeSize / 2, strokePaint);
  }

  private boolean getBooleanAttr(TypedArray t, int index, boolean def) {
    return t == null ?  def : t.getBoolean(index, def);
  }

  private int getColorAttr(TypedArray t, int index, int def) {
    return t == null ? def : t.getColor(index, def);
  }

  private int getDimensionAttr(TypedArray t, int index, int def) {
    return t == null ? def : t.getDimensionPixelOffset(index, def);
  }

  /**
   * Clamps the point into gradientRect and then maps it. With left 0 and width 200, x 50 gives
   * saturation 0.25. With top 0 and height 100, y 25 gives value 0.75, because y grows downward.
   * The hue is kept.
   */
  protected void updateSelectedColor(float x, float y) {
    RectF rect = gradientRect;
    x = Math.max(rect.left, Math.min(x, rect.right));
    y = Math.max(rect.top, Math.min(y, rect.bottom));

    float saturation = (x - rect.left) / rect.width();
    float value = (y - rect.top) / rect.height();
    hsvColor[1] = saturation;
    hsvColor[2] = 1f - value;

    selectedColor = Color.HSVToColor(hsvColor);
  }

  // 历史列表中的颜色被选中时，针对该View在对还是颜色的处理
  public void setColor(int selectedColor, float[] hsvColor) {
    // The HSV values are copied element by element, so later edits to the caller's array do not
    // affect this view.
    this.selectedColor = selectedColor;
    this.hsvColor[0] = hsvColor[0];
    this.hsvColor[1] = hsvColor[1];
    this.hsvColor[2] = hsvColor[2];

    // 根据颜色拿到 HSV 去使用
    // 根据 Saturation 更新 selector 的 X 位置
    selectorX = selectionBounds.left + selectionBounds.width() * hsvColor[1] / 1f;
    selectorY = selectionBounds.top + selectionBounds.height() * (1 - hsvColor[2]);
    updateShader((int) hsvColor[0]);
    invalidate();
  }

  public int getSelectedColor() {
    return selectedColor;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Nothing is drawn until onLayout or setColor has built the shader.
    if (shader == null) {
      return;
    }
    canvas.drawRoundRect(gradientRect, cornerRadius, cornerRadius, fillPaint);
    if (selectedCircleVisible) {
      drawSelector(canvas);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // selectionBounds and gradientRect hold the same padded area, so selector positions and the
    // color mapping agree.
    selectionBounds.set(
        getPaddingLeft(),
        getPaddingTop(),
        right - left - getPaddingRight(),
        bottom - top - getPaddingBottom());
    gradientRect.set(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(), bottom - top - getPaddingBottom());
    // Only while the color still equals the initial white is the selector put at the top-left
    // padding corner; otherwise it is placed from the stored saturation and value.
    if (selectedColor != whiteColor) {
      selectorX = selectionBounds.left + selectionBounds.width() * hsvColor[1] / 1f;
      selectorY = selectionBounds.top + selectionBounds.height() * (1 - hsvColor[2]);
    } else {
     selectorX = getPaddingLeft();
     selectorY = getPaddingTop();
    }
    updateShader((int) hsvColor[0]);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    Logger.d("onTouchEvent e=(%f,%f) action=%d ", e.getX(), e.getY(), e.getAction());
    // Each touch event, including down and move, is clamped into the square and turned into a
    // color.
    selectorX = Math.max(selectionBounds.left, Math.min(selectionBounds.right, e.getX()));
    selectorY = Math.max(selectionBounds.top, Math.min(selectionBounds.bottom, e.getY()));
    updateSelectedColor(selectorX, selectorY);
    if (colorChangeListener != null) {
      // On ACTION_UP the listener gets onColorChanged with actionUp true, then
      // onColorChangeFinished with the same color.
      colorChangeListener.onColorChanged(selectedColor, e.getActionMasked() == MotionEvent.ACTION_UP);
      if (e.getActionMasked() == MotionEvent.ACTION_UP) {
        colorChangeListener.onColorChangeFinished(selectedColor);
      }
    }
    invalidate();
    // Returning true keeps the rest of the gesture's events coming to this view.
    return true;
  }

  /**
   * Keeps saturation and value: with hsv 0, 0.5, 0.8, setHue(120) gives hue 120 at the same
   * saturation and value. The selector does not move.
   */
  public void setHue(int hue) {
    hsvColor[0] = hue;
    selectedColor = Color.HSVToColor(hsvColor);
    updateShader(hue);
    invalidate();
  }

  public void setOnColorChangeListener(OnColorChangeListener listener) {
    this.colorChangeListener = listener;
  }
}
