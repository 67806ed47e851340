/*
 * Assigns a CommonTipPreferences instance straight into the commonTipPreferences field of the
 * given BGRemoveModifyAreaFragment, with no checks.
 */
package com.fendevan.common.ui.bgremove.widget;

import app.preference.CommonTipPreferences;

public final class BGRemoveModifyAreaFragmentInjector {

    public static void injectListener(BGRemoveModifyAreaFragment fragment,
                                      CommonTipPreferences commonTipPreferences) {
        fragment.commonTipPreferences = commonTipPreferences;
    }
}
