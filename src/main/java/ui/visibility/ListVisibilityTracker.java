/*
 * Reports which list item is the most visible, calling onItemVisible for a newly chosen item and
 * onItemHidden for the item it replaces. While the list moves, trackVisible checks only the
 * current candidate's neighbour in the scroll direction and may send the hidden callback early.
 * When the list goes idle, updateVisibility scans the visible children, picks a winner and sends
 * the visible callback. visibleItems holds the candidate, and its visible flag means a change is
 * still pending. newVisibleItems holds the last reported item.
 */
package ui.visibility;

import android.view.View;

import ui.items.ItemInfo;
import ui.items.VisibleItem;

import ui.layoutinfo.ListLayout;
import ui.layoutinfo.ViewHolderProvider;

public class ListVisibilityTracker extends BaseScrollTracker {
    // 当前最可见的insert
    private final VisibleItem visibleItems = new VisibleItem();
    /**
     * The last item passed to onItemVisible, compared against visibleItems to detect a change.
     */
    private final VisibleItem newVisibleItems = new VisibleItem();
    /**
     * Set once onItemHidden has gone out for newVisibleItems and cleared when a new item is
     * reported, so trackVisible does not repeat the hidden callback on every scroll event.
     */
    private boolean hiddenDispatched;

    private final VisibilityListener<ItemInfo> listener;
    private final ViewHolderProvider itemSource;

    public ListVisibilityTracker(ViewHolderProvider itemSource, ListLayout layout) {
        this(new DefaultVisibilityListener(), itemSource, layout);
    }

    public ListVisibilityTracker(VisibilityListener<ItemInfo> listener,
                                 ViewHolderProvider itemSource,
                                 ListLayout layout) {
        super(layout);
        this.listener = listener;
        this.itemSource = itemSource;
    }

    /**
     * 保存visibleInsert即将触发visible变化的信息
     * 记录回调的visibleInsert
     * 再将visibleInsert的visible属性置为false
     */
    private void dispatchVisibleChange(VisibleItem visibleItem) {
        int adapterIndex = visibleItem.getIndex();
        View view = visibleItem.getView();
        ItemInfo ItemInfo = visibleItem.getItem();
        // Copied before the callback, so the listener sees the tracker already pointing at the new
        // item. Clearing the flag afterwards stops the same candidate from being dispatched again.
        newVisibleItems.set(visibleItem.getIndex(), visibleItem.getView(), ItemInfo);
        hiddenDispatched = false;
        listener.onItemVisible(ItemInfo, view, adapterIndex);
        visibleItem.setVisible(false); // 设置为无
    }

    /**
     * 根据滚动方向检查相邻的insert
     * 如果它的可见比例越过阈值，则记录它
     */
    private void checkDirectionUp(ListLayout layout, VisibleItem visibleItem) {
        // Crossing is judged from the current candidate's percentage. For example, a candidate at
        // 40 and a neighbour at 85 records the neighbour, while a candidate already at 75 blocks
        // any switch here.
        int oldPercent = VisibilityCalculator.visiblePercent(visibleItem.getView(), visibleItem.getItem());
        VisibleItem tempItem = new VisibleItem();

        switch (scrollDirection) {
            case UP:
                findPreviousItem(layout, visibleItem, tempItem);
                break;
            case DOWN:
                findNextItem(layout, visibleItem, tempItem);
                break;
            default:
                break;
        }
        int nowPercent = VisibilityCalculator.visiblePercent(tempItem.getView(), tempItem.getItem());

        if (isCrossingThreshold(oldPercent, nowPercent)) {
            if (tempItem.isValid()) {
                recordVisible(tempItem);
            }
        }
    }

    private boolean isCrossingThreshold(int oldPercent, int nowPercent) {
        // A value of exactly 70 counts as reached here, while the idle scan in collectUp and
        // collectDown needs strictly more than 70.
        return oldPercent < CONTENT_MIN_VISIBLE_PERCENT && nowPercent >= CONTENT_MIN_VISIBLE_PERCENT;
    }

    private void findNextItem(ListLayout listLayout, VisibleItem visibleItem, VisibleItem tempItem) {
        if (visibleItem.isAvailable()) {
            int nextIndex = visibleItem.getIndex() + 1;
            // Requires the next index to exist in the data, the current view to still be attached,
            // and a child after it. Otherwise tempItem is left unchanged.
            if (nextIndex < itemSource.getItemsCount()) {
                int psi = listLayout.indexOfChild(visibleItem.getView());
                // 当前视野中可见的item中的某一个还在ListView中
                if (psi >= 0) {
                    View child = listLayout.getChildAt(psi + 1);
                    if (child != null) {
                        ItemInfo viewHolder = itemSource.getViewHolder(nextIndex);
                        tempItem.set(nextIndex, child, viewHolder);
                    }
                }
            }
        }
    }

    private void findPreviousItem(ListLayout layout, VisibleItem visibleItem, VisibleItem tempItem) {
        if (visibleItem.isAvailable()) {
            int previousIndex = visibleItem.getIndex() - 1;
            if (previousIndex >= 0) {
                int psi = layout.indexOfChild(visibleItem.getView());

                // 当前视野中可见的item中的某一个还在ListView中
                if (psi > 0) {
                    View child = layout.getChildAt(psi - 1);
                    ItemInfo viewHolder = itemSource.getViewHolder(previousIndex);
                    tempItem.set(previousIndex, child, viewHolder);
                }
            }
        }
    }

    /**
     * 用来指定ListView当前遍历item的范围
     */
    private VisibleItem buildRange(ListLayout layout, int first, int last) {
        VisibleItem range;
        switch (scrollDirection) {
            case UP: // aka SCROLLING_UP:
                // UP starts from the last visible index and the last child. A negative last falls
                // back to first.
                int startIndex = last >= 0 ? last : first;
                range = new VisibleItem()
                        .set(startIndex, layout.getChildAt(layout.getChildCount() - 1), itemSource.getViewHolder(startIndex));
                break;
            case DOWN: // aka SCROLLING_DOWN:
                range = new VisibleItem()
                        .set(first, layout.getChildAt(layout.getChildCount() - (last - first + 1)), itemSource.getViewHolder(first));
                break;
            default:
                throw new RuntimeException("not handled mScrollDirection " + scrollDirection);
        }

        return range;
    }

    /**
     * 根据滚动方向收集最可见的VisibleInsert
     * 如果需要record进行record
     */
    private void collectRange(ListLayout layout, int first, int last) {
        VisibleItem range = buildRange(layout, first, last);

        int percent = VisibilityCalculator.visiblePercent(range.getView(), range.getItem());
        switch (scrollDirection) {
            case UP:
                collectUp(layout, percent, range); // 从最底部开始收集可见变更的信息
                break;
            case DOWN:
                collectDown(layout, percent, range); // 从最顶部开始收集可见变更的信息
                break;
            default:
                throw new RuntimeException("not handled mScrollDirection " + scrollDirection);
        }

        // Here isVisible means the scan ended on an item different from the current candidate.
        if (range.isVisible()) {
            recordVisible(range);
        }
    }

    /**
     * 记录为当前最可见的insert，并将visible置为true
     */
    private void recordVisible(VisibleItem range) {
        int adapterIndex = range.getIndex();
        View view = range.getView();
        ItemInfo instantInfo = range.getItem();
        visibleItems.set(adapterIndex, view, instantInfo);
        visibleItems.setVisible(true);
    }

    private void collectUp(ListLayout layout, int maxPercent, VisibleItem range) {
        // The adapter index counts down from the last visible position alongside the child offset.
        // The two stay paired because buildRange starts UP at the last child.
        int copyStartIndex = layout.getLastVisiblePosition();
        int startOffset = layout.indexOfChild(range.getView());
        for (int i = startOffset; i >= 0; i--) {
            ItemInfo viewHolder = itemSource.getViewHolder(copyStartIndex);

            View insertView = layout.getChildAt(i);
            int percent = VisibilityCalculator.visiblePercent(insertView, viewHolder);

            // Comparison starts from the start item's own percentage. For example, percents 40, 90
            // and 75 for indexes 5, 4 and 3 pick index 4. If no child beats the start item, it
            // stays the result even below 70.
            if (percent > maxPercent) {
                if (percent > CONTENT_MIN_VISIBLE_PERCENT) {
                    range.set(copyStartIndex, insertView, viewHolder);
                    maxPercent = percent;
                }
            }
            copyStartIndex--;
        }
        // Flagged only when it differs from the current candidate, so an unchanged winner causes
        // no new callbacks.
        range.setVisible(!visibleItems.equals(range));
    }

    private void collectDown(ListLayout layout, int maxPercent, VisibleItem range) {
        int copyStartIndex = layout.getFirstVisiblePosition();
        int startOffset = layout.indexOfChild(range.getView());
        // The mirror of collectUp: the index counts up from the first visible position as the walk
        // moves down the children.
        for (int i = startOffset; i < layout.getChildCount(); i++) {
            ItemInfo viewHolder = itemSource.getViewHolder(copyStartIndex);

            View insertView = layout.getChildAt(i);
            int percent = VisibilityCalculator.visiblePercent(insertView, viewHolder);

            if (percent > maxPercent) {
                if (percent > CONTENT_MIN_VISIBLE_PERCENT) {
                    range.set(copyStartIndex, insertView, viewHolder);
                    maxPercent = percent;
                }
            }
            copyStartIndex++;
        }
        range.setVisible(!visibleItems.equals(range));
    }

    @Override
    public void onIdle() {
        // Idle never forces, so callbacks fire only when the scan chose a new item.
        updateVisibility(false);
    }

    @Override
    protected void trackVisible(ListLayout layout) {
        // Only the current candidate's neighbour is checked here; the full scan waits for idle.
        checkDirectionUp(layout, visibleItems);

        // 说明有了新的visible项目，需要回调listener
        if (visibleItems.isVisible()) {
            // Sends the hidden callback early for the last reported item once a different
            // candidate is pending. The matching visible callback waits for updateVisibility.
            if (!newVisibleItems.equals(visibleItems) && !hiddenDispatched) {
                listener.onItemHidden(newVisibleItems.getItem(), newVisibleItems.getView(), newVisibleItems.getIndex());
                hiddenDispatched = true;
            }
        }

    }

    /**
     * 重新收集可见insert
     * 如果有新的visibleInsert进入可见面，或者force为true，
     * 则先回调上次的visibleInsert不可见，再回调新的visibleInsert可见
     */
    public void updateVisibility(boolean force) {
        int firstVisibleItem = layout.getFirstVisiblePosition();
        int lastVisibleItem = layout.getLastVisiblePosition();

        collectRange(layout, firstVisibleItem, lastVisibleItem); // 收集可见insert
        // 说明有了新的visible项目，需要回调listener
        if (visibleItems.isVisible() && !newVisibleItems.equals(visibleItems) || force) {
            // Skips the hidden callback when no item has been reported yet or it was already hidden.
            if (newVisibleItems.isValid() && !hiddenDispatched) {
                listener.onItemHidden(newVisibleItems.getItem(), newVisibleItems.getView(), newVisibleItems.getIndex());
            }

            dispatchVisibleChange(visibleItems); // 这里回调listener.onItemVisible
        }
    }

    /**
     * The percentage threshold shared by the neighbour check and the idle scan.
     */
    public static final int CONTENT_MIN_VISIBLE_PERCENT = 70;

    public interface VisibilityListener<T extends ItemInfo> {
        void onItemVisible(T ItemInfo, View view, int index);

        void onItemHidden(T ItemInfo, View view, int index);
    }
}
