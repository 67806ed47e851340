/*
 * Deletes one TemplateCategoryChild row, matched only by its unique_id; the DAO's delete runs it
 * through handle, which returns the number of rows removed.
 */
package com.fendevan.template.component.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.template.component.repository.model.TemplateCategoryChild

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TemplateCategoryChildDeleteAdapter internal constructor() :
    EntityDeleteOrUpdateAdapter<TemplateCategoryChild>() {
  protected override fun createQuery(): String =
      "DELETE FROM `TemplateCategoryChild` WHERE `unique_id` = ?"

  protected override fun bind(statement: SQLiteStatement, `entity`: TemplateCategoryChild) {
    statement.bindText(1, entity.unique_id)
  }
}
