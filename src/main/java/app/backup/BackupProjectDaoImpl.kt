/*
 * Implements BackupProjectDao against a RoomDatabase by binding entity fields to prepared SQLite
 * statements and reading rows back column by column. The init block builds three adapters once:
 * insert-or-replace, delete by projectId and update by projectId. The write methods hand a
 * connection from performSuspending to those adapters. The two queries prepare their own
 * statements, bind arguments by position, and close the statement in a finally block so it is
 * released even when reading throws. Booleans go in as 1 or 0 and come back true for any non-zero
 * value.
 */
package app.backup

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.entity.BackupProjectRecord
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class BackupProjectDaoImpl(
    __db: RoomDatabase
) : BackupProjectDao {
    /**
     * Every method takes its connections from this database; init sets it once from the
     * constructor parameter of the same name.
     */
    private val __db: RoomDatabase

    /**
     * Because the SQL is INSERT OR REPLACE, a primary-key or unique conflict replaces the existing
     * row instead of failing the insert.
     */
    private val __insertAdapterOfBackupProjectRecord: EntityInsertAdapter<BackupProjectRecord>

    /**
     * Matches on projectId alone, so only that field of the passed entity matters and the other
     * fields are ignored.
     */
    private val __deleteAdapterOfBackupProjectRecord: EntityDeleteOrUpdateAdapter<BackupProjectRecord>

    /**
     * With UPDATE OR ABORT, a constraint violation aborts the statement, while a record whose
     * projectId has no row changes nothing.
     */
    private val __updateAdapterOfBackupProjectRecord: EntityDeleteOrUpdateAdapter<BackupProjectRecord>
    init {
        this.__db = __db
        this.__insertAdapterOfBackupProjectRecord = object : EntityInsertAdapter<BackupProjectRecord>() {
            // The eleven column names must stay in the same order as bind indices 1 to 11 below,
            // because SQLite matches placeholders by position, not by name.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `BackupProjectRecord` (`projectId`,`projectName`,`draftPath`,`draftLastModifiedTimeMs`,`uploadCachePath`,`uploadElementFileFinish`,`uploadProjectMapFinish`,`uploadProjectZipFinish`,`uploadBreakPoint`,`uploadLastTime`,`uploadUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: BackupProjectRecord) {
                statement.bindText(1, entity.projectId)
                statement.bindText(2, entity.projectName)
                statement.bindText(3, entity.draftPath)
                statement.bindLong(4, entity.draftLastModifiedTimeMs)
                statement.bindText(5, entity.uploadCachePath)
                // SQLite has no boolean type, so each finish flag is stored as 1 for true and 0
                // for false.
                val _tmp: Int = if (entity.uploadElementFileFinish) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                val _tmp_1: Int = if (entity.uploadProjectMapFinish) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.uploadProjectZipFinish) 1 else 0
                statement.bindLong(8, _tmp_2.toLong())
                // uploadBreakPoint and uploadUserId are Ints widened to Long for binding; the
                // query narrows them back with toInt.
                statement.bindLong(9, entity.uploadBreakPoint.toLong())
                statement.bindLong(10, entity.uploadLastTime)
                statement.bindLong(11, entity.uploadUserId.toLong())
            }
        }
        this.__deleteAdapterOfBackupProjectRecord = object : EntityDeleteOrUpdateAdapter<BackupProjectRecord>() {
            override fun createQuery(): String = "DELETE FROM `BackupProjectRecord` WHERE `projectId` = ?"

            override fun bind(statement: SQLiteStatement, entity: BackupProjectRecord) {
                statement.bindText(1, entity.projectId)
            }
        }
        this.__updateAdapterOfBackupProjectRecord = object : EntityDeleteOrUpdateAdapter<BackupProjectRecord>() {
            // Sets every column, projectId included, and finds the row by projectId again through
            // the twelfth placeholder.
            override fun createQuery(): String = "UPDATE OR ABORT `BackupProjectRecord` SET `projectId` = ?,`projectName` = ?,`draftPath` = ?,`draftLastModifiedTimeMs` = ?,`uploadCachePath` = ?,`uploadElementFileFinish` = ?,`uploadProjectMapFinish` = ?,`uploadProjectZipFinish` = ?,`uploadBreakPoint` = ?,`uploadLastTime` = ?,`uploadUserId` = ? WHERE `projectId` = ?"

            override fun bind(statement: SQLiteStatement, entity: BackupProjectRecord) {
                statement.bindText(1, entity.projectId)
                statement.bindText(2, entity.projectName)
                statement.bindText(3, entity.draftPath)
                statement.bindLong(4, entity.draftLastModifiedTimeMs)
                statement.bindText(5, entity.uploadCachePath)
                val _tmp: Int = if (entity.uploadElementFileFinish) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                val _tmp_1: Int = if (entity.uploadProjectMapFinish) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.uploadProjectZipFinish) 1 else 0
                statement.bindLong(8, _tmp_2.toLong())
                statement.bindLong(9, entity.uploadBreakPoint.toLong())
                statement.bindLong(10, entity.uploadLastTime)
                statement.bindLong(11, entity.uploadUserId.toLong())
                // Index 12 fills the WHERE clause with the same projectId as index 1, so an update
                // never moves a record to a different key.
                statement.bindText(12, entity.projectId)
            }
        }
    }
    /**
     * The false and true arguments ask for a writable connection inside a transaction, so a
     * failure partway through the list leaves none of it inserted.
     */
    public override suspend fun insertAll(entities: List<BackupProjectRecord>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfBackupProjectRecord.insert(_connection, entities)
    }

    /**
     * Returns the number of rows deleted, which is 0 when no row has the entity's projectId.
     */
    public override suspend fun delete(entity: BackupProjectRecord): Int = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfBackupProjectRecord.handle(_connection, entity)
    }

    /**
     * The row count from handle is not returned, so a caller cannot tell whether any row matched.
     */
    public override suspend fun update(entity: BackupProjectRecord): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfBackupProjectRecord.handle(_connection, entity)
    }


    /**
     * Returns the SQLite rowid of the row written, including when an existing row was replaced.
     */
    override suspend fun insert(entity: BackupProjectRecord): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfBackupProjectRecord.insertAndReturnId(_connection, entity)
        _result
    }

    override suspend fun findByDraftPathAndUserId(draftPath: String, userId: Int): BackupProjectRecord? {
        val _sql: String = "SELECT * FROM BackupProjectRecord where draftPath = ? and uploadUserId = ? ORDER by uploadLastTime DESC"
        // The true and false arguments ask for a read-only connection with no transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, draftPath)
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                // Column indices are resolved by name once before stepping, so the reads below do
                // not depend on the column order of SELECT *; a missing column throws here.
                val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
                val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "projectName")
                val _columnIndexOfDraftPath: Int = getColumnIndexOrThrow(_stmt, "draftPath")
                val _columnIndexOfDraftLastModifiedTimeMs: Int = getColumnIndexOrThrow(_stmt, "draftLastModifiedTimeMs")
                val _columnIndexOfUploadCachePath: Int = getColumnIndexOrThrow(_stmt, "uploadCachePath")
                val _columnIndexOfUploadElementFileFinish: Int = getColumnIndexOrThrow(_stmt, "uploadElementFileFinish")
                val _columnIndexOfUploadProjectMapFinish: Int = getColumnIndexOrThrow(_stmt, "uploadProjectMapFinish")
                val _columnIndexOfUploadProjectZipFinish: Int = getColumnIndexOrThrow(_stmt, "uploadProjectZipFinish")
                val _columnIndexOfUploadBreakPoint: Int = getColumnIndexOrThrow(_stmt, "uploadBreakPoint")
                val _columnIndexOfUploadLastTime: Int = getColumnIndexOrThrow(_stmt, "uploadLastTime")
                val _columnIndexOfUploadUserId: Int = getColumnIndexOrThrow(_stmt, "uploadUserId")
                val _result: BackupProjectRecord?
                if (_stmt.step()) {
                    val _tmpProjectId: String
                    _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
                    val _tmpProjectName: String
                    _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
                    val _tmpDraftPath: String
                    _tmpDraftPath = _stmt.getText(_columnIndexOfDraftPath)
                    val _tmpDraftLastModifiedTimeMs: Long
                    _tmpDraftLastModifiedTimeMs = _stmt.getLong(_columnIndexOfDraftLastModifiedTimeMs)
                    val _tmpUploadCachePath: String
                    _tmpUploadCachePath = _stmt.getText(_columnIndexOfUploadCachePath)
                    val _tmpUploadElementFileFinish: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfUploadElementFileFinish).toInt()
                    // Any non-zero value reads as true, the inverse of the 1 or 0 the adapters
                    // bind.
                    _tmpUploadElementFileFinish = _tmp != 0
                    val _tmpUploadProjectMapFinish: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfUploadProjectMapFinish).toInt()
                    _tmpUploadProjectMapFinish = _tmp_1 != 0
                    val _tmpUploadProjectZipFinish: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfUploadProjectZipFinish).toInt()
                    _tmpUploadProjectZipFinish = _tmp_2 != 0
                    val _tmpUploadBreakPoint: Int
                    // toInt keeps the low 32 bits, so only values that were written from an Int
                    // come back exactly.
                    _tmpUploadBreakPoint = _stmt.getLong(_columnIndexOfUploadBreakPoint).toInt()
                    val _tmpUploadLastTime: Long
                    _tmpUploadLastTime = _stmt.getLong(_columnIndexOfUploadLastTime)
                    val _tmpUploadUserId: Int
                    _tmpUploadUserId = _stmt.getLong(_columnIndexOfUploadUserId).toInt()
                    // The arguments are positional and must follow the parameter order of
                    // BackupProjectRecord's constructor.
                    _result = BackupProjectRecord(_tmpProjectId,_tmpProjectName,_tmpDraftPath,_tmpDraftLastModifiedTimeMs,_tmpUploadCachePath,_tmpUploadElementFileFinish,_tmpUploadProjectMapFinish,_tmpUploadProjectZipFinish,_tmpUploadBreakPoint,_tmpUploadLastTime,_tmpUploadUserId)
                } else {
                    // No matching row, including an empty table, yields null rather than an
                    // exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs on the calling thread through performBlocking, with a writable connection inside a
     * transaction.
     */
    public override fun deleteByProjectId(projectId: String) {
        val _sql: String = "Delete FROM BackupProjectRecord where projectId = ?"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, projectId)
                // One step runs the DELETE; deleting zero rows is not an error, and the affected
                // count is not reported.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are needed, because every field maps directly to a String, Long, Int
         * or Boolean column.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
