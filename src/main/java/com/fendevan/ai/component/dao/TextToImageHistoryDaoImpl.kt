/*
 * Reads and writes TextToImageHistory rows with prepared SQL on a RoomDatabase. Insert, update and
 * delete each go through an adapter created once per instance, and every write runs in a
 * performSuspending write transaction. getAll reads all rows in a read-only call and rebuilds each
 * entity column by column. A single StringListTypeConverter serialises imageList for parameter
 * three on write and parses it on read, so both directions must agree on its format.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.TextToImageHistory
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlin.reflect.KClass

public class TextToImageHistoryDaoImpl(
  db: RoomDatabase,
) : TextToImageHistoryDao {
  /**
   * The same instance is used by both binders and by getAll.
   */
  private val converter: StringListTypeConverter = StringListTypeConverter()

  private val database: RoomDatabase = db

  private val insertAdapter: EntityInsertAdapter<TextToImageHistory> = object : EntityInsertAdapter<TextToImageHistory>() {
    // An id of 0 is written as NULL through nullif, so an integer primary key receives a new
    // rowid. With OR REPLACE, a row that conflicts on a unique key is replaced.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `TextToImageHistory` (`id`,`timeUs`,`imageList`,`costCredits`,`redeemSource`,`vendorId`,`vendorModelId`,`generateConfigJsonString`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TextToImageHistory) {
      // Parameters 1 to 8 follow the createQuery column list one to one, so both must change
      // together.
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.timeUs)
      // A null converter result is bound as SQL NULL.
      val _tmp: String? = converter.toJsonArray(entity.imageList)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp)
      }
      // Widened from Float to Double; getAll narrows it back with toFloat.
      statement.bindDouble(4, entity.costCredits.toDouble())
      statement.bindText(5, entity.redeemSource)
      statement.bindText(6, entity.vendorId)
      statement.bindText(7, entity.vendorModelId)
      statement.bindText(8, entity.generateConfigJsonString)
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<TextToImageHistory> = TextToImageHistoryDeleteAdapter()

  private val updateAdapter: EntityDeleteOrUpdateAdapter<TextToImageHistory> = object : EntityDeleteOrUpdateAdapter<TextToImageHistory>() {
    // OR ABORT stops this statement on a constraint failure. When no row has the id, zero rows
    // change and no error is raised.
    protected override fun createQuery(): String = "UPDATE OR ABORT `TextToImageHistory` SET `id` = ?,`timeUs` = ?,`imageList` = ?,`costCredits` = ?,`redeemSource` = ?,`vendorId` = ?,`vendorModelId` = ?,`generateConfigJsonString` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TextToImageHistory) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.timeUs)
      val _tmp: String? = converter.toJsonArray(entity.imageList)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp)
      }
      statement.bindDouble(4, entity.costCredits.toDouble())
      statement.bindText(5, entity.redeemSource)
      statement.bindText(6, entity.vendorId)
      statement.bindText(7, entity.vendorModelId)
      statement.bindText(8, entity.generateConfigJsonString)
      // Parameter 9 fills WHERE id, locating the row by the entity's current id.
      statement.bindLong(9, entity.id.toLong())
    }
  }

  public override suspend fun getAll(): List<TextToImageHistory> {
    val _sql: String = "SELECT * From TextToImageHistory"
    // Read-only with no transaction. The finally block closes the statement on both success and
    // failure.
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each column index is resolved once by name and reused for every row; an absent column
        // throws immediately.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfImageList: Int = getColumnIndexOrThrow(_stmt, "imageList")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt,
            "generateConfigJsonString")
        val _result: MutableList<TextToImageHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: TextToImageHistory
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeUs: Long
          _tmpTimeUs = _stmt.getLong(_columnIndexOfTimeUs)
          val _tmpImageList: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfImageList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfImageList)
          }
          // Both a NULL column and unparseable text that yields null end in error, which aborts
          // the entire read.
          val _tmpConverted: List<String>? = converter.fromJsonArray(_tmp)
          if (_tmpConverted == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpImageList = _tmpConverted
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
          // Constructor arguments are positional and must match TextToImageHistory's parameter
          // order.
          _item = TextToImageHistory(_tmpId,_tmpTimeUs,_tmpImageList,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpVendorModelId,_tmpGenerateConfigJsonString)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rowid of the inserted row, which equals the assigned id when id was 0.
   */
  public override suspend fun insert(entity: TextToImageHistory): Long = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, entity)
  }

  /**
   * The whole list is written in one transaction and is rolled back together if any insert throws.
   */
  public override suspend fun insertAll(entities: List<TextToImageHistory>): Unit = performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, entities)
  }

  /**
   * The row count is discarded, so a missing id passes silently.
   */
  public override suspend fun update(entity: TextToImageHistory): Unit = performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  /**
   * Returns how many rows were removed: 1 for an existing id, 0 otherwise.
   */
  public override suspend fun delete(entity: TextToImageHistory): Int = performSuspending(database, false, true) { _connection ->
    deleteAdapter.handle(_connection, entity)
  }

  public companion object {
    /**
     * Empty, because the converter is instantiated directly in this class.
     */
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
