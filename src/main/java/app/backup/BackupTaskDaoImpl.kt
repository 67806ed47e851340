/*
 * Implements BackupTaskDao with three statement adapters built once in init, plus a query that
 * reads every matching row into a list. Writes go through performSuspending on a writable
 * transactional connection. findByProjectId uses performBlocking and so holds the calling thread
 * until all rows are read. Rows are identified by an Int id, and the delete and update adapters
 * match on that id alone.
 */
package app.backup

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.entity.BackupTask
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
class BackupTaskDaoImpl(
        __db: RoomDatabase) : BackupTaskDao {
    
    private val __db: RoomDatabase
    
    private val __insertAdapterOfBackupTask: EntityInsertAdapter<BackupTask>
    
    private val __deleteAdapterOfBackupTask: EntityDeleteOrUpdateAdapter<BackupTask>
    
    private val __updateAdapterOfBackupTask: EntityDeleteOrUpdateAdapter<BackupTask>
    init {
        this.__db = __db
        this.__insertAdapterOfBackupTask = object : EntityInsertAdapter<BackupTask>() {
            // nullif(?, 0) sends NULL in place of an id of 0, which lets SQLite pick the id; a
            // non-zero id is inserted as given and, through OR REPLACE, can overwrite a
            // conflicting row.
            public override fun createQuery(): String = "INSERT OR REPLACE INTO `BackupTask` (`id`,`projectId`,`fileMd5`,`uniqueId`,`cacheFilePath`,`relativePath`,`mediaType`,`resourceLibraryType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

            public override fun bind(statement: SQLiteStatement, entity: BackupTask) {
                // Binding an id of 0 here is what triggers the nullif in the SQL above.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.projectId)
                statement.bindText(3, entity.fileMd5)
                statement.bindText(4, entity.uniqueId)
                statement.bindText(5, entity.cacheFilePath)
                statement.bindText(6, entity.relativePath)
                // mediaType and resourceLibraryType are stored as plain integers with no
                // converter, and reading them back narrows them to Int again.
                statement.bindLong(7, entity.mediaType.toLong())
                statement.bindLong(8, entity.resourceLibraryType.toLong())
            }
        }
        this.__deleteAdapterOfBackupTask = object : EntityDeleteOrUpdateAdapter<BackupTask>() {
            // Only id is used, so an entity with the right id but stale other fields still deletes
            // the row.
            public override fun createQuery(): String = "DELETE FROM `BackupTask` WHERE `id` = ?"

            public override fun bind(statement: SQLiteStatement, entity: BackupTask) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
        this.__updateAdapterOfBackupTask = object : EntityDeleteOrUpdateAdapter<BackupTask>() {
            // Rewrites every column of the row whose id matches, writing the same id back into the
            // id column.
            public override fun createQuery(): String = "UPDATE OR ABORT `BackupTask` SET `id` = ?,`projectId` = ?,`fileMd5` = ?,`uniqueId` = ?,`cacheFilePath` = ?,`relativePath` = ?,`mediaType` = ?,`resourceLibraryType` = ? WHERE `id` = ?"

            public override fun bind(statement: SQLiteStatement, entity: BackupTask) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.projectId)
                statement.bindText(3, entity.fileMd5)
                statement.bindText(4, entity.uniqueId)
                statement.bindText(5, entity.cacheFilePath)
                statement.bindText(6, entity.relativePath)
                statement.bindLong(7, entity.mediaType.toLong())
                statement.bindLong(8, entity.resourceLibraryType.toLong())
                // Index 9 fills the WHERE clause with the same id as index 1.
                statement.bindLong(9, entity.id.toLong())
            }
        }
    }
    /**
     * All entities go in one transaction; each entity with id 0 gets its own id from SQLite, and a
     * failure rolls back the whole list.
     */
    public override suspend fun insertAll(entities: List<BackupTask>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfBackupTask.insert(_connection, entities)
    }

    /**
     * The row count from handle is discarded, so an entity whose id has no row returns normally.
     */
    public override suspend fun update(entity: BackupTask): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfBackupTask.handle(_connection, entity)
    }


    /**
     * Returns the rowid of the new row; for id 0 this is the id SQLite chose, and the adapter does
     * not copy it back into the entity.
     */
    public override suspend fun insert(entity: BackupTask): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfBackupTask.insertAndReturnId(_connection, entity)
        _result
    }

    /**
     * Returns the number of deleted rows, which is 0 when no row has this id.
     */
    public override suspend fun delete(entity: BackupTask): Int = performSuspending(__db, false, true) { _connection ->
        var _result: Int = __deleteAdapterOfBackupTask.handle(_connection, entity)
        _result
    }

    public override fun findByProjectId(projectId: String): List<BackupTask> {
        val _sql: String = "SELECT * FROM BackupTask where projectId = ?"
        // The true and false arguments ask for a read-only connection with no transaction, and the
        // work runs on the calling thread.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, projectId)
                // Indices are resolved by name once before the loop, so each row read below is a
                // plain positional lookup.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
                val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfCacheFilePath: Int = getColumnIndexOrThrow(_stmt, "cacheFilePath")
                val _columnIndexOfRelativePath: Int = getColumnIndexOrThrow(_stmt, "relativePath")
                val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
                val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
                val _result: MutableList<BackupTask> = mutableListOf()
                // Every matching row is collected. An unknown projectId gives an empty list, never
                // null, and row order is whatever SQLite returns because the SQL has no ORDER BY.
                while (_stmt.step()) {
                    val _item: BackupTask
                    val _tmpId: Int
                    // The id is read as a Long and narrowed to Int, reversing the widening in
                    // bind.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpProjectId: String
                    _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
                    val _tmpFileMd5: String
                    _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
                    val _tmpUniqueId: String
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpCacheFilePath: String
                    _tmpCacheFilePath = _stmt.getText(_columnIndexOfCacheFilePath)
                    val _tmpRelativePath: String
                    _tmpRelativePath = _stmt.getText(_columnIndexOfRelativePath)
                    val _tmpMediaType: Int
                    _tmpMediaType = _stmt.getLong(_columnIndexOfMediaType).toInt()
                    val _tmpResourceLibraryType: Int
                    _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
                    // The arguments are positional and must follow the parameter order of
                    // BackupTask's constructor.
                    _item = BackupTask(_tmpId,_tmpProjectId,_tmpFileMd5,_tmpUniqueId,_tmpCacheFilePath,_tmpRelativePath,_tmpMediaType,_tmpResourceLibraryType)
                    _result.add(_item)
                }
                _result
            } finally {
                // Runs even when a read throws, so the prepared statement is always released.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No converters are needed, because every column is a String or an integer.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
