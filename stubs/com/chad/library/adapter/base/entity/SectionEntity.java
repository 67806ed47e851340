/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's section row (see BaseQuickAdapter): a row is
 * either a header with its title or a content row wrapping one item.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
