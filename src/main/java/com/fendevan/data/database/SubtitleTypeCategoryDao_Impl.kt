/*
 * Maps SubtitleTypeCategory entities to rows of the SubtitleTypeCategory table through Room's
 * SQLite driver API. The init block builds three adapters, for insert-or-replace, delete by id and
 * update by id, and the entity-level methods hand an entity or a batch to one of them. The query
 * methods instead prepare their own SQL, bind the arguments, read rows into new
 * SubtitleTypeCategory objects and close the statement in a finally block. Every call goes through
 * performSuspending on the shared RoomDatabase: read-only and outside a transaction for SELECTs,
 * writable and inside a transaction for every change.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlin.reflect.KClass

/**
 * Implements SubtitleTypeCategoryDao over one RoomDatabase; the three adapters are built once in
 * init and reused by every write call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SubtitleTypeCategoryDao_Impl(
  __db: RoomDatabase,
) : SubtitleTypeCategoryDao {
  /**
   * Passed to performSuspending by every method, which supplies the connection each block runs on.
   */
  private val __db: RoomDatabase

  /**
   * Adapter behind insert and both insertAll overloads.
   */
  private val __insertAdapterOfSubtitleTypeCategory: EntityInsertAdapter<SubtitleTypeCategory>

  private val __deleteAdapterOfSubtitleTypeCategory: EntityDeleteOrUpdateAdapter<SubtitleTypeCategory>

  private val __updateAdapterOfSubtitleTypeCategory: EntityDeleteOrUpdateAdapter<SubtitleTypeCategory>
  init {
    this.__db = __db
    this.__insertAdapterOfSubtitleTypeCategory = object : EntityInsertAdapter<SubtitleTypeCategory>() {
      // INSERT OR REPLACE first deletes any existing row that clashes on a unique or primary key,
      // so inserting an entity whose id already exists overwrites that row. nullif(?, 0) stores
      // NULL instead of an id of 0; for an integer primary key SQLite then picks a new key, while
      // an id of 5 is kept as 5.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SubtitleTypeCategory` (`id`,`resourceType`,`identityName`,`version`,`count`,`showName`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Binding positions must match the column list in the SQL above; changing the order in only
      // one of them would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: SubtitleTypeCategory) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.resourceType.toLong())
        statement.bindText(3, entity.identityName)
        statement.bindLong(4, entity.version.toLong())
        statement.bindLong(5, entity.count.toLong())
        statement.bindText(6, entity.showName)
      }
    }
    this.__deleteAdapterOfSubtitleTypeCategory = object : EntityDeleteOrUpdateAdapter<SubtitleTypeCategory>() {
      // Deletes by primary key only, so the entity's other fields are ignored and a stale copy
      // with the right id still removes the row.
      protected override fun createQuery(): String = "DELETE FROM `SubtitleTypeCategory` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SubtitleTypeCategory) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfSubtitleTypeCategory = object : EntityDeleteOrUpdateAdapter<SubtitleTypeCategory>() {
      // UPDATE OR ABORT fails the statement on a constraint clash and undoes only this statement's
      // changes. An entity whose id matches no row changes nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `SubtitleTypeCategory` SET `id` = ?,`resourceType` = ?,`identityName` = ?,`version` = ?,`count` = ?,`showName` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SubtitleTypeCategory) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.resourceType.toLong())
        statement.bindText(3, entity.identityName)
        statement.bindLong(4, entity.version.toLong())
        statement.bindLong(5, entity.count.toLong())
        statement.bindText(6, entity.showName)
        // Position 7 fills the WHERE clause with the same id as position 1, so the row keeps its
        // key and only the other five columns change.
        statement.bindLong(7, entity.id.toLong())
      }
    }
  }

  /**
   * With no WHERE clause this removes every row in the table, and it runs inside a transaction.
   */
  public override suspend fun deleteAll() {
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM SubtitleTypeCategory")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row with the given resourceType; a type that has no rows leaves the table
   * unchanged.
   */
  public override suspend fun deleteAllByResourceType(resourceType: Int) {
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM SubtitleTypeCategory where resourceType =?")
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, resourceType.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun query(limit: Int, offset: Int): List<SubtitleTypeCategory> {
    // Pages through rows sorted by resourceType. For example, limit 20 with offset 40 skips 40
    // rows and returns up to the next 20. SQL sets no order among rows that share one
    // resourceType, so this query does not fix which of those rows lands on which page.
    val _sql: String = "SELECT * FROM SubtitleTypeCategory ORDER BY resourceType ASC limit ? offset ? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        // getColumnIndexOrThrow throws if the result lacks the named column, so a schema missing
        // any of these six columns fails here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfIdentityName: Int = getColumnIndexOrThrow(_stmt, "identityName")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _result: MutableList<SubtitleTypeCategory> = mutableListOf()
        // Each step advances one row. An empty table, or an offset past the last row, gives an
        // empty list, not null.
        while (_stmt.step()) {
          val _item: SubtitleTypeCategory
          val _tmpId: Int
          // Columns are read as Long and cut to Int with toInt, which keeps only the low 32 bits
          // of any value outside the Int range.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpIdentityName: String
          _tmpIdentityName = _stmt.getText(_columnIndexOfIdentityName)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpShowName: String
          _tmpShowName = _stmt.getText(_columnIndexOfShowName)
          _item = SubtitleTypeCategory(_tmpId,_tmpResourceType,_tmpIdentityName,_tmpVersion,_tmpCount,_tmpShowName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun queryByIdentityName(identityName: String): SubtitleTypeCategory? {
    // If several rows share this identityName, only the first row SQLite returns is mapped; if no
    // row matches, the result is null.
    val _sql: String = "SELECT * FROM SubtitleTypeCategory where identityName =?  "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, identityName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfIdentityName: Int = getColumnIndexOrThrow(_stmt, "identityName")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _result: SubtitleTypeCategory?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpIdentityName: String
          _tmpIdentityName = _stmt.getText(_columnIndexOfIdentityName)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpShowName: String
          _tmpShowName = _stmt.getText(_columnIndexOfShowName)
          _result = SubtitleTypeCategory(_tmpId,_tmpResourceType,_tmpIdentityName,_tmpVersion,_tmpCount,_tmpShowName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun queryByResourceType(resourceType: Int): List<SubtitleTypeCategory> {
    // Unlike query, this applies no ORDER BY or limit, so all matching rows come back in whatever
    // order SQLite yields them.
    val _sql: String = "SELECT * FROM SubtitleTypeCategory where resourceType =?  "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, resourceType.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfIdentityName: Int = getColumnIndexOrThrow(_stmt, "identityName")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _result: MutableList<SubtitleTypeCategory> = mutableListOf()
        while (_stmt.step()) {
          val _item: SubtitleTypeCategory
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpIdentityName: String
          _tmpIdentityName = _stmt.getText(_columnIndexOfIdentityName)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpShowName: String
          _tmpShowName = _stmt.getText(_columnIndexOfShowName)
          _item = SubtitleTypeCategory(_tmpId,_tmpResourceType,_tmpIdentityName,_tmpVersion,_tmpCount,_tmpShowName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun queryCountByResourceType(resourceType: Int): Int {
    // COUNT(*) always yields exactly one row, so step succeeds, and the 0 fallback below is
    // reached only if it does not.
    val _sql: String = "SELECT COUNT(*) FROM SubtitleTypeCategory where resourceType =?  "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, resourceType.toLong())
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchByName(name: String): List<SubtitleTypeCategory> {
    // Substring match: the argument is wrapped in % on both sides, so a name of "eng" matches a
    // showName of "English", because SQLite's LIKE ignores ASCII case by default. An empty name
    // matches every row with a non-null showName, and any % or _ inside name acts as a wildcard,
    // not a literal character.
    val _sql: String = "SELECT * FROM SubtitleTypeCategory where showName LIKE '%' || ? || '%' "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfIdentityName: Int = getColumnIndexOrThrow(_stmt, "identityName")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _result: MutableList<SubtitleTypeCategory> = mutableListOf()
        while (_stmt.step()) {
          val _item: SubtitleTypeCategory
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpIdentityName: String
          _tmpIdentityName = _stmt.getText(_columnIndexOfIdentityName)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpShowName: String
          _tmpShowName = _stmt.getText(_columnIndexOfShowName)
          _item = SubtitleTypeCategory(_tmpId,_tmpResourceType,_tmpIdentityName,_tmpVersion,_tmpCount,_tmpShowName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows removed: 1 when a row with entity.id existed and 0 otherwise.
   */
  public override suspend fun delete(entity: SubtitleTypeCategory): Int {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __deleteAdapterOfSubtitleTypeCategory.handle(_connection, entity)
      _result
    }
  }

  /**
   * Returns the rowid that SQLite reports for the inserted row, under the same replace and nullif
   * rules as the insert SQL.
   */
  public override suspend fun insert(entity: SubtitleTypeCategory): Long {
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfSubtitleTypeCategory.insertAndReturnId(_connection,
          entity)
      _result
    }
  }

  /**
   * Inserts each array element with the same replace rule as insert. All elements go in within one
   * transaction, so an exception partway through rolls back the rows already inserted from the
   * batch.
   */
  public override suspend fun insertAll(entity: Array<SubtitleTypeCategory>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSubtitleTypeCategory.insert(_connection, entity)
    }
  }

  /**
   * The count of updated rows from handle is discarded, so callers cannot tell whether any row
   * matched entity.id.
   */
  public override suspend fun update(entity: SubtitleTypeCategory) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfSubtitleTypeCategory.handle(_connection, entity)
    }
  }

  /**
   * List form of the array insertAll, with the same transaction and replace rules.
   */
  public override suspend fun insertAll(entities: List<SubtitleTypeCategory>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSubtitleTypeCategory.insert(_connection, entities)
    }
  }

  public companion object {
    /**
     * Returns an empty list because every entity field is an Int or a String, which the adapters
     * and queries bind and read directly without any type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
