/*
 * Supplies the UPDATE OR ABORT statement behind the DAO's update. It rewrites every column from
 * the entity and picks the row by that same unique_id, so the key itself stays unchanged. A
 * constraint violation aborts the statement rather than replacing rows.
 */
package com.fendevan.template.component.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.template.component.repository.model.TemplateCategoryChild

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TemplateCategoryChildUpdateAdapter internal constructor() :
    EntityDeleteOrUpdateAdapter<TemplateCategoryChild>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `TemplateCategoryChild` SET `version` = ?,`unique_id` = ?,`type` = ?,`name` = ?,`count` = ?,`product_type` = ?,`orientation` = ?,`show_on_multi_photos` = ? WHERE `unique_id` = ?"

  protected override fun bind(statement: SQLiteStatement, `entity`: TemplateCategoryChild) {
    statement.bindLong(1, entity.version.toLong())
    statement.bindText(2, entity.unique_id)
    statement.bindText(3, entity.type)
    statement.bindText(4, entity.name)
    statement.bindLong(5, entity.count.toLong())
    statement.bindText(6, entity.productType)
    statement.bindText(7, entity.orientation)
    val _tmp: Int = if (entity.showMultiPhotos) 1 else 0
    statement.bindLong(8, _tmp.toLong())
    // Position 9 feeds the WHERE clause. It carries the same value as position 2, so an entity
    // whose unique_id is not stored changes no row.
    statement.bindText(9, entity.unique_id)
  }
}
