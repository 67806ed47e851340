/*
 * Configures and shows a PopupWindow through a nested builder that writes straight into the fields
 * of a private PopupHelper. create() runs buildPopup, which sets up the content view, size and
 * window settings and stores the window. showAsDropDown and dismiss act on that stored window and
 * do nothing before create().
 */
package ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {
    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * These are used only when wrapContent is false; after a wrap-content build, they hold the
     * measured content size.
     */
    private int width, height;
    private boolean wrapContent = true;
    private boolean focusable = true, outsideTouchable = true;
    /**
     * A value of -1, here and in animationStyle, inputMethodMode and softInputMode, means unset
     * and leaves the PopupWindow's own value.
     */
    private int layoutResId = -1;
    private int animationStyle = -1;
    private PopupWindow.OnDismissListener dismissListener;
    private View.OnTouchListener touchInterceptor;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private boolean touchable = true;

    /**
     * Clipping and touchable are always written; ignoreCheekPress is applied only when true, and
     * the listeners only when non-null.
     */
    private void applySettings(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchInterceptor != null) {
            popupWindow.setTouchInterceptor(touchInterceptor);
        }
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow buildPopup() {
        // With no view given, the layout is inflated from layoutResId without a parent.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        }
        if (!wrapContent) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applySettings(popupWindow);
        popupWindow.setFocusable(focusable);
        // An alpha of 0 makes the background fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (wrapContent) {
            // UNSPECIFIED measure specs place no bound, so the measured size is the content's
            // natural size.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //автоматически получить их ширину и высоту
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        popupWindow.update();
        return popupWindow;
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    public PopupHelper showAsDropDown(View anchor) {
        if (null != popupWindow) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    private PopupHelper(Context context) {
        this.context = context;
    }

    public static class PopupBuilder {

        private PopupHelper helper;

        public PopupBuilder(Context context) {
            this.helper = new PopupHelper(context);
        }

        public PopupHelper create() {
            // buildPopup replaces any previous window, so after a second create(), dismiss no
            // longer reaches the first window.
            helper.buildPopup();
            return helper;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            helper.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setContentView(View contentView) {
            helper.contentView = contentView;
            // Once a view is set, buildPopup skips inflation, so layoutResId is never read.
            helper.layoutResId = -1;
            return this;
        }

        public PopupBuilder setSize(int width, int height) {
            helper.width = width;
            helper.height = height;
            // A zero in either dimension falls back to wrap content: setSize(300, 0) wraps both
            // dimensions and ignores the 300.
            helper.wrapContent = width == 0 || height == 0;
            return this;
        }
    }
}
