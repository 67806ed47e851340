package ui.layoutinfo;

import ui.listitem.ItemInfo;

/**
 * Gives the item count and looks up item info by position.
 */
public interface ViewHolderProvider {

    int getItemCount2();

    ItemInfo getViewHolder(int position);

}
