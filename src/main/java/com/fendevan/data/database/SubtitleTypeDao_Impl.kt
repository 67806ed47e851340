/*
 * Stores, changes and reads SubtitleType rows in a Room-managed SQLite table named SubtitleType,
 * through the SubtitleTypeDao contract. The constructor builds three statement adapters once:
 * insert-or-replace, delete by id and update by id. The write methods hand entities to these
 * adapters inside a write transaction opened by performSuspending. Each read method prepares its
 * own SQL, binds arguments by 1-based position, finds column indices by name, steps through the
 * rows and rebuilds each SubtitleType from 18 columns, closing the statement in a finally block.
 * The only state is the database and the three adapters, and none of them changes after
 * construction; queryByMd5 blocks its thread, and observableRecentUsedCount returns a Flow that
 * re-runs its count when the table changes.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.subtitle.SubtitleType
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements SubtitleTypeDao over the given RoomDatabase. It keeps no mutable state of its own:
 * every field is assigned once in init, and each call takes a connection from the database for as
 * long as that call runs.
 */
public class SubtitleTypeDao_Impl(
  __db: RoomDatabase,
) : SubtitleTypeDao {
  /**
   * Database that every call runs against; performSuspending, performBlocking and createFlow all
   * take it to get a connection and, for writes, a transaction.
   */
  private val __db: RoomDatabase

  /**
   * Binds a whole entity into the INSERT OR REPLACE statement; insert and both insertAll overloads
   * share it.
   */
  private val __insertAdapterOfSubtitleType: EntityInsertAdapter<SubtitleType>

  /**
   * Binds only the id into the DELETE statement; only delete uses it.
   */
  private val __deleteAdapterOfSubtitleType: EntityDeleteOrUpdateAdapter<SubtitleType>

  /**
   * Binds all 18 fields, then the id again for the WHERE clause; only update uses it.
   */
  private val __updateAdapterOfSubtitleType: EntityDeleteOrUpdateAdapter<SubtitleType>
  /**
   * Assigns the fields in declaration order. The adapters only hold SQL text and bind logic here;
   * they are given a connection only when a DAO method calls them.
   */
  init {
    this.__db = __db
    // Adapter for new rows. Its column list and the bind positions below must stay in the same
    // order, because SQLite matches values to columns only by position.
    this.__insertAdapterOfSubtitleType = object : EntityInsertAdapter<SubtitleType>() {
      // nullif(?, 0) stores NULL for the id when the entity's id is 0. If id is the integer
      // primary key, SQLite then picks the key, while a nonzero id writes that exact key. OR
      // REPLACE deletes a row that conflicts on a unique key and writes the new one in its place:
      // inserting id 7 twice leaves one row holding the second entity's values.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SubtitleType` (`id`,`type`,`topIdentityName`,`recentUsedTime`,`resourceType`,`name`,`md5`,`path`,`preview`,`price`,`parentFolder`,`previewWidth`,`previewHeight`,`downloadStatus`,`serverUniqueId`,`meta`,`status`,`textTag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 7 and 12 to 13 come from non-null properties and are bound directly. Every
      // nullable property is checked first and bound as SQL NULL when it is null, since the typed
      // bind calls take non-null values.
      protected override fun bind(statement: SQLiteStatement, entity: SubtitleType) {
        // Bound as it is, even when 0; the nullif in the SQL, not this line, turns 0 into NULL.
        statement.bindLong(1, entity.id)
        // Int properties are widened to Long because SQLite integers are bound through bindLong;
        // no value is lost in the widening.
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.topIdentityName)
        statement.bindLong(4, entity.recentUsedTime)
        statement.bindLong(5, entity.resourceType.toLong())
        statement.bindText(6, entity.name)
        statement.bindText(7, entity.md5)
        // Reading the property once into a local lets Kotlin smart-cast it to String in the else
        // branch, so bindText receives a non-null value.
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPath)
        }
        // preview, parentFolder, serverUniqueId, meta and textTag follow the same null-or-text
        // rule as path.
        val _tmpPreview: String? = entity.preview
        if (_tmpPreview == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPreview)
        }
        // price is the only floating-point column. A null price is stored as NULL rather than 0.0,
        // and the read side maps NULL back to null, so an unset price stays distinct from a zero
        // one.
        val _tmpPrice: Double? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpPrice)
        }
        val _tmpParentFolder: String? = entity.parentFolder
        if (_tmpParentFolder == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpParentFolder)
        }
        // previewWidth and previewHeight are non-null Ints and are always written as numbers, 0
        // included.
        statement.bindLong(12, entity.previewWidth.toLong())
        statement.bindLong(13, entity.previewHeight.toLong())
        // downloadStatus and status are nullable Ints: null is stored as NULL, and any number goes
        // through bindLong.
        val _tmpDownloadStatus: Int? = entity.downloadStatus
        if (_tmpDownloadStatus == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDownloadStatus.toLong())
        }
        val _tmpServerUniqueId: String? = entity.serverUniqueId
        if (_tmpServerUniqueId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpServerUniqueId)
        }
        val _tmpMeta: String? = entity.meta
        if (_tmpMeta == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpMeta)
        }
        val _tmpStatus: Int? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpStatus.toLong())
        }
        val _tmpTextTag: String? = entity.textTag
        if (_tmpTextTag == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpTextTag)
        }
      }
    }
    // Delete adapter: it matches by id alone, so every other field of the passed entity has no
    // effect.
    this.__deleteAdapterOfSubtitleType = object : EntityDeleteOrUpdateAdapter<SubtitleType>() {
      // An entity whose id matches no row deletes nothing, and the adapter's count is then 0.
      protected override fun createQuery(): String = "DELETE FROM `SubtitleType` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SubtitleType) {
        statement.bindLong(1, entity.id)
      }
    }
    // Update adapter: it rewrites every column of the row whose id equals entity.id.
    this.__updateAdapterOfSubtitleType = object : EntityDeleteOrUpdateAdapter<SubtitleType>() {
      // OR ABORT makes a constraint violation fail this statement with an error instead of
      // replacing other rows, unlike the insert path. The WHERE id is compared with the same
      // entity.id that is written into SET, so the key never moves. An id with no stored row
      // changes nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `SubtitleType` SET `id` = ?,`type` = ?,`topIdentityName` = ?,`recentUsedTime` = ?,`resourceType` = ?,`name` = ?,`md5` = ?,`path` = ?,`preview` = ?,`price` = ?,`parentFolder` = ?,`previewWidth` = ?,`previewHeight` = ?,`downloadStatus` = ?,`serverUniqueId` = ?,`meta` = ?,`status` = ?,`textTag` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SubtitleType) {
        // Positions 1 to 18 bind exactly as the insert adapter does, so a field added to one
        // adapter must be added to the other at the same position.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.topIdentityName)
        statement.bindLong(4, entity.recentUsedTime)
        statement.bindLong(5, entity.resourceType.toLong())
        statement.bindText(6, entity.name)
        statement.bindText(7, entity.md5)
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPath)
        }
        val _tmpPreview: String? = entity.preview
        if (_tmpPreview == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPreview)
        }
        val _tmpPrice: Double? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpPrice)
        }
        val _tmpParentFolder: String? = entity.parentFolder
        if (_tmpParentFolder == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpParentFolder)
        }
        statement.bindLong(12, entity.previewWidth.toLong())
        statement.bindLong(13, entity.previewHeight.toLong())
        val _tmpDownloadStatus: Int? = entity.downloadStatus
        if (_tmpDownloadStatus == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDownloadStatus.toLong())
        }
        val _tmpServerUniqueId: String? = entity.serverUniqueId
        if (_tmpServerUniqueId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpServerUniqueId)
        }
        val _tmpMeta: String? = entity.meta
        if (_tmpMeta == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpMeta)
        }
        val _tmpStatus: Int? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpStatus.toLong())
        }
        val _tmpTextTag: String? = entity.textTag
        if (_tmpTextTag == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpTextTag)
        }
        // Position 19 is the WHERE placeholder. Binding entity.id here, as well as at position 1,
        // keeps the update keyed to the row it rewrites.
        statement.bindLong(19, entity.id)
      }
    }
  }

  /**
   * Runs the insert as a write (read-only false) inside a transaction (true). The returned Long is
   * the row id SQLite reports for the new or replacing row; for an integer primary key, that is
   * the key actually stored.
   */
  public override suspend fun insert(entity: SubtitleType): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfSubtitleType.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Deletes by id in a write transaction and returns how many rows were removed. The result is 0
   * when no row had that id.
   */
  public override suspend fun delete(entity: SubtitleType): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    // The counter starts at 0 and adds the adapter's count; with one entity, the result is just
    // that count.
    _result += __deleteAdapterOfSubtitleType.handle(_connection, entity)
    _result
  }

  /**
   * Uses the same transaction mode as insert. The affected-row count from handle is dropped, so
   * this method gives the caller no way to tell whether any row matched.
   */
  public override suspend fun update(entity: SubtitleType) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfSubtitleType.handle(_connection, entity)
    }
  }

  /**
   * Inserts the whole list in one transaction. If any row fails, the exception rolls back every
   * row already written in this call. An empty list writes nothing, and no row ids are returned.
   */
  public override suspend fun insertAll(entities: List<SubtitleType>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSubtitleType.insert(_connection, entities)
    }
  }

  /**
   * Vararg form of insertAll with the same single-transaction behaviour; the array goes straight
   * to the adapter.
   */
  public override suspend fun insertAll(vararg entity: SubtitleType) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSubtitleType.insert(_connection, entity)
    }
  }

  /**
   * Returns every row whose resourceType equals the argument, in whatever order SQLite yields
   * them, since the SQL has no ORDER BY. No match gives an empty list.
   */
  public override suspend fun queryByResourceType(resourceType: Int): List<SubtitleType> {
    val _sql: String = "SELECT * FROM SubtitleType where resourceType =?"
    // The arguments (true, false) run the read on a read-only connection without opening a
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement even if binding, a column lookup or row
      // mapping throws.
      try {
        var _argIndex: Int = 1
        // Placeholders are 1-based: index 1 is the single ? in the WHERE clause.
        _stmt.bindLong(_argIndex, resourceType.toLong())
        // Column positions are looked up by name once, before the loop, because SELECT * gives no
        // fixed order. A missing column throws here rather than yielding a partial entity.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTopIdentityName: Int = getColumnIndexOrThrow(_stmt, "topIdentityName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMd5: Int = getColumnIndexOrThrow(_stmt, "md5")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfParentFolder: Int = getColumnIndexOrThrow(_stmt, "parentFolder")
        val _columnIndexOfPreviewWidth: Int = getColumnIndexOrThrow(_stmt, "previewWidth")
        val _columnIndexOfPreviewHeight: Int = getColumnIndexOrThrow(_stmt, "previewHeight")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfServerUniqueId: Int = getColumnIndexOrThrow(_stmt, "serverUniqueId")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTextTag: Int = getColumnIndexOrThrow(_stmt, "textTag")
        // Rows are collected into a fresh list, which the caller then owns.
        val _result: MutableList<SubtitleType> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop;
        // with no matching rows the body never runs.
        while (_stmt.step()) {
          val _item: SubtitleType
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: Int
          // SQLite stores integers as 64-bit values, so Int fields are read with getLong and
          // narrowed. toInt keeps only the low 32 bits: a stored 4294967297 comes back as 1.
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTopIdentityName: String
          // The non-null String columns are read with getText directly, with no isNull check,
          // because their locals are typed String.
          _tmpTopIdentityName = _stmt.getText(_columnIndexOfTopIdentityName)
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMd5: String
          _tmpMd5 = _stmt.getText(_columnIndexOfMd5)
          // Nullable columns are checked with isNull before reading, so a stored NULL maps back to
          // Kotlin null, matching how the adapters bind null as NULL.
          val _tmpPath: String?
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(_columnIndexOfPreview)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(_columnIndexOfPreview)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            // price is read with getDouble, the counterpart of the bindDouble used when writing.
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpParentFolder: String?
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _tmpParentFolder = null
          } else {
            _tmpParentFolder = _stmt.getText(_columnIndexOfParentFolder)
          }
          val _tmpPreviewWidth: Int
          _tmpPreviewWidth = _stmt.getLong(_columnIndexOfPreviewWidth).toInt()
          val _tmpPreviewHeight: Int
          _tmpPreviewHeight = _stmt.getLong(_columnIndexOfPreviewHeight).toInt()
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpServerUniqueId: String?
          if (_stmt.isNull(_columnIndexOfServerUniqueId)) {
            _tmpServerUniqueId = null
          } else {
            _tmpServerUniqueId = _stmt.getText(_columnIndexOfServerUniqueId)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpTextTag: String?
          if (_stmt.isNull(_columnIndexOfTextTag)) {
            _tmpTextTag = null
          } else {
            _tmpTextTag = _stmt.getText(_columnIndexOfTextTag)
          }
          // Constructor arguments follow the same 18-field order as the insert binding, so
          // changing SubtitleType's parameter order means changing this call in every query.
          _item =
              SubtitleType(_tmpId,_tmpType,_tmpTopIdentityName,_tmpRecentUsedTime,_tmpResourceType,_tmpName,_tmpMd5,_tmpPath,_tmpPreview,_tmpPrice,_tmpParentFolder,_tmpPreviewWidth,_tmpPreviewHeight,_tmpDownloadStatus,_tmpServerUniqueId,_tmpMeta,_tmpStatus,_tmpTextTag)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing releases the statement; the list was already fully built, so it stays usable
        // afterwards.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose topIdentityName equals identityName, with no paging or ordering.
   */
  public override suspend fun queryByIdentityName(identityName: String): List<SubtitleType> {
    val _sql: String = "SELECT * FROM SubtitleType where topIdentityName = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // bindText takes a non-null String, which matches the non-null parameter.
        _stmt.bindText(_argIndex, identityName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTopIdentityName: Int = getColumnIndexOrThrow(_stmt, "topIdentityName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMd5: Int = getColumnIndexOrThrow(_stmt, "md5")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfParentFolder: Int = getColumnIndexOrThrow(_stmt, "parentFolder")
        val _columnIndexOfPreviewWidth: Int = getColumnIndexOrThrow(_stmt, "previewWidth")
        val _columnIndexOfPreviewHeight: Int = getColumnIndexOrThrow(_stmt, "previewHeight")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfServerUniqueId: Int = getColumnIndexOrThrow(_stmt, "serverUniqueId")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTextTag: Int = getColumnIndexOrThrow(_stmt, "textTag")
        val _result: MutableList<SubtitleType> = mutableListOf()
        while (_stmt.step()) {
          val _item: SubtitleType
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTopIdentityName: String
          _tmpTopIdentityName = _stmt.getText(_columnIndexOfTopIdentityName)
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMd5: String
          _tmpMd5 = _stmt.getText(_columnIndexOfMd5)
          val _tmpPath: String?
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(_columnIndexOfPreview)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(_columnIndexOfPreview)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpParentFolder: String?
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _tmpParentFolder = null
          } else {
            _tmpParentFolder = _stmt.getText(_columnIndexOfParentFolder)
          }
          val _tmpPreviewWidth: Int
          _tmpPreviewWidth = _stmt.getLong(_columnIndexOfPreviewWidth).toInt()
          val _tmpPreviewHeight: Int
          _tmpPreviewHeight = _stmt.getLong(_columnIndexOfPreviewHeight).toInt()
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpServerUniqueId: String?
          if (_stmt.isNull(_columnIndexOfServerUniqueId)) {
            _tmpServerUniqueId = null
          } else {
            _tmpServerUniqueId = _stmt.getText(_columnIndexOfServerUniqueId)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpTextTag: String?
          if (_stmt.isNull(_columnIndexOfTextTag)) {
            _tmpTextTag = null
          } else {
            _tmpTextTag = _stmt.getText(_columnIndexOfTextTag)
          }
          _item =
              SubtitleType(_tmpId,_tmpType,_tmpTopIdentityName,_tmpRecentUsedTime,_tmpResourceType,_tmpName,_tmpMd5,_tmpPath,_tmpPreview,_tmpPrice,_tmpParentFolder,_tmpPreviewWidth,_tmpPreviewHeight,_tmpDownloadStatus,_tmpServerUniqueId,_tmpMeta,_tmpStatus,_tmpTextTag)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Paged form of the identity-name query. limit caps the number of rows and offset skips that
   * many first: limit 20 with offset 40 returns matches 41 to 60. With no ORDER BY, which rows
   * land on each page follows SQLite's scan order.
   */
  public override suspend fun queryByIdentityName(
    identityName: String,
    limit: Int,
    offset: Int,
  ): List<SubtitleType> {
    // In SQLite a negative limit means no upper bound, so limit -1 returns every match after the
    // offset.
    val _sql: String = "SELECT * FROM SubtitleType where topIdentityName = ? limit ? offset ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each _argIndex value names a placeholder by position, in the order the placeholders
        // appear in the SQL: 1 is identityName, 2 is limit and 3 is offset.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, identityName)
        _argIndex = 2
        // limit and offset are Ints widened to Long for bindLong.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTopIdentityName: Int = getColumnIndexOrThrow(_stmt, "topIdentityName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMd5: Int = getColumnIndexOrThrow(_stmt, "md5")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfParentFolder: Int = getColumnIndexOrThrow(_stmt, "parentFolder")
        val _columnIndexOfPreviewWidth: Int = getColumnIndexOrThrow(_stmt, "previewWidth")
        val _columnIndexOfPreviewHeight: Int = getColumnIndexOrThrow(_stmt, "previewHeight")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfServerUniqueId: Int = getColumnIndexOrThrow(_stmt, "serverUniqueId")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTextTag: Int = getColumnIndexOrThrow(_stmt, "textTag")
        val _result: MutableList<SubtitleType> = mutableListOf()
        // The loop steps through at most limit rows, because SQLite ends the result after that
        // many.
        while (_stmt.step()) {
          val _item: SubtitleType
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTopIdentityName: String
          _tmpTopIdentityName = _stmt.getText(_columnIndexOfTopIdentityName)
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMd5: String
          _tmpMd5 = _stmt.getText(_columnIndexOfMd5)
          val _tmpPath: String?
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(_columnIndexOfPreview)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(_columnIndexOfPreview)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpParentFolder: String?
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _tmpParentFolder = null
          } else {
            _tmpParentFolder = _stmt.getText(_columnIndexOfParentFolder)
          }
          val _tmpPreviewWidth: Int
          _tmpPreviewWidth = _stmt.getLong(_columnIndexOfPreviewWidth).toInt()
          val _tmpPreviewHeight: Int
          _tmpPreviewHeight = _stmt.getLong(_columnIndexOfPreviewHeight).toInt()
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpServerUniqueId: String?
          if (_stmt.isNull(_columnIndexOfServerUniqueId)) {
            _tmpServerUniqueId = null
          } else {
            _tmpServerUniqueId = _stmt.getText(_columnIndexOfServerUniqueId)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpTextTag: String?
          if (_stmt.isNull(_columnIndexOfTextTag)) {
            _tmpTextTag = null
          } else {
            _tmpTextTag = _stmt.getText(_columnIndexOfTextTag)
          }
          _item =
              SubtitleType(_tmpId,_tmpType,_tmpTopIdentityName,_tmpRecentUsedTime,_tmpResourceType,_tmpName,_tmpMd5,_tmpPath,_tmpPreview,_tmpPrice,_tmpParentFolder,_tmpPreviewWidth,_tmpPreviewHeight,_tmpDownloadStatus,_tmpServerUniqueId,_tmpMeta,_tmpStatus,_tmpTextTag)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by md5 without suspending: performBlocking runs the read on the calling
   * thread and holds that thread until the query finishes. It returns null when no row matches.
   */
  public override fun queryByMd5(md5: String): SubtitleType? {
    val _sql: String = "SELECT * FROM SubtitleType WHERE md5 =?"
    // Uses the same read-only, no-transaction mode as the suspending queries.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // md5 is compared with =, so the argument has to equal the stored text.
        _stmt.bindText(_argIndex, md5)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTopIdentityName: Int = getColumnIndexOrThrow(_stmt, "topIdentityName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMd5: Int = getColumnIndexOrThrow(_stmt, "md5")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfParentFolder: Int = getColumnIndexOrThrow(_stmt, "parentFolder")
        val _columnIndexOfPreviewWidth: Int = getColumnIndexOrThrow(_stmt, "previewWidth")
        val _columnIndexOfPreviewHeight: Int = getColumnIndexOrThrow(_stmt, "previewHeight")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfServerUniqueId: Int = getColumnIndexOrThrow(_stmt, "serverUniqueId")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTextTag: Int = getColumnIndexOrThrow(_stmt, "textTag")
        // Declared without a value, so each branch below must assign it exactly once.
        val _result: SubtitleType?
        if (_stmt.step()) {
          // Only the first row is read. If several rows share the md5, the rest are ignored, and
          // which one comes first is not fixed because there is no ORDER BY.
          val _item: SubtitleType
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTopIdentityName: String
          _tmpTopIdentityName = _stmt.getText(_columnIndexOfTopIdentityName)
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMd5: String
          _tmpMd5 = _stmt.getText(_columnIndexOfMd5)
          val _tmpPath: String?
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(_columnIndexOfPreview)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(_columnIndexOfPreview)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpParentFolder: String?
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _tmpParentFolder = null
          } else {
            _tmpParentFolder = _stmt.getText(_columnIndexOfParentFolder)
          }
          val _tmpPreviewWidth: Int
          _tmpPreviewWidth = _stmt.getLong(_columnIndexOfPreviewWidth).toInt()
          val _tmpPreviewHeight: Int
          _tmpPreviewHeight = _stmt.getLong(_columnIndexOfPreviewHeight).toInt()
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpServerUniqueId: String?
          if (_stmt.isNull(_columnIndexOfServerUniqueId)) {
            _tmpServerUniqueId = null
          } else {
            _tmpServerUniqueId = _stmt.getText(_columnIndexOfServerUniqueId)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpTextTag: String?
          if (_stmt.isNull(_columnIndexOfTextTag)) {
            _tmpTextTag = null
          } else {
            _tmpTextTag = _stmt.getText(_columnIndexOfTextTag)
          }
          _item =
              SubtitleType(_tmpId,_tmpType,_tmpTopIdentityName,_tmpRecentUsedTime,_tmpResourceType,_tmpName,_tmpMd5,_tmpPath,_tmpPreview,_tmpPrice,_tmpParentFolder,_tmpPreviewWidth,_tmpPreviewHeight,_tmpDownloadStatus,_tmpServerUniqueId,_tmpMeta,_tmpStatus,_tmpTextTag)
          _result = _item
        } else {
          // No row has this md5.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows for a resourceType without loading them.
   */
  public override suspend fun queryCountByResourceType(resourceType: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM SubtitleType where resourceType =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, resourceType.toLong())
        val _result: Int
        // COUNT(*) without GROUP BY always yields exactly one row, so this branch is the normal
        // path and the 0 below is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is column 0 of that single row, read as Long and narrowed to Int.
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

  /**
   * Removes every row with the given resourceType in one write transaction. Nothing is returned,
   * not even how many rows were removed.
   */
  public override suspend fun deleteAllByResourceType(resourceType: Int) {
    val _sql: String = "DELETE FROM SubtitleType where resourceType =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, resourceType.toLong())
        // A DELETE produces no result rows, so a single step() runs the whole statement; its
        // Boolean result is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the SubtitleType table in a write transaction; the table itself stays.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM SubtitleType"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With no WHERE clause, this single step removes all rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow instead of suspending. Nothing runs until the Flow is collected; after that,
   * the count query is re-run and its result emitted again whenever Room sees the SubtitleType
   * table change, for example after an insert, an update or either delete.
   */
  public override fun observableRecentUsedCount(): Flow<Int> {
    // Only rows with a strictly positive recentUsedTime are counted; values of 0 or below are left
    // out.
    val _sql: String = "SELECT COUNT(*)  FROM SubtitleType WHERE recentUsedTime > 0"
    // false runs each evaluation outside a transaction. The table-name array is what ties the
    // re-runs to writes on SubtitleType.
    return createFlow(__db, false, arrayOf("SubtitleType")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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

  /**
   * Pages through rows with a positive recentUsedTime, largest value first. limit 10 with offset 0
   * gives the ten largest recentUsedTime values above 0, and offset 10 gives the next ten.
   */
  public override suspend fun queryRecentUsed(limit: Int, offset: Int): List<SubtitleType> {
    val _sql: String = "SELECT *  FROM SubtitleType WHERE recentUsedTime > 0 ORDER BY recentUsedTime DESC limit ? offset ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Positions 1 and 2 are the limit and offset placeholders; this SQL has no WHERE argument,
        // so numbering starts with the limit.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTopIdentityName: Int = getColumnIndexOrThrow(_stmt, "topIdentityName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMd5: Int = getColumnIndexOrThrow(_stmt, "md5")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfParentFolder: Int = getColumnIndexOrThrow(_stmt, "parentFolder")
        val _columnIndexOfPreviewWidth: Int = getColumnIndexOrThrow(_stmt, "previewWidth")
        val _columnIndexOfPreviewHeight: Int = getColumnIndexOrThrow(_stmt, "previewHeight")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfServerUniqueId: Int = getColumnIndexOrThrow(_stmt, "serverUniqueId")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTextTag: Int = getColumnIndexOrThrow(_stmt, "textTag")
        val _result: MutableList<SubtitleType> = mutableListOf()
        // Rows already come sorted by the SQL, so appending them in step order keeps the largest
        // recentUsedTime first.
        while (_stmt.step()) {
          val _item: SubtitleType
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTopIdentityName: String
          _tmpTopIdentityName = _stmt.getText(_columnIndexOfTopIdentityName)
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMd5: String
          _tmpMd5 = _stmt.getText(_columnIndexOfMd5)
          val _tmpPath: String?
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(_columnIndexOfPreview)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(_columnIndexOfPreview)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpParentFolder: String?
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _tmpParentFolder = null
          } else {
            _tmpParentFolder = _stmt.getText(_columnIndexOfParentFolder)
          }
          val _tmpPreviewWidth: Int
          _tmpPreviewWidth = _stmt.getLong(_columnIndexOfPreviewWidth).toInt()
          val _tmpPreviewHeight: Int
          _tmpPreviewHeight = _stmt.getLong(_columnIndexOfPreviewHeight).toInt()
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpServerUniqueId: String?
          if (_stmt.isNull(_columnIndexOfServerUniqueId)) {
            _tmpServerUniqueId = null
          } else {
            _tmpServerUniqueId = _stmt.getText(_columnIndexOfServerUniqueId)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpTextTag: String?
          if (_stmt.isNull(_columnIndexOfTextTag)) {
            _tmpTextTag = null
          } else {
            _tmpTextTag = _stmt.getText(_columnIndexOfTextTag)
          }
          _item =
              SubtitleType(_tmpId,_tmpType,_tmpTopIdentityName,_tmpRecentUsedTime,_tmpResourceType,_tmpName,_tmpMd5,_tmpPath,_tmpPreview,_tmpPrice,_tmpParentFolder,_tmpPreviewWidth,_tmpPreviewHeight,_tmpDownloadStatus,_tmpServerUniqueId,_tmpMeta,_tmpStatus,_tmpTextTag)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds rows with the given status whose name or textTag contains key anywhere.
   */
  public override suspend fun queryBySearchKey(key: String, status: Int): List<SubtitleType> {
    // '%' || ? || '%' builds a LIKE pattern around the argument, so key "en" becomes %en%.
    // SQLite's default LIKE ignores ASCII case, and % and _ inside key act as wildcards. An empty
    // key gives %%, which matches any non-null name. The parentheses make status apply to both
    // LIKE tests. A NULL textTag never matches, so those rows can only match through name.
    val _sql: String = "SELECT * FROM SubtitleType WHERE (name LIKE '%' || ? || '%' or textTag LIKE '%' || ? || '%') and status =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // key is bound twice, once for the name test and once for the textTag test, because each ?
        // is a separate placeholder even when the values are the same.
        _stmt.bindText(_argIndex, key)
        _argIndex = 2
        _stmt.bindText(_argIndex, key)
        _argIndex = 3
        // status is compared with =, so a row whose status is NULL never matches any status value.
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTopIdentityName: Int = getColumnIndexOrThrow(_stmt, "topIdentityName")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfResourceType: Int = getColumnIndexOrThrow(_stmt, "resourceType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMd5: Int = getColumnIndexOrThrow(_stmt, "md5")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfParentFolder: Int = getColumnIndexOrThrow(_stmt, "parentFolder")
        val _columnIndexOfPreviewWidth: Int = getColumnIndexOrThrow(_stmt, "previewWidth")
        val _columnIndexOfPreviewHeight: Int = getColumnIndexOrThrow(_stmt, "previewHeight")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfServerUniqueId: Int = getColumnIndexOrThrow(_stmt, "serverUniqueId")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTextTag: Int = getColumnIndexOrThrow(_stmt, "textTag")
        val _result: MutableList<SubtitleType> = mutableListOf()
        // Each matching row is mapped with the same column handling as the other list queries, in
        // SQLite's result order.
        while (_stmt.step()) {
          val _item: SubtitleType
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTopIdentityName: String
          _tmpTopIdentityName = _stmt.getText(_columnIndexOfTopIdentityName)
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpResourceType: Int
          _tmpResourceType = _stmt.getLong(_columnIndexOfResourceType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMd5: String
          _tmpMd5 = _stmt.getText(_columnIndexOfMd5)
          val _tmpPath: String?
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(_columnIndexOfPreview)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(_columnIndexOfPreview)
          }
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpParentFolder: String?
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _tmpParentFolder = null
          } else {
            _tmpParentFolder = _stmt.getText(_columnIndexOfParentFolder)
          }
          val _tmpPreviewWidth: Int
          _tmpPreviewWidth = _stmt.getLong(_columnIndexOfPreviewWidth).toInt()
          val _tmpPreviewHeight: Int
          _tmpPreviewHeight = _stmt.getLong(_columnIndexOfPreviewHeight).toInt()
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpServerUniqueId: String?
          if (_stmt.isNull(_columnIndexOfServerUniqueId)) {
            _tmpServerUniqueId = null
          } else {
            _tmpServerUniqueId = _stmt.getText(_columnIndexOfServerUniqueId)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpTextTag: String?
          if (_stmt.isNull(_columnIndexOfTextTag)) {
            _tmpTextTag = null
          } else {
            _tmpTextTag = _stmt.getText(_columnIndexOfTextTag)
          }
          _item =
              SubtitleType(_tmpId,_tmpType,_tmpTopIdentityName,_tmpRecentUsedTime,_tmpResourceType,_tmpName,_tmpMd5,_tmpPath,_tmpPreview,_tmpPrice,_tmpParentFolder,_tmpPreviewWidth,_tmpPreviewHeight,_tmpDownloadStatus,_tmpServerUniqueId,_tmpMeta,_tmpStatus,_tmpTextTag)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list: every column maps to Long, Int, Double or String
   * and is bound and read directly, with no type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
