/*
 * Builds and checks the SQLite database that holds SubtitleTypeCategory and SubtitleType rows at
 * schema version 5, and hands out one DAO object per table. On a new database the open delegate
 * creates both tables directly in their version 5 shape. An older database is brought up through
 * the three auto-migrations in order. Either way, onValidateSchema then compares the live tables
 * against a fixed column description, so the create statement, the migrations and that description
 * must all agree column for column. The invalidation tracker and clearAllTables both work from the
 * same two table names.
 */
package com.fendevan.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class TextStyleDatabase_Impl : TextStyleDatabase() {
    /**
     * Built on the first call to subtitleStyleCategoryDao with this database passed in. Kotlin's
     * default lazy is synchronized, so concurrent first calls still share one DAO instance.
     */
    private val _subtitleTypeCategoryDao: Lazy<SubtitleTypeCategoryDao> = lazy {
        SubtitleTypeCategoryDao_Impl(this)
    }

    /**
     * Same lazy pattern, backing subtitleStyleDao.
     */
    private val _subtitleTypeDao: Lazy<SubtitleTypeDao> =
        lazy {
            SubtitleTypeDao_Impl(this)
        }

    /**
     * The delegate is told the schema is version 5, the end version of the last auto-migration.
     * The first hash is the identity hash that createAllTables also writes into room_master_table,
     * which gives later opens a stored value to compare against.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5, "be969f6c21f33ea1e8b38862c3c1a018", "928e002594db5203a1f168ce4fb65496") {
            // Runs only for a brand new database, so the migrations never touch it. The
            // SubtitleType column list and defaults here must equal what migrations 2→3, 3→4 and
            // 4→5 leave behind. If they differ, validation would pass on one path and fail on the
            // other.
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL( "CREATE TABLE IF NOT EXISTS `SubtitleTypeCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resourceType` INTEGER NOT NULL, `identityName` TEXT NOT NULL, `version` INTEGER NOT NULL, `count` INTEGER NOT NULL, `showName` TEXT NOT NULL)")
                connection.execSQL( "CREATE TABLE IF NOT EXISTS `SubtitleType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `topIdentityName` TEXT NOT NULL, `recentUsedTime` INTEGER NOT NULL, `resourceType` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `md5` TEXT NOT NULL, `path` TEXT, `preview` TEXT, `price` REAL, `parentFolder` TEXT, `previewWidth` INTEGER NOT NULL DEFAULT 1, `previewHeight` INTEGER NOT NULL DEFAULT 1, `downloadStatus` INTEGER, `serverUniqueId` TEXT, `meta` TEXT, `status` INTEGER, `textTag` TEXT DEFAULT '')")
                // Holds the identity hash in a single row keyed 42; INSERT OR REPLACE overwrites
                // that row instead of adding a second one.
                connection.execSQL( "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL( "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be969f6c21f33ea1e8b38862c3c1a018')")
            }

            // Drops only the two entity tables; room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL( "DROP TABLE IF EXISTS `SubtitleTypeCategory`")
                connection.execSQL( "DROP TABLE IF EXISTS `SubtitleType`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Called on every open so the invalidation tracker is bound to this connection and
            // table changes reach observers of either table.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Runs before any migration step and removes full-text-search sync triggers so the
            // ALTER TABLE statements run without them.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Runs after creation or migration. For each table it builds the expected TableInfo
            // and compares it with TableInfo.read from the live schema. The first mismatch returns
            // an invalid result that carries both descriptions. Only when both tables match is a
            // valid result returned. For example, if a step left out textTag, the SubtitleType
            // comparison would fail here.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsSubtitleTypeCategory: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                // primaryKeyPosition 1 marks id as the only key column; every other column uses 0,
                // meaning it is not part of the key.
                _columnsSubtitleTypeCategory.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleTypeCategory.put("resourceType", TableInfo.Column(name = "resourceType", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleTypeCategory.put("identityName", TableInfo.Column(name = "identityName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleTypeCategory.put("version", TableInfo.Column(name = "version", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleTypeCategory.put("count", TableInfo.Column(name = "count", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleTypeCategory.put("showName", TableInfo.Column(name = "showName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSubtitleTypeCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesSubtitleTypeCategory: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoSubtitleTypeCategory: TableInfo = TableInfo(name = "SubtitleTypeCategory", columns = _columnsSubtitleTypeCategory, foreignKeys = _foreignKeysSubtitleTypeCategory, indices = _indicesSubtitleTypeCategory)
                // Reads the columns, foreign keys and indices that actually exist on the open
                // connection for this table.
                val _existingSubtitleTypeCategory: TableInfo = TableInfo.read(connection = connection, tableName = "SubtitleTypeCategory")
                // The comparison covers the columns together with the foreign key and index sets,
                // which are empty on both sides here.
                if (!_infoSubtitleTypeCategory.equals(_existingSubtitleTypeCategory)) {
                    return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = """
                            |SubtitleTypeCategory(com.fendevan.data.bean.subtitle.SubtitleTypeCategory).
                            | Expected:
                            |""".trimMargin() + _infoSubtitleTypeCategory + """
                            |
                            | Found:
                            |""".trimMargin() + _existingSubtitleTypeCategory)
                }
                // The expected SubtitleType layout is the version 2 columns plus the columns added
                // by each migration, with matching nullability and defaults.
                val _columnsSubtitleType: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsSubtitleType.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("type", TableInfo.Column(name = "type", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("topIdentityName", TableInfo.Column(name = "topIdentityName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("recentUsedTime", TableInfo.Column(name = "recentUsedTime", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("resourceType", TableInfo.Column(name = "resourceType", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // The default "''" must match the DEFAULT '' in both createAllTables and migration
                // 4→5, otherwise this column compares unequal.
                _columnsSubtitleType.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = "''", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("md5", TableInfo.Column(name = "md5", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("path", TableInfo.Column(name = "path", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("preview", TableInfo.Column(name = "preview", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("price", TableInfo.Column(name = "price", type = "REAL", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("parentFolder", TableInfo.Column(name = "parentFolder", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // The default "1" matches the DEFAULT 1 used by migration 2→3 and by
                // createAllTables for both preview size columns.
                _columnsSubtitleType.put("previewWidth", TableInfo.Column(name = "previewWidth", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "1", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("previewHeight", TableInfo.Column(name = "previewHeight", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "1", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // These four columns are nullable with no default. The migration's explicit
                // DEFAULT NULL and createAllTables' omitted default are both expected to read back
                // as a null default.
                _columnsSubtitleType.put("downloadStatus", TableInfo.Column(name = "downloadStatus", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("serverUniqueId", TableInfo.Column(name = "serverUniqueId", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("meta", TableInfo.Column(name = "meta", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSubtitleType.put("status", TableInfo.Column(name = "status", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // textTag is the one nullable column that still defaults to an empty string,
                // mirroring the migration and the create statement.
                _columnsSubtitleType.put("textTag", TableInfo.Column(name = "textTag", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = "''", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSubtitleType: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesSubtitleType: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoSubtitleType: TableInfo = TableInfo(name = "SubtitleType", columns = _columnsSubtitleType, foreignKeys = _foreignKeysSubtitleType, indices = _indicesSubtitleType)
                val _existingSubtitleType: TableInfo = TableInfo.read(connection = connection, tableName = "SubtitleType")
                if (!_infoSubtitleType.equals(_existingSubtitleType)) {
                    return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = """
                            |SubtitleType(com.fendevan.data.bean.subtitle.SubtitleType).
                            | Expected:
                            |""".trimMargin() + _infoSubtitleType + """
                            |
                            | Found:
                            |""".trimMargin() + _existingSubtitleType)
                }
                // Reached only after both tables matched.
                return RoomOpenDelegate.ValidationResult(isValid = true, expectedFoundMsg = null)
            }
        }
        return _openDelegate
    }

    /**
     * There are no shadow tables and no views, so the tracker watches just the two entity tables
     * by name.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SubtitleTypeCategory", "SubtitleType")
    }

    public override fun clearAllTables() {
        // Deletes the rows of both tables but keeps the tables. The false flag fits the empty
        // foreign key sets declared in validation.
        super.performClear(false, "SubtitleTypeCategory", "SubtitleType")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing, so the
     * database can check those converters are supplied.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(SubtitleTypeCategoryDao::class, SubtitleTypeCategoryDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SubtitleTypeDao::class, SubtitleTypeDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // Empty because none of the three migrations takes a spec object.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns steps 2→3, 3→4 and 4→5, which are chained by their start and end versions. A version
     * 2 database runs all three in order and ends in the version 5 shape validated above.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
        _autoMigrations.add(TextStyleDatabase_AutoMigration_2_3_Impl())
        _autoMigrations.add(TextStyleDatabase_AutoMigration_3_4_Impl())
        _autoMigrations.add(TextStyleDatabase_AutoMigration_4_5_Impl())
        return _autoMigrations
    }

    /**
     * Returns the single lazily built category DAO. Each call after the first returns the same
     * object.
     */
    public override fun subtitleStyleCategoryDao(): SubtitleTypeCategoryDao = _subtitleTypeCategoryDao.value

    /**
     * Returns the single lazily built SubtitleType DAO.
     */
    public override fun subtitleStyleDao(): SubtitleTypeDao = _subtitleTypeDao.value
}
