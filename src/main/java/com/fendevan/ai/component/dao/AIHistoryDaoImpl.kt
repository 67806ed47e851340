/*
 * Implements AIHistoryDao by running SQL against the AIHistory table of a Room database. Writes
 * use three statement adapters built once in init (insert-or-replace, delete by id, update by id),
 * plus one hand-bound delete, and each runs in a write transaction through performSuspending.
 * Reads run read-only, find each column by name and build an AIHistory per row. The two list
 * fields are stored as text through the converter fields, and a read throws when a converter hands
 * back null. Flow methods watch the AIHistory table and run their query again after it changes.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.component.dao.data.GenerateImageResultListConverter
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.UploadImageInfoListConverter
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * UNCHECKED_CAST and LocalVariableName are silenced for the whole class; the second covers the
 * underscore-prefixed names used for every field and local below.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AIHistoryDaoImpl(
  __db: RoomDatabase,
) : AIHistoryDao {
  /**
   * One converter instance is shared by both write adapters and all five row-reading methods. It
   * turns uploadImageList into the text bound at position 14 and turns that column back into a
   * list when rows are read.
   */
  private val __UploadImageInfoListConverter: UploadImageInfoListConverter = UploadImageInfoListConverter()

  /**
   * Same role for generateResultList and position 15: toJsonArray on insert and update,
   * fromJsonArray in every reader.
   */
  private val __GenerateImageResultListConverter: GenerateImageResultListConverter = GenerateImageResultListConverter()

  /**
   * Every method hands this database to performSuspending or createFlow, which supply the
   * connection. No statement in this class runs outside those two helpers.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll, so both use the same INSERT OR REPLACE
   * statement and the same binding order.
   */
  private val __insertAdapterOfAIHistory: EntityInsertAdapter<AIHistory>

  /**
   * Used only by delete. It matches rows on id alone, so the other fields of the entity passed in
   * play no part.
   */
  private val __deleteAdapterOfAIHistory: EntityDeleteOrUpdateAdapter<AIHistory>

  /**
   * Shared by update and updateHistory, which therefore behave identically. It rewrites every
   * column of the row whose id equals entity.id.
   */
  private val __updateAdapterOfAIHistory: EntityDeleteOrUpdateAdapter<AIHistory>

  /**
   * The four properties declared without initializers are assigned here. The converter fields
   * above are initialized first, in declaration order, so they exist before any adapter's bind can
   * run.
   */
  init {
    // this.__db names the property, while the bare __db is the constructor parameter of the same
    // name.
    this.__db = __db
    // Statement used by insert and insertAll. Its 25 placeholders are filled by bind in exactly
    // the order of the column list in createQuery.
    this.__insertAdapterOfAIHistory = object : EntityInsertAdapter<AIHistory>() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign the key; any other id is
      // stored as given. OR REPLACE overwrites a row whose key clashes instead of failing.
      // Example: an entity with id 0 becomes a new row, and insertAndReturnId yields its new id,
      // such as 12. Inserting again with id 12 replaces that row in place.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `AIHistory` (`id`,`dallaTorId`,`timeUs`,`costCredits`,`redeemSource`,`vendorId`,`shareKeyUUID`,`vendorModelId`,`generateConfigJsonString`,`extraMapJsonString`,`uploadImageSavePath`,`uploadImageMaskSavePath`,`uploadImageSize`,`uploadImageList`,`generateResultList`,`inputType`,`inputDataJson`,`outputType`,`outputDataJson`,`status`,`serverTaskId`,`jobId`,`serverTaskStatusUrl`,`serverTaskResponseUrl`,`serverTaskResponse`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and must follow the column list in createQuery. Adding a column to
      // AIHistory means adding it to this query and bind at the same index, and to the update
      // adapter as well.
      protected override fun bind(statement: SQLiteStatement, entity: AIHistory) {
        // Bound at position 1. The nullif in the query maps this value to NULL when it is 0.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.dallaTorId)
        statement.bindLong(3, entity.timeUs)
        // costCredits is a Float but is bound as a double. Widening is exact, so 0.1f is stored as
        // 0.10000000149011612, and the readers' toFloat brings back exactly 0.1f.
        statement.bindDouble(4, entity.costCredits.toDouble())
        statement.bindText(5, entity.redeemSource)
        statement.bindText(6, entity.vendorId)
        statement.bindText(7, entity.shareKeyUUID)
        statement.bindText(8, entity.vendorModelId)
        statement.bindText(9, entity.generateConfigJsonString)
        statement.bindText(10, entity.extraMapJsonString)
        statement.bindText(11, entity.uploadImageSavePath)
        statement.bindText(12, entity.uploadImageMaskSavePath)
        statement.bindText(13, entity.uploadImageSize)
        // The list is turned into text by the converter. When toJsonArray gives null, the column
        // is set to SQL NULL instead. On read that NULL is passed to fromJsonArray, and if that
        // also returns null the reader throws.
        val _tmp: String? = __UploadImageInfoListConverter.toJsonArray(entity.uploadImageList)
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp)
        }
        // Same null handling as position 14, applied to generateResultList at position 15.
        val _tmp_1: String? = __GenerateImageResultListConverter.toJsonArray(entity.generateResultList)
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_1)
        }
        // Positions 16 to 25 are plain text fields bound with no conversion.
        statement.bindText(16, entity.inputType)
        statement.bindText(17, entity.inputDataJson)
        statement.bindText(18, entity.outputType)
        statement.bindText(19, entity.outputDataJson)
        statement.bindText(20, entity.status)
        statement.bindText(21, entity.serverTaskId)
        statement.bindText(22, entity.jobId)
        statement.bindText(23, entity.serverTaskStatusUrl)
        statement.bindText(24, entity.serverTaskResponseUrl)
        statement.bindText(25, entity.serverTaskResponse)
      }
    }
    // Delete statement keyed on id only; bind fills its single placeholder.
    this.__deleteAdapterOfAIHistory = object : EntityDeleteOrUpdateAdapter<AIHistory>() {
      protected override fun createQuery(): String = "DELETE FROM `AIHistory` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AIHistory) {
        // Only entity.id is read, so an entity object whose other fields are stale still deletes
        // the row with that id.
        statement.bindLong(1, entity.id)
      }
    }
    // Update statement for update and updateHistory: 25 SET placeholders followed by the id in the
    // WHERE clause, 26 in all.
    this.__updateAdapterOfAIHistory = object : EntityDeleteOrUpdateAdapter<AIHistory>() {
      // OR ABORT makes a constraint failure stop this statement with an exception, which
      // propagates out of the calling method. An id that matches no row changes nothing and raises
      // no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `AIHistory` SET `id` = ?,`dallaTorId` = ?,`timeUs` = ?,`costCredits` = ?,`redeemSource` = ?,`vendorId` = ?,`shareKeyUUID` = ?,`vendorModelId` = ?,`generateConfigJsonString` = ?,`extraMapJsonString` = ?,`uploadImageSavePath` = ?,`uploadImageMaskSavePath` = ?,`uploadImageSize` = ?,`uploadImageList` = ?,`generateResultList` = ?,`inputType` = ?,`inputDataJson` = ?,`outputType` = ?,`outputDataJson` = ?,`status` = ?,`serverTaskId` = ?,`jobId` = ?,`serverTaskStatusUrl` = ?,`serverTaskResponseUrl` = ?,`serverTaskResponse` = ? WHERE `id` = ?"

      // Positions 1 to 25 repeat the insert binding exactly, including the converter null
      // handling; only position 26 is extra.
      protected override fun bind(statement: SQLiteStatement, entity: AIHistory) {
        // Position 1 writes id back to itself. The same entity.id fills SET id = ? here and WHERE
        // id = ? at position 26, so an update never moves a row to a new key.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.dallaTorId)
        statement.bindLong(3, entity.timeUs)
        statement.bindDouble(4, entity.costCredits.toDouble())
        statement.bindText(5, entity.redeemSource)
        statement.bindText(6, entity.vendorId)
        statement.bindText(7, entity.shareKeyUUID)
        statement.bindText(8, entity.vendorModelId)
        statement.bindText(9, entity.generateConfigJsonString)
        statement.bindText(10, entity.extraMapJsonString)
        statement.bindText(11, entity.uploadImageSavePath)
        statement.bindText(12, entity.uploadImageMaskSavePath)
        statement.bindText(13, entity.uploadImageSize)
        val _tmp: String? = __UploadImageInfoListConverter.toJsonArray(entity.uploadImageList)
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp)
        }
        val _tmp_1: String? = __GenerateImageResultListConverter.toJsonArray(entity.generateResultList)
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_1)
        }
        statement.bindText(16, entity.inputType)
        statement.bindText(17, entity.inputDataJson)
        statement.bindText(18, entity.outputType)
        statement.bindText(19, entity.outputDataJson)
        statement.bindText(20, entity.status)
        statement.bindText(21, entity.serverTaskId)
        statement.bindText(22, entity.jobId)
        statement.bindText(23, entity.serverTaskStatusUrl)
        statement.bindText(24, entity.serverTaskResponseUrl)
        statement.bindText(25, entity.serverTaskResponse)
        // Position 26 fills the WHERE id = ? placeholder and selects which row is overwritten.
        statement.bindLong(26, entity.id)
      }
    }
  }

  /**
   * Deletes every row whose dallaTorId and timeUs both match, inside a write transaction. No match is
   * a no-op. Both values must match exactly, so a timeUs off by one microsecond deletes nothing.
   */
  public override suspend fun deleteByKitIdAndTime(dallaTorId: String, timeUs: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE From AIHistory  WHERE  dallaTorId = ? and timeUs=?"
    // use closes the prepared statement when the block ends, also when binding or stepping throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Placeholders are numbered from 1: dallaTorId fills the first ? and timeUs the second.
      _stmt.bindText(_argIndex, dallaTorId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, timeUs)
      // A single step executes the DELETE. The statement returns no rows, so the method ignores
      // the result of step and reports no count.
      _stmt.step()
    }
  }

  /**
   * Runs in a write transaction. The returned Long is the row id of the inserted or replacing row,
   * so for an entity with id 0 it is the key SQLite chose.
   */
  public override suspend fun insert(entity: AIHistory): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAIHistory.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * All entities are inserted with the same INSERT OR REPLACE inside one write transaction, so an
   * exception on any of them rolls back the ones before it. No ids are returned, and an empty list
   * writes nothing.
   */
  public override suspend fun insertAll(entities: List<AIHistory>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAIHistory.insert(_connection, entities)
  }

  /**
   * Overwrites all 25 columns of the row with entity.id. The row count from handle is discarded,
   * so the caller cannot tell whether any row matched.
   */
  public override suspend fun update(entity: AIHistory): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAIHistory.handle(_connection, entity)
  }

  /**
   * Returns the count from handle: the number of rows whose id matched and were removed, 0 when
   * none did.
   */
  public override suspend fun delete(entity: AIHistory): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAIHistory.handle(_connection, entity)
  }

  /**
   * Reads all rows once, read-only. observeAllHistory runs the same query as a Flow for callers
   * that need later changes.
   */
  public override suspend fun getAllHistory(): List<AIHistory> {
    // Larger timeUs comes first, so rows at 100, 300 and 200 come back as 300, 200, 100. Rows with
    // equal timeUs have no fixed order relative to each other.
    val _sql: String = "SELECT * From AIHistory ORDER BY timeUs DESC"
    // The flags make this call read-only and outside a transaction, the reverse of the write
    // methods, which pass false and true.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Each column is found by name in the SELECT * result, so the table's physical column
        // order does not matter. A column missing from the result throws here, before any row is
        // read.
        val _columnIndexOfDallaTorId: Int = getColumnIndexOrThrow(_stmt, "dallaTorId")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfShareKeyUUID: Int = getColumnIndexOrThrow(_stmt, "shareKeyUUID")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
        val _columnIndexOfExtraMapJsonString: Int = getColumnIndexOrThrow(_stmt, "extraMapJsonString")
        val _columnIndexOfUploadImageSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageSavePath")
        val _columnIndexOfUploadImageMaskSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageMaskSavePath")
        val _columnIndexOfUploadImageSize: Int = getColumnIndexOrThrow(_stmt, "uploadImageSize")
        val _columnIndexOfUploadImageList: Int = getColumnIndexOrThrow(_stmt, "uploadImageList")
        val _columnIndexOfGenerateResultList: Int = getColumnIndexOrThrow(_stmt, "generateResultList")
        val _columnIndexOfInputType: Int = getColumnIndexOrThrow(_stmt, "inputType")
        val _columnIndexOfInputDataJson: Int = getColumnIndexOrThrow(_stmt, "inputDataJson")
        val _columnIndexOfOutputType: Int = getColumnIndexOrThrow(_stmt, "outputType")
        val _columnIndexOfOutputDataJson: Int = getColumnIndexOrThrow(_stmt, "outputDataJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerTaskId: Int = getColumnIndexOrThrow(_stmt, "serverTaskId")
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfServerTaskStatusUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskStatusUrl")
        val _columnIndexOfServerTaskResponseUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponseUrl")
        val _columnIndexOfServerTaskResponse: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponse")
        // Starts empty, so a table with no rows yields an empty list rather than null.
        val _result: MutableList<AIHistory> = mutableListOf()
        // step moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: AIHistory
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDallaTorId: String
          _tmpDallaTorId = _stmt.getText(_columnIndexOfDallaTorId)
          val _tmpTimeUs: Long
          _tmpTimeUs = _stmt.getLong(_columnIndexOfTimeUs)
          val _tmpCostCredits: Float
          // Read as a double and narrowed to Float, the reverse of the double bind in the
          // adapters.
          _tmpCostCredits = _stmt.getDouble(_columnIndexOfCostCredits).toFloat()
          val _tmpRedeemSource: String
          _tmpRedeemSource = _stmt.getText(_columnIndexOfRedeemSource)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpShareKeyUUID: String
          _tmpShareKeyUUID = _stmt.getText(_columnIndexOfShareKeyUUID)
          val _tmpVendorModelId: String
          _tmpVendorModelId = _stmt.getText(_columnIndexOfVendorModelId)
          val _tmpGenerateConfigJsonString: String
          _tmpGenerateConfigJsonString = _stmt.getText(_columnIndexOfGenerateConfigJsonString)
          val _tmpExtraMapJsonString: String
          _tmpExtraMapJsonString = _stmt.getText(_columnIndexOfExtraMapJsonString)
          val _tmpOriginalImageSavePath: String
          // The three uploadImage columns are read into locals named Original…. Only their
          // position in the constructor call below decides which AIHistory field each one fills.
          _tmpOriginalImageSavePath = _stmt.getText(_columnIndexOfUploadImageSavePath)
          val _tmpOriginalImageMaskSavePath: String
          _tmpOriginalImageMaskSavePath = _stmt.getText(_columnIndexOfUploadImageMaskSavePath)
          val _tmpOriginalImageSize: String
          _tmpOriginalImageSize = _stmt.getText(_columnIndexOfUploadImageSize)
          // isNull is checked before getText, so a NULL column reaches the converter as null
          // rather than being read as text.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUploadImageList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUploadImageList)
          }
          // fromJsonArray rebuilds the list from the stored text, or from null when the column was
          // NULL.
          val _tmpUploadImageList: List<UploadImageInfo>? = __UploadImageInfoListConverter.fromJsonArray(_tmp)
          // A null list makes error throw IllegalStateException and abandons the whole query. One
          // unreadable row therefore keeps getAllHistory from returning any rows at all.
          if (_tmpUploadImageList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.UploadImageInfo>', but it was NULL.")
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGenerateResultList)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGenerateResultList)
          }
          val _tmpGenerateResultList: List<GenerateImageResultInfo>? = __GenerateImageResultListConverter.fromJsonArray(_tmp_1)
          // Same check for generateResultList; either list coming back null is fatal for the call.
          if (_tmpGenerateResultList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.GenerateImageResultInfo>', but it was NULL.")
          }
          val _tmpInputType: String
          _tmpInputType = _stmt.getText(_columnIndexOfInputType)
          val _tmpInputDataJson: String
          _tmpInputDataJson = _stmt.getText(_columnIndexOfInputDataJson)
          val _tmpOutputType: String
          _tmpOutputType = _stmt.getText(_columnIndexOfOutputType)
          val _tmpOutputDataJson: String
          _tmpOutputDataJson = _stmt.getText(_columnIndexOfOutputDataJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerTaskId: String
          _tmpServerTaskId = _stmt.getText(_columnIndexOfServerTaskId)
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpServerTaskStatusUrl: String
          _tmpServerTaskStatusUrl = _stmt.getText(_columnIndexOfServerTaskStatusUrl)
          val _tmpServerTaskResponseUrl: String
          _tmpServerTaskResponseUrl = _stmt.getText(_columnIndexOfServerTaskResponseUrl)
          val _tmpServerTaskResponse: String
          _tmpServerTaskResponse = _stmt.getText(_columnIndexOfServerTaskResponse)
          // Arguments are positional and must follow AIHistory's constructor parameter order. That
          // order is the same 25-field order the write adapters bind.
          _item = AIHistory(_tmpId,_tmpDallaTorId,_tmpTimeUs,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpShareKeyUUID,_tmpVendorModelId,_tmpGenerateConfigJsonString,_tmpExtraMapJsonString,_tmpOriginalImageSavePath,_tmpOriginalImageMaskSavePath,_tmpOriginalImageSize,_tmpUploadImageList,_tmpGenerateResultList,_tmpInputType,_tmpInputDataJson,_tmpOutputType,_tmpOutputDataJson,_tmpStatus,_tmpServerTaskId,_tmpJobId,_tmpServerTaskStatusUrl,_tmpServerTaskResponseUrl,_tmpServerTaskResponse)
          _result.add(_item)
        }
        // Rows are appended in the order step returns them, so the list keeps the ORDER BY timeUs
        // DESC order.
        _result
      }
    }
  }

  /**
   * Emits the current row count when collected, and again after changes to AIHistory.
   */
  public override fun observeCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM AIHistory"
    // The array names the watched table. Inserts, updates and deletes on AIHistory each cause the
    // count query to run again, including updates that leave the count unchanged.
    return createFlow(__db, false, arrayOf("AIHistory")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int
        // COUNT(*) returns exactly one row even for an empty table, with the value 0. The else
        // branch only supplies 0 if no row comes back at all.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read as a 64-bit integer and narrowed to Int to match the Flow's element
          // type.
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
   * Same adapter and binding as update, so the two methods can be used interchangeably.
   */
  public override suspend fun updateHistory(history: AIHistory): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAIHistory.handle(_connection, history)
  }

  /**
   * Emits the full list for this dallaTorId, newest first. The query re-runs on any change to
   * AIHistory, including changes to rows with other kit ids.
   */
  public override fun observeHistoryByKitId(dallaTorId: String): Flow<List<AIHistory>> {
    // One placeholder, filled with dallaTorId below; the sort order matches getAllHistory.
    val _sql: String = "SELECT * From AIHistory WHERE dallaTorId = ? ORDER BY timeUs DESC"
    // The first list is emitted when the flow is collected, and later lists follow table changes.
    // Each emission is a newly built list.
    return createFlow(__db, false, arrayOf("AIHistory")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // dallaTorId is compared with = against the stored text, so only exact matches are returned.
        _stmt.bindText(_argIndex, dallaTorId)
        // The argument is bound before the column lookups; the lookups read the prepared
        // statement's result columns and do not depend on the bound value.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDallaTorId: Int = getColumnIndexOrThrow(_stmt, "dallaTorId")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfShareKeyUUID: Int = getColumnIndexOrThrow(_stmt, "shareKeyUUID")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
        val _columnIndexOfExtraMapJsonString: Int = getColumnIndexOrThrow(_stmt, "extraMapJsonString")
        val _columnIndexOfUploadImageSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageSavePath")
        val _columnIndexOfUploadImageMaskSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageMaskSavePath")
        val _columnIndexOfUploadImageSize: Int = getColumnIndexOrThrow(_stmt, "uploadImageSize")
        val _columnIndexOfUploadImageList: Int = getColumnIndexOrThrow(_stmt, "uploadImageList")
        val _columnIndexOfGenerateResultList: Int = getColumnIndexOrThrow(_stmt, "generateResultList")
        val _columnIndexOfInputType: Int = getColumnIndexOrThrow(_stmt, "inputType")
        val _columnIndexOfInputDataJson: Int = getColumnIndexOrThrow(_stmt, "inputDataJson")
        val _columnIndexOfOutputType: Int = getColumnIndexOrThrow(_stmt, "outputType")
        val _columnIndexOfOutputDataJson: Int = getColumnIndexOrThrow(_stmt, "outputDataJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerTaskId: Int = getColumnIndexOrThrow(_stmt, "serverTaskId")
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfServerTaskStatusUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskStatusUrl")
        val _columnIndexOfServerTaskResponseUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponseUrl")
        val _columnIndexOfServerTaskResponse: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponse")
        val _result: MutableList<AIHistory> = mutableListOf()
        // Each row is mapped exactly as in getAllHistory, including the requirement that both list
        // columns convert to non-null lists.
        while (_stmt.step()) {
          val _item: AIHistory
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDallaTorId: String
          _tmpDallaTorId = _stmt.getText(_columnIndexOfDallaTorId)
          val _tmpTimeUs: Long
          _tmpTimeUs = _stmt.getLong(_columnIndexOfTimeUs)
          val _tmpCostCredits: Float
          _tmpCostCredits = _stmt.getDouble(_columnIndexOfCostCredits).toFloat()
          val _tmpRedeemSource: String
          _tmpRedeemSource = _stmt.getText(_columnIndexOfRedeemSource)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpShareKeyUUID: String
          _tmpShareKeyUUID = _stmt.getText(_columnIndexOfShareKeyUUID)
          val _tmpVendorModelId: String
          _tmpVendorModelId = _stmt.getText(_columnIndexOfVendorModelId)
          val _tmpGenerateConfigJsonString: String
          _tmpGenerateConfigJsonString = _stmt.getText(_columnIndexOfGenerateConfigJsonString)
          val _tmpExtraMapJsonString: String
          _tmpExtraMapJsonString = _stmt.getText(_columnIndexOfExtraMapJsonString)
          val _tmpOriginalImageSavePath: String
          _tmpOriginalImageSavePath = _stmt.getText(_columnIndexOfUploadImageSavePath)
          val _tmpOriginalImageMaskSavePath: String
          _tmpOriginalImageMaskSavePath = _stmt.getText(_columnIndexOfUploadImageMaskSavePath)
          val _tmpOriginalImageSize: String
          _tmpOriginalImageSize = _stmt.getText(_columnIndexOfUploadImageSize)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUploadImageList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUploadImageList)
          }
          val _tmpUploadImageList: List<UploadImageInfo>? = __UploadImageInfoListConverter.fromJsonArray(_tmp)
          // A null list throws inside the flow's query. The exception reaches the collector and
          // ends the flow.
          if (_tmpUploadImageList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.UploadImageInfo>', but it was NULL.")
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGenerateResultList)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGenerateResultList)
          }
          val _tmpGenerateResultList: List<GenerateImageResultInfo>? = __GenerateImageResultListConverter.fromJsonArray(_tmp_1)
          if (_tmpGenerateResultList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.GenerateImageResultInfo>', but it was NULL.")
          }
          val _tmpInputType: String
          _tmpInputType = _stmt.getText(_columnIndexOfInputType)
          val _tmpInputDataJson: String
          _tmpInputDataJson = _stmt.getText(_columnIndexOfInputDataJson)
          val _tmpOutputType: String
          _tmpOutputType = _stmt.getText(_columnIndexOfOutputType)
          val _tmpOutputDataJson: String
          _tmpOutputDataJson = _stmt.getText(_columnIndexOfOutputDataJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerTaskId: String
          _tmpServerTaskId = _stmt.getText(_columnIndexOfServerTaskId)
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpServerTaskStatusUrl: String
          _tmpServerTaskStatusUrl = _stmt.getText(_columnIndexOfServerTaskStatusUrl)
          val _tmpServerTaskResponseUrl: String
          _tmpServerTaskResponseUrl = _stmt.getText(_columnIndexOfServerTaskResponseUrl)
          val _tmpServerTaskResponse: String
          _tmpServerTaskResponse = _stmt.getText(_columnIndexOfServerTaskResponse)
          // Same positional constructor call as the other readers; any change to AIHistory's
          // parameters has to be made in all five readers.
          _item = AIHistory(_tmpId,_tmpDallaTorId,_tmpTimeUs,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpShareKeyUUID,_tmpVendorModelId,_tmpGenerateConfigJsonString,_tmpExtraMapJsonString,_tmpOriginalImageSavePath,_tmpOriginalImageMaskSavePath,_tmpOriginalImageSize,_tmpUploadImageList,_tmpGenerateResultList,_tmpInputType,_tmpInputDataJson,_tmpOutputType,_tmpOutputDataJson,_tmpStatus,_tmpServerTaskId,_tmpJobId,_tmpServerTaskStatusUrl,_tmpServerTaskResponseUrl,_tmpServerTaskResponse)
          _result.add(_item)
        }
        // A dallaTorId with no matching rows emits an empty list, not null.
        _result
      }
    }
  }

  /**
   * Flow form of getAllHistory: the same query and row mapping, run again whenever AIHistory
   * changes.
   */
  public override fun observeAllHistory(): Flow<List<AIHistory>> {
    val _sql: String = "SELECT * From AIHistory ORDER BY timeUs DESC"
    // No filter and nothing to bind, so each emission holds the whole table, newest first.
    return createFlow(__db, false, arrayOf("AIHistory")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDallaTorId: Int = getColumnIndexOrThrow(_stmt, "dallaTorId")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfShareKeyUUID: Int = getColumnIndexOrThrow(_stmt, "shareKeyUUID")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
        val _columnIndexOfExtraMapJsonString: Int = getColumnIndexOrThrow(_stmt, "extraMapJsonString")
        val _columnIndexOfUploadImageSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageSavePath")
        val _columnIndexOfUploadImageMaskSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageMaskSavePath")
        val _columnIndexOfUploadImageSize: Int = getColumnIndexOrThrow(_stmt, "uploadImageSize")
        val _columnIndexOfUploadImageList: Int = getColumnIndexOrThrow(_stmt, "uploadImageList")
        val _columnIndexOfGenerateResultList: Int = getColumnIndexOrThrow(_stmt, "generateResultList")
        val _columnIndexOfInputType: Int = getColumnIndexOrThrow(_stmt, "inputType")
        val _columnIndexOfInputDataJson: Int = getColumnIndexOrThrow(_stmt, "inputDataJson")
        val _columnIndexOfOutputType: Int = getColumnIndexOrThrow(_stmt, "outputType")
        val _columnIndexOfOutputDataJson: Int = getColumnIndexOrThrow(_stmt, "outputDataJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerTaskId: Int = getColumnIndexOrThrow(_stmt, "serverTaskId")
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfServerTaskStatusUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskStatusUrl")
        val _columnIndexOfServerTaskResponseUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponseUrl")
        val _columnIndexOfServerTaskResponse: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponse")
        val _result: MutableList<AIHistory> = mutableListOf()
        // Rows are mapped exactly as in getAllHistory.
        while (_stmt.step()) {
          val _item: AIHistory
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDallaTorId: String
          _tmpDallaTorId = _stmt.getText(_columnIndexOfDallaTorId)
          val _tmpTimeUs: Long
          _tmpTimeUs = _stmt.getLong(_columnIndexOfTimeUs)
          val _tmpCostCredits: Float
          _tmpCostCredits = _stmt.getDouble(_columnIndexOfCostCredits).toFloat()
          val _tmpRedeemSource: String
          _tmpRedeemSource = _stmt.getText(_columnIndexOfRedeemSource)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpShareKeyUUID: String
          _tmpShareKeyUUID = _stmt.getText(_columnIndexOfShareKeyUUID)
          val _tmpVendorModelId: String
          _tmpVendorModelId = _stmt.getText(_columnIndexOfVendorModelId)
          val _tmpGenerateConfigJsonString: String
          _tmpGenerateConfigJsonString = _stmt.getText(_columnIndexOfGenerateConfigJsonString)
          val _tmpExtraMapJsonString: String
          _tmpExtraMapJsonString = _stmt.getText(_columnIndexOfExtraMapJsonString)
          val _tmpOriginalImageSavePath: String
          _tmpOriginalImageSavePath = _stmt.getText(_columnIndexOfUploadImageSavePath)
          val _tmpOriginalImageMaskSavePath: String
          _tmpOriginalImageMaskSavePath = _stmt.getText(_columnIndexOfUploadImageMaskSavePath)
          val _tmpOriginalImageSize: String
          _tmpOriginalImageSize = _stmt.getText(_columnIndexOfUploadImageSize)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUploadImageList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUploadImageList)
          }
          val _tmpUploadImageList: List<UploadImageInfo>? = __UploadImageInfoListConverter.fromJsonArray(_tmp)
          // As in the other readers, a row whose list column converts to null ends the flow with
          // IllegalStateException.
          if (_tmpUploadImageList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.UploadImageInfo>', but it was NULL.")
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGenerateResultList)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGenerateResultList)
          }
          val _tmpGenerateResultList: List<GenerateImageResultInfo>? = __GenerateImageResultListConverter.fromJsonArray(_tmp_1)
          if (_tmpGenerateResultList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.GenerateImageResultInfo>', but it was NULL.")
          }
          val _tmpInputType: String
          _tmpInputType = _stmt.getText(_columnIndexOfInputType)
          val _tmpInputDataJson: String
          _tmpInputDataJson = _stmt.getText(_columnIndexOfInputDataJson)
          val _tmpOutputType: String
          _tmpOutputType = _stmt.getText(_columnIndexOfOutputType)
          val _tmpOutputDataJson: String
          _tmpOutputDataJson = _stmt.getText(_columnIndexOfOutputDataJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerTaskId: String
          _tmpServerTaskId = _stmt.getText(_columnIndexOfServerTaskId)
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpServerTaskStatusUrl: String
          _tmpServerTaskStatusUrl = _stmt.getText(_columnIndexOfServerTaskStatusUrl)
          val _tmpServerTaskResponseUrl: String
          _tmpServerTaskResponseUrl = _stmt.getText(_columnIndexOfServerTaskResponseUrl)
          val _tmpServerTaskResponse: String
          _tmpServerTaskResponse = _stmt.getText(_columnIndexOfServerTaskResponse)
          _item = AIHistory(_tmpId,_tmpDallaTorId,_tmpTimeUs,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpShareKeyUUID,_tmpVendorModelId,_tmpGenerateConfigJsonString,_tmpExtraMapJsonString,_tmpOriginalImageSavePath,_tmpOriginalImageMaskSavePath,_tmpOriginalImageSize,_tmpUploadImageList,_tmpGenerateResultList,_tmpInputType,_tmpInputDataJson,_tmpOutputType,_tmpOutputDataJson,_tmpStatus,_tmpServerTaskId,_tmpJobId,_tmpServerTaskStatusUrl,_tmpServerTaskResponseUrl,_tmpServerTaskResponse)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns a row whose status equals the literal 'generating' and whose timeUs equals the
   * argument exactly, or null when none does.
   */
  public override suspend fun findGeneratingByTime(timeUs: Long): AIHistory? {
    // The status value is fixed in the SQL text, so rows with any other status string are never
    // returned here. The query has neither ORDER BY nor LIMIT.
    val _sql: String = "SELECT * FROM AIHistory WHERE status = 'generating' AND timeUs = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // timeUs fills the query's only placeholder, at position 1.
        _stmt.bindLong(_argIndex, timeUs)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDallaTorId: Int = getColumnIndexOrThrow(_stmt, "dallaTorId")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfShareKeyUUID: Int = getColumnIndexOrThrow(_stmt, "shareKeyUUID")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
        val _columnIndexOfExtraMapJsonString: Int = getColumnIndexOrThrow(_stmt, "extraMapJsonString")
        val _columnIndexOfUploadImageSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageSavePath")
        val _columnIndexOfUploadImageMaskSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageMaskSavePath")
        val _columnIndexOfUploadImageSize: Int = getColumnIndexOrThrow(_stmt, "uploadImageSize")
        val _columnIndexOfUploadImageList: Int = getColumnIndexOrThrow(_stmt, "uploadImageList")
        val _columnIndexOfGenerateResultList: Int = getColumnIndexOrThrow(_stmt, "generateResultList")
        val _columnIndexOfInputType: Int = getColumnIndexOrThrow(_stmt, "inputType")
        val _columnIndexOfInputDataJson: Int = getColumnIndexOrThrow(_stmt, "inputDataJson")
        val _columnIndexOfOutputType: Int = getColumnIndexOrThrow(_stmt, "outputType")
        val _columnIndexOfOutputDataJson: Int = getColumnIndexOrThrow(_stmt, "outputDataJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerTaskId: Int = getColumnIndexOrThrow(_stmt, "serverTaskId")
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfServerTaskStatusUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskStatusUrl")
        val _columnIndexOfServerTaskResponseUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponseUrl")
        val _columnIndexOfServerTaskResponse: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponse")
        // Only the first row is read. If several rows share this timeUs and status, one is
        // returned and the rest are ignored, and no ordering clause decides which one.
        val _result: AIHistory?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDallaTorId: String
          _tmpDallaTorId = _stmt.getText(_columnIndexOfDallaTorId)
          val _tmpTimeUs: Long
          _tmpTimeUs = _stmt.getLong(_columnIndexOfTimeUs)
          val _tmpCostCredits: Float
          _tmpCostCredits = _stmt.getDouble(_columnIndexOfCostCredits).toFloat()
          val _tmpRedeemSource: String
          _tmpRedeemSource = _stmt.getText(_columnIndexOfRedeemSource)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpShareKeyUUID: String
          _tmpShareKeyUUID = _stmt.getText(_columnIndexOfShareKeyUUID)
          val _tmpVendorModelId: String
          _tmpVendorModelId = _stmt.getText(_columnIndexOfVendorModelId)
          val _tmpGenerateConfigJsonString: String
          _tmpGenerateConfigJsonString = _stmt.getText(_columnIndexOfGenerateConfigJsonString)
          val _tmpExtraMapJsonString: String
          _tmpExtraMapJsonString = _stmt.getText(_columnIndexOfExtraMapJsonString)
          val _tmpOriginalImageSavePath: String
          _tmpOriginalImageSavePath = _stmt.getText(_columnIndexOfUploadImageSavePath)
          val _tmpOriginalImageMaskSavePath: String
          _tmpOriginalImageMaskSavePath = _stmt.getText(_columnIndexOfUploadImageMaskSavePath)
          val _tmpOriginalImageSize: String
          _tmpOriginalImageSize = _stmt.getText(_columnIndexOfUploadImageSize)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUploadImageList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUploadImageList)
          }
          val _tmpUploadImageList: List<UploadImageInfo>? = __UploadImageInfoListConverter.fromJsonArray(_tmp)
          if (_tmpUploadImageList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.UploadImageInfo>', but it was NULL.")
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGenerateResultList)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGenerateResultList)
          }
          val _tmpGenerateResultList: List<GenerateImageResultInfo>? = __GenerateImageResultListConverter.fromJsonArray(_tmp_1)
          if (_tmpGenerateResultList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.GenerateImageResultInfo>', but it was NULL.")
          }
          val _tmpInputType: String
          _tmpInputType = _stmt.getText(_columnIndexOfInputType)
          val _tmpInputDataJson: String
          _tmpInputDataJson = _stmt.getText(_columnIndexOfInputDataJson)
          val _tmpOutputType: String
          _tmpOutputType = _stmt.getText(_columnIndexOfOutputType)
          val _tmpOutputDataJson: String
          _tmpOutputDataJson = _stmt.getText(_columnIndexOfOutputDataJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerTaskId: String
          _tmpServerTaskId = _stmt.getText(_columnIndexOfServerTaskId)
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpServerTaskStatusUrl: String
          _tmpServerTaskStatusUrl = _stmt.getText(_columnIndexOfServerTaskStatusUrl)
          val _tmpServerTaskResponseUrl: String
          _tmpServerTaskResponseUrl = _stmt.getText(_columnIndexOfServerTaskResponseUrl)
          val _tmpServerTaskResponse: String
          _tmpServerTaskResponse = _stmt.getText(_columnIndexOfServerTaskResponse)
          _result = AIHistory(_tmpId,_tmpDallaTorId,_tmpTimeUs,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpShareKeyUUID,_tmpVendorModelId,_tmpGenerateConfigJsonString,_tmpExtraMapJsonString,_tmpOriginalImageSavePath,_tmpOriginalImageMaskSavePath,_tmpOriginalImageSize,_tmpUploadImageList,_tmpGenerateResultList,_tmpInputType,_tmpInputDataJson,_tmpOutputType,_tmpOutputDataJson,_tmpStatus,_tmpServerTaskId,_tmpJobId,_tmpServerTaskStatusUrl,_tmpServerTaskResponseUrl,_tmpServerTaskResponse)
        } else {
          // No matching row gives null rather than an exception. A matching row whose list column
          // cannot be converted still throws in the checks above.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Returns every row still marked 'generating', newest first, or an empty list when there are
   * none.
   */
  public override suspend fun getGeneratingHistory(): List<AIHistory> {
    // Combines the status filter of findGeneratingByTime with the ordering of getAllHistory.
    val _sql: String = "SELECT * FROM AIHistory WHERE status = 'generating' ORDER BY timeUs DESC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDallaTorId: Int = getColumnIndexOrThrow(_stmt, "dallaTorId")
        val _columnIndexOfTimeUs: Int = getColumnIndexOrThrow(_stmt, "timeUs")
        val _columnIndexOfCostCredits: Int = getColumnIndexOrThrow(_stmt, "costCredits")
        val _columnIndexOfRedeemSource: Int = getColumnIndexOrThrow(_stmt, "redeemSource")
        val _columnIndexOfVendorId: Int = getColumnIndexOrThrow(_stmt, "vendorId")
        val _columnIndexOfShareKeyUUID: Int = getColumnIndexOrThrow(_stmt, "shareKeyUUID")
        val _columnIndexOfVendorModelId: Int = getColumnIndexOrThrow(_stmt, "vendorModelId")
        val _columnIndexOfGenerateConfigJsonString: Int = getColumnIndexOrThrow(_stmt, "generateConfigJsonString")
        val _columnIndexOfExtraMapJsonString: Int = getColumnIndexOrThrow(_stmt, "extraMapJsonString")
        val _columnIndexOfUploadImageSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageSavePath")
        val _columnIndexOfUploadImageMaskSavePath: Int = getColumnIndexOrThrow(_stmt, "uploadImageMaskSavePath")
        val _columnIndexOfUploadImageSize: Int = getColumnIndexOrThrow(_stmt, "uploadImageSize")
        val _columnIndexOfUploadImageList: Int = getColumnIndexOrThrow(_stmt, "uploadImageList")
        val _columnIndexOfGenerateResultList: Int = getColumnIndexOrThrow(_stmt, "generateResultList")
        val _columnIndexOfInputType: Int = getColumnIndexOrThrow(_stmt, "inputType")
        val _columnIndexOfInputDataJson: Int = getColumnIndexOrThrow(_stmt, "inputDataJson")
        val _columnIndexOfOutputType: Int = getColumnIndexOrThrow(_stmt, "outputType")
        val _columnIndexOfOutputDataJson: Int = getColumnIndexOrThrow(_stmt, "outputDataJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerTaskId: Int = getColumnIndexOrThrow(_stmt, "serverTaskId")
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfServerTaskStatusUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskStatusUrl")
        val _columnIndexOfServerTaskResponseUrl: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponseUrl")
        val _columnIndexOfServerTaskResponse: Int = getColumnIndexOrThrow(_stmt, "serverTaskResponse")
        val _result: MutableList<AIHistory> = mutableListOf()
        // Per-row mapping is identical to getAllHistory, including the checks that both lists are
        // non-null.
        while (_stmt.step()) {
          val _item: AIHistory
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDallaTorId: String
          _tmpDallaTorId = _stmt.getText(_columnIndexOfDallaTorId)
          val _tmpTimeUs: Long
          _tmpTimeUs = _stmt.getLong(_columnIndexOfTimeUs)
          val _tmpCostCredits: Float
          _tmpCostCredits = _stmt.getDouble(_columnIndexOfCostCredits).toFloat()
          val _tmpRedeemSource: String
          _tmpRedeemSource = _stmt.getText(_columnIndexOfRedeemSource)
          val _tmpVendorId: String
          _tmpVendorId = _stmt.getText(_columnIndexOfVendorId)
          val _tmpShareKeyUUID: String
          _tmpShareKeyUUID = _stmt.getText(_columnIndexOfShareKeyUUID)
          val _tmpVendorModelId: String
          _tmpVendorModelId = _stmt.getText(_columnIndexOfVendorModelId)
          val _tmpGenerateConfigJsonString: String
          _tmpGenerateConfigJsonString = _stmt.getText(_columnIndexOfGenerateConfigJsonString)
          val _tmpExtraMapJsonString: String
          _tmpExtraMapJsonString = _stmt.getText(_columnIndexOfExtraMapJsonString)
          val _tmpOriginalImageSavePath: String
          _tmpOriginalImageSavePath = _stmt.getText(_columnIndexOfUploadImageSavePath)
          val _tmpOriginalImageMaskSavePath: String
          _tmpOriginalImageMaskSavePath = _stmt.getText(_columnIndexOfUploadImageMaskSavePath)
          val _tmpOriginalImageSize: String
          _tmpOriginalImageSize = _stmt.getText(_columnIndexOfUploadImageSize)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUploadImageList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUploadImageList)
          }
          val _tmpUploadImageList: List<UploadImageInfo>? = __UploadImageInfoListConverter.fromJsonArray(_tmp)
          if (_tmpUploadImageList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.UploadImageInfo>', but it was NULL.")
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGenerateResultList)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGenerateResultList)
          }
          val _tmpGenerateResultList: List<GenerateImageResultInfo>? = __GenerateImageResultListConverter.fromJsonArray(_tmp_1)
          if (_tmpGenerateResultList == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.fendevan.ai.component.dao.`data`.GenerateImageResultInfo>', but it was NULL.")
          }
          val _tmpInputType: String
          _tmpInputType = _stmt.getText(_columnIndexOfInputType)
          val _tmpInputDataJson: String
          _tmpInputDataJson = _stmt.getText(_columnIndexOfInputDataJson)
          val _tmpOutputType: String
          _tmpOutputType = _stmt.getText(_columnIndexOfOutputType)
          val _tmpOutputDataJson: String
          _tmpOutputDataJson = _stmt.getText(_columnIndexOfOutputDataJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerTaskId: String
          _tmpServerTaskId = _stmt.getText(_columnIndexOfServerTaskId)
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpServerTaskStatusUrl: String
          _tmpServerTaskStatusUrl = _stmt.getText(_columnIndexOfServerTaskStatusUrl)
          val _tmpServerTaskResponseUrl: String
          _tmpServerTaskResponseUrl = _stmt.getText(_columnIndexOfServerTaskResponseUrl)
          val _tmpServerTaskResponse: String
          _tmpServerTaskResponse = _stmt.getText(_columnIndexOfServerTaskResponse)
          _item = AIHistory(_tmpId,_tmpDallaTorId,_tmpTimeUs,_tmpCostCredits,_tmpRedeemSource,_tmpVendorId,_tmpShareKeyUUID,_tmpVendorModelId,_tmpGenerateConfigJsonString,_tmpExtraMapJsonString,_tmpOriginalImageSavePath,_tmpOriginalImageMaskSavePath,_tmpOriginalImageSize,_tmpUploadImageList,_tmpGenerateResultList,_tmpInputType,_tmpInputDataJson,_tmpOutputType,_tmpOutputDataJson,_tmpStatus,_tmpServerTaskId,_tmpJobId,_tmpServerTaskStatusUrl,_tmpServerTaskResponseUrl,_tmpServerTaskResponse)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list because both converters are created directly as
   * fields of this class. No converter instance has to be supplied from outside.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
