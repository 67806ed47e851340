/*
 * Implements the Room database that owns three tables, LikeTemplate, OnlineTemplate and
 * TemplateCategoryChild, at schema version 20. The open delegate from createOpenDelegate creates
 * the tables on a new file and records an identity hash in room_master_table. It also compares the
 * live schema, table by table, against the expected TableInfo values. The DDL strings in
 * createAllTables and the column definitions in onValidateSchema describe the same schema and must
 * change together, along with the migrations listed in createAutoMigrations. DAO implementations
 * are built lazily against this instance and handed out by the three accessor methods.
 */
package com.fendevan.template.component.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.template.database.LikeTemplateDao
import app.template.database.Migration13To14
import app.template.database.Migration17To18
import app.template.database.Migration18To19
import app.template.database.Migration19To20
import app.template.database.Migration7To8
import app.template.database.OnlineTemplateDao
import app.template.database.TemplateCategoryChildDao
import kotlin.reflect.KClass

class OnlineTemplateDatabase_Impl : OnlineTemplateDatabase() {

    /**
     * Each DAO is built on first access and then reused. Kotlin's default lazy is synchronized, so
     * concurrent first calls still yield one OnlineTemplateDaoImpl per database instance.
     */
    private val _onlineTemplateDao: Lazy<OnlineTemplateDao> = lazy {
        OnlineTemplateDaoImpl(this)
    }

    private val _likeTemplateDao: Lazy<LikeTemplateDao> = lazy {
        LikeTemplateDao_Impl(this)
    }

    private val _templateCategoryChildDao: Lazy<TemplateCategoryChildDao> = lazy {
        TemplateCategoryChildDaoImpl(this)
    }

    /**
     * Deletes the rows of all three tables while keeping the tables themselves. The false flag
     * fits the fact that none of these tables declares a foreign key, as the empty foreign-key
     * sets in onValidateSchema show. A table added to the schema has to be added to this list as
     * well, or its rows survive a clear.
     */
    override fun clearAllTables() {
        super.performClear(false, "LikeTemplate", "OnlineTemplate", "TemplateCategoryChild")
    }

    /**
     * Builds the tracker that notifies observers when one of the three named tables changes. Both
     * maps stay empty because the schema declares no FTS shadow tables and no views. The table
     * names must match those created in createAllTables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "LikeTemplate", "OnlineTemplate", "TemplateCategoryChild")
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The delegate carries schema version 20 and two hash strings. The first must equal the
        // identity_hash that createAllTables writes, because Room compares the stored hash with it
        // to detect a file whose schema no longer matches this code.
        val _openDelegate = object : RoomOpenDelegate(20, "7b04ebf112e5a1de2f2721eb228e3b98", "e8dc35ca08c7a652722e39a388844901") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Every statement uses IF NOT EXISTS, so a table that already exists is left
                // untouched. Column types, NOT NULL flags, defaults and primary keys here must
                // match the TableInfo entries in onValidateSchema one for one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LikeTemplate` (`id` INTEGER NOT NULL, `creationType` INTEGER NOT NULL, `updateTimeMs` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The primary key is uuid, not id. Because id is an ordinary NOT NULL column, two
                // rows may share an id but never a uuid. Columns with a DEFAULT, such as pageCount
                // with 1, receive that value when an insert leaves them out.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `OnlineTemplate` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `creationType` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tags` TEXT, `postId` INTEGER NOT NULL, `postvideourl` TEXT, `maxspeed` REAL NOT NULL, `platform` TEXT, `title` TEXT, `background` TEXT, `params` TEXT, `createTime` TEXT, `createTimeMs` INTEGER NOT NULL, `applyNum` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `commentNum` INTEGER NOT NULL, `vntUrl` TEXT, `clips` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `paymentType` TEXT, `price` REAL NOT NULL, `currencyType` TEXT, `version` INTEGER NOT NULL, `userChannel` TEXT NOT NULL DEFAULT '', `publishStatus` INTEGER NOT NULL, `updateTimeMs` INTEGER NOT NULL, `freeEditMode` INTEGER NOT NULL, `dataVersion` INTEGER NOT NULL, `thumbnails` TEXT, `pageCount` INTEGER NOT NULL DEFAULT 1, `downloadUrl` TEXT NOT NULL DEFAULT '', `vnflowCodeCover` TEXT NOT NULL DEFAULT '', `aiZipUrl` TEXT NOT NULL DEFAULT '', `features` TEXT DEFAULT '', `userNickName` TEXT, `userAvatarUrl` TEXT, `username` TEXT, PRIMARY KEY(`uuid`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TemplateCategoryChild` (`version` INTEGER NOT NULL, `unique_id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `product_type` TEXT NOT NULL DEFAULT 'normal', `orientation` TEXT NOT NULL DEFAULT 'square', `show_on_multi_photos` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`unique_id`))")
                // room_master_table holds a single row keyed by id 42. INSERT OR REPLACE
                // overwrites that row instead of failing if it already exists. The stored hash is
                // the same one passed as the delegate's first hash.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b04ebf112e5a1de2f2721eb228e3b98')")
            }

            // Drops only the three entity tables; room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `LikeTemplate`")
                connection.execSQL("DROP TABLE IF EXISTS `OnlineTemplate`")
                connection.execSQL("DROP TABLE IF EXISTS `TemplateCategoryChild`")
            }

            // Runs nothing beyond createAllTables when a new database file is set up.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Attaches the invalidation tracker from createInvalidationTracker to the opened
            // connection, which it needs in order to report changes to the three tables.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Runs before any migration step from createAutoMigrations is applied, removing FTS
            // sync triggers through Room's helper.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing runs after migrations; the resulting schema is checked in onValidateSchema.
            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks the tables in order, LikeTemplate, then OnlineTemplate, then
            // TemplateCategoryChild, and returns on the first mismatch, so a message names only
            // one table even if several differ. For each table it builds the expected TableInfo,
            // reads the actual one from the connection with read, and compares the two with
            // equals. A false result carries both descriptions, and Room does not accept the
            // database.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsLikeTemplate = mutableMapOf<String, TableInfo.Column>()
                // Column arguments are the name, SQL type, not-null flag, position in the primary
                // key (0 means not part of it), default value as SQL text and origin. Here id has
                // position 1 and forms the whole key.
                _columnsLikeTemplate.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLikeTemplate.put("creationType", TableInfo.Column("creationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLikeTemplate.put("updateTimeMs", TableInfo.Column("updateTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLikeTemplate = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesLikeTemplate = mutableSetOf<TableInfo.Index>()
                val _infoLikeTemplate = TableInfo("LikeTemplate", _columnsLikeTemplate, _foreignKeysLikeTemplate, _indicesLikeTemplate)
                val _existingLikeTemplate = read(connection, "LikeTemplate")
                if (!_infoLikeTemplate.equals(_existingLikeTemplate)) {
                    return RoomOpenDelegate.ValidationResult(false, "LikeTemplate(com.fendevan.template.component.repository.model.LikeTemplate).\n" +
                             " Expected:\n" + _infoLikeTemplate + "\n" +
                             " Found:\n" + _existingLikeTemplate)
                }
                val _columnsOnlineTemplate = mutableMapOf<String, TableInfo.Column>()
                // id has key position 0 and uuid has 1, which matches PRIMARY KEY(`uuid`) in
                // createAllTables. Swapping these values without also changing the DDL makes
                // validation fail.
                _columnsOnlineTemplate.put("id", TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("creationType", TableInfo.Column("creationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("postId", TableInfo.Column("postId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("postvideourl", TableInfo.Column("postvideourl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("maxspeed", TableInfo.Column("maxspeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("platform", TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("background", TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("params", TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("createTimeMs", TableInfo.Column("createTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("applyNum", TableInfo.Column("applyNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("likeNum", TableInfo.Column("likeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("commentNum", TableInfo.Column("commentNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("vntUrl", TableInfo.Column("vntUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("clips", TableInfo.Column("clips", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("recommend", TableInfo.Column("recommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("pixelWidth", TableInfo.Column("pixelWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("pixelHeight", TableInfo.Column("pixelHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("paymentType", TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("price", TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("currencyType", TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Defaults are given as SQL literal text, with their quotes, and must match the
                // DEFAULT clause written for the same column in createAllTables.
                _columnsOnlineTemplate.put("userChannel", TableInfo.Column("userChannel", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("publishStatus", TableInfo.Column("publishStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("updateTimeMs", TableInfo.Column("updateTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("freeEditMode", TableInfo.Column("freeEditMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("dataVersion", TableInfo.Column("dataVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("thumbnails", TableInfo.Column("thumbnails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Numeric defaults carry no quotes: pageCount expects 1 here, and
                // show_on_multi_photos in TemplateCategoryChild expects 0.
                _columnsOnlineTemplate.put("pageCount", TableInfo.Column("pageCount", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("downloadUrl", TableInfo.Column("downloadUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("vnflowCodeCover", TableInfo.Column("vnflowCodeCover", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("aiZipUrl", TableInfo.Column("aiZipUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                // features is the only nullable OnlineTemplate column that also has a default,
                // matching its DEFAULT clause in the DDL. An insert that omits it gets the
                // default, while an explicit null is still stored.
                _columnsOnlineTemplate.put("features", TableInfo.Column("features", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("userNickName", TableInfo.Column("userNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("userAvatarUrl", TableInfo.Column("userAvatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOnlineTemplate.put("username", TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The empty foreign-key and index sets mean the live table must have none either.
                // An index added by hand or by a migration would make equals fail.
                val _foreignKeysOnlineTemplate = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesOnlineTemplate = mutableSetOf<TableInfo.Index>()
                val _infoOnlineTemplate = TableInfo("OnlineTemplate", _columnsOnlineTemplate, _foreignKeysOnlineTemplate, _indicesOnlineTemplate)
                val _existingOnlineTemplate = read(connection, "OnlineTemplate")
                if (!_infoOnlineTemplate.equals(_existingOnlineTemplate)) {
                    return RoomOpenDelegate.ValidationResult(false, "OnlineTemplate(com.fendevan.template.component.repository.model.OnlineTemplate).\n" +
                             " Expected:\n" + _infoOnlineTemplate + "\n" +
                             " Found:\n" + _existingOnlineTemplate)
                }
                val _columnsTemplateCategoryChild = mutableMapOf<String, TableInfo.Column>()
                _columnsTemplateCategoryChild.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // unique_id is the sole primary-key column of TemplateCategoryChild, so rows that
                // share a version or a name are still kept apart by unique_id.
                _columnsTemplateCategoryChild.put("unique_id", TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTemplateCategoryChild.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTemplateCategoryChild.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTemplateCategoryChild.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTemplateCategoryChild.put("product_type", TableInfo.Column("product_type", "TEXT", true, 0, "'normal'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTemplateCategoryChild.put("orientation", TableInfo.Column("orientation", "TEXT", true, 0, "'square'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTemplateCategoryChild.put("show_on_multi_photos", TableInfo.Column("show_on_multi_photos", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTemplateCategoryChild = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTemplateCategoryChild = mutableSetOf<TableInfo.Index>()
                val _infoTemplateCategoryChild = TableInfo("TemplateCategoryChild", _columnsTemplateCategoryChild, _foreignKeysTemplateCategoryChild, _indicesTemplateCategoryChild)
                val _existingTemplateCategoryChild = read(connection, "TemplateCategoryChild")
                if (!_infoTemplateCategoryChild.equals(_existingTemplateCategoryChild)) {
                    return RoomOpenDelegate.ValidationResult(false, "TemplateCategoryChild(com.fendevan.template.component.repository.model.TemplateCategoryChild).\n" +
                             " Expected:\n" + _infoTemplateCategoryChild + "\n" +
                             " Found:\n" + _existingTemplateCategoryChild)
                }
                // Reached only when all three tables matched; the null message means there is
                // nothing to report.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Maps each DAO interface to the converter classes that its implementation's companion
     * declares. Room uses this map to match DAOs with the type converters supplied to the
     * database.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(OnlineTemplateDao::class, OnlineTemplateDaoImpl.Companion.getRequiredConverters())
        _typeConvertersMap.put(LikeTemplateDao::class, LikeTemplateDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TemplateCategoryChildDao::class, TemplateCategoryChildDaoImpl.Companion.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, since no AutoMigrationSpec class is required for this database.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * The six Migration objects go into the list in ascending order by name. Room selects and
     * chains migrations by their own start and end versions, so the list order does not decide
     * which one runs first.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        _autoMigrations.add(Migration7To8())
        _autoMigrations.add(OnlineTemplateMigration8To9())
        _autoMigrations.add(Migration13To14())
        _autoMigrations.add(Migration17To18())
        _autoMigrations.add(Migration18To19())
        _autoMigrations.add(Migration19To20())
        return _autoMigrations
    }

    /**
     * Each accessor returns the single lazily built DAO for this database instance, creating it on
     * the first call.
     */
    public override fun onlineTemplateDao(): OnlineTemplateDao = _onlineTemplateDao.value

    public override fun likeTemplateDao(): LikeTemplateDao = _likeTemplateDao.value

    public override fun templateCategoryChildDao(): TemplateCategoryChildDao = _templateCategoryChildDao.value
}
