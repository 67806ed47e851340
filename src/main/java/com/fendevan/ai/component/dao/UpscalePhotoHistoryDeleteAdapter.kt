/*
 * Deletes an UpscalePhotoHistory row by its id alone. All other entity fields are ignored, so a
 * stale copy still removes the row.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.UpscalePhotoHistory

public class UpscalePhotoHistoryDeleteAdapter internal constructor() :
    EntityDeleteOrUpdateAdapter<UpscalePhotoHistory>()
    {
  protected override fun createQuery(): String = "DELETE FROM `UpscalePhotoHistory` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: UpscalePhotoHistory) {
    // An id that matches no row deletes nothing, and handle then reports 0.
    statement.bindLong(1, entity.id.toLong())
  }
}
