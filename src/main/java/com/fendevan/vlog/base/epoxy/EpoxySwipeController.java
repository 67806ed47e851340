/*
 * Epoxy controller that tracks which swipeable rows are open by handing every swipe call to one
 * SwipeItemManager, which takes this controller as its host. When the manager records an open or
 * closed id, it calls back notifyDataSetChanged, which here requests a model rebuild so rows
 * rebind to the new state.
 */
package com.fendevan.vlog.base.epoxy;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

public abstract class EpoxySwipeController extends BaseEpoxyController implements SwipeHost {

  public SwipeItemManager mItemManger = new SwipeItemManager(this);

  public void openItem(long id) {
    mItemManger.openItem(id);
  }

  public void closeItem(long id) {
    mItemManger.closeItem(id);
  }

  public void closeAllExcept(SwipeLayout layout) {
    mItemManger.closeAllExcept(layout);
  }

  /**
   * This clears the recorded ids and closes the shown layouts without notifying the host, so no
   * rebuild is requested.
   */
  public void closeAllItems() {
    mItemManger.closeAll();
  }

  /**
   * Return the view id of the SwipeLayout inside the row for this id; the manager's bind throws
   * IllegalStateException if that view is not found.
   */
  @Override
  public abstract int getSwipeLayoutResourceId(long id);

  public List<Long> getOpenItems() {
    return mItemManger.getOpenItems();
  }

  public List<SwipeLayout> getOpenLayouts() {
    return mItemManger.getOpenLayouts();
  }

  public void removeShownLayouts(SwipeLayout layout) {
    mItemManger.removeShownLayout(layout);
  }

  public boolean isOpen(long id) {
    return mItemManger.isOpen(id);
  }

  public Attributes.Mode getMode() {
    return mItemManger.getMode();
  }

  public void setMode(Attributes.Mode mode) {
    mItemManger.setMode(mode);
  }

  @Override
  public void notifyDataSetChanged() {
    requestModelBuild();
  }
}
