/*
 * Room data-access implementation for FilterRelationship rows, each pairing a groupUUID with a
 * filterUUID; every albumUUID parameter is matched against the groupUUID column. Three entity
 * adapters, built once in init, hold the insert, delete and update SQL and bind entity fields to
 * placeholders, and the insert, insertAll, delete and update methods hand them a connection. The
 * other methods prepare their own SQL inside performSuspending, bind arguments by position, step
 * the statement and map each row into a FilterRelationship. Writes run not read-only inside a
 * transaction, reads run read-only without one, and loadAll returns a Flow that reruns its query
 * whenever the table changes.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.filter.FilterRelationship
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("ClassName", "NAME_SHADOWING", "LocalVariableName", "RedundantCompanionReference")
@StabilityInferred(parameters = 0)
public class FilterRelationshipDao_Impl(
  __db: RoomDatabase,
) : FilterRelationshipDao {
  /**
   * Database passed to every performSuspending and createFlow call, which take their connections
   * from it.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfFilterRelationship: EntityInsertAdapter<FilterRelationship>

  private val __deleteAdapterOfFilterRelationship: EntityDeleteOrUpdateAdapter<FilterRelationship>

  private val __updateAdapterOfFilterRelationship: EntityDeleteOrUpdateAdapter<FilterRelationship>
  init {
    this.__db = __db
    // INSERT OR REPLACE means a new row that violates a uniqueness constraint deletes the
    // conflicting row and is written in its place instead of failing.
    this.__insertAdapterOfFilterRelationship = object : EntityInsertAdapter<FilterRelationship>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `FilterRelationship` (`groupUUID`,`filterUUID`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FilterRelationship) {
        statement.bindText(1, entity.groupUUID)
        statement.bindText(2, entity.filterUUID)
      }
    }
    // Matches on both columns, so only a row whose groupUUID and filterUUID both equal the
    // entity's is removed.
    this.__deleteAdapterOfFilterRelationship = object :
        EntityDeleteOrUpdateAdapter<FilterRelationship>() {
      protected override fun createQuery(): String =
          "DELETE FROM `FilterRelationship` WHERE `groupUUID` = ? AND `filterUUID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilterRelationship) {
        statement.bindText(1, entity.groupUUID)
        statement.bindText(2, entity.filterUUID)
      }
    }
    this.__updateAdapterOfFilterRelationship = object :
        EntityDeleteOrUpdateAdapter<FilterRelationship>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `FilterRelationship` SET `groupUUID` = ?,`filterUUID` = ? WHERE `groupUUID` = ? AND `filterUUID` = ?"

      // Placeholders 1 and 2 fill SET and 3 and 4 fill WHERE, all from the same entity, so a
      // matched row is written back with the values it already holds; OR ABORT stops the statement
      // on a constraint failure.
      protected override fun bind(statement: SQLiteStatement, entity: FilterRelationship) {
        statement.bindText(1, entity.groupUUID)
        statement.bindText(2, entity.filterUUID)
        statement.bindText(3, entity.groupUUID)
        statement.bindText(4, entity.filterUUID)
      }
    }
  }

  public override suspend fun deleteAll() {
    // Arguments false, true mean not read-only and inside a transaction, the same as for every
    // write method in this class.
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE  FROM FilterRelationship"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Removes every relationship of that group; a group with no rows deletes nothing and raises no
   * error.
   */
  public override suspend fun deleteByAlbumUUID(albumUUID: String) {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM FilterRelationship where groupUUID = ? "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, albumUUID)
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteFilterRelationship(albumUUID: String, filterUUID: String) {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "DELETE FROM FilterRelationship where groupUUID = ? AND filterUUID = ? "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, albumUUID)
        _argIndex = 2
        _stmt.bindText(_argIndex, filterUUID)
        _stmt.step()
      }
    }
  }

  public override fun loadAll(): Flow<List<FilterRelationship>> {
    val _sql: String = "SELECT * FROM FilterRelationship"
    // The Flow runs the query again and emits a fresh list each time the FilterRelationship table
    // is written; the SQL string is built once, outside the lambda.
    return createFlow(__db, false, arrayOf("FilterRelationship")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _result: MutableList<FilterRelationship> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilterRelationship
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          _item = FilterRelationship(_tmpGroupUUID,_tmpFilterUUID)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun query(albumUUID: String, filterUUID: String): FilterRelationship? {
    // Arguments true, false mean read-only with no transaction, as for every query method in this
    // class.
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "select * from FilterRelationship where groupUUID = ? AND filterUUID = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, albumUUID)
        _argIndex = 2
        _stmt.bindText(_argIndex, filterUUID)
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _result: FilterRelationship?
        if (_stmt.step()) {
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          _result = FilterRelationship(_tmpGroupUUID,_tmpFilterUUID)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun queryAlbumFilterCount(albumUUID: String): Int {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "select count(*) from FilterRelationship where groupUUID = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, albumUUID)
        val _result: Int
        // count(*) always produces one row, so the 0 branch is not reached in practice; toInt()
        // keeps only the low 32 bits of the Long count.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  public override suspend fun queryCount(): Int {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "select count(*) from FilterRelationship"
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  /**
   * An unknown group yields an empty list; rows come back in whatever order SQLite returns, since
   * there is no ORDER BY.
   */
  public override suspend fun queryFilterByAlbumUUID(albumUUID: String): List<FilterRelationship> {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "select * from FilterRelationship where groupUUID =? "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, albumUUID)
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _result: MutableList<FilterRelationship> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilterRelationship
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          _item = FilterRelationship(_tmpGroupUUID,_tmpFilterUUID)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * handle returns how many rows the DELETE removed, 0 when nothing matched, and that count is the
   * return value.
   */
  public override suspend fun delete(entity: FilterRelationship): Int = performSuspending(__db,
      false, true) { _connection ->
    var _total: Int = 0
    _total += __deleteAdapterOfFilterRelationship.handle(_connection, entity)
    _total
  }

  /**
   * Returns the rowid SQLite assigns to the inserted row.
   */
  public override suspend fun insert(entity: FilterRelationship): Long = performSuspending(__db,
      false, true) { _connection ->
    return@performSuspending __insertAdapterOfFilterRelationship.insertAndReturnId(_connection,
        entity)
  }

  /**
   * This vararg form and the List form further down both insert every entity on one connection in
   * one transaction, so an exception rolls back the whole batch.
   */
  public override suspend fun insertAll(vararg entity: FilterRelationship): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFilterRelationship.insert(_connection, entity)
  }

  /**
   * The affected-row count from handle is dropped, so callers get Unit even when no row matched.
   */
  public override suspend fun update(entity: FilterRelationship): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfFilterRelationship.handle(_connection, entity)
  }

  public override suspend fun insertAll(entities: List<FilterRelationship>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFilterRelationship.insert(_connection, entities)
  }

  public companion object {
    /**
     * Both columns are plain text, so the list of type converters is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
