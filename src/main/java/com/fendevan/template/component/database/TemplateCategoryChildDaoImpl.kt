/*
 * Implements TemplateCategoryChildDao on a RoomDatabase by running each query as a suspending
 * block through performSuspending, which hands the block a connection. Read methods prepare SQL,
 * bind arguments by 1-based position and map result rows into TemplateCategoryChild objects.
 * Whole-entity writes go through the three adapters built in init, while bulk deletes run plain
 * DELETE statements. Apart from the database and those adapters, nothing is kept between calls.
 */
package com.fendevan.template.component.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import app.template.database.TemplateCategoryChildDao
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TemplateCategoryChildDaoImpl(
  __db: RoomDatabase,
) : TemplateCategoryChildDao {
  /**
   * Every method passes this database to performSuspending. Reads ask for a read-only connection
   * without a transaction, and writes ask for a writable one inside a transaction.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfTemplateCategoryChild: EntityInsertAdapter<TemplateCategoryChild>

  private val __deleteAdapterOfTemplateCategoryChild: EntityDeleteOrUpdateAdapter<TemplateCategoryChild>

  private val __updateAdapterOfTemplateCategoryChild: EntityDeleteOrUpdateAdapter<TemplateCategoryChild>
  /**
   * The adapters are built once here and reused by every later insert, insertAll, update and
   * delete call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfTemplateCategoryChild = TemplateCategoryChildInsertAdapter()
    this.__deleteAdapterOfTemplateCategoryChild = TemplateCategoryChildDeleteAdapter()
    this.__updateAdapterOfTemplateCategoryChild = TemplateCategoryChildUpdateAdapter()
  }


  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM TemplateCategoryChild"
    // One step() runs the DELETE, which has no WHERE clause and so empties the table; use closes
    // the statement even if the step throws.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }



  /**
   * Returns the version of the row with this unique_id, or null when no row matches or the stored
   * value is NULL.
   */
  override suspend fun getVersion(uniqueId: String): Int? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT version FROM TemplateCategoryChild WHERE unique_id =?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uniqueId)
      val _result: Int?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          // SQLite integers come back as Long, and toInt() keeps only the low 32 bits, so a value
          // beyond Int range would wrap.
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * COUNT(*) with no GROUP BY always yields exactly one non-null row, so this returns 0 rather
   * than null when no row has the product_type.
   */
  public override suspend fun countByProductType(productType: String): Int? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM TemplateCategoryChild where product_type = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, productType)
      val _result: Int?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Returns a fresh list of all rows for one product_type, empty when nothing matches.
   */
  public override suspend fun getByProductType(productType: String): List<TemplateCategoryChild> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM TemplateCategoryChild where product_type = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, productType)
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws before any row is read.
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "unique_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
      val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "product_type")
      val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
      val _columnIndexOfShowOnMultiPhotos: Int = getColumnIndexOrThrow(_stmt, "show_on_multi_photos")
      val _result: MutableList<TemplateCategoryChild> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemplateCategoryChild
        val _tmpVersion: Int
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpUnique_id: String
        _tmpUnique_id = _stmt.getText(_columnIndexOfUniqueId)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCount: Int
        _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
        val _tmpProductType: String
        _tmpProductType = _stmt.getText(_columnIndexOfProductType)
        val _tmpOrientation: String
        _tmpOrientation = _stmt.getText(_columnIndexOfOrientation)
        val _tmpShowMultiPhotos: Boolean
        // The flag is stored as an integer, and any non-zero value reads back as true.
        _tmpShowMultiPhotos = _stmt.getLong(_columnIndexOfShowOnMultiPhotos).toInt() != 0
        // Arguments are passed by position in this order, so the order has to match the
        // TemplateCategoryChild constructor.
        _item = TemplateCategoryChild(_tmpVersion,_tmpUnique_id,_tmpType,_tmpName,_tmpCount,_tmpProductType,_tmpOrientation,_tmpShowMultiPhotos)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns one page for a product_type: with limit 20 and offset 40, SQLite skips 40 matching
   * rows and returns up to the next 20. The query sets no ORDER BY, so pages are cut from SQLite's
   * own row order.
   */
  public override suspend fun getPageByProductType(
    limit: Int,
    offset: Int,
    productType: String,
  ): List<TemplateCategoryChild> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM TemplateCategoryChild where product_type = ? limit ? offset ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, productType)
      _argIndex = 2
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "unique_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
      val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "product_type")
      val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
      val _columnIndexOfShowOnMultiPhotos: Int = getColumnIndexOrThrow(_stmt, "show_on_multi_photos")
      val _result: MutableList<TemplateCategoryChild> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemplateCategoryChild
        val _tmpVersion: Int
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpUnique_id: String
        _tmpUnique_id = _stmt.getText(_columnIndexOfUniqueId)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCount: Int
        _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
        val _tmpProductType: String
        _tmpProductType = _stmt.getText(_columnIndexOfProductType)
        val _tmpOrientation: String
        _tmpOrientation = _stmt.getText(_columnIndexOfOrientation)
        val _tmpShowMultiPhotos: Boolean
        _tmpShowMultiPhotos = _stmt.getLong(_columnIndexOfShowOnMultiPhotos).toInt() != 0
        _item = TemplateCategoryChild(_tmpVersion,_tmpUnique_id,_tmpType,_tmpName,_tmpCount,_tmpProductType,_tmpOrientation,_tmpShowMultiPhotos)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Unlike countByProductType, this reads the stored count column of the row with this unique_id
   * rather than counting rows, and it returns null when no row matches or the column is NULL.
   */
  public override suspend fun countByUniqueId(uniqueId: String): Int? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT count  FROM TemplateCategoryChild WHERE unique_id =?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uniqueId)
      val _result: Int?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * All entities are written in one transaction with INSERT OR REPLACE, so an entity whose key
   * already exists replaces the stored row.
   */
  public override suspend fun insertAll(entities: List<TemplateCategoryChild>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTemplateCategoryChild.insert(_connection, entities)
  }

  /**
   * Returns the rowid SQLite gives the inserted or replacing row.
   */
  public override suspend fun insert(entity: TemplateCategoryChild): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTemplateCategoryChild.insertAndReturnId(_connection, entity)
  }

  /**
   * The adapter's count of changed rows is dropped, so an entity whose unique_id is not stored
   * changes nothing and raises no error.
   */
  public override suspend fun update(entity: TemplateCategoryChild): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTemplateCategoryChild.handle(_connection, entity)
  }

  /**
   * Returns the number of rows deleted, which is 0 when no row has the entity's unique_id.
   */
  public override suspend fun delete(entity: TemplateCategoryChild): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTemplateCategoryChild.handle(_connection, entity)
  }

  public override suspend fun deleteByProductType(productType: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM TemplateCategoryChild where product_type = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, productType)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every field binds directly as text or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
