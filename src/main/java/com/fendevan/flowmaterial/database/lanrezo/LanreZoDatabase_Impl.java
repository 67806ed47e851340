/*
 * Opens the LanreZoStyle and LanreZoColor tables through Room. On first open it creates both
 * tables and stores an identity hash. On later opens it checks the live schema against expected
 * column maps, and version upgrades can run through the two listed migrations, 2 to 3 and then 3
 * to 4. DAOs are created lazily and shared per database instance. Both tables are registered with
 * the invalidation tracker, so observers hear of writes to them. clearAllTables empties both
 * tables in one transaction, then checkpoints and vacuums.
 */
package com.fendevan.flowmaterial.database.lanrezo;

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

import app.lanrezo.database.LanreZoColorDao;
import app.lanrezo.database.LanreZoColorDao2;
import app.lanrezo.database.LanreZoStyleDao;
import app.lanrezo.database.LanreZoStyleDaoImpl;

/**
 * Database implementation for schema version 4 with the tables LanreZoStyle and LanreZoColor.
 * The CREATE statements, the validation maps and the identity hash must all describe the same
 * schema. Changing only one of them makes opening fail.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanreZoDatabase_Impl extends LanreZoDatabase {
  // Volatile because styleDao() reads it outside the lock. A thread that sees a non-null value
  // therefore also sees a fully built DAO.
  private volatile LanreZoStyleDao styleDao;

  // Volatile for the same unlocked read in colorDao().
  private volatile LanreZoColorDao colorDao;

  // The delegate is wrapped in a RoomOpenHelper together with two hashes. The first hash must
  // equal the one createAllTables writes, and the second is accepted as a legacy hash. A database
  // whose stored hash matches neither fails to open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version that the helper opens, creates or upgrades to.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The 39 columns are 9 base columns plus three font groups (title, subtitle and content)
        // of 10 columns each, so 9 + 30 = 39. The key is localUniqueId, so uniqueId values may
        // repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanreZoStyle` (`localUniqueId` TEXT NOT NULL, `uniqueId` TEXT NOT NULL, `name` TEXT, `color` TEXT, `isDefaultStyle` INTEGER, `type` TEXT, `userId` INTEGER, `updateTimestampMs` INTEGER, `isUploadSuccess` INTEGER, `title_font_type` TEXT, `title_font_uniqueId` TEXT, `title_font_postScriptName` TEXT, `title_font_price` REAL, `title_font_fontSize` REAL, `title_font_lineSpacing` REAL, `title_font_letterSpacing` REAL, `title_font_paragraphSpacing` REAL, `title_font_textStyle` TEXT, `title_font_textCase` TEXT, `subtitle_font_type` TEXT, `subtitle_font_uniqueId` TEXT, `subtitle_font_postScriptName` TEXT, `subtitle_font_price` REAL, `subtitle_font_fontSize` REAL, `subtitle_font_lineSpacing` REAL, `subtitle_font_letterSpacing` REAL, `subtitle_font_paragraphSpacing` REAL, `subtitle_font_textStyle` TEXT, `subtitle_font_textCase` TEXT, `content_font_type` TEXT, `content_font_uniqueId` TEXT, `content_font_postScriptName` TEXT, `content_font_price` REAL, `content_font_fontSize` REAL, `content_font_lineSpacing` REAL, `content_font_letterSpacing` REAL, `content_font_paragraphSpacing` REAL, `content_font_textStyle` TEXT, `content_font_textCase` TEXT, PRIMARY KEY(`localUniqueId`))");
        // Here the key is uniqueId itself, and name is the only other NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanreZoColor` (`uniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `colorList` TEXT, `userId` INTEGER, `updateTimestampMs` INTEGER, PRIMARY KEY(`uniqueId`))");
        // room_master_table holds one row with id 42. INSERT OR REPLACE overwrites that row, so
        // reopening never adds a second hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0be1744a9f7e9086182b0d235c6a729')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this for a destructive migration. It drops both tables and then tells each
        // registered callback.
        _db.execSQL("DROP TABLE IF EXISTS `LanreZoStyle`");
        _db.execSQL("DROP TABLE IF EXISTS `LanreZoColor`");
        // mCallbacks is null when no callbacks were added, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, after createAllTables, when the database file is new.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so both work on this
        // connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on the open connection so it can start recording table
        // changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is restored after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after creation or migration. For each table it builds the expected TableInfo, reads
      // the live one with TableInfo.read, and compares the two. On the first mismatch it returns
      // an invalid result with both descriptions, which makes the open fail.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // 39 is the number of LanreZoStyle columns.
        final HashMap<String, TableInfo.Column> _columnsLanreZoStyle = new HashMap<String, TableInfo.Column>(39);
        // Column arguments: name, SQL type, NOT NULL, primary key position (1 for the first key
        // column, 0 for none), default value (null here), and origin. Example: localUniqueId is
        // NOT NULL at key position 1, while uniqueId is NOT NULL at position 0.
        _columnsLanreZoStyle.put("localUniqueId", new TableInfo.Column("localUniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // All the remaining style columns are nullable and outside the key.
        _columnsLanreZoStyle.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("isDefaultStyle", new TableInfo.Column("isDefaultStyle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("updateTimestampMs", new TableInfo.Column("updateTimestampMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("isUploadSuccess", new TableInfo.Column("isUploadSuccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_type", new TableInfo.Column("title_font_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_uniqueId", new TableInfo.Column("title_font_uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_postScriptName", new TableInfo.Column("title_font_postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_price", new TableInfo.Column("title_font_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_fontSize", new TableInfo.Column("title_font_fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_lineSpacing", new TableInfo.Column("title_font_lineSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_letterSpacing", new TableInfo.Column("title_font_letterSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_paragraphSpacing", new TableInfo.Column("title_font_paragraphSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_textStyle", new TableInfo.Column("title_font_textStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("title_font_textCase", new TableInfo.Column("title_font_textCase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_type", new TableInfo.Column("subtitle_font_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_uniqueId", new TableInfo.Column("subtitle_font_uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_postScriptName", new TableInfo.Column("subtitle_font_postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_price", new TableInfo.Column("subtitle_font_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_fontSize", new TableInfo.Column("subtitle_font_fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_lineSpacing", new TableInfo.Column("subtitle_font_lineSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_letterSpacing", new TableInfo.Column("subtitle_font_letterSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_paragraphSpacing", new TableInfo.Column("subtitle_font_paragraphSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_textStyle", new TableInfo.Column("subtitle_font_textStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("subtitle_font_textCase", new TableInfo.Column("subtitle_font_textCase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_type", new TableInfo.Column("content_font_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_uniqueId", new TableInfo.Column("content_font_uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_postScriptName", new TableInfo.Column("content_font_postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_price", new TableInfo.Column("content_font_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_fontSize", new TableInfo.Column("content_font_fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_lineSpacing", new TableInfo.Column("content_font_lineSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_letterSpacing", new TableInfo.Column("content_font_letterSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_paragraphSpacing", new TableInfo.Column("content_font_paragraphSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_textStyle", new TableInfo.Column("content_font_textStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoStyle.put("content_font_textCase", new TableInfo.Column("content_font_textCase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: no foreign keys or indices are declared for LanreZoStyle.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanreZoStyle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanreZoStyle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanreZoStyle = new TableInfo("LanreZoStyle", _columnsLanreZoStyle, _foreignKeysLanreZoStyle, _indicesLanreZoStyle);
        // Reads the columns, keys and indices that the open database actually has.
        final TableInfo _existingLanreZoStyle = TableInfo.read(_db, "LanreZoStyle");
        if (! _infoLanreZoStyle.equals(_existingLanreZoStyle)) {
          return new RoomOpenHelper.ValidationResult(false, "LanreZoStyle(com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle).\n"
                  + " Expected:\n" + _infoLanreZoStyle + "\n"
                  + " Found:\n" + _existingLanreZoStyle);
        }
        // LanreZoColor is only checked after LanreZoStyle has passed. 5 is its column count.
        final HashMap<String, TableInfo.Column> _columnsLanreZoColor = new HashMap<String, TableInfo.Column>(5);
        // uniqueId is the only key column, at position 1.
        _columnsLanreZoColor.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoColor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoColor.put("colorList", new TableInfo.Column("colorList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoColor.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanreZoColor.put("updateTimestampMs", new TableInfo.Column("updateTimestampMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // As with LanreZoStyle, no foreign keys or indices are declared.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanreZoColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanreZoColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanreZoColor = new TableInfo("LanreZoColor", _columnsLanreZoColor, _foreignKeysLanreZoColor, _indicesLanreZoColor);
        final TableInfo _existingLanreZoColor = TableInfo.read(_db, "LanreZoColor");
        if (! _infoLanreZoColor.equals(_existingLanreZoColor)) {
          return new RoomOpenHelper.ValidationResult(false, "LanreZoColor(com.fendevan.flowmaterial.database.lanrezo.LanreZoColor).\n"
                  + " Expected:\n" + _infoLanreZoColor + "\n"
                  + " Found:\n" + _existingLanreZoColor);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c0be1744a9f7e9086182b0d235c6a729", "508961f8629f3061bc8bfe8c55e1b45c");
    // The helper configuration takes its name and context from the Room configuration and routes
    // open events to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the actual SQLite helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views to link to base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two table names are tracked, so observers are told of writes to them alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LanreZoStyle","LanreZoColor");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the Room configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so both deletes commit together or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LanreZoStyle`");
      _db.execSQL("DELETE FROM `LanreZoColor`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally even if a delete throws, and the checkpoint and VACUUM
      // after it run in either case.
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the database file. The cursor is closed
      // right away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, as each
    // implementation reports them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LanreZoStyleDao.class, LanreZoStyleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LanreZoColorDao.class, LanreZoColorDao2.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no AutoMigrationSpec is required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The supplied spec map is not used. New instances are built on each call, ordered 2 to 3 and
    // then 3 to 4, so a version-2 database can reach 4 by chaining them.
    return Arrays.asList(new lanrezo.db.Migration2To3(), new lanrezo.db.Migration3To4());
  }

  // Lazy init with double-checked locking: at most one LanreZoColorDao2 per database instance,
  // created under the database's own lock.
  @Override
  public LanreZoColorDao colorDao() {
    // Fast path with no lock once the DAO exists.
    if (colorDao != null) {
      return colorDao;
    } else {
      // The second check under the lock keeps two racing threads from each building a
      // LanreZoColorDao2. The loser returns the winner's instance.
      synchronized(this) {
        if(colorDao == null) {
          colorDao = new LanreZoColorDao2(this);
        }
        return colorDao;
      }
    }
  }

  // Same lazy scheme as colorDao(), giving one LanreZoStyleDaoImpl per database instance.
  @Override
  public LanreZoStyleDao styleDao() {
    // Fast path with no lock once the DAO exists.
    if (styleDao != null) {
      return styleDao;
    } else {
      // The second null check under the lock ensures only one LanreZoStyleDaoImpl is ever stored.
      synchronized(this) {
        if(styleDao == null) {
          styleDao = new LanreZoStyleDaoImpl(this);
        }
        return styleDao;
      }
    }
  }
}
