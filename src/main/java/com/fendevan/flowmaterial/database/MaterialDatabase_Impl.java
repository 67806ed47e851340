/*
 * Room database for four tables: MaterialCategoryChildren, Material, MaterialRecentUse and
 * MaterialFavorite. createOpenHelper plugs a RoomOpenHelper delegate for schema version 21 into
 * the configured SQLite helper factory. When the file opens, that helper creates the tables for a
 * new file or migrates an older one, then checks that each table's actual columns match the
 * expected list. The invalidation tracker watches the same four tables. Each DAO accessor builds
 * its implementation once per database object and caches it in a volatile field.
 */
package com.fendevan.flowmaterial.database;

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

import app.material.database.MaterialCategoryChildrenDao;
import dao.MaterialCategoryChildrenDao_Impl;
import app.material.database.MaterialDao;
import dao.MaterialDao_Impl;
import app.material.database.MaterialFavoriteDao;
import dao.MaterialFavoriteDao_Impl;
import app.material.database.MaterialRecentUseDao;
import dao.MaterialRecentUseDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MaterialDatabase_Impl extends MaterialDatabase {
  // Volatile, so the unlocked null check in categoryChildrenDao() never sees a half-published
  // instance written by another thread.
  private volatile MaterialCategoryChildrenDao categoryChildrenDao;

  // Filled lazily by materialDao(), under the same volatile rule.
  private volatile MaterialDao materialDao;

  // Filled lazily by recentUseDao().
  private volatile MaterialRecentUseDao recentUseDao;

  // Filled lazily by favoriteDao().
  private volatile MaterialFavoriteDao favoriteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer given to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose creation, migration or neither. The hash strings after
    // the delegate are checked against the row in room_master_table, so a schema change without a
    // version change is detected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Names, types, nullability and defaults here must match onValidateSchema exactly or the
        // open fails. The defaults '' and 0 let rows inserted without those columns still satisfy
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialCategoryChildren` (`uniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `version` INTEGER NOT NULL, `count` INTEGER NOT NULL, `layout` TEXT, `clientLocalIdentifier` TEXT, `displayName` TEXT NOT NULL DEFAULT '', `createdAtMs` INTEGER NOT NULL DEFAULT 0, `folderMaskId` TEXT NOT NULL DEFAULT '', `folderColorId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uniqueId`))");
        // uniqueId is the primary key, so two materials cannot share an id. The three thumbnail
        // column groups are all nullable, so a row may lack any of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Material` (`categoryId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `suffix` TEXT, `uniqueId` TEXT NOT NULL, `tags` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `author` TEXT, `paymentType` TEXT NOT NULL, `price` REAL NOT NULL, `type` TEXT, `resizeOptions` TEXT, `fileMd5` TEXT, `sortIndex` INTEGER NOT NULL DEFAULT 0, `meta` TEXT, `textStyleType` INTEGER DEFAULT 0, `topCategory` TEXT, `recentUsedTime` INTEGER NOT NULL, `localStatus` INTEGER NOT NULL DEFAULT 2, `resourceLibraryType` INTEGER NOT NULL DEFAULT 2003, `updateTimeMs` INTEGER NOT NULL DEFAULT 0, `filePath` TEXT, `framesDirPath` TEXT, `framesDurations` TEXT, `originLocalFilePath` TEXT, `flexboxHeight` INTEGER NOT NULL, `flexboxWidth` INTEGER NOT NULL, `thumbnail_address` TEXT, `thumbnail_height` INTEGER, `thumbnail_width` INTEGER, `screen_thumbnail_address` TEXT, `screen_thumbnail_height` INTEGER, `screen_thumbnail_width` INTEGER, `thumbnail_large_thumbnail_address` TEXT, `thumbnail_large_thumbnail_height` INTEGER, `thumbnail_large_thumbnail_width` INTEGER, PRIMARY KEY(`uniqueId`))");
        // materialId is the primary key, so each material has at most one recent-use row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialRecentUse` (`materialId` TEXT NOT NULL, `topCategory` TEXT NOT NULL, `recentUseTimeMs` INTEGER NOT NULL, PRIMARY KEY(`materialId`))");
        // materialId is the primary key here too, so each material has at most one favorite row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialFavorite` (`materialId` TEXT NOT NULL, `topCategory` TEXT NOT NULL, `favoriteTimeMs` INTEGER NOT NULL, PRIMARY KEY(`materialId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash that later opens compare. OR REPLACE keeps this a single
        // row however often it runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e9c32013928ac48659cb7ca16005874')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MaterialCategoryChildren`");
        _db.execSQL("DROP TABLE IF EXISTS `Material`");
        _db.execSQL("DROP TABLE IF EXISTS `MaterialRecentUse`");
        _db.execSQL("DROP TABLE IF EXISTS `MaterialFavorite`");
        // The null check covers a database built with no callback list. The size is read once
        // before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle before the tracker setup and the callbacks, so both work against an
        // open database.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection, so later writes to the four tables
        // can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMaterialCategoryChildren = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are name, SQL type, NOT NULL flag, primary key position (1 for the
        // key, 0 otherwise) and the default as SQL text. For example, displayName is expected to
        // be NOT NULL with default ''.
        _columnsMaterialCategoryChildren.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("clientLocalIdentifier", new TableInfo.Column("clientLocalIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("createdAtMs", new TableInfo.Column("createdAtMs", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("folderMaskId", new TableInfo.Column("folderMaskId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialCategoryChildren.put("folderColorId", new TableInfo.Column("folderColorId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. A file that has extra ones reads back
        // differently and fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialCategoryChildren = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialCategoryChildren = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialCategoryChildren = new TableInfo("MaterialCategoryChildren", _columnsMaterialCategoryChildren, _foreignKeysMaterialCategoryChildren, _indicesMaterialCategoryChildren);
        final TableInfo _existingMaterialCategoryChildren = TableInfo.read(_db, "MaterialCategoryChildren");
        // equals compares columns, foreign keys and indices. Any difference stops the open with
        // this message.
        if (!_infoMaterialCategoryChildren.equals(_existingMaterialCategoryChildren)) {
          return new RoomOpenHelper.ValidationResult(false, "MaterialCategoryChildren(com.fendevan.data.bean.material.MaterialCategoryChildren).\n"
                  + " Expected:\n" + _infoMaterialCategoryChildren + "\n"
                  + " Found:\n" + _existingMaterialCategoryChildren);
        }
        // The capacity of 38 equals the number of Material columns put below.
        final HashMap<String, TableInfo.Column> _columnsMaterial = new HashMap<String, TableInfo.Column>(38);
        _columnsMaterial.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("createdAtMs", new TableInfo.Column("createdAtMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("paymentType", new TableInfo.Column("paymentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("resizeOptions", new TableInfo.Column("resizeOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("fileMd5", new TableInfo.Column("fileMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // textStyleType is the only Material column that is nullable yet has a default, matching
        // its DDL.
        _columnsMaterial.put("textStyleType", new TableInfo.Column("textStyleType", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("topCategory", new TableInfo.Column("topCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("recentUsedTime", new TableInfo.Column("recentUsedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("localStatus", new TableInfo.Column("localStatus", "INTEGER", true, 0, "2", TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as text. Changing the DDL default without changing this string
        // fails validation.
        _columnsMaterial.put("resourceLibraryType", new TableInfo.Column("resourceLibraryType", "INTEGER", true, 0, "2003", TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("updateTimeMs", new TableInfo.Column("updateTimeMs", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("framesDirPath", new TableInfo.Column("framesDirPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("framesDurations", new TableInfo.Column("framesDurations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("originLocalFilePath", new TableInfo.Column("originLocalFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("flexboxHeight", new TableInfo.Column("flexboxHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("flexboxWidth", new TableInfo.Column("flexboxWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("thumbnail_address", new TableInfo.Column("thumbnail_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("thumbnail_height", new TableInfo.Column("thumbnail_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("thumbnail_width", new TableInfo.Column("thumbnail_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("screen_thumbnail_address", new TableInfo.Column("screen_thumbnail_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("screen_thumbnail_height", new TableInfo.Column("screen_thumbnail_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("screen_thumbnail_width", new TableInfo.Column("screen_thumbnail_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("thumbnail_large_thumbnail_address", new TableInfo.Column("thumbnail_large_thumbnail_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("thumbnail_large_thumbnail_height", new TableInfo.Column("thumbnail_large_thumbnail_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("thumbnail_large_thumbnail_width", new TableInfo.Column("thumbnail_large_thumbnail_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterial = new TableInfo("Material", _columnsMaterial, _foreignKeysMaterial, _indicesMaterial);
        final TableInfo _existingMaterial = TableInfo.read(_db, "Material");
        // A missing or extra column, or a nullability change in any of the 38 columns, lands here.
        if (!_infoMaterial.equals(_existingMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "Material(com.fendevan.flowmaterial.api.model.Material).\n"
                  + " Expected:\n" + _infoMaterial + "\n"
                  + " Found:\n" + _existingMaterial);
        }
        // MaterialRecentUse must have exactly these three columns, with materialId as the key.
        final HashMap<String, TableInfo.Column> _columnsMaterialRecentUse = new HashMap<String, TableInfo.Column>(3);
        _columnsMaterialRecentUse.put("materialId", new TableInfo.Column("materialId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialRecentUse.put("topCategory", new TableInfo.Column("topCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialRecentUse.put("recentUseTimeMs", new TableInfo.Column("recentUseTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialRecentUse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialRecentUse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialRecentUse = new TableInfo("MaterialRecentUse", _columnsMaterialRecentUse, _foreignKeysMaterialRecentUse, _indicesMaterialRecentUse);
        final TableInfo _existingMaterialRecentUse = TableInfo.read(_db, "MaterialRecentUse");
        if (!_infoMaterialRecentUse.equals(_existingMaterialRecentUse)) {
          return new RoomOpenHelper.ValidationResult(false, "MaterialRecentUse(com.fendevan.flowmaterial.api.model.MaterialRecentUse).\n"
                  + " Expected:\n" + _infoMaterialRecentUse + "\n"
                  + " Found:\n" + _existingMaterialRecentUse);
        }
        // MaterialFavorite has the same shape as MaterialRecentUse, with favoriteTimeMs in place
        // of recentUseTimeMs.
        final HashMap<String, TableInfo.Column> _columnsMaterialFavorite = new HashMap<String, TableInfo.Column>(3);
        _columnsMaterialFavorite.put("materialId", new TableInfo.Column("materialId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialFavorite.put("topCategory", new TableInfo.Column("topCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialFavorite.put("favoriteTimeMs", new TableInfo.Column("favoriteTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialFavorite = new TableInfo("MaterialFavorite", _columnsMaterialFavorite, _foreignKeysMaterialFavorite, _indicesMaterialFavorite);
        final TableInfo _existingMaterialFavorite = TableInfo.read(_db, "MaterialFavorite");
        if (!_infoMaterialFavorite.equals(_existingMaterialFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "MaterialFavorite(com.fendevan.flowmaterial.api.model.MaterialFavorite).\n"
                  + " Expected:\n" + _infoMaterialFavorite + "\n"
                  + " Found:\n" + _existingMaterialFavorite);
        }
        // Reached only when all four tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e9c32013928ac48659cb7ca16005874", "8ae43bcaee0e66bed1bd36781c8fe3c9");
    // Combines the context and file name from the Room configuration with the callback above. A
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides how the file is actually opened and which SQLite
    // implementation backs it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MaterialCategoryChildren","Material","MaterialRecentUse","MaterialFavorite");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // so either all four tables are cleared or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MaterialCategoryChildren`");
      _db.execSQL("DELETE FROM `Material`");
      _db.execSQL("DELETE FROM `MaterialRecentUse`");
      _db.execSQL("DELETE FROM `MaterialFavorite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally, so it also runs after a failed delete. The cursor is closed at once
      // because only the checkpoint's side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It is skipped when an outer transaction is
      // still open, for example when this method was called from inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MaterialCategoryChildrenDao.class, MaterialCategoryChildrenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaterialDao.class, MaterialDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaterialRecentUseDao.class, MaterialRecentUseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaterialFavoriteDao.class, MaterialFavoriteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[]{new Migration15To16(), new Migration16To17(),
        new Migration17To18(), new Migration18To19(), new Migration19To20(), new Migration20To21()});
  }

  @Override
  public MaterialCategoryChildrenDao categoryChildrenDao() {
    if (categoryChildrenDao != null) {
      return categoryChildrenDao;
    } else {
      synchronized(this) {
        if(categoryChildrenDao == null) {
          categoryChildrenDao = new MaterialCategoryChildrenDao_Impl(this);
        }
        return categoryChildrenDao;
      }
    }
  }

  @Override
  public MaterialDao materialDao() {
    if (materialDao != null) {
      return materialDao;
    } else {
      synchronized(this) {
        if(materialDao == null) {
          materialDao = new MaterialDao_Impl(this);
        }
        return materialDao;
      }
    }
  }

  @Override
  public MaterialRecentUseDao recentUseDao() {
    if (recentUseDao != null) {
      return recentUseDao;
    } else {
      synchronized(this) {
        if(recentUseDao == null) {
          recentUseDao = new MaterialRecentUseDao_Impl(this);
        }
        return recentUseDao;
      }
    }
  }

  @Override
  public MaterialFavoriteDao favoriteDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new MaterialFavoriteDao_Impl(this);
        }
        return favoriteDao;
      }
    }
  }
}
