/*
 * Supplies the INSERT OR REPLACE statement behind the DAO's insert and insertAll and binds one
 * entity's eight fields to its placeholders in column order. A new row that collides with an
 * existing row on a unique key replaces that row instead of failing.
 */
package com.fendevan.template.component.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.template.component.repository.model.TemplateCategoryChild

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TemplateCategoryChildInsertAdapter internal constructor() :
    EntityInsertAdapter<TemplateCategoryChild>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TemplateCategoryChild` (`version`,`unique_id`,`type`,`name`,`count`,`product_type`,`orientation`,`show_on_multi_photos`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, `entity`: TemplateCategoryChild) {
    statement.bindLong(1, entity.version.toLong())
    statement.bindText(2, entity.unique_id)
    statement.bindText(3, entity.type)
    statement.bindText(4, entity.name)
    statement.bindLong(5, entity.count.toLong())
    statement.bindText(6, entity.productType)
    statement.bindText(7, entity.orientation)
    // The Boolean is stored as 1 or 0, and the DAO's readers turn any non-zero value back into
    // true.
    val _tmp: Int = if (entity.showMultiPhotos) 1 else 0
    statement.bindLong(8, _tmp.toLong())
  }
}
