/*
 * Maps FontRecentlyUsed rows to and from SQLite for the FontRecentlyUsedDao interface; each row
 * holds an id, a nullable PostScript name and a recent-use time. The init block builds three
 * statement adapters once, and the write methods hand them the connection that performSuspending
 * opens. Read methods prepare their own SELECT and look up columns by name. They then build one
 * entity per row and close the statement in finally, even when mapping throws. Reads run without a
 * transaction, while every write runs inside one.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.videogenerator.font.FontRecentlyUsed
import kotlin.reflect.KClass

@Suppress("SpreadOperator", "UNCHECKED_CAST")
class FontRecentlyUsedDao_Impl(
  __db: RoomDatabase,
) : FontRecentlyUsedDao {
  private val __db: RoomDatabase

  /**
   * Shared by insert and both insertAll overloads, so all three follow the same
   * replace-on-conflict rule.
   */
  private val __insertAdapterOfFontRecentlyUsed: EntityInsertAdapter<FontRecentlyUsed>

  private val __deleteAdapterOfFontRecentlyUsed: EntityDeleteOrUpdateAdapter<FontRecentlyUsed>

  private val __updateAdapterOfFontRecentlyUsed: EntityDeleteOrUpdateAdapter<FontRecentlyUsed>
  init {
    this.__db = __db
    // nullif(?, 0) sends an id of 0 as NULL, so an entity built with id 0 counts as having no id
    // yet. Any stored row that conflicts with the new one is removed by OR REPLACE, and this
    // entity is written in its place.
    this.__insertAdapterOfFontRecentlyUsed = object : EntityInsertAdapter<FontRecentlyUsed>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `FontRecentlyUsed` (`id`,`postScriptName`,`recentUsedTime`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FontRecentlyUsed) {
        statement.bindLong(1, entity.id)
        val _tmpPostScriptName: String? = entity.postScriptName
        // A null name is bound as SQL NULL rather than as text.
        if (_tmpPostScriptName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPostScriptName)
        }
        statement.bindLong(3, entity.recentUsedTime)
      }
    }
    // Matches on id alone, so the other fields of the passed entity play no part in which row is
    // removed.
    this.__deleteAdapterOfFontRecentlyUsed = object : EntityDeleteOrUpdateAdapter<FontRecentlyUsed>()
        {
      protected override fun createQuery(): String = "DELETE FROM `FontRecentlyUsed` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FontRecentlyUsed) {
        statement.bindLong(1, entity.id)
      }
    }
    // With UPDATE OR ABORT, a constraint failure stops the statement and the error propagates out
    // of update.
    this.__updateAdapterOfFontRecentlyUsed = object : EntityDeleteOrUpdateAdapter<FontRecentlyUsed>()
        {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `FontRecentlyUsed` SET `id` = ?,`postScriptName` = ?,`recentUsedTime` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FontRecentlyUsed) {
        statement.bindLong(1, entity.id)
        val _tmpPostScriptName: String? = entity.postScriptName
        if (_tmpPostScriptName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPostScriptName)
        }
        statement.bindLong(3, entity.recentUsedTime)
        // The fourth placeholder is the WHERE key, so the id is bound twice and the row is
        // rewritten under its own id; an entity whose id is not stored changes nothing.
        statement.bindLong(4, entity.id)
      }
    }
  }

  /**
   * Rows with a recentUsedTime of 0 or less are left out, so setting the time to 0 hides a font
   * from this list without deleting it; results come newest first.
   */
  public override suspend fun loadAllFontRecentlyUsed(): List<FontRecentlyUsed> {
    val _sql: String = "SELECT * FROM FontRecentlyUsed WHERE recentUsedTime > 0 ORDER BY recentUsedTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so a result missing one of them throws here before any
        // row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _result: MutableList<FontRecentlyUsed> = mutableListOf()
        while (_stmt.step()) {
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
          _result.add(FontRecentlyUsed(_tmpId,_tmpPostScriptName,_tmpRecentUsedTime))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only the first matching row, or null when no name matches; the comparison is exact SQL
   * equality, so a stored null name never matches.
   */
  public override suspend fun queryFontRecentlyPostScriptName(postScriptName: String): FontRecentlyUsed? {
    val _sql: String = "SELECT * FROM FontRecentlyUsed where postScriptName = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, postScriptName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _result: FontRecentlyUsed?
        if (_stmt.step()) {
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
          _result = FontRecentlyUsed(_tmpId,_tmpPostScriptName,_tmpRecentUsedTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through the same filtered, newest-first list as loadAllFontRecentlyUsed; for example,
   * limit 20 with offset 40 skips the 40 newest rows and returns at most the next 20.
   */
  public override suspend fun queryRecentUsed(limit: Int, offset: Int): List<FontRecentlyUsed> {
    val _sql: String = "SELECT *  FROM FontRecentlyUsed WHERE recentUsedTime > 0 ORDER BY recentUsedTime DESC limit ? offset ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _result: MutableList<FontRecentlyUsed> = mutableListOf()
        while (_stmt.step()) {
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
          _result.add(FontRecentlyUsed(_tmpId,_tmpPostScriptName,_tmpRecentUsedTime))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when the id is not stored.
   */
  public override suspend fun delete(entity: FontRecentlyUsed): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfFontRecentlyUsed.handle(_connection, entity)
    _result
  }

  /**
   * Returns the row id of the inserted or replacing row, as reported by the insert adapter.
   */
  public override suspend fun insert(entity: FontRecentlyUsed): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfFontRecentlyUsed.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * All entities are written in one transaction, so a failure part way through rolls the whole
   * batch back.
   */
  public override suspend fun insertAll(entity: Array<FontRecentlyUsed>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfFontRecentlyUsed.insert(_connection, entity)
    }
  }

  public override suspend fun update(entity: FontRecentlyUsed) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfFontRecentlyUsed.handle(_connection, entity)
    }
  }

  /**
   * Behaves like the array overload, but takes a list.
   */
  public override suspend fun insertAll(entities: List<FontRecentlyUsed>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfFontRecentlyUsed.insert(_connection, entities)
    }
  }

  public companion object {
    /**
     * The list is empty because no column needs a type converter; every field is a Long or a
     * String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
