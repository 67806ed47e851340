/*
 * Implements a Room database over three tables, OnlineFilterCategory, OnlineFilter and
 * FilterFavorite, and hands out one lazily built DAO object for each. createOpenDelegate supplies
 * the hooks Room runs against a connection: createAllTables builds a fresh schema, onPreMigrate
 * runs before migrations, onValidateSchema compares the on-disk tables with the expected shape,
 * and onOpen attaches invalidation tracking. The same three table names appear in clearAllTables,
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema. Adding, renaming
 * or changing a table therefore means editing all of these places together.
 */
package com.fendevan.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class OnlineFilterDatabase_Impl : OnlineFilterDatabase() {
  /**
   * Each DAO is built on first access of its getter and receives this database instance. Kotlin's
   * default lazy is synchronized, so concurrent first calls still share one DAO object per
   * database object.
   */
  private val _onlineFilterCategoryDao: Lazy<OnlineFilterCategoryDao> = lazy {
    OnlineFilterCategoryDao_Impl(this)
  }

  private val _onlineFilterDao: Lazy<OnlineFilterDao> = lazy {
    OnlineFilterDao_Impl(this)
  }

  private val _filterFavoriteDao: Lazy<FilterFavoriteDao> = lazy {
    FilterFavoriteDao_Impl(this)
  }

  /**
   * The first argument is Room's hasForeignKeys flag; false agrees with the empty foreign-key sets
   * declared for every table in onValidateSchema.
   */
  override fun clearAllTables() {
    super.performClear(false, "OnlineFilterCategory", "OnlineFilter", "FilterFavorite")
  }

  /**
   * Returns a single migration, from version 1 to 2. It needs no spec from autoMigrationSpecs,
   * which matches the empty set from getRequiredAutoMigrationSpecClasses.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val migrations = mutableListOf<Migration>()
    migrations.add(OnlineFilterDatabase_AutoMigration_1_2_Impl())
    return migrations
  }

  /**
   * Both maps stay empty because no FTS shadow tables or views are declared. The tracker observes
   * exactly the three entity tables, so writes to any of them can notify queries that read them.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "OnlineFilterCategory",
        "OnlineFilter", "FilterFavorite")
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 2 here must match the target of the 1→2 auto-migration. The first hash string
    // must equal the identity_hash value that createAllTables writes into room_master_table, or
    // the stored schema identity will not match.
    val _openDelegate = object : RoomOpenDelegate(2, "b84228fd7380760ae7d3d264f5ef313d",
        "2b30e55cf4189001f89d98e41f021239") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Category rows are keyed by uniqueId alone, so inserting a second row with the same
        // uniqueId conflicts with the primary key.
        connection.execSQL( "CREATE TABLE IF NOT EXISTS `OnlineFilterCategory` (`uniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))")
        // The author_ columns are the only nullable ones here, so a filter row can exist without
        // any author data. The DEFAULT clauses on bannerId, orderBanner and orderCategory must
        // stay identical to the default strings given for those columns in onValidateSchema.
        connection.execSQL( "CREATE TABLE IF NOT EXISTS `OnlineFilter` (`uniqueId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `filterUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `isProtected` INTEGER NOT NULL, `isPro` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `imageThumbnailUrl` TEXT NOT NULL, `imageAfterFilterUrl` TEXT NOT NULL, `afterFilterThumbnailUrl` TEXT NOT NULL, `liked` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `usageCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `publishStatus` INTEGER NOT NULL, `createTimeUs` INTEGER NOT NULL, `filterParam` TEXT NOT NULL, `bannerId` TEXT NOT NULL DEFAULT '', `orderBanner` INTEGER NOT NULL DEFAULT 0, `orderCategory` INTEGER NOT NULL DEFAULT 0, `author_avatar` TEXT, `author_nickname` TEXT, `author_username` TEXT, `author_userId` INTEGER, `author_userChannel` TEXT, `author_res_large` TEXT, `author_res_middle` TEXT, `author_res_small` TEXT, PRIMARY KEY(`uniqueId`))")
        // The composite key allows one row per (filterUUID, userId) pair. The same filter can be
        // stored once for each userId, but a repeated pair conflicts.
        connection.execSQL( "CREATE TABLE IF NOT EXISTS `FilterFavorite` (`filterUUID` TEXT NOT NULL, `filterFavoriteTimeUs` INTEGER NOT NULL, `isOnlineFilter` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`filterUUID`, `userId`))")
        // Room keeps its schema identity in this bookkeeping table, created alongside the entity
        // tables.
        connection.execSQL( "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 and INSERT OR REPLACE keep the table at a single row, so re-running this
        // statement overwrites the hash instead of adding rows.
        connection.execSQL( "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b84228fd7380760ae7d3d264f5ef313d')")
      }

      // Only the three entity tables are dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL( "DROP TABLE IF EXISTS `OnlineFilterCategory`")
        connection.execSQL( "DROP TABLE IF EXISTS `OnlineFilter`")
        connection.execSQL( "DROP TABLE IF EXISTS `FilterFavorite`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // This runs on every open so the invalidation tracker is set up on this connection before
      // any query depends on it.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before migrations run. No FTS tables are declared here.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order and returns on the first mismatch, so tables after a
      // failing one are not inspected in that call.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsOnlineFilterCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are the name, SQL type affinity, notNull, a 1-based primary-key
        // position (0 means not in the key), the default value as SQL text, and the source marker.
        _columnsOnlineFilterCategory.put("uniqueId", TableInfo.Column("uniqueId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilterCategory.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilterCategory.put("count", TableInfo.Column("count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOnlineFilterCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOnlineFilterCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOnlineFilterCategory: TableInfo = TableInfo("OnlineFilterCategory",
            _columnsOnlineFilterCategory, _foreignKeysOnlineFilterCategory,
            _indicesOnlineFilterCategory)
        // Reads the live table's columns, foreign keys and indices from the connection so they can
        // be compared with the expected TableInfo.
        val _existingOnlineFilterCategory: TableInfo =
            read(connection, "OnlineFilterCategory")
        // On mismatch, the message embeds both the expected and the found TableInfo, which makes
        // column-level differences visible in the failure text.
        if (!_infoOnlineFilterCategory.equals(_existingOnlineFilterCategory)) {
          return ValidationResult(false,
              """
              |OnlineFilterCategory(com.fendevan.data.bean.filter.OnlineFilterCategory).
              | Expected:
              |""".trimMargin() + _infoOnlineFilterCategory + """

              | Found:
              |""".trimMargin() + _existingOnlineFilterCategory)
        }
        val _columnsOnlineFilter: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOnlineFilter.put("uniqueId", TableInfo.Column("uniqueId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("filterUrl", TableInfo.Column("filterUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("isProtected", TableInfo.Column("isProtected", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("isPro", TableInfo.Column("isPro", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("imageThumbnailUrl", TableInfo.Column("imageThumbnailUrl", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("imageAfterFilterUrl", TableInfo.Column("imageAfterFilterUrl",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("afterFilterThumbnailUrl",
            TableInfo.Column("afterFilterThumbnailUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("liked", TableInfo.Column("liked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("usageCount", TableInfo.Column("usageCount", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("publishStatus", TableInfo.Column("publishStatus", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("createTimeUs", TableInfo.Column("createTimeUs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("filterParam", TableInfo.Column("filterParam", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The default is stored as the SQL literal text '' (two quote characters), exactly as it
        // appears in the CREATE TABLE statement.
        _columnsOnlineFilter.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // The default is the text "0", matching DEFAULT 0 in the DDL for both orderBanner and
        // orderCategory.
        _columnsOnlineFilter.put("orderBanner", TableInfo.Column("orderBanner", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("orderCategory", TableInfo.Column("orderCategory", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        // notNull is false for every author_ column, mirroring their lack of NOT NULL in
        // createAllTables.
        _columnsOnlineFilter.put("author_avatar", TableInfo.Column("author_avatar", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("author_nickname", TableInfo.Column("author_nickname", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("author_username", TableInfo.Column("author_username", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("author_userId", TableInfo.Column("author_userId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("author_userChannel", TableInfo.Column("author_userChannel", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("author_res_large", TableInfo.Column("author_res_large", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("author_res_middle", TableInfo.Column("author_res_middle", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineFilter.put("author_res_small", TableInfo.Column("author_res_small", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOnlineFilter: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOnlineFilter: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOnlineFilter: TableInfo = TableInfo("OnlineFilter", _columnsOnlineFilter,
            _foreignKeysOnlineFilter, _indicesOnlineFilter)
        // The OnlineFilter comparison covers all 28 columns listed above, so any column added to
        // the DDL also needs an entry here.
        val _existingOnlineFilter: TableInfo = read(connection, "OnlineFilter")
        if (!_infoOnlineFilter.equals(_existingOnlineFilter)) {
          return ValidationResult(false,
              """
              |OnlineFilter(com.fendevan.data.bean.filter.OnlineFilter).
              | Expected:
              |""".trimMargin() + _infoOnlineFilter + """

              | Found:
              |""".trimMargin() + _existingOnlineFilter)
        }
        val _columnsFilterFavorite: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions 1 here and 2 on userId follow the column order in PRIMARY
        // KEY(`filterUUID`, `userId`).
        _columnsFilterFavorite.put("filterUUID", TableInfo.Column("filterUUID", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterFavorite.put("filterFavoriteTimeUs", TableInfo.Column("filterFavoriteTimeUs",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterFavorite.put("isOnlineFilter", TableInfo.Column("isOnlineFilter", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterFavorite.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilterFavorite: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFilterFavorite: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilterFavorite: TableInfo = TableInfo("FilterFavorite", _columnsFilterFavorite,
            _foreignKeysFilterFavorite, _indicesFilterFavorite)
        val _existingFilterFavorite: TableInfo = read(connection, "FilterFavorite")
        if (!_infoFilterFavorite.equals(_existingFilterFavorite)) {
          return ValidationResult(false,
              """
              |FilterFavorite(com.fendevan.data.bean.filter.FilterFavorite).
              | Expected:
              |""".trimMargin() + _infoFilterFavorite + """

              | Found:
              |""".trimMargin() + _existingFilterFavorite)
        }
        // A null message with true is returned only after all three tables match their expected
        // definitions.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room uses these
   * to check that the required type converters are available.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(OnlineFilterCategoryDao::class, OnlineFilterCategoryDao_Impl.`getRequiredConverters`())
    _typeConvertersMap.put(OnlineFilterDao::class, OnlineFilterDao_Impl.`getRequiredConverters`())
    _typeConvertersMap.put(FilterFavoriteDao::class, FilterFavoriteDao_Impl.`getRequiredConverters`())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: the only auto-migration, 1→2, needs no spec class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
      {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * These getters delegate to the lazy fields, so repeated reads on one database object return the
   * same DAO instance.
   */
  public override val onlineFilterCategoryDao: OnlineFilterCategoryDao get() =
      _onlineFilterCategoryDao.value

  public override val onlineFilterDao: OnlineFilterDao get() = _onlineFilterDao.value

  public override val filterFavoriteDao: FilterFavoriteDao get() = _filterFavoriteDao.value
}
