/*
 * Stores and reads Filter rows in the FILTER table through a RoomDatabase. On the way in, each
 * Filter becomes 29 bound statement parameters; on the way out, each row is rebuilt into a Filter
 * one column at a time. Writes use either the three entity adapters built once in init
 * (insert-or-replace, delete by filterUUID, update by filterUUID) or hand-prepared SQL, and each
 * write runs read-write inside a transaction through performSuspending. One-shot reads run
 * read-only without a transaction, and they either suspend or block the caller. The Flow-returning
 * reads run their query again whenever FILTER is invalidated. Every statement is prepared on the
 * connection lent for that call and is closed in a finally block, so none outlives its call.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

/**
 * Implements FilterDao against the RoomDatabase passed in. Its only state is that database and
 * three statement adapters fixed in init. Each method prepares, runs and closes its own statement
 * on a connection lent for that call. The annotation silences deprecation and redundant-projection
 * warnings for the whole class body.
 */
@Suppress("DEPRECATION", "REDUNDANT_PROJECTION")
class FilterDao_Impl(
  __db: RoomDatabase,
) : FilterDao {
  /**
   * Every method hands this database to performSuspending, performBlocking or createFlow, which
   * supply the connection. Writes also get a transaction from it, and the Flow reads get their
   * change notices for the FILTER table from it.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole Filter rows with INSERT OR REPLACE. When a new row collides with an existing row
   * on a uniqueness constraint, SQLite deletes the old row and then inserts the new one. The call
   * therefore succeeds instead of throwing, and the stored row ends up holding only the new
   * values.
   */
  private val __insertAdapterOfFilter: EntityInsertAdapter<Filter>

  /**
   * Deletes by filterUUID alone and ignores every other property of the Filter handed to it. A
   * stale copy of a Filter still deletes the current row that has the same filterUUID.
   */
  private val __deleteAdapterOfFilter: EntityDeleteOrUpdateAdapter<Filter>

  /**
   * Rewrites every column of the row whose filterUUID equals the entity's. The OR ABORT clause
   * makes a constraint violation raise an error instead of silently skipping or replacing rows,
   * and that error reaches the caller of update().
   */
  private val __updateAdapterOfFilter: EntityDeleteOrUpdateAdapter<Filter>
  /**
   * The four fields are declared without initializers, so each must be assigned here before any
   * method can run. Building the adapters opens no connection. Each adapter only holds its SQL
   * text and a bind routine, and reaches the database only when a method later passes it a
   * connection.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfFilter = object : EntityInsertAdapter<Filter>() {
      // Names 29 columns and has 29 placeholders, and bind() below fills placeholder N with the
      // value for the Nth listed column. For example, placeholder 11 is fileName, 18 is price and
      // 29 is afterFilterThumbnailUrl. Adding, removing or reordering a column means changing this
      // list, the placeholder count and every bind index together; otherwise values land in the
      // wrong columns.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FILTER` (`filterUUID`,`isFavorite`,`allowEdit`,`filterUseTimeStamp`,`filterUpdateTimeStamp`,`fileCreateTimeStamp`,`filterId`,`filterType`,`intensity`,`fileMD5`,`fileName`,`filePath`,`cubePath`,`thumbnailPath`,`groupUUID`,`groupCategory`,`name`,`price`,`customFilterSavePath`,`protect`,`show`,`authorDeviceId`,`uploadTimeUs`,`serverFilterId`,`createUserId`,`imageUrl`,`imageThumbnailUrl`,`imageAfterFilterUrl`,`afterFilterThumbnailUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called once per entity. Indexes are 1-based and follow the INSERT column order exactly.
      // Non-null properties are bound directly, and each nullable property gets bindNull when it
      // is null. A NULL in the table therefore always stands for a null Kotlin value, and the
      // readers below map it straight back.
      protected override fun bind(statement: SQLiteStatement, entity: Filter) {
        statement.bindText(1, entity.filterUUID)
        // SQLite has no boolean type, so flags are stored as integers: true binds 1 and false
        // binds 0. The readers treat any non-zero value as true, so this 0/1 encoding round-trips
        // exactly.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.allowEdit) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        // The three timestamps are bound as raw Long values with no unit conversion. The ORDER BY
        // clauses below compare them numerically, so every row compared must use the same unit.
        statement.bindLong(4, entity.filterUseTimeStamp)
        statement.bindLong(5, entity.filterUpdateTimeStamp)
        statement.bindLong(6, entity.fileCreateTimeStamp)
        // filterId is an Int widened to Long, so every Int value, including negatives such as -1,
        // is stored exactly. queryByFilterId compares against this column.
        statement.bindLong(7, entity.filterId.toLong())
        // filterType is widened from Short. The readers narrow it back with toInt().toShort(),
        // which reproduces any value that started as a Short.
        statement.bindLong(8, entity.filterType.toLong())
        // intensity is widened from Float to Double. 0.5f becomes exactly 0.5, while 0.1f becomes
        // 0.10000000149011612. Narrowing that double back to Float on read yields 0.1f again, so
        // the value round-trips even though it looks inexact in the database.
        statement.bindDouble(9, entity.intensity.toDouble())
        // fileMD5 is a non-null String and is bound as text with no null branch.
        statement.bindText(10, entity.fileMD5)
        // First of the seven nullable columns: fileName, filePath, cubePath, thumbnailPath, name,
        // price and customFilterSavePath. Each property is read once into a local, so the null
        // check and the bind use the same value, and then NULL or that value is bound.
        val _tmpFileName: String? = entity.fileName
        if (_tmpFileName == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFileName)
        }
        val _tmpFilePath: String? = entity.filePath
        if (_tmpFilePath == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpFilePath)
        }
        val _tmpCubePath: String? = entity.cubePath
        if (_tmpCubePath == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCubePath)
        }
        val _tmpThumbnailPath: String? = entity.thumbnailPath
        if (_tmpThumbnailPath == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpThumbnailPath)
        }
        // groupUUID and groupCategory are non-null and always bound as text. queryByGroupId later
        // selects rows by an exact match on groupUUID.
        statement.bindText(15, entity.groupUUID)
        statement.bindText(16, entity.groupCategory)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpName)
        }
        // price is the only nullable numeric column. A null price stays NULL rather than becoming
        // 0.0, so readers can tell a missing price apart from a price of zero.
        val _tmpPrice: Double? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(18)
        } else {
          statement.bindDouble(18, _tmpPrice.toDouble())
        }
        val _tmpCustomFilterSavePath: String? = entity.customFilterSavePath
        if (_tmpCustomFilterSavePath == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpCustomFilterSavePath)
        }
        // protect and show use the same 0/1 flag encoding as isFavorite and allowEdit.
        val _tmp_2: Int = if (entity.protect) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.show) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
        // Slots 22 to 29 are all non-null: authorDeviceId, uploadTimeUs, serverFilterId,
        // createUserId and the four image URL strings. serverFilterId, createUserId and
        // uploadTimeUs are later rewritten by updateFilterServerId, and the upload queries filter
        // and sort by them.
        statement.bindText(22, entity.authorDeviceId)
        statement.bindLong(23, entity.uploadTimeUs)
        statement.bindText(24, entity.serverFilterId)
        statement.bindLong(25, entity.createUserId.toLong())
        statement.bindText(26, entity.imageUrl)
        statement.bindText(27, entity.imageThumbnailUrl)
        statement.bindText(28, entity.imageAfterFilterUrl)
        // Slot 29 matches the 29th and last placeholder, which completes the statement for this
        // entity.
        statement.bindText(29, entity.afterFilterThumbnailUrl)
      }
    }
    // Built once, like the insert adapter, and used only by delete().
    this.__deleteAdapterOfFilter = object : EntityDeleteOrUpdateAdapter<Filter>() {
      // The WHERE clause uses only filterUUID. Deleting a Filter removes only rows that share its
      // filterUUID, and it leaves the table untouched when none do.
      protected override fun createQuery(): String = "DELETE FROM `FILTER` WHERE `filterUUID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Filter) {
        // The single placeholder takes the entity's filterUUID. Nothing else from the entity is
        // read.
        statement.bindText(1, entity.filterUUID)
      }
    }
    // Built once and used only by update().
    this.__updateAdapterOfFilter = object : EntityDeleteOrUpdateAdapter<Filter>() {
      // The SET part repeats the 29 INSERT columns in the same order and adds a 30th placeholder
      // in the WHERE clause. Placeholders 1 and 30 both receive entity.filterUUID, so this
      // statement can never change a row's filterUUID. It rewrites the other 28 columns of the row
      // that already holds that value, and changes nothing when no row holds it.
      protected override fun createQuery(): String = "UPDATE OR ABORT `FILTER` SET `filterUUID` = ?,`isFavorite` = ?,`allowEdit` = ?,`filterUseTimeStamp` = ?,`filterUpdateTimeStamp` = ?,`fileCreateTimeStamp` = ?,`filterId` = ?,`filterType` = ?,`intensity` = ?,`fileMD5` = ?,`fileName` = ?,`filePath` = ?,`cubePath` = ?,`thumbnailPath` = ?,`groupUUID` = ?,`groupCategory` = ?,`name` = ?,`price` = ?,`customFilterSavePath` = ?,`protect` = ?,`show` = ?,`authorDeviceId` = ?,`uploadTimeUs` = ?,`serverFilterId` = ?,`createUserId` = ?,`imageUrl` = ?,`imageThumbnailUrl` = ?,`imageAfterFilterUrl` = ?,`afterFilterThumbnailUrl` = ? WHERE `filterUUID` = ?"

      // Slots 1 to 29 are bound exactly as in the insert adapter, so a change to one bind routine
      // has to be made in the other as well.
      protected override fun bind(statement: SQLiteStatement, entity: Filter) {
        statement.bindText(1, entity.filterUUID)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.allowEdit) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        statement.bindLong(4, entity.filterUseTimeStamp)
        statement.bindLong(5, entity.filterUpdateTimeStamp)
        statement.bindLong(6, entity.fileCreateTimeStamp)
        statement.bindLong(7, entity.filterId.toLong())
        statement.bindLong(8, entity.filterType.toLong())
        statement.bindDouble(9, entity.intensity.toDouble())
        statement.bindText(10, entity.fileMD5)
        val _tmpFileName: String? = entity.fileName
        if (_tmpFileName == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFileName)
        }
        val _tmpFilePath: String? = entity.filePath
        if (_tmpFilePath == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpFilePath)
        }
        val _tmpCubePath: String? = entity.cubePath
        if (_tmpCubePath == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCubePath)
        }
        val _tmpThumbnailPath: String? = entity.thumbnailPath
        if (_tmpThumbnailPath == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpThumbnailPath)
        }
        statement.bindText(15, entity.groupUUID)
        statement.bindText(16, entity.groupCategory)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpName)
        }
        // As on insert, a null price is written as NULL, so an update with price = null clears any
        // stored price rather than keeping it.
        val _tmpPrice: Double? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(18)
        } else {
          statement.bindDouble(18, _tmpPrice.toDouble())
        }
        val _tmpCustomFilterSavePath: String? = entity.customFilterSavePath
        if (_tmpCustomFilterSavePath == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpCustomFilterSavePath)
        }
        // Flag conversion is the same as on insert: true is 1 and false is 0.
        val _tmp_2: Int = if (entity.protect) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.show) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
        statement.bindText(22, entity.authorDeviceId)
        statement.bindLong(23, entity.uploadTimeUs)
        statement.bindText(24, entity.serverFilterId)
        statement.bindLong(25, entity.createUserId.toLong())
        statement.bindText(26, entity.imageUrl)
        statement.bindText(27, entity.imageThumbnailUrl)
        statement.bindText(28, entity.imageAfterFilterUrl)
        statement.bindText(29, entity.afterFilterThumbnailUrl)
        // Placeholder 30 is the WHERE key. It takes the same filterUUID as slot 1, which keeps the
        // key column unchanged by this update.
        statement.bindText(30, entity.filterUUID)
      }
    }
  }

  /**
   * Runs with isReadOnly false and inTransaction true, so all given filters are written inside one
   * transaction. If one row throws, the rows inserted earlier in the same call are rolled back
   * with it. Passing no arguments opens the transaction with nothing to insert.
   */
  override suspend fun insertAll(vararg entity: Filter) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfFilter.insert(_connection, entity)
    }
  }

  /**
   * Same as the vararg overload but takes a List. Entries are inserted in list order, so when two
   * entries collide on a uniqueness constraint, the later one replaces the earlier one and only it
   * remains.
   */
  override suspend fun insertAll(entities: List<Filter>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfFilter.insert(_connection, entities)
    }
  }

  /**
   * Binds the whole entity through the update adapter inside a write transaction. The changed-row
   * count from handle() is discarded here. An update of a filter whose filterUUID is not stored
   * therefore ends without error and without any change.
   */
  override suspend fun update(entity: Filter) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfFilter.handle(_connection, entity)
    }
  }

  /**
   * Inserts one Filter and returns the SQLite rowid of the written row from insertAndReturnId.
   * Because of the REPLACE conflict clause, inserting a filter that collides with a stored row
   * also succeeds, and it returns the id of the newly written row.
   */
  override suspend fun insert(entity: Filter): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFilter.insertAndReturnId(_connection, entity)
  }

  /**
   * Returns how many rows the adapter's DELETE removed, which is 0 when no stored row has the
   * entity's filterUUID.
   */
  override suspend fun delete(entity: Filter): Int {
    // The count comes straight from handle(), run with isReadOnly false inside a transaction.
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfFilter.handle(_connection, entity)
    }
    return _result
  }

  /**
   * Clears the FILTER table with a single statement inside a write transaction, and does not
   * report how many rows were removed. Because the table changes, collectors of the Flow methods
   * below are queried again and receive empty lists.
   */
  override suspend fun deleteAll() {
    // There is no WHERE clause, so every row is removed. The doubled space makes no difference to
    // SQLite.
    val _sql: String = "DELETE  FROM FILTER"
    // inTransaction is true even for this one statement, matching every other write in this class.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE produces no result rows, so a single step() runs it to completion and its
        // return value is not needed.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step() throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by a filterUUID string rather than by entity. Unlike delete(), it returns nothing, so
   * a caller cannot tell whether a row matched. An unknown uuid is not an error.
   */
  override suspend fun deleteFilter(uuid: String) {
    val _sql: String = "DELETE  FROM FILTER where filterUUID =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter indexes in SQLite statements start at 1, not 0.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Runs the DELETE once. As with deleteAll, the step result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets filterUseTimeStamp for one row. The filterId parameter is compared with the filterUUID
   * column, not the filterId column, so callers must pass the UUID string. filterUseTimeStamp is
   * the sort key of observerUseFilter, observerAllByUseTime and getAllUseFilter. Writing the
   * largest value in the table moves that filter to the front of all three.
   */
  override suspend fun updateFilterUseTimeUs(
    filterId: String,
    timeUs: Long,
  ) {
    val _sql: String = "UPDATE FILTER SET filterUseTimeStamp = ? where filterUUID = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is the SET value, so the time is bound first. Swapping the two binds would
        // write the UUID into the timestamp column and look up the row by the time.
        _stmt.bindLong(_argIndex, timeUs)
        _argIndex = 2
        // Placeholder 2 is the WHERE key. When no stored row matches it, the update changes
        // nothing and reports no error.
        _stmt.bindText(_argIndex, filterId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the four image URL columns of one row, with the arguments mapped by position.
   * imagePath goes to imageUrl, thumbnailPath to imageThumbnailUrl (not the thumbnailPath column),
   * afterImagePath to imageAfterFilterUrl and afterThumbnailPath to afterFilterThumbnailUrl. As in
   * updateFilterUseTimeUs, filterId is matched against filterUUID.
   */
  override suspend fun updateFilterImageInfo(
    filterId: String,
    imagePath: String,
    thumbnailPath: String,
    afterImagePath: String,
    afterThumbnailPath: String,
  ) {
    // Five placeholders: the first four are the new values in SET order, and the fifth is the row
    // key.
    val _sql: String = "update filter set imageUrl = ? , imageThumbnailUrl = ?,imageAfterFilterUrl = ?,afterFilterThumbnailUrl = ? where filterUUID =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds 1 to 4 must follow the SET clause order. Swapping two of them would store each
        // value in the other's column without any error, since all four are text.
        _stmt.bindText(_argIndex, imagePath)
        _argIndex = 2
        _stmt.bindText(_argIndex, thumbnailPath)
        _argIndex = 3
        _stmt.bindText(_argIndex, afterImagePath)
        _argIndex = 4
        _stmt.bindText(_argIndex, afterThumbnailPath)
        _argIndex = 5
        // The fifth placeholder is compared with filterUUID, so the argument named filterId must
        // be a UUID string.
        _stmt.bindText(_argIndex, filterId)
        // Runs the UPDATE once. All other columns of the row, including the local path columns,
        // stay as they were.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets serverFilterId, createUserId and uploadTimeUs on the row whose filterUUID matches.
   * queryByServerId looks up these columns, and observerMyCreateAndUploadFilters and
   * getMyCreateAndUploadFilters filter and sort by them. This call is therefore what makes a
   * filter appear in their results under the given user id.
   */
  override suspend fun updateFilterServerId(
    filterUUID: String,
    serverId: String,
    createUserId: Int,
    uploadTimeUs: Long,
  ) {
    // Four placeholders: three new values in SET order, then the filterUUID key.
    val _sql: String = "update filter set serverFilterId =?,createUserId = ?,uploadTimeUs = ? where filterUUID =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serverId)
        _argIndex = 2
        // createUserId is an Int widened to Long for binding. The readers narrow it back with
        // toInt(), which returns the same Int.
        _stmt.bindLong(_argIndex, createUserId.toLong())
        _argIndex = 3
        // uploadTimeUs is bound unchanged and is the descending sort key of the two upload
        // queries.
        _stmt.bindLong(_argIndex, uploadTimeUs)
        _argIndex = 4
        // The key is bound last because the WHERE placeholder comes after the three SET
        // placeholders.
        _stmt.bindText(_argIndex, filterUUID)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the serverFilterId values of the most recently used filters. createFlow runs the query
   * when the Flow is collected and again whenever FILTER changes, emitting a fresh list each time;
   * false means no transaction is opened around the read. For limit 5 and 8 stored rows, the list
   * holds the 5 values with the largest filterUseTimeStamp, newest first. Limit 0 yields an empty
   * list, and in SQLite a negative LIMIT means no upper bound.
   */
  override fun observerUseFilter(limit: Int): Flow<List<String>> {
    // Only one column is selected, so each row is read at index 0 below.
    val _sql: String = "SELECT serverFilterId FROM FILTER ORDER BY filterUseTimeStamp DESC  LIMIT ?"
    return createFlow(__db, false, arrayOf("FILTER")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int limit is widened to Long for binding.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<String> = mutableListOf<String>()
        // step() returns true once per result row and false at the end. The list is built in
        // result order, which is the ORDER BY order.
        while (_stmt.step()) {
          val _item: String
          // Read with no NULL check, so serverFilterId must hold text in every row. That matches
          // the non-null String it is bound from on insert.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        // The lambda's value becomes the element the Flow emits. An empty table yields an empty
        // list, never null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the serverFilterId values of filters whose createUserId equals userId, newest upload
   * first by uploadTimeUs, and emits again after each FILTER change. getMyCreateAndUploadFilters
   * runs the same SQL once as a blocking call.
   */
  override fun observerMyCreateAndUploadFilters(userId: Int): Flow<List<String>> {
    val _sql: String = "SELECT serverFilterId FROM FILTER  where createUserId = ? ORDER BY uploadTimeUs DESC"
    return createFlow(__db, false, arrayOf("FILTER")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // userId is compared with createUserId as an integer. When no row matches, the emitted
        // list is empty.
        _stmt.bindLong(_argIndex, userId.toLong())
        val _result: MutableList<String> = mutableListOf<String>()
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
   * Emits every full Filter row, most recently used first by filterUseTimeStamp, and emits again
   * after each FILTER change. loadAllByUseTime takes only the first emission of this Flow as a
   * one-shot read.
   */
  override fun observerAllByUseTime(): Flow<List<Filter>> {
    val _sql: String = "SELECT * FROM FILTER ORDER BY filterUseTimeStamp DESC"
    return createFlow(__db, false, arrayOf("FILTER")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the row loop, so the column order in
        // the table does not matter and the loop does no name lookups. getColumnIndexOrThrow
        // throws if a name is missing from the SELECT * result. A table that lacks a column Filter
        // needs therefore fails at once.
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        // Rows are appended in query order, and nothing is deduplicated.
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        while (_stmt.step()) {
          val _item: Filter
          val _tmpFilterUUID: String
          // filterUUID is read without a NULL check because every write binds it from a non-null
          // String.
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          // Flags are read as Long, narrowed to Int, then compared with 0, so any non-zero value
          // such as 1, 2 or -1 becomes true. Narrowing keeps only the low 32 bits, so a stored
          // 4294967296 (2^32) would become 0 and read as false. The 0/1 values written by the bind
          // routines are unaffected.
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          // filterId comes back as Long and is narrowed to Int. Values written by the adapters
          // started as Int, so they return unchanged.
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          // filterType is narrowed twice, Long to Int to Short, keeping the low 16 bits. A value
          // written from a Short returns unchanged, but a stored 70000 would come back as 4464
          // (70000 - 65536).
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          // intensity is stored as a double and narrowed to Float. A stored 0.10000000149011612,
          // written from 0.1f, returns exactly 0.1f.
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          // Each nullable column is checked with isNull before it is read, so NULL maps to null
          // rather than to an empty string or 0.
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          // price is read with getDouble. If an integer such as 3 were stored in the column,
          // SQLite would convert it and the result would be 3.0.
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          // createUserId is narrowed from Long to Int, the reverse of the widening done when it is
          // bound.
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          // Arguments are passed by position, so their order must match the Filter constructor's
          // parameter order. There are 29, in the same order as the INSERT column list. Swapping
          // two arguments of the same type, such as two URL strings, would compile and silently
          // exchange the values.
          _item =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item)
        }
        // With no rows, the emitted list is empty.
        _result
      } finally {
        // The statement is closed after every run of the query, including runs triggered by later
        // table changes.
        _stmt.close()
      }
    }
  }

  /**
   * Emits all filters with no ORDER BY, so row order is whatever SQLite's scan yields and may
   * differ between emissions. It emits again after each FILTER change, and loadAllFilter runs the
   * same SQL as a Flow too.
   */
  override fun flowLoadAll(): Flow<List<Filter>> {
    val _sql: String = "SELECT * FROM FILTER"
    return createFlow(__db, false, arrayOf("FILTER")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Same by-name column lookup as in observerAllByUseTime. A schema change must keep these
        // names, or this lookup throws.
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        // One Filter per result row; the loop ends when step() returns false.
        while (_stmt.step()) {
          val _item: Filter
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          // Non-zero means true, exactly as in the other readers.
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          // Narrowing keeps the low 16 bits, so values outside -32768..32767 wrap. For example,
          // 40000 reads back as -25536.
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          // NULL-aware read for fileName. The same pattern repeats for each of the seven nullable
          // columns.
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          // Positional constructor call with the same 29-argument order as every other reader.
          _item =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item)
        }
        // A new list for this emission. A later table change produces another list rather than
        // updating this one.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of every filter in no defined order. The returned list does not follow later
   * changes to the table.
   */
  override suspend fun loadAll(): List<Filter> {
    val _sql: String = "SELECT * FROM FILTER"
    // isReadOnly true and inTransaction false: no transaction is opened for this single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are found by name before stepping, so a missing column throws before any
        // row is read.
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        // Collects every row. An empty table returns an empty list.
        while (_stmt.step()) {
          val _item: Filter
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          // filterType narrowing keeps only the low 16 bits.
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          // Positional constructor call with 29 arguments in INSERT column order.
          _item =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item)
        }
        // The list returned to the suspended caller once the statement has finished.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of every filter, newest first by fileCreateTimeStamp. filterUpdateTimeStamp
   * plays no part in the ordering. loadAllFilterByUpdateTime is the Flow form of the same SQL.
   */
  override suspend fun getAllFilterByUpdateTime(): List<Filter> {
    // Rows with equal fileCreateTimeStamp have no defined order among themselves.
    val _sql: String = "SELECT * FROM FILTER ORDER BY fileCreateTimeStamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        // Appends rows in descending fileCreateTimeStamp order.
        while (_stmt.step()) {
          val _item: Filter
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          // Float narrowing of intensity, as in every reader.
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          // Same positional Filter construction as elsewhere.
          _item =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of favorite filters, most recently updated first by filterUpdateTimeStamp.
   * loadFavorite turns this method into a stream by running it again after every FILTER change.
   */
  override suspend fun getAllFavoriteFilter(): List<Filter> {
    // The bare "where isFavorite" relies on SQLite truthiness: rows holding 1 match, while rows
    // holding 0 or NULL do not. The bind routines store favorites as 1 and others as 0, so this
    // selects exactly the filters saved with isFavorite = true.
    val _sql: String = "SELECT * FROM FILTER where isFavorite ORDER BY filterUpdateTimeStamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        while (_stmt.step()) {
          val _item: Filter
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          // Every row here passed the WHERE test, so for rows written by the adapters this always
          // reads true.
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          _item =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item)
        }
        // Empty list when no filter is marked favorite.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the filters whose filterUUID appears in the given list. The SQL depends on the list
   * length, so it is built on each call instead of being a constant.
   */
  override suspend fun getFilterListByIds(filterIds: List<String>): List<Filter> {
    val _builder: StringBuilder = StringBuilder()
    _builder.append("SELECT * FROM FILTER where filterUUID in (")
    val _inputSize: Int = filterIds.size
    // Appends one placeholder per id, separated by commas. For 3 ids the SQL becomes "SELECT *
    // FROM FILTER where filterUUID in (?,?,?)". For an empty list nothing is appended, giving "in
    // ()", which SQLite accepts as an empty set, so the result is an empty list.
    appendPlaceholders(_builder, _inputSize)
    _builder.append(")")
    // The SQL is fixed before performSuspending, so the connection prepares exactly the
    // placeholder count that the bind loop fills.
    val _sql: String = _builder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds ids in list order to placeholders 1..n; after the loop _argIndex is n + 1.
        for (_item: String in filterIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The index lookup comes after binding. The result columns are known once the statement is
        // prepared, so binding first does not affect it.
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        // Result order comes from SQLite, not from filterIds. An id listed twice still matches
        // each row once, and ids with no stored row add nothing, so the list can be shorter than
        // the input. For example, ["a", "a", "zz"] with only "a" stored yields one Filter.
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        while (_stmt.step()) {
          val _item_1: Filter
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          // fileMD5 is non-null, so it is read without an isNull check.
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          // Positional construction, as in the other readers.
          _item_1 =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the filter whose filterId column equals the argument, or null if there is none. The
   * update methods take a UUID string in their filterId parameter; this method instead compares
   * the integer filterId column.
   */
  override suspend fun queryByFilterId(filterId: Int): Filter? {
    val _sql: String = "select * from FILTER where filterId =? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int argument is widened to Long to match how filterId is bound on insert.
        _stmt.bindLong(_argIndex, filterId.toLong())
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        // step() is called once instead of in a loop, so at most one row is read. When several
        // rows share a filterId, which one comes back depends on SQLite's scan order.
        val _result: Filter?
        if (_stmt.step()) {
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          // Narrowing to Short, as in the list readers.
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          _result =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
        } else {
          // When no row matches, the method returns null instead of throwing.
          _result = null
        }
        // Either the single built Filter or null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a filter by serverFilterId, the value written by updateFilterServerId, and returns
   * null when no row has it. If several rows share a serverFilterId, only the first row SQLite
   * returns is built.
   */
  override suspend fun queryByServerId(serverFilterId: String): Filter? {
    val _sql: String = "SELECT * FROM FILTER WHERE serverFilterId =? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as text. Under SQLite's default BINARY collation this is an exact, case-sensitive
        // match.
        _stmt.bindText(_argIndex, serverFilterId)
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _result: Filter?
        if (_stmt.step()) {
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          _result =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
        } else {
          // No row with that serverFilterId yields null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up the filter with the given filterUUID. The delete and update adapters address rows by
   * this same column, so a Filter returned here can be passed to update() or delete() to change or
   * remove that row.
   */
  override suspend fun queryByUUID(uuid: String): Filter? {
    val _sql: String = "select * from FILTER where filterUUID =? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // uuid is bound as text to the single placeholder.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _result: Filter?
        if (_stmt.step()) {
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          _result =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
        } else {
          // null when no stored filter has that UUID.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of every filter with no ordering. It runs the same SQL as flowLoadAll and, like it, emits
   * the whole table again after each FILTER change.
   */
  override fun loadAllFilter(): Flow<List<Filter>> {
    val _sql: String = "SELECT * FROM FILTER"
    return createFlow(__db, false, arrayOf("FILTER")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        // One Filter per row, in whatever order SQLite returns.
        while (_stmt.step()) {
          val _item: Filter
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          _item =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item)
        }
        // The full table as a new list for each emission.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow form of getAllFilterByUpdateTime: every filter ordered by fileCreateTimeStamp, newest
   * first, emitted again after each FILTER change.
   */
  override fun loadAllFilterByUpdateTime(): Flow<List<Filter>> {
    val _sql: String = "SELECT * FROM FILTER ORDER BY fileCreateTimeStamp DESC"
    return createFlow(__db, false, arrayOf("FILTER")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        while (_stmt.step()) {
          val _item: Filter
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          // The low 16 bits are kept when narrowing to Short.
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          _item =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item)
        }
        // Emitted list in descending fileCreateTimeStamp order.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of every serverFilterId ordered by filterUseTimeStamp, newest first. It is the same query
   * as observerUseFilter without the LIMIT, so each emission holds one string per stored row.
   */
  override fun getAllUseFilter(): Flow<List<String>> {
    val _sql: String = "SELECT serverFilterId FROM FILTER ORDER BY filterUseTimeStamp DESC"
    return createFlow(__db, false, arrayOf("FILTER")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          // The single selected column is read at index 0 with no NULL check.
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
   * Blocking, one-shot counterpart of observerMyCreateAndUploadFilters. It uses the same SQL and
   * ordering, but the caller waits for the result and receives no later changes.
   */
  override fun getMyCreateAndUploadFilters(userId: Int): List<String> {
    val _sql: String = "SELECT serverFilterId FROM FILTER  where createUserId = ? ORDER BY uploadTimeUs DESC"
    // performBlocking with isReadOnly true and inTransaction false blocks the calling thread until
    // the read completes, then returns its value directly.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        // Empty list when no row has that createUserId.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of every filter whose groupUUID equals the argument, in no defined order. The
   * calling thread waits until the whole list is built.
   */
  override fun queryByGroupId(uuid: String): List<Filter> {
    val _sql: String = "SELECT * FROM FILTER WHERE groupUUID =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Exact text match against groupUUID, a non-null column.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfFilterUUID: Int = getColumnIndexOrThrow(_stmt, "filterUUID")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfAllowEdit: Int = getColumnIndexOrThrow(_stmt, "allowEdit")
        val _columnIndexOfFilterUseTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUseTimeStamp")
        val _columnIndexOfFilterUpdateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "filterUpdateTimeStamp")
        val _columnIndexOfFileCreateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "fileCreateTimeStamp")
        val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filterId")
        val _columnIndexOfFilterType: Int = getColumnIndexOrThrow(_stmt, "filterType")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCubePath: Int = getColumnIndexOrThrow(_stmt, "cubePath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfGroupUUID: Int = getColumnIndexOrThrow(_stmt, "groupUUID")
        val _columnIndexOfGroupCategory: Int = getColumnIndexOrThrow(_stmt, "groupCategory")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCustomFilterSavePath: Int = getColumnIndexOrThrow(_stmt, "customFilterSavePath")
        val _columnIndexOfProtect: Int = getColumnIndexOrThrow(_stmt, "protect")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _columnIndexOfAuthorDeviceId: Int = getColumnIndexOrThrow(_stmt, "authorDeviceId")
        val _columnIndexOfUploadTimeUs: Int = getColumnIndexOrThrow(_stmt, "uploadTimeUs")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _columnIndexOfCreateUserId: Int = getColumnIndexOrThrow(_stmt, "createUserId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt, "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        // Collects all filters of the group. An unknown group gives an empty list.
        val _result: MutableList<Filter> = mutableListOf<Filter>()
        while (_stmt.step()) {
          val _item: Filter
          val _tmpFilterUUID: String
          _tmpFilterUUID = _stmt.getText(_columnIndexOfFilterUUID)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpAllowEdit: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowEdit).toInt()
          _tmpAllowEdit = _tmp_1 != 0
          val _tmpFilterUseTimeStamp: Long
          _tmpFilterUseTimeStamp = _stmt.getLong(_columnIndexOfFilterUseTimeStamp)
          val _tmpFilterUpdateTimeStamp: Long
          _tmpFilterUpdateTimeStamp = _stmt.getLong(_columnIndexOfFilterUpdateTimeStamp)
          val _tmpFileCreateTimeStamp: Long
          _tmpFileCreateTimeStamp = _stmt.getLong(_columnIndexOfFileCreateTimeStamp)
          val _tmpFilterId: Int
          _tmpFilterId = _stmt.getLong(_columnIndexOfFilterId).toInt()
          val _tmpFilterType: Short
          _tmpFilterType = _stmt.getLong(_columnIndexOfFilterType).toInt().toShort()
          val _tmpIntensity: Float
          _tmpIntensity = _stmt.getDouble(_columnIndexOfIntensity).toFloat()
          val _tmpFileMD5: String
          _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpCubePath: String?
          if (_stmt.isNull(_columnIndexOfCubePath)) {
            _tmpCubePath = null
          } else {
            _tmpCubePath = _stmt.getText(_columnIndexOfCubePath)
          }
          val _tmpThumbnailPath: String?
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          }
          val _tmpGroupUUID: String
          _tmpGroupUUID = _stmt.getText(_columnIndexOfGroupUUID)
          val _tmpGroupCategory: String
          _tmpGroupCategory = _stmt.getText(_columnIndexOfGroupCategory)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpCustomFilterSavePath: String?
          if (_stmt.isNull(_columnIndexOfCustomFilterSavePath)) {
            _tmpCustomFilterSavePath = null
          } else {
            _tmpCustomFilterSavePath = _stmt.getText(_columnIndexOfCustomFilterSavePath)
          }
          val _tmpProtect: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtect).toInt()
          _tmpProtect = _tmp_2 != 0
          val _tmpShow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp_3 != 0
          val _tmpAuthorDeviceId: String
          _tmpAuthorDeviceId = _stmt.getText(_columnIndexOfAuthorDeviceId)
          val _tmpUploadTimeUs: Long
          _tmpUploadTimeUs = _stmt.getLong(_columnIndexOfUploadTimeUs)
          val _tmpServerFilterId: String
          _tmpServerFilterId = _stmt.getText(_columnIndexOfServerFilterId)
          val _tmpCreateUserId: Int
          _tmpCreateUserId = _stmt.getLong(_columnIndexOfCreateUserId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          // Positional Filter construction: 29 arguments in INSERT column order.
          _item =
              Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId,_tmpUploadTimeUs,_tmpServerFilterId,_tmpCreateUserId,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds a favorites stream from the one-shot getAllFavoriteFilter. The invalidation tracker's
   * Flow emits when FILTER is reported changed, and map replaces each emission with a fresh query
   * result. Any change to FILTER, not only a change to favorite rows, triggers another query.
   */
  override fun loadFavorite(): Flow<List<Filter>> =
      __db.invalidationTracker.createFlow("FILTER").map { getAllFavoriteFilter() }

  /**
   * Collects only the first list emitted by observerAllByUseTime and then stops collecting. The
   * result is a one-shot snapshot of all filters, newest use first.
   */
  override suspend fun loadAllByUseTime(): List<Filter> = observerAllByUseTime().first()

  /**
   * Returns the number of rows in FILTER, reading read-only without a transaction.
   */
  override suspend fun queryCount(): Int {
    val _sql: String = "select count(*) from FILTER"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // count(*) always yields exactly one row, so the else branch is only a fallback. An empty
        // table gives 0 through the first branch.
        if (_stmt.step()) {
          // The Long count is narrowed to Int, which is exact for any count up to 2147483647.
          _result = _stmt.getLong(0).toInt()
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
     * Returns an empty list because every Filter property maps straight to a SQLite integer, real
     * or text value in the bind and read code above. This DAO therefore needs no type converter
     * classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
