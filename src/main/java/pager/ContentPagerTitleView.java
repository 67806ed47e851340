package pager;

/**
 * Content bounds can differ from the view's own bounds, so an indicator can fit the actual text.
 */
public interface ContentPagerTitleView extends PagerTitleView {
    /**
     * 子类返回内容真实的left
     */
    int getContentLeft();

    /**
     * @see #getContentLeft()
     */
    int getContentTop();

    /**
     * @see #getContentLeft()
     */
    int getContentRight();

    /**
     * @see #getContentLeft()
     */
    int getContentBottom();
}
