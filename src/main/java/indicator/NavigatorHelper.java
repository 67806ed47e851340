/*
 * Converts ViewPager scroll and selection callbacks into per-index attach, enter, leave and detach
 * events for a NavigatorListener. setTotalCount resets the per-index state, and onPageSelected
 * moves the current index and attach marks. setScrollState has to be fed so onPageScrolled can
 * tell scrolling from idle. While scrolling, the two indices around the position get fractional
 * enter and leave events, and every other index is pushed to a full enter. Once idle, every other
 * index is attached and fully entered, while the current one fully leaves and is detached.
 */
package indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public class NavigatorHelper {

    private NavigatorListener listener;
    private int totalCount;

    /**
     * True marks an index whose onAttach fired more recently than its onDetach; keys never set
     * read as false.
     */
    private SparseBooleanArray attachedIndexes = new SparseBooleanArray();
    // 百分比，防止重复分发
    private SparseArray<Float> percents = new SparseArray<>();
    private int currentIndex;
    private int lastIndex;
    private int scrollState;
    /**
     * Position plus offset from the last scroll callback that was not skipped, compared with the
     * new one to get the direction.
     */
    private float lastPosition;

    /**
     * When true, the guards in dispatchEnter and dispatchLeave are bypassed and every call reaches
     * the listener.
     */
    private boolean followTouch;

    private void attachIndex(int index) {
        if (listener != null) {
            listener.onAttach(index, totalCount);
        }
        attachedIndexes.put(index, true);
    }

    // positive left；negative right
    private void dispatchLeave(int index, float positiveLeftPercent, boolean leftToRight,
                               boolean force) {
        // Without followTouch, a leave for a non-current index outside a drag is dropped unless
        // forced.
        if (!followTouch && index != currentIndex && scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
            if (!force) {
                return;
            }
        }
        if (listener != null) {
            listener.onLeave(index, totalCount, positiveLeftPercent, leftToRight);
        }
        // The complement is stored, so leaving with 0.3 records 0.7.
        percents.put(index, 1f - positiveLeftPercent);
    }

    // positive left；negative right
    private void dispatchEnter(int index, float positiveLeftPercent, boolean leftToRight,
                               boolean force) {
        // Outside a drag and without followTouch, an index other than lastIndex must neighbour
        // currentIndex and not already sit at 1.0, or else force must be set.
        if (!followTouch && index != lastIndex && scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
            if (index != currentIndex - 1 && index != currentIndex + 1) {
                if (!force) {
                    return;
                }
            } else if (percents.get(index, 0f) == 1.0f) {
                if (!force) {
                    return;
                }
            }
        }
        if (listener != null) {
            listener.onEnter(index, totalCount, positiveLeftPercent, leftToRight);
        }
        percents.put(index, positiveLeftPercent);
    }

    private void detachIndex(int index) {
        if (listener != null) {
            listener.onDetach(index, totalCount);
        }
        attachedIndexes.put(index, false);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float currentPosition = position + positionOffset;
        boolean leftToRight = lastPosition <= currentPosition;
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            // When there is no movement, nothing is dispatched and lastPosition is left unchanged.
            if (currentPosition == lastPosition) {
                return;
            }
            int selectLeft = position;
            int selectRight = position + 1;
            boolean middle = true;
            // Offset 0 while moving right means the pager has landed on position, so the pair
            // becomes position-1 and position; a move from 1.8 to 2.0 pairs 1 and 2.
            if (positionOffset == 0 && leftToRight) {
                selectLeft = position - 1;
                selectRight = position;
                middle = false;
            }
            // 优先处理其他项
            for (int i = 0; i < totalCount; i++) {
                if (i == selectLeft || i == selectRight) {
                    continue;
                }
                float leavePercent = percents.get(i, 0f);
                if (leavePercent != 1.0f) {
                    dispatchEnter(i, 1.0f, leftToRight, true);
                }
            }
            if (middle) {
                if (leftToRight) {
                    // Position 2 with offset 0.3: index 2 enters with 0.3, and index 3 leaves with
                    // 0.3, which is stored as 0.7.
                    dispatchEnter(position, positionOffset, true, false);
                    dispatchLeave(position + 1, positionOffset, true, false);
                } else {
                    // Moving left mirrors the fraction, so offset 0.3 sends 0.7 to both indices.
                    dispatchEnter(position + 1, 1.0f - positionOffset, false, false);
                    dispatchLeave(position, 1.0f - positionOffset, false, false);
                }
            } else {
                dispatchEnter(position - 1, 1.0f - positionOffset, true, false);
                dispatchLeave(position, 1.0f - positionOffset, true, false);
            }
        } else {
            // 优先处理其他项
            for (int i = 0; i < totalCount; i++) {
                if (i == currentIndex) {
                    continue;
                }
                if (!attachedIndexes.get(i)) {
                    attachIndex(i);
                }
                float leavePercent = percents.get(i, 0f);
                if (leavePercent != 1.0f) {
                    dispatchEnter(i, 1.0f, false, true);
                }
            }
            // Forced, so the current index gets a full leave and a detach on each idle callback.
            dispatchLeave(currentIndex, 1.0f, false, true);
            detachIndex(currentIndex);
        }
        lastPosition = currentPosition;
    }

    public void onPageSelected(int position) {
        // The previous index is kept because the dispatchEnter guard lets lastIndex through.
        lastIndex = currentIndex;
        currentIndex = position;
        // Only indices not already marked attached get onAttach, so repeated selections do not
        // re-attach them.
        detachIndex(position);
        for (int i = 0; i < totalCount; i++) {
            if (i != currentIndex && !attachedIndexes.get(i)) {
                attachIndex(i);
            }
        }
    }

    public void setListener(NavigatorListener listener) {
        this.listener = listener;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setTotalCount(int totalCount) {
        // Both maps are cleared, so every index starts unattached with percent 0; currentIndex and
        // lastPosition are kept.
        this.totalCount = totalCount;
        attachedIndexes.clear();
        percents.clear();
    }

    public interface NavigatorListener {
        void onAttach(int index, int totalCount);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onDetach(int index, int totalCount);
    }
}
