/*
 * Implements CloudTaskDatabase for Room: it creates, drops and validates the BackupTask,
 * BackupProjectRecord and DownloadProjectRecord tables, registers them for invalidation tracking,
 * and hands out one lazily built DAO per table. The delegate from createOpenDelegate builds the
 * tables on first creation, checks the stored schema against the expected column lists, and starts
 * invalidation tracking on open. The create SQL, the validation maps and the table-name lists
 * further down must all describe the same three tables, or validation fails.
 */
package com.fendevan.cloud.component.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import app.backup.BackupProjectDao
import app.backup.BackupProjectDaoImpl
import app.backup.BackupTaskDao
import app.backup.BackupTaskDaoImpl
import app.backup.DownloadProjectDao
import app.backup.DownloadProjectDaoImpl
import kotlin.reflect.KClass

/**
 * Room uses this concrete class for the abstract CloudTaskDatabase, and unchecked-cast warnings
 * are suppressed for the whole class.
 */
@Suppress("UNCHECKED_CAST")
public class CloudTaskDatabase_Impl : CloudTaskDatabase() {
  /**
   * Each DAO is created on first request with this database and then reused. Kotlin's default lazy
   * is synchronized, so concurrent first calls still share one instance.
   */
  private val backupTaskDao: Lazy<BackupTaskDao> = lazy {
    BackupTaskDaoImpl(this)
  }

  private val backupProjectRecordDao: Lazy<BackupProjectDao> = lazy {
    BackupProjectDaoImpl(this)
  }

  private val downloadProjectRecordDao: Lazy<DownloadProjectDao> = lazy {
    DownloadProjectDaoImpl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database version. The first hash is the same value createAllTables
    // writes into room_master_table, and Room compares the two on open to detect a schema that
    // differs from this code.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "3db26d6e88c7a5189079fed87d251a85", "a04da298ad9e082dae7c39592ab6bef5") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted tasks. The SQL defaults of 0 for
        // mediaType and resourceLibraryType must match the defaults expected in onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BackupTask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT NOT NULL, `fileMd5` TEXT NOT NULL, `uniqueId` TEXT NOT NULL, `cacheFilePath` TEXT NOT NULL, `relativePath` TEXT NOT NULL, `mediaType` INTEGER NOT NULL DEFAULT 0, `resourceLibraryType` INTEGER NOT NULL DEFAULT 0)")
        // Keyed by projectId alone, so each project has at most one row. Only uploadUserId has a
        // default (-1); every other column must be supplied on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BackupProjectRecord` (`projectId` TEXT NOT NULL, `projectName` TEXT NOT NULL, `draftPath` TEXT NOT NULL, `draftLastModifiedTimeMs` INTEGER NOT NULL, `uploadCachePath` TEXT NOT NULL, `uploadElementFileFinish` INTEGER NOT NULL, `uploadProjectMapFinish` INTEGER NOT NULL, `uploadProjectZipFinish` INTEGER NOT NULL, `uploadBreakPoint` INTEGER NOT NULL, `uploadLastTime` INTEGER NOT NULL, `uploadUserId` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`projectId`))")
        // uploadTime, modifyTime and version are the only nullable columns in any of the three
        // tables. userId defaults to 0, unlike the -1 used for uploadUserId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadProjectRecord` (`projectId` TEXT NOT NULL, `uploadTime` INTEGER, `modifyTime` INTEGER, `version` INTEGER, `breakPoint` INTEGER NOT NULL, `downloadFinish` INTEGER NOT NULL, `saveDirPath` TEXT NOT NULL, `userId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`projectId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, which is overwritten
        // whenever the tables are created again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3db26d6e88c7a5189079fed87d251a85')")
      }

      // Used by the destructive fallback before createAllTables runs again, so it erases all
      // stored backup and download state. room_master_table is not dropped; its row is simply
      // replaced on recreate.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `BackupTask`")
        connection.execSQL("DROP TABLE IF EXISTS `BackupProjectRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadProjectRecord`")
      }

      // Nothing extra runs on first creation; all table setup is in createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on this connection so that observers of the three tables are
      // notified after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        this@CloudTaskDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step. None of these entities is an FTS table, so there are
      // normally no sync triggers to remove.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table's expected shape with what SQLite reports, in the order BackupTask,
      // BackupProjectRecord, DownloadProjectRecord. It returns at the first mismatch, with both
      // shapes in the message.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The column arguments are name, SQL type, not-null flag, primary key position, default as
        // SQL text, and created-from. For example, id is INTEGER, not null and position 1 in the
        // key. mediaType has position 0, meaning not in the key, and a default of "0" that must
        // match DEFAULT 0 in createAllTables.
        val _columnsBackupTask: MutableMap<String, TableInfo.Column> = mutableMapOf(Pair("id",
            TableInfo.Column(
            "id",
            "INTEGER",
            true,
            1,
            null,
            1
        )), Pair("projectId", TableInfo.Column(
            "projectId",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("fileMd5", TableInfo.Column(
            "fileMd5",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("uniqueId", TableInfo.Column(
            "uniqueId",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("cacheFilePath", TableInfo.Column(
            "cacheFilePath",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("relativePath", TableInfo.Column(
            "relativePath",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("mediaType", TableInfo.Column(
            "mediaType",
            "INTEGER",
            true,
            0,
            "0",
            1
        )), Pair("resourceLibraryType", TableInfo.Column(
            "resourceLibraryType",
            "INTEGER",
            true,
            0,
            "0",
            1
        )))
        // No foreign keys or indices are expected, so an index added to the table on disk would
        // make the comparison fail.
        val _foreignKeysBackupTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBackupTask: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBackupTask: TableInfo = TableInfo("BackupTask", _columnsBackupTask,
            _foreignKeysBackupTask, _indicesBackupTask)
        // Reads the live table's columns, keys and indices from the open connection.
        val _existingBackupTask: TableInfo = TableInfo.read(connection, "BackupTask")
        if (!_infoBackupTask.equals(_existingBackupTask)) {
          // The failure text names the table and prints the expected and found shapes, so the
          // differing column can be spotted.
          return ValidationResult(false,
              """
              |BackupTask(com.fendevan.cloud.component.database.model.BackupTask).
              | Expected:
              |""".trimMargin() + _infoBackupTask + """
              |
              | Found:
              |""".trimMargin() + _existingBackupTask)
        }
        // projectId is the only primary key column, at position 1. uploadUserId expects the
        // default "-1", the text form of DEFAULT -1 in the create statement.
        val _columnsBackupProjectRecord: MutableMap<String, TableInfo.Column> = mutableMapOf(Pair("projectId",
            TableInfo.Column(
            "projectId",
            "TEXT",
            true,
            1,
            null,
            1
        )), Pair("projectName", TableInfo.Column(
            "projectName",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("draftPath", TableInfo.Column(
            "draftPath",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("draftLastModifiedTimeMs", TableInfo.Column(
            "draftLastModifiedTimeMs",
            "INTEGER",
            true,
            0,
            null,
            1
        )), Pair("uploadCachePath", TableInfo.Column(
            "uploadCachePath",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("uploadElementFileFinish", TableInfo.Column(
            "uploadElementFileFinish",
            "INTEGER",
            true,
            0,
            null,
            1
        )), Pair("uploadProjectMapFinish", TableInfo.Column(
            "uploadProjectMapFinish",
            "INTEGER",
            true,
            0,
            null,
            1
        )), Pair("uploadProjectZipFinish", TableInfo.Column(
            "uploadProjectZipFinish",
            "INTEGER",
            true,
            0,
            null,
            1
        )), Pair("uploadBreakPoint", TableInfo.Column(
            "uploadBreakPoint",
            "INTEGER",
            true,
            0,
            null,
            1
        )), Pair("uploadLastTime", TableInfo.Column(
            "uploadLastTime",
            "INTEGER",
            true,
            0,
            null,
            1
        )), Pair("uploadUserId", TableInfo.Column(
            "uploadUserId",
            "INTEGER",
            true,
            0,
            "-1",
            1
        )))
        val _foreignKeysBackupProjectRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBackupProjectRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBackupProjectRecord: TableInfo = TableInfo("BackupProjectRecord",
            _columnsBackupProjectRecord, _foreignKeysBackupProjectRecord,
            _indicesBackupProjectRecord)
        val _existingBackupProjectRecord: TableInfo = TableInfo.read(connection,
            "BackupProjectRecord")
        if (!_infoBackupProjectRecord.equals(_existingBackupProjectRecord)) {
          return ValidationResult(false,
              """
              |BackupProjectRecord(com.fendevan.cloud.component.database.model.BackupProjectRecord).
              | Expected:
              |""".trimMargin() + _infoBackupProjectRecord + """
              |
              | Found:
              |""".trimMargin() + _existingBackupProjectRecord)
        }
        // The false not-null flags on uploadTime, modifyTime and version must stay in step with
        // the columns created without NOT NULL.
        val _columnsDownloadProjectRecord: MutableMap<String, TableInfo.Column> = mutableMapOf(Pair("projectId",
            TableInfo.Column(
            "projectId",
            "TEXT",
            true,
            1,
            null,
            1
        )), Pair("uploadTime", TableInfo.Column(
            "uploadTime",
            "INTEGER",
            false,
            0,
            null,
            1
        )), Pair("modifyTime", TableInfo.Column(
            "modifyTime",
            "INTEGER",
            false,
            0,
            null,
            1
        )), Pair("version", TableInfo.Column(
            "version",
            "INTEGER",
            false,
            0,
            null,
            1
        )), Pair("breakPoint", TableInfo.Column(
            "breakPoint",
            "INTEGER",
            true,
            0,
            null,
            1
        )), Pair("downloadFinish", TableInfo.Column(
            "downloadFinish",
            "INTEGER",
            true,
            0,
            null,
            1
        )), Pair("saveDirPath", TableInfo.Column(
            "saveDirPath",
            "TEXT",
            true,
            0,
            null,
            1
        )), Pair("userId", TableInfo.Column(
            "userId",
            "INTEGER",
            true,
            0,
            "0",
            1
        )))
        val _foreignKeysDownloadProjectRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadProjectRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadProjectRecord: TableInfo = TableInfo("DownloadProjectRecord",
            _columnsDownloadProjectRecord, _foreignKeysDownloadProjectRecord,
            _indicesDownloadProjectRecord)
        val _existingDownloadProjectRecord: TableInfo = TableInfo.read(connection,
            "DownloadProjectRecord")
        if (!_infoDownloadProjectRecord.equals(_existingDownloadProjectRecord)) {
          return ValidationResult(false,
              """
              |DownloadProjectRecord(com.fendevan.cloud.component.database.model.DownloadProjectRecord).
              | Expected:
              |""".trimMargin() + _infoDownloadProjectRecord + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadProjectRecord)
        }
        // Reaching this point means all three tables matched exactly.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tracks the three tables by name. There are no shadow or view tables, so both maps stay empty.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BackupTask",
        "BackupProjectRecord", "DownloadProjectRecord")
  }

  /**
   * Deletes every row in the three tables while keeping their schema. false tells Room there are
   * no foreign keys to handle, which holds because none are declared.
   */
  public override fun clearAllTables() {
    super.performClear(false, "BackupTask", "BackupProjectRecord", "DownloadProjectRecord")
  }

  /**
   * Lists each DAO's required type converters under its interface, so Room can check that every
   * needed converter was supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(BackupTaskDao::class, BackupTaskDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(BackupProjectDao::class, BackupProjectDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(DownloadProjectDao::class, DownloadProjectDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs exist, matching the empty list from createAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * With no auto-migrations, a version bump relies on manual migrations or on the builder's
   * destructive fallback.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each DAO getter returns the same cached instance for the life of this database object.
   */
  public override fun backupProjectRecordDao(): BackupProjectDao = backupProjectRecordDao.value

  public override fun backupTaskDao(): BackupTaskDao = backupTaskDao.value

  public override fun downloadProjectRecordDao(): DownloadProjectDao = downloadProjectRecordDao.value
}
