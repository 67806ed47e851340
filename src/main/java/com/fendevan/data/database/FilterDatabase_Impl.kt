/*
 * Implements FilterDatabase on Room: it supplies the three DAO implementations, the schema for the
 * FilterGroup, FilterRelationship and Filter tables, and the checks Room runs when a connection
 * opens. Room calls the delegate from createOpenDelegate to create the tables in a new file, to
 * drop them for destructive recreation, and to compare the live schema with the expected TableInfo
 * descriptions. The auto-migrations from 6 to 7 and from 7 to 8 are registered through
 * createAutoMigrations. The invalidation tracker watches the same three table names, so that
 * observing queries rerun after writes. DAOs are created lazily and then reused for the life of
 * this instance.
 */
package com.fendevan.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class FilterDatabase_Impl : FilterDatabase() {
  /**
   * Each DAO is built on first access and then cached by Lazy. The default lazy mode is
   * synchronized, so concurrent first calls share one instance. Passing this gives the DAO the
   * database its queries run on.
   */
  private val _filterGroupDao: Lazy<FilterGroupDao> = lazy {
    FilterGroupDao_Impl(this)
  }

  private val _filterRelationshipDao: Lazy<FilterRelationshipDao> = lazy {
    FilterRelationshipDao_Impl(this)
  }

  private val _filterDao: Lazy<FilterDao> = lazy {
    FilterDao_Impl(this)
  }

  /**
   * Removes all rows from the listed tables, and only from them, so a table added to the schema
   * must also be added here. The false argument fits the fact that no table declares foreign keys
   * in onValidateSchema.
   */
  override fun clearAllTables() {
    super.performClear(false, "FilterGroup", "FilterRelationship", "Filter")
  }

  /**
   * Returns the migrations in version order, so Room can chain them to take a version-6 file up to
   * 8. Neither of them reads autoMigrationSpecs.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val migrations = mutableListOf<Migration>()
    migrations.add(FilterDatabase_AutoMigration_6_7_Impl())
    migrations.add(FilterDatabase_AutoMigration_7_8_Impl())
    return migrations
  }

  /**
   * No FTS shadow tables and no views exist, so both maps stay empty. Invalidation is keyed by
   * table name, so these names must match the CREATE TABLE names exactly.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "FilterGroup",
        "FilterRelationship", "Filter")
  }

  /**
   * Each accessor returns the cached lazy instance, so callers always get the same DAO object.
   */
  public override val filterGroupDao: FilterGroupDao get() = _filterGroupDao.value

  public override val filterRelationshipDao: FilterRelationshipDao get() = _filterRelationshipDao.value

  public override val filterDao: FilterDao get() = _filterDao.value

  /**
   * Empty because neither registered auto-migration takes a spec; a migration that needs a spec
   * would have to list its class here.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the converter classes its implementation requires, so Room can
   * check them against the converters given to the builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FilterGroupDao::class, FilterGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FilterRelationshipDao::class,
        FilterRelationshipDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FilterDao::class, FilterDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // 9 is the schema version. The two strings are identity hashes that Room checks against the
    // value stored in room_master_table, and the first one is the value that createAllTables
    // writes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(9, "c87c2bbce8da555c5320d47928434267", "1626c9d52c37a26cd7f520a75f0ae943") {
      // Runs for a new database file. IF NOT EXISTS keeps a rerun from failing on tables that
      // already exist.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FilterGroup` (`groupUUID` TEXT NOT NULL, `allowShow` INTEGER NOT NULL, `allowEdit` INTEGER NOT NULL, `groupType` INTEGER NOT NULL, `groupUpdateTimeStamp` INTEGER NOT NULL, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `groupSortIndex` INTEGER NOT NULL, PRIMARY KEY(`groupUUID`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FilterRelationship` (`groupUUID` TEXT NOT NULL, `filterUUID` TEXT NOT NULL, PRIMARY KEY(`groupUUID`, `filterUUID`))")
        // The DEFAULT clauses on customFilterSavePath, protect, show and authorDeviceId appear
        // again, as written, as expected default values in onValidateSchema, so a change in one
        // place must be made in the other.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Filter` (`filterUUID` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `allowEdit` INTEGER NOT NULL, `filterUseTimeStamp` INTEGER NOT NULL, `filterUpdateTimeStamp` INTEGER NOT NULL, `fileCreateTimeStamp` INTEGER NOT NULL, `filterId` INTEGER NOT NULL, `filterType` INTEGER NOT NULL, `intensity` REAL NOT NULL, `fileMD5` TEXT NOT NULL, `fileName` TEXT, `filePath` TEXT, `cubePath` TEXT, `thumbnailPath` TEXT, `groupUUID` TEXT NOT NULL, `groupCategory` TEXT NOT NULL, `name` TEXT, `price` REAL, `customFilterSavePath` TEXT DEFAULT '', `protect` INTEGER NOT NULL DEFAULT false, `show` INTEGER NOT NULL DEFAULT true, `authorDeviceId` TEXT NOT NULL DEFAULT '', `uploadTimeUs` INTEGER NOT NULL, `serverFilterId` TEXT NOT NULL, `createUserId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `imageThumbnailUrl` TEXT NOT NULL, `imageAfterFilterUrl` TEXT NOT NULL, `afterFilterThumbnailUrl` TEXT NOT NULL, PRIMARY KEY(`filterUUID`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps one row at the fixed id, so creating the tables again overwrites
        // the hash rather than adding a row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c87c2bbce8da555c5320d47928434267')")
      }

      // Drops only the three entity tables and leaves room_master_table in place. createAllTables
      // rebuilds them and rewrites the hash.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `FilterGroup`")
        connection.execSQL("DROP TABLE IF EXISTS `FilterRelationship`")
        connection.execSQL("DROP TABLE IF EXISTS `Filter`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts tracking on the opened connection; without it, the DAOs' Flow queries would not see
      // table changes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step, so triggers tied to FTS tables are cleared before tables
      // are altered.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what read()
      // finds in the file. It returns at the first mismatch, so tables after a failing one are not
      // checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFilterGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, type, not-null, primary-key position (0 means not in the
        // key, and 1 and up give the order within the key), default value and origin.
        _columnsFilterGroup.put("groupUUID", TableInfo.Column("groupUUID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterGroup.put("allowShow", TableInfo.Column("allowShow", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterGroup.put("allowEdit", TableInfo.Column("allowEdit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterGroup.put("groupType", TableInfo.Column("groupType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterGroup.put("groupUpdateTimeStamp", TableInfo.Column("groupUpdateTimeStamp",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterGroup.put("category", TableInfo.Column("category", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterGroup.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterGroup.put("coverPath", TableInfo.Column("coverPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterGroup.put("groupSortIndex", TableInfo.Column("groupSortIndex", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilterGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFilterGroup: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilterGroup: TableInfo = TableInfo("FilterGroup", _columnsFilterGroup,
            _foreignKeysFilterGroup, _indicesFilterGroup)
        // read() inspects the live table, and equals compares columns, foreign keys and indices,
        // so any change to a CREATE statement must be mirrored in these maps.
        val _existingFilterGroup: TableInfo = read(connection, "FilterGroup")
        if (!_infoFilterGroup.equals(_existingFilterGroup)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions; trimMargin strips the leading | margins.
          return RoomOpenDelegate.ValidationResult(false, """
              |FilterGroup(com.fendevan.data.bean.filter.FilterGroup).
              | Expected:
              |""".trimMargin() + _infoFilterGroup + """
              |
              | Found:
              |""".trimMargin() + _existingFilterGroup)
        }
        val _columnsFilterRelationship: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions 1 and 2 follow the order of PRIMARY KEY(groupUUID, filterUUID) in
        // createAllTables; swapping them would fail validation.
        _columnsFilterRelationship.put("groupUUID", TableInfo.Column("groupUUID", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterRelationship.put("filterUUID", TableInfo.Column("filterUUID", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilterRelationship: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFilterRelationship: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilterRelationship: TableInfo = TableInfo("FilterRelationship",
            _columnsFilterRelationship, _foreignKeysFilterRelationship, _indicesFilterRelationship)
        val _existingFilterRelationship: TableInfo = read(connection, "FilterRelationship")
        if (!_infoFilterRelationship.equals(_existingFilterRelationship)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |FilterRelationship(com.fendevan.data.bean.filter.FilterRelationship).
              | Expected:
              |""".trimMargin() + _infoFilterRelationship + """
              |
              | Found:
              |""".trimMargin() + _existingFilterRelationship)
        }
        val _columnsFilter: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFilter.put("filterUUID", TableInfo.Column("filterUUID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("allowEdit", TableInfo.Column("allowEdit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("filterUseTimeStamp", TableInfo.Column("filterUseTimeStamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("filterUpdateTimeStamp", TableInfo.Column("filterUpdateTimeStamp",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("fileCreateTimeStamp", TableInfo.Column("fileCreateTimeStamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("filterId", TableInfo.Column("filterId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("filterType", TableInfo.Column("filterType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("intensity", TableInfo.Column("intensity", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("fileMD5", TableInfo.Column("fileMD5", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull is false exactly for the columns that lack NOT NULL in the CREATE statement:
        // fileName, filePath, cubePath, thumbnailPath, name, price and customFilterSavePath.
        _columnsFilter.put("fileName", TableInfo.Column("fileName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("filePath", TableInfo.Column("filePath", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("cubePath", TableInfo.Column("cubePath", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("thumbnailPath", TableInfo.Column("thumbnailPath", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("groupUUID", TableInfo.Column("groupUUID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("groupCategory", TableInfo.Column("groupCategory", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("price", TableInfo.Column("price", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Default values are SQL text and repeat the DEFAULT clauses of createAllTables character
        // for character.
        _columnsFilter.put("customFilterSavePath", TableInfo.Column("customFilterSavePath", "TEXT",
            false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("protect", TableInfo.Column("protect", "INTEGER", true, 0, "false",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("show", TableInfo.Column("show", "INTEGER", true, 0, "true",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("authorDeviceId", TableInfo.Column("authorDeviceId", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("uploadTimeUs", TableInfo.Column("uploadTimeUs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("serverFilterId", TableInfo.Column("serverFilterId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("createUserId", TableInfo.Column("createUserId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("imageThumbnailUrl", TableInfo.Column("imageThumbnailUrl", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("imageAfterFilterUrl", TableInfo.Column("imageAfterFilterUrl", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilter.put("afterFilterThumbnailUrl", TableInfo.Column("afterFilterThumbnailUrl",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilter: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFilter: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilter: TableInfo = TableInfo("Filter", _columnsFilter, _foreignKeysFilter,
            _indicesFilter)
        val _existingFilter: TableInfo = read(connection, "Filter")
        if (!_infoFilter.equals(_existingFilter)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Filter(com.fendevan.data.bean.filter.Filter).
              | Expected:
              |""".trimMargin() + _infoFilter + """
              |
              | Found:
              |""".trimMargin() + _existingFilter)
        }
        // Reached only when all three tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }
}
