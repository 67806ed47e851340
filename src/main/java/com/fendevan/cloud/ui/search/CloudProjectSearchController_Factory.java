/*
 * Builds a CloudProjectSearchController from a context; this class holds no state.
 */
package com.fendevan.cloud.ui.search;

import android.content.Context;

public final class CloudProjectSearchController_Factory {
  public static CloudProjectSearchController newInstance(Context context) {
    return new CloudProjectSearchController(context);
  }
}
