/*
 * Implements the Room database with two tables, LanreZoStyle and LanreZoColor, on top of the
 * abstract LanreZoDatabase. Room asks createOpenDelegate for a delegate that creates or drops the
 * tables, removes FTS sync triggers before any migration, sets up change tracking on open, and
 * then checks the live schema against the expected columns of both tables. Upgrades to schema
 * version 5 come from the three migration objects that createAutoMigrations returns. The two DAOs
 * are built lazily on first request and receive this database instance. Change tracking and
 * clearAllTables both cover the same two table names.
 */
package com.fendevan.flowmaterial.database.lanrezo

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import lanrezo.LanreZoColorDao
import lanrezo.LanreZoStyleDao
import lanrezo.db.Migration2To3
import lanrezo.db.Migration3To4
import lanrezo.db.Migration4To5
import kotlin.reflect.KClass

/**
 * Concrete database class that Room instantiates. Every DAO and the invalidation tracker it hands
 * out are bound to this single instance.
 */
@SuppressLint("RestrictedApi")
@Suppress("ClassName")
@StabilityInferred(parameters = 0)
class LanreZoDatabase_Impl : LanreZoDatabase() {
  /**
   * Built on the first call to lanreZoColorDao, and the same instance is returned afterwards.
   * Kotlin's default lazy mode is synchronized, so concurrent first calls still yield one DAO.
   */
  private val _colorDao: Lazy<LanreZoColorDao> = lazy {
    LanreZoColorDaoImpl(this)
  }

  /**
   * Same lazy, single-instance rule as the color DAO, triggered by lanreZoStyleDao.
   */
  private val _styleDao: Lazy<LanreZoStyleDao> = lazy {
    LanreZoStyleDaoImpl(this)
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room reads this
   * map when the database is built, to match each DAO with the type converters it depends on.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(LanreZoColorDao::class to LanreZoColorDaoImpl.getRequiredConverters(), LanreZoStyleDao::class to LanreZoStyleDaoImpl.getRequiredConverters())

  /**
   * Returns an empty set, so no spec class has to be supplied. createAutoMigrations does not read
   * its spec map either.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Each migration covers one version step, and Room chains them to reach version 5. A file at
   * version 2 runs 2To3, then 3To4, then 4To5, while a file at version 4 runs only the last one.
   * None of these starts below 2.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations += Migration2To3()
    _autoMigrations += Migration3To4()
    _autoMigrations += Migration4To5()
    return _autoMigrations
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 5 is the schema version this code expects. The first hash string is the same value
    // that createAllTables writes into room_master_table. Room compares the stored value with it
    // to notice schema changes on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5, "bb7735eec3f076a8a6c815f3f2b0a296", "8d7bc5e261545ce0d7e3b7f4831c2ca9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The key is localUniqueId, not uniqueId. The title, subtitle and content font fields are
        // stored flat as prefixed columns. creationType gets 1 when an insert omits it. Every
        // column here must match its entry in onValidateSchema, or opening fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LanreZoStyle` (`localUniqueId` TEXT NOT NULL, `uniqueId` TEXT NOT NULL, `name` TEXT, `color` TEXT, `isDefaultStyle` INTEGER, `creationType` INTEGER NOT NULL DEFAULT 1, `type` TEXT, `userId` INTEGER, `updateTimestampMs` INTEGER, `isUploadSuccess` INTEGER, `title_font_type` TEXT, `title_font_uniqueId` TEXT, `title_font_postScriptName` TEXT, `title_font_price` REAL, `title_font_fontSize` REAL, `title_font_lineSpacing` REAL, `title_font_letterSpacing` REAL, `title_font_paragraphSpacing` REAL, `title_font_textStyle` TEXT, `title_font_textCase` TEXT, `subtitle_font_type` TEXT, `subtitle_font_uniqueId` TEXT, `subtitle_font_postScriptName` TEXT, `subtitle_font_price` REAL, `subtitle_font_fontSize` REAL, `subtitle_font_lineSpacing` REAL, `subtitle_font_letterSpacing` REAL, `subtitle_font_paragraphSpacing` REAL, `subtitle_font_textStyle` TEXT, `subtitle_font_textCase` TEXT, `content_font_type` TEXT, `content_font_uniqueId` TEXT, `content_font_postScriptName` TEXT, `content_font_price` REAL, `content_font_fontSize` REAL, `content_font_lineSpacing` REAL, `content_font_letterSpacing` REAL, `content_font_paragraphSpacing` REAL, `content_font_textStyle` TEXT, `content_font_textCase` TEXT, PRIMARY KEY(`localUniqueId`))")
        // In this table uniqueId alone is the key, and name may not be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LanreZoColor` (`uniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `colorList` TEXT, `userId` INTEGER, `updateTimestampMs` INTEGER, PRIMARY KEY(`uniqueId`))")
        // Holds the schema identity hash that Room checks on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running this again
        // overwrites the hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb7735eec3f076a8a6c815f3f2b0a296')")
      }

      // Room calls this when it has to rebuild the schema from scratch. Only the two data tables
      // are dropped here; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `LanreZoStyle`")
        connection.execSQL("DROP TABLE IF EXISTS `LanreZoColor`")
      }

      // No rows are seeded after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up the tracker's bookkeeping on the opened connection. The tracker needs this before
      // it can report table changes to observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step so that FTS sync triggers do not fire during table
      // rewrites. Neither table here is declared as FTS.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No extra work runs after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Tables are checked in a fixed order and the first mismatch is returned. A bad
      // LanreZoColor is therefore reported only once LanreZoStyle matches.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each Column takes the name, SQL type, not-null flag, position in the primary key (0
        // means not part of the key), default value, and origin. For example, localUniqueId has
        // position 1 as the only key column, and creationType carries the default "1" to match
        // DEFAULT 1 in the CREATE statement.
        val _columnsLanreZoStyle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLanreZoStyle["localUniqueId"] = TableInfo.Column("localUniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["uniqueId"] = TableInfo.Column("uniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["color"] = TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["isDefaultStyle"] = TableInfo.Column("isDefaultStyle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["creationType"] = TableInfo.Column("creationType", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["type"] = TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["userId"] = TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["updateTimestampMs"] = TableInfo.Column("updateTimestampMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["isUploadSuccess"] = TableInfo.Column("isUploadSuccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_type"] = TableInfo.Column("title_font_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_uniqueId"] = TableInfo.Column("title_font_uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_postScriptName"] = TableInfo.Column("title_font_postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_price"] = TableInfo.Column("title_font_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_fontSize"] = TableInfo.Column("title_font_fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_lineSpacing"] = TableInfo.Column("title_font_lineSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_letterSpacing"] = TableInfo.Column("title_font_letterSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_paragraphSpacing"] = TableInfo.Column("title_font_paragraphSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_textStyle"] = TableInfo.Column("title_font_textStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["title_font_textCase"] = TableInfo.Column("title_font_textCase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_type"] = TableInfo.Column("subtitle_font_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_uniqueId"] = TableInfo.Column("subtitle_font_uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_postScriptName"] = TableInfo.Column("subtitle_font_postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_price"] = TableInfo.Column("subtitle_font_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_fontSize"] = TableInfo.Column("subtitle_font_fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_lineSpacing"] = TableInfo.Column("subtitle_font_lineSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_letterSpacing"] = TableInfo.Column("subtitle_font_letterSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_paragraphSpacing"] = TableInfo.Column("subtitle_font_paragraphSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_textStyle"] = TableInfo.Column("subtitle_font_textStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["subtitle_font_textCase"] = TableInfo.Column("subtitle_font_textCase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_type"] = TableInfo.Column("content_font_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_uniqueId"] = TableInfo.Column("content_font_uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_postScriptName"] = TableInfo.Column("content_font_postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_price"] = TableInfo.Column("content_font_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_fontSize"] = TableInfo.Column("content_font_fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_lineSpacing"] = TableInfo.Column("content_font_lineSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_letterSpacing"] = TableInfo.Column("content_font_letterSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_paragraphSpacing"] = TableInfo.Column("content_font_paragraphSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_textStyle"] = TableInfo.Column("content_font_textStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoStyle["content_font_textCase"] = TableInfo.Column("content_font_textCase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // The expected foreign-key and index sets are both empty, so the comparison expects the
        // table to have none.
        val _foreignKeysLanreZoStyle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLanreZoStyle: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLanreZoStyle: TableInfo = TableInfo("LanreZoStyle", _columnsLanreZoStyle, _foreignKeysLanreZoStyle, _indicesLanreZoStyle)
        // Reads the table as it actually exists in the opened file, including its columns and
        // their flags.
        val _existingLanreZoStyle: TableInfo = read(connection, "LanreZoStyle")
        // A false result makes Room treat the open or migration as failed. The message prints the
        // expected definition followed by the one found, which shows which column differs.
        if (!_infoLanreZoStyle.equals(_existingLanreZoStyle)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LanreZoStyle(com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle).
              | Expected:
              |"""
              .trimMargin() + _infoLanreZoStyle + """
              |
              | Found:
              |"""
              .trimMargin() + _existingLanreZoStyle)
        }
        val _columnsLanreZoColor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Only uniqueId is in the key. The name column is NOT NULL here, unlike in LanreZoStyle.
        _columnsLanreZoColor["uniqueId"] = TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoColor["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoColor["colorList"] = TableInfo.Column("colorList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoColor["userId"] = TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanreZoColor["updateTimestampMs"] = TableInfo.Column("updateTimestampMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysLanreZoColor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLanreZoColor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLanreZoColor: TableInfo = TableInfo("LanreZoColor", _columnsLanreZoColor, _foreignKeysLanreZoColor, _indicesLanreZoColor)
        // Reads the live LanreZoColor definition, to be compared the same way as LanreZoStyle.
        val _existingLanreZoColor: TableInfo = read(connection, "LanreZoColor")
        if (!_infoLanreZoColor.equals(_existingLanreZoColor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LanreZoColor(com.fendevan.flowmaterial.database.lanrezo.LanreZoColor).
              | Expected:
              |"""
              .trimMargin() + _infoLanreZoColor + """
              |
              | Found:
              |"""
              .trimMargin() + _existingLanreZoColor)
        }
        // Reached only when both tables match their expected definitions.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are empty because no FTS tables or views are declared. Only the
   * two named tables are watched for invalidation.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "LanreZoStyle", "LanreZoColor")
  }

  /**
   * Deletes all rows from both tables and keeps their schema. The false argument says that no
   * foreign keys need handling during the clear, which matches the empty foreign-key sets checked
   * in onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "LanreZoStyle", "LanreZoColor")
  }

  /**
   * Forces the lazy initializer on the first call and then keeps returning the cached DAO.
   */
  override fun lanreZoColorDao(): LanreZoColorDao = _colorDao.value

  /**
   * Same caching as lanreZoColorDao, applied to the style DAO.
   */
  override fun lanreZoStyleDao(): LanreZoStyleDao = _styleDao.value
}
