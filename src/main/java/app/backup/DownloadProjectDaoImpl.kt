/*
 * Stores and reads DownloadProjectRecord rows in a SQLite table through Room, using projectId as
 * the key for deletes and updates. The constructor builds three statement adapters once:
 * insert-or-replace, delete and update. Each one binds a record's fields to numbered parameters in
 * the same order as its SQL column list. Write methods run these adapters inside performSuspending
 * with a writable transaction. Read methods prepare a SELECT on a read-only connection without a
 * transaction, step through the rows and rebuild records column by column. Nullable uploadTime,
 * modifyTime and version become SQL NULL and back, and downloadFinish is stored as 0 or 1.
 */
package app.backup

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.entity.DownloadProjectRecord
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class DownloadProjectDaoImpl(
  __db: RoomDatabase,
) : DownloadProjectDao {
  /**
   * Source of connections for every method; assigned once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR REPLACE, so a row that breaks a uniqueness constraint deletes the existing row
   * and writes the new one instead of raising an error.
   */
  private val __insertAdapter: EntityInsertAdapter<DownloadProjectRecord>

  /**
   * Matches rows only by projectId, so no other field of the passed record affects which row is
   * removed.
   */
  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<DownloadProjectRecord>

  /**
   * Uses UPDATE OR ABORT, so a constraint violation stops the statement and surfaces as an
   * exception rather than replacing another row.
   */
  private val __updateAdapter: EntityDeleteOrUpdateAdapter<DownloadProjectRecord>
  init {
    this.__db = __db
    this.__insertAdapter = object : EntityInsertAdapter<DownloadProjectRecord>() {
      // The eight placeholders are filled by bind below in this exact column order; adding or
      // reordering a column means changing both places together.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DownloadProjectRecord` (`projectId`,`uploadTime`,`modifyTime`,`version`,`breakPoint`,`downloadFinish`,`saveDirPath`,`userId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadProjectRecord) {
        // SQLite parameter indexes start at 1, not 0.
        statement.bindText(1, entity.projectId)
        val _tmpUploadTime: Long? = entity.uploadTime
        // Nullable fields need an explicit bindNull, because bindLong takes only a non-null Long.
        if (_tmpUploadTime == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUploadTime)
        }
        val _tmpModifyTime: Long? = entity.modifyTime
        if (_tmpModifyTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpModifyTime)
        }
        val _tmpVersion: Int? = entity.version
        if (_tmpVersion == null) {
          statement.bindNull(4)
        } else {
          // SQLite integers are 64-bit, so Int values are widened to Long for binding.
          statement.bindLong(4, _tmpVersion.toLong())
        }
        statement.bindLong(5, entity.breakPoint.toLong())
        // Booleans are stored as integers: true becomes 1 and false becomes 0, matching the != 0
        // test used when reading.
        val _tmp: Int = if (entity.downloadFinish) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.saveDirPath)
        statement.bindLong(8, entity.userId.toLong())
      }
    }
    this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<DownloadProjectRecord>() {
      protected override fun createQuery(): String = "DELETE FROM `DownloadProjectRecord` WHERE `projectId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadProjectRecord) {
        statement.bindText(1, entity.projectId)
      }
    }
    this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<DownloadProjectRecord>() {
      // The ninth placeholder is the WHERE key, and the SET list writes projectId as well.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DownloadProjectRecord` SET `projectId` = ?,`uploadTime` = ?,`modifyTime` = ?,`version` = ?,`breakPoint` = ?,`downloadFinish` = ?,`saveDirPath` = ?,`userId` = ? WHERE `projectId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadProjectRecord) {
        statement.bindText(1, entity.projectId)
        val _tmpUploadTime: Long? = entity.uploadTime
        if (_tmpUploadTime == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUploadTime)
        }
        val _tmpModifyTime: Long? = entity.modifyTime
        if (_tmpModifyTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpModifyTime)
        }
        val _tmpVersion: Int? = entity.version
        if (_tmpVersion == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpVersion.toLong())
        }
        statement.bindLong(5, entity.breakPoint.toLong())
        val _tmp: Int = if (entity.downloadFinish) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.saveDirPath)
        statement.bindLong(8, entity.userId.toLong())
        // Binds the same projectId as parameter 1, so an update never changes a record's key. A
        // record whose projectId has no row updates nothing.
        statement.bindText(9, entity.projectId)
      }
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has this projectId; runs as a write
   * inside a transaction.
   */
  public override suspend fun delete(entity: DownloadProjectRecord): Int {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int
      _result = __deleteAdapter.handle(_connection, entity)
      _result
    }
  }
  /**
   * All records are inserted within one transaction, so an exception partway through rolls back
   * the rows already written. An empty list writes nothing.
   */
  public override suspend fun insertAll(entities: List<DownloadProjectRecord>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapter.insert(_connection, entities)
  }

  /**
   * The affected-row count is discarded, so updating a record that is not in the table completes
   * without any signal.
   */
  public override suspend fun update(entity: DownloadProjectRecord): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapter.handle(_connection, entity)
  }


  /**
   * Returns the row id SQLite assigns to the written row, including when OR REPLACE removed a
   * conflicting row first.
   */
  public override suspend fun insert(entity: DownloadProjectRecord): Long {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Long
      _result = __insertAdapter.insertAndReturnId(_connection, entity)
      _result
    }
  }

  /**
   * Returns every row for the user in whatever order SQLite produces, or an empty list when none
   * match; runs read-only without a transaction.
   */
  public override suspend fun findByUserId(userId: Int): List<DownloadProjectRecord> {
    val _sql: String = "SELECT * FROM DownloadProjectRecord where userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the single placeholder at index 1, widening userId to Long.
        _stmt.bindLong(_argIndex, userId.toLong())
        // Column positions are looked up by name once before the loop and throw if a column is
        // missing, so a renamed column fails here rather than while rows are being mapped.
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfUploadTime: Int = getColumnIndexOrThrow(_stmt, "uploadTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfBreakPoint: Int = getColumnIndexOrThrow(_stmt, "breakPoint")
        val _columnIndexOfDownloadFinish: Int = getColumnIndexOrThrow(_stmt, "downloadFinish")
        val _columnIndexOfSaveDirPath: Int = getColumnIndexOrThrow(_stmt, "saveDirPath")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<DownloadProjectRecord> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: DownloadProjectRecord
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpUploadTime: Long?
          if (_stmt.isNull(_columnIndexOfUploadTime)) {
            _tmpUploadTime = null
          } else {
            _tmpUploadTime = _stmt.getLong(_columnIndexOfUploadTime)
          }
          val _tmpModifyTime: Long?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getLong(_columnIndexOfModifyTime)
          }
          val _tmpVersion: Int?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            // Narrowed with toInt(): values written through this DAO started as Int and fit, but a
            // larger stored number would wrap around.
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          }
          val _tmpBreakPoint: Int
          _tmpBreakPoint = _stmt.getLong(_columnIndexOfBreakPoint).toInt()
          val _tmpDownloadFinish: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDownloadFinish).toInt()
          // Any nonzero value counts as finished. For example, 1 maps to true and 0 maps to false.
          _tmpDownloadFinish = _tmp != 0
          val _tmpSaveDirPath: String
          _tmpSaveDirPath = _stmt.getText(_columnIndexOfSaveDirPath)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          // Arguments are positional and must follow the order of the DownloadProjectRecord
          // constructor.
          _item = DownloadProjectRecord(_tmpProjectId,_tmpUploadTime,_tmpModifyTime,_tmpVersion,_tmpBreakPoint,_tmpDownloadFinish,_tmpSaveDirPath,_tmpUserId)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when binding or mapping
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as findByUserId but with no WHERE clause, so it loads the whole table into
   * memory at once.
   */
  public override suspend fun findAll(): List<DownloadProjectRecord> {
    val _sql: String = "SELECT * FROM DownloadProjectRecord"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfUploadTime: Int = getColumnIndexOrThrow(_stmt, "uploadTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfBreakPoint: Int = getColumnIndexOrThrow(_stmt, "breakPoint")
        val _columnIndexOfDownloadFinish: Int = getColumnIndexOrThrow(_stmt, "downloadFinish")
        val _columnIndexOfSaveDirPath: Int = getColumnIndexOrThrow(_stmt, "saveDirPath")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<DownloadProjectRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: DownloadProjectRecord
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpUploadTime: Long?
          if (_stmt.isNull(_columnIndexOfUploadTime)) {
            _tmpUploadTime = null
          } else {
            _tmpUploadTime = _stmt.getLong(_columnIndexOfUploadTime)
          }
          val _tmpModifyTime: Long?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getLong(_columnIndexOfModifyTime)
          }
          val _tmpVersion: Int?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          }
          val _tmpBreakPoint: Int
          _tmpBreakPoint = _stmt.getLong(_columnIndexOfBreakPoint).toInt()
          val _tmpDownloadFinish: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDownloadFinish).toInt()
          _tmpDownloadFinish = _tmp != 0
          val _tmpSaveDirPath: String
          _tmpSaveDirPath = _stmt.getText(_columnIndexOfSaveDirPath)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          _item = DownloadProjectRecord(_tmpProjectId,_tmpUploadTime,_tmpModifyTime,_tmpVersion,_tmpBreakPoint,_tmpDownloadFinish,_tmpSaveDirPath,_tmpUserId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the record for this projectId, or null when no row matches.
   */
  public override suspend fun findByProjectId(projectId: String): DownloadProjectRecord? {
    val _sql: String = "SELECT * FROM DownloadProjectRecord where projectId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, projectId)
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfUploadTime: Int = getColumnIndexOrThrow(_stmt, "uploadTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfBreakPoint: Int = getColumnIndexOrThrow(_stmt, "breakPoint")
        val _columnIndexOfDownloadFinish: Int = getColumnIndexOrThrow(_stmt, "downloadFinish")
        val _columnIndexOfSaveDirPath: Int = getColumnIndexOrThrow(_stmt, "saveDirPath")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: DownloadProjectRecord?
        if (_stmt.step()) {
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpUploadTime: Long?
          if (_stmt.isNull(_columnIndexOfUploadTime)) {
            _tmpUploadTime = null
          } else {
            _tmpUploadTime = _stmt.getLong(_columnIndexOfUploadTime)
          }
          val _tmpModifyTime: Long?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getLong(_columnIndexOfModifyTime)
          }
          val _tmpVersion: Int?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          }
          val _tmpBreakPoint: Int
          _tmpBreakPoint = _stmt.getLong(_columnIndexOfBreakPoint).toInt()
          val _tmpDownloadFinish: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDownloadFinish).toInt()
          _tmpDownloadFinish = _tmp != 0
          val _tmpSaveDirPath: String
          _tmpSaveDirPath = _stmt.getText(_columnIndexOfSaveDirPath)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          _result = DownloadProjectRecord(_tmpProjectId,_tmpUploadTime,_tmpModifyTime,_tmpVersion,_tmpBreakPoint,_tmpDownloadFinish,_tmpSaveDirPath,_tmpUserId)
        } else {
          // No row matched, so the caller receives null instead of an exception.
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
     * Empty because every column maps directly to text, integer or NULL, so no type converters are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
