/*
 * Tracks list scroll state and direction, then routes each state change either to onIdle or to the
 * subclass's trackVisible hook.
 */
package ui.visibility;

import com.fendevan.videoplayer.list.visibility.scroll.ScrollDirectionDetector;
import com.fendevan.videoplayer.list.visibility.scroll.ScrollDirectionDetector.ScrollDirection;

import ui.layoutinfo.ListLayout;

/**
 * 为List滚动监听提供了基本方案，包括方向性的记录
 */
public abstract class BaseScrollTracker implements ScrollListener {

    /**
     * Kept current by the detector's listener below. Subclasses read it to choose which
     * neighbouring item to examine.
     */
    protected ScrollDirection scrollDirection = ScrollDirection.UP; // 默认为向上
    private final ScrollDirectionDetector scrollDirectionDetector = new ScrollDirectionDetector(new ScrollDirectionDetector.ScrollDirectionListener() {
        @Override
        public void onDirectionChanged(final ScrollDirection scrollDirection) {
            BaseScrollTracker.this.scrollDirection = scrollDirection;
        }
    });

    protected final ListLayout layout;


    public BaseScrollTracker(ListLayout layout) {
        this.layout = layout;
    }

    /**
     * 当回调changeState时，我们先更新ScrollDirection
     * 再根据state做相应处理，未知的state不做处理
     */
    public void onScrollState(int state) {
        int scrollDemonstration = layout.getFirstVisiblePosition(); // 第一个可见项的位置
        // Runs before the state switch, so the direction is refreshed even for states that are
        // then ignored.
        scrollDirectionDetector.updateDirection(layout, scrollDemonstration);

        boolean deferredResponse;
        // State 0 goes to onIdle; states 1 and 2 both go to trackVisible with the same layout.
        switch (state) {
            case 0: // static
                deferredResponse = false;
                break;
            case 1: // dragging
                deferredResponse = true;
                break;
            case 2: // normal
                deferredResponse = true;
                break;
            default:
                return;
        }

        if (deferredResponse) {
            trackVisible(layout);
        } else {
            onIdle();
        }
    }

    /**
     * Subclasses check visibility changes here while the list is still moving.
     */
    protected abstract void trackVisible(ListLayout listLayout);
}
