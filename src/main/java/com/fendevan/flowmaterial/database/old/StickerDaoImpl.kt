/*
 * Maps Sticker objects to rows of the Sticker table and back through the Room runtime. Each public
 * method runs its work inside performSuspending on the shared database. Writes go through three
 * adapter objects, each holding one SQL statement and a bind function that fills its parameters
 * from an entity. The read builds Sticker objects column by column. The frame-duration list is
 * turned to and from text by the single IntListConverter, which both write adapters and the read
 * share, so the stored format depends on that converter alone.
 */
package com.fendevan.flowmaterial.database.old

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import flow.sticker.IntListConverter
import flow.sticker.StickerDao
import kotlin.reflect.KClass

/**
 * Implements StickerDao over the given RoomDatabase and holds no state beyond the adapters and the
 * converter, each created once per instance.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@StabilityInferred(parameters = 0)
public class StickerDaoImpl(
  private val __db: RoomDatabase,
) : StickerDao {
  private val __converters: IntListConverter = IntListConverter()

  private val __insertAdapterOfSticker: EntityInsertAdapter<Sticker> = object :
      EntityInsertAdapter<Sticker>() {
    // Binding an id of 0 makes nullif yield NULL, so a new entity with id 0 leaves the key to the
    // database. A nonzero id such as 7 is written as given and, through OR REPLACE, replaces any
    // row that clashes with it on a unique constraint.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Sticker` (`filePath`,`title`,`framesDirPath`,`framesDurations`,`groupId`,`hasFavored`,`lastUsedTime`,`lastFavoriteTime`,`packId`,`itemId`,`createdAtMs`,`resourceLibraryType`,`price`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

    // Parameter numbers follow the column order of the query above, so a column added to or moved
    // in the query needs its bind call renumbered to match.
    protected override fun bind(statement: SQLiteStatement, entity: Sticker) {
      statement.bindText(1, entity.filePath)
      statement.bindText(2, entity.title)
      val _tmpFramesDirPath: String? = entity.framesDirPath
      if (_tmpFramesDirPath == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpFramesDirPath)
      }
      // A null list, or a null result from toCsv, is stored as SQL NULL rather than as text.
      val _tmp: String? = __converters.toCsv(entity.framesDurations)
      if (_tmp == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp)
      }
      statement.bindLong(5, entity.groupId.toLong())
      // Booleans are stored as 1 or 0, and the read turns any nonzero value back into true.
      val _tmp_1: Int = if (entity.hasFavored) 1 else 0
      statement.bindLong(6, _tmp_1.toLong())
      statement.bindLong(7, entity.lastUsedTime)
      statement.bindLong(8, entity.lastFavoriteTime)
      statement.bindText(9, entity.packId)
      statement.bindText(10, entity.itemId)
      statement.bindLong(11, entity.createdAtMs)
      statement.bindLong(12, entity.resourceLibraryType.toLong())
      statement.bindDouble(13, entity.price)
      // Parameter 14 feeds nullif in the insert query, so an id of 0 here does not become a stored
      // key.
      statement.bindLong(14, entity.id.toLong())
    }
  }

  private val __deleteAdapterOfSticker: EntityDeleteOrUpdateAdapter<Sticker> = StickerDeleteAdapter()

  private val __updateAdapterOfSticker: EntityDeleteOrUpdateAdapter<Sticker> = object :
      EntityDeleteOrUpdateAdapter<Sticker>() {
    // Unlike the insert, OR ABORT makes a constraint clash fail the statement instead of replacing
    // another row.
    protected override fun createQuery(): String = "UPDATE OR ABORT `Sticker` SET `filePath` = ?,`title` = ?,`framesDirPath` = ?,`framesDurations` = ?,`groupId` = ?,`hasFavored` = ?,`lastUsedTime` = ?,`lastFavoriteTime` = ?,`packId` = ?,`itemId` = ?,`createdAtMs` = ?,`resourceLibraryType` = ?,`price` = ?,`id` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Sticker) {
      statement.bindText(1, entity.filePath)
      statement.bindText(2, entity.title)
      val _tmpFramesDirPath: String? = entity.framesDirPath
      if (_tmpFramesDirPath == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpFramesDirPath)
      }
      val _tmp: String? = __converters.toCsv(entity.framesDurations)
      if (_tmp == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp)
      }
      statement.bindLong(5, entity.groupId.toLong())
      val _tmp_1: Int = if (entity.hasFavored) 1 else 0
      statement.bindLong(6, _tmp_1.toLong())
      statement.bindLong(7, entity.lastUsedTime)
      statement.bindLong(8, entity.lastFavoriteTime)
      statement.bindText(9, entity.packId)
      statement.bindText(10, entity.itemId)
      statement.bindLong(11, entity.createdAtMs)
      statement.bindLong(12, entity.resourceLibraryType.toLong())
      statement.bindDouble(13, entity.price)
      statement.bindLong(14, entity.id.toLong())
      // The same id fills both SET id and the WHERE clause, so an update never changes a row's
      // key, and an entity whose id has no row changes nothing.
      statement.bindLong(15, entity.id.toLong())
    }
  }

  /**
   * Passes read-only true and in-transaction false to performSuspending, and returns an empty list
   * when the table has no rows.
   */
  public override suspend fun getAllStickers(): List<Sticker> = performSuspending(__db, true, false)
      { _connection ->
    val _sql: String = "SELECT * FROM Sticker"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
      val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
      val _columnIndexOfHasFavored: Int = getColumnIndexOrThrow(_stmt, "hasFavored")
      val _columnIndexOfLastUsedTime: Int = getColumnIndexOrThrow(_stmt, "lastUsedTime")
      val _columnIndexOfLastFavoriteTime: Int = getColumnIndexOrThrow(_stmt, "lastFavoriteTime")
      val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
      val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
      val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
      val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _result: MutableList<Sticker> = mutableListOf()
      while (_stmt.step()) {
        val _item: Sticker
        val _tmpFilePath: String
        _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpFramesDirPath: String?
        if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
          _tmpFramesDirPath = null
        } else {
          _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
        }
        val _tmpFramesDurations: String?
        if (_stmt.isNull(_columnIndexOfFramesDurations)) {
          _tmpFramesDurations = null
        } else {
          _tmpFramesDurations = _stmt.getText(_columnIndexOfFramesDurations)
        }
        // framesDurations may be NULL in the table, and the Sticker is given whatever fromCsv
        // returns, null included.
        val _tmp: List<Int>? = __converters.fromCsv(_tmpFramesDurations)
        val _tmpGroupId: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits of a larger stored value.
        _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
        val _tmpHasFavored: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfHasFavored).toInt()
        _tmpHasFavored = _tmp_1 != 0
        val _tmpLastUsedTime: Long
        _tmpLastUsedTime = _stmt.getLong(_columnIndexOfLastUsedTime)
        val _tmpLastFavoriteTime: Long
        _tmpLastFavoriteTime = _stmt.getLong(_columnIndexOfLastFavoriteTime)
        val _tmpPackId: String
        _tmpPackId = _stmt.getText(_columnIndexOfPackId)
        val _tmpItemId: String
        _tmpItemId = _stmt.getText(_columnIndexOfItemId)
        val _tmpCreatedAtMs: Long
        _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
        val _tmpResourceLibraryType: Int
        _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
        val _tmpPrice: Double
        _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        _item =
            Sticker(_tmpFilePath,_tmpTitle,_tmpFramesDirPath,_tmp,_tmpGroupId,_tmpHasFavored,_tmpLastUsedTime,_tmpLastFavoriteTime,_tmpPackId,_tmpItemId,_tmpCreatedAtMs,_tmpResourceLibraryType,_tmpPrice,_tmpId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id that insertAndReturnId reports for
   * the written row.
   */
  public override suspend fun insert(entity: Sticker): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSticker.insertAndReturnId(_connection, entity)
  }

  /**
   * Writes every entity of the list with the same insert statement inside the one transaction that
   * performSuspending opens, so an exception partway undoes the rows already written.
   */
  public override suspend fun insertAll(entities: List<Sticker>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSticker.insert(_connection, entities)
  }

  /**
   * The changed-row count from handle is dropped, so an update that matches no row returns without
   * error.
   */
  public override suspend fun update(entity: Sticker): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSticker.handle(_connection, entity)
  }

  /**
   * Returns the number of rows the delete removed, which is 0 when no row has the entity's id.
   */
  public override suspend fun delete(entity: Sticker): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSticker.handle(_connection, entity)
  }

  /**
   * Only the id is bound, so every other field of the passed entity is ignored when deleting.
   */
  private class StickerDeleteAdapter : EntityDeleteOrUpdateAdapter<Sticker>() {
    protected override fun createQuery(): String = "DELETE FROM `Sticker` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Sticker) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  public companion object {
    /**
     * Lists no converter classes for Room to supply, since IntListConverter is built directly in
     * the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
