/*
 * Supplies the SQL and binding Room uses to overwrite a stored DraftFolder with all six fields of
 * the given entity.
 */
package com.fendevan.folder.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint")
public class DraftFolderUpdateAdapter() : EntityDeleteOrUpdateAdapter<DraftFolder>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `DraftFolder` SET `uniqueId` = ?,`folderName` = ?,`folderMask` = ?,`folderColor` = ?,`createTimes` = ?,`lastOperationTimes` = ? WHERE `uniqueId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DraftFolder) {
    statement.bindText(1, entity.uniqueId)
    statement.bindText(2, entity.folderName)
    statement.bindText(3, entity.folderMask)
    statement.bindLong(4, entity.folderColor.toLong())
    statement.bindLong(5, entity.createTimes)
    statement.bindLong(6, entity.lastOperationTimes)
    // The seventh placeholder is the WHERE key; it reuses uniqueId, so the row found is the one
    // the entity already names and its uniqueId is rewritten with the same value.
    statement.bindText(7, entity.uniqueId)
  }
}
