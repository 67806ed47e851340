/*
 * Runs SQL for the AIShareMarketKey table against a RoomDatabase and maps each row to an
 * AIShareMarketKey column by column. Reads go through performSuspending as read-only without a
 * transaction. Writes run writable inside a transaction. Insert, delete and update pass the entity
 * to one of three adapters that init builds once and the DAO keeps. The queries and deleteByUuid
 * prepare their own statements on the connection Room lends to the block and close them with use.
 * observeAll wraps the same query as getAll in a Flow.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.fendevan.ai.component.dao.data.AIShareMarketKey
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ShareMarketKeyDaoImpl(
  __db: RoomDatabase,
) : AIShareMarketKeyDao {
  /**
   * Database whose connections every method borrows; no method here opens or closes it.
   */
  private val __db: RoomDatabase

  /**
   * Builds an INSERT OR REPLACE statement, so insert and insertAll overwrite a conflicting row
   * instead of failing.
   */
  private val __insertAdapterOfAIShareMarketKey: EntityInsertAdapter<AIShareMarketKey>

  /**
   * Deletes by the entity's uuid only; the other fields of the passed entity are ignored.
   */
  private val __deleteAdapterOfAIShareMarketKey: EntityDeleteOrUpdateAdapter<AIShareMarketKey>

  /**
   * Rewrites every column of the row whose uuid matches the entity's uuid.
   */
  private val __updateAdapterOfAIShareMarketKey: EntityDeleteOrUpdateAdapter<AIShareMarketKey>
  init {
    this.__db = __db
    this.__insertAdapterOfAIShareMarketKey = ShareMarketKeyInsertAdapter()
    this.__deleteAdapterOfAIShareMarketKey = ShareMarketKeyDeleteAdapter()
    this.__updateAdapterOfAIShareMarketKey = ShareMarketKeyUpdateAdapter()
  }

  /**
   * Binds uuid to the single placeholder and steps once to run the delete; no row count is
   * returned, so deleting an absent uuid passes silently.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE From AIShareMarketKey  WHERE uuid= ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    }
  }

  public override suspend fun getAll(): List<AIShareMarketKey> {
    val _sql: String = "SELECT * From AIShareMarketKey"
    // Column indexes are looked up by name once, before the row loop; getColumnIndexOrThrow fails
    // the whole call if the result lacks any of the seven columns.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserAvatar: Int = getColumnIndexOrThrow(_stmt, "userAvatar")
        val _columnIndexOfImportTimeUs: Int = getColumnIndexOrThrow(_stmt, "importTimeUs")
        val _columnIndexOfEncryptData: Int = getColumnIndexOrThrow(_stmt, "encryptData")
        val _result: MutableList<AIShareMarketKey> = mutableListOf()
        while (_stmt.step()) {
          val _item: AIShareMarketKey
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpUserId: Int
          // SQLite integers come back as Long; toInt keeps only the low 32 bits, so a stored
          // 4294967297 reads as 1.
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpUserAvatar: String
          _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar)
          val _tmpImportTimeUs: Long
          _tmpImportTimeUs = _stmt.getLong(_columnIndexOfImportTimeUs)
          val _tmpEncryptData: String
          _tmpEncryptData = _stmt.getText(_columnIndexOfEncryptData)
          // Values are passed by position in the order uuid, vendorId, userId, userName,
          // userAvatar, importTimeUs, encryptData; a new column needs both this call and the index
          // lookups above extended.
          _item = AIShareMarketKey(_tmpUuid,_tmpVendorId,_tmpUserId,_tmpUserName,_tmpUserAvatar,_tmpImportTimeUs,_tmpEncryptData)
          _result.add(_item)
        }
        // An empty table yields an empty list, never null.
        _result
      }
    }
  }

  /**
   * Returns the first matching row, or null when none matches; any further rows with the same uuid
   * are not read.
   */
  public override suspend fun findByUuid(uuid: String): AIShareMarketKey? {
    val _sql: String = "SELECT * From AIShareMarketKey WHERE uuid= ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserAvatar: Int = getColumnIndexOrThrow(_stmt, "userAvatar")
        val _columnIndexOfImportTimeUs: Int = getColumnIndexOrThrow(_stmt, "importTimeUs")
        val _columnIndexOfEncryptData: Int = getColumnIndexOrThrow(_stmt, "encryptData")
        val _result: AIShareMarketKey?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpUserAvatar: String
          _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar)
          val _tmpImportTimeUs: Long
          _tmpImportTimeUs = _stmt.getLong(_columnIndexOfImportTimeUs)
          val _tmpEncryptData: String
          _tmpEncryptData = _stmt.getText(_columnIndexOfEncryptData)
          _result = AIShareMarketKey(_tmpUuid,_tmpVendorId,_tmpUserId,_tmpUserName,_tmpUserAvatar,_tmpImportTimeUs,_tmpEncryptData)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports for the written row; under INSERT OR REPLACE
   * an existing conflicting row is removed first.
   */
  public override suspend fun insert(data: AIShareMarketKey): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfAIShareMarketKey.insertAndReturnId(_connection, data)
  }

  /**
   * The whole list is written in one transaction, so a failure on any entity rolls back those
   * already written; an empty list writes nothing.
   */
  public override suspend fun insertAll(entities: List<AIShareMarketKey>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAIShareMarketKey.insert(_connection, entities)
  }

  /**
   * Returns the number of rows deleted, 0 when no row has the entity's uuid.
   */
  public override suspend fun delete(entity: AIShareMarketKey): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAIShareMarketKey.handle(_connection, entity)
  }

  public override fun observeAll(): Flow<List<AIShareMarketKey>> {
    val _sql: String = "SELECT * From AIShareMarketKey"
    // Not run in a transaction; Room re-runs the query whenever AIShareMarketKey is written and
    // emits a fresh full list, mapped with the same Int narrowing as getAll.
    return createFlow(__db, false, arrayOf("AIShareMarketKey")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserAvatar: Int = getColumnIndexOrThrow(_stmt, "userAvatar")
        val _columnIndexOfImportTimeUs: Int = getColumnIndexOrThrow(_stmt, "importTimeUs")
        val _columnIndexOfEncryptData: Int = getColumnIndexOrThrow(_stmt, "encryptData")
        val _result: MutableList<AIShareMarketKey> = mutableListOf()
        while (_stmt.step()) {
          val _item: AIShareMarketKey
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpUserAvatar: String
          _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar)
          val _tmpImportTimeUs: Long
          _tmpImportTimeUs = _stmt.getLong(_columnIndexOfImportTimeUs)
          val _tmpEncryptData: String
          _tmpEncryptData = _stmt.getText(_columnIndexOfEncryptData)
          _item = AIShareMarketKey(_tmpUuid,_tmpVendorId,_tmpUserId,_tmpUserName,_tmpUserAvatar,_tmpImportTimeUs,_tmpEncryptData)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * The row count from handle is dropped by the Unit return type, so updating a uuid that is not
   * stored passes silently.
   */
  public override suspend fun update(data: AIShareMarketKey): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfAIShareMarketKey.handle(_connection, data)
  }

  public companion object {
    /**
     * Empty because every column maps to String, Int or Long directly, with no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
