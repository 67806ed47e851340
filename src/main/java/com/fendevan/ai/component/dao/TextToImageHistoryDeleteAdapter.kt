/*
 * Deletes a TextToImageHistory row by matching only its id. Every other field of the entity is
 * ignored, so a stale copy still removes the row.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.TextToImageHistory

public class TextToImageHistoryDeleteAdapter internal constructor() :
    EntityDeleteOrUpdateAdapter<TextToImageHistory>()
    {
  protected override fun createQuery(): String = "DELETE FROM `TextToImageHistory` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TextToImageHistory) {
    // An id with no matching row deletes nothing, and handle reports 0.
    statement.bindLong(1, entity.id.toLong())
  }
}
