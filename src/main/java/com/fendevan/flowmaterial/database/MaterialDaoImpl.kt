package com.fendevan.flowmaterial.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.fendevan.flowmaterial.api.model.Material
import app.material.db.MaterialDao
import kotlin.reflect.KClass

@Suppress(names =
    ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
/**
 * Row access for Material, keyed by uniqueId.
 */
class MaterialDaoImpl(db: RoomDatabase) : MaterialDao {
  /**
   * Deletes by the primary key alone. Other fields of the passed Material are ignored, and a
   * missing row changes nothing.
   */
  private class MaterialDeleteAdapter() : EntityDeleteOrUpdateAdapter<Material>() {
    protected override fun createQuery(): String = "DELETE FROM `Material` WHERE `uniqueId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Material) {
      // Index 1 fills the single placeholder.
      statement.bindText(1, entity.uniqueId)
    }
  }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
