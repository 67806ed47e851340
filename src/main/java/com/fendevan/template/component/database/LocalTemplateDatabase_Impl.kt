/*
 * Implements the Room database for a single `local_template` table. It supplies an open delegate
 * that creates, drops and checks that table, an invalidation tracker that watches it, and a DAO
 * accessor. When Room opens the file it asks createOpenDelegate for the delegate: createAllTables
 * runs on a fresh file, onValidateSchema compares the live table with the expected columns, and
 * onOpen starts change tracking. The DAO is built on first use and gets this object as its
 * database. No auto-migrations or auto-migration specs are declared.
 */
package com.fendevan.template.component.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import app.template.database.LocalTemplateDao

import kotlin.reflect.KClass

@Suppress(names = ["unchecked"])
public class LocalTemplateDatabase_Impl() : LocalTemplateDatabase() {
    /**
     * The DAO is built on first use and then reused for this database instance. The default `lazy`
     * mode is synchronized, so two threads calling dao() at once still share one instance.
     */
    private val daoProvider: Lazy<LocalTemplateDao> = lazy {
        LocalTemplateDaoImpl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1. The first hash string is the same one createAllTables writes into
        // room_master_table, so a schema change has to update both places together.
        val _openDelegate = object : RoomOpenDelegate(1,
            "1c5717dfff07ba87f7247532b36c73ec", "fb564cb519fa973199a83876731c0cd4") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // `publishUUID` is the only nullable column. AUTOINCREMENT stops SQLite from
                // reusing the ids of deleted rows. The columns and their NOT NULL flags must match
                // the expected map in onValidateSchema, or validation fails.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `local_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `sourceType` INTEGER NOT NULL, `creationType` INTEGER NOT NULL, `data` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `usedTime` INTEGER NOT NULL, `publishId` INTEGER NOT NULL, `publishUUID` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 together with INSERT OR REPLACE keeps room_master_table at a
                // single row, so running this again overwrites the hash instead of adding a second
                // row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'1c5717dfff07ba87f7247532b36c73ec\')")
            }

            // Only the entity table is dropped; room_master_table and its stored hash stay in
            // place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `local_template`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Tracking has to start on this connection before observers of `local_template`
                // can be told about writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Before any migration runs, FTS sync triggers are removed; this schema defines no
                // FTS tables.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override
                    fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult
                    {
                val _columnsLocalTemplate: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The arguments are name, type, notNull, primary-key position and default value.
                // `id` is key position 1, and every other column uses 0, meaning it is not part of
                // the key.
                _columnsLocalTemplate.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTemplate.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTemplate.put("sourceType", TableInfo.Column("sourceType", "INTEGER",
                    true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTemplate.put("creationType", TableInfo.Column("creationType",
                    "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTemplate.put("data", TableInfo.Column("data", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTemplate.put("lastModifiedTime", TableInfo.Column("lastModifiedTime",
                    "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTemplate.put("usedTime", TableInfo.Column("usedTime", "INTEGER", true,
                    0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTemplate.put("publishId", TableInfo.Column("publishId", "INTEGER",
                    true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTemplate.put("publishUUID", TableInfo.Column("publishUUID", "TEXT",
                    false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLocalTemplate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesLocalTemplate: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoLocalTemplate: TableInfo = TableInfo("local_template",
                    _columnsLocalTemplate, _foreignKeysLocalTemplate, _indicesLocalTemplate)
                val _existingLocalTemplate: TableInfo =
                            read(connection, "local_template")
                // Any difference in columns, types, nullability, keys or indices fails the check.
                // The result then carries the expected and the found table descriptions, one after
                // the other.
                if (!_infoLocalTemplate.equals(_existingLocalTemplate)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        """
                            local_template(com.fendevan.template.component.local.LocalTemplateEntity).
                             Expected:
                            """.trimIndent() + "\n" + _infoLocalTemplate + "\n" + " Found:\n" + _existingLocalTemplate)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Only `local_template` is tracked. Both maps stay empty because the schema has no FTS
        // shadow tables and no views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_template")
    }

    public override fun clearAllTables() {
        // The `false` flag says the schema has no foreign keys, so clearing the table needs no
        // foreign-key handling.
        super.performClear(false, "local_template")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Under the DAO's class, lists the converter classes that the DAO reports it needs.
        _typeConvertersMap.put(LocalTemplateDao::class, LocalTemplateDaoImpl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    public override
            fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
                List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Each call returns the same DAO, which is created on the first call.
     */
    public override fun dao(): LocalTemplateDao = daoProvider.value
}
