/*
 * Maps rows of the Material table to Material objects and back for the MaterialDao interface, on
 * top of a RoomDatabase. Writes use three statement adapters built once per instance: an
 * insert-or-replace adapter, an update adapter and a delete adapter. performSuspending runs each
 * write on a writable connection inside a transaction. Reads prepare a SELECT, look up every
 * column index by name, step through the rows and build each Material field by field, decoding
 * tags and frame durations with the two converter fields. The two favorite-aware reads first
 * collect the uniqueIds of their result and load the matching MaterialFavorite rows through
 * fillFavorites, then rewind the statement and pair each Material with its favorite or null.
 */
package com.fendevan.flowmaterial.database

import android.annotation.SuppressLint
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
import com.fendevan.flowmaterial.api.model.FavoriteAndMaterial
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.api.model.Tag
import com.fendevan.flowmaterial.api.model.Thumbnail
import report.model.TagConverter
import app.material.db.MaterialDao
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The name suppressions cover the underscore-prefixed fields and locals used throughout the class.
 * RestrictedApi is needed because performSuspending, createFlow, getColumnIndexOrThrow,
 * appendPlaceholders and recursiveFetchArrayMap are library-restricted helpers from
 * androidx.room.util and androidx.room.coroutines.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
@SuppressLint("RestrictedApi")
class MaterialDaoImpl(
  __db: RoomDatabase,
) : MaterialDao {
  /**
   * One shared instance turns the tags list into the single TEXT value of the NOT NULL tags column
   * and parses it back. Both write adapters and every read method in this class use it.
   */
  private val __tagConverter: TagConverter = TagConverter()

  /**
   * Shared converter for the framesDurations column. On write, toJsonArray may yield null, which
   * is stored as SQL NULL. On read, a NULL column is passed to fromJsonArray as a null String, and
   * it must still produce the non-null List<Int> the Material constructor takes.
   */
  private val __intListConverter: IntListTypeConverter = IntListTypeConverter()

  /**
   * Assigned in init from the constructor parameter of the same name, which it shadows. Each DAO
   * method hands it to performSuspending or createFlow, and those helpers pick the connection and
   * manage any transaction.
   */
  private val __db: RoomDatabase

  /**
   * Built in init because its bind method uses both converter fields. Used by insert and
   * insertAll.
   */
  private val __insertAdapterOfMaterial: EntityInsertAdapter<Material>

  /**
   * Built in init for the same reason as the insert adapter. Used by update and updateAll, where
   * each bound Material targets the row with its own uniqueId.
   */
  private val __updateAdapterOfMaterial: EntityDeleteOrUpdateAdapter<Material>

  /**
   * Needs neither converter nor database, so it is created inline. Used by delete and deleteAll.
   */
  private val __deleteAdapterOfMaterial: EntityDeleteOrUpdateAdapter<Material> = MaterialDeleteAdapter()

  /**
   * Property initializers and init blocks run in declaration order. Both converters are therefore
   * already set when the adapters below capture them, and moving the converter fields below this
   * block would leave them null when the adapters are built.
   */
  init {
    // Copies the constructor parameter into the backing field. Inside the class body the bare name
    // __db resolves to the parameter here, so the explicit this is required.
    this.__db = __db
    // The insert adapter caches the statement text from createQuery and calls bind once per
    // entity, so the column list and the bind positions must change together.
    this.__insertAdapterOfMaterial = object : EntityInsertAdapter<Material>() {
      // Lists 39 columns and 39 placeholders; placeholder n receives the nth column in the list.
      // OR REPLACE makes a row whose uniqueId primary key already exists get deleted and rewritten
      // from the new entity, so insert also serves as an upsert by uniqueId.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Material` (`categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`,`fileMd5`,`sortIndex`,`meta`,`textStyleType`,`topCategory`,`recentUsedTime`,`localStatus`,`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`,`originLocalFilePath`,`duration`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`,`screen_thumbnail_address`,`screen_thumbnail_height`,`screen_thumbnail_width`,`thumbnail_large_thumbnail_address`,`thumbnail_large_thumbnail_height`,`thumbnail_large_thumbnail_width`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Non-null properties are bound directly. Each nullable property is read into a local first
      // and bound as NULL or as its value. For example, an entity with suffix == null stores NULL
      // at parameter 5, and reads turn that back into null.
      protected override fun bind(statement: SQLiteStatement, entity: Material) {
        // Positions 1 to 3 are NOT NULL TEXT columns backed by non-null String properties, so no
        // null check is needed.
        statement.bindText(1, entity.categoryId)
        statement.bindText(2, entity.downloadUrl)
        statement.bindText(3, entity.name)
        // Long timestamps are bound as SQLite 64-bit integers without conversion.
        statement.bindLong(4, entity.createdAtMs)
        // A local copy lets the smart cast to String happen once before bindText, which accepts
        // only non-null text.
        val _tmpSuffix: String? = entity.suffix
        if (_tmpSuffix == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSuffix)
        }
        // uniqueId is the table's primary key, and the update and delete statements match rows on
        // this value.
        statement.bindText(6, entity.uniqueId)
        // serializeTags returns a non-null String, which fits the NOT NULL tags column. An empty
        // list is stored as whatever text the converter produces for it, not as NULL.
        val _tmp: String = __tagConverter.serializeTags(entity.tags)
        statement.bindText(7, _tmp)
        // SQLite integers are bound as Long, so Int properties are widened with toLong. Reads
        // narrow them back with toInt.
        statement.bindLong(8, entity.height.toLong())
        statement.bindLong(9, entity.width.toLong())
        val _tmpAuthor: String? = entity.author
        if (_tmpAuthor == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAuthor)
        }
        // paymentType is NOT NULL text; price, the next parameter, is the only REAL column and
        // goes through bindDouble.
        statement.bindText(11, entity.paymentType)
        statement.bindDouble(12, entity.price)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpType)
        }
        val _tmpResizeOptions: String? = entity.resizeOptions
        if (_tmpResizeOptions == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpResizeOptions)
        }
        val _tmpFileMd5: String? = entity.fileMd5
        if (_tmpFileMd5 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpFileMd5)
        }
        // sortIndex has a schema default of 0, but the insert always supplies the entity's value,
        // so the default only applies to rows written by other SQL.
        statement.bindLong(16, entity.sortIndex.toLong())
        val _tmpMeta: String? = entity.meta
        if (_tmpMeta == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpMeta)
        }
        // The textStyleType column has DEFAULT 0, but binding an explicit NULL stores NULL. The
        // default is not used when the property is null, and reads return null for such rows.
        val _tmpTextStyleType: Int? = entity.textStyleType
        if (_tmpTextStyleType == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpTextStyleType.toLong())
        }
        val _tmpTopCategory: String? = entity.topCategory
        if (_tmpTopCategory == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpTopCategory)
        }
        // Parameters 20 to 23 are non-null numeric properties bound directly; the Int ones are
        // widened first.
        statement.bindLong(20, entity.recentUsedTime)
        statement.bindLong(21, entity.localStatus.toLong())
        statement.bindLong(22, entity.resourceLibraryType.toLong())
        statement.bindLong(23, entity.updateTimeMs)
        // filePath comes from the getFilePath() accessor rather than a backing property and is
        // bound as text. The reading side still accepts NULL in this column and maps it to null.
        statement.bindText(24, entity.getFilePath())
        val _tmpFramesDirPath: String? = entity.framesDirPath
        if (_tmpFramesDirPath == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpFramesDirPath)
        }
        // The list is turned into JSON text first. A null result from the converter is stored as
        // NULL rather than as an empty array string.
        val _tmp_1: String? = __intListConverter.toJsonArray(entity.framesDurations)
        if (_tmp_1 == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmp_1)
        }
        // originLocalFilePath follows the same null-or-text rule as the other optional paths at
        // positions 25 and 27.
        val _tmpOriginLocalFilePath: String? = entity.originLocalFilePath
        if (_tmpOriginLocalFilePath == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpOriginLocalFilePath)
        }
        // duration is a Long and the two flexbox sizes are Int. All three columns are NOT NULL, so
        // they are bound unconditionally.
        statement.bindLong(28, entity.duration)
        statement.bindLong(29, entity.flexboxHeight.toLong())
        statement.bindLong(30, entity.flexboxWidth.toLong())
        // The nested Thumbnail takes three flat columns. A missing thumbnail writes NULL to all
        // three, and the read path turns an all-NULL triple back into a null thumbnail, so the
        // triple must be kept together.
        val _tmpThumbnail: Thumbnail? = entity.thumbnail
        if (_tmpThumbnail != null) {
          statement.bindText(31, _tmpThumbnail.address)
          statement.bindLong(32, _tmpThumbnail.height.toLong())
          statement.bindLong(33, _tmpThumbnail.width.toLong())
        } else {
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
        }
        // screen uses the screen_thumbnail_ columns at positions 34 to 36, with the same
        // all-or-nothing NULL rule as the first thumbnail.
        val _tmpScreen: Thumbnail? = entity.screen
        if (_tmpScreen != null) {
          statement.bindText(34, _tmpScreen.address)
          statement.bindLong(35, _tmpScreen.height.toLong())
          statement.bindLong(36, _tmpScreen.width.toLong())
        } else {
          statement.bindNull(34)
          statement.bindNull(35)
          statement.bindNull(36)
        }
        // thumbnailLarge uses the thumbnail_large_thumbnail_ columns at positions 37 to 39, the
        // last three in the column list.
        val _tmpThumbnailLarge: Thumbnail? = entity.thumbnailLarge
        if (_tmpThumbnailLarge != null) {
          statement.bindText(37, _tmpThumbnailLarge.address)
          statement.bindLong(38, _tmpThumbnailLarge.height.toLong())
          statement.bindLong(39, _tmpThumbnailLarge.width.toLong())
        } else {
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
        }
      }
    }
    // The update adapter binds the same 39 values as the insert adapter plus the key for the WHERE
    // clause.
    this.__updateAdapterOfMaterial = object : EntityDeleteOrUpdateAdapter<Material>() {
      // UPDATE OR ABORT stops the statement with an error on a constraint violation and undoes
      // that statement's changes. Parameters 1 to 39 follow the insert's column order and
      // parameter 40 is the WHERE key. A uniqueId with no stored row updates nothing and raises no
      // error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Material` SET `categoryId` = ?,`downloadUrl` = ?,`name` = ?,`createdAtMs` = ?,`suffix` = ?,`uniqueId` = ?,`tags` = ?,`height` = ?,`width` = ?,`author` = ?,`paymentType` = ?,`price` = ?,`type` = ?,`resizeOptions` = ?,`fileMd5` = ?,`sortIndex` = ?,`meta` = ?,`textStyleType` = ?,`topCategory` = ?,`recentUsedTime` = ?,`localStatus` = ?,`resourceLibraryType` = ?,`updateTimeMs` = ?,`filePath` = ?,`framesDirPath` = ?,`framesDurations` = ?,`originLocalFilePath` = ?,`duration` = ?,`flexboxHeight` = ?,`flexboxWidth` = ?,`thumbnail_address` = ?,`thumbnail_height` = ?,`thumbnail_width` = ?,`screen_thumbnail_address` = ?,`screen_thumbnail_height` = ?,`screen_thumbnail_width` = ?,`thumbnail_large_thumbnail_address` = ?,`thumbnail_large_thumbnail_height` = ?,`thumbnail_large_thumbnail_width` = ? WHERE `uniqueId` = ?"

      // Binding for positions 1 to 39 repeats the insert adapter line for line. A new column must
      // be added to both createQuery strings and both bind methods at the same position.
      protected override fun bind(statement: SQLiteStatement, entity: Material) {
        statement.bindText(1, entity.categoryId)
        statement.bindText(2, entity.downloadUrl)
        statement.bindText(3, entity.name)
        statement.bindLong(4, entity.createdAtMs)
        val _tmpSuffix: String? = entity.suffix
        if (_tmpSuffix == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSuffix)
        }
        // Setting uniqueId to the same value the WHERE clause matches leaves the primary key
        // unchanged, so an update never moves a row to a different key.
        statement.bindText(6, entity.uniqueId)
        // Tags are serialized again here, because the update rewrites the whole row and not only
        // the changed fields.
        val _tmp: String = __tagConverter.serializeTags(entity.tags)
        statement.bindText(7, _tmp)
        statement.bindLong(8, entity.height.toLong())
        statement.bindLong(9, entity.width.toLong())
        val _tmpAuthor: String? = entity.author
        if (_tmpAuthor == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAuthor)
        }
        statement.bindText(11, entity.paymentType)
        statement.bindDouble(12, entity.price)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpType)
        }
        val _tmpResizeOptions: String? = entity.resizeOptions
        if (_tmpResizeOptions == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpResizeOptions)
        }
        val _tmpFileMd5: String? = entity.fileMd5
        if (_tmpFileMd5 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpFileMd5)
        }
        statement.bindLong(16, entity.sortIndex.toLong())
        val _tmpMeta: String? = entity.meta
        if (_tmpMeta == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpMeta)
        }
        val _tmpTextStyleType: Int? = entity.textStyleType
        if (_tmpTextStyleType == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpTextStyleType.toLong())
        }
        val _tmpTopCategory: String? = entity.topCategory
        if (_tmpTopCategory == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpTopCategory)
        }
        statement.bindLong(20, entity.recentUsedTime)
        statement.bindLong(21, entity.localStatus.toLong())
        statement.bindLong(22, entity.resourceLibraryType.toLong())
        statement.bindLong(23, entity.updateTimeMs)
        statement.bindText(24, entity.getFilePath())
        val _tmpFramesDirPath: String? = entity.framesDirPath
        if (_tmpFramesDirPath == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpFramesDirPath)
        }
        // Same null handling as the insert: a converter result of null clears framesDurations to
        // NULL in the stored row.
        val _tmp_1: String? = __intListConverter.toJsonArray(entity.framesDurations)
        if (_tmp_1 == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmp_1)
        }
        val _tmpOriginLocalFilePath: String? = entity.originLocalFilePath
        if (_tmpOriginLocalFilePath == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpOriginLocalFilePath)
        }
        statement.bindLong(28, entity.duration)
        statement.bindLong(29, entity.flexboxHeight.toLong())
        statement.bindLong(30, entity.flexboxWidth.toLong())
        // Updating with a null thumbnail clears all three thumbnail columns of the existing row.
        val _tmpThumbnail: Thumbnail? = entity.thumbnail
        if (_tmpThumbnail != null) {
          statement.bindText(31, _tmpThumbnail.address)
          statement.bindLong(32, _tmpThumbnail.height.toLong())
          statement.bindLong(33, _tmpThumbnail.width.toLong())
        } else {
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
        }
        val _tmpScreen: Thumbnail? = entity.screen
        if (_tmpScreen != null) {
          statement.bindText(34, _tmpScreen.address)
          statement.bindLong(35, _tmpScreen.height.toLong())
          statement.bindLong(36, _tmpScreen.width.toLong())
        } else {
          statement.bindNull(34)
          statement.bindNull(35)
          statement.bindNull(36)
        }
        val _tmpThumbnailLarge: Thumbnail? = entity.thumbnailLarge
        if (_tmpThumbnailLarge != null) {
          statement.bindText(37, _tmpThumbnailLarge.address)
          statement.bindLong(38, _tmpThumbnailLarge.height.toLong())
          statement.bindLong(39, _tmpThumbnailLarge.width.toLong())
        } else {
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
        }
        // The extra 40th parameter selects the row to update by the entity's own uniqueId.
        statement.bindText(40, entity.uniqueId)
      }
    }
  }

  /**
   * Writable work inside a transaction (isReadOnly false, inTransaction true). The returned Long
   * is SQLite's rowid for the written row, not the uniqueId text key. Because of OR REPLACE,
   * re-inserting an existing uniqueId yields the rowid of the newly written row.
   */
  public override suspend fun insert(entity: Material): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfMaterial.insertAndReturnId(_connection, entity)
  }

  /**
   * All entities go through one transaction. If any insert throws, the exception leaves
   * performSuspending and the whole batch rolls back, so either all rows are written or none. An
   * empty list writes nothing.
   */
  public override suspend fun insertAll(entities: List<Material>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfMaterial.insert(_connection, entities)
  }

  /**
   * handle returns the number of changed rows, but this method returns Unit. A caller cannot tell
   * whether a row with that uniqueId existed.
   */
  public override suspend fun update(entity: Material): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfMaterial.handle(_connection, entity)
  }

  /**
   * The result is the count of deleted rows: 1 when the uniqueId was stored, 0 when it was not,
   * because uniqueId is the primary key. No other column of the entity affects the match.
   */
  public override suspend fun delete(entity: Material): Int = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfMaterial.handle(_connection, entity)
  }

  /**
   * Deletes each entity by uniqueId inside one transaction and discards the counts. Duplicates and
   * unknown keys in the list are harmless, since later deletes of the same key affect no rows.
   */
  public override suspend fun deleteAll(materials: List<Material>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfMaterial.handleMultiple(_connection, materials)
  }

  /**
   * Looks up one material by its primary key and returns null when no row matches.
   */
  public override suspend fun findById(uniqueId: String): Material? {
    // uniqueId is the primary key, so this query yields zero rows or one row.
    val _sql: String = "SELECT * FROM Material where uniqueId = ?"
    // Read-only connection without an explicit transaction (isReadOnly true, inTransaction false).
    // The block's value becomes the suspend function's result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when a column lookup or a converter
      // throws, so the connection does not keep an open statement.
      try {
        var _argIndex: Int = 1
        // SQLite parameters are 1-based, so the only placeholder is index 1.
        _stmt.bindText(_argIndex, uniqueId)
        // Each index is found by name once, before stepping. getColumnIndexOrThrow throws if the
        // result set lacks the column, so a table that is missing any Material column fails here
        // rather than mid-row.
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // Declared without a value so that each branch below assigns it exactly once: the built
        // Material or null.
        val _result: Material?
        if (_stmt.step()) {
          val _tmpCategoryId: String
          // NOT NULL TEXT columns are read with getText and no null check. Nullable columns get an
          // isNull check first.
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          // For nullable columns, isNull is checked first so that SQL NULL becomes Kotlin null
          // instead of being read as text.
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          // tags is NOT NULL, so the stored text is handed straight to parseTags, which rebuilds
          // the List<Tag> written by serializeTags.
          _tmp = _stmt.getText(_columnIndexOfTags)
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          // INTEGER columns come back as Long and are narrowed with toInt, which keeps the low 32
          // bits. A stored 4294967297 would read as 1, so values outside the Int range do not
          // survive a round trip.
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          // price is the REAL column and is read with getDouble, matching bindDouble on write.
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          // textStyleType stays null for a NULL column and is narrowed with toInt otherwise, so a
          // stored 0 and a stored NULL remain distinct.
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          // The filePath column is nullable on read even though the adapters bind it from
          // getFilePath() as text.
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          // The raw JSON text may be null; fromJsonArray receives null for a NULL column and must
          // still return a list.
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          // A thumbnail is built when at least one of its three columns is non-NULL. Only the
          // all-NULL triple that the adapters write for a null thumbnail turns back into null.
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            // Thumbnail takes address, height, width in that order, matching the column suffixes
            // _address, _height, _width.
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          // The same all-NULL test applies to the screen_thumbnail_ triple.
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          // The same all-NULL test applies to the thumbnail_large_thumbnail_ triple.
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          // Constructor order differs from column order: the three thumbnails come right after
          // uniqueId and before tags. A new constructor parameter must be placed here by position,
          // not by column order.
          _result =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          // flexboxHeight and flexboxWidth are not constructor parameters, so they are assigned to
          // the new object's mutable properties after construction.
          _result.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _result.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
        } else {
          // No matching row: the method returns null rather than throwing.
          _result = null
        }
        // The last expression of the try block is the lambda's value and so the value
        // performSuspending returns.
        _result
      } finally {
        // Closing here ends the statement's use of the connection before performSuspending
        // releases it.
        _stmt.close()
      }
    }
  }

  /**
   * Finds a material by its stored fileMd5. A null md5 cannot be passed, and rows with a NULL
   * fileMd5 never match an equality test.
   */
  public override suspend fun findByMd5(md5: String): Material? {
    // fileMd5 has no unique constraint in the schema, so several rows can match. The query has no
    // ORDER BY, so which one comes first is not fixed.
    val _sql: String = "SELECT * FROM Material where fileMd5 = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The md5 argument is bound as text. It must match the stored text exactly, including
        // letter case, because = compares TEXT case-sensitively by default.
        _stmt.bindText(_argIndex, md5)
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // Holds the first matching row's Material, or null when the hash is unknown.
        val _result: Material?
        if (_stmt.step()) {
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          // Tag parsing here is the same as in findById, so changes to the tag format affect every
          // read path at once.
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          // Built with the same argument order as in findById; the two must change together when
          // Material changes.
          _result =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          _result.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _result.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
        } else {
          // Returning null tells the caller that no stored material has this hash.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every material in the category, newest updateTimeMs first. An unknown category gives
   * an empty list, never null.
   */
  public override suspend fun getRecentByCategory(categoryId: String): List<Material> {
    // Ties on updateTimeMs have no second sort key, so their relative order is not fixed. Rows
    // stored with the default updateTimeMs of 0 sort last.
    val _sql: String = "SELECT * FROM Material where categoryId = ? ORDER BY updateTimeMs DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // categoryId is bound as text and compared exactly against the stored value.
        _stmt.bindText(_argIndex, categoryId)
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // Filled row by row and returned as the List<Material>. Its order is exactly the order in
        // which step() delivers rows.
        val _result: MutableList<Material> = mutableListOf()
        // step() returns false after the last row, which ends the loop. For an empty result the
        // loop body never runs.
        while (_stmt.step()) {
          val _item: Material
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          // Each row's tags text is parsed separately, so parse cost grows with the number of rows
          // returned.
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          // Each iteration builds a fresh Material; no object is reused between rows.
          _item =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          _item.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _item.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
          // Appended after the flexbox fields are set, so each list element is complete.
          _result.add(_item)
        }
        // The list is returned after all rows have been read and before the statement is closed in
        // finally.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of materials in a category with a given localStatus, in ascending sortIndex
   * order.
   */
  public override suspend fun getLocalMaterialsPage(
    categoryId: String,
    limit: Int,
    offset: Int,
    localStatus: Int,
  ): List<Material> {
    // The placeholders appear in the order categoryId, localStatus, limit, offset, which differs
    // from the Kotlin parameter order (categoryId, limit, offset, localStatus). The bind calls
    // below follow the SQL order. For example, limit 20 and offset 40 return rows 41 to 60 of the
    // sorted set.
    val _sql: String =
        "SELECT * FROM Material where categoryId = ? and localStatus =? ORDER BY sortIndex ASC limit ? offset ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each _argIndex assignment names the placeholder that the next bind fills. Changing the
        // SQL's placeholder order needs the same change here.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        _argIndex = 2
        // localStatus is an Int widened to Long and compared with the INTEGER column, whose schema
        // default is 2 for rows inserted without it.
        _stmt.bindLong(_argIndex, localStatus.toLong())
        _argIndex = 3
        // limit fills the LIMIT placeholder. A negative value makes SQLite return every remaining
        // row.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        // offset counts rows skipped after sorting, so pages stay stable only while sortIndex
        // values and membership do not change between calls.
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // Holds at most limit materials, fewer on the last page and none once the offset passes
        // the end.
        val _result: MutableList<Material> = mutableListOf()
        // Rows arrive already sorted and cut by SQLite; no sorting or slicing happens in Kotlin.
        while (_stmt.step()) {
          val _item: Material
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          // The localStatus read back always equals the bound filter value, since the WHERE clause
          // selected on it.
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          // Each page row is built the same way as in the other list reads, then given its flexbox
          // sizes below.
          _item =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          _item.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _item.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
          // The list keeps the sortIndex order produced by the query.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest materials of a category, up to limit rows. There is no offset, so repeated
   * calls return the same first page while the data is unchanged.
   */
  public override suspend fun loadCategoryPage(categoryId: String, limit: Int): List<Material> {
    // Same filter and ordering as getRecentByCategory with a LIMIT added. For example, limit 30
    // returns the 30 most recently updated rows, or fewer if the category has fewer.
    val _sql: String = "SELECT * FROM Material where categoryId = ? ORDER BY updateTimeMs DESC limit ? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        _argIndex = 2
        // The second placeholder is the LIMIT value, widened to Long.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // Collects at most limit materials in descending updateTimeMs order.
        val _result: MutableList<Material> = mutableListOf()
        while (_stmt.step()) {
          val _item: Material
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          // The Material is built with the shared constructor order used by every read method
          // here.
          _item =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          _item.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _item.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all materials of one category with no ORDER BY, so the order follows whatever SQLite
   * chooses to scan and is not guaranteed.
   */
  public override suspend fun getMaterialsByCategory(categoryId: String): List<Material> {
    // Unlike getRecentByCategory, this query has no sort, so it avoids sorting work but gives no
    // ordering promise.
    val _sql: String = "SELECT * FROM Material where categoryId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only argument is the category key, bound as text at placeholder 1.
        _stmt.bindText(_argIndex, categoryId)
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // Receives every matching row. The whole category is held in memory at once, since there
        // is no paging.
        val _result: MutableList<Material> = mutableListOf()
        while (_stmt.step()) {
          val _item: Material
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          // Each row becomes a complete Material before it is added to the list.
          _item =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          _item.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _item.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads every row of the Material table into memory in one list, with no filter and no ordering.
   */
  public override suspend fun getAllMaterials(): List<Material> {
    // With no placeholders there is nothing to bind, so the column lookups follow the prepare call
    // directly.
    val _sql: String = "SELECT * FROM Material"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // The list grows with the table, with one Material per stored row.
        val _result: MutableList<Material> = mutableListOf()
        // Iterates until step() reports no more rows. An empty table returns an empty list.
        while (_stmt.step()) {
          val _item: Material
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          // Rows are built the same way as in the filtered reads, so every read path yields
          // identical objects for the same row.
          _item =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          _item.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _item.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that re-runs this query and emits a fresh list whenever Material or
   * MaterialFavorite changes. Each element pairs a Material with its MaterialFavorite, or with
   * null when none exists.
   */
  public override fun observeFavoritesByCategory(categoryId: String):
      Flow<List<FavoriteAndMaterial>> {
    // Same filter and newest-first order as getRecentByCategory, so each emission lists the
    // category in descending updateTimeMs order.
    val _sql: String = "SELECT * FROM Material where categoryId = ? ORDER BY updateTimeMs DESC"
    // The table-name array tells the invalidation tracker which writes trigger a new emission; a
    // favorite toggled in MaterialFavorite re-runs this block. The true argument runs each run
    // inside a transaction, so both passes over the rows and the favorite lookup see the same
    // data.
    return createFlow(__db, true, arrayOf("MaterialFavorite", "Material")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // Keyed by material uniqueId. Each key starts with a null value, which fillFavorites
        // replaces when a favorite row exists, so null here means not favorited.
        val _collectionFavorite: ArrayMap<String, MaterialFavorite?> = ArrayMap()
        // The first pass reads only the uniqueId of each row to collect the keys. Because uniqueId
        // is the primary key, each key appears once.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfUniqueId)
          _collectionFavorite[_tmpKey] = null
        }
        // reset() rewinds the statement so the next loop re-executes it from the first row. Bound
        // parameters survive a reset, so categoryId does not need to be bound again.
        _stmt.reset()
        // Loads all favorites for the collected keys in as few queries as fillFavorites allows,
        // instead of one query per material.
        fillFavorites(_connection, _collectionFavorite)
        val _result: MutableList<FavoriteAndMaterial> = mutableListOf()
        // The second pass walks the same rows again, now building full Materials, because the
        // favorites are known at this point.
        while (_stmt.step()) {
          val _item: FavoriteAndMaterial
          val _tmpMaterial: Material
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          _tmpMaterial =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          _tmpMaterial.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _tmpMaterial.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
          val _tmpKey_1: String
          // The uniqueId is read again here as the lookup key into the favorites map filled above.
          _tmpKey_1 = _stmt.getText(_columnIndexOfUniqueId)
          // A key that fillFavorites did not fill keeps its null value, so materials without a
          // favorite row get a null favorite.
          val _tmpFavorite: MaterialFavorite? = _collectionFavorite[_tmpKey_1]
          // Each element keeps the query's order, with its favorite attached by uniqueId.
          _item = FavoriteAndMaterial(_tmpMaterial,_tmpFavorite)
          _result.add(_item)
        }
        // The finished list is emitted by the Flow; a later change to either table produces a new
        // list instead of changing this one.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the material with this uniqueId paired with its favorite, null when no such material
   * exists, or a pair with a null favorite when the material is not favorited.
   */
  public override suspend fun findFavoriteById(uniqueId: String): FavoriteAndMaterial? {
    val _sql: String = "SELECT * FROM Material where uniqueId = ?"
    // Read-only but inside a transaction (third argument true), so the material query and the
    // favorites query in fillFavorites read one consistent state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is the primary key, so the passes below see at most one row.
        _stmt.bindText(_argIndex, uniqueId)
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAtMs: Int = getColumnIndexOrThrow(_stmt, "createdAtMs")
        val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResizeOptions: Int = getColumnIndexOrThrow(_stmt, "resizeOptions")
        val _columnIndexOfFileMd5: Int = getColumnIndexOrThrow(_stmt, "fileMd5")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfTextStyleType: Int = getColumnIndexOrThrow(_stmt, "textStyleType")
        val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
        val _columnIndexOfRecentUsedTime: Int = getColumnIndexOrThrow(_stmt, "recentUsedTime")
        val _columnIndexOfLocalStatus: Int = getColumnIndexOrThrow(_stmt, "localStatus")
        val _columnIndexOfResourceLibraryType: Int = getColumnIndexOrThrow(_stmt, "resourceLibraryType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFramesDirPath: Int = getColumnIndexOrThrow(_stmt, "framesDirPath")
        val _columnIndexOfFramesDurations: Int = getColumnIndexOrThrow(_stmt, "framesDurations")
        val _columnIndexOfOriginLocalFilePath: Int = getColumnIndexOrThrow(_stmt,
            "originLocalFilePath")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFlexboxHeight: Int = getColumnIndexOrThrow(_stmt, "flexboxHeight")
        val _columnIndexOfFlexboxWidth: Int = getColumnIndexOrThrow(_stmt, "flexboxWidth")
        val _columnIndexOfThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_address")
        val _columnIndexOfThumbnailHeight: Int = getColumnIndexOrThrow(_stmt, "thumbnail_height")
        val _columnIndexOfThumbnailWidth: Int = getColumnIndexOrThrow(_stmt, "thumbnail_width")
        val _columnIndexOfScreenThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_address")
        val _columnIndexOfScreenThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_height")
        val _columnIndexOfScreenThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "screen_thumbnail_width")
        val _columnIndexOfThumbnailLargeThumbnailAddress: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_address")
        val _columnIndexOfThumbnailLargeThumbnailHeight: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_height")
        val _columnIndexOfThumbnailLargeThumbnailWidth: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail_large_thumbnail_width")
        // Holds at most one key, since the query returns at most one row.
        val _collectionFavorite: ArrayMap<String, MaterialFavorite?> = ArrayMap()
        // The first pass only collects keys; for an unknown uniqueId it adds none, and
        // fillFavorites then returns without querying.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfUniqueId)
          _collectionFavorite[_tmpKey] = null
        }
        // Rewinds for a second read of the same single row, keeping the bound uniqueId.
        _stmt.reset()
        // Fills the favorite, if any, for the one collected key.
        fillFavorites(_connection, _collectionFavorite)
        val _result: FavoriteAndMaterial?
        if (_stmt.step()) {
          val _tmpMaterial: Material
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAtMs: Long
          _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
          val _tmpSuffix: String?
          if (_stmt.isNull(_columnIndexOfSuffix)) {
            _tmpSuffix = null
          } else {
            _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
          }
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpTags: List<Tag>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          _tmpTags = __tagConverter.parseTags(_tmp)
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPaymentType: String
          _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpResizeOptions: String?
          if (_stmt.isNull(_columnIndexOfResizeOptions)) {
            _tmpResizeOptions = null
          } else {
            _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
          }
          val _tmpFileMd5: String?
          if (_stmt.isNull(_columnIndexOfFileMd5)) {
            _tmpFileMd5 = null
          } else {
            _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
          }
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpTextStyleType: Int?
          if (_stmt.isNull(_columnIndexOfTextStyleType)) {
            _tmpTextStyleType = null
          } else {
            _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
          }
          val _tmpTopCategory: String?
          if (_stmt.isNull(_columnIndexOfTopCategory)) {
            _tmpTopCategory = null
          } else {
            _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          }
          val _tmpRecentUsedTime: Long
          _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
          val _tmpLocalStatus: Int
          _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
          val _tmpResourceLibraryType: Int
          _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFramesDirPath: String?
          if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null
          } else {
            _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
          }
          val _tmpFramesDurations: List<Int>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFramesDurations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
          }
          _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
          val _tmpOriginLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null
          } else {
            _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpThumbnail: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailWidth))
          ) {
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
            val _tmpHeight_1: Int
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
            val _tmpWidth_1: Int
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
            _tmpThumbnail = Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1)
          } else {
            _tmpThumbnail = null
          }
          val _tmpScreen: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfScreenThumbnailWidth))
          ) {
            val _tmpAddress_1: String
            _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
            val _tmpHeight_2: Int
            _tmpHeight_2 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
            val _tmpWidth_2: Int
            _tmpWidth_2 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
            _tmpScreen = Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2)
          } else {
            _tmpScreen = null
          }
          val _tmpThumbnailLarge: Thumbnail?
          if (
              !(_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                  _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth))
          ) {
            val _tmpAddress_2: String
            _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
            val _tmpHeight_3: Int
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
            val _tmpWidth_3: Int
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
            _tmpThumbnailLarge = Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3)
          } else {
            _tmpThumbnailLarge = null
          }
          _tmpMaterial =
              Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
          _tmpMaterial.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
          _tmpMaterial.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfUniqueId)
          // The favorite is null when no MaterialFavorite row has this materialId.
          val _tmpFavorite: MaterialFavorite? = _collectionFavorite[_tmpKey_1]
          _result = FavoriteAndMaterial(_tmpMaterial,_tmpFavorite)
        } else {
          // No Material row: the whole result is null rather than a pair with an empty material.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the null values in map with MaterialFavorite rows whose materialId equals a key. Keys
   * with no favorite row keep null, and the map itself is the only output.
   */
  private fun fillFavorites(_connection: SQLiteConnection,
      map: ArrayMap<String, MaterialFavorite?>) {
    // With no keys there is nothing to look up and no statement is prepared.
    if (map.keys.isEmpty()) {
      // The map is left as it is; callers already treat its null values as no favorite.
      return
    } else if (map.size > 999) {
      // Too many keys for one statement's bound variables: fetch in chunks
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        fillFavorites(_connection, _tmpMap)
      }
      // recursiveFetchArrayMap has already run this method on smaller maps that each pass the size
      // check above and copied their values back into map. Continuing here would bind every key
      // into one statement again.
      return
    }
    // Builds the IN list with one placeholder per key, so the text depends on the map size. For
    // example, three keys produce IN (?,?,?).
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append(
        "SELECT `materialId`,`topCategory`,`favoriteTimeMs` FROM `MaterialFavorite` WHERE `materialId` IN (")
    val _inputSize: Int = map.keys.size
    // appendPlaceholders writes _inputSize comma-separated question marks into the builder.
    appendPlaceholders(_stringBuilder, _inputSize)
    // Closes the IN list opened in the SELECT text above.
    _stringBuilder.append(")")
    // Prepared on the connection passed in, so it shares the caller's transaction or read state.
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
    // Starts at 1 because SQLite parameters are 1-based; each key fills the next placeholder.
    var _argIndex: Int = 1
    // Keys are bound in the map's iteration order. The order does not matter for IN, only the
    // count, which matches the placeholders.
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Finds the column that links a favorite back to its map key. getColumnIndex returns -1 when
      // the column is absent, and the method then stops with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "materialId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions 0, 1 and 2 follow the explicit column list in the SELECT above, so
      // reordering that list would change which field each index reads.
      val _columnIndexOfMaterialId: Int = 0
      val _columnIndexOfTopCategory: Int = 1
      val _columnIndexOfFavoriteTimeMs: Int = 2
      // Walks every favorite row returned. materialId is the favorite table's primary key, so each
      // key matches at most one row.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Skips rows whose key is not in the map. Only keys bound into the IN list can come back,
        // so this check only guards the assignment.
        if (map.containsKey(_tmpKey)) {
          val _item_1: MaterialFavorite
          val _tmpMaterialId: String
          _tmpMaterialId = _stmt.getText(_columnIndexOfMaterialId)
          val _tmpTopCategory: String
          _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
          val _tmpFavoriteTimeMs: Long
          _tmpFavoriteTimeMs = _stmt.getLong(_columnIndexOfFavoriteTimeMs)
          // The constructor order is materialId, topCategory, favoriteTimeMs, matching the three
          // selected columns.
          _item_1 = MaterialFavorite(_tmpMaterialId,_tmpTopCategory,_tmpFavoriteTimeMs)
          // Overwrites the key's null placeholder with the loaded favorite, which is how callers
          // learn about it.
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      // Closed in finally so a failing getText or constructor call still releases the statement.
      _stmt.close()
    }
  }

  /**
   * Updates each material by uniqueId inside one transaction. Entities with no stored row change
   * nothing, and an exception rolls the whole batch back.
   */
  public override suspend fun updateAll(materials: List<Material>) {
    // The result of performSuspending is dropped, so the per-row change counts from handleMultiple
    // are not reported.
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfMaterial.handleMultiple(_connection, materials)
    }
  }

  /**
   * A delete adapter that binds only the key, so the other fields of the passed Material are
   * ignored.
   */
  private class MaterialDeleteAdapter() : EntityDeleteOrUpdateAdapter<Material>() {
    /**
     * Matches at most one row because uniqueId is the primary key.
     */
    protected override fun createQuery(): String = "DELETE FROM `Material` WHERE `uniqueId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Material) {
      // The one placeholder takes the entity's uniqueId; the other properties do not affect the
      // match.
      statement.bindText(1, entity.uniqueId)
    }
  }

  /**
   * Static helpers that the database class queries about this DAO's converter needs.
   */
  public companion object {
    /**
     * Returns an empty list, so this DAO declares no supported converter types.
     */
    public fun getSupportedTypes(): List<KClass<*>> = emptyList()

    /**
     * Read by MaterialDatabase_Impl.getRequiredTypeConverterClasses. The empty list means the
     * database needs no converter instances for this DAO, because the class builds its own
     * TagConverter and IntListTypeConverter.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
