/*
 * Room database implementation for two tables, DraftFolder and DraftAttribution, at schema version
 * 2. createOpenHelper supplies the callbacks that create, drop, validate and open the schema.
 * onOpen stores the live database and starts invalidation tracking so observers of either table
 * are told about changes. The two DAOs are built on first request and then reused. clearAllTables
 * empties both tables in one transaction and then compacts the file. The SQL and the column lists
 * here must match the entity classes, or validation fails on open.
 */
package com.fendevan.folder.dao;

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

import app.draft.dao.DraftAttributionDao;
import db.folder.DraftAttributionDaoImpl;
import app.draft.dao.DraftFolderDao;
import db.folder.DraftFolderDaoImpl;

public final class DraftFolderDatabase_Impl extends DraftFolderDatabase {
  /**
   * Volatile so the unlocked first check in folderDao sees an instance fully built by another
   * thread.
   */
  private volatile DraftFolderDao _folderDao;

  private volatile DraftAttributionDao _attributionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; Room compares it with the version stored in the file to decide
    // whether migration is needed before use.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uniqueId is the primary key, folderColor and both time columns are stored as INTEGER,
        // and every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DraftFolder` (`uniqueId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `folderMask` TEXT NOT NULL, `folderColor` INTEGER NOT NULL, `createTimes` INTEGER NOT NULL, `lastOperationTimes` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))");
        // The primary key is objectIdentifier rather than folderUUID, so the table holds one row
        // per object and a second row for the same object conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DraftAttribution` (`folderUUID` TEXT NOT NULL, `objectIdentifier` TEXT NOT NULL, `objectType` INTEGER NOT NULL, `inTrash` INTEGER NOT NULL, `createTimes` INTEGER NOT NULL, PRIMARY KEY(`objectIdentifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash lets Room check on later opens that the file matches the schema
        // this class expects; it must equal the first hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af57373b4777ffea7f180fe562caf595')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DraftFolder`");
        _db.execSQL("DROP TABLE IF EXISTS `DraftAttribution`");
        // Callbacks are told only after both tables are dropped.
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
        // Set before invalidation tracking starts and before callbacks run, since both work on
        // this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns a failed result whose message shows both shapes,
        // and Room then refuses to open the database.
        final HashMap<String, TableInfo.Column> _columnsDraftFolder = new HashMap<String, TableInfo.Column>(6);
        // The 1 marks uniqueId as the first primary key column; 0 on the other columns means they
        // are not part of the key.
        _columnsDraftFolder.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFolder.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFolder.put("folderMask", new TableInfo.Column("folderMask", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFolder.put("folderColor", new TableInfo.Column("folderColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFolder.put("createTimes", new TableInfo.Column("createTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFolder.put("lastOperationTimes", new TableInfo.Column("lastOperationTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraftFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftFolder = new TableInfo("DraftFolder", _columnsDraftFolder, _foreignKeysDraftFolder, _indicesDraftFolder);
        final TableInfo _existingDraftFolder = TableInfo.read(_db, "DraftFolder");
        // The comparison also covers foreign keys and indices, so an index on the real table that
        // is missing from this empty set also fails.
        if (! _infoDraftFolder.equals(_existingDraftFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "DraftFolder(com.fendevan.folder.dao.DraftFolder).\n"
                  + " Expected:\n" + _infoDraftFolder + "\n"
                  + " Found:\n" + _existingDraftFolder);
        }
        final HashMap<String, TableInfo.Column> _columnsDraftAttribution = new HashMap<String, TableInfo.Column>(5);
        _columnsDraftAttribution.put("folderUUID", new TableInfo.Column("folderUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftAttribution.put("objectIdentifier", new TableInfo.Column("objectIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftAttribution.put("objectType", new TableInfo.Column("objectType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftAttribution.put("inTrash", new TableInfo.Column("inTrash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftAttribution.put("createTimes", new TableInfo.Column("createTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftAttribution = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraftAttribution = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftAttribution = new TableInfo("DraftAttribution", _columnsDraftAttribution, _foreignKeysDraftAttribution, _indicesDraftAttribution);
        final TableInfo _existingDraftAttribution = TableInfo.read(_db, "DraftAttribution");
        if (! _infoDraftAttribution.equals(_existingDraftAttribution)) {
          return new RoomOpenHelper.ValidationResult(false, "DraftAttribution(com.fendevan.folder.dao.DraftAttribution).\n"
                  + " Expected:\n" + _infoDraftAttribution + "\n"
                  + " Found:\n" + _existingDraftAttribution);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "af57373b4777ffea7f180fe562caf595", "d5fca578ebadb465c1f383dc1447422b");
    // The file name comes from the configuration, and the configured open helper factory builds
    // the real SQLite helper around the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched, and with no views or shadow tables both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DraftFolder","DraftAttribution");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes, the checkpoint and VACUUM all block
    // on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DraftFolder`");
      _db.execSQL("DELETE FROM `DraftAttribution`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally so the write-ahead log is flushed even when a delete fails. VACUUM then
      // reclaims file space, but only when no transaction is still open, because SQLite rejects it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation declares, so Room can check that
    // each one was supplied when building the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DraftFolderDao.class, DraftFolderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DraftAttributionDao.class, DraftAttributionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations are declared here, so upgrades depend only on
    // migrations given to the database builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public DraftFolderDao folderDao() {
    // Lazy creation with a double check: once the field is set, the fast path skips the lock, and
    // the second check inside the lock stops two threads from building two DAOs.
    if (_folderDao != null) {
      return _folderDao;
    } else {
      synchronized(this) {
        if(_folderDao == null) {
          _folderDao = new DraftFolderDaoImpl(this);
        }
        return _folderDao;
      }
    }
  }

  @Override
  public DraftAttributionDao attributionDao() {
    // Same lazy pattern as folderDao, locking on this database instance.
    if (_attributionDao != null) {
      return _attributionDao;
    } else {
      synchronized(this) {
        if(_attributionDao == null) {
          _attributionDao = new DraftAttributionDaoImpl(this);
        }
        return _attributionDao;
      }
    }
  }
}
