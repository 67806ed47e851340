/*
 * Supplies the UPDATE OR ABORT statement and bindings that the DAO's update and updateChildren
 * run. Every call writes all eleven columns of the row matched by uniqueId.
 */
package com.fendevan.flowmaterial.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.material.MaterialCategoryChildren

public class MaterialCategoryChildrenUpdateAdapter internal constructor() :
  EntityDeleteOrUpdateAdapter<MaterialCategoryChildren>() {
  protected override fun createQuery(): String =
    "UPDATE OR ABORT `MaterialCategoryChildren` SET `uniqueId` = ?,`name` = ?,`type` = ?,`version` = ?,`count` = ?,`layout` = ?,`clientLocalIdentifier` = ?,`displayName` = ?,`createdAtMs` = ?,`folderMaskId` = ?,`folderColorId` = ? WHERE `uniqueId` = ?"

  /**
   * Positions 1 to 11 fill the SET list in order and position 12 fills the WHERE clause. Both take
   * entity.uniqueId, so this adapter cannot change a row's uniqueId; it can only rewrite the row
   * that already has it.
   */
  protected override fun bind(statement: SQLiteStatement, entity: MaterialCategoryChildren) {
    statement.bindText(1, entity.uniqueId)
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.type)
    statement.bindLong(4, entity.version.toLong())
    statement.bindLong(5, entity.count.toLong())
    // NULL is bound explicitly for a null layout or clientLocalIdentifier, so an update clears the
    // stored value rather than keeping it.
    val _tmpLayout: String? = entity.layout
    if (_tmpLayout == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpLayout)
    }
    val _tmpClientLocalIdentifier: String? = entity.clientLocalIdentifier
    if (_tmpClientLocalIdentifier == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpClientLocalIdentifier)
    }
    statement.bindText(8, entity.displayName)
    statement.bindLong(9, entity.createdAtMs)
    statement.bindText(10, entity.folderMaskId)
    statement.bindLong(11, entity.folderColorId.toLong())
    statement.bindText(12, entity.uniqueId)
  }
}
