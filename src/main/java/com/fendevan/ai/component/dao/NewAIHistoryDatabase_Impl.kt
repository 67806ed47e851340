/*
 * Implements the abstract database for Room by supplying the two DAOs on first use and listing
 * both tables for clearing and change tracking. It also provides an open delegate that builds,
 * drops and checks the schema. When a file is opened, Room uses the delegate to create tables in a
 * new file or, for an older file, to run the migrations between the pre- and post-migrate hooks.
 * It then compares the file's tables with the expected column maps in onValidateSchema and starts
 * the invalidation tracker in onOpen. The table text in createAllTables, the column maps and the
 * migrations in the companion must describe the same columns and defaults, or validation rejects
 * the file.
 */
package com.fendevan.ai.component.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
internal class NewAIHistoryDatabase_Impl : NewAIHistoryDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so the DAO is built at most once, on the first call
     * to aiHistoryDao, and the same object is returned afterwards.
     */
    private val aiHistoryDaoLazy: Lazy<AIHistoryDao> = lazy {
        AIHistoryDaoImpl(this)
    }

    /**
     * Built on the first call to aiShareMarketKeyDao and reused after that, in the same way as the
     * history DAO.
     */
    private val aiShareMarketKeyDaoLazy: Lazy<AIShareMarketKeyDao> = lazy {
        ShareMarketKeyDaoImpl(this)
    }

    /**
     * Deletes the rows of both tables. The false flag matches the empty foreign-key sets that both
     * tables are checked against below.
     */
    override fun clearAllTables() {
        super.performClear(false, "AIHistory", "AIShareMarketKey")
    }

    /**
     * Returns the same two migration objects whatever specs are passed in. The spec map is not
     * read here, and getRequiredAutoMigrationSpecClasses asks for no spec classes.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        return buildList {
            add(AIShareMarketKeyMigration())
            add(AIHistoryShareKeyMigration())
        }
    }

    /**
     * The shadow-table and view maps stay empty because the schema declares no FTS tables and no
     * views. Only the two named tables are watched, so observers are told of writes to AIHistory
     * or AIShareMarketKey.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "AIHistory",
            "AIShareMarketKey",
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Room compares the identity hash stored in room_master_table with identityHash, and also
        // accepts legacyIdentityHash, to decide whether the file's schema matches this one.
        // Version 7 must equal the @Database version.
        val _openDelegate = object : RoomOpenDelegate(
            version = 7,
            identityHash = "22783f910727048da3544856ecd17968",
            legacyIdentityHash = "5850e3f3c067f196b870e18b2a0bdf73",
        ) {
            // Used for a brand-new file, and after dropAllTables when a destructive fallback
            // happens. IF NOT EXISTS makes a repeat run leave existing tables in place.
            override fun createAllTables(connection: SQLiteConnection) {
                // This column list must agree with the AIHistory column map in onValidateSchema in
                // name, type, NOT NULL and DEFAULT text, and with what the companion migrations
                // add. For example, status has DEFAULT 'completed' here, in MIGRATION_5_6 and as
                // "'completed'" in the map.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AIHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dallaTorId` TEXT NOT NULL, `timeUs` INTEGER NOT NULL, `costCredits` REAL NOT NULL, `redeemSource` TEXT NOT NULL, `vendorId` TEXT NOT NULL, `shareKeyUUID` TEXT NOT NULL DEFAULT '', `vendorModelId` TEXT NOT NULL, `generateConfigJsonString` TEXT NOT NULL, `extraMapJsonString` TEXT NOT NULL, `uploadImageSavePath` TEXT NOT NULL, `uploadImageMaskSavePath` TEXT NOT NULL, `uploadImageSize` TEXT NOT NULL, `uploadImageList` TEXT NOT NULL, `generateResultList` TEXT NOT NULL, `inputType` TEXT NOT NULL DEFAULT '', `inputDataJson` TEXT NOT NULL DEFAULT '', `outputType` TEXT NOT NULL DEFAULT '', `outputDataJson` TEXT NOT NULL DEFAULT '', `status` TEXT NOT NULL DEFAULT 'completed', `serverTaskId` TEXT NOT NULL DEFAULT '', `jobId` TEXT NOT NULL DEFAULT '', `serverTaskStatusUrl` TEXT NOT NULL DEFAULT '', `serverTaskResponseUrl` TEXT NOT NULL DEFAULT '', `serverTaskResponse` TEXT NOT NULL DEFAULT '')")
                // uuid is the only key column, so importing a key with an existing uuid collides
                // with the stored row rather than adding a second one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AIShareMarketKey` (`uuid` TEXT NOT NULL, `vendorId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `userAvatar` TEXT NOT NULL, `importTimeUs` INTEGER NOT NULL, `encryptData` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The row is written with INSERT OR REPLACE on the fixed id 42, so creating the
                // tables again overwrites the single hash row instead of adding one. The hash
                // written here is the same text as identityHash above.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22783f910727048da3544856ecd17968')")
            }

            // Drops only the two entity tables. room_master_table survives, and createAllTables
            // overwrites its hash row afterwards.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `AIHistory`")
                connection.execSQL("DROP TABLE IF EXISTS `AIShareMarketKey`")
            }

            // No seeding or extra setup runs when the file is first created.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Runs after creation or migration and validation have finished, so change tracking
            // starts on the final schema.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes any FTS sync triggers before migration SQL runs, so no leftover trigger
            // fires while the tables are altered.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing runs after the migrations beyond the schema validation that follows.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds an expected description of each table, reads the real one from the connection
            // and compares them. It returns at the first table that differs, so AIShareMarketKey
            // is not checked when AIHistory already fails. A true result comes back only when both
            // tables match.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Keyed by column name, so the comparison does not depend on the order in which
                // columns were created or added.
                val _columnsAIHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // primaryKeyPosition 1 marks id as the first and only key column, and 0 on every
                // other column means it is not part of the key. AUTOINCREMENT does not appear in
                // this description.
                _columnsAIHistory.put(
                    "id",
                    TableInfo.Column(
                        name = "id",
                        type = "INTEGER",
                        notNull = true,
                        primaryKeyPosition = 1,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "dallaTorId",
                    TableInfo.Column(
                        name = "dallaTorId",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "timeUs",
                    TableInfo.Column(
                        name = "timeUs",
                        type = "INTEGER",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "costCredits",
                    TableInfo.Column(
                        name = "costCredits",
                        type = "REAL",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "redeemSource",
                    TableInfo.Column(
                        name = "redeemSource",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "vendorId",
                    TableInfo.Column(
                        name = "vendorId",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                // A non-null defaultValue is the SQL default text, quotes included. "''" must
                // match DEFAULT '' in the table, and null requires the column to have no DEFAULT
                // clause at all.
                _columnsAIHistory.put(
                    "shareKeyUUID",
                    TableInfo.Column(
                        name = "shareKeyUUID",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "vendorModelId",
                    TableInfo.Column(
                        name = "vendorModelId",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "generateConfigJsonString",
                    TableInfo.Column(
                        name = "generateConfigJsonString",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "extraMapJsonString",
                    TableInfo.Column(
                        name = "extraMapJsonString",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "uploadImageSavePath",
                    TableInfo.Column(
                        name = "uploadImageSavePath",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "uploadImageMaskSavePath",
                    TableInfo.Column(
                        name = "uploadImageMaskSavePath",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "uploadImageSize",
                    TableInfo.Column(
                        name = "uploadImageSize",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "uploadImageList",
                    TableInfo.Column(
                        name = "uploadImageList",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "generateResultList",
                    TableInfo.Column(
                        name = "generateResultList",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "inputType",
                    TableInfo.Column(
                        name = "inputType",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "inputDataJson",
                    TableInfo.Column(
                        name = "inputDataJson",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "outputType",
                    TableInfo.Column(
                        name = "outputType",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "outputDataJson",
                    TableInfo.Column(
                        name = "outputDataJson",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                // The default is stored as the quoted literal 'completed', matching the DEFAULT
                // clause that both the table text and MIGRATION_5_6 use.
                _columnsAIHistory.put(
                    "status",
                    TableInfo.Column(
                        name = "status",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "'completed'",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "serverTaskId",
                    TableInfo.Column(
                        name = "serverTaskId",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                // MIGRATION_6_7 appends jobId as the last column, while the table text puts it
                // before serverTaskStatusUrl. Because columns are matched by name, both layouts
                // pass this check.
                _columnsAIHistory.put(
                    "jobId",
                    TableInfo.Column(
                        name = "jobId",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "serverTaskStatusUrl",
                    TableInfo.Column(
                        name = "serverTaskStatusUrl",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "serverTaskResponseUrl",
                    TableInfo.Column(
                        name = "serverTaskResponseUrl",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIHistory.put(
                    "serverTaskResponse",
                    TableInfo.Column(
                        name = "serverTaskResponse",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = "''",
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                // Both sets are empty, so the table on disk must have no foreign keys and no
                // indices for the comparison to succeed.
                val _foreignKeysAIHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesAIHistory: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAIHistory: TableInfo = TableInfo(
                    name = "AIHistory",
                    columns = _columnsAIHistory,
                    foreignKeys = _foreignKeysAIHistory,
                    indices = _indicesAIHistory,
                )
                // Reads the columns, foreign keys and indices that the AIHistory table actually
                // has on this connection.
                val _existingAIHistory: TableInfo = read(connection = connection, tableName = "AIHistory")
                // A mismatch returns an invalid result whose message prints the expected and found
                // descriptions one after the other. This makes the open fail instead of letting
                // DAOs run against a table of the wrong shape.
                if (!_infoAIHistory.equals(other = _existingAIHistory)) {
                    return ValidationResult(
                        isValid = false,
                        expectedFoundMsg = """
                            |AIHistory(com.fendevan.ai.component.dao.data.AIHistory).
                            | Expected:
                            |""".trimMargin() + _infoAIHistory + """
                            |
                            | Found:
                            |""".trimMargin() + _existingAIHistory,
                    )
                }
                // AIShareMarketKey has no column defaults. Its key is the TEXT uuid at position 1,
                // and all seven columns are NOT NULL, as in its CREATE statement.
                val _columnsAIShareMarketKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsAIShareMarketKey.put(
                    "uuid",
                    TableInfo.Column(
                        name = "uuid",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 1,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIShareMarketKey.put(
                    "vendorId",
                    TableInfo.Column(
                        name = "vendorId",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIShareMarketKey.put(
                    "userId",
                    TableInfo.Column(
                        name = "userId",
                        type = "INTEGER",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIShareMarketKey.put(
                    "userName",
                    TableInfo.Column(
                        name = "userName",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIShareMarketKey.put(
                    "userAvatar",
                    TableInfo.Column(
                        name = "userAvatar",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIShareMarketKey.put(
                    "importTimeUs",
                    TableInfo.Column(
                        name = "importTimeUs",
                        type = "INTEGER",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                _columnsAIShareMarketKey.put(
                    "encryptData",
                    TableInfo.Column(
                        name = "encryptData",
                        type = "TEXT",
                        notNull = true,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ),
                )
                val _foreignKeysAIShareMarketKey: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                val _indicesAIShareMarketKey: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAIShareMarketKey: TableInfo = TableInfo(
                    name = "AIShareMarketKey",
                    columns = _columnsAIShareMarketKey,
                    foreignKeys = _foreignKeysAIShareMarketKey,
                    indices = _indicesAIShareMarketKey,
                )
                // Reads the live AIShareMarketKey structure. This line is reached only after
                // AIHistory has matched.
                val _existingAIShareMarketKey: TableInfo = read(
                    connection = connection,
                    tableName = "AIShareMarketKey",
                )
                // Fails the open in the same way as the AIHistory check, naming this entity in the
                // message.
                if (!_infoAIShareMarketKey.equals(other = _existingAIShareMarketKey)) {
                    return ValidationResult(
                        isValid = false,
                        expectedFoundMsg = """
                            |AIShareMarketKey(com.fendevan.ai.component.dao.data.AIShareMarketKey).
                            | Expected:
                            |""".trimMargin() + _infoAIShareMarketKey + """
                            |
                            | Found:
                            |""".trimMargin() + _existingAIShareMarketKey,
                    )
                }
                // Reached only when both tables matched their expected descriptions.
                return ValidationResult(isValid = true, expectedFoundMsg = null)
            }
        }
        return _openDelegate
    }

    /**
     * Maps each DAO interface to the converter classes that its implementation reports needing.
     * Both lists come from the DAO implementations rather than being written here.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(AIHistoryDao::class, AIHistoryDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(
            AIShareMarketKeyDao::class,
            ShareMarketKeyDaoImpl.getRequiredConverters(),
        )
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, so no AutoMigrationSpec instances have to be supplied for the
     * automatic migrations.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Delegates to the lazy holder, so repeated calls return one shared DAO bound to this
     * database.
     */
    override fun aiHistoryDao(): AIHistoryDao = aiHistoryDaoLazy.value

    /**
     * Returns the shared share-market-key DAO, built on the first call.
     */
    override fun aiShareMarketKeyDao(): AIShareMarketKeyDao = aiShareMarketKeyDaoLazy.value
}
