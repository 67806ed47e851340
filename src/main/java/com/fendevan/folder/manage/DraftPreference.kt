/*
 * Keeps the draft screen's settings in the "flow_draft" preferences: two integer settings that
 * default to 1, and two flags that start false and can only be set to true. Every write is applied
 * asynchronously through the editor.
 */
package com.fendevan.folder.manage

import android.content.Context
import prefs.orientation.BasePreferences

class DraftPreference(context: Context)
  : BasePreferences(context, "flow_draft") {

  var draftShowLayout: Int
    get() = preferences.getInt("DRAFT_SHOW_LAYOUT", 1)
    set(layout) = editor().putInt("DRAFT_SHOW_LAYOUT", layout).apply()

  var draftProjectFilter: Int
    get() = preferences.getInt("DRAFT_PROJECT_FILTER", 1)
    set(filter) = editor().putInt("DRAFT_PROJECT_FILTER", filter).apply()

  fun getDeleteErrorFolderAttribute(): Boolean {
    return preferences.getBoolean("DELETE_ERROR_FOLDER_ATTRIBUTE", false)
  }

  fun isMigrateImportedDraftDone(): Boolean {
    return preferences.getBoolean("MIGRATE_IMPORTED_DRAFT_DONE", false)
  }

  /**
   * There is no setter that takes a value, so once this flag is stored as true, nothing here can
   * clear it.
   */
  fun setDeleteErrorFolderAttribute() {
    editor().putBoolean("DELETE_ERROR_FOLDER_ATTRIBUTE", true).apply()
  }

  fun setMigrateImportedDraftDone() {
    editor().putBoolean("MIGRATE_IMPORTED_DRAFT_DONE", true).apply()
  }

  companion object
}
