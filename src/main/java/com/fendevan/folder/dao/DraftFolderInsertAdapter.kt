/*
 * Supplies the SQL and binding Room uses to insert a DraftFolder, replacing any conflicting row
 * instead of failing. bind fills the six placeholders in the same order as the column list,
 * widening folderColor from Int to Long.
 */
package com.fendevan.folder.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint")
public class DraftFolderInsertAdapter() : EntityInsertAdapter<DraftFolder>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DraftFolder` (`uniqueId`,`folderName`,`folderMask`,`folderColor`,`createTimes`,`lastOperationTimes`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DraftFolder) {
    statement.bindText(1, entity.uniqueId)
    statement.bindText(2, entity.folderName)
    statement.bindText(3, entity.folderMask)
    statement.bindLong(4, entity.folderColor.toLong())
    statement.bindLong(5, entity.createTimes)
    statement.bindLong(6, entity.lastOperationTimes)
  }
}
