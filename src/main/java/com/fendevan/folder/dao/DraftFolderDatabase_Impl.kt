/*
 * Builds the Room database that holds the DraftFolder and DraftAttribution tables at schema
 * version 2, and hands out one lazily created DAO of each kind bound to this database. The open
 * delegate creates both tables on a new database and records the identity hash in
 * room_master_table. On open, it checks each table's live columns against the expected layout and
 * fails with an expected-versus-found message on any mismatch. The invalidation tracker watches
 * both tables, which lets flows such as DraftAttributionDao_Impl.observeAll emit again after
 * writes. No auto-migrations or specs are declared.
 */
package com.fendevan.folder.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao
import kotlin.reflect.KClass

/**
 * Subclasses DraftFolderDatabase; callers reach the tables only through folderDao and
 * attributionDao.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class DraftFolderDatabase_Impl : DraftFolderDatabase() {
  /**
   * lazy builds the DAO on first access and returns that same instance afterwards; Kotlin's
   * default lazy is synchronized, so concurrent first calls still create only one.
   */
  private val folderDao: Lazy<DraftFolderDao> = lazy {
    createFolderDao(this)
  }

  private val draftAttributionDao: Lazy<DraftAttributionDao> = lazy {
    createDraftAttributionDao(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash passed here is the same one createAllTables writes into room_master_table, so
    // a database created by this delegate stores a matching identity.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "af57373b4777ffea7f180fe562caf595", "d576062b026a03722693eb659c2772ec") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // uniqueId is DraftFolder's primary key, and every column is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DraftFolder` (`uniqueId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `folderMask` TEXT NOT NULL, `folderColor` INTEGER NOT NULL, `createTimes` INTEGER NOT NULL, `lastOperationTimes` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))")
        // objectIdentifier is the primary key here, so the INSERT OR REPLACE, key-based delete and
        // update in DraftAttributionDao_Impl each act on at most one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DraftAttribution` (`folderUUID` TEXT NOT NULL, `objectIdentifier` TEXT NOT NULL, `objectType` INTEGER NOT NULL, `inTrash` INTEGER NOT NULL, `createTimes` INTEGER NOT NULL, PRIMARY KEY(`objectIdentifier`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row at id 42, so running creation again overwrites the
        // stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af57373b4777ffea7f180fe562caf595')")
      }

      // Drops only the two entity tables; room_master_table stays in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DraftFolder`")
        connection.execSQL("DROP TABLE IF EXISTS `DraftAttribution`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts invalidation tracking on each open so that table changes reach observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before any migration runs, although neither table here is
        // declared as FTS.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks DraftFolder first and returns on the first mismatch, so a DraftAttribution mismatch
      // is reported only once DraftFolder matches.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsDraftFolder: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument marks NOT NULL and the fourth is the column's position in the primary
        // key: 1 for uniqueId, 0 for columns outside it.
        _columnsDraftFolder.put("uniqueId", TableInfo.Column("uniqueId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftFolder.put("folderName", TableInfo.Column("folderName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftFolder.put("folderMask", TableInfo.Column("folderMask", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftFolder.put("folderColor", TableInfo.Column("folderColor", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftFolder.put("createTimes", TableInfo.Column("createTimes", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftFolder.put("lastOperationTimes", TableInfo.Column("lastOperationTimes",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDraftFolder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDraftFolder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDraftFolder: TableInfo = TableInfo("DraftFolder", _columnsDraftFolder,
            _foreignKeysDraftFolder, _indicesDraftFolder)
        val _existingDraftFolder: TableInfo = read(connection, "DraftFolder")
        // Compares the expected layout with what read found on disk; a different column type,
        // nullability or key position fails validation.
        if (!_infoDraftFolder.equals(_existingDraftFolder)) {
          return ValidationResult(false, """
              |DraftFolder(com.fendevan.folder.dao.DraftFolder).
              | Expected:
              |""".trimMargin() + _infoDraftFolder + """
              |
              | Found:
              |""".trimMargin() + _existingDraftFolder)
        }
        val _columnsDraftAttribution: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDraftAttribution.put("folderUUID", TableInfo.Column("folderUUID", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftAttribution.put("objectIdentifier", TableInfo.Column("objectIdentifier",
            "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftAttribution.put("objectType", TableInfo.Column("objectType", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftAttribution.put("inTrash", TableInfo.Column("inTrash", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftAttribution.put("createTimes", TableInfo.Column("createTimes", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDraftAttribution: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDraftAttribution: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDraftAttribution: TableInfo = TableInfo("DraftAttribution",
            _columnsDraftAttribution, _foreignKeysDraftAttribution, _indicesDraftAttribution)
        val _existingDraftAttribution: TableInfo = read(connection, "DraftAttribution")
        if (!_infoDraftAttribution.equals(_existingDraftAttribution)) {
          return ValidationResult(false, """
              |DraftAttribution(com.fendevan.folder.dao.DraftAttribution).
              | Expected:
              |""".trimMargin() + _infoDraftAttribution + """
              |
              | Found:
              |""".trimMargin() + _existingDraftAttribution)
        }
        // Reached only when both tables match.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both tables are tracked, with no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DraftFolder",
        "DraftAttribution")
  }

  public override fun clearAllTables() {
    // Empties both tables through performClear.
    super.performClear(false, "DraftFolder", "DraftAttribution")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO interface is mapped to its implementation's converter list; the DraftAttributionDao
    // list is empty.
    _typeConvertersMap.put(DraftFolderDao::class, DraftFolderDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(DraftAttributionDao::class, DraftAttributionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no auto-migration specs exist.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs:
      Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are produced, whatever specs are passed in.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the single lazily built instance, so all callers share one DAO per database.
   */
  public override fun folderDao(): DraftFolderDao = folderDao.value

  public override fun attributionDao(): DraftAttributionDao = draftAttributionDao.value

  private fun createFolderDao(database: DraftFolderDatabase_Impl): DraftFolderDaoImpl =
      DraftFolderDaoImpl(database)

  /**
   * Passes this database so that the DAO's adapters and queries run on its connections.
   */
  private fun createDraftAttributionDao(database: DraftFolderDatabase_Impl): DraftAttributionDao_Impl =
      DraftAttributionDao_Impl(database)
}
