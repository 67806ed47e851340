/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's multi-type row (not served; see BaseQuickAdapter):
 * an item that tells a multi-type adapter which row layout it takes.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
