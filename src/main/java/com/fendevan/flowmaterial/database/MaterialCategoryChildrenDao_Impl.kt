/*
 * Implements the MaterialCategoryChildrenDao interface over Room's SQLite connection API for the
 * MaterialCategoryChildren table. Each read prepares a statement, binds parameters by position,
 * and looks up column indexes by name. It then maps every row into a MaterialCategoryChildren with
 * the same eleven-argument constructor call and closes the statement in a finally block. Writes
 * hand entities to three adapter objects built once in init; each adapter owns its own SQL text
 * and binding order. Suspending calls go through performSuspending, while observeChildrenByType
 * returns a Flow that reruns its query when the table changes.
 */
package com.fendevan.flowmaterial.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.material.MaterialCategoryChildren
import app.material.db.MaterialCategoryChildrenDao
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * All methods share the one RoomDatabase passed in and the three adapters. No method stores
 * per-call state in fields, so calls do not depend on each other through this object.
 */
public class MaterialCategoryChildrenDao_Impl(
  __db: RoomDatabase,
) : MaterialCategoryChildrenDao {
  /**
   * Passed to every performSuspending and createFlow call; the connection each block receives
   * comes from it.
   */
  private val __db: RoomDatabase

  /**
   * Runs the INSERT OR REPLACE statement; insert uses it to get one row id and insertAll uses it
   * for a whole list.
   */
  private val __insertAdapterOfMaterialCategoryChildren: EntityInsertAdapter<MaterialCategoryChildren>

  /**
   * Deletes by uniqueId only, so the other fields of the entity passed in do not affect which row
   * is removed.
   */
  private val __deleteAdapterOfMaterialCategoryChildren: EntityDeleteOrUpdateAdapter<MaterialCategoryChildren>

  /**
   * Rewrites every column of the row whose uniqueId matches; shared by update and updateChildren.
   */
  private val __updateAdapterOfMaterialCategoryChildren: EntityDeleteOrUpdateAdapter<MaterialCategoryChildren>

  /**
   * Each adapter is created once here and reused by every write call on this DAO.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfMaterialCategoryChildren = MaterialCategoryChildrenInsertAdapter()
    this.__deleteAdapterOfMaterialCategoryChildren = MaterialCategoryChildrenDeleteAdapter()
    this.__updateAdapterOfMaterialCategoryChildren = MaterialCategoryChildrenUpdateAdapter()
  }

  /**
   * Counts the rows whose type equals the argument.
   */
  override suspend fun countByType(type: String): Int {
    val _sql: String = "SELECT COUNT(*)  FROM MaterialCategoryChildren WHERE type =?"
    // Arguments are the database, read-only = true and in-transaction = false, the same flags
    // every read method here passes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, type)
        // COUNT(*) returns exactly one row even when nothing matches, so an unknown type gets 0
        // from the count itself. The step and isNull checks fall back to 0 only if that row were
        // absent or NULL, and the Long is narrowed with toInt.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of rows for a type: limit is the page size and offset is the number of
   * matching rows skipped. For example, limit 20 with offset 40 returns matches 41 through 60 in
   * whatever order SQLite yields them, since the query has no ORDER BY. A page past the end is an
   * empty list, and in SQLite a negative limit means no limit.
   */
  override suspend fun getChildrenPaged(
    type: String,
    limit: Int,
    offset: Int,
  ): List<MaterialCategoryChildren> {
    val _sql: String = "SELECT * FROM MaterialCategoryChildren WHERE type =? limit ? offset ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters bind by 1-based position in the order they appear in the SQL: type, then
        // limit, then offset. The Int values widen to Long for bindLong.
        _stmt.bindText(1, type)
        _stmt.bindLong(2, limit.toLong())
        _stmt.bindLong(3, offset.toLong())
        // Column indexes are looked up by name once, before the loop, and reused for every row. A
        // column missing from the result set throws here instead of reading the wrong slot.
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfClientLocalIdentifier: Int = getColumnIndexOrThrow(_stmt, "clientLocalIdentifier")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfFolderMaskId: Int = getColumnIndexOrThrow(_stmt, "folderMaskId")
        val _columnIndexOfFolderColorId: Int = getColumnIndexOrThrow(_stmt, "folderColorId")
        val _result: MutableList<MaterialCategoryChildren> = mutableListOf()
        // Each step() advances one row and returns false after the last one, so an empty result
        // leaves the list empty.
        while (_stmt.step()) {
          val _tmpUniqueId: String = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpType: String = _stmt.getText(_columnIndexOfType)
          val _tmpVersion: Int = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int = _stmt.getLong(_columnIndexOfCount).toInt()
          // layout and clientLocalIdentifier are the only columns checked for NULL; the rest are
          // read directly as non-null values.
          val _tmpLayout: String? = if (_stmt.isNull(_columnIndexOfLayout)) null else _stmt.getText(_columnIndexOfLayout)
          val _tmpClientLocalIdentifier: String? =
            if (_stmt.isNull(_columnIndexOfClientLocalIdentifier)) null else _stmt.getText(_columnIndexOfClientLocalIdentifier)
          val _tmpDisplayName: String = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpCreatedAtMs: Long = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpFolderMaskId: String = _stmt.getText(_columnIndexOfFolderMaskId)
          val _tmpFolderColorId: Int = _stmt.getLong(_columnIndexOfFolderColorId).toInt()
          // Arguments are positional and must stay in the constructor's parameter order. Swapping
          // two String fields such as name and displayName would compile but fill the wrong
          // properties.
          _result.add(
            MaterialCategoryChildren(_tmpUniqueId, _tmpName, _tmpType, _tmpVersion, _tmpCount, _tmpLayout,
              _tmpClientLocalIdentifier, _tmpDisplayName, _tmpCreatedAtMs, _tmpFolderMaskId, _tmpFolderColorId)
          )
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a getter or the constructor
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the suspending reads, this query sorts by createdAtMs ascending, so the oldest child of
   * the type comes first in each emitted list. The flow is not run inside a transaction.
   */
  override fun observeChildrenByType(type: String): Flow<List<MaterialCategoryChildren>> {
    val _sql: String = "SELECT * FROM MaterialCategoryChildren WHERE type =?  ORDER BY createdAtMs ASC"
    // Re-emits whenever the MaterialCategoryChildren table changes
    return createFlow(__db, false, arrayOf("MaterialCategoryChildren")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The mapping below matches getChildrenPaged, findByUniqueId, getChildByUniqueId and
        // getChildrenByType. A change to the entity's columns must be made in every copy.
        _stmt.bindText(1, type)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfClientLocalIdentifier: Int = getColumnIndexOrThrow(_stmt, "clientLocalIdentifier")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfFolderMaskId: Int = getColumnIndexOrThrow(_stmt, "folderMaskId")
        val _columnIndexOfFolderColorId: Int = getColumnIndexOrThrow(_stmt, "folderColorId")
        val _result: MutableList<MaterialCategoryChildren> = mutableListOf()
        while (_stmt.step()) {
          val _tmpUniqueId: String = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpType: String = _stmt.getText(_columnIndexOfType)
          val _tmpVersion: Int = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpLayout: String? = if (_stmt.isNull(_columnIndexOfLayout)) null else _stmt.getText(_columnIndexOfLayout)
          val _tmpClientLocalIdentifier: String? =
            if (_stmt.isNull(_columnIndexOfClientLocalIdentifier)) null else _stmt.getText(_columnIndexOfClientLocalIdentifier)
          val _tmpDisplayName: String = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpCreatedAtMs: Long = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpFolderMaskId: String = _stmt.getText(_columnIndexOfFolderMaskId)
          val _tmpFolderColorId: Int = _stmt.getLong(_columnIndexOfFolderColorId).toInt()
          _result.add(
            MaterialCategoryChildren(_tmpUniqueId, _tmpName, _tmpType, _tmpVersion, _tmpCount, _tmpLayout,
              _tmpClientLocalIdentifier, _tmpDisplayName, _tmpCreatedAtMs, _tmpFolderMaskId, _tmpFolderColorId)
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the entity's uniqueId. Writes
   * pass read-only = false and in-transaction = true.
   */
  override suspend fun delete(entity: MaterialCategoryChildren): Int =
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfMaterialCategoryChildren.handle(_connection, entity)
    }

  /**
   * Returns the SQLite row id of the inserted row. Under INSERT OR REPLACE a conflicting row is
   * removed first, so the id belongs to the newly written row.
   */
  override suspend fun insert(entity: MaterialCategoryChildren): Long =
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfMaterialCategoryChildren.insertAndReturnId(_connection, entity)
    }

  /**
   * Returns the first row with the given uniqueId, or null when none matches. Only one step() is
   * taken, so any further rows sharing that uniqueId are never read. getChildByUniqueId runs the
   * same query and mapping.
   */
  override suspend fun findByUniqueId(uniqueId: String): MaterialCategoryChildren? {
    val _sql: String = "SELECT * FROM MaterialCategoryChildren where uniqueId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, uniqueId)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfClientLocalIdentifier: Int = getColumnIndexOrThrow(_stmt, "clientLocalIdentifier")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfFolderMaskId: Int = getColumnIndexOrThrow(_stmt, "folderMaskId")
        val _columnIndexOfFolderColorId: Int = getColumnIndexOrThrow(_stmt, "folderColorId")
        // Declared without a value so that each branch below must assign it exactly once.
        val _result: MaterialCategoryChildren?
        if (_stmt.step()) {
          val _tmpUniqueId: String = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpType: String = _stmt.getText(_columnIndexOfType)
          val _tmpVersion: Int = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpLayout: String? = if (_stmt.isNull(_columnIndexOfLayout)) null else _stmt.getText(_columnIndexOfLayout)
          val _tmpClientLocalIdentifier: String? =
            if (_stmt.isNull(_columnIndexOfClientLocalIdentifier)) null else _stmt.getText(_columnIndexOfClientLocalIdentifier)
          val _tmpDisplayName: String = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpCreatedAtMs: Long = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpFolderMaskId: String = _stmt.getText(_columnIndexOfFolderMaskId)
          val _tmpFolderColorId: Int = _stmt.getLong(_columnIndexOfFolderColorId).toInt()
          _result = MaterialCategoryChildren(_tmpUniqueId, _tmpName, _tmpType, _tmpVersion, _tmpCount, _tmpLayout,
            _tmpClientLocalIdentifier, _tmpDisplayName, _tmpCreatedAtMs, _tmpFolderMaskId, _tmpFolderColorId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Updates every entity in the list inside one performSuspending block, so they all share one
   * transaction. A row that aborts throws out of handleMultiple, and the updates before it do not
   * persist. The affected-row count is discarded.
   */
  override suspend fun updateChildren(materialCategoryChildrens: List<MaterialCategoryChildren>) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfMaterialCategoryChildren.handleMultiple(_connection, materialCategoryChildrens)
    }
  }

  /**
   * Removes every row of the given type in one statement; the method does not report how many rows
   * went.
   */
  override suspend fun deleteByType(type: String) {
    val _sql: String = "DELETE FROM MaterialCategoryChildren where type =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, type)
        // A DELETE yields no rows, so this single step() only executes the statement and its
        // Boolean result is dropped.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as getChildrenPaged without paging, and same as observeChildrenByType without the ORDER
   * BY, so the query does not fix the row order. No match gives an empty list.
   */
  override suspend fun getChildrenByType(type: String): List<MaterialCategoryChildren> {
    val _sql: String = "SELECT *  FROM MaterialCategoryChildren WHERE type =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, type)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfClientLocalIdentifier: Int = getColumnIndexOrThrow(_stmt, "clientLocalIdentifier")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfFolderMaskId: Int = getColumnIndexOrThrow(_stmt, "folderMaskId")
        val _columnIndexOfFolderColorId: Int = getColumnIndexOrThrow(_stmt, "folderColorId")
        val _result: MutableList<MaterialCategoryChildren> = mutableListOf()
        while (_stmt.step()) {
          val _tmpUniqueId: String = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpType: String = _stmt.getText(_columnIndexOfType)
          val _tmpVersion: Int = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpLayout: String? = if (_stmt.isNull(_columnIndexOfLayout)) null else _stmt.getText(_columnIndexOfLayout)
          val _tmpClientLocalIdentifier: String? =
            if (_stmt.isNull(_columnIndexOfClientLocalIdentifier)) null else _stmt.getText(_columnIndexOfClientLocalIdentifier)
          val _tmpDisplayName: String = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpCreatedAtMs: Long = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpFolderMaskId: String = _stmt.getText(_columnIndexOfFolderMaskId)
          val _tmpFolderColorId: Int = _stmt.getLong(_columnIndexOfFolderColorId).toInt()
          _result.add(
            MaterialCategoryChildren(_tmpUniqueId, _tmpName, _tmpType, _tmpVersion, _tmpCount, _tmpLayout,
              _tmpClientLocalIdentifier, _tmpDisplayName, _tmpCreatedAtMs, _tmpFolderMaskId, _tmpFolderColorId)
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All entities go through the one insert adapter inside a single transaction. Because each row
   * uses INSERT OR REPLACE, a row that conflicts on a unique key replaces the earlier one, so the
   * later entity in the list wins.
   */
  override suspend fun insertAll(entities: List<MaterialCategoryChildren>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfMaterialCategoryChildren.insert(_connection, entities)
    }
  }

  /**
   * handle counts the rows updated, but the count is discarded. An entity whose uniqueId is not in
   * the table changes nothing and raises no error.
   */
  override suspend fun update(entity: MaterialCategoryChildren) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfMaterialCategoryChildren.handle(_connection, entity)
    }
  }

  /**
   * Identical in SQL and mapping to findByUniqueId; returns null when no row matches.
   */
  override suspend fun getChildByUniqueId(uniqueId: String): MaterialCategoryChildren? {
    val _sql: String = "SELECT * FROM MaterialCategoryChildren WHERE uniqueId =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, uniqueId)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfClientLocalIdentifier: Int = getColumnIndexOrThrow(_stmt, "clientLocalIdentifier")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfFolderMaskId: Int = getColumnIndexOrThrow(_stmt, "folderMaskId")
        val _columnIndexOfFolderColorId: Int = getColumnIndexOrThrow(_stmt, "folderColorId")
        val _result: MaterialCategoryChildren?
        if (_stmt.step()) {
          val _tmpUniqueId: String = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpType: String = _stmt.getText(_columnIndexOfType)
          val _tmpVersion: Int = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpLayout: String? = if (_stmt.isNull(_columnIndexOfLayout)) null else _stmt.getText(_columnIndexOfLayout)
          val _tmpClientLocalIdentifier: String? =
            if (_stmt.isNull(_columnIndexOfClientLocalIdentifier)) null else _stmt.getText(_columnIndexOfClientLocalIdentifier)
          val _tmpDisplayName: String = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpCreatedAtMs: Long = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpFolderMaskId: String = _stmt.getText(_columnIndexOfFolderMaskId)
          val _tmpFolderColorId: Int = _stmt.getLong(_columnIndexOfFolderColorId).toInt()
          _result = MaterialCategoryChildren(_tmpUniqueId, _tmpName, _tmpType, _tmpVersion, _tmpCount, _tmpLayout,
            _tmpClientLocalIdentifier, _tmpDisplayName, _tmpCreatedAtMs, _tmpFolderMaskId, _tmpFolderColorId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the count column. Returns null both when no row has the uniqueId and when its count
   * is NULL, so a null result does not tell the two apart.
   */
  override suspend fun getCount(uniqueId: String): Int? {
    val _sql: String = "SELECT count FROM MaterialCategoryChildren WHERE uniqueId =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, uniqueId)
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getCount, a missing row or a NULL version yields 0, so a caller cannot distinguish an
   * absent child from one at version 0.
   */
  override suspend fun getVersion(uniqueId: String): Int {
    val _sql: String = "SELECT version FROM MaterialCategoryChildren WHERE uniqueId =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, uniqueId)
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    // This DAO needs no type converters
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
