/*
 * Implements DraftFolderDao over a Room database. Writes go through three adapter objects that
 * hold the SQL and bind each entity, while reads prepare their own SELECT and map each row into a
 * DraftFolder by column name. All four write methods run on a writable connection inside a
 * transaction, the two lookups run read-only without one, and observeAll returns a Flow that
 * re-runs its query whenever the DraftFolder table changes. Each prepared statement is closed in a
 * finally block, so a mapping failure does not leave it open.
 */
package com.fendevan.folder.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.draft.dao.DraftFolderDao
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("ktlint")
public class DraftFolderDaoImpl(
  __db: RoomDatabase,
) : DraftFolderDao {
  /**
   * Database that every query and adapter call below borrows its connection from; the adapters
   * themselves keep no connection.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR REPLACE, so inserting a folder whose row conflicts with a stored one replaces
   * that row rather than failing.
   */
  private val __insertAdapterOfDraftFolder: EntityInsertAdapter<DraftFolder>

  private val __deleteAdapterOfDraftFolder: EntityDeleteOrUpdateAdapter<DraftFolder>

  private val __updateAdapterOfDraftFolder: EntityDeleteOrUpdateAdapter<DraftFolder>

  init {
    this.__db = __db
    this.__insertAdapterOfDraftFolder = DraftFolderInsertAdapter()
    this.__deleteAdapterOfDraftFolder = DraftFolderDeleteAdapter()
    this.__updateAdapterOfDraftFolder = DraftFolderUpdateAdapter()
  }

  /**
   * Returns the SQLite row id of the inserted row; performSuspending(db, false, true) runs it on a
   * writable connection inside a transaction.
   */
  public override suspend fun insert(entity: DraftFolder): Long = performSuspending(__db, false, true)
      { _connection ->
    val _result: Long = __insertAdapterOfDraftFolder.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * The whole list is written in one transaction, so a failure partway rolls back the rows already
   * inserted by this call; an empty list writes nothing.
   */
  public override suspend fun insertAll(entities: List<DraftFolder>): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfDraftFolder.insert(_connection, entities)
  }

  /**
   * Returns the count of rows whose uniqueId equals the entity's, 0 when none match; the entity's
   * other fields play no part in the match.
   */
  public override suspend fun delete(entity: DraftFolder): Int = performSuspending(__db, false, true)
      { _connection ->
    val _result: Int = __deleteAdapterOfDraftFolder.handle(_connection, entity)
    _result
  }

  /**
   * Unlike delete, the affected-row count is dropped here, so a folder with no stored row is left
   * unwritten without any sign to the caller.
   */
  public override suspend fun update(entity: DraftFolder) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDraftFolder.handle(_connection, entity)
    }
  }

  public override fun observeAll(): Flow<List<DraftFolder>> {
    // Newest activity first: a folder with lastOperationTimes 200 is listed before one with 100.
    val _sql: String = "SELECT * FROM DraftFolder ORDER BY lastOperationTimes DESC"
    // Passing the table name makes Room run this block again and emit a fresh list after any write
    // that touches DraftFolder.
    return createFlow(__db, false, arrayOf("DraftFolder")) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once per run instead of being assumed from the SELECT *
        // column order, and the lookup throws if a column is missing.
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
        val _columnIndexOfFolderMask: Int = getColumnIndexOrThrow(_stmt, "folderMask")
        val _columnIndexOfFolderColor: Int = getColumnIndexOrThrow(_stmt, "folderColor")
        val _columnIndexOfCreateTimes: Int = getColumnIndexOrThrow(_stmt, "createTimes")
        val _columnIndexOfLastOperationTimes: Int = getColumnIndexOrThrow(_stmt, "lastOperationTimes")
        val _result: MutableList<DraftFolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: DraftFolder
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpFolderName: String
          _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          val _tmpFolderMask: String
          _tmpFolderMask = _stmt.getText(_columnIndexOfFolderMask)
          val _tmpFolderColor: Int
          // folderColor is stored as an integer and narrowed back with toInt; a value written from
          // an Int round-trips unchanged, negative ones included.
          _tmpFolderColor = _stmt.getLong(_columnIndexOfFolderColor).toInt()
          val _tmpCreateTimes: Long
          _tmpCreateTimes = _stmt.getLong(_columnIndexOfCreateTimes)
          val _tmpLastOperationTimes: Long
          _tmpLastOperationTimes = _stmt.getLong(_columnIndexOfLastOperationTimes)
          _item =
              DraftFolder(_tmpUniqueId,_tmpFolderName,_tmpFolderMask,_tmpFolderColor,_tmpCreateTimes,_tmpLastOperationTimes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun existsByUUID(folderUUID: String): Boolean {
    // EXISTS always yields one row holding 0 or 1, so no folder columns need to be read.
    val _sql: String = "SELECT EXISTS (SELECT 1 FROM DraftFolder where uniqueId = ?)"
    // Read-only connection and no transaction, since this is a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, folderUUID)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findByUUID(folderUUID: String): DraftFolder? {
    val _sql: String = "SELECT * FROM DraftFolder where uniqueId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, folderUUID)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
        val _columnIndexOfFolderMask: Int = getColumnIndexOrThrow(_stmt, "folderMask")
        val _columnIndexOfFolderColor: Int = getColumnIndexOrThrow(_stmt, "folderColor")
        val _columnIndexOfCreateTimes: Int = getColumnIndexOrThrow(_stmt, "createTimes")
        val _columnIndexOfLastOperationTimes: Int = getColumnIndexOrThrow(_stmt, "lastOperationTimes")
        val _result: DraftFolder?
        if (_stmt.step()) {
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpFolderName: String
          _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          val _tmpFolderMask: String
          _tmpFolderMask = _stmt.getText(_columnIndexOfFolderMask)
          val _tmpFolderColor: Int
          _tmpFolderColor = _stmt.getLong(_columnIndexOfFolderColor).toInt()
          val _tmpCreateTimes: Long
          _tmpCreateTimes = _stmt.getLong(_columnIndexOfCreateTimes)
          val _tmpLastOperationTimes: Long
          _tmpLastOperationTimes = _stmt.getLong(_columnIndexOfLastOperationTimes)
          _result =
              DraftFolder(_tmpUniqueId,_tmpFolderName,_tmpFolderMask,_tmpFolderColor,_tmpCreateTimes,_tmpLastOperationTimes)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to String, Int or Long, so no type converter is
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
