/*
 * Opens the SQLite database that stores filter groups, filters and the links between them, at
 * schema version 8, on top of Room's RoomDatabase base class. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, migrates and validates the three tables, so the DDL
 * strings, the validation maps and the two hashes describe one schema and must change together.
 * The invalidation tracker watches the same three tables. Each DAO getter lazily builds one DAO
 * that is shared for the life of this database instance. clearAllTables empties every table in one
 * transaction, then checkpoints and compacts the file.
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
public final class FilterDatabase_Impl extends FilterDatabase {
  // Cached DAOs are volatile so that the unsynchronized first read in each getter sees a fully
  // constructed object published by another thread.
  private volatile FilterGroupDao _filterGroupDao;

  private volatile FilterRelationshipDao _filterRelationshipDao;

  private volatile FilterDao _filterDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 8 is the schema version. RoomOpenHelper compares it with the file's stored version to
    // choose between creating, migrating or plainly opening, and it checks the two hash strings
    // passed below against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Every FilterGroup column is NOT NULL, and groupUUID alone is the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FilterGroup` (`groupUUID` TEXT NOT NULL, `allowShow` INTEGER NOT NULL, `allowEdit` INTEGER NOT NULL, `groupType` INTEGER NOT NULL, `groupUpdateTimeStamp` INTEGER NOT NULL, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `groupSortIndex` INTEGER NOT NULL, PRIMARY KEY(`groupUUID`))");
        // The composite key lets each group and filter pair be stored only once. With no foreign
        // keys, a row may name a group or filter that has no row of its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FilterRelationship` (`groupUUID` TEXT NOT NULL, `filterUUID` TEXT NOT NULL, PRIMARY KEY(`groupUUID`, `filterUUID`))");
        // The DEFAULT clauses on the last four columns fill those values when an insert omits
        // them. Each clause must match, character for character, the default string given to the
        // matching TableInfo.Column in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Filter` (`filterUUID` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `allowEdit` INTEGER NOT NULL, `filterUseTimeStamp` INTEGER NOT NULL, `filterUpdateTimeStamp` INTEGER NOT NULL, `fileCreateTimeStamp` INTEGER NOT NULL, `filterId` INTEGER NOT NULL, `filterType` INTEGER NOT NULL, `intensity` REAL NOT NULL, `fileMD5` TEXT NOT NULL, `fileName` TEXT, `filePath` TEXT, `cubePath` TEXT, `thumbnailPath` TEXT, `groupUUID` TEXT NOT NULL, `groupCategory` TEXT NOT NULL, `name` TEXT, `price` REAL, `customFilterSavePath` TEXT DEFAULT '', `protect` INTEGER NOT NULL DEFAULT false, `show` INTEGER NOT NULL DEFAULT true, `authorDeviceId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`filterUUID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, which records the identity hash
        // that later opens compare against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd63b974d0e5008a02b1e0a11b7dfba50')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Dropping in any order works here because no table references another.
        db.execSQL("DROP TABLE IF EXISTS `FilterGroup`");
        db.execSQL("DROP TABLE IF EXISTS `FilterRelationship`");
        db.execSQL("DROP TABLE IF EXISTS `Filter`");
        // Callbacks run after the drops, so onDestructiveMigration sees a database whose filter
        // tables are already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // This runs only for a newly created file, after createAllTables has built the schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is initialized because the tracker does its
        // setup on this same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // The expected column maps mirror the CREATE statements. The fourth argument is the
        // column's position in the primary key, with 0 meaning it is not part of the key, and the
        // fifth is the default value text or null.
        final HashMap<String, TableInfo.Column> _columnsFilterGroup = new HashMap<String, TableInfo.Column>(9);
        _columnsFilterGroup.put("groupUUID", new TableInfo.Column("groupUUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterGroup.put("allowShow", new TableInfo.Column("allowShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterGroup.put("allowEdit", new TableInfo.Column("allowEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterGroup.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterGroup.put("groupUpdateTimeStamp", new TableInfo.Column("groupUpdateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterGroup.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterGroup.put("coverPath", new TableInfo.Column("coverPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterGroup.put("groupSortIndex", new TableInfo.Column("groupSortIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean validation also fails if the stored table has
        // gained any foreign key or index.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterGroup = new TableInfo("FilterGroup", _columnsFilterGroup, _foreignKeysFilterGroup, _indicesFilterGroup);
        // TableInfo.read describes the table as it really exists in the file. The first table that
        // differs returns a failure carrying both descriptions, and the later tables are not
        // checked.
        final TableInfo _existingFilterGroup = TableInfo.read(db, "FilterGroup");
        if (!_infoFilterGroup.equals(_existingFilterGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "FilterGroup(com.fendevan.data.bean.filter.FilterGroup).\n"
                  + " Expected:\n" + _infoFilterGroup + "\n"
                  + " Found:\n" + _existingFilterGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsFilterRelationship = new HashMap<String, TableInfo.Column>(2);
        _columnsFilterRelationship.put("groupUUID", new TableInfo.Column("groupUUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 follow the order of the PRIMARY KEY clause, groupUUID then filterUUID,
        // so swapping that order fails validation.
        _columnsFilterRelationship.put("filterUUID", new TableInfo.Column("filterUUID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterRelationship = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterRelationship = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterRelationship = new TableInfo("FilterRelationship", _columnsFilterRelationship, _foreignKeysFilterRelationship, _indicesFilterRelationship);
        final TableInfo _existingFilterRelationship = TableInfo.read(db, "FilterRelationship");
        if (!_infoFilterRelationship.equals(_existingFilterRelationship)) {
          return new RoomOpenHelper.ValidationResult(false, "FilterRelationship(com.fendevan.data.bean.filter.FilterRelationship).\n"
                  + " Expected:\n" + _infoFilterRelationship + "\n"
                  + " Found:\n" + _existingFilterRelationship);
        }
        final HashMap<String, TableInfo.Column> _columnsFilter = new HashMap<String, TableInfo.Column>(22);
        _columnsFilter.put("filterUUID", new TableInfo.Column("filterUUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("allowEdit", new TableInfo.Column("allowEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("filterUseTimeStamp", new TableInfo.Column("filterUseTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("filterUpdateTimeStamp", new TableInfo.Column("filterUpdateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("fileCreateTimeStamp", new TableInfo.Column("fileCreateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("filterId", new TableInfo.Column("filterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("filterType", new TableInfo.Column("filterType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("intensity", new TableInfo.Column("intensity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fileName, filePath, cubePath, thumbnailPath, name and price are the nullable columns,
        // matching the columns without NOT NULL in the DDL.
        _columnsFilter.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("cubePath", new TableInfo.Column("cubePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("groupUUID", new TableInfo.Column("groupUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("groupCategory", new TableInfo.Column("groupCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // For example, if a migrated table declared authorDeviceId with no default, the Column
        // read back would carry null instead of the two-character default string, equals would
        // fail, and the open would be rejected.
        _columnsFilter.put("customFilterSavePath", new TableInfo.Column("customFilterSavePath", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("protect", new TableInfo.Column("protect", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("show", new TableInfo.Column("show", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("authorDeviceId", new TableInfo.Column("authorDeviceId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilter = new TableInfo("Filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
        final TableInfo _existingFilter = TableInfo.read(db, "Filter");
        if (!_infoFilter.equals(_existingFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "Filter(com.fendevan.data.bean.filter.Filter).\n"
                  + " Expected:\n" + _infoFilter + "\n"
                  + " Found:\n" + _existingFilter);
        }
        // Success is returned only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d63b974d0e5008a02b1e0a11b7dfba50", "784eab884b48ae119a75a1f2ba65e738");
    // The file name comes from the Room configuration, so every instance opened with the same name
    // shares one file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker maps changes one to one onto the three named
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FilterGroup","FilterRelationship","Filter");
  }

  @Override
  public void clearAllTables() {
    // This blocking bulk delete must not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs commit together or not at all, because endTransaction rolls back unless
      // setTransactionSuccessful was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FilterGroup`");
      _db.execSQL("DELETE FROM `FilterRelationship`");
      _db.execSQL("DELETE FROM `Filter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead log pages into the main file before compaction. The
      // cursor is closed immediately because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter classes its implementation needs, which lets Room
    // check at build time that they were supplied.
    _typeConvertersMap.put(FilterGroupDao.class, FilterGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FilterRelationshipDao.class, FilterRelationshipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FilterDao.class, FilterDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because neither auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Room chains these steps, so a version 6 file is upgraded first to 7 and then to 8.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
        new FilterDatabase_AutoMigration_6_7_Impl(),
        new FilterDatabase_AutoMigration_7_8_Impl()});
    return _autoMigrations;
  }

  @Override
  public FilterGroupDao getFilterGroupDao() {
    // Double-checked locking: the fast path skips locking once the DAO exists, and the second null
    // check inside the lock stops two racing threads from each building one.
    if (_filterGroupDao != null) {
      return _filterGroupDao;
    } else {
      synchronized(this) {
        if(_filterGroupDao == null) {
          _filterGroupDao = new FilterGroupDao_Impl(this);
        }
        return _filterGroupDao;
      }
    }
  }

  @Override
  public FilterRelationshipDao getFilterRelationshipDao() {
    // Same lazy, lock-guarded creation as getFilterGroupDao.
    if (_filterRelationshipDao != null) {
      return _filterRelationshipDao;
    } else {
      synchronized(this) {
        if(_filterRelationshipDao == null) {
          _filterRelationshipDao = new FilterRelationshipDao_Impl(this);
        }
        return _filterRelationshipDao;
      }
    }
  }

  @Override
  public FilterDao getFilterDao() {
    // Same lazy, lock-guarded creation as getFilterGroupDao.
    if (_filterDao != null) {
      return _filterDao;
    } else {
      synchronized(this) {
        if(_filterDao == null) {
          _filterDao = new FilterDao_Impl(this);
        }
        return _filterDao;
      }
    }
  }
}
