/*
 * Supplies the INSERT OR REPLACE statement used to write a LocalTemplateEntity, binding its nine
 * fields to the placeholders in column order.
 */
package com.fendevan.template.component.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.template.component.local.LocalTemplateEntity

internal class LocalTemplateInsertAdapter : EntityInsertAdapter<LocalTemplateEntity>() {
  // An id of 0 is turned into NULL so SQLite assigns a new row id.
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `local_template` (`id`,`uuid`,`sourceType`,`creationType`,`data`,`lastModifiedTime`,`usedTime`,`publishId`,`publishUUID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: LocalTemplateEntity) {
    // Placeholder numbers follow the column list in createQuery; reordering either one alone would
    // store values in the wrong columns.
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.uuid)
    statement.bindLong(3, entity.sourceType.toLong())
    statement.bindLong(4, entity.creationType.toLong())
    statement.bindText(5, entity.data)
    statement.bindLong(6, entity.lastModifiedTime)
    statement.bindLong(7, entity.usedTime)
    statement.bindLong(8, entity.publishId.toLong())
    val _tmpPublishUUID: String? = entity.publishUUID
    // A null publishUUID is bound as SQL NULL, since bindText takes only a non-null string.
    if (_tmpPublishUUID == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpPublishUUID)
    }
  }
}
