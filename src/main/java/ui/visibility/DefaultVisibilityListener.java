package ui.visibility;

import android.view.View;

import ui.items.ItemInfo;

/**
 * Hands each visibility change to the item itself; a position with no item is skipped.
 */
public class DefaultVisibilityListener implements ListVisibilityTracker.VisibilityListener<ItemInfo> {

    @Override
    public void onItemVisible(ItemInfo item, View view, int index) {
        if (item != null) {
            item.onItemShown(view, index);
        }
    }

    @Override
    public void onItemHidden(ItemInfo item, View view, int index) {
        if (item != null) {
            item.onItemHidden(view, index);
        }
    }
}
