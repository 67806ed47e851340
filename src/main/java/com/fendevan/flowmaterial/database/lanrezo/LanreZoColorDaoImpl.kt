/*
 * Stores, deletes and observes LanreZoColor rows in a Room database. insert and delete each run a
 * single statement through performSuspending on a writable connection inside a transaction, using
 * the insert or delete adapter. observeColorsByUser wraps a query in createFlow, which runs the
 * query again each time the table changes. colorList is held in one text column: the adapters turn
 * the list into text with the shared converter's toJsonArray, and the read path turns it back with
 * fromJsonArray. The adapters reach that converter through the companion's getConverter.
 */
package com.fendevan.flowmaterial.database.lanrezo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import lanrezo.db.LanreZoColorDao
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LanreZoColorDaoImpl(
    __db: RoomDatabase,
) : LanreZoColorDao {
    /**
     * Every read and write goes through this database.
     */
    private val __db: RoomDatabase

    /**
     * This single instance serves both directions, writing colorList in the adapters and reading
     * it in observeColorsByUser.
     */
    private val converter: StringListTypeConverter

    init {
        this.__db = __db
        this.converter = StringListTypeConverter()
    }

    /**
     * The second and third arguments are isReadOnly = false and inTransaction = true. The insert
     * therefore runs on a writer connection and commits or rolls back as a whole.
     */
    public override suspend fun insert(entity: LanreZoColor): Long = performSuspending(__db, false,
            true) { _connection ->
        val _result: Long = __insertAdapterOfLanreZoColor.insertAndReturnId(_connection, entity)
        // insertAndReturnId returns the SQLite rowid of the row just written. Because the
        // statement is INSERT OR REPLACE, a row that breaks a uniqueness constraint is removed
        // first, so the call returns the new row's id instead of failing.
        _result
    }

    /**
     * Only uniqueId is used to find the row, so the other fields of entity have no effect on what
     * is deleted.
     */
    public override suspend fun delete(entity: LanreZoColor): Int = performSuspending(__db, false,
            true) { _connection ->
        val _result: Int = __deleteAdapterOfLanreZoColor.handle(_connection, entity)
        // handle returns the number of rows removed, which is 0 when no row has that uniqueId.
        _result
    }

    /**
     * The query re-runs and emits again whenever the LanreZoColor table changes. Newest
     * updateTimestampMs comes first. SQLite sorts NULL lowest, so rows without a timestamp come
     * last. Rows whose userId is NULL never match.
     */
    public override fun observeColorsByUser(userId: Long): Flow<List<LanreZoColor>> {
        val _sql: String = "SELECT * FROM LanreZoColor WHERE userId =? ORDER BY updateTimestampMs DESC"
        // The array lists the tables whose changes start a new emission. Only LanreZoColor is
        // watched. The false argument means the query does not run inside a transaction.
        return createFlow(__db, false, arrayOf("LanreZoColor"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameters count from 1, and userId fills the only placeholder.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userId)
                // Column positions are found once before the loop. A column missing from the
                // SELECT * result throws here, before any row is read.
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColorList: Int = getColumnIndexOrThrow(_stmt, "colorList")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int = getColumnIndexOrThrow(_stmt,
                    "updateTimestampMs")
                val _result: MutableList<LanreZoColor> = mutableListOf()
                while (_stmt.step()) {
                    val _item: LanreZoColor
                    val _tmpUniqueId: String
                    // uniqueId and name are read without a null check, because they map to
                    // non-null Kotlin fields.
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpColorList: List<String>
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfColorList)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfColorList)
                    }
                    _tmpColorList = converter.fromJsonArray(_tmp)
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    _item =
                            LanreZoColor(_tmpUniqueId, _tmpName, _tmpColorList, _tmpUserId, _tmpUpdateTimestampMs)
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed even when mapping a row throws.
                _stmt.close()
            }
        })
    }

    private val __insertAdapterOfLanreZoColor: EntityInsertAdapter<LanreZoColor> = object :
            EntityInsertAdapter<LanreZoColor>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `LanreZoColor` (`uniqueId`,`name`,`colorList`,`userId`,`updateTimestampMs`) VALUES (?,?,?,?,?)"

        // Parameter positions 1 to 5 follow the column order in createQuery. If either list
        // changes, the other must change with it.
        protected override fun bind(statement: SQLiteStatement, entity: LanreZoColor) {
            statement.bindText(1, entity.uniqueId)
            statement.bindText(2, entity.name)
            val _tmp: String?
            _tmp = getConverter(this@LanreZoColorDaoImpl).toJsonArray(entity.colorList)
            // A null result from the converter is stored as SQL NULL. The read path then hands
            // that NULL back to fromJsonArray as null.
            if (_tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp)
            }
            val _tmpUserId: Long? = entity.userId
            // A null userId is stored as NULL. observeColorsByUser compares with =, so such a row
            // never matches any user.
            if (_tmpUserId == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpUserId)
            }
            val _tmpUpdateTimestampMs: Long? = entity.updateTimestampMs
            if (_tmpUpdateTimestampMs == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpUpdateTimestampMs)
            }
        }
    }

    private val __deleteAdapterOfLanreZoColor: EntityDeleteOrUpdateAdapter<LanreZoColor> =
            object : EntityDeleteOrUpdateAdapter<LanreZoColor>() {
        protected override fun createQuery(): String = "DELETE FROM `LanreZoColor` WHERE `uniqueId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: LanreZoColor) {
            statement.bindText(1, entity.uniqueId)
        }
    }

    private val __updateAdapterOfLanreZoColor: EntityDeleteOrUpdateAdapter<LanreZoColor> =
            object : EntityDeleteOrUpdateAdapter<LanreZoColor>() {
        protected override fun createQuery(): String = "UPDATE OR ABORT `LanreZoColor` SET `uniqueId` = ?,`name` = ?,`colorList` = ?,`userId` = ?,`updateTimestampMs` = ? WHERE `uniqueId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: LanreZoColor) {
            statement.bindText(1, entity.uniqueId)
            statement.bindText(2, entity.name)
            val _tmp: String?
            _tmp = getConverter(this@LanreZoColorDaoImpl).toJsonArray(entity.colorList)
            if (_tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp)
            }
            val _tmpUserId: Long? = entity.userId
            if (_tmpUserId == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpUserId)
            }
            val _tmpUpdateTimestampMs: Long? = entity.updateTimestampMs
            if (_tmpUpdateTimestampMs == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpUpdateTimestampMs)
            }
            statement.bindText(6, entity.uniqueId)
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The anonymous adapter objects reach the enclosing instance's private converter through
         * this helper.
         */
        private fun getConverter(_this: LanreZoColorDaoImpl): StringListTypeConverter =
                _this.converter
    }
}
