/*
 * Lets an activity name the layout resource that FixedOrientationActivity inflates in onCreate.
 */
package app.util;

public interface ActivityLayoutProvider {
    /**
     * 返回0表示没有布局文件
     */
    int getLayoutId();
}
