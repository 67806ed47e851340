package ui.items;

import android.view.View;

/**
 * An item of a list whose visibility is tracked: told when it becomes the most visible item and
 * when it stops being so.
 */
public interface ItemInfo {

    void onItemShown(View view, int position);

    void onItemHidden(View view, int position);
}
