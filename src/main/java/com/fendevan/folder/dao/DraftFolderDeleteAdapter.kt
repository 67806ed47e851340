/*
 * Supplies the SQL and binding Room uses to delete a DraftFolder, matching its row by uniqueId
 * alone.
 */
package com.fendevan.folder.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint")
public class DraftFolderDeleteAdapter() : EntityDeleteOrUpdateAdapter<DraftFolder>() {
  protected override fun createQuery(): String = "DELETE FROM `DraftFolder` WHERE `uniqueId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DraftFolder) {
    statement.bindText(1, entity.uniqueId)
  }
}
