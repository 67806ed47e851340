/*
 * Builds the SQLite open helper for a store of three tables (Font, FontFavorite, FontRecentlyUsed)
 * at schema version 7, and hands out DAO objects bound to this database that are created lazily.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates the tables
 * and passes lifecycle events to registered callbacks. onOpen records the opened database and
 * starts invalidation tracking over the same three tables. clearAllTables empties them in one
 * transaction, and getAutoMigrations supplies six auto-migration objects. Table names, column
 * types and nullability must agree across the create, validate, tracker and clear steps.
 */
package com.fendevan.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FontDatabase_Impl extends FontDatabase {
  // Cached DAO; volatile so the unlocked null check in getFontDao sees an object that was fully
  // built under the lock.
  private volatile FontDao _fontDao;

  // Cached DAO, published the same way as _fontDao through getFontFavoriteDao.
  private volatile FontFavoriteDao _fontFavoriteDao;

  // Cached DAO, published the same way as _fontDao through getFontRecentlyUsedDao.
  private volatile FontRecentlyUsedDao _fontRecentlyUsedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 7 is the schema version this delegate creates and validates. The first string passed
    // after the delegate must equal the value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types, NOT NULL flags and the primary key here must agree with the expectations
        // in onValidateSchema, or a freshly created database would fail its own validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Font` (`uniqueLocalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueServerId` TEXT, `serverType` TEXT, `postScriptName` TEXT, `family` TEXT, `style` TEXT, `fileMD5` TEXT, `fileName` TEXT, `category` TEXT, `downloadUrl` TEXT, `tags` TEXT, `price` REAL, `paymentType` TEXT, `languageCode` TEXT, `isDefault` INTEGER, `images` TEXT, `sortIndex` INTEGER, `style_images` TEXT, `localType` INTEGER, `libraryOriginLanguage` TEXT, `localCategory` TEXT, `status` INTEGER, `isSorted` INTEGER, `updateTimestampMs` INTEGER, `isUploadSuccess` INTEGER, `userId` INTEGER, `filePath` TEXT, `assetPath` TEXT, `elegantName` TEXT, `downloadStatus` INTEGER, `font_author_name` TEXT, `font_author_description` TEXT, `font_license_description` TEXT)");
        // Both NOT NULL DEFAULT 0 columns give 0 to inserts that omit recentUsedTime or
        // sortedIndex.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FontFavorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postScriptName` TEXT, `recentUsedTime` INTEGER NOT NULL DEFAULT 0, `sortedIndex` INTEGER NOT NULL DEFAULT 0)");
        // Here recentUsedTime is NOT NULL with no default, so every insert must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FontRecentlyUsed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postScriptName` TEXT, `recentUsedTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with the same id, so running creation again still
        // leaves a single hash row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89087718fd9d20dc16a7858c1ce8657e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the three entity tables are dropped; room_master_table stays and its row is
        // overwritten when createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `Font`");
        db.execSQL("DROP TABLE IF EXISTS `FontFavorite`");
        db.execSQL("DROP TABLE IF EXISTS `FontRecentlyUsed`");
        // Callbacks run after the drops, so they see the emptied schema; mCallbacks is null when
        // none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only after createAllTables has built a new database, letting callbacks seed or
        // inspect it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialized and before callbacks run, so both
        // work against the open database.
        mDatabase = db;
        // Prepares the InvalidationTracker so it can report writes to the three observed tables.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before migrating; none are recreated afterwards,
        // because onPostMigrate is empty and no FTS tables are declared.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the database. The first mismatch returns failure with both descriptions, so later
        // tables are not checked. The capacity 33 equals the number of Font columns.
        final HashMap<String, TableInfo.Column> _columnsFont = new HashMap<String, TableInfo.Column>(33);
        // Only uniqueLocalId is non-null, at primary-key position 1; every other Font column is
        // nullable with no default, as in the CREATE statement.
        _columnsFont.put("uniqueLocalId", new TableInfo.Column("uniqueLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("uniqueServerId", new TableInfo.Column("uniqueServerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("serverType", new TableInfo.Column("serverType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("postScriptName", new TableInfo.Column("postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("family", new TableInfo.Column("family", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("style", new TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("style_images", new TableInfo.Column("style_images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("localType", new TableInfo.Column("localType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("libraryOriginLanguage", new TableInfo.Column("libraryOriginLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("localCategory", new TableInfo.Column("localCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("isSorted", new TableInfo.Column("isSorted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("updateTimestampMs", new TableInfo.Column("updateTimestampMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("isUploadSuccess", new TableInfo.Column("isUploadSuccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("assetPath", new TableInfo.Column("assetPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("elegantName", new TableInfo.Column("elegantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("font_author_name", new TableInfo.Column("font_author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("font_author_description", new TableInfo.Column("font_author_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("font_license_description", new TableInfo.Column("font_license_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFont = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFont = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFont = new TableInfo("Font", _columnsFont, _foreignKeysFont, _indicesFont);
        final TableInfo _existingFont = TableInfo.read(db, "Font");
        // Any difference in a column's name, type, nullability or key position makes the existing
        // Font table fail validation.
        if (!_infoFont.equals(_existingFont)) {
          return new RoomOpenHelper.ValidationResult(false, "Font(com.fendevan.videogenerator.font.Font).\n"
                  + " Expected:\n" + _infoFont + "\n"
                  + " Found:\n" + _existingFont);
        }
        final HashMap<String, TableInfo.Column> _columnsFontFavorite = new HashMap<String, TableInfo.Column>(4);
        _columnsFontFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFavorite.put("postScriptName", new TableInfo.Column("postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" corresponds to DEFAULT 0 in the FontFavorite CREATE statement.
        _columnsFontFavorite.put("recentUsedTime", new TableInfo.Column("recentUsedTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFavorite.put("sortedIndex", new TableInfo.Column("sortedIndex", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontFavorite = new TableInfo("FontFavorite", _columnsFontFavorite, _foreignKeysFontFavorite, _indicesFontFavorite);
        final TableInfo _existingFontFavorite = TableInfo.read(db, "FontFavorite");
        // Reached only when Font matched; FontFavorite is checked the same way.
        if (!_infoFontFavorite.equals(_existingFontFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "FontFavorite(com.fendevan.videogenerator.font.FontFavorite).\n"
                  + " Expected:\n" + _infoFontFavorite + "\n"
                  + " Found:\n" + _existingFontFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsFontRecentlyUsed = new HashMap<String, TableInfo.Column>(3);
        _columnsFontRecentlyUsed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontRecentlyUsed.put("postScriptName", new TableInfo.Column("postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Non-null with no default, mirroring the FontRecentlyUsed CREATE statement.
        _columnsFontRecentlyUsed.put("recentUsedTime", new TableInfo.Column("recentUsedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontRecentlyUsed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontRecentlyUsed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontRecentlyUsed = new TableInfo("FontRecentlyUsed", _columnsFontRecentlyUsed, _foreignKeysFontRecentlyUsed, _indicesFontRecentlyUsed);
        final TableInfo _existingFontRecentlyUsed = TableInfo.read(db, "FontRecentlyUsed");
        if (!_infoFontRecentlyUsed.equals(_existingFontRecentlyUsed)) {
          return new RoomOpenHelper.ValidationResult(false, "FontRecentlyUsed(com.fendevan.videogenerator.font.FontRecentlyUsed).\n"
                  + " Expected:\n" + _infoFontRecentlyUsed + "\n"
                  + " Found:\n" + _existingFontRecentlyUsed);
        }
        // Success is returned only after all three tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "89087718fd9d20dc16a7858c1ce8657e", "e46392a3d04dc2c473921fb84c949a12");
    // The helper takes the configured name and uses the RoomOpenHelper callback, so creation,
    // migration and validation happen when a connection is first opened through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper's actual implementation comes from the factory held in the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so only the three named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Font","FontFavorite","FontRecentlyUsed");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM all do
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: either all tables are emptied or, on failure,
      // none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Font`");
      _db.execSQL("DELETE FROM `FontFavorite`");
      _db.execSQL("DELETE FROM `FontRecentlyUsed`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; the cleanup below
      // runs even after a failed delete.
      super.endTransaction();
      // Forces a full WAL checkpoint; the returned cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when the caller already began one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No spec classes are required, so the spec map handed to getAutoMigrations is not read.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Six migrations whose names run from 1_2 to 6_7, ending at the version 7 given to the
    // delegate; a schema change needs a new entry here as well as a higher delegate version.
    return Arrays.asList(new FontDatabase_AutoMigration_1_2_Impl(),
        new FontDatabase_AutoMigration_2_3_Impl(),
        new FontDatabase_AutoMigration_3_4_Impl(),
        new FontDatabase_AutoMigration_4_5_Impl(),
        new FontDatabase_AutoMigration_5_6_Impl(),
        new FontDatabase_AutoMigration_6_7_Impl());
  }

  @Override
  public FontDao getFontDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second null
    // check inside synchronized stops two racing threads from each creating one.
    if (_fontDao != null) {
      return _fontDao;
    } else {
      synchronized(this) {
        if(_fontDao == null) {
          _fontDao = new FontDao_Impl(this);
        }
        return _fontDao;
      }
    }
  }

  @Override
  public FontFavoriteDao getFontFavoriteDao() {
    // Same lazy creation as getFontDao. All three getters lock on this database object.
    if (_fontFavoriteDao != null) {
      return _fontFavoriteDao;
    } else {
      synchronized(this) {
        if(_fontFavoriteDao == null) {
          _fontFavoriteDao = new FontFavoriteDao_Impl(this);
        }
        return _fontFavoriteDao;
      }
    }
  }

  @Override
  public FontRecentlyUsedDao getFontRecentlyUsedDao() {
    // Same lazy creation as getFontDao; the instance is built once and then reused.
    if (_fontRecentlyUsedDao != null) {
      return _fontRecentlyUsedDao;
    } else {
      synchronized(this) {
        if(_fontRecentlyUsedDao == null) {
          _fontRecentlyUsedDao = new FontRecentlyUsedDao_Impl(this);
        }
        return _fontRecentlyUsedDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports as required,
    // with one entry for each of the three DAOs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FontDao.class, FontDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FontFavoriteDao.class, FontFavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FontRecentlyUsedDao.class, FontRecentlyUsedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
