/*
 * Implements IDPhotoHistoryDao over a RoomDatabase by preparing SQL statements and binding entity
 * fields by position. The constructor builds three statement adapters (insert, update and delete)
 * once. Each write method runs one of them inside a write transaction through performSuspending.
 * getAll runs a read-only query and rebuilds the entities row by row. imageList is the only field
 * that is converted: the shared StringListTypeConverter turns it into JSON text on write and back
 * into a list on read, so the two directions must agree. The column order in each SQL string, its
 * bind calls and the IDPhotoHistory constructor call must all stay in step.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.IDPhotoHistory
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlin.reflect.KClass

public class IdPhotoHistoryDaoImpl(
  __db: RoomDatabase,
) : IDPhotoHistoryDao {
  private val __db: RoomDatabase

  /**
   * Shared by the insert, update and read paths. Changing its encoding makes rows that are already
   * stored unreadable by getAll.
   */
  private val __typeConverter: StringListTypeConverter = StringListTypeConverter()

  private val __insertAdapterOfIDPhotoHistory: EntityInsertAdapter<IDPhotoHistory>

  private val __deleteAdapterOfIDPhotoHistory: EntityDeleteOrUpdateAdapter<IDPhotoHistory>

  private val __updateAdapterOfIDPhotoHistory: EntityDeleteOrUpdateAdapter<IDPhotoHistory>
  /**
   * The adapters are created once and reused for every call. Only their bound values change per
   * entity.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfIDPhotoHistory = object : EntityInsertAdapter<IDPhotoHistory>() {
      // nullif turns a bound id of 0 into NULL, so an entity with id 0 gets a fresh key from
      // SQLite when id is an integer primary key. OR REPLACE deletes any row that conflicts on a
      // unique key and writes this one in its place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `IDPhotoHistory` (`id`,`dallaTorId`,`timeUs`,`imageSavePath`,`imageSize`,`imageList`,`sizeDescription`,`costCredits`,`redeemSource`,`vendorId`,`vendorModelId`,`generateConfigJsonString`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IDPhotoHistory) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.dallaTorId)
        statement.bindLong(3, entity.timeUs)
        statement.bindText(4, entity.imageSavePath)
        statement.bindText(5, entity.imageSize)
        // When the converter returns null, column 6 is stored as SQL NULL instead of text.
        val _tmp: String? = __typeConverter.toJsonArray(entity.imageList)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        statement.bindText(7, entity.sizeDescription)
        // The Float is widened to a double for storage. For example, 0.1f is stored as
        // 0.10000000149011612 and narrows back to 0.1f on read.
        statement.bindDouble(8, entity.costCredits.toDouble())
        statement.bindText(9, entity.redeemSource)
        statement.bindText(10, entity.vendorId)
        statement.bindText(11, entity.vendorModelId)
        statement.bindText(12, entity.generateConfigJsonString)
      }
    }
    this.__deleteAdapterOfIDPhotoHistory = object : EntityDeleteOrUpdateAdapter<IDPhotoHistory>() {
      // Matches on id only, so the other fields of the passed entity have no effect on which row
      // is removed.
      protected override fun createQuery(): String = "DELETE FROM `IDPhotoHistory` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IDPhotoHistory) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfIDPhotoHistory = object : EntityDeleteOrUpdateAdapter<IDPhotoHistory>() {
      // OR ABORT means a constraint failure stops this statement, undoes its changes and throws.
      protected override fun createQuery(): String = "UPDATE OR ABORT `IDPhotoHistory` SET `id` = ?,`dallaTorId` = ?,`timeUs` = ?,`imageSavePath` = ?,`imageSize` = ?,`imageList` = ?,`sizeDescription` = ?,`costCredits` = ?,`redeemSource` = ?,`vendorId` = ?,`vendorModelId` = ?,`generateConfigJsonString` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IDPhotoHistory) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.dallaTorId)
        statement.bindLong(3, entity.timeUs)
        statement.bindText(4, entity.imageSavePath)
        statement.bindText(5, entity.imageSize)
        val _tmp: String? = __typeConverter.toJsonArray(entity.imageList)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        statement.bindText(7, entity.sizeDescription)
        statement.bindDouble(8, entity.costCredits.toDouble())
        statement.bindText(9, entity.redeemSource)
        statement.bindText(10, entity.vendorId)
        statement.bindText(11, entity.vendorModelId)
        statement.bindText(12, entity.generateConfigJsonString)
        // Parameter 13 is the WHERE id. It is the entity's own id, so parameter 1 rewrites the
        // same value and the row keeps its identity. If no row has that id, nothing changes and no
        // error is raised.
        statement.bindLong(13, entity.id.toLong())
      }
    }
  }

  public override suspend fun getAll(): List<IDPhotoHistory> {
    // The arguments mark this as a read-only call that does not open a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * From IDPhotoHistory"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDallaTorId: Int = getColumnIndexOrThrow(_stmt, "dallaTorId")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfImageSavePath: Int = getColumnIndexOrThrow(_stmt, "imageSavePath")
        val _columnIndexOfImageSize: Int = getColumnIndexOrThrow(_stmt, "imageSize")
        val _columnIndexOfImageList: Int = getColumnIndexOrThrow(_stmt, "imageList")
        val _columnIndexOfSizeDescription: Int = getColumnIndexOrThrow(_stmt, "sizeDescription")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
        val _result: MutableList<IDPhotoHistory> = mutableListOf()
        // Each step advances one row. An empty table skips the loop and returns an empty list.
        while (_stmt.step()) {
          val _item: IDPhotoHistory
          val _tmpId: Int
          // The stored 64-bit value is narrowed to Int, which keeps only its low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDallaTorId: String
          _tmpDallaTorId = _stmt.getText(_columnIndexOfDallaTorId)
          val _tmpTimeUs: Long
          _tmpTimeUs = _stmt.getLong(_columnIndexOfTimeUs)
          val _tmpImageSavePath: String
          _tmpImageSavePath = _stmt.getText(_columnIndexOfImageSavePath)
          val _tmpImageSize: String
          _tmpImageSize = _stmt.getText(_columnIndexOfImageSize)
          val _tmpImageList: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfImageList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfImageList)
          }
          val _tmp_1: List<String>? = __typeConverter.fromJsonArray(_tmp)
          // A null list from the converter throws IllegalStateException, which aborts the whole
          // getAll call rather than skipping the row.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpImageList = _tmp_1
          }
          val _tmpSizeDescription: String
          _tmpSizeDescription = _stmt.getText(_columnIndexOfSizeDescription)
          val _tmpCostCredits: Float
          _tmpCostCredits = _stmt.getDouble(_columnIndexOfCostCredits).toFloat()
          val _tmpRedeemSource: String
          _tmpRedeemSource = _stmt.getText(_columnIndexOfRedeemSource)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpVendorModelId: String
          _tmpVendorModelId = _stmt.getText(_columnIndexOfVendorModelId)
          val _tmpGenerateConfigJsonString: String
          _tmpGenerateConfigJsonString = _stmt.getText(_columnIndexOfGenerateConfigJsonString)
          // The arguments are positional, so their order must match the IDPhotoHistory
          // constructor.
          _item = IDPhotoHistory(_tmpId,_tmpDallaTorId,_tmpTimeUs,_tmpImageSavePath,_tmpImageSize,_tmpImageList,_tmpSizeDescription,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpVendorModelId,_tmpGenerateConfigJsonString)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns the row id of the written row. Under OR REPLACE, an id that already exists overwrites
   * that row and the same id comes back.
   */
  public override suspend fun insert(entity: IDPhotoHistory): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIDPhotoHistory.insertAndReturnId(_connection, entity)
  }

  /**
   * All entities are written in one transaction, so a failure on any entity rolls back the whole
   * batch.
   */
  public override suspend fun insertAll(entities: List<IDPhotoHistory>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIDPhotoHistory.insert(_connection, entities)
  }

  /**
   * The count of changed rows that handle yields is dropped, so a missing id goes unnoticed by the
   * caller.
   */
  public override suspend fun update(entity: IDPhotoHistory): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfIDPhotoHistory.handle(_connection, entity)
  }

  /**
   * Returns the number of rows removed: 1 when the id exists and 0 when it does not.
   */
  public override suspend fun delete(entity: IDPhotoHistory): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfIDPhotoHistory.handle(_connection, entity)
  }

  public companion object {
    /**
     * Reports an empty list. The only converter this class uses is constructed in its own field.
     */
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}
