/*
 * Builds a CloudListController from a context; the class keeps no state.
 */
package com.fendevan.cloud.ui.list;

import android.content.Context;

public final class CloudListController_Factory {
  public static CloudListController newInstance(Context context) {
    return new CloudListController(context);
  }
}
