package com.fendevan.template.component.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.template.component.local.LocalTemplateEntity

/**
 * Overwrites every column of the row whose id equals id. Parameter 10 repeats id for the
 * WHERE, so id is set to its own value. On a constraint conflict, OR ABORT undoes just this
 * statement.
 */
internal class LocalTemplateUpdateAdapter : EntityDeleteOrUpdateAdapter<LocalTemplateEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `local_template` SET `id` = ?,`uuid` = ?,`sourceType` = ?,`creationType` = ?,`data` = ?,`lastModifiedTime` = ?,`usedTime` = ?,`publishId` = ?,`publishUUID` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: LocalTemplateEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.uuid)
    statement.bindLong(3, entity.sourceType.toLong())
    statement.bindLong(4, entity.creationType.toLong())
    statement.bindText(5, entity.data)
    statement.bindLong(6, entity.lastModifiedTime)
    statement.bindLong(7, entity.usedTime)
    statement.bindLong(8, entity.publishId.toLong())
    val _tmpPublishUUID: String? = entity.publishUUID
    if (_tmpPublishUUID == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpPublishUUID)
    }
    statement.bindLong(10, entity.id.toLong())
  }
}
