/*
 * Implements FilterGroupDao on a Room database by turning each call into SQL on the FilterGroup
 * table and mapping result rows back into FilterGroup objects. Writes go through three statement
 * adapters built once in init, or through hand-prepared DELETE statements, and each write runs on
 * a writable connection inside a transaction. One-shot reads run read-only without a transaction.
 * The three load methods return Flows that Room runs again whenever the FILTERGROUP table is
 * invalidated, so collectors get a freshly sorted list after writes made through the same
 * database. Most calls suspend, while insertSync and queryByCategory block the calling thread, and
 * every row reader repeats the same column-to-field mapping.
 */
package com.fendevan.data.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.filter.FilterGroup
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Keeps only the RoomDatabase and three adapters as state. Each method borrows a connection for
 * the length of one call, so no statement stays open between calls.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
@StabilityInferred(parameters = 0)
public class FilterGroupDao_Impl(
  __db: RoomDatabase,
) : FilterGroupDao {
  /**
   * Passed to every performSuspending, performBlocking and createFlow call, which take a
   * connection from it for the block they run.
   */
  private val __db: RoomDatabase

  /**
   * Reused by both single-row inserts and both insertAll overloads. Its nine bound values follow
   * the order of the column list in its INSERT text.
   */
  private val __insertAdapterOfFilterGroup: EntityInsertAdapter<FilterGroup>

  /**
   * Matches rows by groupUUID alone, so the other fields of the entity passed in have no effect on
   * which row is deleted.
   */
  private val __deleteAdapterOfFilterGroup: EntityDeleteOrUpdateAdapter<FilterGroup>

  /**
   * Writes all nine columns and picks the target row by the entity's groupUUID, using a tenth
   * placeholder.
   */
  private val __updateAdapterOfFilterGroup: EntityDeleteOrUpdateAdapter<FilterGroup>
  /**
   * Each adapter's bind must keep its positional indexes in step with the ? placeholders in its
   * createQuery text. SQLite parameter indexes start at 1, so adding a column on only one side
   * shifts every later value into the wrong column.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfFilterGroup = object : EntityInsertAdapter<FilterGroup>() {
      // With OR REPLACE, a new row that collides with an existing row on a unique or primary key
      // removes the older row first. Inserting a group that already exists therefore overwrites it
      // instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `FilterGroup` (`groupUUID`,`allowShow`,`allowEdit`,`groupType`,`groupUpdateTimeStamp`,`category`,`name`,`coverPath`,`groupSortIndex`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Called once per entity with a freshly reset statement, so each insert in a batch gets its
      // own nine values.
      protected override fun bind(statement: SQLiteStatement, entity: FilterGroup) {
        statement.bindText(1, entity.groupUUID)
        // Booleans are stored as integers, true as 1 and false as 0. The readers below map any
        // non-zero value back to true.
        statement.bindLong(2, if (entity.allowShow) 1L else 0L)
        statement.bindLong(3, if (entity.allowEdit) 1L else 0L)
        // groupType and groupSortIndex are Int fields, widened to Long for binding. Every reader
        // narrows them back with toInt.
        statement.bindLong(4, entity.groupType.toLong())
        statement.bindLong(5, entity.groupUpdateTimeStamp)
        statement.bindText(6, entity.category)
        statement.bindText(7, entity.name)
        statement.bindText(8, entity.coverPath)
        statement.bindLong(9, entity.groupSortIndex.toLong())
      }
    }
    this.__deleteAdapterOfFilterGroup = object : EntityDeleteOrUpdateAdapter<FilterGroup>() {
      protected override fun createQuery(): String = "DELETE FROM `FilterGroup` WHERE `groupUUID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilterGroup) {
        statement.bindText(1, entity.groupUUID)
      }
    }
    this.__updateAdapterOfFilterGroup = object : EntityDeleteOrUpdateAdapter<FilterGroup>() {
      // UPDATE OR ABORT makes a constraint violation fail this statement and undo its changes. The
      // error is raised as an exception, so the row is never skipped silently.
      protected override fun createQuery(): String = "UPDATE OR ABORT `FilterGroup` SET `groupUUID` = ?,`allowShow` = ?,`allowEdit` = ?,`groupType` = ?,`groupUpdateTimeStamp` = ?,`category` = ?,`name` = ?,`coverPath` = ?,`groupSortIndex` = ? WHERE `groupUUID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilterGroup) {
        statement.bindText(1, entity.groupUUID)
        statement.bindLong(2, if (entity.allowShow) 1L else 0L)
        statement.bindLong(3, if (entity.allowEdit) 1L else 0L)
        statement.bindLong(4, entity.groupType.toLong())
        statement.bindLong(5, entity.groupUpdateTimeStamp)
        statement.bindText(6, entity.category)
        statement.bindText(7, entity.name)
        statement.bindText(8, entity.coverPath)
        statement.bindLong(9, entity.groupSortIndex.toLong())
        // Slot 10 fills the WHERE clause with the same groupUUID written to slot 1. The update
        // therefore targets the row whose key equals the entity's current groupUUID. If no row has
        // that key, nothing changes and no error is raised.
        statement.bindText(10, entity.groupUUID)
      }
    }
  }

  /**
   * Returns the row count reported by handle: 1 when a row with this groupUUID existed and 0 when
   * none did. The false, true arguments ask for a writable connection inside a transaction.
   */
  public override suspend fun delete(entity: FilterGroup): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __deleteAdapterOfFilterGroup.handle(_connection, entity)
    _result
  }

  /**
   * Returns the rowid that insertAndReturnId reports for the written row, within its own write
   * transaction.
   */
  public override suspend fun insert(entity: FilterGroup): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfFilterGroup.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Inserts every element of the vararg array inside one transaction, so a failure on any element
   * rolls back the elements written before it. An empty call writes nothing.
   */
  public override suspend fun insertAll(vararg entity: FilterGroup): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFilterGroup.insert(_connection, entity)
  }

  /**
   * Drops the affected-row count from handle, so a caller cannot tell whether any row matched the
   * entity's groupUUID.
   */
  public override suspend fun update(entity: FilterGroup) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfFilterGroup.handle(_connection, entity)
    }
  }

  /**
   * Same all-or-nothing batch as the vararg overload, but it takes a List. The two overloads
   * differ only in parameter type, Array versus List.
   */
  public override suspend fun insertAll(entities: List<FilterGroup>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfFilterGroup.insert(_connection, entities)
    }
  }

  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE  FROM FILTERGROUP"
      // use closes the prepared statement even when step throws, and the surrounding transaction
      // then rolls back.
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Reads on a read-only connection with no transaction, following the true, false arguments. The
   * uuid is bound before the first step because SQLite reads parameters only when execution
   * starts.
   */
  public override suspend fun queryById(uuid: String): FilterGroup? {
    val _sql: String = "select * from FILTERGROUP where groupUUID =? "
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Column positions are resolved by name from the statement's result columns, so the
        // mapping still holds if SELECT * returns columns in a different order. A missing column
        // throws before any row is read.
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfAllowShow: Int = getColumnIndexOrThrow(_stmt, "allowShow")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "groupUpdateTimeStamp")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfGroupSortIndex: Int = getColumnIndexOrThrow(_stmt, "groupSortIndex")
        val _result: FilterGroup?
        if (_stmt.step()) {
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpAllowShow: Boolean
          val _tmp: Int
          // Reads the stored integer and treats any non-zero value as true, so a stored 2 also
          // becomes true.
          _tmp = _stmt.getLong(_columnIndexOfAllowShow).toInt()
          _tmpAllowShow = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpGroupType: Int
          _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
          val _tmpGroupUpdateTimeStamp: Long
          _tmpGroupUpdateTimeStamp = _stmt.getLong(_columnIndexOfGroupUpdateTimeStamp)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpGroupSortIndex: Int
          _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex).toInt()
          // Arguments are positional and follow the FilterGroup constructor's parameter order, not
          // the column order. Reordering those parameters would silently swap values of the same
          // type, since category, name and coverPath are all String.
          _result = FilterGroup(_tmpGroupUUID,_tmpAllowShow,_tmpAllowEdit,_tmpGroupType,_tmpGroupUpdateTimeStamp,_tmpCategory,_tmpName,_tmpCoverPath,_tmpGroupSortIndex)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Deletes by key with a hand-written statement. Unlike delete it returns no count, and a uuid
   * with no row does nothing.
   */
  public override suspend fun deleteByUUID(uuid: String) {
    val _sql: String = "DELETE FROM FILTERGROUP where groupUUID = ? "
    performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      }
    }
  }

  /**
   * Runs the same SQL and mapping as queryById. Both return the first row whose groupUUID equals
   * uuid, or null.
   */
  public override suspend fun queryByUUID(uuid: String): FilterGroup? {
    val _sql: String = "select * from FILTERGROUP where groupUUID =? "
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfAllowShow: Int = getColumnIndexOrThrow(_stmt, "allowShow")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "groupUpdateTimeStamp")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfGroupSortIndex: Int = getColumnIndexOrThrow(_stmt, "groupSortIndex")
        val _result: FilterGroup?
        if (_stmt.step()) {
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpAllowShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAllowShow).toInt()
          _tmpAllowShow = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpGroupType: Int
          _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
          val _tmpGroupUpdateTimeStamp: Long
          _tmpGroupUpdateTimeStamp = _stmt.getLong(_columnIndexOfGroupUpdateTimeStamp)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpGroupSortIndex: Int
          _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex).toInt()
          _result = FilterGroup(_tmpGroupUUID,_tmpAllowShow,_tmpAllowEdit,_tmpGroupType,_tmpGroupUpdateTimeStamp,_tmpCategory,_tmpName,_tmpCoverPath,_tmpGroupSortIndex)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun loadAll(): Flow<List<FilterGroup>> {
    // Sorts by groupSortIndex ascending, with groupUpdateTimeStamp descending breaking ties. For
    // example, rows (sort 0, time 5), (sort 0, time 9) and (sort 1, time 1) come out as time 9,
    // then time 5, then the sort-1 row.
    val _sql: String = "SELECT * FROM FILTERGROUP ORDER BY groupSortIndex ASC,groupUpdateTimeStamp DESC"
    // createFlow runs this block again each time the FILTERGROUP table is invalidated, and the
    // false argument means the read is not wrapped in a transaction. Each run builds a new list,
    // so the lists it emits are never shared between runs.
    return createFlow(__db, false, arrayOf("FILTERGROUP")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfAllowShow: Int = getColumnIndexOrThrow(_stmt, "allowShow")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "groupUpdateTimeStamp")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfGroupSortIndex: Int = getColumnIndexOrThrow(_stmt, "groupSortIndex")
        val _result: MutableList<FilterGroup> = mutableListOf()
        // Each step advances one row, and the loop ends when step returns false. An empty table
        // therefore emits an empty list, not null.
        while (_stmt.step()) {
          val _item: FilterGroup
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpAllowShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAllowShow).toInt()
          _tmpAllowShow = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpGroupType: Int
          _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
          val _tmpGroupUpdateTimeStamp: Long
          _tmpGroupUpdateTimeStamp = _stmt.getLong(_columnIndexOfGroupUpdateTimeStamp)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpGroupSortIndex: Int
          _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex).toInt()
          _item = FilterGroup(_tmpGroupUUID,_tmpAllowShow,_tmpAllowEdit,_tmpGroupType,_tmpGroupUpdateTimeStamp,_tmpCategory,_tmpName,_tmpCoverPath,_tmpGroupSortIndex)
          // Rows are appended in the order SQLite returns them, which keeps the ORDER BY result as
          // it is.
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun queryCount(): Int {
    // count(*) without a WHERE clause counts every row, including rows with NULL columns.
    val _sql: String = "select count(*) from FILTERGROUP"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int
        // count(*) always yields exactly one row, so the else branch that gives 0 only guards
        // against a step with no row. The Long count is narrowed with toInt.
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
   * Removes every row whose category equals the argument, which may be several rows or none, all
   * within one write transaction.
   */
  public override suspend fun deleteByCategory(category: String) {
    val _sql: String = "DELETE FROM FILTERGROUP where category =?"
    performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, category)
        _stmt.step()
      }
    }
  }

  public override suspend fun getByCategory(category: String): FilterGroup? {
    // There is no ORDER BY, so if several rows share a category, SQLite decides which one step
    // returns first, and only that one is mapped.
    val _sql: String = "SELECT * FROM FILTERGROUP where category =?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The category is bound as text, and the = comparison is an exact, case-sensitive match
        // under SQLite's default collation.
        _stmt.bindText(_argIndex, category)
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfAllowShow: Int = getColumnIndexOrThrow(_stmt, "allowShow")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "groupUpdateTimeStamp")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfGroupSortIndex: Int = getColumnIndexOrThrow(_stmt, "groupSortIndex")
        val _result: FilterGroup?
        if (_stmt.step()) {
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpAllowShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAllowShow).toInt()
          _tmpAllowShow = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpGroupType: Int
          _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
          val _tmpGroupUpdateTimeStamp: Long
          _tmpGroupUpdateTimeStamp = _stmt.getLong(_columnIndexOfGroupUpdateTimeStamp)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpGroupSortIndex: Int
          _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex).toInt()
          _result = FilterGroup(_tmpGroupUUID,_tmpAllowShow,_tmpAllowEdit,_tmpGroupType,_tmpGroupUpdateTimeStamp,_tmpCategory,_tmpName,_tmpCoverPath,_tmpGroupSortIndex)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Blocks the calling thread until the write transaction finishes, then returns the rowid the
   * same way insert does. The argument takes the same OR REPLACE path as the suspending inserts.
   */
  public override fun insertSync(filterGroup: FilterGroup): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfFilterGroup.insertAndReturnId(_connection, filterGroup)
    _result
  }

  /**
   * Blocking twin of getByCategory. It uses the same SQL, the same first-row rule, and the same
   * null result when no row matches.
   */
  public override fun queryByCategory(category: String): FilterGroup? {
    val _sql: String = "SELECT * FROM FILTERGROUP where category =?"
    // performBlocking with true, false takes a read-only connection without a transaction and
    // holds the caller's thread until the row is mapped.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, category)
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfAllowShow: Int = getColumnIndexOrThrow(_stmt, "allowShow")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "groupUpdateTimeStamp")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfGroupSortIndex: Int = getColumnIndexOrThrow(_stmt, "groupSortIndex")
        val _result: FilterGroup?
        if (_stmt.step()) {
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpAllowShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAllowShow).toInt()
          _tmpAllowShow = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpGroupType: Int
          _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
          val _tmpGroupUpdateTimeStamp: Long
          _tmpGroupUpdateTimeStamp = _stmt.getLong(_columnIndexOfGroupUpdateTimeStamp)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpGroupSortIndex: Int
          _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex).toInt()
          _result = FilterGroup(_tmpGroupUUID,_tmpAllowShow,_tmpAllowEdit,_tmpGroupType,_tmpGroupUpdateTimeStamp,_tmpCategory,_tmpName,_tmpCoverPath,_tmpGroupSortIndex)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun loadAllGroup(): Flow<List<FilterGroup>> {
    // Uses the same ordering as loadAll but keeps only rows whose groupType equals 2000. The
    // filter runs in SQL, yet the watched table list names the whole table, so any write to it,
    // even one to another group type, runs this query again.
    val _sql: String = "SELECT * FROM FILTERGROUP where groupType == 2000 ORDER BY groupSortIndex ASC,groupUpdateTimeStamp DESC"
    return createFlow(__db, false, arrayOf("FILTERGROUP")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfAllowShow: Int = getColumnIndexOrThrow(_stmt, "allowShow")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "groupUpdateTimeStamp")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfGroupSortIndex: Int = getColumnIndexOrThrow(_stmt, "groupSortIndex")
        val _result: MutableList<FilterGroup> = mutableListOf()
        // Rows with other groupType values never reach this loop, so the list holds only the
        // filtered rows in sorted order.
        while (_stmt.step()) {
          val _item: FilterGroup
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpAllowShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAllowShow).toInt()
          _tmpAllowShow = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpGroupType: Int
          _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
          val _tmpGroupUpdateTimeStamp: Long
          _tmpGroupUpdateTimeStamp = _stmt.getLong(_columnIndexOfGroupUpdateTimeStamp)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpGroupSortIndex: Int
          _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex).toInt()
          _item = FilterGroup(_tmpGroupUUID,_tmpAllowShow,_tmpAllowEdit,_tmpGroupType,_tmpGroupUpdateTimeStamp,_tmpCategory,_tmpName,_tmpCoverPath,_tmpGroupSortIndex)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun loadAllAlbum(): Flow<List<FilterGroup>> {
    // Same as loadAllGroup with the groupType filter set to 3000. Both flows rerun together on any
    // write to the table.
    val _sql: String = "SELECT * FROM FILTERGROUP where groupType == 3000 ORDER BY groupSortIndex ASC,groupUpdateTimeStamp DESC"
    return createFlow(__db, false, arrayOf("FILTERGROUP")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfAllowShow: Int = getColumnIndexOrThrow(_stmt, "allowShow")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "groupUpdateTimeStamp")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfGroupSortIndex: Int = getColumnIndexOrThrow(_stmt, "groupSortIndex")
        val _result: MutableList<FilterGroup> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilterGroup
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpAllowShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAllowShow).toInt()
          _tmpAllowShow = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpGroupType: Int
          _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
          val _tmpGroupUpdateTimeStamp: Long
          _tmpGroupUpdateTimeStamp = _stmt.getLong(_columnIndexOfGroupUpdateTimeStamp)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpGroupSortIndex: Int
          _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex).toInt()
          _item = FilterGroup(_tmpGroupUUID,_tmpAllowShow,_tmpAllowEdit,_tmpGroupType,_tmpGroupUpdateTimeStamp,_tmpCategory,_tmpName,_tmpCoverPath,_tmpGroupSortIndex)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun loadShowGroup(): Flow<List<FilterGroup>> {
    // Using allowShow alone as the WHERE condition keeps rows where the stored integer is
    // non-zero. A stored 1 passes, a 0 is dropped, and a NULL would also be dropped because SQLite
    // treats NULL as not true.
    val _sql: String = "SELECT * FROM FILTERGROUP where allowShow ORDER BY groupSortIndex ASC,groupUpdateTimeStamp DESC"
    return createFlow(__db, false, arrayOf("FILTERGROUP")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfAllowShow: Int = getColumnIndexOrThrow(_stmt, "allowShow")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "groupUpdateTimeStamp")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfGroupSortIndex: Int = getColumnIndexOrThrow(_stmt, "groupSortIndex")
        val _result: MutableList<FilterGroup> = mutableListOf()
        // Every emitted item passed the allowShow filter, so its mapped allowShow reads back as
        // true.
        while (_stmt.step()) {
          val _item: FilterGroup
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpAllowShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAllowShow).toInt()
          _tmpAllowShow = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpGroupType: Int
          _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
          val _tmpGroupUpdateTimeStamp: Long
          _tmpGroupUpdateTimeStamp = _stmt.getLong(_columnIndexOfGroupUpdateTimeStamp)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpGroupSortIndex: Int
          _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex).toInt()
          _item = FilterGroup(_tmpGroupUUID,_tmpAllowShow,_tmpAllowEdit,_tmpGroupType,_tmpGroupUpdateTimeStamp,_tmpCategory,_tmpName,_tmpCoverPath,_tmpGroupSortIndex)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so this DAO declares no type converters. Every column here is bound
     * and read directly as text or a long integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
