/*
 * Wraps ColorPickerComponentLayout with done, cancel and add-color controls and passes its events
 * to two optional listeners. ColorPickerCallback gets every event tagged with callerId, while
 * CallerListener gets only color changes and drag ends. setChoseColor records the starting color,
 * which cancel sends back before reporting the cancel. When a ColorHistory is set, the add control
 * is enabled only for colors it does not report as selected, checked again on each change. Views
 * are bound in onFinishInflate, so setChoseColor and setKeyboardHeight need the layout inflated
 * first.
 */
package com.fendevan.editorwidget.color;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevan.editorwidget.R;

import app.gradient.ColorHistory;

/**
 * 内部保存了一份caller id，回调时用来区分调用点。
 * <p>
 * 若想使用添加颜色功能，请设置 colorManager。
 */
public class ColorPickerConstraintLayout extends ConstraintLayout implements View.OnClickListener {
  private ColorPickerComponentLayout colorPickerComponent;
  private LinearLayout addColorLayout;
  private TextView addColorStateText;

  /**
   * The color given to setChoseColor; cancel sends it back to the listeners.
   */
  private int chosenColor;
  private ColorHistory colorManager;
  private ColorPickerCallback colorPickerCallback;
  private CallerListener callerListener;
  /**
   * Defaults to 0 and is passed unchanged with each ColorPickerCallback event.
   */
  private int callerId = 0;

  public interface ColorPickerCallback {

    /**
     * 颜色发生变化的回调
     *
     * @param color  新的颜色
     * @param callId change 发生的调用点的id
     */
    void onColorChanged(int color, int callId);

    /**
     * 颜色生效的回调。
     *
     * @param color  生效的颜色
     * @param callId confirm 发生的调用点的id
     */
    void onColorConfirmed(int color, int callId);

    /**
     * 取消的回调。
     *
     * @param callId cancel 发生的调用点的id
     */
    void onColorCancelled(int callId);

    /**
     * 添加颜色回调
     */
    void onAddColor();

    /**
     * 颜色拖动结束
     */
    void onColorChangeFinished(int newColor, int callerId);
  }

  public interface CallerListener {
    void onColorChanged(int color);

    void onColorChangeFinished(int newColor);
  }

  public ColorPickerConstraintLayout(@NonNull Context context) {
    this(context, null);
  }

  public ColorPickerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ColorPickerConstraintLayout(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setColorManager(ColorHistory colorManager) {
    this.colorManager = colorManager;
  }

  public void setCallerId(int callId) {
    this.callerId = callId;
  }

  public int getCallerId() {
    return callerId;
  }

  //用来设置需要回到的颜色
  public void setChoseColor(int color) {
    // The component's setChoseColor does not notify, so no change callback fires from here.
    chosenColor = color;
    colorPickerComponent.setChoseColor(color);
    updateAddButtonState(color);
  }

  private void updateAddButtonState(int color) {
    // Without a ColorHistory the add control keeps whatever state it already has.
    if (colorManager == null) {
      return;
    }
    // A color that the history reports as selected disables the add control and shows the added
    // label.
    boolean addButtonEnable = !colorManager.isSelected(color);
    setAddColorPickEnabled(addButtonEnable);
  }

  public void setColorPickerListener(ColorPickerCallback listener) {
    this.colorPickerCallback = listener;
  }

  public void setColorPickerCaller(CallerListener callerListener) {
    this.callerListener = callerListener;
  }

  private void bindViews() {
    colorPickerComponent = findViewById(R.id.colorPickerComponentLayout);
    addColorLayout = findViewById(R.id.llAddColorPick);
    addColorStateText = findViewById(R.id.tvAddColorState);
  }

  private void setAddColorPickEnabled(boolean enabled) {
    // The disabled state uses 30% alpha as well as setEnabled(false), so it can be seen.
    if (enabled) {
      addColorLayout.setAlpha(1.0f);
      addColorLayout.setEnabled(true);
      addColorStateText.setText(R.string.editor_color_picker_add_color);
    } else {
      addColorLayout.setAlpha(0.3f);
      addColorLayout.setEnabled(false);
      addColorStateText.setText(R.string.editor_color_picker_added);
    }
  }

  private void initListener() {
    findViewById(R.id.ivDoneColorPick).setOnClickListener(this);
    findViewById(R.id.ivCancelColorPick).setOnClickListener(this);
    addColorLayout.setOnClickListener(this);
    colorPickerComponent.setColorPickerListener(new ColorPickerComponentLayout.ColorPickerListener() {
      @Override
      public void onColorChanged(int newColor, int alpha) {
        // Checked on each change, so moving away from a saved color enables the add control again.
        updateAddButtonState(newColor);
        if (colorPickerCallback != null) {
          colorPickerCallback.onColorChanged(newColor, callerId);
        }
        if (callerListener != null) {
          callerListener.onColorChanged(newColor);
        }
      }

      @Override
      public void onColorChangeFinished(int newColor) {
        if (colorPickerCallback != null) {
          colorPickerCallback.onColorChangeFinished(newColor,callerId);
        }
        if (callerListener != null) {
          callerListener.onColorChangeFinished(newColor);
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ivDoneColorPick) {
      if (colorPickerCallback != null) {
        // Reports the component's current color, which may differ from chosenColor.
        colorPickerCallback.onColorConfirmed(colorPickerComponent.getSelectedColor(), callerId);
      }
    } else if (id == R.id.ivCancelColorPick) {
      if (colorPickerCallback != null) {
        // The original color is sent again as a change before onColorCancelled so listeners can
        // revert their preview. All of this runs only when a ColorPickerCallback is set.
        colorPickerCallback.onColorChanged(chosenColor, callerId);
        if (callerListener != null) {
          callerListener.onColorChanged(chosenColor);
        }
        colorPickerCallback.onColorCancelled(callerId);
      }
    } else if (id == R.id.llAddColorPick) {
      if (colorManager == null) {
        return;
      }
      // The add control does nothing without a ColorHistory; after saving the color it is disabled
      // right away.
      colorManager.addHistory(colorPickerComponent.getSelectedColor());
      setAddColorPickEnabled(false);
      if (colorPickerCallback != null) {
        colorPickerCallback.onAddColor();
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    bindViews();
    initListener();
  }

  public void setKeyboardHeight(int height) {
    // Forwards to the component, which shifts itself above the keyboard.
    colorPickerComponent.setKeyboardHeight(height);
  }

}
