/*
 * Deletes a ProductPhotoHistory row by its id alone. Every other field of the entity is ignored,
 * so a stale copy still removes the row.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.ProductPhotoHistory

public class ProductPhotoHistoryDeleteAdapter internal constructor() :
    EntityDeleteOrUpdateAdapter<ProductPhotoHistory>()
    {
  protected override fun createQuery(): String = "DELETE FROM `ProductPhotoHistory` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ProductPhotoHistory) {
    // An id that matches no row deletes nothing, and handle then reports 0.
    statement.bindLong(1, entity.id.toLong())
  }
}
