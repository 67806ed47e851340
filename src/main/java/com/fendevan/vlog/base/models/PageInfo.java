/*
 * Plain holder for paging state: page number, page size, item count and a last-page flag.
 */
package com.fendevan.vlog.base.models;

public class PageInfo {

  public int page_num;

  public int page_size;

  public int count;

  public boolean is_last_page;
}
