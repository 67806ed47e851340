/*
 * Callbacks SwipeItemManager uses to find each row's SwipeLayout and refresh rows.
 */
package com.fendevan.vlog.base.epoxy;

public interface SwipeHost {
  int getSwipeLayoutResourceId(long id);
  void notifyDataSetChanged();
}
