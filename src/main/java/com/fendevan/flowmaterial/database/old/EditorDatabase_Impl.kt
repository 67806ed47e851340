/*
 * Describes an SQLite database with Sticker and StickerGroup tables and gives out its sticker DAO.
 * The open delegate creates both tables and writes the identity hash on a fresh database. On each
 * open it starts change tracking. Before a migration it removes full-text-search sync triggers. It
 * can check an existing file's columns against the expected layout. The invalidation tracker
 * watches both tables, so observers of either one are told about writes. Each DAO is created on
 * first use and holds this database.
 */
package com.fendevan.flowmaterial.database.old

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import flow.sticker.StickerDao
import flow.sticker.StickerGroupDao
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class EditorDatabase_Impl : EditorDatabase() {
    /**
     * Created on first access, not when the database is built, and the same instance is returned
     * afterwards.
     */
    private val _stickerDao: Lazy<StickerDao> = lazy {
        StickerDaoImpl(this)
    }

    private val _stickerGroupDao: Lazy<StickerGroupDao> = lazy {
        StickerGroupDaoImpl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version, 5, and it is followed by the identity hash and
        // the legacy hash.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
                "55e3c3054e714942c66edf5d04ae06a3", "7913927a689515113bad6711833a38d0") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // id uses AUTOINCREMENT, so SQLite assigns increasing ids and does not reuse ids
                // of deleted rows. framesDirPath and framesDurations are the only nullable
                // columns. IF NOT EXISTS makes running this again on an existing table a no-op.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`filePath` TEXT NOT NULL, `title` TEXT NOT NULL, `framesDirPath` TEXT, `framesDurations` TEXT, `groupId` INTEGER NOT NULL, `hasFavored` INTEGER NOT NULL, `lastUsedTime` INTEGER NOT NULL, `lastFavoriteTime` INTEGER NOT NULL, `packId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `resourceLibraryType` INTEGER NOT NULL, `price` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `StickerGroup` (`type` INTEGER NOT NULL, `folder` TEXT, `iconUrl` TEXT, `iconRes` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT, `version` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash written here is the same string given to the delegate as its identity
                // hash. INSERT OR REPLACE overwrites the one row with that id instead of adding a
                // second.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55e3c3054e714942c66edf5d04ae06a3')")
            }

            // Only the two entity tables are dropped. room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `Sticker`")
                connection.execSQL("DROP TABLE IF EXISTS `StickerGroup`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // This registers the invalidation tracker on the connection so that writes to the
                // watched tables produce change notifications.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // The triggers are dropped before any migration steps run, so the migrations do
                // not meet them.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // For each table, this builds the expected TableInfo and compares it with what read()
            // finds in the database file. Sticker is checked first, and a mismatch returns at
            // once, so StickerGroup is then not checked. For example, an existing Sticker table
            // without the price column yields false, and the message prints both the expected and
            // the found layouts.
            public override fun onValidateSchema(connection: SQLiteConnection):
                    RoomOpenDelegate.ValidationResult {
                val _columnsSticker: MutableMap<String, TableInfo.Column> =
                        mutableMapOf<String, TableInfo.Column>()
                // The arguments are name, declared type, notNull, primary-key position, default
                // value and origin. notNull matches NOT NULL in the CREATE statement, and position
                // 0 means the column is not part of the key.
                _columnsSticker.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("framesDirPath", TableInfo.Column("framesDirPath", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("framesDurations", TableInfo.Column("framesDurations", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("hasFavored", TableInfo.Column("hasFavored", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("lastUsedTime", TableInfo.Column("lastUsedTime", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("lastFavoriteTime", TableInfo.Column("lastFavoriteTime",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("packId", TableInfo.Column("packId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("itemId", TableInfo.Column("itemId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("createdAtMs", TableInfo.Column("createdAtMs", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("resourceLibraryType", TableInfo.Column("resourceLibraryType",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("price", TableInfo.Column("price", "REAL", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Position 1 marks id as the first and only primary-key column, matching INTEGER
                // PRIMARY KEY.
                _columnsSticker.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // The expected Sticker table has no foreign keys and no indices.
                val _foreignKeysSticker: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                val _indicesSticker: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoSticker: TableInfo = TableInfo("Sticker", _columnsSticker,
                        _foreignKeysSticker, _indicesSticker)
                val _existingSticker: TableInfo = read(connection, "Sticker")
                if (!_infoSticker.equals(_existingSticker)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "Sticker(com.fendevan.flowmaterial.database.old.Sticker).\n Expected:\n$_infoSticker\n Found:\n$_existingSticker")
                }
                val _columnsStickerGroup: MutableMap<String, TableInfo.Column> =
                        mutableMapOf<String, TableInfo.Column>()
                _columnsStickerGroup.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerGroup.put("folder", TableInfo.Column("folder", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerGroup.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerGroup.put("iconRes", TableInfo.Column("iconRes", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerGroup.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerGroup.put("identifier", TableInfo.Column("identifier", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerGroup.put("version", TableInfo.Column("version", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStickerGroup: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                val _indicesStickerGroup: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoStickerGroup: TableInfo = TableInfo("StickerGroup", _columnsStickerGroup,
                        _foreignKeysStickerGroup, _indicesStickerGroup)
                val _existingStickerGroup: TableInfo = read(connection, "StickerGroup")
                if (!_infoStickerGroup.equals(_existingStickerGroup)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "StickerGroup(com.fendevan.flowmaterial.database.old.StickerGroup).\n Expected:\n$_infoStickerGroup\n Found:\n$_existingStickerGroup")
                }
                // The result is valid only after both tables have matched their expected layouts.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // The shadow-table and view maps are empty, so only writes to Sticker and StickerGroup
        // themselves are tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Sticker", "StickerGroup")
    }

    public override fun clearAllTables() {
        // The false argument says the tables have no foreign keys. All rows of both tables are
        // deleted, while the tables themselves remain.
        super.performClear(false, "Sticker", "StickerGroup")
    }

    protected override
            /**
             * Each DAO interface is mapped to the converter classes that its implementation
             * reports through getRequiredConverters.
             */
            fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> =
                mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
        _typeConvertersMap.put(StickerDao::class, StickerDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(StickerGroupDao::class, StickerGroupDaoImpl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override
            /**
             * No auto-migration specs are needed, so an empty set is returned.
             */
            fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
            mutableSetOf<KClass<out AutoMigrationSpec>>()

    public override fun createAutoMigrations(autoMigrationSpecs:
            Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto migrations are defined, so the list stays empty.
        val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Reading the lazy value builds the DAO on the first call, and later calls get that same
     * object.
     */
    public override fun stickerDao(): StickerDao = _stickerDao.value
}
