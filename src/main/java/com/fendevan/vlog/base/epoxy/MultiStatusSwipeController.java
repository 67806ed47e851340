/*
 * Adds swipe-open tracking to a MultiStatusController by forwarding to a SwipeItemManager that
 * uses this controller as its host. Open and close calls record the id in the manager and then
 * call notifyDataSetChanged, which requests a model rebuild.
 */
package com.fendevan.vlog.base.epoxy;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes.Mode;

import java.util.List;

public abstract class MultiStatusSwipeController extends MultiStatusController implements SwipeHost{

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

  public void closeAllItems() {
    mItemManger.closeAll();
  }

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

  public Mode getMode() {
    return mItemManger.getMode();
  }

  /**
   * Single mode (the default) and Multiple mode keep separate stores, so after a switch isOpen
   * reads the other store and ids recorded before the switch are ignored.
   */
  public void setMode(Mode mode) {
    mItemManger.setMode(mode);
  }

  @Override
  public void notifyDataSetChanged() {
    requestModelBuild();
  }
}
