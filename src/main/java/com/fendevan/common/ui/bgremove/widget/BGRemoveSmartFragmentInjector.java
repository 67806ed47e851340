/*
 * Writes dependencies straight into fields of a BGRemoveSmartFragment: injectPresenter sets its
 * tip preferences and injectListener sets its debug preference. Each call replaces only its own
 * field.
 */
package com.fendevan.common.ui.bgremove.widget;

import app.preference.CommonTipPreferences;
import app.preference.DebugPreference;

public final class BGRemoveSmartFragmentInjector {

    public static void injectPresenter(BGRemoveSmartFragment fragment,
                                       CommonTipPreferences commonTipPreferences) {
        fragment.commonTipPreferences = commonTipPreferences;
    }

    public static void injectListener(BGRemoveSmartFragment fragment, DebugPreference debugPreference) {
        fragment.debugPreference = debugPreference;
    }
}
