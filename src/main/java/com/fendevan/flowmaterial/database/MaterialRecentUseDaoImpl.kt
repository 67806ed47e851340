/*
 * Reads, writes and observes rows of the MaterialRecentUse table, each of which records when a
 * material, keyed by materialId, was last used under a topCategory, and for reads joins in the
 * matching Material row. Every suspend method hands its work to performSuspending with a
 * connection, and a companion helper prepares, binds, steps and closes the statement. Joined reads
 * take two passes over one statement: collect every materialId into an ArrayMap, fill that map
 * from Material via loadMaterialsInto, then reset and pair each row with its Material. Writes go
 * through three adapter objects, and observeRecentUses wraps the unordered-by-page join in a Flow.
 */
package com.fendevan.flowmaterial.database

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.database.converter.IntListTypeConverter
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialAndRecentUse
import com.fendevan.flowmaterial.api.model.MaterialRecentUse
import com.fendevan.flowmaterial.api.model.Tag
import com.fendevan.flowmaterial.api.model.Thumbnail
import report.model.TagConverter
import app.material.db.MaterialRecentUseDao
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

public class MaterialRecentUseDaoImpl(
    private val database: RoomDatabase,
) : MaterialRecentUseDao {
  /**
   * Turns the text in Material's tags column into a List<Tag> while rows are read in
   * loadMaterialsInto.
   */
  private val tagConverter: TagConverter = TagConverter()

  /**
   * Turns the nullable framesDurations text into a List<Int>?; it is handed null when that column
   * is null.
   */
  private val intListConverter: IntListTypeConverter = IntListTypeConverter()

  /**
   * Writes use INSERT OR REPLACE, so a new row that conflicts on a unique key replaces the old row
   * instead of failing.
   */
  private val insertAdapter: EntityInsertAdapter<MaterialRecentUse> =
      MaterialRecentUseInsertAdapter()

  /**
   * Deletes by materialId alone, so only the entity's materialId matters; its other fields are
   * ignored.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<MaterialRecentUse> =
      MaterialRecentUseDeleteAdapter()

  /**
   * Updates the row whose materialId matches the entity's, rewriting all three columns.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<MaterialRecentUse> =
      MaterialRecentUseUpdateAdapter()

  /**
   * Returns one page of a category, newest recentUseTimeMs first; with limit 20 and offset 40 it
   * yields the 41st to 60th rows in that order. Runs read-only inside a transaction, so the
   * recent-use read and the Material read see the same data.
   */
  override suspend fun getRecentUsesPaged(
    type: String,
    limit: Int,
    offset: Int,
  ): List<MaterialAndRecentUse> = performSuspending(database, true, true) { _connection ->
    val _result: List<MaterialAndRecentUse> =
        queryRecentUsesPagedWithMaterials("SELECT * FROM MaterialRecentUse WHERE topCategory =? ORDER BY recentUseTimeMs DESC limit ? offset ?", type, limit, offset, this@MaterialRecentUseDaoImpl, _connection)
    _result
  }

  /**
   * Same join as the paged query, but with no ORDER BY or paging, so all rows of the category come
   * back in whatever order SQLite returns them.
   */
  override suspend fun getRecentUses(type: String): List<MaterialAndRecentUse> =
      performSuspending(database, true, true) { _connection ->
    val _result: List<MaterialAndRecentUse> =
        queryRecentUsesWithMaterialsByCategory("SELECT *  FROM MaterialRecentUse WHERE topCategory =?", type, this@MaterialRecentUseDaoImpl, _connection)
    _result
  }

  /**
   * Returns the row id that the insert adapter reports for the written row, under the
   * replace-on-conflict rule.
   */
  override suspend fun insert(entity: MaterialRecentUse): Long = performSuspending(database, false,
      true) { _connection ->
    val _result: Long = insertRecentUseAndReturnId(this@MaterialRecentUseDaoImpl, entity, _connection)
    _result
  }

  /**
   * Read-only with no transaction, since only one table is read; yields the first matching row or
   * null.
   */
  override suspend fun findRecentUse(materialId: String): MaterialRecentUse? =
      performSuspending(database, true, false) { _connection ->
    val _result: MaterialRecentUse? = queryRecentUseByMaterialId("SELECT * FROM MaterialRecentUse where materialId = ?", materialId, _connection)
    _result
  }

  /**
   * The affected-row count from the adapter is discarded, so an entity with no matching materialId
   * updates nothing and raises no error.
   */
  override suspend fun update(entity: MaterialRecentUse): Unit = performSuspending(database, false,
      true) { _connection ->
    updateRecentUse(this@MaterialRecentUseDaoImpl, entity, _connection)
  }

  /**
   * Returns how many rows the adapter's DELETE removed: 0 when no row has this materialId.
   */
  override suspend fun delete(entity: MaterialRecentUse): Int = performSuspending(database, false,
      true) { _connection ->
    deleteAdapter.handle(_connection, entity)
  }

  /**
   * Deletes by id without needing an entity; unlike delete, it reports no row count.
   */
  override suspend fun deleteRecentUse(materialId: String): Unit = performSuspending(database,
      false, true) { _connection ->
    executeDeleteByMaterialId("DELETE FROM MaterialRecentUse WHERE materialId = ?", materialId, _connection)
  }

  /**
   * All entities are written on one connection inside one transaction, each with the same
   * replace-on-conflict rule.
   */
  override suspend fun insertAll(entities: List<MaterialRecentUse>): Unit =
      performSuspending(database, false, true) { _connection ->
    insertRecentUses(this@MaterialRecentUseDaoImpl, entities, _connection)
  }

  override fun observeRecentUses(type: String): Flow<List<MaterialAndRecentUse>> {
    val _sql: String = "SELECT *  FROM MaterialRecentUse WHERE topCategory =? ORDER BY recentUseTimeMs DESC"
    // Both table names are watched, so the list is re-queried when either a recent use or a joined
    // Material changes; the block runs the same two-pass join as the suspend reads.
    return createFlow(database, true, arrayOf("Material", "MaterialRecentUse")) { _connection ->
      val _result: List<MaterialAndRecentUse> =
          queryRecentUsesWithMaterials(_sql, type, this@MaterialRecentUseDaoImpl, _connection)
      _result
    }
  }

  /**
   * Fills each value of _map with the Material whose uniqueId equals the key. Keys with no
   * matching Material keep their null value, and callers read the map after this returns.
   */
  private fun loadMaterialsInto(_connection: SQLiteConnection,
      _map: ArrayMap<String, Material?>) {
    val _keySet: Set<String> = _map.keys
    // An empty key set would give "IN ()", so no query runs at all.
    if (_keySet.isEmpty()) {
      return
    }
    // Too many keys for a single IN query: fetch in chunks
    if (_map.size > 999) {
      // Each smaller map is passed back into this method through loadMaterialsChunk, so it takes
      // the single-query path below; the results land in _map.
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadMaterialsChunk(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here fixes the indices read below: 0 to 29 are plain Material columns, and
    // 30 to 38 are three groups of address, height and width for the embedded thumbnails.
    _stringBuilder.append("SELECT `categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`,`fileMd5`,`sortIndex`,`meta`,`textStyleType`,`topCategory`,`recentUsedTime`,`localStatus`,`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`,`originLocalFilePath`,`duration`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`,`screen_thumbnail_address`,`screen_thumbnail_height`,`screen_thumbnail_width`,`thumbnail_large_thumbnail_address`,`thumbnail_large_thumbnail_height`,`thumbnail_large_thumbnail_width` FROM `Material` WHERE `uniqueId` IN (")
    val _inputSize: Int = _keySet.size
    // Adds one placeholder per key; with 3 keys the query ends in "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite binding indices start at 1, matching the key order of the set.
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uniqueId")
      // Without a uniqueId column no row can be matched to a key, so every value stays null.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        // Rows are stored only under keys that the caller asked for.
        if (_map.containsKey(_key)) {
          val _tmp_categoryId: String
          _tmp_categoryId = _stmt.getText(0)
          val _tmp_downloadUrl: String
          _tmp_downloadUrl = _stmt.getText(1)
          val _tmp_name: String
          _tmp_name = _stmt.getText(2)
          val _tmp_createdAtMs: Long
          _tmp_createdAtMs = _stmt.getLong(3)
          val _tmp_suffix: String?
          _tmp_suffix = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmp_uniqueId: String
          _tmp_uniqueId = _stmt.getText(5)
          val _tmp_tags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(6)
          _tmp_tags = tagConverter.parseTags(_tmp)
          val _tmp_height: Int
          // Integer columns come back as Long and are narrowed with toInt.
          _tmp_height = _stmt.getLong(7).toInt()
          val _tmp_width: Int
          _tmp_width = _stmt.getLong(8).toInt()
          val _tmp_author: String?
          _tmp_author = if (_stmt.isNull(9)) null else _stmt.getText(9)
          val _tmp_paymentType: String
          _tmp_paymentType = _stmt.getText(10)
          val _tmp_price: Double
          _tmp_price = _stmt.getDouble(11)
          val _tmp_type: String?
          _tmp_type = if (_stmt.isNull(12)) null else _stmt.getText(12)
          val _tmp_resizeOptions: String?
          _tmp_resizeOptions = if (_stmt.isNull(13)) null else _stmt.getText(13)
          val _tmp_fileMd5: String?
          _tmp_fileMd5 = if (_stmt.isNull(14)) null else _stmt.getText(14)
          val _tmp_sortIndex: Int
          _tmp_sortIndex = _stmt.getLong(15).toInt()
          val _tmp_meta: String?
          _tmp_meta = if (_stmt.isNull(16)) null else _stmt.getText(16)
          val _tmp_textStyleType: Int?
          if (_stmt.isNull(17)) {
            _tmp_textStyleType = null
          } else {
            _tmp_textStyleType = _stmt.getLong(17).toInt()
          }
          val _tmp_topCategory: String?
          _tmp_topCategory = if (_stmt.isNull(18)) null else _stmt.getText(18)
          val _tmp_recentUsedTime: Long
          _tmp_recentUsedTime = _stmt.getLong(19)
          val _tmp_localStatus: Int
          _tmp_localStatus = _stmt.getLong(20).toInt()
          val _tmp_resourceLibraryType: Int
          _tmp_resourceLibraryType = _stmt.getLong(21).toInt()
          val _tmp_updateTimeMs: Long
          _tmp_updateTimeMs = _stmt.getLong(22)
          val _tmp_filePath: String?
          _tmp_filePath = if (_stmt.isNull(23)) null else _stmt.getText(23)
          val _tmp_framesDirPath: String?
          _tmp_framesDirPath = if (_stmt.isNull(24)) null else _stmt.getText(24)
          val _tmp_framesDurations: List<Int>?
          val _tmp_1: String?
          _tmp_1 = if (_stmt.isNull(25)) null else _stmt.getText(25)
          // The converter is given null for a null column rather than being skipped.
          _tmp_framesDurations = intListConverter.fromJsonArray(_tmp_1)
          val _tmp_originLocalFilePath: String?
          _tmp_originLocalFilePath = if (_stmt.isNull(26)) null else _stmt.getText(26)
          val _tmp_duration: Long
          _tmp_duration = _stmt.getLong(27)
          val _tmp_thumbnail: Thumbnail?
          if (_stmt.isNull(30) && _stmt.isNull(31) && _stmt.isNull(32)) {
            _tmp_thumbnail = null
          } else {
            _tmp_thumbnail = Thumbnail(_stmt.getText(30), _stmt.getLong(31).toInt(),
                _stmt.getLong(32).toInt())
          }
          val _tmp_screenThumbnail: Thumbnail?
          if (_stmt.isNull(33) && _stmt.isNull(34) && _stmt.isNull(35)) {
            _tmp_screenThumbnail = null
          } else {
            _tmp_screenThumbnail = Thumbnail(_stmt.getText(33), _stmt.getLong(34).toInt(),
                _stmt.getLong(35).toInt())
          }
          val _tmp_largeThumbnail: Thumbnail?
          if (_stmt.isNull(36) && _stmt.isNull(37) && _stmt.isNull(38)) {
            _tmp_largeThumbnail = null
          } else {
            _tmp_largeThumbnail = Thumbnail(_stmt.getText(36), _stmt.getLong(37).toInt(),
                _stmt.getLong(38).toInt())
          }
          val _tmpMaterial: Material = Material(
            _tmp_categoryId,
            _tmp_downloadUrl,
            _tmp_name,
            _tmp_createdAtMs,
            _tmp_suffix,
            _tmp_uniqueId,
            _tmp_thumbnail,
            _tmp_screenThumbnail,
            _tmp_largeThumbnail,
            _tmp_tags,
            _tmp_height,
            _tmp_width,
            _tmp_author,
            _tmp_paymentType,
            _tmp_price,
            _tmp_type,
            _tmp_resizeOptions,
            _tmp_fileMd5,
            _tmp_sortIndex,
            _tmp_meta,
            _tmp_textStyleType,
            _tmp_topCategory,
            _tmp_recentUsedTime,
            _tmp_localStatus,
            _tmp_resourceLibraryType,
            _tmp_updateTimeMs,
            _tmp_filePath,
            _tmp_framesDirPath,
            _tmp_framesDurations,
            _tmp_originLocalFilePath,
            _tmp_duration,
          )
          // The flexbox size is not a constructor argument, so it is set on the built Material
          // from columns 28 and 29.
          _tmpMaterial.flexboxHeight = _stmt.getLong(28).toInt()
          _tmpMaterial.flexboxWidth = _stmt.getLong(29).toInt()
          // Replaces the null placeholder that the caller put under this key.
          _map.put(_key, _tmpMaterial)
        }
      }
    } finally {
      // The statement is closed on every path, including the early return and any read failure.
      _stmt.close()
    }
  }

  private class MaterialRecentUseInsertAdapter : EntityInsertAdapter<MaterialRecentUse>() {
    /**
     * Binding order follows the column list: materialId, topCategory, recentUseTimeMs.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `MaterialRecentUse` (`materialId`,`topCategory`,`recentUseTimeMs`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: MaterialRecentUse) {
      statement.bindText(1, entity.materialId)
      statement.bindText(2, entity.topCategory)
      statement.bindLong(3, entity.recentUseTimeMs)
    }
  }

  private class MaterialRecentUseDeleteAdapter :
      EntityDeleteOrUpdateAdapter<MaterialRecentUse>() {
    override fun createQuery(): String = "DELETE FROM `MaterialRecentUse` WHERE `materialId` = ?"

    override fun bind(statement: SQLiteStatement, entity: MaterialRecentUse) {
      statement.bindText(1, entity.materialId)
    }
  }

  private class MaterialRecentUseUpdateAdapter :
      EntityDeleteOrUpdateAdapter<MaterialRecentUse>() {
    /**
     * OR ABORT makes a constraint conflict fail the statement rather than replace a row.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `MaterialRecentUse` SET `materialId` = ?,`topCategory` = ?,`recentUseTimeMs` = ? WHERE `materialId` = ?"

    override fun bind(statement: SQLiteStatement, entity: MaterialRecentUse) {
      statement.bindText(1, entity.materialId)
      statement.bindText(2, entity.topCategory)
      statement.bindLong(3, entity.recentUseTimeMs)
      // materialId is bound both as the new value and as the WHERE key, so this update can never
      // move a row to a different id.
      statement.bindText(4, entity.materialId)
    }
  }

  public companion object {
    /**
     * Returns an empty list: this DAO reports no converters that the database must supply.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Lets the chunking callback in loadMaterialsInto call back into the instance method for each
     * chunk.
     */
    private fun loadMaterialsChunk(this_: MaterialRecentUseDaoImpl, _connection: SQLiteConnection,
        _tmpMap: ArrayMap<String, Material?>): Unit = this_.loadMaterialsInto(_connection,
        _tmpMap)

    private fun executeDeleteByMaterialId(_sql: String, _materialId: String,
        _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, _materialId)
        // A DELETE produces no result rows, so one step runs it; the number of rows removed is not
        // read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun insertRecentUseAndReturnId(this_: MaterialRecentUseDaoImpl, _item: MaterialRecentUse,
        _connection: SQLiteConnection): Long = this_.insertAdapter.insertAndReturnId(_connection,
        _item)

    private fun insertRecentUses(this_: MaterialRecentUseDaoImpl, _item: List<MaterialRecentUse>,
        _connection: SQLiteConnection) {
      // The adapter writes each list element with the same prepared insert.
      this_.insertAdapter.insert(_connection, _item)
    }

    /**
     * Backs observeRecentUses. First pass: gather materialIds. Then load their Materials in one
     * call. Second pass: rebuild each recent-use row and attach its Material.
     */
    private fun queryRecentUsesWithMaterials(
      _sql: String,
      type: String,
      this_: MaterialRecentUseDaoImpl,
      _connection: SQLiteConnection,
    ): List<MaterialAndRecentUse> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        // Fails at once if the statement lacks an expected column, before any row is read.
        val _stmtIndexMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
        val _stmtIndexTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _stmtIndexRecentUseTimeMs: Int = getColumnIndexOrThrow(_stmt, "recentUseTimeMs")
        val _collectionMaterial: ArrayMap<String, Material?> = ArrayMap<String, Material?>()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_stmtIndexMaterialId)
          // Putting null keeps one entry per distinct materialId, however many rows repeat it.
          _collectionMaterial.put(_key, null)
        }
        // Rewinds the statement so the second loop re-runs the same query over the same rows; the
        // bound category stays in place.
        _stmt.reset()
        // Must run before the second pass, since that pass only reads from the filled map.
        this_.loadMaterialsInto(_connection, _collectionMaterial)
        val _result: MutableList<MaterialAndRecentUse> = mutableListOf<MaterialAndRecentUse>()
        while (_stmt.step()) {
          val _item: MaterialAndRecentUse = run {
            val _tmpRecentUse: MaterialRecentUse
            _tmpRecentUse = MaterialRecentUse(_stmt.getText(_stmtIndexMaterialId),
                _stmt.getText(_stmtIndexTopCategory), _stmt.getLong(_stmtIndexRecentUseTimeMs))
            val _tmpMaterialKey: String = _stmt.getText(_stmtIndexMaterialId)
            // Null when no Material has this uniqueId; the pair is still returned with a null
            // relation.
            val _tmpMaterialRelation: Material? = _collectionMaterial.get(_tmpMaterialKey)
            MaterialAndRecentUse(_tmpRecentUse, _tmpMaterialRelation)
          }
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryRecentUseByMaterialId(_sql: String, _materialId: String,
        _connection: SQLiteConnection): MaterialRecentUse? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, _materialId)
        val _stmtIndexMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
        val _stmtIndexTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _stmtIndexRecentUseTimeMs: Int = getColumnIndexOrThrow(_stmt, "recentUseTimeMs")
        val _result: MaterialRecentUse?
        if (_stmt.step()) {
          _result = MaterialRecentUse(_stmt.getText(_stmtIndexMaterialId),
              _stmt.getText(_stmtIndexTopCategory), _stmt.getLong(_stmtIndexRecentUseTimeMs))
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * The same two-pass join as queryRecentUsesWithMaterials, used by getRecentUses on its
     * unordered query.
     */
    private fun queryRecentUsesWithMaterialsByCategory(
      _sql: String,
      type: String,
      this_: MaterialRecentUseDaoImpl,
      _connection: SQLiteConnection,
    ): List<MaterialAndRecentUse> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        val _stmtIndexMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
        val _stmtIndexTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _stmtIndexRecentUseTimeMs: Int = getColumnIndexOrThrow(_stmt, "recentUseTimeMs")
        val _collectionMaterial: ArrayMap<String, Material?> = ArrayMap<String, Material?>()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_stmtIndexMaterialId)
          _collectionMaterial.put(_key, null)
        }
        _stmt.reset()
        this_.loadMaterialsInto(_connection, _collectionMaterial)
        val _result: MutableList<MaterialAndRecentUse> = mutableListOf<MaterialAndRecentUse>()
        while (_stmt.step()) {
          val _item: MaterialAndRecentUse = run {
            val _tmpRecentUse: MaterialRecentUse
            _tmpRecentUse = MaterialRecentUse(_stmt.getText(_stmtIndexMaterialId),
                _stmt.getText(_stmtIndexTopCategory), _stmt.getLong(_stmtIndexRecentUseTimeMs))
            val _tmpMaterialKey: String = _stmt.getText(_stmtIndexMaterialId)
            val _tmpMaterialRelation: Material? = _collectionMaterial.get(_tmpMaterialKey)
            MaterialAndRecentUse(_tmpRecentUse, _tmpMaterialRelation)
          }
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * The same two-pass join with paging. Limit and offset are bound as the second and third
     * parameters, and after the reset the second pass reads the same page again.
     */
    private fun queryRecentUsesPagedWithMaterials(
      _sql: String,
      type: String,
      limit: Int,
      offset: Int,
      this_: MaterialRecentUseDaoImpl,
      _connection: SQLiteConnection,
    ): List<MaterialAndRecentUse> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        // Int page values widen to Long because SQLite binds integers as 64-bit values.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _stmtIndexMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
        val _stmtIndexTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _stmtIndexRecentUseTimeMs: Int = getColumnIndexOrThrow(_stmt, "recentUseTimeMs")
        val _collectionMaterial: ArrayMap<String, Material?> = ArrayMap<String, Material?>()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_stmtIndexMaterialId)
          _collectionMaterial.put(_key, null)
        }
        _stmt.reset()
        this_.loadMaterialsInto(_connection, _collectionMaterial)
        val _result: MutableList<MaterialAndRecentUse> = mutableListOf<MaterialAndRecentUse>()
        while (_stmt.step()) {
          val _item: MaterialAndRecentUse = run {
            val _tmpRecentUse: MaterialRecentUse
            _tmpRecentUse = MaterialRecentUse(_stmt.getText(_stmtIndexMaterialId),
                _stmt.getText(_stmtIndexTopCategory), _stmt.getLong(_stmtIndexRecentUseTimeMs))
            val _tmpMaterialKey: String = _stmt.getText(_stmtIndexMaterialId)
            val _tmpMaterialRelation: Material? = _collectionMaterial.get(_tmpMaterialKey)
            MaterialAndRecentUse(_tmpRecentUse, _tmpMaterialRelation)
          }
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun updateRecentUse(this_: MaterialRecentUseDaoImpl, _item: MaterialRecentUse,
        _connection: SQLiteConnection): Unit {
      // The adapter's count of updated rows is not returned to the caller.
      this_.updateAdapter.handle(_connection, _item)
    }
  }
}
