/*
 * Stores and reads DraftAttribution rows in SQLite through Room, one row per objectIdentifier,
 * which is the table's primary key. Three statement adapters are built once in init and carry the
 * insert, delete and update SQL; each binds an entity's fields to that SQL's parameters. The
 * suspend write methods pass these adapters a connection from performSuspending inside a write
 * transaction. The read methods each prepare a SELECT, bind their arguments from index 1, map each
 * row into a DraftAttribution and close the statement in finally, while observeAll returns a Flow
 * that reruns its query whenever Room reports that DraftAttribution changed. inTrash is stored as
 * 1 or 0 and read back as true for any non-zero value.
 */
package com.fendevan.folder.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.draft.dao.DraftAttributionDao
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Receives the RoomDatabase whose connections every method borrows; the adapters below belong to
 * this one instance and are reused on every call.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DraftAttributionDao_Impl(
  __db: RoomDatabase,
) : DraftAttributionDao {
  private val __db: RoomDatabase

  /**
   * The insert uses OR REPLACE, so inserting an entity whose objectIdentifier already exists
   * replaces the old row instead of failing on the primary key.
   */
  private val __insertAdapterOfAttribution: EntityInsertAdapter<DraftAttribution>

  /**
   * Deletes match only on objectIdentifier; the other fields of the passed entity play no part.
   */
  private val __deleteAdapterOfAttribution: EntityDeleteOrUpdateAdapter<DraftAttribution>

  /**
   * The update uses OR ABORT, so a constraint failure cancels the statement; the row is located by
   * the entity's own objectIdentifier.
   */
  private val __updateAdapterOfAttribution: EntityDeleteOrUpdateAdapter<DraftAttribution>
  /**
   * Each adapter pairs a createQuery with a bind, so the bind indexes must follow the order of the
   * column list in that SQL.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfAttribution = object : EntityInsertAdapter<DraftAttribution>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DraftAttribution` (`folderUUID`,`objectIdentifier`,`objectType`,`inTrash`,`createTimes`) VALUES (?,?,?,?,?)"

      // Binds in the order of the column list: an entity with objectType 3 and inTrash true binds
      // 3 at index 3 and 1 at index 4.
      protected override fun bind(statement: SQLiteStatement, entity: DraftAttribution) {
        statement.bindText(1, entity.folderUUID)
        statement.bindText(2, entity.objectIdentifier)
        statement.bindLong(3, entity.objectType.toLong())
        // SQLite has no boolean type, so the flag is written as 1 or 0, which matches the != 0
        // test used on read.
        val _tmp: Int = if (entity.inTrash) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.createTimes)
      }
    }
    this.__deleteAdapterOfAttribution = object : EntityDeleteOrUpdateAdapter<DraftAttribution>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DraftAttribution` WHERE `objectIdentifier` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DraftAttribution) {
        // Only the key is bound, so one call deletes at most one row.
        statement.bindText(1, entity.objectIdentifier)
      }
    }
    this.__updateAdapterOfAttribution = object : EntityDeleteOrUpdateAdapter<DraftAttribution>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DraftAttribution` SET `folderUUID` = ?,`objectIdentifier` = ?,`objectType` = ?,`inTrash` = ?,`createTimes` = ? WHERE `objectIdentifier` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DraftAttribution) {
        statement.bindText(1, entity.folderUUID)
        statement.bindText(2, entity.objectIdentifier)
        statement.bindLong(3, entity.objectType.toLong())
        val _tmp: Int = if (entity.inTrash) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.createTimes)
        // Parameter 6 repeats the objectIdentifier bound at index 2 for the WHERE clause, so
        // update rewrites the row that already has the entity's key and cannot move a row to a
        // different objectIdentifier.
        statement.bindText(6, entity.objectIdentifier)
      }
    }
  }

  /**
   * Runs with read-only false and a transaction, and returns the SQLite rowid of the row that was
   * inserted or that replaced an earlier one.
   */
  public override suspend fun insert(entity: DraftAttribution): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfAttribution.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * All entities go through one transaction, so an exception on any row rolls back the whole
   * batch.
   */
  public override suspend fun insertAll(entities: List<DraftAttribution>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAttribution.insert(_connection, entities)
  }

  /**
   * The count that handle returns is dropped, so callers cannot tell from this method whether any
   * row matched.
   */
  public override suspend fun update(entity: DraftAttribution): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfAttribution.handle(_connection, entity)
  }

  /**
   * Returns the number of rows deleted: 1 when the key existed and 0 otherwise, since
   * objectIdentifier is the primary key.
   */
  public override suspend fun delete(entity: DraftAttribution): Int = performSuspending(__db,
      false, true) { _connection ->
    val _result: Int = __deleteAdapterOfAttribution.handle(_connection, entity)
    _result
  }

  /**
   * Not suspend: the query runs when the Flow is collected and again after each invalidation of
   * DraftAttribution, emitting the whole table each time, with no ORDER BY.
   */
  public override fun observeAll(): Flow<List<DraftAttribution>> {
    val _sql: String = "SELECT * FROM DraftAttribution"
    return createFlow(__db, false, arrayOf("DraftAttribution")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query, not once per row; a missing
        // column throws before any row is read.
        val _columnIndexOfFolderUUID: Int = getColumnIndexOrThrow(_stmt, "folderUUID")
        val _columnIndexOfObjectIdentifier: Int = getColumnIndexOrThrow(_stmt, "objectIdentifier")
        val _columnIndexOfObjectType: Int = getColumnIndexOrThrow(_stmt, "objectType")
        val _columnIndexOfInTrash: Int = getColumnIndexOrThrow(_stmt, "inTrash")
        val _columnIndexOfCreateTimes: Int = getColumnIndexOrThrow(_stmt, "createTimes")
        val _result: MutableList<DraftAttribution> = mutableListOf()
        // step returns false after the last row, so an empty table yields an empty list, never
        // null.
        while (_stmt.step()) {
          val _tmpFolderUUID: String
          _tmpFolderUUID = _stmt.getText(_columnIndexOfFolderUUID)
          val _tmpObjectIdentifier: String
          _tmpObjectIdentifier = _stmt.getText(_columnIndexOfObjectIdentifier)
          val _tmpObjectType: Int
          // objectType is stored as a 64-bit INTEGER and narrowed with toInt; the insert side
          // widens an Int, so values written by this class come back unchanged.
          _tmpObjectType = _stmt.getLong(_columnIndexOfObjectType).toInt()
          val _tmpInTrash: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInTrash).toInt()
          _tmpInTrash = _tmp != 0
          val _tmpCreateTimes: Long
          _tmpCreateTimes = _stmt.getLong(_columnIndexOfCreateTimes)
          _result.add(DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes))
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or row read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Read-only and outside a transaction; returns only rows with inTrash = 0, in no set order.
   */
  public override suspend fun findByFolderUUID(folderUUID: String): List<DraftAttribution> {
    val _sql: String = "SELECT * FROM DraftAttribution where folderUUID = ? and inTrash = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, folderUUID)
        val _columnIndexOfFolderUUID: Int = getColumnIndexOrThrow(_stmt, "folderUUID")
        val _columnIndexOfObjectIdentifier: Int = getColumnIndexOrThrow(_stmt, "objectIdentifier")
        val _columnIndexOfObjectType: Int = getColumnIndexOrThrow(_stmt, "objectType")
        val _columnIndexOfInTrash: Int = getColumnIndexOrThrow(_stmt, "inTrash")
        val _columnIndexOfCreateTimes: Int = getColumnIndexOrThrow(_stmt, "createTimes")
        val _result: MutableList<DraftAttribution> = mutableListOf()
        while (_stmt.step()) {
          val _tmpFolderUUID: String
          _tmpFolderUUID = _stmt.getText(_columnIndexOfFolderUUID)
          val _tmpObjectIdentifier: String
          _tmpObjectIdentifier = _stmt.getText(_columnIndexOfObjectIdentifier)
          val _tmpObjectType: Int
          _tmpObjectType = _stmt.getLong(_columnIndexOfObjectType).toInt()
          val _tmpInTrash: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInTrash).toInt()
          _tmpInTrash = _tmp != 0
          val _tmpCreateTimes: Long
          _tmpCreateTimes = _stmt.getLong(_columnIndexOfCreateTimes)
          _result.add(DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike findByFolderUUID, this keeps trashed rows and sorts by createTimes, newest first: times
   * 300, 100 and 200 come back as 300, 200, 100.
   */
  public override suspend fun findAllByFolderUUID(folderUUID: String): List<DraftAttribution> {
    val _sql: String = "SELECT * FROM DraftAttribution where folderUUID= ? ORDER BY createTimes DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, folderUUID)
        val _columnIndexOfFolderUUID: Int = getColumnIndexOrThrow(_stmt, "folderUUID")
        val _columnIndexOfObjectIdentifier: Int = getColumnIndexOrThrow(_stmt, "objectIdentifier")
        val _columnIndexOfObjectType: Int = getColumnIndexOrThrow(_stmt, "objectType")
        val _columnIndexOfInTrash: Int = getColumnIndexOrThrow(_stmt, "inTrash")
        val _columnIndexOfCreateTimes: Int = getColumnIndexOrThrow(_stmt, "createTimes")
        val _result: MutableList<DraftAttribution> = mutableListOf()
        while (_stmt.step()) {
          val _tmpFolderUUID: String
          _tmpFolderUUID = _stmt.getText(_columnIndexOfFolderUUID)
          val _tmpObjectIdentifier: String
          _tmpObjectIdentifier = _stmt.getText(_columnIndexOfObjectIdentifier)
          val _tmpObjectType: Int
          _tmpObjectType = _stmt.getLong(_columnIndexOfObjectType).toInt()
          val _tmpInTrash: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInTrash).toInt()
          _tmpInTrash = _tmp != 0
          val _tmpCreateTimes: Long
          _tmpCreateTimes = _stmt.getLong(_columnIndexOfCreateTimes)
          _result.add(DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findByFolderUUIDAndDraftPath(folderUUID: String, draftPath: String):
      DraftAttribution? {
    // objectIdentifier is the primary key, so at most one row can match; a row filed under a
    // different folder gives null.
    val _sql: String = "SELECT * FROM DraftAttribution where folderUUID = ? and objectIdentifier = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, folderUUID)
        _argIndex = 2
        _stmt.bindText(_argIndex, draftPath)
        val _columnIndexOfFolderUUID: Int = getColumnIndexOrThrow(_stmt, "folderUUID")
        val _columnIndexOfObjectIdentifier: Int = getColumnIndexOrThrow(_stmt, "objectIdentifier")
        val _columnIndexOfObjectType: Int = getColumnIndexOrThrow(_stmt, "objectType")
        val _columnIndexOfInTrash: Int = getColumnIndexOrThrow(_stmt, "inTrash")
        val _columnIndexOfCreateTimes: Int = getColumnIndexOrThrow(_stmt, "createTimes")
        // step is called once: true means the single match was found and false means no row, which
        // becomes null.
        val _result: DraftAttribution?
        if (_stmt.step()) {
          val _tmpFolderUUID: String
          _tmpFolderUUID = _stmt.getText(_columnIndexOfFolderUUID)
          val _tmpObjectIdentifier: String
          _tmpObjectIdentifier = _stmt.getText(_columnIndexOfObjectIdentifier)
          val _tmpObjectType: Int
          _tmpObjectType = _stmt.getLong(_columnIndexOfObjectType).toInt()
          val _tmpInTrash: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInTrash).toInt()
          _tmpInTrash = _tmp != 0
          val _tmpCreateTimes: Long
          _tmpCreateTimes = _stmt.getLong(_columnIndexOfCreateTimes)
          _result = DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun existsByDraftPath(draftPath: String): Boolean {
    // EXISTS always yields exactly one row holding 1 or 0, so the answer is read from column 0
    // without a name lookup.
    val _sql: String = "SELECT EXISTS (SELECT 1 FROM DraftAttribution where objectIdentifier = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, draftPath)
        val _result: Boolean
        // The else branch covers a statement that yields no row at all and treats it as not found.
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

  /**
   * Looks up by key alone, whatever the row's folder or trash state.
   */
  public override suspend fun findByDraftPath(draftPath: String): DraftAttribution? {
    val _sql: String = "SELECT * FROM DraftAttribution where objectIdentifier = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, draftPath)
        val _columnIndexOfFolderUUID: Int = getColumnIndexOrThrow(_stmt, "folderUUID")
        val _columnIndexOfObjectIdentifier: Int = getColumnIndexOrThrow(_stmt, "objectIdentifier")
        val _columnIndexOfObjectType: Int = getColumnIndexOrThrow(_stmt, "objectType")
        val _columnIndexOfInTrash: Int = getColumnIndexOrThrow(_stmt, "inTrash")
        val _columnIndexOfCreateTimes: Int = getColumnIndexOrThrow(_stmt, "createTimes")
        val _result: DraftAttribution?
        if (_stmt.step()) {
          val _tmpFolderUUID: String
          _tmpFolderUUID = _stmt.getText(_columnIndexOfFolderUUID)
          val _tmpObjectIdentifier: String
          _tmpObjectIdentifier = _stmt.getText(_columnIndexOfObjectIdentifier)
          val _tmpObjectType: Int
          _tmpObjectType = _stmt.getLong(_columnIndexOfObjectType).toInt()
          val _tmpInTrash: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInTrash).toInt()
          _tmpInTrash = _tmp != 0
          val _tmpCreateTimes: Long
          _tmpCreateTimes = _stmt.getLong(_columnIndexOfCreateTimes)
          _result = DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findFolderUUIDByDraftPath(draftPath: String): String? {
    // Only folderUUID is selected, so its value sits at column index 0.
    val _sql: String = "SELECT folderUUID FROM DraftAttribution where objectIdentifier = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, draftPath)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String
          _tmp = _stmt.getText(0)
          _result = _tmp
        } else {
          // An unknown draftPath has no folder: null, as the DAO declares.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports no type converters; DraftFolderDatabase_Impl puts this empty list into its converter
   * map.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
