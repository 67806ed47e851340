/*
 * Implements AIHistoryDatabase for Room. It creates the six history tables in a new database file
 * and drops them when a destructive reset is needed. When Room validates the schema, it compares
 * each table's actual layout with the expected columns and stops at the first difference. Each DAO
 * implementation is built on first access through a lazy field bound to this database, then
 * reused. The same six table names are listed in createAllTables, dropAllTables, onValidateSchema,
 * the invalidation tracker, clearAllTables and the converter map, so adding a table means changing
 * all of them together.
 */
package com.fendevan.ai.component.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AIHistoryDatabase_Impl : AIHistoryDatabase() {
  /**
   * Each DAO implementation is created on its first request, not when the database object is
   * built, and the Lazy returns that same instance afterwards. Every one is constructed with this
   * database as its only argument.
   */
  private val textToImageDao: Lazy<TextToImageHistoryDao> = lazy {
    TextToImageHistoryDaoImpl(this)
  }


  private val imageToImageDao: Lazy<ImageToImageHistoryDao> = lazy {
    ImageToImageHistoryDaoImpl(this)
  }


  private val enhancePhotoDao: Lazy<EnhancePhotoHistoryDao> = lazy {
    EnhancePhotoHistoryDao_Impl(this)
  }


  private val idPhotoDao: Lazy<IDPhotoHistoryDao> = lazy {
    IdPhotoHistoryDaoImpl(this)
  }


  private val productPhotoDao: Lazy<ProductPhotoHistoryDao> = lazy {
    ProductPhotoHistoryDaoImpl(this)
  }


  private val upscalePhotoDao: Lazy<UpscalePhotoHistoryDao> = lazy {
    UpscalePhotoHistoryDaoImpl(this)
  }


  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "a3dd17aca333bc620983f7544f991688", "75d0f2447997c0cdb47e73b624573f49") {
      // Runs for a new database file, or after dropAllTables during a destructive reset. IF NOT
      // EXISTS keeps a repeated call from failing on tables that already exist. Every column is
      // NOT NULL, and each id is an AUTOINCREMENT primary key, so SQLite does not reuse ids from
      // deleted rows.
      public override fun createAllTables(connection: SQLiteConnection) {
        // TextToImageHistory has no imageSavePath or imageSize. It holds only timeUs and imageList
        // plus the cost and vendor columns that all six tables share.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TextToImageHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeUs` INTEGER NOT NULL, `imageList` TEXT NOT NULL, `costCredits` REAL NOT NULL, `redeemSource` TEXT NOT NULL, `vendorId` TEXT NOT NULL, `vendorModelId` TEXT NOT NULL, `generateConfigJsonString` TEXT NOT NULL)")
        // ImageToImageHistory is the only table with imageMaskSavePath, alongside imageSavePath
        // and imageSize.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ImageToImageHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeUs` INTEGER NOT NULL, `imageSavePath` TEXT NOT NULL, `imageMaskSavePath` TEXT NOT NULL, `imageSize` TEXT NOT NULL, `imageList` TEXT NOT NULL, `costCredits` REAL NOT NULL, `redeemSource` TEXT NOT NULL, `vendorId` TEXT NOT NULL, `vendorModelId` TEXT NOT NULL, `generateConfigJsonString` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EnhancePhotoHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dallaTorId` TEXT NOT NULL, `timeUs` INTEGER NOT NULL, `imageSavePath` TEXT NOT NULL, `imageSize` TEXT NOT NULL, `imageList` TEXT NOT NULL, `costCredits` REAL NOT NULL, `redeemSource` TEXT NOT NULL, `vendorId` TEXT NOT NULL, `vendorModelId` TEXT NOT NULL, `generateConfigJsonString` TEXT NOT NULL)")
        // IDPhotoHistory is the only table with sizeDescription; otherwise it matches
        // EnhancePhotoHistory column for column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `IDPhotoHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dallaTorId` TEXT NOT NULL, `timeUs` INTEGER NOT NULL, `imageSavePath` TEXT NOT NULL, `imageSize` TEXT NOT NULL, `imageList` TEXT NOT NULL, `sizeDescription` TEXT NOT NULL, `costCredits` REAL NOT NULL, `redeemSource` TEXT NOT NULL, `vendorId` TEXT NOT NULL, `vendorModelId` TEXT NOT NULL, `generateConfigJsonString` TEXT NOT NULL)")
        // ProductPhotoHistory adds bgCategoryId and presetBg after imageList and has no
        // dallaTorId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProductPhotoHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeUs` INTEGER NOT NULL, `imageSavePath` TEXT NOT NULL, `imageSize` TEXT NOT NULL, `imageList` TEXT NOT NULL, `bgCategoryId` TEXT NOT NULL, `presetBg` TEXT NOT NULL, `costCredits` REAL NOT NULL, `redeemSource` TEXT NOT NULL, `vendorId` TEXT NOT NULL, `vendorModelId` TEXT NOT NULL, `generateConfigJsonString` TEXT NOT NULL)")
        // UpscalePhotoHistory has the same columns as EnhancePhotoHistory minus dallaTorId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UpscalePhotoHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeUs` INTEGER NOT NULL, `imageSavePath` TEXT NOT NULL, `imageSize` TEXT NOT NULL, `imageList` TEXT NOT NULL, `costCredits` REAL NOT NULL, `redeemSource` TEXT NOT NULL, `vendorId` TEXT NOT NULL, `vendorModelId` TEXT NOT NULL, `generateConfigJsonString` TEXT NOT NULL)")
        // room_master_table keeps one row under the fixed id 42. INSERT OR REPLACE overwrites that
        // row instead of adding another, so the stored hash matches the schema just created.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3dd17aca333bc620983f7544f991688')")
      }

      // Drops the six entity tables but leaves room_master_table in place. IF EXISTS lets this run
      // on a partly created file without error. Combined with fallbackToDestructiveMigration, this
      // is the path that discards stored history.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `TextToImageHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `ImageToImageHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `EnhancePhotoHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `IDPhotoHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `ProductPhotoHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `UpscalePhotoHistory`")
      }

      // Nothing runs after table creation beyond what createAllTables already did.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts the invalidation tracker on the opened connection, so writes to the tables named in
      // createInvalidationTracker can notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any full-text-search sync triggers before migration. None of the six tables is
      // declared as FTS, as the empty shadow-table map shows, so this only acts if such triggers
      // are present in the file.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, builds the expected TableInfo, reads the live one and compares the two
      // with equals. Tables are checked in the same order as in createAllTables, and the method
      // returns at the first mismatch, so a failure message names only one table even if several
      // differ.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsTextToImageHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, notNull, primary-key position and default value.
        // Here id takes position 1 as the only key column, while every other column uses 0,
        // meaning it is not part of the primary key.
        _columnsTextToImageHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTextToImageHistory.put("timeUs", TableInfo.Column("timeUs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTextToImageHistory.put("imageList", TableInfo.Column("imageList", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTextToImageHistory.put("costCredits", TableInfo.Column("costCredits", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTextToImageHistory.put("redeemSource", TableInfo.Column("redeemSource", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTextToImageHistory.put("vendorId", TableInfo.Column("vendorId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTextToImageHistory.put("vendorModelId", TableInfo.Column("vendorModelId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTextToImageHistory.put("generateConfigJsonString",
            TableInfo.Column("generateConfigJsonString", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The empty foreign-key set is part of the expectation, so an existing table that carries
        // any foreign key does not equal this TableInfo and fails validation.
        val _foreignKeysTextToImageHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTextToImageHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTextToImageHistory: TableInfo = TableInfo("TextToImageHistory",
            _columnsTextToImageHistory, _foreignKeysTextToImageHistory, _indicesTextToImageHistory)
        // read inspects the table actually present on the connection. If the table is absent, the
        // result has no columns, and the comparison below fails.
        val _existingTextToImageHistory: TableInfo =
            read(connection, "TextToImageHistory")
        // Example: if a device's TextToImageHistory had costCredits typed INTEGER rather than
        // REAL, that column entry differs, equals returns false, and the result carries the table
        // and class name followed by the Expected and Found dumps.
        if (!_infoTextToImageHistory.equals(_existingTextToImageHistory)) {
          // trimMargin strips the indentation and leading | markers, so the expected and found
          // TableInfo text each start on their own line in the message.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |TextToImageHistory(com.fendevan.ai.component.dao.data.TextToImageHistory).
              | Expected:
              |""".trimMargin() + _infoTextToImageHistory + """

              | Found:
              |""".trimMargin() + _existingTextToImageHistory)
        }
        // ImageToImageHistory is checked next against eleven expected columns, including
        // imageMaskSavePath.
        val _columnsImageToImageHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsImageToImageHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("timeUs", TableInfo.Column("timeUs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("imageSavePath", TableInfo.Column("imageSavePath", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("imageMaskSavePath",
            TableInfo.Column("imageMaskSavePath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("imageSize", TableInfo.Column("imageSize", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("imageList", TableInfo.Column("imageList", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("costCredits", TableInfo.Column("costCredits", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("redeemSource", TableInfo.Column("redeemSource", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("vendorId", TableInfo.Column("vendorId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("vendorModelId", TableInfo.Column("vendorModelId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageToImageHistory.put("generateConfigJsonString",
            TableInfo.Column("generateConfigJsonString", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImageToImageHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesImageToImageHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoImageToImageHistory: TableInfo = TableInfo("ImageToImageHistory",
            _columnsImageToImageHistory, _foreignKeysImageToImageHistory,
            _indicesImageToImageHistory)
        val _existingImageToImageHistory: TableInfo =
            read(connection, "ImageToImageHistory")
        if (!_infoImageToImageHistory.equals(_existingImageToImageHistory)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ImageToImageHistory(com.fendevan.ai.component.dao.data.ImageToImageHistory).
              | Expected:
              |""".trimMargin() + _infoImageToImageHistory + """

              | Found:
              |""".trimMargin() + _existingImageToImageHistory)
        }
        // Column order in this map does not matter, because map equality compares only names and
        // column properties. dallaTorId matches no matter where the CREATE statement places it.
        val _columnsEnhancePhotoHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEnhancePhotoHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // EnhancePhotoHistory and IDPhotoHistory carry dallaTorId. The other tables do not.
        _columnsEnhancePhotoHistory.put("dallaTorId", TableInfo.Column("dallaTorId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("timeUs", TableInfo.Column("timeUs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("imageSavePath", TableInfo.Column("imageSavePath", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("imageSize", TableInfo.Column("imageSize", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("imageList", TableInfo.Column("imageList", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("costCredits", TableInfo.Column("costCredits", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("redeemSource", TableInfo.Column("redeemSource", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("vendorId", TableInfo.Column("vendorId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("vendorModelId", TableInfo.Column("vendorModelId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnhancePhotoHistory.put("generateConfigJsonString",
            TableInfo.Column("generateConfigJsonString", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEnhancePhotoHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEnhancePhotoHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEnhancePhotoHistory: TableInfo = TableInfo("EnhancePhotoHistory",
            _columnsEnhancePhotoHistory, _foreignKeysEnhancePhotoHistory,
            _indicesEnhancePhotoHistory)
        val _existingEnhancePhotoHistory: TableInfo =
            read(connection, "EnhancePhotoHistory")
        if (!_infoEnhancePhotoHistory.equals(_existingEnhancePhotoHistory)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |EnhancePhotoHistory(com.fendevan.ai.component.dao.data.EnhancePhotoHistory).
              | Expected:
              |""".trimMargin() + _infoEnhancePhotoHistory + """

              | Found:
              |""".trimMargin() + _existingEnhancePhotoHistory)
        }
        // IDPhotoHistory expects twelve columns: the EnhancePhotoHistory set plus sizeDescription.
        val _columnsIDPhotoHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIDPhotoHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("dallaTorId", TableInfo.Column("dallaTorId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("timeUs", TableInfo.Column("timeUs", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("imageSavePath", TableInfo.Column("imageSavePath", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("imageSize", TableInfo.Column("imageSize", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("imageList", TableInfo.Column("imageList", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("sizeDescription", TableInfo.Column("sizeDescription", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("costCredits", TableInfo.Column("costCredits", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("redeemSource", TableInfo.Column("redeemSource", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("vendorId", TableInfo.Column("vendorId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("vendorModelId", TableInfo.Column("vendorModelId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIDPhotoHistory.put("generateConfigJsonString",
            TableInfo.Column("generateConfigJsonString", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIDPhotoHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIDPhotoHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIDPhotoHistory: TableInfo = TableInfo("IDPhotoHistory", _columnsIDPhotoHistory,
            _foreignKeysIDPhotoHistory, _indicesIDPhotoHistory)
        val _existingIDPhotoHistory: TableInfo = read(connection, "IDPhotoHistory")
        if (!_infoIDPhotoHistory.equals(_existingIDPhotoHistory)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |IDPhotoHistory(com.fendevan.ai.component.dao.data.IDPhotoHistory).
              | Expected:
              |""".trimMargin() + _infoIDPhotoHistory + """

              | Found:
              |""".trimMargin() + _existingIDPhotoHistory)
        }
        // ProductPhotoHistory expects twelve columns, with bgCategoryId and presetBg as its own
        // additions.
        val _columnsProductPhotoHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProductPhotoHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("timeUs", TableInfo.Column("timeUs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("imageSavePath", TableInfo.Column("imageSavePath", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("imageSize", TableInfo.Column("imageSize", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("imageList", TableInfo.Column("imageList", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("bgCategoryId", TableInfo.Column("bgCategoryId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("presetBg", TableInfo.Column("presetBg", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("costCredits", TableInfo.Column("costCredits", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("redeemSource", TableInfo.Column("redeemSource", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("vendorId", TableInfo.Column("vendorId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("vendorModelId", TableInfo.Column("vendorModelId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPhotoHistory.put("generateConfigJsonString",
            TableInfo.Column("generateConfigJsonString", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductPhotoHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductPhotoHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProductPhotoHistory: TableInfo = TableInfo("ProductPhotoHistory",
            _columnsProductPhotoHistory, _foreignKeysProductPhotoHistory,
            _indicesProductPhotoHistory)
        val _existingProductPhotoHistory: TableInfo =
            read(connection, "ProductPhotoHistory")
        if (!_infoProductPhotoHistory.equals(_existingProductPhotoHistory)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ProductPhotoHistory(com.fendevan.ai.component.dao.data.ProductPhotoHistory).
              | Expected:
              |""".trimMargin() + _infoProductPhotoHistory + """

              | Found:
              |""".trimMargin() + _existingProductPhotoHistory)
        }
        // UpscalePhotoHistory is the last table checked, and its ten expected columns mirror its
        // CREATE statement.
        val _columnsUpscalePhotoHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUpscalePhotoHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("timeUs", TableInfo.Column("timeUs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("imageSavePath", TableInfo.Column("imageSavePath", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("imageSize", TableInfo.Column("imageSize", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("imageList", TableInfo.Column("imageList", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("costCredits", TableInfo.Column("costCredits", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("redeemSource", TableInfo.Column("redeemSource", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("vendorId", TableInfo.Column("vendorId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("vendorModelId", TableInfo.Column("vendorModelId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpscalePhotoHistory.put("generateConfigJsonString",
            TableInfo.Column("generateConfigJsonString", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUpscalePhotoHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUpscalePhotoHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUpscalePhotoHistory: TableInfo = TableInfo("UpscalePhotoHistory",
            _columnsUpscalePhotoHistory, _foreignKeysUpscalePhotoHistory,
            _indicesUpscalePhotoHistory)
        val _existingUpscalePhotoHistory: TableInfo =
            read(connection, "UpscalePhotoHistory")
        if (!_infoUpscalePhotoHistory.equals(_existingUpscalePhotoHistory)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |UpscalePhotoHistory(com.fendevan.ai.component.dao.data.UpscalePhotoHistory).
              | Expected:
              |""".trimMargin() + _infoUpscalePhotoHistory + """

              | Found:
              |""".trimMargin() + _existingUpscalePhotoHistory)
        }
        // Reached only when all six tables matched; a valid result carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are empty because no table is FTS and no views are declared.
   * The six names passed are the tables whose changes observers can watch.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "TextToImageHistory",
        "ImageToImageHistory", "EnhancePhotoHistory", "IDPhotoHistory", "ProductPhotoHistory",
        "UpscalePhotoHistory")
  }

  /**
   * Deletes the rows of all six tables but keeps the tables themselves. The false flag reports no
   * foreign keys, which agrees with the empty foreign-key sets expected during validation.
   */
  public override fun clearAllTables() {
    super.performClear(false, "TextToImageHistory", "ImageToImageHistory", "EnhancePhotoHistory",
        "IDPhotoHistory", "ProductPhotoHistory", "UpscalePhotoHistory")
  }

  /**
   * Maps each of the six DAO interfaces to the converter classes its implementation reports
   * through a companion function, so Room can check that each DAO's required converters are
   * supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TextToImageHistoryDao::class, TextToImageHistoryDaoImpl.getRequiredTypeConverters())
    _typeConvertersMap.put(ImageToImageHistoryDao::class,
        ImageToImageHistoryDaoImpl.getDependencies())
    _typeConvertersMap.put(EnhancePhotoHistoryDao::class, EnhancePhotoHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(IDPhotoHistoryDao::class, IdPhotoHistoryDaoImpl.getDependencies())
    _typeConvertersMap.put(ProductPhotoHistoryDao::class, ProductPhotoHistoryDaoImpl.getRequiredTypeConverters())
    _typeConvertersMap.put(UpscalePhotoHistoryDao::class, UpscalePhotoHistoryDaoImpl.getRequiredTypeConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, so an empty set is returned.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations exist. Because the builder registers none either, a version change
   * goes through the destructive fallback.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns its Lazy's value, so the first call builds the DAO and later calls get the
   * same object. With lazy's default synchronized mode, simultaneous first calls still produce one
   * instance.
   */
  public override fun getTextToImageDao(): TextToImageHistoryDao = textToImageDao.value

  public override fun getImageToImageDao(): ImageToImageHistoryDao = imageToImageDao.value

  public override fun getEnhancePhotoDao(): EnhancePhotoHistoryDao = enhancePhotoDao.value

  public override fun getIdPhotoDao(): IDPhotoHistoryDao = idPhotoDao.value

  public override fun getProductPhotoDao(): ProductPhotoHistoryDao = productPhotoDao.value
}
