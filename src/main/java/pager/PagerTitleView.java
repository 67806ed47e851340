package pager;

/**
 * A title gets onSelect and onDeselect for settled changes, and onEnter and onLeave with a percent
 * while a scroll moves between pages.
 */
public interface PagerTitleView {

    /**
     * 当内容开始进入时调用
     *
     * @param index        当前页面
     * @param totalCount   总个数
     * @param enterPercent 进入页面的百分比
     * @param leftToRight  true-往右
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * 内容取消选中时
     *
     * @param index      当前页面
     * @param totalCount 总个数
     */
    void onDeselect(int index, int totalCount);

    /**
     * 内容被选中时的回调
     *
     * @param index      当前页面
     * @param totalCount 总个数
     */
    void onSelect(int index, int totalCount);

    /**
     * 当内容离开时调用
     *
     * @param index        当前页面
     * @param totalCount   总个数
     * @param leavePercent 离开页面的百分比
     * @param leftToRight  true-往右
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
