/*
 * Implements ImageToImageHistoryDao against a RoomDatabase using prepared SQL statements whose
 * parameters are bound by position. Insert, update and delete adapters are built once in the
 * constructor. Each write method runs its adapter in a write transaction through
 * performSuspending, and getAll runs a read-only query that maps every row back to an entity.
 * imageList passes through the shared StringListTypeConverter, as JSON text on write and as a list
 * on read. The column lists, bind indices and constructor argument order form one contract across
 * all three adapters and getAll.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.ImageToImageHistory
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlin.reflect.KClass

public class ImageToImageHistoryDaoImpl(
  __db: RoomDatabase,
) : ImageToImageHistoryDao {
  private val __db: RoomDatabase

  /**
   * Used by every adapter and by getAll. Its write and read conversions must stay inverse to each
   * other, or stored rows fail to load.
   */
  private val __typeConverter: StringListTypeConverter = StringListTypeConverter()

  private val __insertAdapterOfImageToImageHistory: EntityInsertAdapter<ImageToImageHistory>

  private val __deleteAdapterOfImageToImageHistory: EntityDeleteOrUpdateAdapter<ImageToImageHistory>

  private val __updateAdapterOfImageToImageHistory: EntityDeleteOrUpdateAdapter<ImageToImageHistory>
  /**
   * The adapters are fixed objects that are reused across calls. Only the per-entity values bound
   * into them differ.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfImageToImageHistory = object : EntityInsertAdapter<ImageToImageHistory>() {
      // With nullif, an id of 0 is stored as NULL, letting SQLite assign a new key when id is an
      // integer primary key. OR REPLACE removes a conflicting row before inserting.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ImageToImageHistory` (`id`,`timeUs`,`imageSavePath`,`imageMaskSavePath`,`imageSize`,`imageList`,`costCredits`,`redeemSource`,`vendorId`,`vendorModelId`,`generateConfigJsonString`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ImageToImageHistory) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.timeUs)
        statement.bindText(3, entity.imageSavePath)
        // The mask path occupies parameter 4, between the image path and the size. Every bind
        // index after it is shifted by this column.
        statement.bindText(4, entity.imageMaskSavePath)
        statement.bindText(5, entity.imageSize)
        // A null result from the converter is written as SQL NULL in column 6.
        val _tmp: String? = __typeConverter.toJsonArray(entity.imageList)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        // The Float becomes a double in storage. For example, 2.5f round-trips exactly, while 0.1f
        // is stored as 0.10000000149011612.
        statement.bindDouble(7, entity.costCredits.toDouble())
        statement.bindText(8, entity.redeemSource)
        statement.bindText(9, entity.vendorId)
        statement.bindText(10, entity.vendorModelId)
        statement.bindText(11, entity.generateConfigJsonString)
      }
    }
    this.__deleteAdapterOfImageToImageHistory = object : EntityDeleteOrUpdateAdapter<ImageToImageHistory>() {
      // Only the id of the passed entity decides which row is deleted.
      protected override fun createQuery(): String = "DELETE FROM `ImageToImageHistory` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ImageToImageHistory) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfImageToImageHistory = object : EntityDeleteOrUpdateAdapter<ImageToImageHistory>() {
      // OR ABORT cancels this statement on a constraint violation and reports the error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ImageToImageHistory` SET `id` = ?,`timeUs` = ?,`imageSavePath` = ?,`imageMaskSavePath` = ?,`imageSize` = ?,`imageList` = ?,`costCredits` = ?,`redeemSource` = ?,`vendorId` = ?,`vendorModelId` = ?,`generateConfigJsonString` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ImageToImageHistory) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.timeUs)
        statement.bindText(3, entity.imageSavePath)
        statement.bindText(4, entity.imageMaskSavePath)
        statement.bindText(5, entity.imageSize)
        val _tmp: String? = __typeConverter.toJsonArray(entity.imageList)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        statement.bindDouble(7, entity.costCredits.toDouble())
        statement.bindText(8, entity.redeemSource)
        statement.bindText(9, entity.vendorId)
        statement.bindText(10, entity.vendorModelId)
        statement.bindText(11, entity.generateConfigJsonString)
        // The 12th parameter feeds the WHERE clause with the entity's current id. Parameter 1
        // writes that same id back, so the key does not move. An unknown id updates zero rows
        // without error.
        statement.bindLong(12, entity.id.toLong())
      }
    }
  }

  public override suspend fun getAll(): List<ImageToImageHistory> {
    // The call is read-only and runs outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * From ImageToImageHistory"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfImageSavePath: Int = getColumnIndexOrThrow(_stmt, "imageSavePath")
        val _columnIndexOfImageMaskSavePath: Int = getColumnIndexOrThrow(_stmt, "imageMaskSavePath")
        val _columnIndexOfImageSize: Int = getColumnIndexOrThrow(_stmt, "imageSize")
        val _columnIndexOfImageList: Int = getColumnIndexOrThrow(_stmt, "imageList")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
        val _result: MutableList<ImageToImageHistory> = mutableListOf()
        // The loop runs once per row. With no rows, the list is returned empty.
        while (_stmt.step()) {
          val _item: ImageToImageHistory
          val _tmpId: Int
          // The stored long is cut down to Int, so only its low 32 bits survive.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeUs: Long
          _tmpTimeUs = _stmt.getLong(_columnIndexOfTimeUs)
          val _tmpImageSavePath: String
          _tmpImageSavePath = _stmt.getText(_columnIndexOfImageSavePath)
          val _tmpImageMaskSavePath: String
          _tmpImageMaskSavePath = _stmt.getText(_columnIndexOfImageMaskSavePath)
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
          // If the converter yields null, IllegalStateException is thrown and the entire read
          // fails, not only this row.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpImageList = _tmp_1
          }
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
          // The arguments are matched by position to the ImageToImageHistory constructor and must
          // follow its parameter order.
          _item = ImageToImageHistory(_tmpId,_tmpTimeUs,_tmpImageSavePath,_tmpImageMaskSavePath,_tmpImageSize,_tmpImageList,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpVendorModelId,_tmpGenerateConfigJsonString)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Yields the row id of the stored row. When an existing id is replaced, that same id is
   * returned.
   */
  public override suspend fun insert(entity: ImageToImageHistory): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfImageToImageHistory.insertAndReturnId(_connection, entity)
  }

  /**
   * The whole list is inserted in a single transaction, and any failing entity rolls back every
   * insert.
   */
  public override suspend fun insertAll(entities: List<ImageToImageHistory>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfImageToImageHistory.insert(_connection, entities)
  }

  /**
   * The affected-row count from handle is discarded, so the caller cannot see whether any row
   * matched.
   */
  public override suspend fun update(entity: ImageToImageHistory): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfImageToImageHistory.handle(_connection, entity)
  }

  /**
   * The result is the number of deleted rows, which is 0 when no row has the entity's id.
   */
  public override suspend fun delete(entity: ImageToImageHistory): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfImageToImageHistory.handle(_connection, entity)
  }

  public companion object {
    /**
     * Returns an empty list, because the one converter in use is instantiated directly in this
     * class.
     */
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}
