/*
 * Maps ProductPhotoHistory objects to and from the ProductPhotoHistory table using prepared SQL on
 * a RoomDatabase. Writes go through three adapters built once per instance: insert, update, and a
 * ProductPhotoHistoryDeleteAdapter for delete. Each write runs inside performSuspending as a write
 * transaction, while getAll runs read-only. One StringListTypeConverter turns imageList into JSON
 * text for parameter five, and getAll parses that text back. Parameter positions in every bind
 * must follow the column order in that adapter's SQL.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.ProductPhotoHistory
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlin.reflect.KClass

public class ProductPhotoHistoryDaoImpl(
  db: RoomDatabase,
) : ProductPhotoHistoryDao {
  /**
   * Shared by both binders and by getAll, so the text written for imageList is the same format
   * that gets parsed back.
   */
  private val converter: StringListTypeConverter = StringListTypeConverter()

  private val database: RoomDatabase = db

  private val insertAdapter: EntityInsertAdapter<ProductPhotoHistory> = object :
      EntityInsertAdapter<ProductPhotoHistory>() {
    // nullif(?, 0) turns an id of 0 into NULL, which for an integer primary key makes SQLite pick
    // a new rowid. Any other id is written as given, and OR REPLACE first removes an existing row
    // that conflicts on a unique key.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ProductPhotoHistory` (`id`,`timeUs`,`imageSavePath`,`imageSize`,`imageList`,`bgCategoryId`,`presetBg`,`costCredits`,`redeemSource`,`vendorId`,`vendorModelId`,`generateConfigJsonString`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ProductPhotoHistory) {
      // Positions 1 to 12 follow the column list in createQuery, so adding or reordering a column
      // needs the same change here.
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.timeUs)
      statement.bindText(3, entity.imageSavePath)
      statement.bindText(4, entity.imageSize)
      // When the converter returns null, the column is stored as SQL NULL rather than as text.
      val _tmp: String? = converter.toJsonArray(entity.imageList)
      if (_tmp == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp)
      }
      statement.bindText(6, entity.bgCategoryId)
      statement.bindText(7, entity.presetBg)
      // The Float is widened to Double for the REAL column. For example, 0.1f is stored as
      // 0.10000000149011612, and toFloat in getAll restores 0.1f.
      statement.bindDouble(8, entity.costCredits.toDouble())
      statement.bindText(9, entity.redeemSource)
      statement.bindText(10, entity.vendorId)
      statement.bindText(11, entity.vendorModelId)
      statement.bindText(12, entity.generateConfigJsonString)
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<ProductPhotoHistory> =
      ProductPhotoHistoryDeleteAdapter()

  private val updateAdapter: EntityDeleteOrUpdateAdapter<ProductPhotoHistory> = object :
      EntityDeleteOrUpdateAdapter<ProductPhotoHistory>() {
    // OR ABORT aborts only this statement on a constraint failure. An id that matches no row
    // changes nothing and raises no error.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `ProductPhotoHistory` SET `id` = ?,`timeUs` = ?,`imageSavePath` = ?,`imageSize` = ?,`imageList` = ?,`bgCategoryId` = ?,`presetBg` = ?,`costCredits` = ?,`redeemSource` = ?,`vendorId` = ?,`vendorModelId` = ?,`generateConfigJsonString` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ProductPhotoHistory) {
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
      statement.bindText(6, entity.bgCategoryId)
      statement.bindText(7, entity.presetBg)
      statement.bindDouble(8, entity.costCredits.toDouble())
      statement.bindText(9, entity.redeemSource)
      statement.bindText(10, entity.vendorId)
      statement.bindText(11, entity.vendorModelId)
      statement.bindText(12, entity.generateConfigJsonString)
      // The thirteenth parameter is the WHERE id, so the row is found by the entity's own id, and
      // SET id writes the same value back.
      statement.bindLong(13, entity.id.toLong())
    }
  }

  public override suspend fun getAll(): List<ProductPhotoHistory> {
    val _sql: String = "SELECT * From ProductPhotoHistory"
    // Runs read-only and without a transaction. The finally block closes the statement even when a
    // column lookup or row conversion throws.
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop. A missing column throws
        // instead of reading from a wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfImageSavePath: Int = getColumnIndexOrThrow(_stmt, "imageSavePath")
        val _columnIndexOfImageSize: Int = getColumnIndexOrThrow(_stmt, "imageSize")
        val _columnIndexOfImageList: Int = getColumnIndexOrThrow(_stmt, "imageList")
        val _columnIndexOfBgCategoryId: Int = getColumnIndexOrThrow(_stmt, "bgCategoryId")
        val _columnIndexOfPresetBg: Int = getColumnIndexOrThrow(_stmt, "presetBg")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int =
            getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
        val _result: MutableList<ProductPhotoHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductPhotoHistory
          val _tmpId: Int
          // The id is read as a 64-bit integer and narrowed to the entity's Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          // A NULL column reaches the converter as null. If the converter yields null, error
          // throws IllegalStateException and the whole call fails instead of returning a partial
          // list.
          val _tmpConverted: List<String>? = converter.fromJsonArray(_tmp)
          if (_tmpConverted == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpImageList = _tmpConverted
          }
          val _tmpBgCategoryId: String
          _tmpBgCategoryId = _stmt.getText(_columnIndexOfBgCategoryId)
          val _tmpPresetBg: String
          _tmpPresetBg = _stmt.getText(_columnIndexOfPresetBg)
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
          // Arguments are passed by position, so their order must follow the ProductPhotoHistory
          // constructor.
          _item = ProductPhotoHistory(_tmpId,_tmpTimeUs,_tmpImageSavePath,_tmpImageSize,_tmpImageList,_tmpBgCategoryId,_tmpPresetBg,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpVendorModelId,_tmpGenerateConfigJsonString)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rowid of the inserted row, which is the new id when the entity's id was 0.
   */
  public override suspend fun insert(entity: ProductPhotoHistory): Long = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, entity)
  }

  /**
   * All entities are inserted in one transaction, so a failure on any one of them rolls back the
   * whole list.
   */
  public override suspend fun insertAll(entities: List<ProductPhotoHistory>): Unit = performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, entities)
  }

  /**
   * The affected-row count from handle is dropped, so callers cannot tell whether any row matched.
   */
  public override suspend fun update(entity: ProductPhotoHistory): Unit = performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  /**
   * Returns the number of deleted rows, which is 0 when no row has the entity's id.
   */
  public override suspend fun delete(entity: ProductPhotoHistory): Int = performSuspending(database, false, true) { _connection ->
    deleteAdapter.handle(_connection, entity)
  }

  public companion object {
    /**
     * Empty, because the list converter is constructed locally in the converter field instead of
     * being supplied by the database.
     */
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
