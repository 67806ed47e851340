/*
 * Supplies the DELETE statement Room runs for a LocalTemplateEntity, keyed only on its id, which
 * bind places in the single placeholder.
 */
package com.fendevan.template.component.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.template.component.local.LocalTemplateEntity

internal class LocalTemplateDeleteAdapter : EntityDeleteOrUpdateAdapter<LocalTemplateEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `local_template` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: LocalTemplateEntity) {
    statement.bindLong(1, entity.id.toLong())
  }
}
