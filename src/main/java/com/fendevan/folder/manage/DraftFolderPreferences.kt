/*
 * Keeps draft-folder settings and one-time flags in the preferences file named flow_draft, and
 * each write is applied asynchronously through apply.
 */
package com.fendevan.folder.manage

import android.content.Context
import prefs.orientation.BasePreferences

class DraftFolderPreferences(context: Context) : BasePreferences(context, "flow_draft") {

    /**
     * Reads 1 until a value has been saved; projectFilter below follows the same rule.
     */
    var showLayout: Int
        get() = preferences.getInt("DRAFT_SHOW_LAYOUT", 1)
        set(layout) {
            editor().putInt("DRAFT_SHOW_LAYOUT", layout).apply()
        }

    var projectFilter: Int
        get() = preferences.getInt("DRAFT_PROJECT_FILTER", 1)
        set(filter) {
            editor().putInt("DRAFT_PROJECT_FILTER", filter).apply()
        }

    /**
     * False until markDeleteErrorFolderAttribute is called; nothing here sets it back, so it acts
     * as a done-once flag, as does the migration flag below.
     */
    val deleteErrorFolderAttribute: Boolean
        get() = preferences.getBoolean("DELETE_ERROR_FOLDER_ATTRIBUTE", false)

    fun markDeleteErrorFolderAttribute() {
        editor().putBoolean("DELETE_ERROR_FOLDER_ATTRIBUTE", true).apply()
    }

    fun markMigrateImportedDraftDone() {
        editor().putBoolean("MIGRATE_IMPORTED_DRAFT_DONE", true).apply()
    }

    fun isMigrateImportedDraftDone(): Boolean {
        return preferences.getBoolean("MIGRATE_IMPORTED_DRAFT_DONE", false)
    }
}
