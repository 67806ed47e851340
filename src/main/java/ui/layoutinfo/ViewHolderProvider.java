/*
 * Supplies how many items there are and the ItemInfo for each position.
 */
package ui.layoutinfo;

import ui.items.ItemInfo;

public interface ViewHolderProvider {

    int getItemsCount();

    ItemInfo getViewHolder(int position);

}
