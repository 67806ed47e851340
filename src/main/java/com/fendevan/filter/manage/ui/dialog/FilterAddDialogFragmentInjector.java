/*
 * Static setters that write DAO dependencies straight into a FilterAddDialogFragment's
 * package-visible fields. Each method sets exactly one field and performs no null check, so a null
 * argument is stored unchanged.
 */
package com.fendevan.filter.manage.ui.dialog;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;

public final class FilterAddDialogFragmentInjector {
  public static void injectFilterDao(FilterAddDialogFragment instance, FilterDao filterDao) {
    instance.filterDao = filterDao;
  }

  public static void injectFilterGroupDao(FilterAddDialogFragment instance,
      FilterGroupDao filterGroupDao) {
    instance.filterGroupDao = filterGroupDao;
  }

  public static void injectFilterRelationshipDao(FilterAddDialogFragment instance,
      FilterRelationshipDao filterRelationshipDao) {
    instance.filterRelationshipDao = filterRelationshipDao;
  }
}
