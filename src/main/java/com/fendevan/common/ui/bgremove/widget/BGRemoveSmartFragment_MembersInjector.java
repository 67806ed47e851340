/*
 * Writes the two preference dependencies directly into the fragment's fields, one static method
 * per field, so each method can be called on its own and in any order.
 */
package com.fendevan.common.ui.bgremove.widget;

import app.prefs.DebugPreferences;
import app.prefs.RemoveBgPreferences;

public final class BGRemoveSmartFragment_MembersInjector {
  public static void injectCommonTipPreferences(BGRemoveSmartFragment instance,
      RemoveBgPreferences commonTipPreferences) {
    instance.commonTipPreferences = commonTipPreferences;
  }

  public static void injectDebugPreference(BGRemoveSmartFragment instance,
      DebugPreferences debugPreference) {
    instance.debugPreference = debugPreference;
  }
}
