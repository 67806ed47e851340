/*
 * Supplies the DELETE statement and its single binding that the DAO's delete method runs through
 * Room's EntityDeleteOrUpdateAdapter. Only the entity's uniqueId selects the row.
 */
package com.fendevan.flowmaterial.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.material.MaterialCategoryChildren

public class MaterialCategoryChildrenDeleteAdapter internal constructor() :
  EntityDeleteOrUpdateAdapter<MaterialCategoryChildren>() {
  protected override fun createQuery(): String =
    "DELETE FROM `MaterialCategoryChildren` WHERE `uniqueId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: MaterialCategoryChildren) {
    statement.bindText(1, entity.uniqueId)
  }
}
