/*
 * Maps StickerGroup objects to rows of the StickerGroup table for insert, update and delete, with
 * no read method. Each adapter holds one SQL statement and a bind function that fills its
 * parameters from an entity. Each public method runs its adapter inside a write transaction
 * through performSuspending on the shared database.
 */
package com.fendevan.flowmaterial.database.old

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import flow.sticker.StickerGroupDao
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@StabilityInferred(parameters = 0)
public class StickerGroupDaoImpl(
  private val __db: RoomDatabase,
) : StickerGroupDao {
  private val __insertAdapterOfStickerGroup: EntityInsertAdapter<StickerGroup> =
      object : EntityInsertAdapter<StickerGroup>() {
    // Here id is the fifth column, so nullif wraps the fifth parameter. An id of 0 becomes NULL
    // and leaves the key to the database, while any other id replaces a clashing row under OR
    // REPLACE.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `StickerGroup` (`type`,`folder`,`iconUrl`,`iconRes`,`id`,`identifier`,`version`) VALUES (?,?,?,?,nullif(?, 0),?,?)"

    // The nullable text fields folder, iconUrl and identifier are bound as SQL NULL when null, and
    // the parameter numbers must keep the column order of the query.
    protected override fun bind(statement: SQLiteStatement, entity: StickerGroup) {
      statement.bindLong(1, entity.type.toLong())
      val _tmpFolder: String? = entity.folder
      if (_tmpFolder == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpFolder)
      }
      val _tmpIconUrl: String? = entity.iconUrl
      if (_tmpIconUrl == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpIconUrl)
      }
      statement.bindLong(4, entity.iconRes.toLong())
      statement.bindLong(5, entity.id.toLong())
      val _tmpIdentifier: String? = entity.identifier
      if (_tmpIdentifier == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpIdentifier)
      }
      statement.bindLong(7, entity.version.toLong())
    }
  }

  private val __deleteAdapterOfStickerGroup: EntityDeleteOrUpdateAdapter<StickerGroup> = object :
      EntityDeleteOrUpdateAdapter<StickerGroup>() {
    // Matches on id alone, so only that field of the passed group matters.
    protected override fun createQuery(): String = "DELETE FROM `StickerGroup` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: StickerGroup) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  private val __updateAdapterOfStickerGroup: EntityDeleteOrUpdateAdapter<StickerGroup> = object :
      EntityDeleteOrUpdateAdapter<StickerGroup>() {
    // OR ABORT fails the statement on a constraint clash instead of replacing a row.
    protected override fun createQuery(): String = "UPDATE OR ABORT `StickerGroup` SET `type` = ?,`folder` = ?,`iconUrl` = ?,`iconRes` = ?,`id` = ?,`identifier` = ?,`version` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: StickerGroup) {
      statement.bindLong(1, entity.type.toLong())
      val _tmpFolder: String? = entity.folder
      if (_tmpFolder == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpFolder)
      }
      val _tmpIconUrl: String? = entity.iconUrl
      if (_tmpIconUrl == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpIconUrl)
      }
      statement.bindLong(4, entity.iconRes.toLong())
      statement.bindLong(5, entity.id.toLong())
      val _tmpIdentifier: String? = entity.identifier
      if (_tmpIdentifier == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpIdentifier)
      }
      statement.bindLong(7, entity.version.toLong())
      // Parameter 8 repeats the id used for parameter 5, so the row keeps its key, and a group
      // whose id is absent updates nothing.
      statement.bindLong(8, entity.id.toLong())
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports for the written group.
   */
  public override suspend fun insert(entity: StickerGroup): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStickerGroup.insertAndReturnId(_connection, entity)
  }

  /**
   * All groups go through one transaction, so an exception on one row undoes the rows written
   * before it.
   */
  public override suspend fun insertAll(entities: List<StickerGroup>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStickerGroup.insert(_connection, entities)
  }

  /**
   * The changed-row count from handle is discarded, so a group with no matching row returns
   * without error.
   */
  public override suspend fun update(entity: StickerGroup): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfStickerGroup.handle(_connection, entity)
  }

  /**
   * Returns how many rows were deleted, which is 0 when no row has the group's id.
   */
  public override suspend fun delete(entity: StickerGroup): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfStickerGroup.handle(_connection, entity)
  }

  public companion object {
    /**
     * Lists no converter classes, since every StickerGroup field is bound as a plain number or
     * text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
