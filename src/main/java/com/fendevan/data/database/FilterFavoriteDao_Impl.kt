/*
 * Stores and queries favorite-filter rows in the FilterFavorite table, matched by filter UUID and
 * user id. The constructor builds three adapters that insert, delete or update whole entities; the
 * other methods prepare and close their own statement on each call. Suspending writes go through
 * performSuspending as write transactions, one-shot reads run read-only without a transaction, and
 * the observer methods return Flows from createFlow that re-run their query whenever the
 * filterfavorite table is invalidated. The online flag is written as 1 or 0 wherever it is bound.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.fendevan.data.bean.filter.FilterFavorite

import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FilterFavoriteDao_Impl(
  __db: RoomDatabase,
) : FilterFavoriteDao {
  /**
   * Database handle used by every call; all statements run on connections it lends out.
   */
  private val __db: RoomDatabase

  /**
   * Writes all four columns with INSERT OR REPLACE, so a conflicting row is replaced rather than
   * raising an error.
   */
  private val __insertAdapterOfFilterFavorite: EntityInsertAdapter<FilterFavorite>

  /**
   * Deletes by the entity's filterUUID and userId only; the other fields of the entity are
   * ignored.
   */
  private val __deleteAdapterOfFilterFavorite: EntityDeleteOrUpdateAdapter<FilterFavorite>

  /**
   * Rewrites every column of the row found by the entity's own filterUUID and userId, so in effect
   * only the time and online flag can change.
   */
  private val __updateAdapterOfFilterFavorite: EntityDeleteOrUpdateAdapter<FilterFavorite>
  init {
    this.__db = __db
    this.__insertAdapterOfFilterFavorite = object : EntityInsertAdapter<FilterFavorite>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FilterFavorite` (`filterUUID`,`filterFavoriteTimeUs`,`isOnlineFilter`,`userId`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FilterFavorite) {
        statement.bindText(1, entity.filterUUID)
        statement.bindLong(2, entity.filterFavoriteTimeUs)
        // The Boolean is stored as an integer: true binds 1, false binds 0.
        val _tmp: Int = if (entity.isOnlineFilter) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.userId.toLong())
      }
    }
    this.__deleteAdapterOfFilterFavorite = object : EntityDeleteOrUpdateAdapter<FilterFavorite>() {
      protected override fun createQuery(): String = "DELETE FROM `FilterFavorite` WHERE `filterUUID` = ? AND `userId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilterFavorite) {
        statement.bindText(1, entity.filterUUID)
        statement.bindLong(2, entity.userId.toLong())
      }
    }
    this.__updateAdapterOfFilterFavorite = object : EntityDeleteOrUpdateAdapter<FilterFavorite>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `FilterFavorite` SET `filterUUID` = ?,`filterFavoriteTimeUs` = ?,`isOnlineFilter` = ?,`userId` = ? WHERE `filterUUID` = ? AND `userId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilterFavorite) {
        statement.bindText(1, entity.filterUUID)
        statement.bindLong(2, entity.filterFavoriteTimeUs)
        val _tmp: Int = if (entity.isOnlineFilter) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.userId.toLong())
        // Parameters 5 and 6 feed the WHERE clause and reuse the same key values bound in 1 and 4.
        statement.bindText(5, entity.filterUUID)
        statement.bindLong(6, entity.userId.toLong())
      }
    }
  }

  /**
   * Returns the SQLite rowid of the inserted or replacing row.
   */
  public override suspend fun insert(entity: FilterFavorite): Long = performSuspending(__db, false, true) { _connection ->
    var _result: Long
    _result = __insertAdapterOfFilterFavorite.insertAndReturnId(_connection, entity)
    _result
  }

  public override suspend fun insertAll(entity: Array<FilterFavorite>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFilterFavorite.insert(_connection, entity)
  }

  public override suspend fun insertAll(entities: List<FilterFavorite>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFilterFavorite.insert(_connection, entities)
  }

  /**
   * Returns the number of rows removed, 0 when no row matches both filterUUID and userId.
   */
  public override suspend fun delete(entity: FilterFavorite): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int
    _result = __deleteAdapterOfFilterFavorite.handle(_connection, entity)
    _result
  }

  /**
   * The affected-row count from handle is dropped, so a missing row passes silently.
   */
  public override suspend fun update(entity: FilterFavorite): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfFilterFavorite.handle(_connection, entity)
  }

  /**
   * Emits the user's filter ids, newest favorite first, and emits again after any write to
   * filterfavorite, including writes for other users.
   */
  public override fun observerMyLikeFilterIds(userId: Int, isOnline: Boolean): Flow<List<String>> {
    val _sql: String = "select filterUUID from filterfavorite where userId =? and isOnlineFilter = ? ORDER BY filterFavoriteTimeUs DESC "
    return createFlow(__db, false, arrayOf("filterfavorite")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 2
        val _tmp: Int = if (isOnline) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Paged one-shot read in the same newest-first order; for example limit 20 and offset 40 return
   * the 41st to 60th most recent ids.
   */
  public override suspend fun getMyLikeFilterIds(
    userId: Int,
    isOnline: Boolean,
    limit: Int,
    offset: Int,
  ): List<String> {
    // Parameters are bound in order: userId, online flag, limit, offset.
    val _sql: String = "select filterUUID from filterfavorite where userId =? and isOnlineFilter = ? ORDER BY filterFavoriteTimeUs DESC LIMIT? offset ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 2
        val _tmp: Int = if (isOnline) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, offset.toLong())
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every filterUUID across all users and both online states, in no set order; an id
   * favorited by two users appears twice.
   */
  public override fun observerAllUserLikeFilter(): Flow<List<String>> {
    val _sql: String = "select filterUUID from filterfavorite"
    return createFlow(__db, false, arrayOf("filterfavorite")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built once, outside the Flow, with one placeholder per user id; for userIds [3, 7]
   * it reads "in (?,?)", and 3 and 7 are bound to positions 1 and 2.
   */
  public override fun observerAllLikeFilter(userIds: List<Int>): Flow<List<String>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select filterUUID from filterfavorite where userId in (")
    val _inputSize: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY filterFavoriteTimeUs DESC ")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("filterfavorite")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in userIds) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateOnlineFilterFavorite(
    localFilterUUID: String,
    onlineFilterUUID: String,
    inOnline: Boolean,
  ) {
    // Matches rows by filterUUID alone, so every user's row with that id is rewritten and its
    // online flag set from inOnline.
    val _sql: String = "UPDATE filterfavorite set filterUUID = ? ,isOnlineFilter =?  where filterUUID =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localFilterUUID)
        _argIndex = 2
        val _tmp: Int = if (inOnline) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, onlineFilterUUID)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite its name, this only deletes: it removes the user's rows with the given online flag
   * whose filterUUID is not in filterIds, keeping only the listed ids. With an empty list the
   * parentheses stay empty, and SQLite treats NOT IN () as true, so all of that user's rows with
   * that flag are deleted.
   */
  public override suspend fun updateUserOnlineFavoriteByFilterIds(
    userId: Int,
    filterIds: List<String>,
    isOnline: Boolean,
  ) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from filterfavorite where userId =")
    _stringBuilder.append("?")
    _stringBuilder.append(" and isOnlineFilter =")
    _stringBuilder.append("?")
    _stringBuilder.append(" and filterUUID not in (")
    val _inputSize: Int = filterIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 2
        val _tmp: Int = if (isOnline) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // The filter ids take positions 3 onward, after userId and the flag.
        _argIndex = 3
        for (_item: String in filterIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A DELETE finishes in a single step; no rows are read back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the filter from every user's favorites, not just one user's.
   */
  public override suspend fun deleteFavoriteFilter(filterId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "delete from filterfavorite where filterUUID = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, filterId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the user's favorites of both online states.
   */
  public override suspend fun deleteUserAllFavoriteFilter(userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "delete from filterfavorite where userId =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes a single favorite, the same row the delete adapter would match for that user and
   * filter.
   */
  public override suspend fun deleteUserFavoriteFilter(userId: Int, filterId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "delete from filterfavorite where userId =? and filterUUID = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, filterId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts the user's favorites with the given online flag, matching the total that
   * getMyLikeFilterIds pages through.
   */
  public override suspend fun getMyLikeFilterCount(userId: Int, isOnline: Boolean): Int {
    val _sql: String = "SELECT COUNT(*) from filterfavorite where userId =? and isOnlineFilter = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 2
        val _tmp: Int = if (isOnline) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: Int
        // COUNT(*) always yields one row, so the 0 branch runs only if step returns no row at all.
        if (_stmt.step()) {
          val _tmp_1: Int
          // SQLite returns the count as a Long; it is narrowed to Int.
          _tmp_1 = _stmt.getLong(0).toInt()
          _result = _tmp_1
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because the Boolean column is mapped inline to 1 or 0.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
