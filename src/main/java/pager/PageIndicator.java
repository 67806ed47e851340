package pager;

import java.util.List;

import pagermodel.PositionData;

/**
 * Takes the pager's scroll callbacks, plus position data that is recomputed through onDataChanged
 * whenever the titles change.
 */
public interface PageIndicator {
    /**
     * 代表ViewPager页面状态改变的回调函数
     */
    void onPageScrollStateChanged(int state);

    /**
     * @param position             当前页面，及你点击滑动的页面
     * @param positionOffset       当前页面偏移的百分比
     * @param positionOffsetPixels 当前页面偏移的像素位置
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 页面选中的回调
     */
    void onPageSelected(int position);

    /**
     * 重新计算位置数据
     */
    void onDataChanged(List<PositionData> dataList);
}
