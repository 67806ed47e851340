/*
 * Stores Font objects in the SQLite table Font and rebuilds them from its rows through Room's
 * connection API. Writes go through three adapters made in init: INSERT OR REPLACE, DELETE by
 * uniqueLocalId, and UPDATE OR ABORT by uniqueLocalId. Each one binds Font fields to numbered
 * placeholders. Reads prepare a SELECT, find column indexes by name, step through the rows and
 * build one Font per row. They turn 1/0 integers into Booleans, converter text into lists, and
 * paired columns into FontAuthorInfo and FontLicense. Writes run in a transaction, reads run on a
 * read-only connection, and flowAllFont re-runs its query whenever the Font table changes.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontAuthorInfo
import com.fendevan.videogenerator.font.FontImage
import com.fendevan.videogenerator.font.FontLicense
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements FontDao over the given RoomDatabase. The instance keeps no rows, cursors or
 * connections between calls. Each method opens a statement inside a connection block supplied by
 * Room and closes it before the block ends. The only state that carries over from one call to the
 * next is the set of converters and adapters created in init.
 */
public class FontDao_Impl(
  __db: RoomDatabase,
) : FontDao {
  /**
   * The database that every method hands to performSuspending or createFlow. Those helpers obtain
   * the connection, so each _connection is valid only inside the lambda it is passed to and is
   * never stored in a field.
   */
  private val __db: RoomDatabase

  /**
   * Turns List<String>? values into column text and back, for the tags and languageCode columns
   * only. Writes call toJsonArray and reads call fromJsonArray on this same instance, so the two
   * methods must stay inverses of each other. A list written as text has to decode to an equal
   * list, or a font changes on its way through insert and then load.
   */
  private val __stringListTypeConverter: StringListTypeConverter

  /**
   * Does the same job for List<FontImage>? values in the images, style_images and family_images
   * columns. All three columns share this one instance, so any change to its text format affects
   * them together, both in the two write adapters and in every read method of this class.
   */
  private val __fontImageListTypeConverter: FontImageListTypeConverter

  /**
   * Writes a Font with INSERT OR REPLACE, and serves insert and both insertAll overloads. Values
   * are placed by position, not by name, so its bind method and its createQuery must agree column
   * for column.
   */
  private val __insertAdapterOfFont: EntityInsertAdapter<Font>

  /**
   * Deletes by primary key only, and serves both delete and deleteFonts. Its SQL has a single
   * placeholder, so nothing else in the Font passed in affects which row is removed.
   */
  private val __deleteAdapterOfFont: EntityDeleteOrUpdateAdapter<Font>

  /**
   * Rewrites every column of an existing row found by uniqueLocalId, and serves update and
   * updateFonts. Unlike the insert adapter it never creates a row, so updating a Font that is not
   * stored changes nothing in the table.
   */
  private val __updateAdapterOfFont: EntityDeleteOrUpdateAdapter<Font>

  /**
   * Creates the two converters and then the three adapters, once per DAO instance. The adapters'
   * bind bodies reach the converter fields only when a write actually runs, so every later insert
   * and update reuses these same converter instances rather than making new ones.
   */
  init {
    this.__db = __db
    this.__stringListTypeConverter = StringListTypeConverter()
    this.__fontImageListTypeConverter = FontImageListTypeConverter()
    this.__insertAdapterOfFont = object : EntityInsertAdapter<Font>() {
      // The column list fixes what each placeholder means: uniqueLocalId is 1 and
      // font_license_description is 35. nullif(?, 0) turns a bound id of 0 into NULL, so a Font
      // built with uniqueLocalId 0 is inserted without an explicit key, while 42 stays 42. If the
      // column is SQLite's INTEGER PRIMARY KEY, that NULL makes SQLite pick the next rowid. OR
      // REPLACE means a row that clashes on a key or unique constraint is removed and replaced, so
      // the insert does not fail.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Font` (`uniqueLocalId`,`uniqueServerId`,`serverType`,`postScriptName`,`family`,`style`,`fileMD5`,`fileName`,`category`,`downloadUrl`,`tags`,`price`,`paymentType`,`languageCode`,`isDefault`,`images`,`sortIndex`,`style_images`,`family_images`,`family_display_name`,`localType`,`libraryOriginLanguage`,`localCategory`,`status`,`isSorted`,`updateTimestampMs`,`isUploadSuccess`,`userId`,`filePath`,`assetPath`,`elegantName`,`downloadStatus`,`font_author_name`,`font_author_description`,`font_license_description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Copies one Font into the 35 placeholders in the exact column order of createQuery. Every
      // nullable field follows the same shape: read it once into a local, then call bindNull when
      // it is null or the typed bind otherwise. A Kotlin null therefore always becomes SQL NULL,
      // never 0, false or an empty string.
      protected override fun bind(statement: SQLiteStatement, entity: Font) {
        // Bound with no null branch because uniqueLocalId is a non-null Long. The nullif in the
        // SQL, not this line, is what turns 0 into NULL.
        statement.bindLong(1, entity.uniqueLocalId)
        val _tmpUniqueServerId: String? = entity.uniqueServerId
        if (_tmpUniqueServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUniqueServerId)
        }
        val _tmpServerType: String? = entity.serverType
        if (_tmpServerType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpServerType)
        }
        val _tmpPostScriptName: String? = entity.postScriptName
        if (_tmpPostScriptName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPostScriptName)
        }
        val _tmpFamily: String? = entity.family
        if (_tmpFamily == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpFamily)
        }
        val _tmpStyle: String? = entity.style
        if (_tmpStyle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStyle)
        }
        val _tmpFileMD5: String? = entity.fileMD5
        if (_tmpFileMD5 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFileMD5)
        }
        val _tmpFileName: String? = entity.fileName
        if (_tmpFileName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFileName)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCategory)
        }
        val _tmpDownloadUrl: String? = entity.downloadUrl
        if (_tmpDownloadUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDownloadUrl)
        }
        // Lists have no SQL type, so the tags are first turned into text by the string-list
        // converter. If the converter returns null, position 11 receives NULL; any other result is
        // stored as text.
        val _tmp: List<String>? = entity.tags
        val _tmp_1: String? = __stringListTypeConverter.toJsonArray(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
        // price goes in as a REAL through bindDouble. A null price is stored as NULL rather than
        // 0.0, so a later read can tell a missing price from a price of zero.
        val _tmpPrice: Double? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmpPrice)
        }
        val _tmpPaymentType: String? = entity.paymentType
        if (_tmpPaymentType == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPaymentType)
        }
        // languageCode is handled like tags, with the same converter instance and the same text
        // format, but at position 14.
        val _tmp_2: List<String>? = entity.languageCode
        val _tmp_3: String? = __stringListTypeConverter.toJsonArray(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_3)
        }
        val _tmpIsDefault: Boolean? = entity.isDefault
        // SQLite has no boolean type, so isDefault is stored as an integer. true becomes 1, false
        // becomes 0, and a null Boolean stays null through the safe call and is bound as NULL. The
        // three states stay distinct, and the read side relies on that when it maps the integer
        // back.
        val _tmp_4: Int? = _tmpIsDefault?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_4.toLong())
        }
        // The image lists use the FontImage converter. images, style_images and family_images go
        // to positions 16, 18 and 19, with sortIndex in between at 17 because that is where the
        // SQL lists it.
        val _tmp_5: List<FontImage>? = entity.images
        val _tmp_6: String? = __fontImageListTypeConverter.toJsonArray(_tmp_5)
        if (_tmp_6 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_6)
        }
        // Int fields such as sortIndex are widened with toLong for bindLong. Every Int fits in a
        // Long, so no value changes on the way in.
        val _tmpSortIndex: Int? = entity.sortIndex
        if (_tmpSortIndex == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpSortIndex.toLong())
        }
        val _tmp_7: List<FontImage>? = entity.styleImages
        val _tmp_8: String? = __fontImageListTypeConverter.toJsonArray(_tmp_7)
        if (_tmp_8 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp_8)
        }
        val _tmp_9: List<FontImage>? = entity.familyImages
        val _tmp_10: String? = __fontImageListTypeConverter.toJsonArray(_tmp_9)
        if (_tmp_10 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_10)
        }
        // familyDisplayName is a non-null String, so it is bound directly with no NULL case. Every
        // row written through this adapter carries a display name in family_display_name.
        statement.bindText(20, entity.familyDisplayName)
        // status, localType and downloadStatus are Int? columns bound as integers. A null is
        // stored as NULL and never as 0, so 0 stays a real value, distinct from an unset one.
        val _tmpLocalType: Int? = entity.localType
        if (_tmpLocalType == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpLocalType.toLong())
        }
        val _tmpLibraryOriginLanguage: String? = entity.libraryOriginLanguage
        if (_tmpLibraryOriginLanguage == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpLibraryOriginLanguage)
        }
        val _tmpLocalCategory: String? = entity.localCategory
        if (_tmpLocalCategory == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpLocalCategory)
        }
        val _tmpStatus: Int? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpStatus.toLong())
        }
        val _tmpIsSorted: Boolean? = entity.isSorted
        val _tmp_11: Int? = _tmpIsSorted?.let { if (it) 1 else 0 }
        if (_tmp_11 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_11.toLong())
        }
        // updateTimestampMs and userId are already Long, so they bind without any conversion, and
        // null again maps to NULL.
        val _tmpUpdateTimestampMs: Long? = entity.updateTimestampMs
        if (_tmpUpdateTimestampMs == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpUpdateTimestampMs)
        }
        val _tmpIsUploadSuccess: Boolean? = entity.isUploadSuccess
        val _tmp_12: Int? = _tmpIsUploadSuccess?.let { if (it) 1 else 0 }
        if (_tmp_12 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_12.toLong())
        }
        val _tmpUserId: Long? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpUserId)
        }
        // filePath and assetPath are independent nullable text columns. This bind stores whichever
        // of them are set and does not require either one.
        val _tmpFilePath: String? = entity.filePath
        if (_tmpFilePath == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpFilePath)
        }
        val _tmpAssetPath: String? = entity.assetPath
        if (_tmpAssetPath == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpAssetPath)
        }
        val _tmpElegantName: String? = entity.elegantName
        if (_tmpElegantName == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpElegantName)
        }
        val _tmpDownloadStatus: Int? = entity.downloadStatus
        if (_tmpDownloadStatus == null) {
          statement.bindNull(32)
        } else {
          statement.bindLong(32, _tmpDownloadStatus.toLong())
        }
        // The author is one object but two columns. A non-null author writes its name to 33 and
        // its description to 34, and a null author writes NULL to both. Both properties go through
        // bindText, so a stored author always has both columns filled. The read side's test for
        // two NULLs is what separates that case from a missing author.
        val _tmpAuthor: FontAuthorInfo? = entity.author
        if (_tmpAuthor != null) {
          statement.bindText(33, _tmpAuthor.name)
          statement.bindText(34, _tmpAuthor.description)
        } else {
          statement.bindNull(33)
          statement.bindNull(34)
        }
        // The license contributes a single column at 35: its description when a license is
        // present, NULL when the Font has none.
        val _tmpLicense: FontLicense? = entity.license
        if (_tmpLicense != null) {
          statement.bindText(35, _tmpLicense.description)
        } else {
          statement.bindNull(35)
        }
      }
    }
    // Adapter for DELETE. The base class prepares, binds and steps the statement for each entity;
    // this object only supplies the SQL and the binding of the key.
    this.__deleteAdapterOfFont = object : EntityDeleteOrUpdateAdapter<Font>() {
      // Rows are matched by uniqueLocalId alone. Deleting a Font whose id is not in the table
      // affects zero rows and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `Font` WHERE `uniqueLocalId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Font) {
        // Only the key is read from the entity. A Font whose other fields are out of date still
        // deletes the right row, while a Font carrying the wrong id removes a different row or
        // none at all.
        statement.bindLong(1, entity.uniqueLocalId)
      }
    }
    // Adapter for UPDATE, built like the delete adapter but binding every column plus the key.
    this.__updateAdapterOfFont = object : EntityDeleteOrUpdateAdapter<Font>() {
      // The SET list names the same 35 columns in the same order as the insert's column list, and
      // the WHERE clause adds a 36th placeholder. OR ABORT means that if the new values break a
      // constraint, this statement's changes are undone and an error is raised. Because update and
      // updateFonts run inside a transaction, that error also rolls back the rest of the
      // transaction.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Font` SET `uniqueLocalId` = ?,`uniqueServerId` = ?,`serverType` = ?,`postScriptName` = ?,`family` = ?,`style` = ?,`fileMD5` = ?,`fileName` = ?,`category` = ?,`downloadUrl` = ?,`tags` = ?,`price` = ?,`paymentType` = ?,`languageCode` = ?,`isDefault` = ?,`images` = ?,`sortIndex` = ?,`style_images` = ?,`family_images` = ?,`family_display_name` = ?,`localType` = ?,`libraryOriginLanguage` = ?,`localCategory` = ?,`status` = ?,`isSorted` = ?,`updateTimestampMs` = ?,`isUploadSuccess` = ?,`userId` = ?,`filePath` = ?,`assetPath` = ?,`elegantName` = ?,`downloadStatus` = ?,`font_author_name` = ?,`font_author_description` = ?,`font_license_description` = ? WHERE `uniqueLocalId` = ?"

      // Fills positions 1 to 35 exactly as the insert adapter does. A new column must therefore be
      // added to both SQL strings and both bind bodies at the same position. A field added to one
      // but not the other shifts every later value into the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: Font) {
        // uniqueLocalId is written to position 1 as well as to the WHERE key at 36. The SET
        // therefore assigns the key its own value and the row keeps its id; for a Font with id 7,
        // both positions receive 7.
        statement.bindLong(1, entity.uniqueLocalId)
        // Every column is overwritten, including with NULL. A Font whose price or filePath is null
        // sets the stored value to NULL, so updating with a partly filled Font erases those
        // columns rather than leaving them as they were.
        val _tmpUniqueServerId: String? = entity.uniqueServerId
        if (_tmpUniqueServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUniqueServerId)
        }
        val _tmpServerType: String? = entity.serverType
        if (_tmpServerType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpServerType)
        }
        val _tmpPostScriptName: String? = entity.postScriptName
        if (_tmpPostScriptName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPostScriptName)
        }
        val _tmpFamily: String? = entity.family
        if (_tmpFamily == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpFamily)
        }
        val _tmpStyle: String? = entity.style
        if (_tmpStyle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStyle)
        }
        val _tmpFileMD5: String? = entity.fileMD5
        if (_tmpFileMD5 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFileMD5)
        }
        val _tmpFileName: String? = entity.fileName
        if (_tmpFileName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFileName)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCategory)
        }
        val _tmpDownloadUrl: String? = entity.downloadUrl
        if (_tmpDownloadUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDownloadUrl)
        }
        // Lists are encoded with the same converter calls as in the insert adapter. A Font that is
        // updated and a Font that is inserted with the same tags therefore store identical text.
        val _tmp: List<String>? = entity.tags
        val _tmp_1: String? = __stringListTypeConverter.toJsonArray(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
        val _tmpPrice: Double? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmpPrice)
        }
        val _tmpPaymentType: String? = entity.paymentType
        if (_tmpPaymentType == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPaymentType)
        }
        val _tmp_2: List<String>? = entity.languageCode
        val _tmp_3: String? = __stringListTypeConverter.toJsonArray(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_3)
        }
        val _tmpIsDefault: Boolean? = entity.isDefault
        val _tmp_4: Int? = _tmpIsDefault?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_4.toLong())
        }
        val _tmp_5: List<FontImage>? = entity.images
        val _tmp_6: String? = __fontImageListTypeConverter.toJsonArray(_tmp_5)
        if (_tmp_6 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_6)
        }
        val _tmpSortIndex: Int? = entity.sortIndex
        if (_tmpSortIndex == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpSortIndex.toLong())
        }
        val _tmp_7: List<FontImage>? = entity.styleImages
        val _tmp_8: String? = __fontImageListTypeConverter.toJsonArray(_tmp_7)
        if (_tmp_8 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp_8)
        }
        val _tmp_9: List<FontImage>? = entity.familyImages
        val _tmp_10: String? = __fontImageListTypeConverter.toJsonArray(_tmp_9)
        if (_tmp_10 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_10)
        }
        statement.bindText(20, entity.familyDisplayName)
        val _tmpLocalType: Int? = entity.localType
        if (_tmpLocalType == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpLocalType.toLong())
        }
        val _tmpLibraryOriginLanguage: String? = entity.libraryOriginLanguage
        if (_tmpLibraryOriginLanguage == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpLibraryOriginLanguage)
        }
        val _tmpLocalCategory: String? = entity.localCategory
        if (_tmpLocalCategory == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpLocalCategory)
        }
        val _tmpStatus: Int? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpStatus.toLong())
        }
        val _tmpIsSorted: Boolean? = entity.isSorted
        val _tmp_11: Int? = _tmpIsSorted?.let { if (it) 1 else 0 }
        if (_tmp_11 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_11.toLong())
        }
        val _tmpUpdateTimestampMs: Long? = entity.updateTimestampMs
        if (_tmpUpdateTimestampMs == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpUpdateTimestampMs)
        }
        val _tmpIsUploadSuccess: Boolean? = entity.isUploadSuccess
        val _tmp_12: Int? = _tmpIsUploadSuccess?.let { if (it) 1 else 0 }
        if (_tmp_12 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_12.toLong())
        }
        val _tmpUserId: Long? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpUserId)
        }
        val _tmpFilePath: String? = entity.filePath
        if (_tmpFilePath == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpFilePath)
        }
        val _tmpAssetPath: String? = entity.assetPath
        if (_tmpAssetPath == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpAssetPath)
        }
        val _tmpElegantName: String? = entity.elegantName
        if (_tmpElegantName == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpElegantName)
        }
        val _tmpDownloadStatus: Int? = entity.downloadStatus
        if (_tmpDownloadStatus == null) {
          statement.bindNull(32)
        } else {
          statement.bindLong(32, _tmpDownloadStatus.toLong())
        }
        // A null author here clears both author columns of the stored row, even if the row had an
        // author before.
        val _tmpAuthor: FontAuthorInfo? = entity.author
        if (_tmpAuthor != null) {
          statement.bindText(33, _tmpAuthor.name)
          statement.bindText(34, _tmpAuthor.description)
        } else {
          statement.bindNull(33)
          statement.bindNull(34)
        }
        val _tmpLicense: FontLicense? = entity.license
        if (_tmpLicense != null) {
          statement.bindText(35, _tmpLicense.description)
        } else {
          statement.bindNull(35)
        }
        // This is the WHERE key. If no row has this id, the UPDATE matches nothing, zero rows
        // change and no exception is thrown. update therefore gives no sign that the Font was
        // never stored.
        statement.bindLong(36, entity.uniqueLocalId)
      }
    }
  }

  /**
   * Removes every row whose localCategory and localType both equal the arguments, in one
   * statement, without loading the rows first. Nothing is returned, so the caller cannot learn how
   * many fonts were removed.
   */
  public override suspend fun deleteByLocalCategoryAndLocalType(localCategory: String,
      localType: Int) {
    // Placeholder 1 is the category and placeholder 2 is the type. A row whose localCategory or
    // localType is NULL never compares equal, so such rows survive. For example, arguments "A" and
    // 2 remove only rows holding exactly that pair.
    val _sql: String = "DELETE FROM Font where localCategory =? AND localType =?"
    // The flags are isReadOnly false and inTransaction true. The delete needs a writable
    // connection and runs inside a transaction, so it either completes or, on an exception, leaves
    // the table as it was.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // localCategory is declared non-null and bindText takes a String, so this method can never
        // target rows whose category is NULL.
        _stmt.bindText(_argIndex, localCategory)
        _argIndex = 2
        // localType is widened to Long for binding. For example, 3 binds as 3L, which equals a
        // stored integer 3.
        _stmt.bindLong(_argIndex, localType.toLong())
        // A single step runs the DELETE to completion. The boolean it returns is ignored because a
        // DELETE produces no rows.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws,
        // and the exception still reaches the caller.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes each Font in the list by its uniqueLocalId through the delete adapter, all within one
   * transaction. Either every deletion is kept or, if one throws, none are. An empty list deletes
   * nothing, ids that are not in the table count as zero, and the total count is not returned.
   */
  public override suspend fun deleteFonts(entities: List<Font>) {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfFont.handleMultiple(_connection, entities)
    }
  }

  /**
   * Returns a Flow that runs SELECT * FROM Font and emits the full list of fonts. It then re-runs
   * the query and emits a new list whenever Room sees a write to the Font table. Each emission is
   * a fresh list built from that run's rows and referenced nowhere else in this class.
   */
  public override fun flowAllFont(): Flow<List<Font>> {
    val _sql: String = "SELECT * FROM Font"
    // The table-name array makes Font the only table watched, so writes to other tables do not
    // re-run the query. The false argument means the query block is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("Font")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run, before any row is read, and reused
        // for every row. A name missing from the result makes the lookup throw, so a renamed
        // column fails here rather than producing wrong data. With SELECT *, the table's physical
        // column order does not matter.
        val _columnIndexOfUniqueLocalId: Int = getColumnIndexOrThrow(_stmt, "uniqueLocalId")
        val _columnIndexOfUniqueServerId: Int = getColumnIndexOrThrow(_stmt, "uniqueServerId")
        val _columnIndexOfServerType: Int = getColumnIndexOrThrow(_stmt, "serverType")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_stmt, "family")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfStyleImages: Int = getColumnIndexOrThrow(_stmt, "style_images")
        val _columnIndexOfFamilyImages: Int = getColumnIndexOrThrow(_stmt, "family_images")
        val _columnIndexOfFamilyDisplayName: Int = getColumnIndexOrThrow(_stmt, "family_display_name")
        val _columnIndexOfLocalType: Int = getColumnIndexOrThrow(_stmt, "localType")
        val _columnIndexOfLibraryOriginLanguage: Int = getColumnIndexOrThrow(_stmt,
            "libraryOriginLanguage")
        val _columnIndexOfLocalCategory: Int = getColumnIndexOrThrow(_stmt, "localCategory")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsSorted: Int = getColumnIndexOrThrow(_stmt, "isSorted")
        val _columnIndexOfUpdateTimestampMs: Int = getColumnIndexOrThrow(_stmt, "updateTimestampMs")
        val _columnIndexOfIsUploadSuccess: Int = getColumnIndexOrThrow(_stmt, "isUploadSuccess")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
        val _columnIndexOfElegantName: Int = getColumnIndexOrThrow(_stmt, "elegantName")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "font_author_name")
        val _columnIndexOfAuthorDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_author_description")
        val _columnIndexOfLicenseDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_license_description")
        // Rows are collected in the order SQLite returns them. With no ORDER BY that order is
        // unspecified, so callers that need the fonts sorted must sort the list themselves.
        val _result: MutableList<Font> = mutableListOf()
        // step moves to the next row and returns false once the rows run out. An empty table skips
        // the loop, and the Flow emits an empty list.
        while (_stmt.step()) {
          val _item: Font
          val _tmpUniqueLocalId: Long
          // uniqueLocalId is read with getLong and no null check, matching its non-null Long type
          // in Font.
          _tmpUniqueLocalId = _stmt.getLong(_columnIndexOfUniqueLocalId)
          // Nullable text columns are read in two steps: isNull first, then getText only when a
          // value is present. A SQL NULL thus becomes Kotlin null.
          val _tmpUniqueServerId: String?
          if (_stmt.isNull(_columnIndexOfUniqueServerId)) {
            _tmpUniqueServerId = null
          } else {
            _tmpUniqueServerId = _stmt.getText(_columnIndexOfUniqueServerId)
          }
          val _tmpServerType: String?
          if (_stmt.isNull(_columnIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _stmt.getText(_columnIndexOfServerType)
          }
          val _tmpPostScriptName: String?
          if (_stmt.isNull(_columnIndexOfPostScriptName)) {
            _tmpPostScriptName = null
          } else {
            _tmpPostScriptName = _stmt.getText(_columnIndexOfPostScriptName)
          }
          val _tmpFamily: String?
          if (_stmt.isNull(_columnIndexOfFamily)) {
            _tmpFamily = null
          } else {
            _tmpFamily = _stmt.getText(_columnIndexOfFamily)
          }
          val _tmpStyle: String?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = _stmt.getText(_columnIndexOfStyle)
          }
          val _tmpFileMD5: String?
          if (_stmt.isNull(_columnIndexOfFileMD5)) {
            _tmpFileMD5 = null
          } else {
            _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          }
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          // The tags are read as raw text, with NULL becoming null, and then passed through
          // fromJsonArray. That converter alone decides what null or unexpected text turns into,
          // and whatever it returns becomes the Font's tags.
          val _tmpTags: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp)
          // price is read with getDouble, so a stored 4.99 comes back as 4.99, and a NULL stays
          // null rather than 0.0.
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpLanguageCode: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLanguageCode)
          }
          _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1)
          // isDefault is read as an integer, narrowed to Int, then mapped with it != 0. 0 gives
          // false and 1 gives true. Any other non-zero value, such as 2 or -1, also gives true,
          // and NULL stays null.
          val _tmpIsDefault: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          _tmpIsDefault = _tmp_2?.let { it != 0 }
          val _tmpImages: List<FontImage>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfImages)
          }
          // The three image columns each go through fromJsonArray separately, so a single row can
          // have images set while style_images or family_images are null.
          _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3)
          val _tmpSortIndex: Int?
          if (_stmt.isNull(_columnIndexOfSortIndex)) {
            _tmpSortIndex = null
          } else {
            // sortIndex is read as a Long and narrowed with toInt, which keeps only the low 32
            // bits. Values that were written from an Int always fit, so they come back unchanged;
            // for example, 5 reads back as 5.
            _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          }
          val _tmpStyleImages: List<FontImage>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfStyleImages)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfStyleImages)
          }
          _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4)
          val _tmpFamilyImages: List<FontImage>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfFamilyImages)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFamilyImages)
          }
          _tmpFamilyImages = __fontImageListTypeConverter.fromJsonArray(_tmp_5)
          val _tmpFamilyDisplayName: String
          // family_display_name is read with getText and no null check, as the non-null String
          // constructor argument requires. insert and update always bind a value here, so rows
          // written through this DAO have one.
          _tmpFamilyDisplayName = _stmt.getText(_columnIndexOfFamilyDisplayName)
          val _tmpLocalType: Int?
          if (_stmt.isNull(_columnIndexOfLocalType)) {
            _tmpLocalType = null
          } else {
            _tmpLocalType = _stmt.getLong(_columnIndexOfLocalType).toInt()
          }
          val _tmpLibraryOriginLanguage: String?
          if (_stmt.isNull(_columnIndexOfLibraryOriginLanguage)) {
            _tmpLibraryOriginLanguage = null
          } else {
            _tmpLibraryOriginLanguage = _stmt.getText(_columnIndexOfLibraryOriginLanguage)
          }
          val _tmpLocalCategory: String?
          if (_stmt.isNull(_columnIndexOfLocalCategory)) {
            _tmpLocalCategory = null
          } else {
            _tmpLocalCategory = _stmt.getText(_columnIndexOfLocalCategory)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpIsSorted: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsSorted)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsSorted).toInt()
          }
          _tmpIsSorted = _tmp_6?.let { it != 0 }
          val _tmpUpdateTimestampMs: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
            _tmpUpdateTimestampMs = null
          } else {
            // Long columns such as updateTimestampMs and userId are read with getLong and need no
            // narrowing.
            _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
          }
          val _tmpIsUploadSuccess: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
          }
          _tmpIsUploadSuccess = _tmp_7?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpAssetPath: String?
          if (_stmt.isNull(_columnIndexOfAssetPath)) {
            _tmpAssetPath = null
          } else {
            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
          }
          val _tmpElegantName: String?
          if (_stmt.isNull(_columnIndexOfElegantName)) {
            _tmpElegantName = null
          } else {
            _tmpElegantName = _stmt.getText(_columnIndexOfElegantName)
          }
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpAuthor: FontAuthorInfo?
          if (_stmt.isNull(_columnIndexOfAuthorName) && _stmt.isNull(_columnIndexOfAuthorDescription)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = FontAuthorInfo(_stmt.getText(_columnIndexOfAuthorName),
                _stmt.getText(_columnIndexOfAuthorDescription))
          }
          // The license is present exactly when font_license_description is non-NULL, so this one
          // column decides whether the whole FontLicense object exists.
          val _tmpLicense: FontLicense?
          if (!_stmt.isNull(_columnIndexOfLicenseDescription)) {
            _tmpLicense = FontLicense(_stmt.getText(_columnIndexOfLicenseDescription))
          } else {
            _tmpLicense = null
          }
          // The Font constructor takes its arguments in its own declaration order, not in column
          // order. Here author and license come right after sortIndex, while their columns are the
          // last three in the table. Arguments match by position, so reordering Font's constructor
          // needs the same change in this call and in every read method below.
          _item = Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpFamilyImages,_tmpFamilyDisplayName,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus)
          _result.add(_item)
        }
        // The list is the block's result, and createFlow emits it as the Flow's next value.
        _result
      } finally {
        // The statement is closed after every run, including a run that throws while mapping a
        // row.
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot version of flowAllFont's query: it returns every stored Font once and does not
   * watch the table. It uses the same column lookups and row mapping as the Flow. A change to how
   * a Font is stored therefore needs the same edit in each read method of this class.
   */
  public override suspend fun loadAllFont(): List<Font> {
    val _sql: String = "SELECT * FROM Font"
    // The flags are isReadOnly true and inTransaction false. The read can use a read-only
    // connection and is not wrapped in a transaction, since it runs only one SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUniqueLocalId: Int = getColumnIndexOrThrow(_stmt, "uniqueLocalId")
        val _columnIndexOfUniqueServerId: Int = getColumnIndexOrThrow(_stmt, "uniqueServerId")
        val _columnIndexOfServerType: Int = getColumnIndexOrThrow(_stmt, "serverType")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_stmt, "family")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfStyleImages: Int = getColumnIndexOrThrow(_stmt, "style_images")
        val _columnIndexOfFamilyImages: Int = getColumnIndexOrThrow(_stmt, "family_images")
        val _columnIndexOfFamilyDisplayName: Int = getColumnIndexOrThrow(_stmt, "family_display_name")
        val _columnIndexOfLocalType: Int = getColumnIndexOrThrow(_stmt, "localType")
        val _columnIndexOfLibraryOriginLanguage: Int = getColumnIndexOrThrow(_stmt,
            "libraryOriginLanguage")
        val _columnIndexOfLocalCategory: Int = getColumnIndexOrThrow(_stmt, "localCategory")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsSorted: Int = getColumnIndexOrThrow(_stmt, "isSorted")
        val _columnIndexOfUpdateTimestampMs: Int = getColumnIndexOrThrow(_stmt, "updateTimestampMs")
        val _columnIndexOfIsUploadSuccess: Int = getColumnIndexOrThrow(_stmt, "isUploadSuccess")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
        val _columnIndexOfElegantName: Int = getColumnIndexOrThrow(_stmt, "elegantName")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "font_author_name")
        val _columnIndexOfAuthorDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_author_description")
        val _columnIndexOfLicenseDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_license_description")
        val _result: MutableList<Font> = mutableListOf()
        while (_stmt.step()) {
          val _item: Font
          val _tmpUniqueLocalId: Long
          _tmpUniqueLocalId = _stmt.getLong(_columnIndexOfUniqueLocalId)
          val _tmpUniqueServerId: String?
          if (_stmt.isNull(_columnIndexOfUniqueServerId)) {
            _tmpUniqueServerId = null
          } else {
            _tmpUniqueServerId = _stmt.getText(_columnIndexOfUniqueServerId)
          }
          val _tmpServerType: String?
          if (_stmt.isNull(_columnIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _stmt.getText(_columnIndexOfServerType)
          }
          val _tmpPostScriptName: String?
          if (_stmt.isNull(_columnIndexOfPostScriptName)) {
            _tmpPostScriptName = null
          } else {
            _tmpPostScriptName = _stmt.getText(_columnIndexOfPostScriptName)
          }
          val _tmpFamily: String?
          if (_stmt.isNull(_columnIndexOfFamily)) {
            _tmpFamily = null
          } else {
            _tmpFamily = _stmt.getText(_columnIndexOfFamily)
          }
          val _tmpStyle: String?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = _stmt.getText(_columnIndexOfStyle)
          }
          val _tmpFileMD5: String?
          if (_stmt.isNull(_columnIndexOfFileMD5)) {
            _tmpFileMD5 = null
          } else {
            _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          }
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          val _tmpTags: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp)
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpLanguageCode: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLanguageCode)
          }
          _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1)
          val _tmpIsDefault: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          _tmpIsDefault = _tmp_2?.let { it != 0 }
          val _tmpImages: List<FontImage>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3)
          val _tmpSortIndex: Int?
          if (_stmt.isNull(_columnIndexOfSortIndex)) {
            _tmpSortIndex = null
          } else {
            _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          }
          val _tmpStyleImages: List<FontImage>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfStyleImages)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfStyleImages)
          }
          _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4)
          val _tmpFamilyImages: List<FontImage>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfFamilyImages)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFamilyImages)
          }
          _tmpFamilyImages = __fontImageListTypeConverter.fromJsonArray(_tmp_5)
          val _tmpFamilyDisplayName: String
          _tmpFamilyDisplayName = _stmt.getText(_columnIndexOfFamilyDisplayName)
          val _tmpLocalType: Int?
          if (_stmt.isNull(_columnIndexOfLocalType)) {
            _tmpLocalType = null
          } else {
            _tmpLocalType = _stmt.getLong(_columnIndexOfLocalType).toInt()
          }
          val _tmpLibraryOriginLanguage: String?
          if (_stmt.isNull(_columnIndexOfLibraryOriginLanguage)) {
            _tmpLibraryOriginLanguage = null
          } else {
            _tmpLibraryOriginLanguage = _stmt.getText(_columnIndexOfLibraryOriginLanguage)
          }
          val _tmpLocalCategory: String?
          if (_stmt.isNull(_columnIndexOfLocalCategory)) {
            _tmpLocalCategory = null
          } else {
            _tmpLocalCategory = _stmt.getText(_columnIndexOfLocalCategory)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpIsSorted: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsSorted)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsSorted).toInt()
          }
          _tmpIsSorted = _tmp_6?.let { it != 0 }
          val _tmpUpdateTimestampMs: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
            _tmpUpdateTimestampMs = null
          } else {
            _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
          }
          val _tmpIsUploadSuccess: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
          }
          _tmpIsUploadSuccess = _tmp_7?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpAssetPath: String?
          if (_stmt.isNull(_columnIndexOfAssetPath)) {
            _tmpAssetPath = null
          } else {
            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
          }
          val _tmpElegantName: String?
          if (_stmt.isNull(_columnIndexOfElegantName)) {
            _tmpElegantName = null
          } else {
            _tmpElegantName = _stmt.getText(_columnIndexOfElegantName)
          }
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpAuthor: FontAuthorInfo?
          if (_stmt.isNull(_columnIndexOfAuthorName) && _stmt.isNull(_columnIndexOfAuthorDescription)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = FontAuthorInfo(_stmt.getText(_columnIndexOfAuthorName),
                _stmt.getText(_columnIndexOfAuthorDescription))
          }
          val _tmpLicense: FontLicense?
          if (!_stmt.isNull(_columnIndexOfLicenseDescription)) {
            _tmpLicense = FontLicense(_stmt.getText(_columnIndexOfLicenseDescription))
          } else {
            _tmpLicense = null
          }
          _item = Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpFamilyImages,_tmpFamilyDisplayName,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus)
          _result.add(_item)
        }
        // For an empty table the loop never runs, and an empty list, not null, is returned.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the fonts whose libraryOriginLanguage and localType both equal the arguments; no match
   * gives an empty list. Rows where either column is NULL are never returned, because NULL
   * compared with = is not true.
   */
  public override suspend fun queryByLibraryOriginLanguageAndLocalType(libraryOriginLanguage: String,
      localType: Int): List<Font> {
    // The doubled space after the asterisk has no effect on SQLite. The language is placeholder 1
    // and the type is placeholder 2, and the binds below follow that order.
    val _sql: String = "SELECT *  FROM Font where libraryOriginLanguage =? AND localType =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Both arguments must be bound before the first step, because step executes the query with
        // whatever is bound at that moment.
        _stmt.bindText(_argIndex, libraryOriginLanguage)
        _argIndex = 2
        _stmt.bindLong(_argIndex, localType.toLong())
        // Looking up columns after binding does no harm here, since a prepared statement knows its
        // result columns before it is stepped.
        val _columnIndexOfUniqueLocalId: Int = getColumnIndexOrThrow(_stmt, "uniqueLocalId")
        val _columnIndexOfUniqueServerId: Int = getColumnIndexOrThrow(_stmt, "uniqueServerId")
        val _columnIndexOfServerType: Int = getColumnIndexOrThrow(_stmt, "serverType")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_stmt, "family")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfStyleImages: Int = getColumnIndexOrThrow(_stmt, "style_images")
        val _columnIndexOfFamilyImages: Int = getColumnIndexOrThrow(_stmt, "family_images")
        val _columnIndexOfFamilyDisplayName: Int = getColumnIndexOrThrow(_stmt, "family_display_name")
        val _columnIndexOfLocalType: Int = getColumnIndexOrThrow(_stmt, "localType")
        val _columnIndexOfLibraryOriginLanguage: Int = getColumnIndexOrThrow(_stmt,
            "libraryOriginLanguage")
        val _columnIndexOfLocalCategory: Int = getColumnIndexOrThrow(_stmt, "localCategory")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsSorted: Int = getColumnIndexOrThrow(_stmt, "isSorted")
        val _columnIndexOfUpdateTimestampMs: Int = getColumnIndexOrThrow(_stmt, "updateTimestampMs")
        val _columnIndexOfIsUploadSuccess: Int = getColumnIndexOrThrow(_stmt, "isUploadSuccess")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
        val _columnIndexOfElegantName: Int = getColumnIndexOrThrow(_stmt, "elegantName")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "font_author_name")
        val _columnIndexOfAuthorDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_author_description")
        val _columnIndexOfLicenseDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_license_description")
        val _result: MutableList<Font> = mutableListOf()
        while (_stmt.step()) {
          val _item: Font
          val _tmpUniqueLocalId: Long
          _tmpUniqueLocalId = _stmt.getLong(_columnIndexOfUniqueLocalId)
          val _tmpUniqueServerId: String?
          if (_stmt.isNull(_columnIndexOfUniqueServerId)) {
            _tmpUniqueServerId = null
          } else {
            _tmpUniqueServerId = _stmt.getText(_columnIndexOfUniqueServerId)
          }
          val _tmpServerType: String?
          if (_stmt.isNull(_columnIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _stmt.getText(_columnIndexOfServerType)
          }
          val _tmpPostScriptName: String?
          if (_stmt.isNull(_columnIndexOfPostScriptName)) {
            _tmpPostScriptName = null
          } else {
            _tmpPostScriptName = _stmt.getText(_columnIndexOfPostScriptName)
          }
          val _tmpFamily: String?
          if (_stmt.isNull(_columnIndexOfFamily)) {
            _tmpFamily = null
          } else {
            _tmpFamily = _stmt.getText(_columnIndexOfFamily)
          }
          val _tmpStyle: String?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = _stmt.getText(_columnIndexOfStyle)
          }
          val _tmpFileMD5: String?
          if (_stmt.isNull(_columnIndexOfFileMD5)) {
            _tmpFileMD5 = null
          } else {
            _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          }
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          val _tmpTags: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp)
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpLanguageCode: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLanguageCode)
          }
          _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1)
          val _tmpIsDefault: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          _tmpIsDefault = _tmp_2?.let { it != 0 }
          val _tmpImages: List<FontImage>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3)
          val _tmpSortIndex: Int?
          if (_stmt.isNull(_columnIndexOfSortIndex)) {
            _tmpSortIndex = null
          } else {
            _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          }
          val _tmpStyleImages: List<FontImage>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfStyleImages)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfStyleImages)
          }
          _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4)
          val _tmpFamilyImages: List<FontImage>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfFamilyImages)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFamilyImages)
          }
          _tmpFamilyImages = __fontImageListTypeConverter.fromJsonArray(_tmp_5)
          val _tmpFamilyDisplayName: String
          _tmpFamilyDisplayName = _stmt.getText(_columnIndexOfFamilyDisplayName)
          val _tmpLocalType: Int?
          if (_stmt.isNull(_columnIndexOfLocalType)) {
            _tmpLocalType = null
          } else {
            _tmpLocalType = _stmt.getLong(_columnIndexOfLocalType).toInt()
          }
          val _tmpLibraryOriginLanguage: String?
          if (_stmt.isNull(_columnIndexOfLibraryOriginLanguage)) {
            _tmpLibraryOriginLanguage = null
          } else {
            // Every row here matched the bound language, so for rows returned by this query the
            // null branch is never taken. The column reads back equal to the libraryOriginLanguage
            // argument.
            _tmpLibraryOriginLanguage = _stmt.getText(_columnIndexOfLibraryOriginLanguage)
          }
          val _tmpLocalCategory: String?
          if (_stmt.isNull(_columnIndexOfLocalCategory)) {
            _tmpLocalCategory = null
          } else {
            _tmpLocalCategory = _stmt.getText(_columnIndexOfLocalCategory)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpIsSorted: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsSorted)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsSorted).toInt()
          }
          _tmpIsSorted = _tmp_6?.let { it != 0 }
          val _tmpUpdateTimestampMs: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
            _tmpUpdateTimestampMs = null
          } else {
            _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
          }
          val _tmpIsUploadSuccess: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
          }
          _tmpIsUploadSuccess = _tmp_7?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpAssetPath: String?
          if (_stmt.isNull(_columnIndexOfAssetPath)) {
            _tmpAssetPath = null
          } else {
            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
          }
          val _tmpElegantName: String?
          if (_stmt.isNull(_columnIndexOfElegantName)) {
            _tmpElegantName = null
          } else {
            _tmpElegantName = _stmt.getText(_columnIndexOfElegantName)
          }
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpAuthor: FontAuthorInfo?
          if (_stmt.isNull(_columnIndexOfAuthorName) && _stmt.isNull(_columnIndexOfAuthorDescription)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = FontAuthorInfo(_stmt.getText(_columnIndexOfAuthorName),
                _stmt.getText(_columnIndexOfAuthorDescription))
          }
          val _tmpLicense: FontLicense?
          if (!_stmt.isNull(_columnIndexOfLicenseDescription)) {
            _tmpLicense = FontLicense(_stmt.getText(_columnIndexOfLicenseDescription))
          } else {
            _tmpLicense = null
          }
          _item = Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpFamilyImages,_tmpFamilyDisplayName,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the rows that match the same localCategory and localType pair that
   * deleteByLocalCategoryAndLocalType removes. A caller can therefore read a group and then delete
   * it with the same two arguments.
   */
  public override suspend fun queryByLocalCategoryAndLocalType(localCategory: String,
      localType: Int): List<Font> {
    // The category is placeholder 1, bound as text, and the type is placeholder 2, bound as an
    // integer. The binds below fill them in that order; swapping them would compare each column
    // with the other argument.
    val _sql: String = "SELECT *  FROM Font where localCategory =? AND localType =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localCategory)
        _argIndex = 2
        _stmt.bindLong(_argIndex, localType.toLong())
        val _columnIndexOfUniqueLocalId: Int = getColumnIndexOrThrow(_stmt, "uniqueLocalId")
        val _columnIndexOfUniqueServerId: Int = getColumnIndexOrThrow(_stmt, "uniqueServerId")
        val _columnIndexOfServerType: Int = getColumnIndexOrThrow(_stmt, "serverType")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_stmt, "family")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfStyleImages: Int = getColumnIndexOrThrow(_stmt, "style_images")
        val _columnIndexOfFamilyImages: Int = getColumnIndexOrThrow(_stmt, "family_images")
        val _columnIndexOfFamilyDisplayName: Int = getColumnIndexOrThrow(_stmt, "family_display_name")
        val _columnIndexOfLocalType: Int = getColumnIndexOrThrow(_stmt, "localType")
        val _columnIndexOfLibraryOriginLanguage: Int = getColumnIndexOrThrow(_stmt,
            "libraryOriginLanguage")
        val _columnIndexOfLocalCategory: Int = getColumnIndexOrThrow(_stmt, "localCategory")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsSorted: Int = getColumnIndexOrThrow(_stmt, "isSorted")
        val _columnIndexOfUpdateTimestampMs: Int = getColumnIndexOrThrow(_stmt, "updateTimestampMs")
        val _columnIndexOfIsUploadSuccess: Int = getColumnIndexOrThrow(_stmt, "isUploadSuccess")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
        val _columnIndexOfElegantName: Int = getColumnIndexOrThrow(_stmt, "elegantName")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "font_author_name")
        val _columnIndexOfAuthorDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_author_description")
        val _columnIndexOfLicenseDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_license_description")
        val _result: MutableList<Font> = mutableListOf()
        while (_stmt.step()) {
          val _item: Font
          val _tmpUniqueLocalId: Long
          _tmpUniqueLocalId = _stmt.getLong(_columnIndexOfUniqueLocalId)
          val _tmpUniqueServerId: String?
          if (_stmt.isNull(_columnIndexOfUniqueServerId)) {
            _tmpUniqueServerId = null
          } else {
            _tmpUniqueServerId = _stmt.getText(_columnIndexOfUniqueServerId)
          }
          val _tmpServerType: String?
          if (_stmt.isNull(_columnIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _stmt.getText(_columnIndexOfServerType)
          }
          val _tmpPostScriptName: String?
          if (_stmt.isNull(_columnIndexOfPostScriptName)) {
            _tmpPostScriptName = null
          } else {
            _tmpPostScriptName = _stmt.getText(_columnIndexOfPostScriptName)
          }
          val _tmpFamily: String?
          if (_stmt.isNull(_columnIndexOfFamily)) {
            _tmpFamily = null
          } else {
            _tmpFamily = _stmt.getText(_columnIndexOfFamily)
          }
          val _tmpStyle: String?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = _stmt.getText(_columnIndexOfStyle)
          }
          val _tmpFileMD5: String?
          if (_stmt.isNull(_columnIndexOfFileMD5)) {
            _tmpFileMD5 = null
          } else {
            _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          }
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          val _tmpTags: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp)
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpLanguageCode: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLanguageCode)
          }
          _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1)
          val _tmpIsDefault: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          _tmpIsDefault = _tmp_2?.let { it != 0 }
          val _tmpImages: List<FontImage>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3)
          val _tmpSortIndex: Int?
          if (_stmt.isNull(_columnIndexOfSortIndex)) {
            _tmpSortIndex = null
          } else {
            _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          }
          val _tmpStyleImages: List<FontImage>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfStyleImages)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfStyleImages)
          }
          _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4)
          val _tmpFamilyImages: List<FontImage>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfFamilyImages)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFamilyImages)
          }
          _tmpFamilyImages = __fontImageListTypeConverter.fromJsonArray(_tmp_5)
          val _tmpFamilyDisplayName: String
          _tmpFamilyDisplayName = _stmt.getText(_columnIndexOfFamilyDisplayName)
          val _tmpLocalType: Int?
          if (_stmt.isNull(_columnIndexOfLocalType)) {
            _tmpLocalType = null
          } else {
            _tmpLocalType = _stmt.getLong(_columnIndexOfLocalType).toInt()
          }
          val _tmpLibraryOriginLanguage: String?
          if (_stmt.isNull(_columnIndexOfLibraryOriginLanguage)) {
            _tmpLibraryOriginLanguage = null
          } else {
            _tmpLibraryOriginLanguage = _stmt.getText(_columnIndexOfLibraryOriginLanguage)
          }
          val _tmpLocalCategory: String?
          if (_stmt.isNull(_columnIndexOfLocalCategory)) {
            _tmpLocalCategory = null
          } else {
            // Because of the WHERE clause, every returned Font has localCategory and localType
            // equal to the two arguments. For example, queryByLocalCategoryAndLocalType("x", 1)
            // yields only fonts with category "x" and type 1.
            _tmpLocalCategory = _stmt.getText(_columnIndexOfLocalCategory)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpIsSorted: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsSorted)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsSorted).toInt()
          }
          _tmpIsSorted = _tmp_6?.let { it != 0 }
          val _tmpUpdateTimestampMs: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
            _tmpUpdateTimestampMs = null
          } else {
            _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
          }
          val _tmpIsUploadSuccess: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
          }
          _tmpIsUploadSuccess = _tmp_7?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpAssetPath: String?
          if (_stmt.isNull(_columnIndexOfAssetPath)) {
            _tmpAssetPath = null
          } else {
            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
          }
          val _tmpElegantName: String?
          if (_stmt.isNull(_columnIndexOfElegantName)) {
            _tmpElegantName = null
          } else {
            _tmpElegantName = _stmt.getText(_columnIndexOfElegantName)
          }
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpAuthor: FontAuthorInfo?
          if (_stmt.isNull(_columnIndexOfAuthorName) && _stmt.isNull(_columnIndexOfAuthorDescription)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = FontAuthorInfo(_stmt.getText(_columnIndexOfAuthorName),
                _stmt.getText(_columnIndexOfAuthorDescription))
          }
          val _tmpLicense: FontLicense?
          if (!_stmt.isNull(_columnIndexOfLicenseDescription)) {
            _tmpLicense = FontLicense(_stmt.getText(_columnIndexOfLicenseDescription))
          } else {
            _tmpLicense = null
          }
          _item = Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpFamilyImages,_tmpFamilyDisplayName,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every Font with the given localType, in unspecified order. Rows whose localType is
   * NULL are excluded.
   */
  public override suspend fun queryByLocalType(localType: Int): List<Font> {
    val _sql: String = "SELECT *  FROM Font where localType =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // _argIndex starts at 1 because SQLite placeholders are numbered from 1. This query has
        // only one argument.
        _stmt.bindLong(_argIndex, localType.toLong())
        val _columnIndexOfUniqueLocalId: Int = getColumnIndexOrThrow(_stmt, "uniqueLocalId")
        val _columnIndexOfUniqueServerId: Int = getColumnIndexOrThrow(_stmt, "uniqueServerId")
        val _columnIndexOfServerType: Int = getColumnIndexOrThrow(_stmt, "serverType")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_stmt, "family")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfStyleImages: Int = getColumnIndexOrThrow(_stmt, "style_images")
        val _columnIndexOfFamilyImages: Int = getColumnIndexOrThrow(_stmt, "family_images")
        val _columnIndexOfFamilyDisplayName: Int = getColumnIndexOrThrow(_stmt, "family_display_name")
        val _columnIndexOfLocalType: Int = getColumnIndexOrThrow(_stmt, "localType")
        val _columnIndexOfLibraryOriginLanguage: Int = getColumnIndexOrThrow(_stmt,
            "libraryOriginLanguage")
        val _columnIndexOfLocalCategory: Int = getColumnIndexOrThrow(_stmt, "localCategory")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsSorted: Int = getColumnIndexOrThrow(_stmt, "isSorted")
        val _columnIndexOfUpdateTimestampMs: Int = getColumnIndexOrThrow(_stmt, "updateTimestampMs")
        val _columnIndexOfIsUploadSuccess: Int = getColumnIndexOrThrow(_stmt, "isUploadSuccess")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
        val _columnIndexOfElegantName: Int = getColumnIndexOrThrow(_stmt, "elegantName")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "font_author_name")
        val _columnIndexOfAuthorDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_author_description")
        val _columnIndexOfLicenseDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_license_description")
        val _result: MutableList<Font> = mutableListOf()
        while (_stmt.step()) {
          val _item: Font
          val _tmpUniqueLocalId: Long
          _tmpUniqueLocalId = _stmt.getLong(_columnIndexOfUniqueLocalId)
          val _tmpUniqueServerId: String?
          if (_stmt.isNull(_columnIndexOfUniqueServerId)) {
            _tmpUniqueServerId = null
          } else {
            _tmpUniqueServerId = _stmt.getText(_columnIndexOfUniqueServerId)
          }
          val _tmpServerType: String?
          if (_stmt.isNull(_columnIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _stmt.getText(_columnIndexOfServerType)
          }
          val _tmpPostScriptName: String?
          if (_stmt.isNull(_columnIndexOfPostScriptName)) {
            _tmpPostScriptName = null
          } else {
            _tmpPostScriptName = _stmt.getText(_columnIndexOfPostScriptName)
          }
          val _tmpFamily: String?
          if (_stmt.isNull(_columnIndexOfFamily)) {
            _tmpFamily = null
          } else {
            _tmpFamily = _stmt.getText(_columnIndexOfFamily)
          }
          val _tmpStyle: String?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = _stmt.getText(_columnIndexOfStyle)
          }
          val _tmpFileMD5: String?
          if (_stmt.isNull(_columnIndexOfFileMD5)) {
            _tmpFileMD5 = null
          } else {
            _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          }
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          val _tmpTags: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp)
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpLanguageCode: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLanguageCode)
          }
          _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1)
          val _tmpIsDefault: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          _tmpIsDefault = _tmp_2?.let { it != 0 }
          val _tmpImages: List<FontImage>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3)
          val _tmpSortIndex: Int?
          if (_stmt.isNull(_columnIndexOfSortIndex)) {
            _tmpSortIndex = null
          } else {
            _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          }
          val _tmpStyleImages: List<FontImage>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfStyleImages)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfStyleImages)
          }
          _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4)
          val _tmpFamilyImages: List<FontImage>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfFamilyImages)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFamilyImages)
          }
          _tmpFamilyImages = __fontImageListTypeConverter.fromJsonArray(_tmp_5)
          val _tmpFamilyDisplayName: String
          _tmpFamilyDisplayName = _stmt.getText(_columnIndexOfFamilyDisplayName)
          val _tmpLocalType: Int?
          if (_stmt.isNull(_columnIndexOfLocalType)) {
            _tmpLocalType = null
          } else {
            // Every row here has a non-NULL localType equal to the argument, so
            // queryByLocalType(3) returns fonts whose localType reads back as 3. The toInt
            // narrowing cannot change a value that matched an Int.
            _tmpLocalType = _stmt.getLong(_columnIndexOfLocalType).toInt()
          }
          val _tmpLibraryOriginLanguage: String?
          if (_stmt.isNull(_columnIndexOfLibraryOriginLanguage)) {
            _tmpLibraryOriginLanguage = null
          } else {
            _tmpLibraryOriginLanguage = _stmt.getText(_columnIndexOfLibraryOriginLanguage)
          }
          val _tmpLocalCategory: String?
          if (_stmt.isNull(_columnIndexOfLocalCategory)) {
            _tmpLocalCategory = null
          } else {
            _tmpLocalCategory = _stmt.getText(_columnIndexOfLocalCategory)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpIsSorted: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsSorted)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsSorted).toInt()
          }
          _tmpIsSorted = _tmp_6?.let { it != 0 }
          val _tmpUpdateTimestampMs: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
            _tmpUpdateTimestampMs = null
          } else {
            _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
          }
          val _tmpIsUploadSuccess: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
          }
          _tmpIsUploadSuccess = _tmp_7?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpAssetPath: String?
          if (_stmt.isNull(_columnIndexOfAssetPath)) {
            _tmpAssetPath = null
          } else {
            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
          }
          val _tmpElegantName: String?
          if (_stmt.isNull(_columnIndexOfElegantName)) {
            _tmpElegantName = null
          } else {
            _tmpElegantName = _stmt.getText(_columnIndexOfElegantName)
          }
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpAuthor: FontAuthorInfo?
          if (_stmt.isNull(_columnIndexOfAuthorName) && _stmt.isNull(_columnIndexOfAuthorDescription)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = FontAuthorInfo(_stmt.getText(_columnIndexOfAuthorName),
                _stmt.getText(_columnIndexOfAuthorDescription))
          }
          val _tmpLicense: FontLicense?
          if (!_stmt.isNull(_columnIndexOfLicenseDescription)) {
            _tmpLicense = FontLicense(_stmt.getText(_columnIndexOfLicenseDescription))
          } else {
            _tmpLicense = null
          }
          _item = Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpFamilyImages,_tmpFamilyDisplayName,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on two integer columns at once. A Font matches only when localType and downloadStatus
   * both equal the arguments, and a NULL in either column excludes it.
   */
  public override suspend fun queryByLocalTypeAndDownloadStatus(localType: Int,
      downloadStatus: Int): List<Font> {
    val _sql: String = "SELECT *  FROM Font where localType =? AND downloadStatus =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, localType.toLong())
        _argIndex = 2
        // downloadStatus fills placeholder 2, after localType at 1, following the order in the SQL
        // text.
        _stmt.bindLong(_argIndex, downloadStatus.toLong())
        val _columnIndexOfUniqueLocalId: Int = getColumnIndexOrThrow(_stmt, "uniqueLocalId")
        val _columnIndexOfUniqueServerId: Int = getColumnIndexOrThrow(_stmt, "uniqueServerId")
        val _columnIndexOfServerType: Int = getColumnIndexOrThrow(_stmt, "serverType")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_stmt, "family")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfStyleImages: Int = getColumnIndexOrThrow(_stmt, "style_images")
        val _columnIndexOfFamilyImages: Int = getColumnIndexOrThrow(_stmt, "family_images")
        val _columnIndexOfFamilyDisplayName: Int = getColumnIndexOrThrow(_stmt, "family_display_name")
        val _columnIndexOfLocalType: Int = getColumnIndexOrThrow(_stmt, "localType")
        val _columnIndexOfLibraryOriginLanguage: Int = getColumnIndexOrThrow(_stmt,
            "libraryOriginLanguage")
        val _columnIndexOfLocalCategory: Int = getColumnIndexOrThrow(_stmt, "localCategory")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsSorted: Int = getColumnIndexOrThrow(_stmt, "isSorted")
        val _columnIndexOfUpdateTimestampMs: Int = getColumnIndexOrThrow(_stmt, "updateTimestampMs")
        val _columnIndexOfIsUploadSuccess: Int = getColumnIndexOrThrow(_stmt, "isUploadSuccess")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
        val _columnIndexOfElegantName: Int = getColumnIndexOrThrow(_stmt, "elegantName")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "font_author_name")
        val _columnIndexOfAuthorDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_author_description")
        val _columnIndexOfLicenseDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_license_description")
        val _result: MutableList<Font> = mutableListOf()
        while (_stmt.step()) {
          val _item: Font
          val _tmpUniqueLocalId: Long
          _tmpUniqueLocalId = _stmt.getLong(_columnIndexOfUniqueLocalId)
          val _tmpUniqueServerId: String?
          if (_stmt.isNull(_columnIndexOfUniqueServerId)) {
            _tmpUniqueServerId = null
          } else {
            _tmpUniqueServerId = _stmt.getText(_columnIndexOfUniqueServerId)
          }
          val _tmpServerType: String?
          if (_stmt.isNull(_columnIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _stmt.getText(_columnIndexOfServerType)
          }
          val _tmpPostScriptName: String?
          if (_stmt.isNull(_columnIndexOfPostScriptName)) {
            _tmpPostScriptName = null
          } else {
            _tmpPostScriptName = _stmt.getText(_columnIndexOfPostScriptName)
          }
          val _tmpFamily: String?
          if (_stmt.isNull(_columnIndexOfFamily)) {
            _tmpFamily = null
          } else {
            _tmpFamily = _stmt.getText(_columnIndexOfFamily)
          }
          val _tmpStyle: String?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = _stmt.getText(_columnIndexOfStyle)
          }
          val _tmpFileMD5: String?
          if (_stmt.isNull(_columnIndexOfFileMD5)) {
            _tmpFileMD5 = null
          } else {
            _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          }
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          val _tmpTags: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp)
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpLanguageCode: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLanguageCode)
          }
          _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1)
          val _tmpIsDefault: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          _tmpIsDefault = _tmp_2?.let { it != 0 }
          val _tmpImages: List<FontImage>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3)
          val _tmpSortIndex: Int?
          if (_stmt.isNull(_columnIndexOfSortIndex)) {
            _tmpSortIndex = null
          } else {
            _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          }
          val _tmpStyleImages: List<FontImage>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfStyleImages)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfStyleImages)
          }
          _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4)
          val _tmpFamilyImages: List<FontImage>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfFamilyImages)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFamilyImages)
          }
          _tmpFamilyImages = __fontImageListTypeConverter.fromJsonArray(_tmp_5)
          val _tmpFamilyDisplayName: String
          _tmpFamilyDisplayName = _stmt.getText(_columnIndexOfFamilyDisplayName)
          val _tmpLocalType: Int?
          if (_stmt.isNull(_columnIndexOfLocalType)) {
            _tmpLocalType = null
          } else {
            _tmpLocalType = _stmt.getLong(_columnIndexOfLocalType).toInt()
          }
          val _tmpLibraryOriginLanguage: String?
          if (_stmt.isNull(_columnIndexOfLibraryOriginLanguage)) {
            _tmpLibraryOriginLanguage = null
          } else {
            _tmpLibraryOriginLanguage = _stmt.getText(_columnIndexOfLibraryOriginLanguage)
          }
          val _tmpLocalCategory: String?
          if (_stmt.isNull(_columnIndexOfLocalCategory)) {
            _tmpLocalCategory = null
          } else {
            _tmpLocalCategory = _stmt.getText(_columnIndexOfLocalCategory)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpIsSorted: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsSorted)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsSorted).toInt()
          }
          _tmpIsSorted = _tmp_6?.let { it != 0 }
          val _tmpUpdateTimestampMs: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
            _tmpUpdateTimestampMs = null
          } else {
            _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
          }
          val _tmpIsUploadSuccess: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
          }
          _tmpIsUploadSuccess = _tmp_7?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpAssetPath: String?
          if (_stmt.isNull(_columnIndexOfAssetPath)) {
            _tmpAssetPath = null
          } else {
            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
          }
          val _tmpElegantName: String?
          if (_stmt.isNull(_columnIndexOfElegantName)) {
            _tmpElegantName = null
          } else {
            _tmpElegantName = _stmt.getText(_columnIndexOfElegantName)
          }
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            // For rows returned by this query, downloadStatus reads back as the argument; for
            // example, queryByLocalTypeAndDownloadStatus(1, 2) gives fonts with downloadStatus 2.
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpAuthor: FontAuthorInfo?
          if (_stmt.isNull(_columnIndexOfAuthorName) && _stmt.isNull(_columnIndexOfAuthorDescription)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = FontAuthorInfo(_stmt.getText(_columnIndexOfAuthorName),
                _stmt.getText(_columnIndexOfAuthorDescription))
          }
          val _tmpLicense: FontLicense?
          if (!_stmt.isNull(_columnIndexOfLicenseDescription)) {
            _tmpLicense = FontLicense(_stmt.getText(_columnIndexOfLicenseDescription))
          } else {
            _tmpLicense = null
          }
          _item = Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpFamilyImages,_tmpFamilyDisplayName,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks fonts up by postScriptName and returns every match as a list rather than a single Font,
   * since the query does not limit the result to one row. No match gives an empty list.
   */
  public override suspend fun queryByPostScriptName(postScriptName: String): List<Font> {
    // The trailing space in the SQL is ignored. A NULL postScriptName never matches, and the
    // argument is non-null, so fonts without a PostScript name cannot be found through this
    // method.
    val _sql: String = "SELECT * FROM Font  where postScriptName =? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The name is bound as text at placeholder 1 and compared exactly as given; this code does
        // no trimming or case folding.
        _stmt.bindText(_argIndex, postScriptName)
        val _columnIndexOfUniqueLocalId: Int = getColumnIndexOrThrow(_stmt, "uniqueLocalId")
        val _columnIndexOfUniqueServerId: Int = getColumnIndexOrThrow(_stmt, "uniqueServerId")
        val _columnIndexOfServerType: Int = getColumnIndexOrThrow(_stmt, "serverType")
        val _columnIndexOfPostScriptName: Int = getColumnIndexOrThrow(_stmt, "postScriptName")
        val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_stmt, "family")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
        val _columnIndexOfStyleImages: Int = getColumnIndexOrThrow(_stmt, "style_images")
        val _columnIndexOfFamilyImages: Int = getColumnIndexOrThrow(_stmt, "family_images")
        val _columnIndexOfFamilyDisplayName: Int = getColumnIndexOrThrow(_stmt, "family_display_name")
        val _columnIndexOfLocalType: Int = getColumnIndexOrThrow(_stmt, "localType")
        val _columnIndexOfLibraryOriginLanguage: Int = getColumnIndexOrThrow(_stmt,
            "libraryOriginLanguage")
        val _columnIndexOfLocalCategory: Int = getColumnIndexOrThrow(_stmt, "localCategory")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsSorted: Int = getColumnIndexOrThrow(_stmt, "isSorted")
        val _columnIndexOfUpdateTimestampMs: Int = getColumnIndexOrThrow(_stmt, "updateTimestampMs")
        val _columnIndexOfIsUploadSuccess: Int = getColumnIndexOrThrow(_stmt, "isUploadSuccess")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
        val _columnIndexOfElegantName: Int = getColumnIndexOrThrow(_stmt, "elegantName")
        val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "font_author_name")
        val _columnIndexOfAuthorDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_author_description")
        val _columnIndexOfLicenseDescription: Int = getColumnIndexOrThrow(_stmt,
            "font_license_description")
        val _result: MutableList<Font> = mutableListOf()
        while (_stmt.step()) {
          val _item: Font
          val _tmpUniqueLocalId: Long
          _tmpUniqueLocalId = _stmt.getLong(_columnIndexOfUniqueLocalId)
          val _tmpUniqueServerId: String?
          if (_stmt.isNull(_columnIndexOfUniqueServerId)) {
            _tmpUniqueServerId = null
          } else {
            _tmpUniqueServerId = _stmt.getText(_columnIndexOfUniqueServerId)
          }
          val _tmpServerType: String?
          if (_stmt.isNull(_columnIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _stmt.getText(_columnIndexOfServerType)
          }
          val _tmpPostScriptName: String?
          if (_stmt.isNull(_columnIndexOfPostScriptName)) {
            _tmpPostScriptName = null
          } else {
            _tmpPostScriptName = _stmt.getText(_columnIndexOfPostScriptName)
          }
          val _tmpFamily: String?
          if (_stmt.isNull(_columnIndexOfFamily)) {
            _tmpFamily = null
          } else {
            _tmpFamily = _stmt.getText(_columnIndexOfFamily)
          }
          val _tmpStyle: String?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = _stmt.getText(_columnIndexOfStyle)
          }
          val _tmpFileMD5: String?
          if (_stmt.isNull(_columnIndexOfFileMD5)) {
            _tmpFileMD5 = null
          } else {
            _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
          }
          val _tmpFileName: String?
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          val _tmpTags: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp)
          val _tmpPrice: Double?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          }
          val _tmpPaymentType: String?
          if (_stmt.isNull(_columnIndexOfPaymentType)) {
            _tmpPaymentType = null
          } else {
            _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
          }
          val _tmpLanguageCode: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLanguageCode)
          }
          _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1)
          val _tmpIsDefault: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          _tmpIsDefault = _tmp_2?.let { it != 0 }
          val _tmpImages: List<FontImage>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3)
          val _tmpSortIndex: Int?
          if (_stmt.isNull(_columnIndexOfSortIndex)) {
            _tmpSortIndex = null
          } else {
            _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
          }
          val _tmpStyleImages: List<FontImage>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfStyleImages)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfStyleImages)
          }
          _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4)
          val _tmpFamilyImages: List<FontImage>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfFamilyImages)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFamilyImages)
          }
          _tmpFamilyImages = __fontImageListTypeConverter.fromJsonArray(_tmp_5)
          val _tmpFamilyDisplayName: String
          _tmpFamilyDisplayName = _stmt.getText(_columnIndexOfFamilyDisplayName)
          val _tmpLocalType: Int?
          if (_stmt.isNull(_columnIndexOfLocalType)) {
            _tmpLocalType = null
          } else {
            _tmpLocalType = _stmt.getLong(_columnIndexOfLocalType).toInt()
          }
          val _tmpLibraryOriginLanguage: String?
          if (_stmt.isNull(_columnIndexOfLibraryOriginLanguage)) {
            _tmpLibraryOriginLanguage = null
          } else {
            _tmpLibraryOriginLanguage = _stmt.getText(_columnIndexOfLibraryOriginLanguage)
          }
          val _tmpLocalCategory: String?
          if (_stmt.isNull(_columnIndexOfLocalCategory)) {
            _tmpLocalCategory = null
          } else {
            _tmpLocalCategory = _stmt.getText(_columnIndexOfLocalCategory)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpIsSorted: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsSorted)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsSorted).toInt()
          }
          _tmpIsSorted = _tmp_6?.let { it != 0 }
          val _tmpUpdateTimestampMs: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
            _tmpUpdateTimestampMs = null
          } else {
            _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
          }
          val _tmpIsUploadSuccess: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
          }
          _tmpIsUploadSuccess = _tmp_7?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpAssetPath: String?
          if (_stmt.isNull(_columnIndexOfAssetPath)) {
            _tmpAssetPath = null
          } else {
            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
          }
          val _tmpElegantName: String?
          if (_stmt.isNull(_columnIndexOfElegantName)) {
            _tmpElegantName = null
          } else {
            _tmpElegantName = _stmt.getText(_columnIndexOfElegantName)
          }
          val _tmpDownloadStatus: Int?
          if (_stmt.isNull(_columnIndexOfDownloadStatus)) {
            _tmpDownloadStatus = null
          } else {
            _tmpDownloadStatus = _stmt.getLong(_columnIndexOfDownloadStatus).toInt()
          }
          val _tmpAuthor: FontAuthorInfo?
          if (_stmt.isNull(_columnIndexOfAuthorName) && _stmt.isNull(_columnIndexOfAuthorDescription)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = FontAuthorInfo(_stmt.getText(_columnIndexOfAuthorName),
                _stmt.getText(_columnIndexOfAuthorDescription))
          }
          val _tmpLicense: FontLicense?
          if (!_stmt.isNull(_columnIndexOfLicenseDescription)) {
            _tmpLicense = FontLicense(_stmt.getText(_columnIndexOfLicenseDescription))
          } else {
            _tmpLicense = null
          }
          _item = Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpFamilyImages,_tmpFamilyDisplayName,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the fonts with the given localType without loading them, and returns the number as an
   * Int.
   */
  public override suspend fun queryCountByLocalType(localType: Int): Int {
    // COUNT(*) with a WHERE clause always yields exactly one row, even when no font matches; in
    // that case the row holds 0.
    val _sql: String = "SELECT COUNT(*)  FROM Font where localType =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, localType.toLong())
        val _result: Int
        // The step result is still checked. If step returned false, the method would report 0, the
        // same value as when nothing matches.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column of the result. The count comes back as a Long and is
          // narrowed with toInt, so a count above Int.MAX_VALUE would keep only its low 32 bits.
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
   * Applies UPDATE OR ABORT to each Font in the list, one statement execution per entity, inside a
   * single transaction. If any update throws, the earlier ones in the list are rolled back too.
   * Fonts whose id is not stored are skipped silently, and the count of changed rows is discarded.
   */
  public override suspend fun updateFonts(entities: List<Font>) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfFont.handleMultiple(_connection, entities)
    }
  }

  /**
   * Deletes one Font by id in a transaction on a writable connection. It returns the number of
   * rows removed: for example, 1 when a row had that uniqueLocalId and 0 when none did.
   */
  public override suspend fun delete(entity: Font): Int {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int = __deleteAdapterOfFont.handle(_connection, entity)
      _result
    }
  }

  /**
   * Inserts or replaces one Font and returns the rowid that SQLite reports for the new row. When
   * uniqueLocalId is 0, the nullif in the SQL lets SQLite choose the key, and this return value is
   * how the caller learns it. With id 42, an existing row 42 is replaced and the new row's rowid
   * is returned.
   */
  public override suspend fun insert(entity: Font): Long {
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfFont.insertAndReturnId(_connection, entity)
      _result
    }
  }

  /**
   * Inserts every Font in the array with the same INSERT OR REPLACE SQL, in array order, inside
   * one transaction. Two entries with the same non-zero id leave only the later one stored,
   * because the second insert replaces the first. No ids are returned.
   */
  public override suspend fun insertAll(entity: Array<Font>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfFont.insert(_connection, entity)
    }
  }

  /**
   * The single-entity form of updateFonts, run in its own transaction. An OR ABORT failure raises
   * an exception to the caller and leaves the stored row as it was.
   */
  public override suspend fun update(entity: Font) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfFont.handle(_connection, entity)
    }
  }

  /**
   * The List overload of insertAll, with the same replace and ordering behaviour as the array
   * form. An empty list inserts nothing.
   */
  public override suspend fun insertAll(entities: List<Font>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfFont.insert(_connection, entities)
    }
  }

  /**
   * Holds the converter list that Room asks this DAO class for.
   */
  public companion object {
    /**
     * The list is empty because both converters are created directly in init with their
     * no-argument constructors, so none has to be supplied to the database builder.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
