/*
 * Writes UpscalePhotoHistory rows through insert, update and delete adapters on a RoomDatabase.
 * Each write is wrapped in a performSuspending write transaction. There is no read method here, so
 * the StringListTypeConverter is used only to turn imageList into JSON text for parameter five.
 * Bind positions in each adapter must follow its SQL column order.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.UpscalePhotoHistory
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlin.reflect.KClass

public class UpscalePhotoHistoryDaoImpl(
  db: RoomDatabase,
) : UpscalePhotoHistoryDao {
  /**
   * Used by both binders; no read path in this class parses its output.
   */
  private val converter: StringListTypeConverter = StringListTypeConverter()

  private val database: RoomDatabase = db

  private val insertAdapter: EntityInsertAdapter<UpscalePhotoHistory> = object : EntityInsertAdapter<UpscalePhotoHistory>() {
    // nullif(?, 0) stores an id of 0 as NULL so that an integer primary key gets a new rowid. OR
    // REPLACE replaces a row that conflicts on a unique key.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UpscalePhotoHistory` (`id`,`timeUs`,`imageSavePath`,`imageSize`,`imageList`,`costCredits`,`redeemSource`,`vendorId`,`vendorModelId`,`generateConfigJsonString`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: UpscalePhotoHistory) {
      // Positions 1 to 10 mirror the insert column list.
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.timeUs)
      statement.bindText(3, entity.imageSavePath)
      statement.bindText(4, entity.imageSize)
      val _tmp: String? = converter.toJsonArray(entity.imageList)
      if (_tmp == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp)
      }
      // The Float is widened to Double for the REAL column.
      statement.bindDouble(6, entity.costCredits.toDouble())
      statement.bindText(7, entity.redeemSource)
      statement.bindText(8, entity.vendorId)
      statement.bindText(9, entity.vendorModelId)
      statement.bindText(10, entity.generateConfigJsonString)
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<UpscalePhotoHistory> =
      UpscalePhotoHistoryDeleteAdapter()

  private val updateAdapter: EntityDeleteOrUpdateAdapter<UpscalePhotoHistory> = object : EntityDeleteOrUpdateAdapter<UpscalePhotoHistory>() {
    // OR ABORT aborts on a constraint failure. An unknown id updates zero rows without error.
    protected override fun createQuery(): String = "UPDATE OR ABORT `UpscalePhotoHistory` SET `id` = ?,`timeUs` = ?,`imageSavePath` = ?,`imageSize` = ?,`imageList` = ?,`costCredits` = ?,`redeemSource` = ?,`vendorId` = ?,`vendorModelId` = ?,`generateConfigJsonString` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UpscalePhotoHistory) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.timeUs)
      statement.bindText(3, entity.imageSavePath)
      statement.bindText(4, entity.imageSize)
      val _tmp: String? = converter.toJsonArray(entity.imageList)
      if (_tmp == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp)
      }
      statement.bindDouble(6, entity.costCredits.toDouble())
      statement.bindText(7, entity.redeemSource)
      statement.bindText(8, entity.vendorId)
      statement.bindText(9, entity.vendorModelId)
      statement.bindText(10, entity.generateConfigJsonString)
      // Parameter 11 is the WHERE id that selects the row.
      statement.bindLong(11, entity.id.toLong())
    }
  }

  /**
   * Returns the inserted rowid, which is the new id when id was 0.
   */
  public override suspend fun insert(entity: UpscalePhotoHistory): Long = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, entity)
  }

  /**
   * All entities are written in one transaction, so a single failure rolls back every insert in
   * the list.
   */
  public override suspend fun insertAll(entities: List<UpscalePhotoHistory>): Unit = performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, entities)
  }

  /**
   * The row count is dropped, so an update with no match goes unnoticed.
   */
  public override suspend fun update(entity: UpscalePhotoHistory): Unit = performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  /**
   * Returns the number of removed rows, 0 if the id is absent.
   */
  public override suspend fun delete(entity: UpscalePhotoHistory): Int = performSuspending(database, false, true) { _connection ->
    deleteAdapter.handle(_connection, entity)
  }

  public companion object {
    /**
     * Empty, because the converter is built locally in the converter field.
     */
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
