/*
 * Stores and reads FontFavorite rows in an SQLite table through Room. The init block builds three
 * statement adapters once: insert-or-replace, delete by id, and update by id. Each suspend method
 * runs its work through performSuspending on the shared database. Writes ask for a writable
 * connection inside a transaction, and the list query asks for a read-only one without a
 * transaction. Entity fields map to the columns id, postScriptName, recentUsedTime and
 * sortedIndex, in that bind order.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.videogenerator.font.FontFavorite
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@StabilityInferred(parameters = 0)
public class FontFavoriteDao_Impl(
  __db: RoomDatabase,
) : FontFavoriteDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFontFavorite: EntityInsertAdapter<FontFavorite>

  private val __deleteAdapterOfFontFavorite: EntityDeleteOrUpdateAdapter<FontFavorite>

  private val __updateAdapterOfFontFavorite: EntityDeleteOrUpdateAdapter<FontFavorite>
  init {
    this.__db = __db
    this.__insertAdapterOfFontFavorite = object : EntityInsertAdapter<FontFavorite>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `FontFavorite` (`id`,`postScriptName`,`recentUsedTime`,`sortedIndex`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FontFavorite) {
        statement.bindLong(1, entity.id)
        val _tmpPostScriptName: String? = entity.postScriptName
        if (_tmpPostScriptName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPostScriptName)
        }
        statement.bindLong(3, entity.recentUsedTime)
        // sortedIndex is an Int widened to a 64-bit column here and narrowed back with toInt when
        // read.
        statement.bindLong(4, entity.sortedIndex.toLong())
      }
    }
    this.__deleteAdapterOfFontFavorite = object : EntityDeleteOrUpdateAdapter<FontFavorite>() {
      protected override fun createQuery(): String = "DELETE FROM `FontFavorite` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FontFavorite) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfFontFavorite = object : EntityDeleteOrUpdateAdapter<FontFavorite>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `FontFavorite` SET `id` = ?,`postScriptName` = ?,`recentUsedTime` = ?,`sortedIndex` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FontFavorite) {
        statement.bindLong(1, entity.id)
        val _tmpPostScriptName: String? = entity.postScriptName
        if (_tmpPostScriptName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPostScriptName)
        }
        statement.bindLong(3, entity.recentUsedTime)
        statement.bindLong(4, entity.sortedIndex.toLong())
        // The fifth parameter selects the row to change by the entity's own id, so updating an
        // entity whose id is absent changes nothing.
        statement.bindLong(5, entity.id)
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM FontFavorite"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The returned count comes from getTotalChangedRows after the delete runs on the same
   * connection.
   */
  public override suspend fun deleteFormPostScriptName(postScriptName: String?): Int =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "Delete FROM FontFavorite where postScriptName = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // A null name compares as NULL in SQL, which never matches, so no row is deleted and 0 is
      // returned.
      if (postScriptName == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, postScriptName)
      }
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  public override suspend fun loadAllFontFavorite(): List<FontFavorite> = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM FontFavorite ORDER BY recentUsedTime DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
      val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
      val _columnIndexOfSortedIndex: Int = getColumnIndexOrThrow(_stmt, "sortedIndex")
      val _result: MutableList<FontFavorite> = mutableListOf()
      while (_stmt.step()) {
        val _item: FontFavorite
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpPostScriptName: String?
        if (_stmt.isNull(_columnIndexOfPostScriptName)) {
          _tmpPostScriptName = null
        } else {
          _tmpPostScriptName = _stmt.getText(_columnIndexOfPostScriptName)
        }
        val _tmpRecentUsedTime: Long
        _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
        val _tmpSortedIndex: Int
        // toInt keeps only the low 32 bits, so a stored value outside the Int range does not
        // survive the round trip.
        _tmpSortedIndex = _stmt.getLong(_columnIndexOfSortedIndex).toInt()
        _item = FontFavorite(_tmpId,_tmpPostScriptName,_tmpRecentUsedTime,_tmpSortedIndex)
        _result.add(_item)
      }
      _result
    }
  }

  public override suspend fun delete(entity: FontFavorite): Int = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfFontFavorite.handle(_connection, entity)
  }

  public override suspend fun insert(entity: FontFavorite): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfFontFavorite.insertAndReturnId(_connection, entity)
  }

  public override suspend fun insertAll(entity: Array<FontFavorite>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFontFavorite.insert(_connection, entity)
  }

  public override suspend fun update(entity: FontFavorite): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfFontFavorite.handle(_connection, entity)
  }

  public override suspend fun insertAll(entities: List<FontFavorite>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFontFavorite.insert(_connection, entities)
  }

  public companion object {
    /**
     * No type converters are needed, because every column binds directly as a Long or text value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
