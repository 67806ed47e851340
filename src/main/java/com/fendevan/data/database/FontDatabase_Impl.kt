/*
 * Builds the Room-backed font database at schema version 8 with three tables: Font, FontFavorite
 * and FontRecentlyUsed. On open, Room either runs createAllTables for a new file or chains the
 * listed migrations up from an older version, then calls onValidateSchema to compare each table's
 * live layout with the expected one. The expected column lists must stay in step with both the
 * CREATE statements and the migrations, because a database reached by either path has to pass the
 * same check. DAO objects are built on first use and share this database instance, and
 * invalidation tracking and clearing cover the same three tables.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
class FontDatabase_Impl : FontDatabase() {
    /**
     * Built once, on the first read of fontDao, and then reused. Kotlin's default lazy is
     * synchronized, so concurrent callers get the same instance. Each DAO receives this database.
     */
    private val _fontDao: Lazy<FontDao> = lazy {
        FontDao_Impl(this)
    }

    /**
     * Same lazy pattern as _fontDao, for favorites.
     */
    private val _fontFavoriteDao: Lazy<FontFavoriteDao> = lazy {
        FontFavoriteDao_Impl(this)
    }

    /**
     * Same lazy pattern, for recently used entries.
     */
    private val _fontRecentlyUsedDao: Lazy<FontRecentlyUsedDao> = lazy {
        FontRecentlyUsedDao_Impl(this)
    }

    /**
     * Supplies the callbacks that Room calls while opening the connection to create the tables,
     * prepare for migration and validate the schema.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 8 must equal the end version of the last migration in createAutoMigrations. The
        // first hash is the one written to room_master_table below, and Room compares the stored
        // value with it to detect a schema that changed without a version bump.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8, "0355acb849b3b6d7f5a6164fcc4bc799", "dd3d286c8c9d81d4d413fa714d42985a") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Runs for a brand-new database and creates the version-8 layout directly, so no
                // migration runs. Every column here must match the Font entry in onValidateSchema.
                // Column order need not match what the migrations produce, because validation
                // compares columns by name.
                connection.execSQL( "CREATE TABLE IF NOT EXISTS `Font` (`uniqueLocalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueServerId` TEXT, `serverType` TEXT, `postScriptName` TEXT, `family` TEXT, `style` TEXT, `fileMD5` TEXT, `fileName` TEXT, `category` TEXT, `downloadUrl` TEXT, `tags` TEXT, `price` REAL, `paymentType` TEXT, `languageCode` TEXT, `isDefault` INTEGER, `images` TEXT, `sortIndex` INTEGER, `style_images` TEXT, `family_images` TEXT, `family_display_name` TEXT NOT NULL DEFAULT '', `localType` INTEGER, `libraryOriginLanguage` TEXT, `localCategory` TEXT, `status` INTEGER, `isSorted` INTEGER, `updateTimestampMs` INTEGER, `isUploadSuccess` INTEGER, `userId` INTEGER, `filePath` TEXT, `assetPath` TEXT, `elegantName` TEXT, `downloadStatus` INTEGER, `font_author_name` TEXT, `font_author_description` TEXT, `font_license_description` TEXT)")
                // recentUsedTime and sortedIndex carry DEFAULT 0 here, as in validation, where the
                // default is part of the compared column.
                connection.execSQL( "CREATE TABLE IF NOT EXISTS `FontFavorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postScriptName` TEXT, `recentUsedTime` INTEGER NOT NULL DEFAULT 0, `sortedIndex` INTEGER NOT NULL DEFAULT 0)")
                // Unlike in FontFavorite, recentUsedTime here has no default, so every insert must
                // supply it.
                connection.execSQL( "CREATE TABLE IF NOT EXISTS `FontRecentlyUsed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postScriptName` TEXT, `recentUsedTime` INTEGER NOT NULL)")
                // Room's bookkeeping table: the row with id 42 stores the identity hash that is
                // checked on later opens.
                connection.execSQL( "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL( "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0355acb849b3b6d7f5a6164fcc4bc799')")
            }

            // Used when Room rebuilds the database destructively. It drops only the three entity
            // tables, and createAllTables then overwrites the room_master_table row.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL( "DROP TABLE IF EXISTS `Font`")
                connection.execSQL( "DROP TABLE IF EXISTS `FontFavorite`")
                connection.execSQL( "DROP TABLE IF EXISTS `FontRecentlyUsed`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            // Starts the invalidation tracker on this connection so that writes to the tracked
            // tables reach observers.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes Room's full-text-search sync triggers before any migration runs.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo for each table and reads the live one with
            // TableInfo.read. For the first table that differs, it returns a failing result with
            // both descriptions. Tables are checked in the order Font, FontFavorite,
            // FontRecentlyUsed, so a Font mismatch hides any later one.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsFont: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Column arguments are the name, the SQL type, the not-null flag, the primary-key
                // position (1 for the key, 0 otherwise) and the default-value text.
                _columnsFont.put("uniqueLocalId", TableInfo.Column("uniqueLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("uniqueServerId", TableInfo.Column("uniqueServerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("serverType", TableInfo.Column("serverType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("postScriptName", TableInfo.Column("postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("family", TableInfo.Column("family", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("style", TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("fileMD5", TableInfo.Column("fileMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("fileName", TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("downloadUrl", TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("price", TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("paymentType", TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("languageCode", TableInfo.Column("languageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("isDefault", TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("images", TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("sortIndex", TableInfo.Column("sortIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("style_images", TableInfo.Column("style_images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("family_images", TableInfo.Column("family_images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The only non-null Font column besides the key. Its not-null flag and default
                // must match what the 7-to-8 migration added, or upgraded databases fail
                // validation.
                _columnsFont.put("family_display_name", TableInfo.Column("family_display_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("localType", TableInfo.Column("localType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("libraryOriginLanguage", TableInfo.Column("libraryOriginLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("localCategory", TableInfo.Column("localCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("status", TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("isSorted", TableInfo.Column("isSorted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("updateTimestampMs", TableInfo.Column("updateTimestampMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("isUploadSuccess", TableInfo.Column("isUploadSuccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("userId", TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("filePath", TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("assetPath", TableInfo.Column("assetPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("elegantName", TableInfo.Column("elegantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("downloadStatus", TableInfo.Column("downloadStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("font_author_name", TableInfo.Column("font_author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("font_author_description", TableInfo.Column("font_author_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFont.put("font_license_description", TableInfo.Column("font_license_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Font has no foreign keys or indices, so both sets stay empty, and an index added
                // to the live table would make the comparison fail.
                val _foreignKeysFont: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesFont: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoFont: TableInfo = TableInfo("Font", _columnsFont, _foreignKeysFont, _indicesFont)
                // Reads the table's actual columns, foreign keys and indices from the open
                // connection.
                val _existingFont: TableInfo = TableInfo.read(connection, "Font")
                // Example: if the live Font table lacked family_display_name, the expected map
                // would hold 35 columns and the read one 34, so the infos would differ and this
                // would return false.
                if (!_infoFont.equals(_existingFont)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found layouts so that the differing column can be spotted.
                    return RoomOpenDelegate.ValidationResult(false, """
                            |Font(com.fendevan.videogenerator.font.Font).
                            | Expected:
                            |""".trimMargin() + _infoFont + """
                            |
                            | Found:
                            |""".trimMargin() + _existingFont)
                }
                val _columnsFontFavorite: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsFontFavorite.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFontFavorite.put("postScriptName", TableInfo.Column("postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The default text "0" must match DEFAULT 0 in the CREATE statement, and the
                // 5-to-6 migration adds sortedIndex with the same default.
                _columnsFontFavorite.put("recentUsedTime", TableInfo.Column("recentUsedTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsFontFavorite.put("sortedIndex", TableInfo.Column("sortedIndex", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysFontFavorite: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesFontFavorite: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoFontFavorite: TableInfo = TableInfo("FontFavorite", _columnsFontFavorite, _foreignKeysFontFavorite, _indicesFontFavorite)
                val _existingFontFavorite: TableInfo = TableInfo.read(connection, "FontFavorite")
                if (!_infoFontFavorite.equals(_existingFontFavorite)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                            |FontFavorite(com.fendevan.videogenerator.font.FontFavorite).
                            | Expected:
                            |""".trimMargin() + _infoFontFavorite + """
                            |
                            | Found:
                            |""".trimMargin() + _existingFontFavorite)
                }
                val _columnsFontRecentlyUsed: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsFontRecentlyUsed.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFontRecentlyUsed.put("postScriptName", TableInfo.Column("postScriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // No default here, matching the CREATE statement; a default in only one of the two
                // places would make this check fail.
                _columnsFontRecentlyUsed.put("recentUsedTime", TableInfo.Column("recentUsedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysFontRecentlyUsed: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesFontRecentlyUsed: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoFontRecentlyUsed: TableInfo = TableInfo("FontRecentlyUsed", _columnsFontRecentlyUsed, _foreignKeysFontRecentlyUsed, _indicesFontRecentlyUsed)
                val _existingFontRecentlyUsed: TableInfo = TableInfo.read(connection, "FontRecentlyUsed")
                if (!_infoFontRecentlyUsed.equals(_existingFontRecentlyUsed)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                            |FontRecentlyUsed(com.fendevan.videogenerator.font.FontRecentlyUsed).
                            | Expected:
                            |""".trimMargin() + _infoFontRecentlyUsed + """
                            |
                            | Found:
                            |""".trimMargin() + _existingFontRecentlyUsed)
                }
                // Reached only when all three tables match.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Observes the three entity tables. There are no full-text-search shadow tables or views, so
     * both maps stay empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Font", "FontFavorite", "FontRecentlyUsed")
    }

    /**
     * Deletes the rows of all three tables. The false argument tells Room there are no foreign
     * keys to disable during the clear, which agrees with the empty foreign-key sets above.
     */
    override fun clearAllTables() {
        super.performClear(false, "Font", "FontFavorite", "FontRecentlyUsed")
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation declares, so Room
     * can check that each one was supplied when the database was built.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(FontDao::class, FontDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(FontFavoriteDao::class, FontFavoriteDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(FontRecentlyUsedDao::class, FontRecentlyUsedDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Empty, because none of the auto-migrations needs a spec object.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Room chains these by their start and end versions. For example, a version-5 file runs
     * 5-to-6, 6-to-7 and 7-to-8 in turn, and each step adds columns before validation.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(FontDatabase_AutoMigration_1_2_Impl())
        _autoMigrations.add(FontDatabase_AutoMigration_2_3_Impl())
        _autoMigrations.add(FontDatabase_AutoMigration_3_4_Impl())
        _autoMigrations.add(FontDatabase_AutoMigration_4_5_Impl())
        _autoMigrations.add(FontDatabase_AutoMigration_5_6_Impl())
        _autoMigrations.add(FontDatabase_AutoMigration_6_7_Impl())
        _autoMigrations.add(FontDatabase_AutoMigration_7_8_Impl())
        return _autoMigrations
    }

    /**
     * Each getter forces the matching lazy field, so a DAO is created only when it is first
     * requested.
     */
    override val fontDao: FontDao
        get() = _fontDao.value

    override val fontFavoriteDao: FontFavoriteDao
        get() = _fontFavoriteDao.value

    override val fontRecentlyUsedDao: FontRecentlyUsedDao
        get() = _fontRecentlyUsedDao.value
}
