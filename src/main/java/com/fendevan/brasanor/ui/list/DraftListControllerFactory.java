/*
 * Static helper that builds a DraftListController from a Context.
 */
package com.fendevan.brasanor.ui.list;

import android.content.Context;

public final class DraftListControllerFactory {
  public static DraftListController newInstance(Context context) {
    return new DraftListController(context);
  }
}
