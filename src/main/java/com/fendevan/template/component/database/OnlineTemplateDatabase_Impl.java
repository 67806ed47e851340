/*
 * Implements OnlineTemplateDatabase with three tables, LikeTemplate, OnlineTemplate and
 * TemplateCategoryChild, at schema version 17. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, opens and validates those tables, then hands that callback to the
 * configured SQLite helper factory. The table names given to the InvalidationTracker match the
 * tables created, dropped and cleared here, so observers hear about writes to each of them. Each
 * DAO getter lazily builds one implementation per database instance and passes this database to
 * its constructor. getAutoMigrations supplies the step migrations, including the 8-to-9 table
 * rebuild and the 13-to-14 column addition.
 */
package com.fendevan.template.component.database;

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

import app.template.dao.LikeTemplateDao;
import app.template.dao.LikeTemplateDaoImpl;
import app.template.dao.OnlineTemplateDao;
import app.template.dao.OnlineTemplateDaoImpl;
import app.template.dao.TemplateCategoryChildDao;
import app.template.dao.TemplateCategoryChildDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OnlineTemplateDatabase_Impl extends OnlineTemplateDatabase {
  /**
   * Each cached DAO stays null until its getter is first called; volatile makes a thread that
   * reads a non-null reference outside the lock also see the fully built object.
   */
  private volatile LikeTemplateDao likeTemplateDao;

  private volatile OnlineTemplateDao onlineTemplateDao;

  private volatile TemplateCategoryChildDao templateCategoryChildDao;

  /**
   * Empties all three tables in one transaction, so if a delete throws, none of the three is left
   * half cleared.
   */
  @Override
  public void clearAllTables() {
    // Room fails here on the main thread unless the builder allowed main-thread queries, because
    // the deletes, checkpoint and VACUUM all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LikeTemplate`");
      _db.execSQL("DELETE FROM `OnlineTemplate`");
      _db.execSQL("DELETE FROM `TemplateCategoryChild`");
      // Without this mark, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is ended even after a failed delete; the checkpoint and
      // VACUUM below then run in both the success and the failure case.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages into the main file before VACUUM rewrites
      // it; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open, and the freed pages are then not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty; the table names passed after them
    // are the ones whose changes the tracker reports.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LikeTemplate","OnlineTemplate","TemplateCategoryChild");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 17 passed to the delegate is the schema version, and the two hash strings after the
    // delegate let RoomOpenHelper check that an existing file was built from this same schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LikeTemplate` (`id` INTEGER NOT NULL, `creationType` INTEGER NOT NULL, `updateTimeMs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // uuid, not id, is the primary key, so two rows may share an id but never a uuid; the
        // userChannel and pageCount defaults must equal those expected in onValidateSchema and
        // those produced by the migrations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OnlineTemplate` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `creationType` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tags` TEXT, `postId` INTEGER NOT NULL, `postvideourl` TEXT, `maxspeed` REAL NOT NULL, `platform` TEXT, `title` TEXT, `background` TEXT, `params` TEXT, `createTime` TEXT, `createTimeMs` INTEGER NOT NULL, `applyNum` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `commentNum` INTEGER NOT NULL, `vntUrl` TEXT, `clips` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `paymentType` TEXT, `price` REAL NOT NULL, `currencyType` TEXT, `version` INTEGER NOT NULL, `userChannel` TEXT NOT NULL DEFAULT '', `publishStatus` INTEGER NOT NULL, `updateTimeMs` INTEGER NOT NULL, `freeEditMode` INTEGER NOT NULL, `dataVersion` INTEGER NOT NULL, `thumbnails` TEXT, `pageCount` INTEGER NOT NULL DEFAULT 1, `userNickName` TEXT, `userAvatarUrl` TEXT, `username` TEXT, PRIMARY KEY(`uuid`))");
        // unique_id is the key; the defaults 'normal', 'square' and 0 fill product_type,
        // orientation and show_on_multi_photos when an insert leaves them out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateCategoryChild` (`version` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `product_type` TEXT NOT NULL DEFAULT 'normal', `orientation` TEXT NOT NULL DEFAULT 'square', `show_on_multi_photos` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`unique_id`))");
        // Stores the schema identity hash under the fixed row id 42; INSERT OR REPLACE keeps
        // exactly one row even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec63e2f54772434a7ed9569678e35565')");
      }

      // Drops only the three entity tables and leaves room_master_table, then tells each
      // registered callback in list order that the stored data was discarded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LikeTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `OnlineTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplateCategoryChild`");
        // The callback list may be null, so it is checked before the loop; the size is read once
        // before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new file, so callbacks see the tables
      // already in place.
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
        // The open database is stored and change tracking is set up on it before any callback
        // runs, so writes made by an onOpen callback are already reported to observers.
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
        // Drops any triggers Room keeps for syncing full-text-search content before migrations
        // run; none of the three tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Reads each live table with TableInfo.read and compares it with the expected structure in
      // the order LikeTemplate, OnlineTemplate, TemplateCategoryChild, returning at the first
      // mismatch a failure whose message shows both the expected and the found structure.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLikeTemplate = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, NOT NULL flag, primary-key position (0 means not in the
        // key, 1 means the first key column) and default value, so id here is the table's only key
        // column.
        _columnsLikeTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikeTemplate.put("creationType", new TableInfo.Column("creationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikeTemplate.put("updateTimeMs", new TableInfo.Column("updateTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikeTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikeTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikeTemplate = new TableInfo("LikeTemplate", _columnsLikeTemplate, _foreignKeysLikeTemplate, _indicesLikeTemplate);
        final TableInfo _existingLikeTemplate = TableInfo.read(_db, "LikeTemplate");
        // TableInfo equality also covers foreign keys and indices, so an extra index or a dropped
        // NOT NULL in the file fails validation just as a missing column does.
        if (!_infoLikeTemplate.equals(_existingLikeTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "LikeTemplate(com.fendevan.template.component.repository.model.LikeTemplate).\n"
                  + " Expected:\n" + _infoLikeTemplate + "\n"
                  + " Found:\n" + _existingLikeTemplate);
        }
        // The initial capacity of 39 equals the number of OnlineTemplate columns put below.
        final HashMap<String, TableInfo.Column> _columnsOnlineTemplate = new HashMap<String, TableInfo.Column>(39);
        _columnsOnlineTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uuid carries key position 1 and id carries 0, matching the PRIMARY KEY(`uuid`) clause in
        // createAllTables.
        _columnsOnlineTemplate.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("creationType", new TableInfo.Column("creationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("postvideourl", new TableInfo.Column("postvideourl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("maxspeed", new TableInfo.Column("maxspeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("createTimeMs", new TableInfo.Column("createTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("applyNum", new TableInfo.Column("applyNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("likeNum", new TableInfo.Column("likeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("commentNum", new TableInfo.Column("commentNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("vntUrl", new TableInfo.Column("vntUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("clips", new TableInfo.Column("clips", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("pixelWidth", new TableInfo.Column("pixelWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("pixelHeight", new TableInfo.Column("pixelHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the quoted SQL literal '' as written in CREATE TABLE, and it matches the
        // DEFAULT '' that the 8-to-9 rebuild gives userChannel.
        _columnsOnlineTemplate.put("userChannel", new TableInfo.Column("userChannel", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("publishStatus", new TableInfo.Column("publishStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("updateTimeMs", new TableInfo.Column("updateTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("freeEditMode", new TableInfo.Column("freeEditMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("dataVersion", new TableInfo.Column("dataVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("thumbnails", new TableInfo.Column("thumbnails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expects the default "1", which matches DEFAULT 1 in the 13-to-14 ALTER TABLE; a file
        // upgraded through that step passes, while a different default there would fail this
        // comparison.
        _columnsOnlineTemplate.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("userNickName", new TableInfo.Column("userNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("userAvatarUrl", new TableInfo.Column("userAvatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineTemplate.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineTemplate = new TableInfo("OnlineTemplate", _columnsOnlineTemplate, _foreignKeysOnlineTemplate, _indicesOnlineTemplate);
        final TableInfo _existingOnlineTemplate = TableInfo.read(_db, "OnlineTemplate");
        if (!_infoOnlineTemplate.equals(_existingOnlineTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "OnlineTemplate(com.fendevan.template.component.repository.model.OnlineTemplate).\n"
                  + " Expected:\n" + _infoOnlineTemplate + "\n"
                  + " Found:\n" + _existingOnlineTemplate);
        }
        final HashMap<String, TableInfo.Column> _columnsTemplateCategoryChild = new HashMap<String, TableInfo.Column>(8);
        _columnsTemplateCategoryChild.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryChild.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryChild.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryChild.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryChild.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Text defaults are compared with their quotes, as 'normal' and 'square', while the
        // numeric default of show_on_multi_photos is the bare 0.
        _columnsTemplateCategoryChild.put("product_type", new TableInfo.Column("product_type", "TEXT", true, 0, "'normal'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryChild.put("orientation", new TableInfo.Column("orientation", "TEXT", true, 0, "'square'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryChild.put("show_on_multi_photos", new TableInfo.Column("show_on_multi_photos", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateCategoryChild = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateCategoryChild = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateCategoryChild = new TableInfo("TemplateCategoryChild", _columnsTemplateCategoryChild, _foreignKeysTemplateCategoryChild, _indicesTemplateCategoryChild);
        final TableInfo _existingTemplateCategoryChild = TableInfo.read(_db, "TemplateCategoryChild");
        if (!_infoTemplateCategoryChild.equals(_existingTemplateCategoryChild)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateCategoryChild(com.fendevan.template.component.repository.model.TemplateCategoryChild).\n"
                  + " Expected:\n" + _infoTemplateCategoryChild + "\n"
                  + " Found:\n" + _existingTemplateCategoryChild);
        }
        // Reached only when all three tables match, so there is no failure message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ec63e2f54772434a7ed9569678e35565", "95466071d7f036b7e948451b7e56cb50");
    // The configuration's context and file name go to the SQLite helper together with the callback
    // built above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from the factory held in the configuration, so the SQLite
    // implementation can change without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Double-checked locking: the unlocked read serves every call after the first, and the second
   * null test inside synchronized(this) stops two racing threads from each building a
   * LikeTemplateDaoImpl.
   */
  @Override
  public LikeTemplateDao getTemplateDao() {
    if (likeTemplateDao != null) {
      return likeTemplateDao;
    } else {
      synchronized(this) {
        if(likeTemplateDao == null) {
          likeTemplateDao = new LikeTemplateDaoImpl(this);
        }
        return likeTemplateDao;
      }
    }
  }

  /**
   * Uses the same lazy pattern and returns the single OnlineTemplateDaoImpl held in
   * onlineTemplateDao.
   */
  @Override
  public OnlineTemplateDao getLikeTemplateDao() {
    if (onlineTemplateDao != null) {
      return onlineTemplateDao;
    } else {
      synchronized(this) {
        if(onlineTemplateDao == null) {
          onlineTemplateDao = new OnlineTemplateDaoImpl(this);
        }
        return onlineTemplateDao;
      }
    }
  }

  /**
   * Uses the same pattern for TemplateCategoryChildDaoImpl; all three getters lock on this
   * database, so first calls made to different getters also wait for each other.
   */
  @Override
  public TemplateCategoryChildDao getTemplateCategoryChildDao() {
    if (templateCategoryChildDao != null) {
      return templateCategoryChildDao;
    } else {
      synchronized(this) {
        if(templateCategoryChildDao == null) {
          templateCategoryChildDao = new TemplateCategoryChildDaoImpl(this);
        }
        return templateCategoryChildDao;
      }
    }
  }

  /**
   * Builds new migration objects on every call; the version step each one covers is fixed in its
   * own constructor, for example 8 to 9 and 13 to 14.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new OnlineTemplateMigration(), new OnlineTemplateRebuildMigration8To9(), new AddPageCountMigration13To14());
  }

  /**
   * Returns an empty set, so the builder need not supply any AutoMigrationSpec; the 8-to-9
   * migration creates the spec it needs by itself.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports through
   * emptyClassList, so Room can match them against the converters registered on the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LikeTemplateDao.class, LikeTemplateDaoImpl.emptyClassList());
    _typeConvertersMap.put(OnlineTemplateDao.class, OnlineTemplateDaoImpl.emptyClassList());
    _typeConvertersMap.put(TemplateCategoryChildDao.class, TemplateCategoryChildDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }
}
