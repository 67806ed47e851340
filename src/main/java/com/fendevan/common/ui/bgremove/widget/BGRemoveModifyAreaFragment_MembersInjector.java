/*
 * Assigns the preferences object straight into the fragment's field, exactly as passed in.
 */
package com.fendevan.common.ui.bgremove.widget;

import app.prefs.RemoveBgPreferences;

public final class BGRemoveModifyAreaFragment_MembersInjector {
  public static void injectCommonTipPreferences(BGRemoveModifyAreaFragment instance,
      RemoveBgPreferences commonTipPreferences) {
    instance.commonTipPreferences = commonTipPreferences;
  }
}
