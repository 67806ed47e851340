/*
 * Supplies the INSERT OR REPLACE statement and the per-entity bindings that the DAO's insert and
 * insertAll run through Room's EntityInsertAdapter.
 */
package com.fendevan.flowmaterial.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.material.MaterialCategoryChildren

public class MaterialCategoryChildrenInsertAdapter internal constructor() :
  EntityInsertAdapter<MaterialCategoryChildren>() {
  protected override fun createQuery(): String =
    "INSERT OR REPLACE INTO `MaterialCategoryChildren` (`uniqueId`,`name`,`type`,`version`,`count`,`layout`,`clientLocalIdentifier`,`displayName`,`createdAtMs`,`folderMaskId`,`folderColorId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Bind positions 1 to 11 follow the column list in createQuery. Reordering one without the other
   * writes values into the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: MaterialCategoryChildren) {
    statement.bindText(1, entity.uniqueId)
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.type)
    statement.bindLong(4, entity.version.toLong())
    statement.bindLong(5, entity.count.toLong())
    val _tmpLayout: String? = entity.layout
    // The two nullable fields bind SQL NULL explicitly when absent; every other field is bound as
    // non-null text or integer.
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
  }
}
