/*
 * Supplies debug preferences on demand: each call resolves the CommonApplication from the held
 * context and asks it for DebugPreferences.
 */
package com.fendevan.template.ui.filledit

import android.content.Context
import app.common.CommonApplication
import app.prefs.DebugPreferences

internal class DebugPreferenceProvider(
    private val context: Context
) : Function0<DebugPreferences> {
    override fun invoke(): DebugPreferences {
        return CommonApplication.from(context).debugPreferences()
    }
}
