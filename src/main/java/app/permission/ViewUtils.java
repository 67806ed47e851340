/*
 * Small View helpers. One returns a view's left edge minus its left margin. The other enables or
 * disables a view and sets its alpha to match.
 */
package app.permission;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * 当设置android:layout_marginStart等参数时，Left（），Top（），right（），Bottom（）会包含那个距离<br>
     * 调用此方法可得到一个去除掉margin的值，即控件真实效果展现给用户的定位。
     *
     * @param view 控件
     * @return 在父容器中的left-margin
     */
    public static int getLeftWithoutMargin(View view) {
        int left = view.getLeft();
        // Only MarginLayoutParams carry margins; for any other params, getLeft is returned
        // unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            left -= ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
        }
        return left;
    }

    public static void setEnabledWithAlpha(View view,boolean isEnabled){
        view.setEnabled(isEnabled);
        // A disabled view is drawn at 50% opacity and an enabled one at full opacity.
        view.setAlpha(isEnabled ? 1f : 0.5f);
    }

}
