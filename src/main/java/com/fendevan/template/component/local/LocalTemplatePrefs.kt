/*
 * Keeps one-time completion flags as booleans in the "local_template" preferences file; a key
 * reads false until markDone writes true, and apply saves that write asynchronously.
 */
package com.fendevan.template.component.local

import android.content.Context
import prefs.orientation.BasePreferences

class LocalTemplatePrefs(context: Context) : BasePreferences(context, "local_template") {

    fun markDone(key: String) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, true)
        editor.apply()
    }

    fun isDone(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    companion object {
        /**
         * Flag keys checked and set by LocalTemplateMigrator.
         */
        const val KEY_SAVED_ONLINE_TEMPLATE_MIGRATE_V3 = "KEY_SAVED_ONLINE_TEMPLATE_MIGRATE_V3"
        const val KEY_OLD_DATABASE_MIGRATE = "KEY_OLD_DATABASE_MIGRATE"
    }
}
