/*
 * Implements MaterialDatabase: it creates and checks four tables, feeds their names to change
 * tracking and clearing, lists the migrations and hands out one lazily built DAO per interface.
 * When a database is opened, the delegate from createOpenDelegate creates all tables for a new
 * file; for an existing file, after migrations, onValidateSchema compares each table's real
 * columns with the expected ones. onOpen then starts the invalidation tracker, which the
 * Flow-returning DAO reads need in order to re-emit. The table names in the CREATE statements, the
 * tracker, clearAllTables and the DAOs' SQL must all agree.
 */
package com.fendevan.flowmaterial.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import app.material.db.MaterialCategoryChildrenDao
import app.material.db.MaterialDao
import app.material.db.MaterialFavoriteDao
import app.material.db.MaterialRecentUseDao
import app.material.db.MigrationV15ToV16
import app.material.db.MigrationV16ToV17
import app.material.db.MigrationV18ToV19
import app.material.db.MigrationV19ToV20
import app.material.db.MigrationV20ToV21
import app.material.db.MigrationV21ToV22
import kotlin.reflect.KClass

/**
 * The suppressions allow the underscore class name and the underscore-prefixed local names used
 * below without lint warnings.
 */
@Suppress(names = ["CLASS_NAME_INCORRECT", "FUN_NAME_INCORRECT_CASE", "PROPERTY_NAME_INCORRECT_CASE", "LocalVariableName"])
public class MaterialDatabase_Impl : MaterialDatabase() {
  /**
   * by lazy builds the DAO on first access and returns that same instance afterwards. Its default
   * synchronized mode means concurrent first calls still create only one object.
   */
  private val categoryDao by lazy {
    MaterialCategoryChildrenDao_Impl(this)
  }


  /**
   * Despite its property name, this holds the MaterialDaoImpl that materialDao() returns, built
   * with this database as its RoomDatabase.
   */
  private val recentUseDao by lazy {
    MaterialDaoImpl(this)
  }


  /**
   * The MaterialFavoriteDaoImpl that favoriteDao() returns, created on first use.
   */
  private val favoriteDao by lazy {
    MaterialFavoriteDaoImpl(this)
  }


  /**
   * Holds the MaterialRecentUseDaoImpl that recentUseDao() returns, despite the property's name.
   */
  private val converterDao by lazy {
    MaterialRecentUseDaoImpl(this)
  }

  /**
   * Supplies the callbacks run when the database file is opened: creating, dropping, migrating and
   * validating tables.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is schema version 22. The first string is the identity hash that
    // createAllTables also writes into room_master_table, so the two copies must match. Any schema
    // change needs a new version with migrations that reach it.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(22,
        "55eb172fb9075b503cdf1a56a8b65c8c", "2bad1a13d4e14aed4589324b56f0f0cd") {
      // Runs when the database file is new. IF NOT EXISTS keeps an already present table from
      // raising an error.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Text defaults of '' and integer defaults of 0 are repeated as strings in
        // onValidateSchema; both places must change together.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MaterialCategoryChildren` (`uniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `version` INTEGER NOT NULL, `count` INTEGER NOT NULL, `layout` TEXT, `clientLocalIdentifier` TEXT, `displayName` TEXT NOT NULL DEFAULT '', `createdAtMs` INTEGER NOT NULL DEFAULT 0, `folderMaskId` TEXT NOT NULL DEFAULT '', `folderColorId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uniqueId`))")
        // Column names, NOT NULL flags and defaults here must agree with the insert and update SQL
        // in MaterialDaoImpl and with the expected Material columns in onValidateSchema. A
        // mismatch surfaces as a failed validation on open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Material` (`categoryId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `suffix` TEXT, `uniqueId` TEXT NOT NULL, `tags` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `author` TEXT, `paymentType` TEXT NOT NULL, `price` REAL NOT NULL, `type` TEXT, `resizeOptions` TEXT, `fileMd5` TEXT, `sortIndex` INTEGER NOT NULL DEFAULT 0, `meta` TEXT, `textStyleType` INTEGER DEFAULT 0, `topCategory` TEXT, `recentUsedTime` INTEGER NOT NULL, `localStatus` INTEGER NOT NULL DEFAULT 2, `resourceLibraryType` INTEGER NOT NULL DEFAULT 2003, `updateTimeMs` INTEGER NOT NULL DEFAULT 0, `filePath` TEXT, `framesDirPath` TEXT, `framesDurations` TEXT, `originLocalFilePath` TEXT, `duration` INTEGER NOT NULL DEFAULT 0, `flexboxHeight` INTEGER NOT NULL, `flexboxWidth` INTEGER NOT NULL, `thumbnail_address` TEXT, `thumbnail_height` INTEGER, `thumbnail_width` INTEGER, `screen_thumbnail_address` TEXT, `screen_thumbnail_height` INTEGER, `screen_thumbnail_width` INTEGER, `thumbnail_large_thumbnail_address` TEXT, `thumbnail_large_thumbnail_height` INTEGER, `thumbnail_large_thumbnail_width` INTEGER, PRIMARY KEY(`uniqueId`))")
        // One row per materialId, since it is the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MaterialRecentUse` (`materialId` TEXT NOT NULL, `topCategory` TEXT NOT NULL, `recentUseTimeMs` INTEGER NOT NULL, PRIMARY KEY(`materialId`))")
        // One row per materialId, read by MaterialDaoImpl.fillFavorites through its materialId,
        // topCategory and favoriteTimeMs columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MaterialFavorite` (`materialId` TEXT NOT NULL, `topCategory` TEXT NOT NULL, `favoriteTimeMs` INTEGER NOT NULL, PRIMARY KEY(`materialId`))")
        // Creates the small bookkeeping table in which the schema identity hash is stored for
        // later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row at the fixed id, so recreating the schema
        // overwrites the stored hash instead of adding rows.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55eb172fb9075b503cdf1a56a8b65c8c')")
      }

      // Drops the four data tables but leaves room_master_table, so the stored identity row is
      // replaced only when createAllTables runs again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `MaterialCategoryChildren`")
        connection.execSQL("DROP TABLE IF EXISTS `Material`")
        connection.execSQL("DROP TABLE IF EXISTS `MaterialRecentUse`")
        connection.execSQL("DROP TABLE IF EXISTS `MaterialFavorite`")
      }

      // Nothing extra runs after the first creation of the tables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on the opened connection. Without it, createFlow in the DAOs would
      // not learn about writes and would not re-emit.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before migrations, removing full-text-search sync triggers so migrations can alter
      // tables freely.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing extra runs after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with what the open file
      // actually contains. The first mismatch returns a failed result carrying both descriptions,
      // and the remaining tables are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Column arguments are name, SQL type, notNull, primary key position (0 for non-key
        // columns), default value text and origin.
        val _columnsMaterialCategoryChildren: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Primary key position 1 marks uniqueId as the only key column, matching PRIMARY
        // KEY(`uniqueId`) in the CREATE statement.
        _columnsMaterialCategoryChildren.put("uniqueId", Column("uniqueId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("name", Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("type", Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("version", Column("version", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("count", Column("count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("layout", Column("layout", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("clientLocalIdentifier", Column("clientLocalIdentifier",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is given as the SQL text '' including its quotes, exactly as it appears in
        // the DEFAULT clause, since the comparison uses the default's SQL text.
        _columnsMaterialCategoryChildren.put("displayName", Column("displayName", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("createdAtMs", Column("createdAtMs", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("folderMaskId", Column("folderMaskId", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialCategoryChildren.put("folderColorId", Column("folderColorId", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // Empty sets: this table is expected to have no foreign keys and no indices.
        val _foreignKeysMaterialCategoryChildren: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMaterialCategoryChildren: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMaterialCategoryChildren: TableInfo =
            TableInfo("MaterialCategoryChildren", _columnsMaterialCategoryChildren,
            _foreignKeysMaterialCategoryChildren, _indicesMaterialCategoryChildren)
        // Reads the live table's columns, keys and indices from the open connection.
        val _existingMaterialCategoryChildren: TableInfo =
            read(connection, "MaterialCategoryChildren")
        // The failure message lists the expected and found table descriptions one after the other,
        // which shows which column differs.
        if (!_infoMaterialCategoryChildren.equals(_existingMaterialCategoryChildren)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MaterialCategoryChildren(com.fendevan.data.bean.material.MaterialCategoryChildren).
              | Expected:
              |""".trimMargin() + _infoMaterialCategoryChildren + """
              |
              | Found:
              |""".trimMargin() + _existingMaterialCategoryChildren)
        }
        // The expected Material columns, which must list every column that MaterialDaoImpl reads
        // with getColumnIndexOrThrow.
        val _columnsMaterial: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMaterial.put("categoryId", Column("categoryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("downloadUrl", Column("downloadUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("name", Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("createdAtMs", Column("createdAtMs", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("suffix", Column("suffix", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // uniqueId is the single primary key column here too; the delete and update statements in
        // MaterialDaoImpl depend on it.
        _columnsMaterial.put("uniqueId", Column("uniqueId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("tags", Column("tags", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("height", Column("height", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("width", Column("width", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("author", Column("author", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("paymentType", Column("paymentType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("price", Column("price", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("type", Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("resizeOptions", Column("resizeOptions", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("fileMd5", Column("fileMd5", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // A default is compared as text, so "0" must equal the DEFAULT 0 written in
        // createAllTables.
        _columnsMaterial.put("sortIndex", Column("sortIndex", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("meta", Column("meta", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Nullable with a default, matching `textStyleType` INTEGER DEFAULT 0 without NOT NULL.
        _columnsMaterial.put("textStyleType", Column("textStyleType", "INTEGER", false, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("topCategory", Column("topCategory", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("recentUsedTime", Column("recentUsedTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default strings "2" here and "2003" for resourceLibraryType below must match the
        // CREATE statement's DEFAULT clauses exactly.
        _columnsMaterial.put("localStatus", Column("localStatus", "INTEGER", true, 0, "2",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("resourceLibraryType", Column("resourceLibraryType", "INTEGER", true,
            0, "2003", TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("updateTimeMs", Column("updateTimeMs", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("filePath", Column("filePath", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("framesDirPath", Column("framesDirPath", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("framesDurations", Column("framesDurations", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("originLocalFilePath", Column("originLocalFilePath", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("duration", Column("duration", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        // The flexbox columns are NOT NULL without a default, so every insert must supply them,
        // which the insert adapter does at positions 29 and 30.
        _columnsMaterial.put("flexboxHeight", Column("flexboxHeight", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("flexboxWidth", Column("flexboxWidth", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // All nine thumbnail columns are nullable, which lets the adapters store an absent
        // thumbnail as three NULLs.
        _columnsMaterial.put("thumbnail_address", Column("thumbnail_address", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("thumbnail_height", Column("thumbnail_height", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("thumbnail_width", Column("thumbnail_width", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("screen_thumbnail_address", Column("screen_thumbnail_address", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("screen_thumbnail_height", Column("screen_thumbnail_height", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("screen_thumbnail_width", Column("screen_thumbnail_width", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("thumbnail_large_thumbnail_address",
            Column("thumbnail_large_thumbnail_address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("thumbnail_large_thumbnail_height",
            Column("thumbnail_large_thumbnail_height", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterial.put("thumbnail_large_thumbnail_width",
            Column("thumbnail_large_thumbnail_width", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected on Material.
        val _foreignKeysMaterial: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMaterial: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMaterial: TableInfo = TableInfo("Material", _columnsMaterial, _foreignKeysMaterial,
            _indicesMaterial)
        // Reads the current Material table for comparison.
        val _existingMaterial: TableInfo = read(connection, "Material")
        // A mismatch reports the Material table, so a failure names the entity whose columns
        // differ.
        if (!_infoMaterial.equals(_existingMaterial)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Material(com.fendevan.flowmaterial.api.model.Material).
              | Expected:
              |""".trimMargin() + _infoMaterial + """
              |
              | Found:
              |""".trimMargin() + _existingMaterial)
        }
        // Three columns: materialId as key plus topCategory and recentUseTimeMs, all NOT NULL.
        val _columnsMaterialRecentUse: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMaterialRecentUse.put("materialId", Column("materialId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialRecentUse.put("topCategory", Column("topCategory", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialRecentUse.put("recentUseTimeMs", Column("recentUseTimeMs", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMaterialRecentUse: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMaterialRecentUse: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMaterialRecentUse: TableInfo = TableInfo("MaterialRecentUse",
            _columnsMaterialRecentUse, _foreignKeysMaterialRecentUse, _indicesMaterialRecentUse)
        // Reads the live MaterialRecentUse table for comparison.
        val _existingMaterialRecentUse: TableInfo = read(connection, "MaterialRecentUse")
        if (!_infoMaterialRecentUse.equals(_existingMaterialRecentUse)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MaterialRecentUse(com.fendevan.flowmaterial.api.model.MaterialRecentUse).
              | Expected:
              |""".trimMargin() + _infoMaterialRecentUse + """
              |
              | Found:
              |""".trimMargin() + _existingMaterialRecentUse)
        }
        // Three NOT NULL columns; materialId is the key that fillFavorites binds into its IN list.
        val _columnsMaterialFavorite: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMaterialFavorite.put("materialId", Column("materialId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialFavorite.put("topCategory", Column("topCategory", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialFavorite.put("favoriteTimeMs", Column("favoriteTimeMs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMaterialFavorite: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMaterialFavorite: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMaterialFavorite: TableInfo = TableInfo("MaterialFavorite", _columnsMaterialFavorite,
            _foreignKeysMaterialFavorite, _indicesMaterialFavorite)
        // Reads the live MaterialFavorite table for comparison.
        val _existingMaterialFavorite: TableInfo = read(connection, "MaterialFavorite")
        if (!_infoMaterialFavorite.equals(_existingMaterialFavorite)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MaterialFavorite(com.fendevan.flowmaterial.api.model.MaterialFavorite).
              | Expected:
              |""".trimMargin() + _infoMaterialFavorite + """
              |
              | Found:
              |""".trimMargin() + _existingMaterialFavorite)
        }
        // Reached only when all four tables matched, so the open proceeds.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Returns the delegate built above.
    return _openDelegate
  }

  /**
   * No shadow tables and no views are registered, so only direct writes to the four listed tables
   * notify observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Observers such as the favorites Flow name tables from this list. A table missing here could
    // not be observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MaterialCategoryChildren",
        "Material", "MaterialRecentUse", "MaterialFavorite")
  }

  /**
   * Deletes all rows from the four tables while keeping their schema. The false argument states
   * that there are no foreign keys to handle during the clear.
   */
  public override fun clearAllTables() {
    super.performClear(false, "MaterialCategoryChildren", "Material", "MaterialRecentUse",
        "MaterialFavorite")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs. Every list here
   * comes from a companion method, and MaterialDaoImpl contributes an empty one.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(MaterialCategoryChildrenDao::class,
        MaterialCategoryChildrenDao_Impl.getRequiredConverters())
    // MaterialDao is served by MaterialDaoImpl, whose empty list means no converter has to be
    // supplied for it.
    _typeConvertersMap.put(MaterialDao::class, MaterialDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MaterialFavoriteDao::class,
        MaterialFavoriteDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MaterialRecentUseDao::class,
        MaterialRecentUseDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no AutoMigrationSpec instances need to be supplied when the database
   * is built.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns seven Migration objects, newly constructed on each call. Which schema versions each
   * covers is defined inside those classes, and together they must form a path from an older
   * stored version up to 22.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Order in the list does not decide which migration runs; each is chosen by the start and end
    // version it declares.
    _autoMigrations.add(MigrationV15ToV16())
    _autoMigrations.add(MigrationV16ToV17())
    _autoMigrations.add(MaterialMigration17To18())
    _autoMigrations.add(MigrationV18ToV19())
    _autoMigrations.add(MigrationV19ToV20())
    _autoMigrations.add(MigrationV20ToV21())
    _autoMigrations.add(MigrationV21ToV22())
    return _autoMigrations
  }

  /**
   * Returns the lazily created MaterialCategoryChildrenDao_Impl; each call gives the same
   * instance.
   */
  public override fun categoryChildrenDao(): MaterialCategoryChildrenDao = categoryDao

  /**
   * Returns the single MaterialDaoImpl stored in the recentUseDao property.
   */
  public override fun materialDao(): MaterialDao = recentUseDao

  /**
   * The override shares its name with the private property it returns, and the property access
   * resolves to the lazily built MaterialFavoriteDaoImpl.
   */
  public override fun favoriteDao(): MaterialFavoriteDao = favoriteDao

  /**
   * Returns the single MaterialRecentUseDaoImpl stored in the converterDao property.
   */
  public override fun recentUseDao(): MaterialRecentUseDao = converterDao
}
