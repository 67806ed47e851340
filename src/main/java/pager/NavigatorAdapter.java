/*
 * Abstract adapter supplying an item count, per-index page widths, an indicator and title views,
 * and notifying registered DataSetObservers of changes. After changing what getCount or
 * createTitleView return, subclasses call notifyDataSetChanged so observers can rebuild.
 */
package pager;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class NavigatorAdapter {
    /**
     * Holds the registered observers; the final register, unregister and notify methods all route
     * through it.
     */
    private final DataSetObservable observable = new DataSetObservable();

    /**
     * 获取Item数量
     */
    public abstract int getCount();

    /**
     * 获取指定位置的页面宽度，默认为1
     */
    public float getPageWidth(Context context, int index) {
        return 1;
    }

    /**
     * 生成指示器
     */
    public abstract PageIndicator createIndicator(Context context);

    /**
     * 生成指定位置的标题视图
     *
     * @param index   位置
     */
    public abstract PagerTitleView createTitleView(Context context, int index);

    public final void notifyDataSetChanged() {
        // Calls onChanged on every currently registered observer.
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
