/*
 * Maps EnhancePhotoHistory rows to and from SQLite for Room. Insert and update share bindColumns,
 * which binds positions 1 to 11 in the column order that both queries list. Update then binds the
 * id again at position 12 for its WHERE. getAll looks columns up by name. Each public call runs
 * through performSuspending on the one database passed in: writes run in a transaction, and the
 * read runs as read-only.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.EnhancePhotoHistory
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlin.reflect.KClass

/**
 * Room's implementation of EnhancePhotoHistoryDao (AIHistoryDatabase_Impl builds it), in the shape
 * of the other history DAOs: the 11 columns of EnhancePhotoHistory, imageList as JSON text.
 */
public class EnhancePhotoHistoryDao_Impl(
  __db: RoomDatabase,
) : EnhancePhotoHistoryDao {
  private val __db: RoomDatabase = __db

  /**
   * One converter serves both directions: toJsonArray when binding imageList and fromJsonArray
   * when reading it.
   */
  private val __typeConverter: StringListTypeConverter = StringListTypeConverter()

  private val __insertAdapterOfEnhancePhotoHistory: EntityInsertAdapter<EnhancePhotoHistory> = object : EntityInsertAdapter<EnhancePhotoHistory>() {
    // nullif(?, 0) turns an id of 0 into NULL, which leaves the id to the database. Any other id
    // is kept, and OR REPLACE overwrites a row that already has that id.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `EnhancePhotoHistory` (`id`,`dallaTorId`,`timeUs`,`imageSavePath`,`imageSize`,`imageList`,`costCredits`,`redeemSource`,`vendorId`,`vendorModelId`,`generateConfigJsonString`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: EnhancePhotoHistory) {
      bindColumns(statement, entity)
    }
  }

  private val __deleteAdapterOfEnhancePhotoHistory: EntityDeleteOrUpdateAdapter<EnhancePhotoHistory> = object : EntityDeleteOrUpdateAdapter<EnhancePhotoHistory>() {
    protected override fun createQuery(): String = "DELETE FROM `EnhancePhotoHistory` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: EnhancePhotoHistory) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  private val __updateAdapterOfEnhancePhotoHistory: EntityDeleteOrUpdateAdapter<EnhancePhotoHistory> = object : EntityDeleteOrUpdateAdapter<EnhancePhotoHistory>() {
    // With OR ABORT, a constraint clash fails this statement instead of replacing rows. For id 5,
    // bindColumns sets id = 5 and position 12 gives WHERE id = 5, so the id itself never changes.
    protected override fun createQuery(): String = "UPDATE OR ABORT `EnhancePhotoHistory` SET `id` = ?,`dallaTorId` = ?,`timeUs` = ?,`imageSavePath` = ?,`imageSize` = ?,`imageList` = ?,`costCredits` = ?,`redeemSource` = ?,`vendorId` = ?,`vendorModelId` = ?,`generateConfigJsonString` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: EnhancePhotoHistory) {
      bindColumns(statement, entity)
      statement.bindLong(12, entity.id.toLong())
    }
  }

  /**
   * Positions must match the column lists of both queries, so moving a bind here shifts columns in
   * insert and update alike.
   */
  private fun bindColumns(statement: SQLiteStatement, entity: EnhancePhotoHistory) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.dallaTorId)
    statement.bindLong(3, entity.timeUs)
    statement.bindText(4, entity.imageSavePath)
    statement.bindText(5, entity.imageSize)
    // A null result from the converter is stored as SQL NULL, which getAll rejects when it reads
    // the row back.
    val _tmp: String? = __typeConverter.toJsonArray(entity.imageList)
    if (_tmp == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmp)
    }
    // The Float is widened to double for SQLite, and getAll narrows it back with toFloat.
    statement.bindDouble(7, entity.costCredits.toDouble())
    statement.bindText(8, entity.redeemSource)
    statement.bindText(9, entity.vendorId)
    statement.bindText(10, entity.vendorModelId)
    statement.bindText(11, entity.generateConfigJsonString)
  }

  /**
   * The flags after the database are read-only true and in-transaction false.
   */
  public override suspend fun getAll(): List<EnhancePhotoHistory> = performSuspending(__db, true, false) { _connection ->
    _connection.prepare("SELECT * From EnhancePhotoHistory").use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDallaTorId: Int = getColumnIndexOrThrow(_stmt, "dallaTorId")
      val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
      val _columnIndexOfImageSavePath: Int = getColumnIndexOrThrow(_stmt, "imageSavePath")
      val _columnIndexOfImageSize: Int = getColumnIndexOrThrow(_stmt, "imageSize")
      val _columnIndexOfImageList: Int = getColumnIndexOrThrow(_stmt, "imageList")
      val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
      val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
      val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
      val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
      val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
      val _result: MutableList<EnhancePhotoHistory> = mutableListOf()
      while (_stmt.step()) {
        val _tmp: String? = if (_stmt.isNull(_columnIndexOfImageList)) null else _stmt.getText(_columnIndexOfImageList)
        // A NULL column or a null converter result stops the whole read with IllegalStateException
        // rather than skipping the row.
        val _tmpImageList: List<String> = __typeConverter.fromJsonArray(_tmp)
            ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        // id is read as Long and cut to Int. The values are passed by position, so their order
        // must match EnhancePhotoHistory's constructor.
        _result.add(EnhancePhotoHistory(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfDallaTorId),
            _stmt.getLong(_columnIndexOfTimeUs), _stmt.getText(_columnIndexOfImageSavePath), _stmt.getText(_columnIndexOfImageSize),
            _tmpImageList, _stmt.getDouble(_columnIndexOfCostCredits).toFloat(), _stmt.getText(_columnIndexOfRedeemSource),
            _stmt.getText(_columnIndexOfVendorId), _stmt.getText(_columnIndexOfVendorModelId),
            _stmt.getText(_columnIndexOfGenerateConfigJsonString)))
      }
      _result
    }
  }

  /**
   * Returns the row id of the inserted row, which for an id of 0 is the newly assigned one.
   */
  public override suspend fun insert(entity: EnhancePhotoHistory): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEnhancePhotoHistory.insertAndReturnId(_connection, entity)
  }

  /**
   * Applies the same REPLACE rule to each row and returns no ids.
   */
  public override suspend fun insertAll(entities: List<EnhancePhotoHistory>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEnhancePhotoHistory.insert(_connection, entities)
  }

  public override suspend fun update(entity: EnhancePhotoHistory): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfEnhancePhotoHistory.handle(_connection, entity)
  }

  /**
   * Returns how many rows were deleted: 0 when no row has the entity's id.
   */
  public override suspend fun delete(entity: EnhancePhotoHistory): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfEnhancePhotoHistory.handle(_connection, entity)
  }

  public companion object {
    /**
     * Empty because the converter is created in this class rather than supplied by the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
