/*
 * Stores the given CommonTipPreferences in the activity's commonTipPreferences field by direct
 * assignment.
 */
package com.fendevan.ai.ui.photoedit.brush;

import app.preference.CommonTipPreferences;

public final class CustomBrushActivityInjector {
  public static void injectBrushEngine(CustomBrushActivity instance, CommonTipPreferences commonTipPreferences) {
    instance.commonTipPreferences = commonTipPreferences;
  }
}
