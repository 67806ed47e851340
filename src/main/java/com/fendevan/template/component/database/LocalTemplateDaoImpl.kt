/*
 * Implements LocalTemplateDao over a Room database for the local_template table. Writes go through
 * three entity adapters, built once in init, that hold the INSERT, DELETE and UPDATE statements
 * and their bindings. Reads prepare their SQL here, bind arguments in placeholder order, and map
 * each result row into a LocalTemplateEntity column by column. Non-suspend methods block the
 * calling thread through performBlocking, and suspend ones use performSuspending; the two observe
 * methods return Flows from createFlow that re-run their query whenever local_template is
 * invalidated. Every write runs inside a transaction, and each statement prepared here is closed
 * in a finally block so a failed bind or step does not leave it open.
 */
package com.fendevan.template.component.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.template.component.local.LocalTemplateEntity
import app.template.database.LocalTemplateDao
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
class LocalTemplateDaoImpl(
  __db: RoomDatabase,
) : LocalTemplateDao {
  /**
   * Every operation opens its connection from this database, and createFlow watches it for
   * invalidation of local_template.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert2, insert and insertAll; its statement is INSERT OR REPLACE, so an entity
   * whose id already exists replaces that row instead of failing.
   */
  private val __insertAdapterOfLocalTemplateEntity: EntityInsertAdapter<LocalTemplateEntity>

  /**
   * Used only by delete; it matches by id alone, so the other fields of the passed entity have no
   * effect.
   */
  private val __deleteAdapterOfLocalTemplateEntity: EntityDeleteOrUpdateAdapter<LocalTemplateEntity>

  /**
   * Used by update and update2; it matches by id and rewrites every column of that row.
   */
  private val __updateAdapterOfLocalTemplateEntity: EntityDeleteOrUpdateAdapter<LocalTemplateEntity>
  /**
   * The adapters are created once per DAO and reused, so each call only binds new values to their
   * fixed SQL.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLocalTemplateEntity = LocalTemplateInsertAdapter()
    this.__deleteAdapterOfLocalTemplateEntity = LocalTemplateDeleteAdapter()
    this.__updateAdapterOfLocalTemplateEntity = LocalTemplateUpdateAdapter()
  }

  /**
   * Blocking counterpart of insert that discards the row id; the false and true flags ask for a
   * writable connection inside a transaction.
   */
  override fun insert2(localTemplateEntity: LocalTemplateEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLocalTemplateEntity.insert(_connection, localTemplateEntity)
  }

  /**
   * Returns how many rows the DELETE removed, and 0 when no row has that uuid; the WHERE is not
   * limited to one row, so every row with that uuid is removed.
   */
  override fun deleteByUuid(uuid: String): Int {
    val _sql: String = "DELETE FROM local_template WHERE uuid=?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // The DELETE produces no result rows, so the return value of step is not needed.
        _stmt.step()
        // Reads the change count of the most recent statement on this connection, so it has to
        // come straight after step and before any other write.
        getTotalChangedRows(_connection)
      }
      finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on id. If no row has that id, nothing changes and no error is raised.
   */
  override fun update2(entity: LocalTemplateEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfLocalTemplateEntity.handle(_connection, entity)
  }

  /**
   * The IN lists are built before the flow is created, so their placeholder counts come from the
   * list sizes at call time. Example: sourceTypes [1, 2] and creationTypes [5] give sourceType
   * IN(?,?) AND creationType IN(?), bound as index 1 to 1, 2 to 2 and 3 to 5. An empty list gives
   * IN(), which SQLite treats as false, so the flow emits empty lists. Rows come newest
   * lastModifiedTime first.
   */
  override fun observeBySourceAndCreationType(sourceTypes: List<Int>, creationTypes: List<Int>): Flow<List<LocalTemplateEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM local_template WHERE sourceType IN(")
    val _inputSize: Int = sourceTypes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND creationType IN(")
    val _inputSize_1: Int = creationTypes.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(") ORDER BY  lastModifiedTime DESC ")
    val _sql: String = _stringBuilder.toString()
    // createFlow runs the block once and again each time local_template changes, emitting a fresh
    // list each time; the false flag means the query runs outside a transaction.
    return createFlow(__db, false, arrayOf("local_template")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in sourceTypes) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Creation-type arguments start right after the last source-type placeholder, because
        // SQLite parameter indices are 1-based and shared by both lists.
        _argIndex = 1 + _inputSize
        for (_item_1: Int in creationTypes) {
          _stmt.bindLong(_argIndex, _item_1.toLong())
          _argIndex++
        }
        // Column positions are looked up by name once, before stepping, so the mapping does not
        // depend on the table's column order; a missing column throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
        val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "lastModifiedTime")
        val _columnIndexOfUsedTime: Int = getColumnIndexOrThrow(_stmt, "usedTime")
        val _columnIndexOfPublishId: Int = getColumnIndexOrThrow(_stmt, "publishId")
        val _columnIndexOfPublishUUID: Int = getColumnIndexOrThrow(_stmt, "publishUUID")
        val _result: MutableList<LocalTemplateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: LocalTemplateEntity
          val _tmpLocalId: Int
          // Integer columns are read as 64-bit values and narrowed with toInt to fit the entity's
          // Int fields.
          _tmpLocalId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpCreationType: Int
          _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpLastModifiedTime: Long
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          val _tmpUsedTime: Long
          _tmpUsedTime = _stmt.getLong(_columnIndexOfUsedTime)
          val _tmpPublishId: Int
          _tmpPublishId = _stmt.getLong(_columnIndexOfPublishId).toInt()
          val _tmpPublishUUID: String?
          if (_stmt.isNull(_columnIndexOfPublishUUID)) {
            _tmpPublishUUID = null
          } else {
            _tmpPublishUUID = _stmt.getText(_columnIndexOfPublishUUID)
          }
          // The constructor arguments are positional, so this order has to match the parameter
          // order of LocalTemplateEntity.
          _item_2 = LocalTemplateEntity(_tmpLocalId,_tmpUuid,_tmpSourceType,_tmpCreationType,_tmpData,_tmpLastModifiedTime,_tmpUsedTime,_tmpPublishId,_tmpPublishUUID)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs on a read-only connection without a transaction. If several rows share the uuid, only the
   * first row SQLite returns is mapped; no row gives null.
   */
  override fun getByUuid(uuid: String): LocalTemplateEntity? {
    val _sql: String = "SELECT * FROM local_template WHERE uuid=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
        val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "lastModifiedTime")
        val _columnIndexOfUsedTime: Int = getColumnIndexOrThrow(_stmt, "usedTime")
        val _columnIndexOfPublishId: Int = getColumnIndexOrThrow(_stmt, "publishId")
        val _columnIndexOfPublishUUID: Int = getColumnIndexOrThrow(_stmt, "publishUUID")
        val _result: LocalTemplateEntity?
        if (_stmt.step()) {
          val _tmpLocalId: Int
          _tmpLocalId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpCreationType: Int
          _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpLastModifiedTime: Long
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          val _tmpUsedTime: Long
          _tmpUsedTime = _stmt.getLong(_columnIndexOfUsedTime)
          val _tmpPublishId: Int
          _tmpPublishId = _stmt.getLong(_columnIndexOfPublishId).toInt()
          val _tmpPublishUUID: String?
          if (_stmt.isNull(_columnIndexOfPublishUUID)) {
            _tmpPublishUUID = null
          } else {
            _tmpPublishUUID = _stmt.getText(_columnIndexOfPublishUUID)
          }
          _result = LocalTemplateEntity(_tmpLocalId,_tmpUuid,_tmpSourceType,_tmpCreationType,_tmpData,_tmpLastModifiedTime,_tmpUsedTime,_tmpPublishId,_tmpPublishUUID)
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
   * Unlike observeBySourceAndCreationType there is no ORDER BY, so which matching rows fall inside
   * the limit is left to SQLite.
   */
  override fun getBySourceAndCreationType(
    sourceTypes: List<Int>,
    creationTypes: List<Int>,
    limit: Int,
  ): List<LocalTemplateEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM local_template WHERE sourceType IN(")
    val _inputSize: Int = sourceTypes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND creationType IN(")
    val _inputSize_1: Int = creationTypes.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    // LIMIT is also a bound parameter, placed after every IN placeholder.
    _stringBuilder.append(")  LIMIT ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in sourceTypes) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _argIndex = 1 + _inputSize
        for (_item_1: Int in creationTypes) {
          _stmt.bindLong(_argIndex, _item_1.toLong())
          _argIndex++
        }
        // Example: 2 source types and 1 creation type put the limit at index 4. A negative limit
        // makes SQLite return all matching rows.
        _argIndex = 1 + _inputSize + _inputSize_1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
        val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "lastModifiedTime")
        val _columnIndexOfUsedTime: Int = getColumnIndexOrThrow(_stmt, "usedTime")
        val _columnIndexOfPublishId: Int = getColumnIndexOrThrow(_stmt, "publishId")
        val _columnIndexOfPublishUUID: Int = getColumnIndexOrThrow(_stmt, "publishUUID")
        val _result: MutableList<LocalTemplateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: LocalTemplateEntity
          val _tmpLocalId: Int
          _tmpLocalId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpCreationType: Int
          _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpLastModifiedTime: Long
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          val _tmpUsedTime: Long
          _tmpUsedTime = _stmt.getLong(_columnIndexOfUsedTime)
          val _tmpPublishId: Int
          _tmpPublishId = _stmt.getLong(_columnIndexOfPublishId).toInt()
          val _tmpPublishUUID: String?
          if (_stmt.isNull(_columnIndexOfPublishUUID)) {
            _tmpPublishUUID = null
          } else {
            _tmpPublishUUID = _stmt.getText(_columnIndexOfPublishUUID)
          }
          _item_2 = LocalTemplateEntity(_tmpLocalId,_tmpUuid,_tmpSourceType,_tmpCreationType,_tmpData,_tmpLastModifiedTime,_tmpUsedTime,_tmpPublishId,_tmpPublishUUID)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows with usedTime above 0 qualify, most recently used first, at most limit of them;
   * source type is not filtered at all.
   */
  override fun getRecentlyUsed(creationTypes: List<Int>, limit: Int): List<LocalTemplateEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM local_template WHERE usedTime>0 AND creationType IN(")
    val _inputSize: Int = creationTypes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")  ORDER BY  usedTime DESC LIMIT ")
    _stringBuilder.append("?")
    _stringBuilder.append(" ")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in creationTypes) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // The limit follows the creation-type placeholders, so with 3 creation types it binds to
        // index 4.
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
        val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "lastModifiedTime")
        val _columnIndexOfUsedTime: Int = getColumnIndexOrThrow(_stmt, "usedTime")
        val _columnIndexOfPublishId: Int = getColumnIndexOrThrow(_stmt, "publishId")
        val _columnIndexOfPublishUUID: Int = getColumnIndexOrThrow(_stmt, "publishUUID")
        val _result: MutableList<LocalTemplateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LocalTemplateEntity
          val _tmpLocalId: Int
          _tmpLocalId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpCreationType: Int
          _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpLastModifiedTime: Long
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          val _tmpUsedTime: Long
          _tmpUsedTime = _stmt.getLong(_columnIndexOfUsedTime)
          val _tmpPublishId: Int
          _tmpPublishId = _stmt.getLong(_columnIndexOfPublishId).toInt()
          val _tmpPublishUUID: String?
          if (_stmt.isNull(_columnIndexOfPublishUUID)) {
            _tmpPublishUUID = null
          } else {
            _tmpPublishUUID = _stmt.getText(_columnIndexOfPublishUUID)
          }
          _item_1 = LocalTemplateEntity(_tmpLocalId,_tmpUuid,_tmpSourceType,_tmpCreationType,_tmpData,_tmpLastModifiedTime,_tmpUsedTime,_tmpPublishId,_tmpPublishUUID)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow form of getRecentlyUsed; each change to local_template re-runs the query and emits the
   * new list of at most limit rows.
   */
  override fun observeRecentlyUsed(creationTypes: List<Int>, limit: Int): Flow<List<LocalTemplateEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM local_template WHERE usedTime>0 AND creationType IN(")
    val _inputSize: Int = creationTypes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")  ORDER BY  usedTime DESC LIMIT ")
    _stringBuilder.append("?")
    _stringBuilder.append(" ")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("local_template")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in creationTypes) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
        val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "lastModifiedTime")
        val _columnIndexOfUsedTime: Int = getColumnIndexOrThrow(_stmt, "usedTime")
        val _columnIndexOfPublishId: Int = getColumnIndexOrThrow(_stmt, "publishId")
        val _columnIndexOfPublishUUID: Int = getColumnIndexOrThrow(_stmt, "publishUUID")
        val _result: MutableList<LocalTemplateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LocalTemplateEntity
          val _tmpLocalId: Int
          _tmpLocalId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpCreationType: Int
          _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpLastModifiedTime: Long
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          val _tmpUsedTime: Long
          _tmpUsedTime = _stmt.getLong(_columnIndexOfUsedTime)
          val _tmpPublishId: Int
          _tmpPublishId = _stmt.getLong(_columnIndexOfPublishId).toInt()
          val _tmpPublishUUID: String?
          if (_stmt.isNull(_columnIndexOfPublishUUID)) {
            _tmpPublishUUID = null
          } else {
            _tmpPublishUUID = _stmt.getText(_columnIndexOfPublishUUID)
          }
          _item_1 = LocalTemplateEntity(_tmpLocalId,_tmpUuid,_tmpSourceType,_tmpCreationType,_tmpData,_tmpLastModifiedTime,_tmpUsedTime,_tmpPublishId,_tmpPublishUUID)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on source type only and sets no ordering, so the rows kept under the limit are
   * whichever SQLite yields first.
   */
  override fun getBySourceType(sourceTypes: List<Int>, limit: Int): List<LocalTemplateEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM local_template WHERE sourceType IN(")
    val _inputSize: Int = sourceTypes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")  LIMIT ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in sourceTypes) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // With one source type the limit binds to index 2.
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
        val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "lastModifiedTime")
        val _columnIndexOfUsedTime: Int = getColumnIndexOrThrow(_stmt, "usedTime")
        val _columnIndexOfPublishId: Int = getColumnIndexOrThrow(_stmt, "publishId")
        val _columnIndexOfPublishUUID: Int = getColumnIndexOrThrow(_stmt, "publishUUID")
        val _result: MutableList<LocalTemplateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LocalTemplateEntity
          val _tmpLocalId: Int
          _tmpLocalId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpCreationType: Int
          _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpLastModifiedTime: Long
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          val _tmpUsedTime: Long
          _tmpUsedTime = _stmt.getLong(_columnIndexOfUsedTime)
          val _tmpPublishId: Int
          _tmpPublishId = _stmt.getLong(_columnIndexOfPublishId).toInt()
          val _tmpPublishUUID: String?
          if (_stmt.isNull(_columnIndexOfPublishUUID)) {
            _tmpPublishUUID = null
          } else {
            _tmpPublishUUID = _stmt.getText(_columnIndexOfPublishUUID)
          }
          _item_1 = LocalTemplateEntity(_tmpLocalId,_tmpUuid,_tmpSourceType,_tmpCreationType,_tmpData,_tmpLastModifiedTime,_tmpUsedTime,_tmpPublishId,_tmpPublishUUID)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * publishId is matched with equality; if several rows carry the same value only the first
   * returned is mapped, and no match gives null.
   */
  override fun getByPublishId(id: Int): LocalTemplateEntity? {
    val _sql: String = "SELECT * FROM local_template WHERE publishId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
        val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "lastModifiedTime")
        val _columnIndexOfUsedTime: Int = getColumnIndexOrThrow(_stmt, "usedTime")
        val _columnIndexOfPublishId: Int = getColumnIndexOrThrow(_stmt, "publishId")
        val _columnIndexOfPublishUUID: Int = getColumnIndexOrThrow(_stmt, "publishUUID")
        val _result: LocalTemplateEntity?
        if (_stmt.step()) {
          val _tmpLocalId: Int
          _tmpLocalId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpCreationType: Int
          _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpLastModifiedTime: Long
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          val _tmpUsedTime: Long
          _tmpUsedTime = _stmt.getLong(_columnIndexOfUsedTime)
          val _tmpPublishId: Int
          _tmpPublishId = _stmt.getLong(_columnIndexOfPublishId).toInt()
          val _tmpPublishUUID: String?
          if (_stmt.isNull(_columnIndexOfPublishUUID)) {
            _tmpPublishUUID = null
          } else {
            _tmpPublishUUID = _stmt.getText(_columnIndexOfPublishUUID)
          }
          _result = LocalTemplateEntity(_tmpLocalId,_tmpUuid,_tmpSourceType,_tmpCreationType,_tmpData,_tmpLastModifiedTime,_tmpUsedTime,_tmpPublishId,_tmpPublishUUID)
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
   * Returns the row id reported by insertAndReturnId; for an entity with id 0 this is the id
   * SQLite assigned to the new row.
   */
  override suspend fun insert(entity: LocalTemplateEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalTemplateEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * All entities are inserted inside one transaction, so an exception on any of them rolls back
   * the whole list.
   */
  override suspend fun insertAll(entities: List<LocalTemplateEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalTemplateEntity.insert(_connection, entities)
  }

  /**
   * Suspending form of update2, with the same overwrite of the row matched by id.
   */
  override suspend fun update(entity: LocalTemplateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLocalTemplateEntity.handle(_connection, entity)
  }

  /**
   * Returns the number of rows deleted, 0 when no row has entity.id.
   */
  override suspend fun delete(entity: LocalTemplateEntity): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLocalTemplateEntity.handle(_connection, entity)
  }

  public companion object {
    /**
     * Empty because every column is bound and read as a plain integer or text value, which needs
     * no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
