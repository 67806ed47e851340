/*
 * Keeps text styles in a Room-backed SQLite file with two tables, SubtitleTypeCategory and
 * SubtitleType, at schema version 5. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates those tables and passes lifecycle events on to registered
 * callbacks. Room calls these hooks when the file is created, opened or upgraded. The invalidation
 * tracker watches both tables so observers learn of writes, and clearAllTables empties both tables
 * in one transaction. The two DAO accessors each build their DAO lazily and then hand the same
 * instance to every caller, using volatile fields guarded by the database monitor.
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

public final class TextStyleDatabase_Impl extends TextStyleDatabase {
  /**
   * Cached DAO for SubtitleType rows. It is volatile so that a thread reading it without the lock
   * sees a fully built instance once another thread has assigned it inside synchronized(this).
   */
  private volatile SubtitleTypeDao _subtitleTypeDao;

  /**
   * Same lazily built cache, published under the lock, for the category DAO.
   */
  private volatile SubtitleTypeCategoryDao _subtitleTypeCategoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5 is the schema version Room records in the file. When it opens a file at a lower
    // version, Room looks for a migration path up to 5, including the auto migrations returned
    // below. It then runs onPreMigrate, the migrations, onValidateSchema and onPostMigrate in that
    // order.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // These column definitions must match the TableInfo built in onValidateSchema in type, NOT
        // NULL, default and primary key, or validation after a migration fails. IF NOT EXISTS lets
        // the statement run on a file that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubtitleTypeCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resourceType` INTEGER NOT NULL, `identityName` TEXT NOT NULL, `version` INTEGER NOT NULL, `count` INTEGER NOT NULL, `showName` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubtitleType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `topIdentityName` TEXT NOT NULL, `recentUsedTime` INTEGER NOT NULL, `resourceType` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `md5` TEXT NOT NULL, `path` TEXT, `preview` TEXT, `price` REAL, `parentFolder` TEXT, `previewWidth` INTEGER NOT NULL DEFAULT 1, `previewHeight` INTEGER NOT NULL DEFAULT 1, `downloadStatus` INTEGER, `serverUniqueId` TEXT, `meta` TEXT, `status` INTEGER, `textTag` TEXT DEFAULT '')");
        // room_master_table holds a single row with id 42 that stores the identity hash. When
        // opening, Room compares it with the hash passed to RoomOpenHelper and rejects a file
        // whose stored hash differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be969f6c21f33ea1e8b38862c3c1a018')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used when Room falls back to a destructive migration: both tables are dropped and
        // callbacks receive onDestructiveMigration, after which Room rebuilds the tables through
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `SubtitleTypeCategory`");
        db.execSQL("DROP TABLE IF EXISTS `SubtitleType`");
        // mCallbacks may be null, hence the guard; the index loop visits callbacks in the order
        // they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // On a new file this runs after createAllTables, so user callbacks already see both
        // tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Hands the open connection to the base class and sets up invalidation tracking on it
        // before the user onOpen callbacks run, so those callbacks see a fully wired database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops any FTS sync triggers in the file before migrations change the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of SubtitleTypeCategory and compares it with what
        // TableInfo.read finds in the file. Each Column takes a name, an affinity, a NOT NULL
        // flag, a primary-key position (1 for id, 0 otherwise) and a default value. Returning
        // false makes Room fail the migration with the Expected/Found text.
        final HashMap<String, TableInfo.Column> _columnsSubtitleTypeCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsSubtitleTypeCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleTypeCategory.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleTypeCategory.put("identityName", new TableInfo.Column("identityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleTypeCategory.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleTypeCategory.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleTypeCategory.put("showName", new TableInfo.Column("showName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubtitleTypeCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubtitleTypeCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubtitleTypeCategory = new TableInfo("SubtitleTypeCategory", _columnsSubtitleTypeCategory, _foreignKeysSubtitleTypeCategory, _indicesSubtitleTypeCategory);
        final TableInfo _existingSubtitleTypeCategory = TableInfo.read(db, "SubtitleTypeCategory");
        // TableInfo.equals compares columns, foreign keys and indices. A file whose showName
        // column allowed NULL would therefore not match, and validation would stop at this first
        // table.
        if (! _infoSubtitleTypeCategory.equals(_existingSubtitleTypeCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "SubtitleTypeCategory(com.fendevan.data.bean.subtitle.SubtitleTypeCategory).\n"
                  + " Expected:\n" + _infoSubtitleTypeCategory + "\n"
                  + " Found:\n" + _existingSubtitleTypeCategory);
        }
        // SubtitleType expects 18 columns. name and textTag default to '' and previewWidth and
        // previewHeight default to 1, matching the DEFAULT clauses in createAllTables so that a
        // table created there passes validation.
        final HashMap<String, TableInfo.Column> _columnsSubtitleType = new HashMap<String, TableInfo.Column>(18);
        _columnsSubtitleType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("topIdentityName", new TableInfo.Column("topIdentityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("recentUsedTime", new TableInfo.Column("recentUsedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("parentFolder", new TableInfo.Column("parentFolder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("previewWidth", new TableInfo.Column("previewWidth", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("previewHeight", new TableInfo.Column("previewHeight", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("serverUniqueId", new TableInfo.Column("serverUniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtitleType.put("textTag", new TableInfo.Column("textTag", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubtitleType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubtitleType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubtitleType = new TableInfo("SubtitleType", _columnsSubtitleType, _foreignKeysSubtitleType, _indicesSubtitleType);
        final TableInfo _existingSubtitleType = TableInfo.read(db, "SubtitleType");
        if (! _infoSubtitleType.equals(_existingSubtitleType)) {
          return new RoomOpenHelper.ValidationResult(false, "SubtitleType(com.fendevan.data.bean.subtitle.SubtitleType).\n"
                  + " Expected:\n" + _infoSubtitleType + "\n"
                  + " Found:\n" + _existingSubtitleType);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "be969f6c21f33ea1e8b38862c3c1a018", "92a4da6d5afe3908f06122e1ae3f4379");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration picks the SQLite implementation. The returned
    // helper opens the file on first use of the database and calls the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only the two named tables. A new table that observers should see has to be added to this
    // list.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SubtitleTypeCategory","SubtitleType");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, since
    // deleting every row and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if the second statement fails the first is rolled
      // back as well.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SubtitleTypeCategory`");
      _db.execSQL("DELETE FROM `SubtitleType`");
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs even if a delete throws. The FULL checkpoint moves WAL content into the
      // main file and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is
      // still open, because SQLite cannot vacuum inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The auto migrations chain 2→3, 3→4 and 4→5, so a file at version 2, 3 or 4 is upgraded one
    // step at a time to version 5.
    return Arrays.asList(new TextStyleDatabase_AutoMigration_2_3_Impl(),
        new TextStyleDatabase_AutoMigration_3_4_Impl(),
        new TextStyleDatabase_AutoMigration_4_5_Impl());
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because none of the three auto migrations takes an AutoMigrationSpec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation needs, so Room can
    // check that the builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SubtitleTypeCategoryDao.class, SubtitleTypeCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubtitleTypeDao.class, SubtitleTypeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SubtitleTypeDao subtitleStyleDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second null
    // check inside the lock stops two threads that both saw null from creating two DAOs.
    if (_subtitleTypeDao != null) {
      return _subtitleTypeDao;
    } else {
      synchronized(this) {
        if(_subtitleTypeDao == null) {
          _subtitleTypeDao = new SubtitleTypeDao_Impl(this);
        }
        return _subtitleTypeDao;
      }
    }
  }

  @Override
  public SubtitleTypeCategoryDao subtitleStyleCategoryDao() {
    // Same pattern for the category DAO, sharing the database's monitor with subtitleStyleDao.
    if (_subtitleTypeCategoryDao != null) {
      return _subtitleTypeCategoryDao;
    } else {
      synchronized(this) {
        if(_subtitleTypeCategoryDao == null) {
          _subtitleTypeCategoryDao = new SubtitleTypeCategoryDao_Impl(this);
        }
        return _subtitleTypeCategoryDao;
      }
    }
  }
}
