/*
 * Configures and creates an Android PopupWindow through the nested Builder. The Builder owns one
 * PopupBuilder and writes its private fields. build() calls createPopupWindow, which inflates or
 * reuses the content view, sizes the window and applies every option. The resulting PopupBuilder
 * then shows the window as a drop-down below an anchor or dismisses it, and both calls do nothing
 * before build() has run.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupBuilder {
    private View contentView;
    private Context context;
    private int width;
    private int height;
    /**
     * True creates the window with WRAP_CONTENT; setSize clears it only when both sizes are
     * non-zero.
     */
    private boolean wrapContent = true;

    /**
     * 是否获取焦点
     */
    private boolean focusable = true;

    /**
     * 是否能够被触摸
     */
    private boolean touchable = true;

    /**
     * 点击外部是否关闭popupWindow
     */
    private boolean outsideTouchable = true;

    /**
     * 布局文件的id
     */
    private int layoutId = -1;

    /**
     * 动画效果的id
     */
    private int animationStyle = -1;

    /**
     * Clipping设置是否允许超出PopupWindow在屏幕之外.
     */
    private boolean clippingEnabled = true;

    /**
     * 设置是否为Touch事件忽略边缘的划过。
     */
    private boolean ignoreCheekPress = false;

    /**
     * 设置输入法模式。所有可能的值，看看PopupWindow.INPUT_METHOD_*常量字段。
     */
    private int inputMethodMode = -1;

    /**
     * 设置软输入参数PopupWindow时显示为模式。所有可能的值是SOFT_INPUT_*开头的常量领域键在此文件中。
     */
    private int softInputMode = -1;

    /**
     * 设置dismiss监听器
     */
    private PopupWindow.OnDismissListener dismissListener;

    /**
     * 设置触摸事件拦截器
     */
    private View.OnTouchListener touchListener;

    /**
     * Set by createPopupWindow and null until build() runs.
     */
    private PopupWindow popupWindow;

    private PopupBuilder(Context context) {
        this.context = context;
    }

    /**
     * Popup window apply configuration。
     *
     * @param popupWindow 弹窗
     */
    private void applyWindowSettings(final PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        // Applied only when true, because the setIgnoreCheekPress call used here takes no
        // argument.
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        // -1 marks these modes as unset and leaves the PopupWindow's own defaults in place.
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);
        }
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow createPopupWindow() {
        // Inflates from layoutId only when no view was supplied; setContentView resets layoutId to
        // -1, so an explicit view takes precedence.
        if(null == contentView){
            // 创建pop弹窗contentView
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        if (!wrapContent) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 设置动画
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applyWindowSettings(popupWindow);
        popupWindow.setFocusable(focusable);
        // A ColorDrawable with color 0 is fully transparent, so only the content view's own
        // drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
        // UNSPECIFIED lets the content report its natural size, which then overwrites width and
        // height; setSize(300, 0) therefore still ends in wrap mode with the measured size in
        // place of 300.
        if (wrapContent) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //如果外面没有设置宽高的情况下，计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        popupWindow.update();
        return popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public PopupBuilder show(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public static class Builder {
        private PopupBuilder popup;

        public Builder(Context context) {
            popup = new PopupBuilder(context);
        }

        /**
         * Each call creates a new PopupWindow and replaces the stored one, so later show and
         * dismiss calls reach only the newest.
         */
        public PopupBuilder build() {
            //调用popup的createPopupWindow生成popupWindow
            popup.createPopupWindow();
            return popup;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setContentView(View contentView) {
            popup.contentView = contentView;
            popup.layoutId = -1;
            return this;
        }

        public Builder setSize(int width, int height) {
            popup.width = width;
            popup.height = height;
            // If either dimension is 0, wrap content is used: setSize(300, 0) gives wrapContent
            // true, while setSize(300, 200) gives a fixed 300 by 200 window.
            popup.wrapContent = width == 0 || height == 0;
            return this;
        }
    }
}
