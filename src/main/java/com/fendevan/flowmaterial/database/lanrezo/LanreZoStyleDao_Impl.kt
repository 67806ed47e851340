/*
 * Stores LanreZoStyle records in one SQLite table and rebuilds them from query rows, using the
 * RoomDatabase passed to the constructor for every statement. Writes go through adapter objects
 * that bind an entity's fields to numbered placeholders: insert and insertAll use an INSERT OR
 * REPLACE adapter, delete uses a separate delete adapter, and every write runs inside a write
 * transaction. Reads prepare a query, bind their arguments in placeholder order, find all 40
 * columns by name, then turn each row into a LanreZoStyle with up to three nested LanreZoStyleFont
 * values. The shared typeConverter turns the color list into text when writing and back into a
 * list when reading. Blocking, suspending and Flow-returning readers all use these same
 * row-reading steps.
 */
package com.fendevan.flowmaterial.database.lanrezo

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import lanrezo.db.LanreZoStyleDao
import com.fendevan.data.database.converter.StringListTypeConverter
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Maps LanreZoStyle to and from the LanreZoStyle table. One style spans 40 columns: ten plain
 * fields, then three font groups of ten columns each, prefixed title_font_, subtitle_font_ and
 * content_font_.
 */
@StabilityInferred(parameters = 0)
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
class LanreZoStyleDao_Impl(
    private val __db: RoomDatabase,
) : LanreZoStyleDao {
    /**
     * Writes a whole style in one statement. With OR REPLACE, when the new row collides with an
     * existing row on a uniqueness constraint, SQLite deletes the old row and then inserts the new
     * one, so insert and insertAll replace the row instead of failing. Replacement does not merge
     * the two rows: every column takes the new entity's value, including ten NULLs for each font
     * that is absent.
     */
    private val insertAdapter: EntityInsertAdapter<LanreZoStyle> = object :
        EntityInsertAdapter<LanreZoStyle>() {
        // The column list and the 40 placeholders must stay in the same order as the bind indices
        // below, because placeholder n receives whatever bind(n, ...) sets. Adding a field to
        // LanreZoStyle means adding a column name here, one more ?, a matching bind call in both
        // adapters, and a matching column lookup and read in every query method. Otherwise the
        // statement fails to prepare or values land in the wrong columns.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `LanreZoStyle` (`localUniqueId`,`uniqueId`,`name`,`color`,`isDefaultStyle`,`creationType`,`type`,`userId`,`updateTimestampMs`,`isUploadSuccess`,`title_font_type`,`title_font_uniqueId`,`title_font_postScriptName`,`title_font_price`,`title_font_fontSize`,`title_font_lineSpacing`,`title_font_letterSpacing`,`title_font_paragraphSpacing`,`title_font_textStyle`,`title_font_textCase`,`subtitle_font_type`,`subtitle_font_uniqueId`,`subtitle_font_postScriptName`,`subtitle_font_price`,`subtitle_font_fontSize`,`subtitle_font_lineSpacing`,`subtitle_font_letterSpacing`,`subtitle_font_paragraphSpacing`,`subtitle_font_textStyle`,`subtitle_font_textCase`,`content_font_type`,`content_font_uniqueId`,`content_font_postScriptName`,`content_font_price`,`content_font_fontSize`,`content_font_lineSpacing`,`content_font_letterSpacing`,`content_font_paragraphSpacing`,`content_font_textStyle`,`content_font_textCase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Fills every placeholder for one entity in four bands: 1 to 10 for the plain fields, 11
        // to 20 for titleFont, 21 to 30 for subtitleFont and 31 to 40 for contentFont. Every index
        // gets either a value or NULL on each call. SQLite keeps old bindings when a statement is
        // reset, so this is what stops a value from one entity leaking into the next if the
        // statement is reused for a list.
        protected override fun bind(statement: SQLiteStatement, entity: LanreZoStyle) {
            // The first two columns are bound without a null check because localUniqueId and
            // uniqueId are read here as non-null Strings. The read methods likewise call getText
            // on them without asking isNull first. localUniqueId is also the value the update
            // adapter's WHERE clause matches on.
            statement.bindText(1, entity.localUniqueId)
            statement.bindText(2, entity.uniqueId)
            // Every nullable text column follows one pattern: a null property binds SQL NULL,
            // otherwise the string is bound as text. A null name is therefore stored as NULL
            // rather than as an empty string, and the readers turn that NULL back into a null
            // name.
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpName)
            }
            // The color list has no column type of its own, so it passes through
            // typeConverter.toJsonArray and is stored as one text value. If the converter returns
            // null, the column is bound NULL. On read, fromJsonArray receives either that stored
            // text or null, so any change to what toJsonArray writes must still be accepted by
            // fromJsonArray.
            val _tmpColor: List<String>? = entity.color
            val _tmp: String? = typeConverter.toJsonArray(v = _tmpColor)
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp)
            }
            val _tmpIsDefaultStyle: Boolean? = entity.isDefaultStyle
            // A nullable Boolean is stored as a three-state integer: true becomes 1, false becomes
            // 0 and null stays NULL. For example, isDefaultStyle = false binds 0, which fails
            // getDefaultStyle's bare WHERE isDefaultStyle test. isDefaultStyle = null binds NULL,
            // which fails that test as well.
            val _tmp_1: Int? = if (_tmpIsDefaultStyle == null) null else if (_tmpIsDefaultStyle) 1 else 0
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmp_1.toLong())
            }
            // creationType is a non-null Int, so it is always bound, widened to Long for bindLong.
            // Widening is exact in both directions of sign: creationType = -3 stores -3.
            statement.bindLong(6, entity.creationType.toLong())
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpType)
            }
            // A null userId is stored as NULL. Such rows can never be returned by the user-scoped
            // queries below, because userId = ? is never true against NULL, whatever id is passed.
            val _tmpUserId: Long? = entity.userId
            if (_tmpUserId == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, _tmpUserId)
            }
            // updateTimestampMs drives the ORDER BY in getStylesByUser, observeStylesByUser and
            // getListByType. A null value stores NULL, which SQLite sorts before every number.
            // Such rows therefore come last in the two descending lists and first in the ascending
            // one.
            val _tmpUpdateTimestampMs: Long? = entity.updateTimestampMs
            if (_tmpUpdateTimestampMs == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpUpdateTimestampMs)
            }
            val _tmpIsUploadSuccess: Boolean? = entity.isUploadSuccess
            // isUploadSuccess uses the same 1/0/NULL mapping as isDefaultStyle. A stored NULL
            // matches neither isUpload = true (1) nor isUpload = false (0) in the two upload
            // observers, so a style whose flag was never set appears in neither of their lists.
            val _tmp_2: Int? = if (_tmpIsUploadSuccess == null) null else if (_tmpIsUploadSuccess) 1 else 0
            if (_tmp_2 == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmp_2.toLong())
            }
            // Each embedded font is flattened into ten columns. When the font object exists, each
            // of its ten nullable fields is bound on its own. A title font with only fontSize =
            // 14f set stores 14.0 in title_font_fontSize and NULL in the other nine title columns.
            val _tmpTitleFont: LanreZoStyleFont? = entity.titleFont
            if (_tmpTitleFont != null) {
                // Inside a present font each field is still optional: a null type binds NULL for
                // this one column, and the other nine title columns are bound independently of it.
                val _tmpType_1: String? = _tmpTitleFont.type
                if (_tmpType_1 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpType_1)
                }
                // The font's uniqueId is a separate, nullable value from the style's own uniqueId
                // at index 2, and it is stored in title_font_uniqueId. Unlike the style id, none
                // of the queries in this class filter on it.
                val _tmpUniqueId: String? = _tmpTitleFont.uniqueId
                if (_tmpUniqueId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpUniqueId)
                }
                // postScriptName is kept as plain text with no conversion, so the reader returns
                // exactly the string bound here, or null for NULL.
                val _tmpPostScriptName: String? = _tmpTitleFont.postScriptName
                if (_tmpPostScriptName == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpPostScriptName)
                }
                // price is already a Double, so it is bound directly with bindDouble. The readers
                // get it back with getDouble and never narrow it, unlike the four Float fields
                // that follow.
                val _tmpPrice: Double? = _tmpTitleFont.price
                if (_tmpPrice == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindDouble(14, _tmpPrice)
                }
                val _tmpFontSize: Float? = _tmpTitleFont.fontSize
                if (_tmpFontSize == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindDouble(15, _tmpFontSize.toDouble())
                }
                // lineSpacing follows the same Float-to-Double path. A value that is exact in
                // binary, such as 1.5f, is stored as exactly 1.5.
                val _tmpLineSpacing: Float? = _tmpTitleFont.lineSpacing
                if (_tmpLineSpacing == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindDouble(16, _tmpLineSpacing.toDouble())
                }
                // letterSpacing is widened the same way. 0.1f is stored as 0.10000000149011612,
                // not as 0.1, which matters only to someone comparing the raw column in SQL: the
                // test title_font_letterSpacing = 0.1 would not match it.
                val _tmpLetterSpacing: Float? = _tmpTitleFont.letterSpacing
                if (_tmpLetterSpacing == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, _tmpLetterSpacing.toDouble())
                }
                // paragraphSpacing closes the four Float columns of the title group. Like the
                // others, a null binds NULL, not 0.0, so a missing spacing stays distinguishable
                // from zero spacing.
                val _tmpParagraphSpacing: Float? = _tmpTitleFont.paragraphSpacing
                if (_tmpParagraphSpacing == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindDouble(18, _tmpParagraphSpacing.toDouble())
                }
                // textStyle and textCase are stored as free text. Nothing here checks their
                // values, so the readers return whatever string was written.
                val _tmpTextStyle: String? = _tmpTitleFont.textStyle
                if (_tmpTextStyle == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpTextStyle)
                }
                // textCase at index 20 is the last title column. The subtitle band starts at 21,
                // so an index error here would spill into the subtitle group.
                val _tmpTextCase: String? = _tmpTitleFont.textCase
                if (_tmpTextCase == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpTextCase)
                }
            } else {
                // A missing titleFont writes NULL into all ten title columns. The readers turn a
                // row whose ten title columns are all NULL back into titleFont = null. So a
                // non-null LanreZoStyleFont whose ten fields are all null is also stored as ten
                // NULLs and reads back as null, not as an empty font object.
                statement.bindNull(11)
                statement.bindNull(12)
                statement.bindNull(13)
                statement.bindNull(14)
                statement.bindNull(15)
                statement.bindNull(16)
                statement.bindNull(17)
                statement.bindNull(18)
                statement.bindNull(19)
                statement.bindNull(20)
            }
            // The subtitle font repeats the title pattern shifted by ten, at indices 21 to 30, in
            // the same field order: type, uniqueId, postScriptName, price, fontSize, lineSpacing,
            // letterSpacing, paragraphSpacing, textStyle, textCase. The column list in the INSERT
            // uses that same order for the subtitle_font_ columns.
            val _tmpSubtitleFont: LanreZoStyleFont? = entity.subtitleFont
            if (_tmpSubtitleFont != null) {
                // Index 21 is subtitle_font_type, the first subtitle column. It is ten past index
                // 11, title_font_type, and every other subtitle field keeps that same offset of
                // ten.
                val _tmpType_2: String? = _tmpSubtitleFont.type
                if (_tmpType_2 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpType_2)
                }
                val _tmpUniqueId_1: String? = _tmpSubtitleFont.uniqueId
                if (_tmpUniqueId_1 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpUniqueId_1)
                }
                val _tmpPostScriptName_1: String? = _tmpSubtitleFont.postScriptName
                if (_tmpPostScriptName_1 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmpPostScriptName_1)
                }
                // The subtitle price goes to index 24, ten past the title price at 14, and it is
                // bound as a Double without conversion.
                val _tmpPrice_1: Double? = _tmpSubtitleFont.price
                if (_tmpPrice_1 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindDouble(24, _tmpPrice_1)
                }
                // The subtitle Float fields at 25 to 28 are widened to Double exactly as the title
                // ones are. A fontSize of 12f stores 12.0.
                val _tmpFontSize_1: Float? = _tmpSubtitleFont.fontSize
                if (_tmpFontSize_1 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindDouble(25, _tmpFontSize_1.toDouble())
                }
                val _tmpLineSpacing_1: Float? = _tmpSubtitleFont.lineSpacing
                if (_tmpLineSpacing_1 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindDouble(26, _tmpLineSpacing_1.toDouble())
                }
                val _tmpLetterSpacing_1: Float? = _tmpSubtitleFont.letterSpacing
                if (_tmpLetterSpacing_1 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindDouble(27, _tmpLetterSpacing_1.toDouble())
                }
                val _tmpParagraphSpacing_1: Float? = _tmpSubtitleFont.paragraphSpacing
                if (_tmpParagraphSpacing_1 == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindDouble(28, _tmpParagraphSpacing_1.toDouble())
                }
                // The subtitle textStyle lands at 29 and textCase at 30, the last index of the
                // middle band.
                val _tmpTextStyle_1: String? = _tmpSubtitleFont.textStyle
                if (_tmpTextStyle_1 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindText(29, _tmpTextStyle_1)
                }
                val _tmpTextCase_1: String? = _tmpSubtitleFont.textCase
                if (_tmpTextCase_1 == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindText(30, _tmpTextCase_1)
                }
            } else {
                // The same all-NULL encoding applies to a missing subtitleFont, covering subtitle
                // columns 21 through 30. Because the bands are decided separately, a style can
                // store a title font and no subtitle font.
                statement.bindNull(21)
                statement.bindNull(22)
                statement.bindNull(23)
                statement.bindNull(24)
                statement.bindNull(25)
                statement.bindNull(26)
                statement.bindNull(27)
                statement.bindNull(28)
                statement.bindNull(29)
                statement.bindNull(30)
            }
            // The content font takes the last band, indices 31 to 40. Index 40 is the final
            // placeholder of the INSERT, so a field inserted into any earlier group shifts every
            // index after it.
            val _tmpContentFont: LanreZoStyleFont? = entity.contentFont
            if (_tmpContentFont != null) {
                val _tmpType_3: String? = _tmpContentFont.type
                if (_tmpType_3 == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindText(31, _tmpType_3)
                }
                val _tmpUniqueId_2: String? = _tmpContentFont.uniqueId
                if (_tmpUniqueId_2 == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindText(32, _tmpUniqueId_2)
                }
                val _tmpPostScriptName_2: String? = _tmpContentFont.postScriptName
                if (_tmpPostScriptName_2 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, _tmpPostScriptName_2)
                }
                // The content price sits at 34, following the fixed ten-column stride: 14, 24, 34
                // for the three price columns.
                val _tmpPrice_2: Double? = _tmpContentFont.price
                if (_tmpPrice_2 == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindDouble(34, _tmpPrice_2)
                }
                // The content Float fields at 35 to 38 follow the same widening. For example,
                // fontSize 16f stores 16.0 in content_font_fontSize.
                val _tmpFontSize_2: Float? = _tmpContentFont.fontSize
                if (_tmpFontSize_2 == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindDouble(35, _tmpFontSize_2.toDouble())
                }
                val _tmpLineSpacing_2: Float? = _tmpContentFont.lineSpacing
                if (_tmpLineSpacing_2 == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindDouble(36, _tmpLineSpacing_2.toDouble())
                }
                val _tmpLetterSpacing_2: Float? = _tmpContentFont.letterSpacing
                if (_tmpLetterSpacing_2 == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindDouble(37, _tmpLetterSpacing_2.toDouble())
                }
                val _tmpParagraphSpacing_2: Float? = _tmpContentFont.paragraphSpacing
                if (_tmpParagraphSpacing_2 == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindDouble(38, _tmpParagraphSpacing_2.toDouble())
                }
                // The content textStyle and textCase fill the last two placeholders, 39 and 40.
                val _tmpTextStyle_2: String? = _tmpContentFont.textStyle
                if (_tmpTextStyle_2 == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpTextStyle_2)
                }
                val _tmpTextCase_2: String? = _tmpContentFont.textCase
                if (_tmpTextCase_2 == null) {
                    statement.bindNull(40)
                } else {
                    statement.bindText(40, _tmpTextCase_2)
                }
            } else {
                // Ten NULLs for a missing contentFont complete the 40 bindings, so no placeholder
                // is left unset for this entity.
                statement.bindNull(31)
                statement.bindNull(32)
                statement.bindNull(33)
                statement.bindNull(34)
                statement.bindNull(35)
                statement.bindNull(36)
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
            }
        }
    }

    /**
     * Deletes are handed to a LanreZoStyleDeleteAdapter instance. delete() passes the entity to it
     * and returns the changed-row count it reports.
     */
    private val deleteAdapter: EntityDeleteOrUpdateAdapter<LanreZoStyle> =
        LanreZoStyleDeleteAdapter()

    /**
     * Rewrites every column of one existing row, found by localUniqueId. Unlike the insert adapter
     * it never creates a row: when no row has that localUniqueId, the statement changes nothing.
     */
    private val updateAdapter: EntityDeleteOrUpdateAdapter<LanreZoStyle> = object :
        EntityDeleteOrUpdateAdapter<LanreZoStyle>() {
        // UPDATE OR ABORT stops this statement on a constraint violation and undoes the changes it
        // made, while earlier statements in the same transaction stay in place. The 40 SET
        // placeholders use the same column order as the INSERT, plus a 41st placeholder for the
        // WHERE clause.
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `LanreZoStyle` SET `localUniqueId` = ?,`uniqueId` = ?,`name` = ?,`color` = ?,`isDefaultStyle` = ?,`creationType` = ?,`type` = ?,`userId` = ?,`updateTimestampMs` = ?,`isUploadSuccess` = ?,`title_font_type` = ?,`title_font_uniqueId` = ?,`title_font_postScriptName` = ?,`title_font_price` = ?,`title_font_fontSize` = ?,`title_font_lineSpacing` = ?,`title_font_letterSpacing` = ?,`title_font_paragraphSpacing` = ?,`title_font_textStyle` = ?,`title_font_textCase` = ?,`subtitle_font_type` = ?,`subtitle_font_uniqueId` = ?,`subtitle_font_postScriptName` = ?,`subtitle_font_price` = ?,`subtitle_font_fontSize` = ?,`subtitle_font_lineSpacing` = ?,`subtitle_font_letterSpacing` = ?,`subtitle_font_paragraphSpacing` = ?,`subtitle_font_textStyle` = ?,`subtitle_font_textCase` = ?,`content_font_type` = ?,`content_font_uniqueId` = ?,`content_font_postScriptName` = ?,`content_font_price` = ?,`content_font_fontSize` = ?,`content_font_lineSpacing` = ?,`content_font_letterSpacing` = ?,`content_font_paragraphSpacing` = ?,`content_font_textStyle` = ?,`content_font_textCase` = ? WHERE `localUniqueId` = ?"

        // Indices 1 to 40 are bound exactly as in the insert adapter, so the two bind methods must
        // be edited together whenever a column is added or reordered. Only index 41 is extra here.
        protected override fun bind(statement: SQLiteStatement, entity: LanreZoStyle) {
            // localUniqueId is written into the SET list here and into the WHERE clause at index
            // 41, both from the same property. This adapter therefore finds the row by its current
            // id and writes that same id back, so it can never move a row to a new localUniqueId.
            statement.bindText(1, entity.localUniqueId)
            statement.bindText(2, entity.uniqueId)
            // Nullable text is handled as on insert: an update that sets name to null clears the
            // stored name to NULL rather than keeping the old value.
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpName)
            }
            val _tmpColor: List<String>? = entity.color
            // The color list is converted the same way as on insert: typeConverter.toJsonArray
            // turns it into text, and the column becomes NULL when the converter gives null.
            val _tmp: String? = typeConverter.toJsonArray(v = _tmpColor)
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp)
            }
            val _tmpIsDefaultStyle: Boolean? = entity.isDefaultStyle
            // The 1/0/NULL mapping matches the insert side. A style updated with isDefaultStyle =
            // true stores 1 and can then be returned by getDefaultStyle.
            val _tmp_1: Int? = if (_tmpIsDefaultStyle == null) null else if (_tmpIsDefaultStyle) 1 else 0
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmp_1.toLong())
            }
            // creationType is always written. An update cannot leave it untouched, because the
            // entity's current value replaces whatever the row held.
            statement.bindLong(6, entity.creationType.toLong())
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpType)
            }
            // Setting userId to null in an update stores NULL, which takes the row out of every
            // userId-filtered read and observer.
            val _tmpUserId: Long? = entity.userId
            if (_tmpUserId == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, _tmpUserId)
            }
            // Changing updateTimestampMs moves the row within the ordered lists. Under the DESC
            // ordering, a larger timestamp moves it toward the front.
            val _tmpUpdateTimestampMs: Long? = entity.updateTimestampMs
            if (_tmpUpdateTimestampMs == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpUpdateTimestampMs)
            }
            val _tmpIsUploadSuccess: Boolean? = entity.isUploadSuccess
            // Updating isUploadSuccess from false to true stores 1 instead of 0. The row then
            // matches upload observers called with isUpload = true and no longer matches those
            // called with false.
            val _tmp_2: Int? = if (_tmpIsUploadSuccess == null) null else if (_tmpIsUploadSuccess) 1 else 0
            if (_tmp_2 == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmp_2.toLong())
            }
            // Font groups are bound in the same bands as on insert: a present font binds field by
            // field, and a missing one binds ten NULLs.
            val _tmpTitleFont: LanreZoStyleFont? = entity.titleFont
            if (_tmpTitleFont != null) {
                val _tmpType_1: String? = _tmpTitleFont.type
                if (_tmpType_1 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpType_1)
                }
                val _tmpUniqueId: String? = _tmpTitleFont.uniqueId
                if (_tmpUniqueId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpUniqueId)
                }
                val _tmpPostScriptName: String? = _tmpTitleFont.postScriptName
                if (_tmpPostScriptName == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpPostScriptName)
                }
                // The title price is bound at index 14, the same position it has in the insert
                // adapter.
                val _tmpPrice: Double? = _tmpTitleFont.price
                if (_tmpPrice == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindDouble(14, _tmpPrice)
                }
                // The title Float fields are widened to Double exactly as on insert, so the same
                // row values result whichever adapter writes them.
                val _tmpFontSize: Float? = _tmpTitleFont.fontSize
                if (_tmpFontSize == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindDouble(15, _tmpFontSize.toDouble())
                }
                val _tmpLineSpacing: Float? = _tmpTitleFont.lineSpacing
                if (_tmpLineSpacing == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindDouble(16, _tmpLineSpacing.toDouble())
                }
                val _tmpLetterSpacing: Float? = _tmpTitleFont.letterSpacing
                if (_tmpLetterSpacing == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, _tmpLetterSpacing.toDouble())
                }
                val _tmpParagraphSpacing: Float? = _tmpTitleFont.paragraphSpacing
                if (_tmpParagraphSpacing == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindDouble(18, _tmpParagraphSpacing.toDouble())
                }
                val _tmpTextStyle: String? = _tmpTitleFont.textStyle
                if (_tmpTextStyle == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpTextStyle)
                }
                val _tmpTextCase: String? = _tmpTitleFont.textCase
                if (_tmpTextCase == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpTextCase)
                }
            } else {
                // Clearing titleFont in an update overwrites any stored title values with NULL.
                // After the update the row reads back with titleFont = null.
                statement.bindNull(11)
                statement.bindNull(12)
                statement.bindNull(13)
                statement.bindNull(14)
                statement.bindNull(15)
                statement.bindNull(16)
                statement.bindNull(17)
                statement.bindNull(18)
                statement.bindNull(19)
                statement.bindNull(20)
            }
            // The subtitle group again uses indices 21 to 30, ten past the title indices.
            val _tmpSubtitleFont: LanreZoStyleFont? = entity.subtitleFont
            if (_tmpSubtitleFont != null) {
                val _tmpType_2: String? = _tmpSubtitleFont.type
                if (_tmpType_2 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpType_2)
                }
                val _tmpUniqueId_1: String? = _tmpSubtitleFont.uniqueId
                if (_tmpUniqueId_1 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpUniqueId_1)
                }
                val _tmpPostScriptName_1: String? = _tmpSubtitleFont.postScriptName
                if (_tmpPostScriptName_1 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmpPostScriptName_1)
                }
                val _tmpPrice_1: Double? = _tmpSubtitleFont.price
                if (_tmpPrice_1 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindDouble(24, _tmpPrice_1)
                }
                val _tmpFontSize_1: Float? = _tmpSubtitleFont.fontSize
                if (_tmpFontSize_1 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindDouble(25, _tmpFontSize_1.toDouble())
                }
                val _tmpLineSpacing_1: Float? = _tmpSubtitleFont.lineSpacing
                if (_tmpLineSpacing_1 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindDouble(26, _tmpLineSpacing_1.toDouble())
                }
                val _tmpLetterSpacing_1: Float? = _tmpSubtitleFont.letterSpacing
                if (_tmpLetterSpacing_1 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindDouble(27, _tmpLetterSpacing_1.toDouble())
                }
                val _tmpParagraphSpacing_1: Float? = _tmpSubtitleFont.paragraphSpacing
                if (_tmpParagraphSpacing_1 == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindDouble(28, _tmpParagraphSpacing_1.toDouble())
                }
                val _tmpTextStyle_1: String? = _tmpSubtitleFont.textStyle
                if (_tmpTextStyle_1 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindText(29, _tmpTextStyle_1)
                }
                val _tmpTextCase_1: String? = _tmpSubtitleFont.textCase
                if (_tmpTextCase_1 == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindText(30, _tmpTextCase_1)
                }
            } else {
                // A missing subtitleFont in an update wipes all ten subtitle columns to NULL.
                statement.bindNull(21)
                statement.bindNull(22)
                statement.bindNull(23)
                statement.bindNull(24)
                statement.bindNull(25)
                statement.bindNull(26)
                statement.bindNull(27)
                statement.bindNull(28)
                statement.bindNull(29)
                statement.bindNull(30)
            }
            // The content group again uses indices 31 to 40. Index 41 stays reserved for the WHERE
            // value bound at the end.
            val _tmpContentFont: LanreZoStyleFont? = entity.contentFont
            if (_tmpContentFont != null) {
                val _tmpType_3: String? = _tmpContentFont.type
                if (_tmpType_3 == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindText(31, _tmpType_3)
                }
                val _tmpUniqueId_2: String? = _tmpContentFont.uniqueId
                if (_tmpUniqueId_2 == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindText(32, _tmpUniqueId_2)
                }
                val _tmpPostScriptName_2: String? = _tmpContentFont.postScriptName
                if (_tmpPostScriptName_2 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, _tmpPostScriptName_2)
                }
                val _tmpPrice_2: Double? = _tmpContentFont.price
                if (_tmpPrice_2 == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindDouble(34, _tmpPrice_2)
                }
                val _tmpFontSize_2: Float? = _tmpContentFont.fontSize
                if (_tmpFontSize_2 == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindDouble(35, _tmpFontSize_2.toDouble())
                }
                val _tmpLineSpacing_2: Float? = _tmpContentFont.lineSpacing
                if (_tmpLineSpacing_2 == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindDouble(36, _tmpLineSpacing_2.toDouble())
                }
                val _tmpLetterSpacing_2: Float? = _tmpContentFont.letterSpacing
                if (_tmpLetterSpacing_2 == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindDouble(37, _tmpLetterSpacing_2.toDouble())
                }
                val _tmpParagraphSpacing_2: Float? = _tmpContentFont.paragraphSpacing
                if (_tmpParagraphSpacing_2 == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindDouble(38, _tmpParagraphSpacing_2.toDouble())
                }
                val _tmpTextStyle_2: String? = _tmpContentFont.textStyle
                if (_tmpTextStyle_2 == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpTextStyle_2)
                }
                val _tmpTextCase_2: String? = _tmpContentFont.textCase
                if (_tmpTextCase_2 == null) {
                    statement.bindNull(40)
                } else {
                    statement.bindText(40, _tmpTextCase_2)
                }
            } else {
                // A missing contentFont in an update wipes all ten content columns to NULL.
                statement.bindNull(31)
                statement.bindNull(32)
                statement.bindNull(33)
                statement.bindNull(34)
                statement.bindNull(35)
                statement.bindNull(36)
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
            }
            // The 41st placeholder belongs to WHERE localUniqueId = ?. For example, an entity with
            // localUniqueId "a1" rewrites only the row whose localUniqueId is "a1", and an entity
            // whose id is not in the table changes no rows.
            statement.bindText(41, entity.localUniqueId)
        }
    }

    /**
     * This field is created after both adapters. That works because the adapters read
     * typeConverter inside bind, which runs only after construction has finished. Code that used
     * typeConverter while the earlier fields were still being initialised would find it not yet
     * set. One instance serves every read and write, so text written by toJsonArray is read back
     * with fromJsonArray.
     */
    private val typeConverter: StringListTypeConverter = StringListTypeConverter()

    /**
     * Watches the user's rows whose uniqueId differs from the given one and whose upload flag
     * equals isUpload. With the same arguments it returns exactly the rows of that user and flag
     * that observeUploadedStyles leaves out. For user 7 with uploaded rows A, B and C, passing "A"
     * and true yields B and C here and A there.
     */
    override fun observeOtherUploadedStyles(
        userId: Long,
        uniqueId: String,
        isUpload: Boolean,
    ): Flow<List<LanreZoStyle>> {
        // isUpload is compared as an integer, so only rows storing exactly 1 or 0 can match, and
        // NULL flags never do. uniqueId != ? is likewise never true against NULL, although the
        // adapters in this class always write uniqueId as text.
        val _sql: String =
            "SELECT * FROM LanreZoStyle WHERE userId =? and uniqueId !=? and isUploadSuccess =?"
        // Listing the LanreZoStyle table makes the flow re-run the query and emit a fresh list
        // after any write to that table, even if the rows it returns have not changed.
        return createFlow(__db, false, arrayOf("LanreZoStyle")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The try/finally closes the prepared statement on every exit, including when a column
            // lookup or a converter call throws. Each run of the flow therefore releases the
            // statement it prepared.
            try {
                // Arguments are bound by 1-based position, in the order the placeholders appear in
                // the SQL: userId, then uniqueId, then the flag.
                var _argIndex: Int = 1
                // userId is a non-null Long parameter, so there is no NULL branch. Passing an id
                // that has no rows simply produces an empty list.
                _stmt.bindLong(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, uniqueId)
                _argIndex = 3
                // The Boolean argument is turned into 1 or 0 to match how the adapters store
                // flags. Passing false looks for a stored 0, not for NULL.
                val _tmp: Int = if (isUpload) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                // Columns are found by name rather than by position, so the reads below do not
                // depend on the order in which SELECT * returns the table's columns. Each lookup
                // throws if its column is missing, so a table lacking any of the 40 columns fails
                // here, before any row is read.
                val _columnIndexOfLocalUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "localUniqueId")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsDefaultStyle: Int =
                    getColumnIndexOrThrow(_stmt, "isDefaultStyle")
                val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int =
                    getColumnIndexOrThrow(_stmt, "updateTimestampMs")
                val _columnIndexOfIsUploadSuccess: Int =
                    getColumnIndexOrThrow(_stmt, "isUploadSuccess")
                // The thirty font columns are looked up with the same prefixes the INSERT uses. A
                // prefix that does not match exactly throws at this point instead of yielding a
                // silently empty font.
                val _columnIndexOfTitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_type")
                val _columnIndexOfTitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_uniqueId")
                val _columnIndexOfTitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_postScriptName")
                val _columnIndexOfTitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_price")
                val _columnIndexOfTitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_fontSize")
                val _columnIndexOfTitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_lineSpacing")
                val _columnIndexOfTitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_letterSpacing")
                val _columnIndexOfTitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_paragraphSpacing")
                val _columnIndexOfTitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textStyle")
                val _columnIndexOfTitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textCase")
                val _columnIndexOfSubtitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_type")
                val _columnIndexOfSubtitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_uniqueId")
                val _columnIndexOfSubtitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_postScriptName")
                val _columnIndexOfSubtitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_price")
                val _columnIndexOfSubtitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_fontSize")
                val _columnIndexOfSubtitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_lineSpacing")
                val _columnIndexOfSubtitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_letterSpacing")
                val _columnIndexOfSubtitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_paragraphSpacing")
                val _columnIndexOfSubtitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textStyle")
                val _columnIndexOfSubtitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textCase")
                val _columnIndexOfContentFontType: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_type")
                val _columnIndexOfContentFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_uniqueId")
                val _columnIndexOfContentFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_postScriptName")
                val _columnIndexOfContentFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_price")
                val _columnIndexOfContentFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_fontSize")
                val _columnIndexOfContentFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_lineSpacing")
                val _columnIndexOfContentFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_letterSpacing")
                val _columnIndexOfContentFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_paragraphSpacing")
                val _columnIndexOfContentFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textStyle")
                val _columnIndexOfContentFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textCase")
                // Collects every matching row. When nothing matches, the list stays empty and the
                // flow emits that empty list, not null.
                val _result: MutableList<LanreZoStyle> = mutableListOf()
                // step() advances to the next result row and returns false after the last one, so
                // the loop body runs once per matching row.
                while (_stmt.step()) {
                    val _item: LanreZoStyle
                    val _tmpLocalUniqueId: String
                    // localUniqueId and uniqueId are read with getText without an isNull check,
                    // matching their non-null types in the constructor call below.
                    _tmpLocalUniqueId = _stmt.getText(_columnIndexOfLocalUniqueId)
                    val _tmpUniqueId: String
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    // A NULL name column becomes a null name. An empty string stored by some other
                    // writer would stay an empty string, because only isNull decides.
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpColor: List<String>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfColor)
                    }
                    // The stored JSON text, or null for a NULL column, is handed to fromJsonArray.
                    // Its result, which may be null, becomes the color field.
                    _tmpColor = typeConverter.fromJsonArray(v = _tmp_1)
                    val _tmpIsDefaultStyle: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsDefaultStyle)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDefaultStyle).toInt()
                    }
                    // Reverses the flag encoding: NULL gives null, and any non-zero integer gives
                    // true. A stored 1 reads as true and 0 as false. A value such as 2, which the
                    // adapters never write, would also read as true.
                    _tmpIsDefaultStyle = _tmp_2?.let{ it != 0 }
                    val _tmpCreationType: Int
                    // creationType has no null check because the property is a non-null Int. The
                    // stored Long is cut to Int with toInt(), which keeps the low 32 bits: 5 reads
                    // as 5, while 4294967297 would read as 1.
                    _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        // Rows only reach this point when userId equals the bound argument, so
                        // here userId always comes back non-null and equal to the userId
                        // parameter.
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    val _tmpIsUploadSuccess: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
                    }
                    // For rows returned by this query the flag always comes back non-null and
                    // equal to isUpload, because the WHERE clause has already removed NULL and the
                    // opposite value.
                    _tmpIsUploadSuccess = _tmp_3?.let{ it != 0 }
                    // titleFont is null only when all ten title columns are NULL. If even one
                    // holds a value, a font object is built and the other nine fields come back
                    // null. For example, a row holding only title_font_fontSize = 14.0 reads as a
                    // font whose fontSize is 14f and whose other fields are null.
                    val _tmpTitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfTitleFontType) && _stmt.isNull(_columnIndexOfTitleFontUniqueId) && _stmt.isNull(_columnIndexOfTitleFontPostScriptName) && _stmt.isNull(_columnIndexOfTitleFontPrice) && _stmt.isNull(_columnIndexOfTitleFontFontSize) && _stmt.isNull(_columnIndexOfTitleFontLineSpacing) && _stmt.isNull(_columnIndexOfTitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfTitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfTitleFontTextStyle) && _stmt.isNull(_columnIndexOfTitleFontTextCase))) {
                        _tmpTitleFont = null
                    } else {
                        val _tmpType_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontType)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt.getText(_columnIndexOfTitleFontType)
                        }
                        val _tmpUniqueId_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontUniqueId)) {
                            _tmpUniqueId_1 = null
                        } else {
                            _tmpUniqueId_1 = _stmt.getText(_columnIndexOfTitleFontUniqueId)
                        }
                        val _tmpPostScriptName: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontPostScriptName)) {
                            _tmpPostScriptName = null
                        } else {
                            _tmpPostScriptName = _stmt.getText(_columnIndexOfTitleFontPostScriptName)
                        }
                        val _tmpPrice: Double?
                        if (_stmt.isNull(_columnIndexOfTitleFontPrice)) {
                            _tmpPrice = null
                        } else {
                            // The title price is read straight into a Double, with no narrowing,
                            // so it keeps the precision it was written with.
                            _tmpPrice = _stmt.getDouble(_columnIndexOfTitleFontPrice)
                        }
                        val _tmpFontSize: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontFontSize)) {
                            _tmpFontSize = null
                        } else {
                            _tmpFontSize = _stmt.getDouble(_columnIndexOfTitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLineSpacing)) {
                            _tmpLineSpacing = null
                        } else {
                            _tmpLineSpacing = _stmt.getDouble(_columnIndexOfTitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLetterSpacing)) {
                            _tmpLetterSpacing = null
                        } else {
                            _tmpLetterSpacing = _stmt.getDouble(_columnIndexOfTitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing = null
                        } else {
                            _tmpParagraphSpacing = _stmt.getDouble(_columnIndexOfTitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextStyle)) {
                            _tmpTextStyle = null
                        } else {
                            _tmpTextStyle = _stmt.getText(_columnIndexOfTitleFontTextStyle)
                        }
                        val _tmpTextCase: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextCase)) {
                            _tmpTextCase = null
                        } else {
                            _tmpTextCase = _stmt.getText(_columnIndexOfTitleFontTextCase)
                        }
                        // The font is built with named arguments from the ten values just read, so
                        // what matters is that each local is passed to the right parameter name,
                        // not the order of the locals.
                        _tmpTitleFont = LanreZoStyleFont(type = _tmpType_1, uniqueId =
                                _tmpUniqueId_1,
                                postScriptName = _tmpPostScriptName, price = _tmpPrice, fontSize =
                                _tmpFontSize, lineSpacing = _tmpLineSpacing, letterSpacing =
                                _tmpLetterSpacing,
                                paragraphSpacing = _tmpParagraphSpacing, textStyle = _tmpTextStyle,
                                textCase = _tmpTextCase)
                    }
                    // The subtitle group is decided from its own ten columns, independently of the
                    // title group, so one row can yield a title font and a null subtitle font.
                    val _tmpSubtitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfSubtitleFontType) && _stmt.isNull(_columnIndexOfSubtitleFontUniqueId) && _stmt.isNull(_columnIndexOfSubtitleFontPostScriptName) && _stmt.isNull(_columnIndexOfSubtitleFontPrice) && _stmt.isNull(_columnIndexOfSubtitleFontFontSize) && _stmt.isNull(_columnIndexOfSubtitleFontLineSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontTextStyle) && _stmt.isNull(_columnIndexOfSubtitleFontTextCase))) {
                        _tmpSubtitleFont = null
                    } else {
                        val _tmpType_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontType)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 = _stmt.getText(_columnIndexOfSubtitleFontType)
                        }
                        val _tmpUniqueId_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontUniqueId)) {
                            _tmpUniqueId_2 = null
                        } else {
                            _tmpUniqueId_2 = _stmt.getText(_columnIndexOfSubtitleFontUniqueId)
                        }
                        val _tmpPostScriptName_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPostScriptName)) {
                            _tmpPostScriptName_1 = null
                        } else {
                            _tmpPostScriptName_1 = _stmt.getText(_columnIndexOfSubtitleFontPostScriptName)
                        }
                        val _tmpPrice_1: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPrice)) {
                            _tmpPrice_1 = null
                        } else {
                            _tmpPrice_1 = _stmt.getDouble(_columnIndexOfSubtitleFontPrice)
                        }
                        val _tmpFontSize_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontFontSize)) {
                            _tmpFontSize_1 = null
                        } else {
                            _tmpFontSize_1 = _stmt.getDouble(_columnIndexOfSubtitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLineSpacing)) {
                            _tmpLineSpacing_1 = null
                        } else {
                            _tmpLineSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing)) {
                            _tmpLetterSpacing_1 = null
                        } else {
                            _tmpLetterSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing_1 = null
                        } else {
                            _tmpParagraphSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextStyle)) {
                            _tmpTextStyle_1 = null
                        } else {
                            _tmpTextStyle_1 = _stmt.getText(_columnIndexOfSubtitleFontTextStyle)
                        }
                        val _tmpTextCase_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextCase)) {
                            _tmpTextCase_1 = null
                        } else {
                            _tmpTextCase_1 = _stmt.getText(_columnIndexOfSubtitleFontTextCase)
                        }
                        _tmpSubtitleFont = LanreZoStyleFont(type = _tmpType_2, uniqueId =
                                _tmpUniqueId_2,
                                postScriptName = _tmpPostScriptName_1, price = _tmpPrice_1, fontSize =
                                _tmpFontSize_1, lineSpacing = _tmpLineSpacing_1, letterSpacing =
                                _tmpLetterSpacing_1, paragraphSpacing = _tmpParagraphSpacing_1,
                                textStyle = _tmpTextStyle_1, textCase = _tmpTextCase_1)
                    }
                    // The content group follows the same all-ten-NULL test on columns 31 to 40 of
                    // the table layout, read here by name.
                    val _tmpContentFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfContentFontType) && _stmt.isNull(_columnIndexOfContentFontUniqueId) && _stmt.isNull(_columnIndexOfContentFontPostScriptName) && _stmt.isNull(_columnIndexOfContentFontPrice) && _stmt.isNull(_columnIndexOfContentFontFontSize) && _stmt.isNull(_columnIndexOfContentFontLineSpacing) && _stmt.isNull(_columnIndexOfContentFontLetterSpacing) && _stmt.isNull(_columnIndexOfContentFontParagraphSpacing) && _stmt.isNull(_columnIndexOfContentFontTextStyle) && _stmt.isNull(_columnIndexOfContentFontTextCase))) {
                        _tmpContentFont = null
                    } else {
                        val _tmpType_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontType)) {
                            _tmpType_3 = null
                        } else {
                            _tmpType_3 = _stmt.getText(_columnIndexOfContentFontType)
                        }
                        val _tmpUniqueId_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontUniqueId)) {
                            _tmpUniqueId_3 = null
                        } else {
                            _tmpUniqueId_3 = _stmt.getText(_columnIndexOfContentFontUniqueId)
                        }
                        val _tmpPostScriptName_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontPostScriptName)) {
                            _tmpPostScriptName_2 = null
                        } else {
                            _tmpPostScriptName_2 = _stmt.getText(_columnIndexOfContentFontPostScriptName)
                        }
                        val _tmpPrice_2: Double?
                        if (_stmt.isNull(_columnIndexOfContentFontPrice)) {
                            _tmpPrice_2 = null
                        } else {
                            _tmpPrice_2 = _stmt.getDouble(_columnIndexOfContentFontPrice)
                        }
                        val _tmpFontSize_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontFontSize)) {
                            _tmpFontSize_2 = null
                        } else {
                            _tmpFontSize_2 = _stmt.getDouble(_columnIndexOfContentFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLineSpacing)) {
                            _tmpLineSpacing_2 = null
                        } else {
                            _tmpLineSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLetterSpacing)) {
                            _tmpLetterSpacing_2 = null
                        } else {
                            _tmpLetterSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontParagraphSpacing)) {
                            _tmpParagraphSpacing_2 = null
                        } else {
                            _tmpParagraphSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextStyle)) {
                            _tmpTextStyle_2 = null
                        } else {
                            _tmpTextStyle_2 = _stmt.getText(_columnIndexOfContentFontTextStyle)
                        }
                        val _tmpTextCase_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextCase)) {
                            _tmpTextCase_2 = null
                        } else {
                            _tmpTextCase_2 = _stmt.getText(_columnIndexOfContentFontTextCase)
                        }
                        _tmpContentFont = LanreZoStyleFont(type = _tmpType_3, uniqueId =
                                _tmpUniqueId_3,
                                postScriptName = _tmpPostScriptName_2, price = _tmpPrice_2, fontSize =
                                _tmpFontSize_2, lineSpacing = _tmpLineSpacing_2, letterSpacing =
                                _tmpLetterSpacing_2, paragraphSpacing = _tmpParagraphSpacing_2,
                                textStyle = _tmpTextStyle_2, textCase = _tmpTextCase_2)
                    }
                    // The entity is assembled with named arguments. The fonts and the converted
                    // color list are placed next to the plain fields regardless of the order of
                    // the columns in the table.
                    _item = LanreZoStyle(localUniqueId = _tmpLocalUniqueId, uniqueId =
                            _tmpUniqueId, name = _tmpName, titleFont = _tmpTitleFont, subtitleFont =
                            _tmpSubtitleFont, contentFont = _tmpContentFont, color = _tmpColor,
                            isDefaultStyle = _tmpIsDefaultStyle, creationType = _tmpCreationType, type =
                                    _tmpType, userId = _tmpUserId, updateTimestampMs =
                                    _tmpUpdateTimestampMs, isUploadSuccess = _tmpIsUploadSuccess)
                    // Rows are appended in the order SQLite returns them. This query has no ORDER
                    // BY, so that order is not defined and may change between emissions.
                    _result.add(_item)
                }
                // The finished list is the value of the block and becomes the flow's emission for
                // this run.
                _result
            } finally {
                // Closing here runs whether the loop finished normally or threw. An exception
                // still reaches the collector and ends the flow.
                _stmt.close()
            }
        }
    }

    /**
     * Returns all of one user's styles, newest first, blocking the calling thread until every row
     * has been read and converted. It runs read-only and without an explicit transaction, like the
     * suspending readers, but it does not suspend.
     */
    override fun getStylesByUser(userId: Long): List<LanreZoStyle> {
        // ORDER BY updateTimestampMs DESC puts the largest timestamps first, and NULL timestamps
        // sort last. Timestamps 300, NULL and 500 come back as 500, 300, then the NULL row. Rows
        // with equal timestamps have no defined order among themselves.
        val _sql: String =
            "SELECT * FROM LanreZoStyle WHERE userId =? ORDER BY updateTimestampMs DESC"
        // performBlocking is called with read-only true and transaction false, so this read cannot
        // modify the table and sees whatever is committed when it runs.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // As in every reader, the finally block owns the statement's lifetime. Nothing outside
            // this block keeps a reference to _stmt.
            try {
                var _argIndex: Int = 1
                // There is only one placeholder, so index 1 takes userId.
                _stmt.bindLong(_argIndex, userId)
                // The same 40 name lookups appear in every full-row reader here. Each name must
                // match a column from the INSERT list exactly, or the lookup throws before any row
                // is read.
                val _columnIndexOfLocalUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "localUniqueId")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsDefaultStyle: Int =
                    getColumnIndexOrThrow(_stmt, "isDefaultStyle")
                val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int =
                    getColumnIndexOrThrow(_stmt, "updateTimestampMs")
                val _columnIndexOfIsUploadSuccess: Int =
                    getColumnIndexOrThrow(_stmt, "isUploadSuccess")
                // Font column indices are found once per query, not once per row. Every row then
                // reuses these integers, which is valid because all rows of one result share the
                // same column layout.
                val _columnIndexOfTitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_type")
                val _columnIndexOfTitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_uniqueId")
                val _columnIndexOfTitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_postScriptName")
                val _columnIndexOfTitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_price")
                val _columnIndexOfTitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_fontSize")
                val _columnIndexOfTitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_lineSpacing")
                val _columnIndexOfTitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_letterSpacing")
                val _columnIndexOfTitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_paragraphSpacing")
                val _columnIndexOfTitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textStyle")
                val _columnIndexOfTitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textCase")
                val _columnIndexOfSubtitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_type")
                val _columnIndexOfSubtitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_uniqueId")
                val _columnIndexOfSubtitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_postScriptName")
                val _columnIndexOfSubtitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_price")
                val _columnIndexOfSubtitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_fontSize")
                val _columnIndexOfSubtitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_lineSpacing")
                val _columnIndexOfSubtitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_letterSpacing")
                val _columnIndexOfSubtitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_paragraphSpacing")
                val _columnIndexOfSubtitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textStyle")
                val _columnIndexOfSubtitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textCase")
                val _columnIndexOfContentFontType: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_type")
                val _columnIndexOfContentFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_uniqueId")
                val _columnIndexOfContentFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_postScriptName")
                val _columnIndexOfContentFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_price")
                val _columnIndexOfContentFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_fontSize")
                val _columnIndexOfContentFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_lineSpacing")
                val _columnIndexOfContentFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_letterSpacing")
                val _columnIndexOfContentFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_paragraphSpacing")
                val _columnIndexOfContentFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textStyle")
                val _columnIndexOfContentFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textCase")
                // An empty list comes back when the user has no rows, so callers can iterate the
                // result without a null check.
                val _result: MutableList<LanreZoStyle> = mutableListOf()
                // Each step() loads the next row, already in DESC timestamp order, so appending
                // keeps the newest-first order in the list.
                while (_stmt.step()) {
                    val _item: LanreZoStyle
                    val _tmpLocalUniqueId: String
                    // The local id is read first only because of how the code is laid out. The
                    // constructor call uses named arguments, so the read order has no effect on
                    // the result.
                    _tmpLocalUniqueId = _stmt.getText(_columnIndexOfLocalUniqueId)
                    val _tmpUniqueId: String
                    // uniqueId is read as non-null text. It is not filtered here, so styles with
                    // any uniqueId are included.
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpColor: List<String>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfColor)
                    }
                    // The color text passes through the same converter instance that wrote it, so
                    // a list such as two color strings is rebuilt from the single stored text
                    // value.
                    _tmpColor = typeConverter.fromJsonArray(v = _tmp)
                    val _tmpIsDefaultStyle: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsDefaultStyle)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultStyle).toInt()
                    }
                    // The same flag decoding as elsewhere: 1 gives true, 0 gives false, NULL gives
                    // null. A user can have several rows with isDefaultStyle true, and this list
                    // returns all of them.
                    _tmpIsDefaultStyle = _tmp_1?.let{ it != 0 }
                    val _tmpCreationType: Int
                    // creationType is narrowed with toInt() exactly as in the other readers. A
                    // stored -1 stays -1, because the low 32 bits of a small negative Long give
                    // the same Int.
                    _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        // Here too userId is never null in practice, since only rows equal to the
                        // bound userId are returned.
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        // The timestamp read here is the same value the ORDER BY sorted on. A null
                        // in this field marks the rows that appear at the end of the list.
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    val _tmpIsUploadSuccess: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
                    }
                    // isUploadSuccess is not filtered by this query, so all three states, true,
                    // false and null, can appear in the returned list.
                    _tmpIsUploadSuccess = _tmp_2?.let{ it != 0 }
                    // If all ten title columns are NULL the style gets no title font. A row with
                    // title_font_type set but every other title column NULL still yields a font
                    // object.
                    val _tmpTitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfTitleFontType) && _stmt.isNull(_columnIndexOfTitleFontUniqueId) && _stmt.isNull(_columnIndexOfTitleFontPostScriptName) && _stmt.isNull(_columnIndexOfTitleFontPrice) && _stmt.isNull(_columnIndexOfTitleFontFontSize) && _stmt.isNull(_columnIndexOfTitleFontLineSpacing) && _stmt.isNull(_columnIndexOfTitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfTitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfTitleFontTextStyle) && _stmt.isNull(_columnIndexOfTitleFontTextCase))) {
                        _tmpTitleFont = null
                    } else {
                        val _tmpType_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontType)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt.getText(_columnIndexOfTitleFontType)
                        }
                        val _tmpUniqueId_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontUniqueId)) {
                            _tmpUniqueId_1 = null
                        } else {
                            _tmpUniqueId_1 = _stmt.getText(_columnIndexOfTitleFontUniqueId)
                        }
                        val _tmpPostScriptName: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontPostScriptName)) {
                            _tmpPostScriptName = null
                        } else {
                            _tmpPostScriptName = _stmt.getText(_columnIndexOfTitleFontPostScriptName)
                        }
                        val _tmpPrice: Double?
                        if (_stmt.isNull(_columnIndexOfTitleFontPrice)) {
                            _tmpPrice = null
                        } else {
                            // Title price is read straight into a Double. A stored 0.0 stays 0.0,
                            // which differs from a NULL price that reads as null.
                            _tmpPrice = _stmt.getDouble(_columnIndexOfTitleFontPrice)
                        }
                        val _tmpFontSize: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontFontSize)) {
                            _tmpFontSize = null
                        } else {
                            // Widened values read back narrowed: a stored 18.0 becomes 18f for
                            // fontSize.
                            _tmpFontSize = _stmt.getDouble(_columnIndexOfTitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLineSpacing)) {
                            _tmpLineSpacing = null
                        } else {
                            _tmpLineSpacing = _stmt.getDouble(_columnIndexOfTitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLetterSpacing)) {
                            _tmpLetterSpacing = null
                        } else {
                            _tmpLetterSpacing = _stmt.getDouble(_columnIndexOfTitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing = null
                        } else {
                            _tmpParagraphSpacing = _stmt.getDouble(_columnIndexOfTitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextStyle)) {
                            _tmpTextStyle = null
                        } else {
                            _tmpTextStyle = _stmt.getText(_columnIndexOfTitleFontTextStyle)
                        }
                        val _tmpTextCase: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextCase)) {
                            _tmpTextCase = null
                        } else {
                            _tmpTextCase = _stmt.getText(_columnIndexOfTitleFontTextCase)
                        }
                        // The title font is created only in this branch. In the all-NULL branch
                        // above the variable is simply null, and no LanreZoStyleFont is
                        // constructed.
                        _tmpTitleFont = LanreZoStyleFont(type = _tmpType_1, uniqueId =
                                _tmpUniqueId_1,
                                postScriptName = _tmpPostScriptName, price = _tmpPrice, fontSize =
                                _tmpFontSize, lineSpacing = _tmpLineSpacing, letterSpacing =
                                _tmpLetterSpacing,
                                paragraphSpacing = _tmpParagraphSpacing, textStyle = _tmpTextStyle,
                                textCase = _tmpTextCase)
                    }
                    // The subtitle null test repeats the title rule on the subtitle_font_ columns.
                    // The two decisions share no state.
                    val _tmpSubtitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfSubtitleFontType) && _stmt.isNull(_columnIndexOfSubtitleFontUniqueId) && _stmt.isNull(_columnIndexOfSubtitleFontPostScriptName) && _stmt.isNull(_columnIndexOfSubtitleFontPrice) && _stmt.isNull(_columnIndexOfSubtitleFontFontSize) && _stmt.isNull(_columnIndexOfSubtitleFontLineSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontTextStyle) && _stmt.isNull(_columnIndexOfSubtitleFontTextCase))) {
                        _tmpSubtitleFont = null
                    } else {
                        val _tmpType_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontType)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 = _stmt.getText(_columnIndexOfSubtitleFontType)
                        }
                        val _tmpUniqueId_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontUniqueId)) {
                            _tmpUniqueId_2 = null
                        } else {
                            _tmpUniqueId_2 = _stmt.getText(_columnIndexOfSubtitleFontUniqueId)
                        }
                        val _tmpPostScriptName_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPostScriptName)) {
                            _tmpPostScriptName_1 = null
                        } else {
                            _tmpPostScriptName_1 = _stmt.getText(_columnIndexOfSubtitleFontPostScriptName)
                        }
                        val _tmpPrice_1: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPrice)) {
                            _tmpPrice_1 = null
                        } else {
                            _tmpPrice_1 = _stmt.getDouble(_columnIndexOfSubtitleFontPrice)
                        }
                        val _tmpFontSize_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontFontSize)) {
                            _tmpFontSize_1 = null
                        } else {
                            _tmpFontSize_1 = _stmt.getDouble(_columnIndexOfSubtitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLineSpacing)) {
                            _tmpLineSpacing_1 = null
                        } else {
                            _tmpLineSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing)) {
                            _tmpLetterSpacing_1 = null
                        } else {
                            _tmpLetterSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing_1 = null
                        } else {
                            _tmpParagraphSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextStyle)) {
                            _tmpTextStyle_1 = null
                        } else {
                            _tmpTextStyle_1 = _stmt.getText(_columnIndexOfSubtitleFontTextStyle)
                        }
                        val _tmpTextCase_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextCase)) {
                            _tmpTextCase_1 = null
                        } else {
                            _tmpTextCase_1 = _stmt.getText(_columnIndexOfSubtitleFontTextCase)
                        }
                        _tmpSubtitleFont = LanreZoStyleFont(type = _tmpType_2, uniqueId =
                                _tmpUniqueId_2,
                                postScriptName = _tmpPostScriptName_1, price = _tmpPrice_1, fontSize =
                                _tmpFontSize_1, lineSpacing = _tmpLineSpacing_1, letterSpacing =
                                _tmpLetterSpacing_1, paragraphSpacing = _tmpParagraphSpacing_1,
                                textStyle = _tmpTextStyle_1, textCase = _tmpTextCase_1)
                    }
                    // The content font gets the same ten-column NULL test. A row can therefore
                    // come back with any mix of present and absent fonts.
                    val _tmpContentFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfContentFontType) && _stmt.isNull(_columnIndexOfContentFontUniqueId) && _stmt.isNull(_columnIndexOfContentFontPostScriptName) && _stmt.isNull(_columnIndexOfContentFontPrice) && _stmt.isNull(_columnIndexOfContentFontFontSize) && _stmt.isNull(_columnIndexOfContentFontLineSpacing) && _stmt.isNull(_columnIndexOfContentFontLetterSpacing) && _stmt.isNull(_columnIndexOfContentFontParagraphSpacing) && _stmt.isNull(_columnIndexOfContentFontTextStyle) && _stmt.isNull(_columnIndexOfContentFontTextCase))) {
                        _tmpContentFont = null
                    } else {
                        val _tmpType_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontType)) {
                            _tmpType_3 = null
                        } else {
                            _tmpType_3 = _stmt.getText(_columnIndexOfContentFontType)
                        }
                        val _tmpUniqueId_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontUniqueId)) {
                            _tmpUniqueId_3 = null
                        } else {
                            _tmpUniqueId_3 = _stmt.getText(_columnIndexOfContentFontUniqueId)
                        }
                        val _tmpPostScriptName_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontPostScriptName)) {
                            _tmpPostScriptName_2 = null
                        } else {
                            _tmpPostScriptName_2 = _stmt.getText(_columnIndexOfContentFontPostScriptName)
                        }
                        val _tmpPrice_2: Double?
                        if (_stmt.isNull(_columnIndexOfContentFontPrice)) {
                            _tmpPrice_2 = null
                        } else {
                            _tmpPrice_2 = _stmt.getDouble(_columnIndexOfContentFontPrice)
                        }
                        val _tmpFontSize_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontFontSize)) {
                            _tmpFontSize_2 = null
                        } else {
                            _tmpFontSize_2 = _stmt.getDouble(_columnIndexOfContentFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLineSpacing)) {
                            _tmpLineSpacing_2 = null
                        } else {
                            _tmpLineSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLetterSpacing)) {
                            _tmpLetterSpacing_2 = null
                        } else {
                            _tmpLetterSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontParagraphSpacing)) {
                            _tmpParagraphSpacing_2 = null
                        } else {
                            _tmpParagraphSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextStyle)) {
                            _tmpTextStyle_2 = null
                        } else {
                            _tmpTextStyle_2 = _stmt.getText(_columnIndexOfContentFontTextStyle)
                        }
                        val _tmpTextCase_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextCase)) {
                            _tmpTextCase_2 = null
                        } else {
                            _tmpTextCase_2 = _stmt.getText(_columnIndexOfContentFontTextCase)
                        }
                        _tmpContentFont = LanreZoStyleFont(type = _tmpType_3, uniqueId =
                                _tmpUniqueId_3,
                                postScriptName = _tmpPostScriptName_2, price = _tmpPrice_2, fontSize =
                                _tmpFontSize_2, lineSpacing = _tmpLineSpacing_2, letterSpacing =
                                _tmpLetterSpacing_2, paragraphSpacing = _tmpParagraphSpacing_2,
                                textStyle = _tmpTextStyle_2, textCase = _tmpTextCase_2)
                    }
                    // Every LanreZoStyle in the result is assembled from exactly one row, so the
                    // list size equals the number of rows the query matched.
                    _item = LanreZoStyle(localUniqueId = _tmpLocalUniqueId, uniqueId =
                            _tmpUniqueId, name = _tmpName, titleFont = _tmpTitleFont, subtitleFont =
                            _tmpSubtitleFont, contentFont = _tmpContentFont, color = _tmpColor,
                            isDefaultStyle = _tmpIsDefaultStyle, creationType = _tmpCreationType, type =
                                    _tmpType, userId = _tmpUserId, updateTimestampMs =
                                    _tmpUpdateTimestampMs, isUploadSuccess = _tmpIsUploadSuccess)
                    // Appending in step order keeps the list newest first.
                    _result.add(_item)
                }
                // The filled list becomes the return value of the performBlocking call.
                _result
            } finally {
                // The statement is closed before performBlocking returns, so the caller receives
                // only plain objects with no open database resources.
                _stmt.close()
            }
        }
    }

    /**
     * Suspends while it reads at most one row for the user, and returns null when the user has no
     * rows. The SQL has LIMIT 1 but no ORDER BY, so when the user owns several styles SQLite picks
     * which one is returned. getStylesByUser and getDefaultStyle give a defined choice.
     */
    override suspend fun getFirstByUser(userId: Long): LanreZoStyle? {
        // The two spaces after WHERE make no difference to SQLite. LIMIT 1 stops the result after
        // the first row it produces.
        val _sql: String = "SELECT * FROM LanreZoStyle WHERE  userId =? limit 1"
        // performSuspending is called read-only and without a transaction, matching the other
        // single-row readers.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The statement is prepared inside the block, so each call prepares, uses and closes
            // its own statement.
            try {
                var _argIndex: Int = 1
                // userId is bound to the only placeholder. An unknown id leaves the query with no
                // rows and leads to the null result below.
                _stmt.bindLong(_argIndex, userId)
                // All 40 column lookups still run even when no row will match, so a missing column
                // throws even for a user with no styles.
                val _columnIndexOfLocalUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "localUniqueId")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsDefaultStyle: Int =
                    getColumnIndexOrThrow(_stmt, "isDefaultStyle")
                val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int =
                    getColumnIndexOrThrow(_stmt, "updateTimestampMs")
                val _columnIndexOfIsUploadSuccess: Int =
                    getColumnIndexOrThrow(_stmt, "isUploadSuccess")
                val _columnIndexOfTitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_type")
                val _columnIndexOfTitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_uniqueId")
                val _columnIndexOfTitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_postScriptName")
                val _columnIndexOfTitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_price")
                val _columnIndexOfTitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_fontSize")
                val _columnIndexOfTitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_lineSpacing")
                val _columnIndexOfTitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_letterSpacing")
                val _columnIndexOfTitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_paragraphSpacing")
                val _columnIndexOfTitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textStyle")
                val _columnIndexOfTitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textCase")
                val _columnIndexOfSubtitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_type")
                val _columnIndexOfSubtitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_uniqueId")
                val _columnIndexOfSubtitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_postScriptName")
                val _columnIndexOfSubtitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_price")
                val _columnIndexOfSubtitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_fontSize")
                val _columnIndexOfSubtitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_lineSpacing")
                val _columnIndexOfSubtitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_letterSpacing")
                val _columnIndexOfSubtitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_paragraphSpacing")
                val _columnIndexOfSubtitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textStyle")
                val _columnIndexOfSubtitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textCase")
                val _columnIndexOfContentFontType: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_type")
                val _columnIndexOfContentFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_uniqueId")
                val _columnIndexOfContentFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_postScriptName")
                val _columnIndexOfContentFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_price")
                val _columnIndexOfContentFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_fontSize")
                val _columnIndexOfContentFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_lineSpacing")
                val _columnIndexOfContentFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_letterSpacing")
                val _columnIndexOfContentFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_paragraphSpacing")
                val _columnIndexOfContentFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textStyle")
                val _columnIndexOfContentFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textCase")
                // Only one step() is taken. True means a row is present and is converted; false
                // means nothing matched and the result is null.
                val _result: LanreZoStyle?
                if (_stmt.step()) {
                    val _tmpLocalUniqueId: String
                    // localUniqueId of the chosen row is read as non-null text. That is the id
                    // getByLocalId or an update would later use for this style.
                    _tmpLocalUniqueId = _stmt.getText(_columnIndexOfLocalUniqueId)
                    val _tmpUniqueId: String
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpColor: List<String>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfColor)
                    }
                    // The color list goes through fromJsonArray as in the list readers. A NULL
                    // column passes null to the converter, and whatever the converter returns for
                    // that becomes the field.
                    _tmpColor = typeConverter.fromJsonArray(v = _tmp)
                    val _tmpIsDefaultStyle: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsDefaultStyle)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultStyle).toInt()
                    }
                    // The flag is decoded from 1/0/NULL. Since no ORDER BY is used, the returned
                    // style may or may not be the user's default one.
                    _tmpIsDefaultStyle = _tmp_1?.let{ it != 0 }
                    val _tmpCreationType: Int
                    // creationType is read as in every reader, with no null branch because the
                    // field is non-null.
                    _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        // userId is read back and equals the argument, since the WHERE clause let
                        // through only rows with that id.
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    val _tmpIsUploadSuccess: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
                    }
                    _tmpIsUploadSuccess = _tmp_2?.let{ it != 0 }
                    // The title font decision uses the same rule as the list readers, so one row
                    // reads identically whether it is fetched alone or in a list.
                    val _tmpTitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfTitleFontType) && _stmt.isNull(_columnIndexOfTitleFontUniqueId) && _stmt.isNull(_columnIndexOfTitleFontPostScriptName) && _stmt.isNull(_columnIndexOfTitleFontPrice) && _stmt.isNull(_columnIndexOfTitleFontFontSize) && _stmt.isNull(_columnIndexOfTitleFontLineSpacing) && _stmt.isNull(_columnIndexOfTitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfTitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfTitleFontTextStyle) && _stmt.isNull(_columnIndexOfTitleFontTextCase))) {
                        _tmpTitleFont = null
                    } else {
                        val _tmpType_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontType)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt.getText(_columnIndexOfTitleFontType)
                        }
                        val _tmpUniqueId_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontUniqueId)) {
                            _tmpUniqueId_1 = null
                        } else {
                            _tmpUniqueId_1 = _stmt.getText(_columnIndexOfTitleFontUniqueId)
                        }
                        val _tmpPostScriptName: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontPostScriptName)) {
                            _tmpPostScriptName = null
                        } else {
                            _tmpPostScriptName = _stmt.getText(_columnIndexOfTitleFontPostScriptName)
                        }
                        val _tmpPrice: Double?
                        if (_stmt.isNull(_columnIndexOfTitleFontPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getDouble(_columnIndexOfTitleFontPrice)
                        }
                        val _tmpFontSize: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontFontSize)) {
                            _tmpFontSize = null
                        } else {
                            _tmpFontSize = _stmt.getDouble(_columnIndexOfTitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLineSpacing)) {
                            _tmpLineSpacing = null
                        } else {
                            _tmpLineSpacing = _stmt.getDouble(_columnIndexOfTitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLetterSpacing)) {
                            _tmpLetterSpacing = null
                        } else {
                            _tmpLetterSpacing = _stmt.getDouble(_columnIndexOfTitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing = null
                        } else {
                            _tmpParagraphSpacing = _stmt.getDouble(_columnIndexOfTitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextStyle)) {
                            _tmpTextStyle = null
                        } else {
                            _tmpTextStyle = _stmt.getText(_columnIndexOfTitleFontTextStyle)
                        }
                        val _tmpTextCase: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextCase)) {
                            _tmpTextCase = null
                        } else {
                            _tmpTextCase = _stmt.getText(_columnIndexOfTitleFontTextCase)
                        }
                        // The title font is built from the ten values just read. Any of them may
                        // be null, provided at least one title column held a value.
                        _tmpTitleFont = LanreZoStyleFont(type = _tmpType_1, uniqueId =
                                _tmpUniqueId_1,
                                postScriptName = _tmpPostScriptName, price = _tmpPrice, fontSize =
                                _tmpFontSize, lineSpacing = _tmpLineSpacing, letterSpacing =
                                _tmpLetterSpacing,
                                paragraphSpacing = _tmpParagraphSpacing, textStyle = _tmpTextStyle,
                                textCase = _tmpTextCase)
                    }
                    // The subtitle font has its own all-NULL test, independent of the title group.
                    val _tmpSubtitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfSubtitleFontType) && _stmt.isNull(_columnIndexOfSubtitleFontUniqueId) && _stmt.isNull(_columnIndexOfSubtitleFontPostScriptName) && _stmt.isNull(_columnIndexOfSubtitleFontPrice) && _stmt.isNull(_columnIndexOfSubtitleFontFontSize) && _stmt.isNull(_columnIndexOfSubtitleFontLineSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontTextStyle) && _stmt.isNull(_columnIndexOfSubtitleFontTextCase))) {
                        _tmpSubtitleFont = null
                    } else {
                        val _tmpType_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontType)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 = _stmt.getText(_columnIndexOfSubtitleFontType)
                        }
                        val _tmpUniqueId_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontUniqueId)) {
                            _tmpUniqueId_2 = null
                        } else {
                            _tmpUniqueId_2 = _stmt.getText(_columnIndexOfSubtitleFontUniqueId)
                        }
                        val _tmpPostScriptName_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPostScriptName)) {
                            _tmpPostScriptName_1 = null
                        } else {
                            _tmpPostScriptName_1 = _stmt.getText(_columnIndexOfSubtitleFontPostScriptName)
                        }
                        val _tmpPrice_1: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPrice)) {
                            _tmpPrice_1 = null
                        } else {
                            _tmpPrice_1 = _stmt.getDouble(_columnIndexOfSubtitleFontPrice)
                        }
                        val _tmpFontSize_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontFontSize)) {
                            _tmpFontSize_1 = null
                        } else {
                            _tmpFontSize_1 = _stmt.getDouble(_columnIndexOfSubtitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLineSpacing)) {
                            _tmpLineSpacing_1 = null
                        } else {
                            _tmpLineSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing)) {
                            _tmpLetterSpacing_1 = null
                        } else {
                            _tmpLetterSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing_1 = null
                        } else {
                            _tmpParagraphSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextStyle)) {
                            _tmpTextStyle_1 = null
                        } else {
                            _tmpTextStyle_1 = _stmt.getText(_columnIndexOfSubtitleFontTextStyle)
                        }
                        val _tmpTextCase_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextCase)) {
                            _tmpTextCase_1 = null
                        } else {
                            _tmpTextCase_1 = _stmt.getText(_columnIndexOfSubtitleFontTextCase)
                        }
                        _tmpSubtitleFont = LanreZoStyleFont(type = _tmpType_2, uniqueId =
                                _tmpUniqueId_2,
                                postScriptName = _tmpPostScriptName_1, price = _tmpPrice_1, fontSize =
                                _tmpFontSize_1, lineSpacing = _tmpLineSpacing_1, letterSpacing =
                                _tmpLetterSpacing_1, paragraphSpacing = _tmpParagraphSpacing_1,
                                textStyle = _tmpTextStyle_1, textCase = _tmpTextCase_1)
                    }
                    // The content font follows the same test. Together the three tests cover all
                    // 30 font columns.
                    val _tmpContentFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfContentFontType) && _stmt.isNull(_columnIndexOfContentFontUniqueId) && _stmt.isNull(_columnIndexOfContentFontPostScriptName) && _stmt.isNull(_columnIndexOfContentFontPrice) && _stmt.isNull(_columnIndexOfContentFontFontSize) && _stmt.isNull(_columnIndexOfContentFontLineSpacing) && _stmt.isNull(_columnIndexOfContentFontLetterSpacing) && _stmt.isNull(_columnIndexOfContentFontParagraphSpacing) && _stmt.isNull(_columnIndexOfContentFontTextStyle) && _stmt.isNull(_columnIndexOfContentFontTextCase))) {
                        _tmpContentFont = null
                    } else {
                        val _tmpType_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontType)) {
                            _tmpType_3 = null
                        } else {
                            _tmpType_3 = _stmt.getText(_columnIndexOfContentFontType)
                        }
                        val _tmpUniqueId_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontUniqueId)) {
                            _tmpUniqueId_3 = null
                        } else {
                            _tmpUniqueId_3 = _stmt.getText(_columnIndexOfContentFontUniqueId)
                        }
                        val _tmpPostScriptName_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontPostScriptName)) {
                            _tmpPostScriptName_2 = null
                        } else {
                            _tmpPostScriptName_2 = _stmt.getText(_columnIndexOfContentFontPostScriptName)
                        }
                        val _tmpPrice_2: Double?
                        if (_stmt.isNull(_columnIndexOfContentFontPrice)) {
                            _tmpPrice_2 = null
                        } else {
                            _tmpPrice_2 = _stmt.getDouble(_columnIndexOfContentFontPrice)
                        }
                        val _tmpFontSize_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontFontSize)) {
                            _tmpFontSize_2 = null
                        } else {
                            _tmpFontSize_2 = _stmt.getDouble(_columnIndexOfContentFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLineSpacing)) {
                            _tmpLineSpacing_2 = null
                        } else {
                            _tmpLineSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLetterSpacing)) {
                            _tmpLetterSpacing_2 = null
                        } else {
                            _tmpLetterSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontParagraphSpacing)) {
                            _tmpParagraphSpacing_2 = null
                        } else {
                            _tmpParagraphSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextStyle)) {
                            _tmpTextStyle_2 = null
                        } else {
                            _tmpTextStyle_2 = _stmt.getText(_columnIndexOfContentFontTextStyle)
                        }
                        val _tmpTextCase_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextCase)) {
                            _tmpTextCase_2 = null
                        } else {
                            _tmpTextCase_2 = _stmt.getText(_columnIndexOfContentFontTextCase)
                        }
                        _tmpContentFont = LanreZoStyleFont(type = _tmpType_3, uniqueId =
                                _tmpUniqueId_3,
                                postScriptName = _tmpPostScriptName_2, price = _tmpPrice_2, fontSize =
                                _tmpFontSize_2, lineSpacing = _tmpLineSpacing_2, letterSpacing =
                                _tmpLetterSpacing_2, paragraphSpacing = _tmpParagraphSpacing_2,
                                textStyle = _tmpTextStyle_2, textCase = _tmpTextCase_2)
                    }
                    // The single row becomes the result directly. There is no list here, so a
                    // caller cannot tell whether other rows also matched.
                    _result = LanreZoStyle(localUniqueId = _tmpLocalUniqueId, uniqueId =
                            _tmpUniqueId, name = _tmpName, titleFont = _tmpTitleFont, subtitleFont =
                            _tmpSubtitleFont, contentFont = _tmpContentFont, color = _tmpColor,
                            isDefaultStyle = _tmpIsDefaultStyle, creationType = _tmpCreationType, type =
                                    _tmpType, userId = _tmpUserId, updateTimestampMs =
                                    _tmpUpdateTimestampMs, isUploadSuccess = _tmpIsUploadSuccess)
                } else {
                    // No row matched, so null is returned rather than an exception being thrown.
                    _result = null
                }
                // The nullable result is the value of the suspending block and so of the method.
                _result
            } finally {
                // The statement is closed on both the found and the not-found paths.
                _stmt.close()
            }
        }
    }

    /**
     * Removes the row matching the given entity inside a write transaction and returns how many
     * rows the delete adapter reports changed, which is 0 when nothing matched.
     */
    override suspend fun delete(entity: LanreZoStyle): Int = performSuspending(this.__db, false,
            true) {
        // The count starts at 0 and receives one addition below, so it equals that single handle
        // result.
        _connection ->
        var _result: Int = 0
        // handle prepares the adapter's statement, binds this one entity, runs it and reports the
        // number of rows changed. The += adds that count to the starting 0.
        _result += deleteAdapter.handle(_connection, entity)
        // Returning the count lets a caller check that the style actually existed: 1 means a row
        // was removed, 0 means none matched.
        _result
    }

    /**
     * Looks up a style by localUniqueId, the same value the update adapter's WHERE clause matches
     * on. It returns null when no row has that id.
     */
    override suspend fun getByLocalId(localId: String): LanreZoStyle? {
        // The trailing space after the placeholder has no effect. There is no LIMIT, but only one
        // row is read below.
        val _sql: String = "SELECT * FROM LanreZoStyle WHERE localUniqueId =? "
        // This runs as a read-only suspending call outside a transaction, like the other
        // single-row readers.
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // localId is bound as text. The comparison is made against the stored text as is,
                // with no trimming or conversion.
                _stmt.bindText(_argIndex, localId)
                // Column positions are looked up by name even for this single-row read, for the
                // same layout-independence as the list readers.
                val _columnIndexOfLocalUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "localUniqueId")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsDefaultStyle: Int =
                    getColumnIndexOrThrow(_stmt, "isDefaultStyle")
                val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int =
                    getColumnIndexOrThrow(_stmt, "updateTimestampMs")
                val _columnIndexOfIsUploadSuccess: Int =
                    getColumnIndexOrThrow(_stmt, "isUploadSuccess")
                val _columnIndexOfTitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_type")
                val _columnIndexOfTitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_uniqueId")
                val _columnIndexOfTitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_postScriptName")
                val _columnIndexOfTitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_price")
                val _columnIndexOfTitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_fontSize")
                val _columnIndexOfTitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_lineSpacing")
                val _columnIndexOfTitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_letterSpacing")
                val _columnIndexOfTitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_paragraphSpacing")
                val _columnIndexOfTitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textStyle")
                val _columnIndexOfTitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textCase")
                val _columnIndexOfSubtitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_type")
                val _columnIndexOfSubtitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_uniqueId")
                val _columnIndexOfSubtitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_postScriptName")
                val _columnIndexOfSubtitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_price")
                val _columnIndexOfSubtitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_fontSize")
                val _columnIndexOfSubtitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_lineSpacing")
                val _columnIndexOfSubtitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_letterSpacing")
                val _columnIndexOfSubtitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_paragraphSpacing")
                val _columnIndexOfSubtitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textStyle")
                val _columnIndexOfSubtitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textCase")
                val _columnIndexOfContentFontType: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_type")
                val _columnIndexOfContentFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_uniqueId")
                val _columnIndexOfContentFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_postScriptName")
                val _columnIndexOfContentFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_price")
                val _columnIndexOfContentFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_fontSize")
                val _columnIndexOfContentFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_lineSpacing")
                val _columnIndexOfContentFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_letterSpacing")
                val _columnIndexOfContentFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_paragraphSpacing")
                val _columnIndexOfContentFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textStyle")
                val _columnIndexOfContentFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textCase")
                // If several rows shared a localUniqueId, only the first one stepped to would be
                // returned, because this block calls step() once.
                val _result: LanreZoStyle?
                if (_stmt.step()) {
                    val _tmpLocalUniqueId: String
                    // The localUniqueId read here always equals the localId argument, since that
                    // is the only value the WHERE clause lets through.
                    _tmpLocalUniqueId = _stmt.getText(_columnIndexOfLocalUniqueId)
                    val _tmpUniqueId: String
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpColor: List<String>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfColor)
                    }
                    // The color list is rebuilt by the same converter instance that wrote it
                    // through either adapter.
                    _tmpColor = typeConverter.fromJsonArray(v = _tmp)
                    val _tmpIsDefaultStyle: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsDefaultStyle)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultStyle).toInt()
                    }
                    // The flag is decoded from 1/0/NULL. A style whose flag was never set comes
                    // back with isDefaultStyle = null, not false.
                    _tmpIsDefaultStyle = _tmp_1?.let{ it != 0 }
                    val _tmpCreationType: Int
                    // creationType is narrowed to Int as in the other readers.
                    _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    val _tmpIsUploadSuccess: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
                    }
                    _tmpIsUploadSuccess = _tmp_2?.let{ it != 0 }
                    // The title font is absent only when all ten title columns are NULL, which is
                    // how an insert or update with titleFont = null leaves them.
                    val _tmpTitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfTitleFontType) && _stmt.isNull(_columnIndexOfTitleFontUniqueId) && _stmt.isNull(_columnIndexOfTitleFontPostScriptName) && _stmt.isNull(_columnIndexOfTitleFontPrice) && _stmt.isNull(_columnIndexOfTitleFontFontSize) && _stmt.isNull(_columnIndexOfTitleFontLineSpacing) && _stmt.isNull(_columnIndexOfTitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfTitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfTitleFontTextStyle) && _stmt.isNull(_columnIndexOfTitleFontTextCase))) {
                        _tmpTitleFont = null
                    } else {
                        val _tmpType_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontType)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt.getText(_columnIndexOfTitleFontType)
                        }
                        val _tmpUniqueId_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontUniqueId)) {
                            _tmpUniqueId_1 = null
                        } else {
                            _tmpUniqueId_1 = _stmt.getText(_columnIndexOfTitleFontUniqueId)
                        }
                        val _tmpPostScriptName: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontPostScriptName)) {
                            _tmpPostScriptName = null
                        } else {
                            _tmpPostScriptName = _stmt.getText(_columnIndexOfTitleFontPostScriptName)
                        }
                        val _tmpPrice: Double?
                        if (_stmt.isNull(_columnIndexOfTitleFontPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getDouble(_columnIndexOfTitleFontPrice)
                        }
                        val _tmpFontSize: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontFontSize)) {
                            _tmpFontSize = null
                        } else {
                            _tmpFontSize = _stmt.getDouble(_columnIndexOfTitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLineSpacing)) {
                            _tmpLineSpacing = null
                        } else {
                            _tmpLineSpacing = _stmt.getDouble(_columnIndexOfTitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLetterSpacing)) {
                            _tmpLetterSpacing = null
                        } else {
                            _tmpLetterSpacing = _stmt.getDouble(_columnIndexOfTitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing = null
                        } else {
                            _tmpParagraphSpacing = _stmt.getDouble(_columnIndexOfTitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextStyle)) {
                            _tmpTextStyle = null
                        } else {
                            _tmpTextStyle = _stmt.getText(_columnIndexOfTitleFontTextStyle)
                        }
                        val _tmpTextCase: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextCase)) {
                            _tmpTextCase = null
                        } else {
                            _tmpTextCase = _stmt.getText(_columnIndexOfTitleFontTextCase)
                        }
                        // The title font object is created only when at least one title column
                        // held a value.
                        _tmpTitleFont = LanreZoStyleFont(type = _tmpType_1, uniqueId =
                                _tmpUniqueId_1,
                                postScriptName = _tmpPostScriptName, price = _tmpPrice, fontSize =
                                _tmpFontSize, lineSpacing = _tmpLineSpacing, letterSpacing =
                                _tmpLetterSpacing,
                                paragraphSpacing = _tmpParagraphSpacing, textStyle = _tmpTextStyle,
                                textCase = _tmpTextCase)
                    }
                    // The subtitle font test runs on its own ten columns, independently of the
                    // title result.
                    val _tmpSubtitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfSubtitleFontType) && _stmt.isNull(_columnIndexOfSubtitleFontUniqueId) && _stmt.isNull(_columnIndexOfSubtitleFontPostScriptName) && _stmt.isNull(_columnIndexOfSubtitleFontPrice) && _stmt.isNull(_columnIndexOfSubtitleFontFontSize) && _stmt.isNull(_columnIndexOfSubtitleFontLineSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontTextStyle) && _stmt.isNull(_columnIndexOfSubtitleFontTextCase))) {
                        _tmpSubtitleFont = null
                    } else {
                        val _tmpType_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontType)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 = _stmt.getText(_columnIndexOfSubtitleFontType)
                        }
                        val _tmpUniqueId_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontUniqueId)) {
                            _tmpUniqueId_2 = null
                        } else {
                            _tmpUniqueId_2 = _stmt.getText(_columnIndexOfSubtitleFontUniqueId)
                        }
                        val _tmpPostScriptName_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPostScriptName)) {
                            _tmpPostScriptName_1 = null
                        } else {
                            _tmpPostScriptName_1 = _stmt.getText(_columnIndexOfSubtitleFontPostScriptName)
                        }
                        val _tmpPrice_1: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPrice)) {
                            _tmpPrice_1 = null
                        } else {
                            _tmpPrice_1 = _stmt.getDouble(_columnIndexOfSubtitleFontPrice)
                        }
                        val _tmpFontSize_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontFontSize)) {
                            _tmpFontSize_1 = null
                        } else {
                            _tmpFontSize_1 = _stmt.getDouble(_columnIndexOfSubtitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLineSpacing)) {
                            _tmpLineSpacing_1 = null
                        } else {
                            _tmpLineSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing)) {
                            _tmpLetterSpacing_1 = null
                        } else {
                            _tmpLetterSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing_1 = null
                        } else {
                            _tmpParagraphSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextStyle)) {
                            _tmpTextStyle_1 = null
                        } else {
                            _tmpTextStyle_1 = _stmt.getText(_columnIndexOfSubtitleFontTextStyle)
                        }
                        val _tmpTextCase_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextCase)) {
                            _tmpTextCase_1 = null
                        } else {
                            _tmpTextCase_1 = _stmt.getText(_columnIndexOfSubtitleFontTextCase)
                        }
                        _tmpSubtitleFont = LanreZoStyleFont(type = _tmpType_2, uniqueId =
                                _tmpUniqueId_2,
                                postScriptName = _tmpPostScriptName_1, price = _tmpPrice_1, fontSize =
                                _tmpFontSize_1, lineSpacing = _tmpLineSpacing_1, letterSpacing =
                                _tmpLetterSpacing_1, paragraphSpacing = _tmpParagraphSpacing_1,
                                textStyle = _tmpTextStyle_1, textCase = _tmpTextCase_1)
                    }
                    // The content font test runs on its own ten columns as well.
                    val _tmpContentFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfContentFontType) && _stmt.isNull(_columnIndexOfContentFontUniqueId) && _stmt.isNull(_columnIndexOfContentFontPostScriptName) && _stmt.isNull(_columnIndexOfContentFontPrice) && _stmt.isNull(_columnIndexOfContentFontFontSize) && _stmt.isNull(_columnIndexOfContentFontLineSpacing) && _stmt.isNull(_columnIndexOfContentFontLetterSpacing) && _stmt.isNull(_columnIndexOfContentFontParagraphSpacing) && _stmt.isNull(_columnIndexOfContentFontTextStyle) && _stmt.isNull(_columnIndexOfContentFontTextCase))) {
                        _tmpContentFont = null
                    } else {
                        val _tmpType_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontType)) {
                            _tmpType_3 = null
                        } else {
                            _tmpType_3 = _stmt.getText(_columnIndexOfContentFontType)
                        }
                        val _tmpUniqueId_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontUniqueId)) {
                            _tmpUniqueId_3 = null
                        } else {
                            _tmpUniqueId_3 = _stmt.getText(_columnIndexOfContentFontUniqueId)
                        }
                        val _tmpPostScriptName_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontPostScriptName)) {
                            _tmpPostScriptName_2 = null
                        } else {
                            _tmpPostScriptName_2 = _stmt.getText(_columnIndexOfContentFontPostScriptName)
                        }
                        val _tmpPrice_2: Double?
                        if (_stmt.isNull(_columnIndexOfContentFontPrice)) {
                            _tmpPrice_2 = null
                        } else {
                            _tmpPrice_2 = _stmt.getDouble(_columnIndexOfContentFontPrice)
                        }
                        val _tmpFontSize_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontFontSize)) {
                            _tmpFontSize_2 = null
                        } else {
                            _tmpFontSize_2 = _stmt.getDouble(_columnIndexOfContentFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLineSpacing)) {
                            _tmpLineSpacing_2 = null
                        } else {
                            _tmpLineSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLetterSpacing)) {
                            _tmpLetterSpacing_2 = null
                        } else {
                            _tmpLetterSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontParagraphSpacing)) {
                            _tmpParagraphSpacing_2 = null
                        } else {
                            _tmpParagraphSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextStyle)) {
                            _tmpTextStyle_2 = null
                        } else {
                            _tmpTextStyle_2 = _stmt.getText(_columnIndexOfContentFontTextStyle)
                        }
                        val _tmpTextCase_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextCase)) {
                            _tmpTextCase_2 = null
                        } else {
                            _tmpTextCase_2 = _stmt.getText(_columnIndexOfContentFontTextCase)
                        }
                        _tmpContentFont = LanreZoStyleFont(type = _tmpType_3, uniqueId =
                                _tmpUniqueId_3,
                                postScriptName = _tmpPostScriptName_2, price = _tmpPrice_2, fontSize =
                                _tmpFontSize_2, lineSpacing = _tmpLineSpacing_2, letterSpacing =
                                _tmpLetterSpacing_2, paragraphSpacing = _tmpParagraphSpacing_2,
                                textStyle = _tmpTextStyle_2, textCase = _tmpTextCase_2)
                    }
                    // The single matching row becomes the returned entity, carrying the same
                    // localUniqueId that was asked for.
                    _result = LanreZoStyle(localUniqueId = _tmpLocalUniqueId, uniqueId =
                            _tmpUniqueId, name = _tmpName, titleFont = _tmpTitleFont, subtitleFont =
                            _tmpSubtitleFont, contentFont = _tmpContentFont, color = _tmpColor,
                            isDefaultStyle = _tmpIsDefaultStyle, creationType = _tmpCreationType, type =
                                    _tmpType, userId = _tmpUserId, updateTimestampMs =
                                    _tmpUpdateTimestampMs, isUploadSuccess = _tmpIsUploadSuccess)
                } else {
                    // Null signals that no row has this localUniqueId. Callers can use it to
                    // choose between inserting a new row and updating an existing one.
                    _result = null
                }
                _result
            } finally {
                // The statement is closed whether a row was found or not.
                _stmt.close()
            }
        }
    }

    /**
     * Watches the user's rows whose uniqueId equals the argument and whose upload flag equals
     * isUpload. It is the counterpart of observeOtherUploadedStyles, which uses != on uniqueId
     * with the same other conditions.
     */
    override fun observeUploadedStyles(
        userId: Long,
        uniqueId: String,
        isUpload: Boolean,
    ): Flow<List<LanreZoStyle>> {
        // All three conditions must hold. For userId 7, uniqueId "A" and isUpload false, a row for
        // user 7 with uniqueId "A" and a stored flag of 1 is left out, and so is one with a stored
        // NULL flag.
        val _sql: String =
            "SELECT * FROM LanreZoStyle WHERE userId =? and uniqueId =? and isUploadSuccess =?"
        // The flow reads without an explicit transaction. Each emission comes from one complete
        // run of this block, which starts when collection starts and runs again after writes to
        // the listed table.
        return createFlow(__db, false, arrayOf("LanreZoStyle")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block releases the statement after each run, so repeated emissions do
            // not build up open statements.
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userId)
                _argIndex = 2
                // uniqueId is bound as text to the second placeholder, so an exact string match is
                // required.
                _stmt.bindText(_argIndex, uniqueId)
                _argIndex = 3
                // isUpload is mapped to 1 or 0 before binding, the same encoding the adapters
                // write.
                val _tmp: Int = if (isUpload) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                // As in the other readers, every column is found by name once per run, before the
                // row loop.
                val _columnIndexOfLocalUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "localUniqueId")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsDefaultStyle: Int =
                    getColumnIndexOrThrow(_stmt, "isDefaultStyle")
                val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int =
                    getColumnIndexOrThrow(_stmt, "updateTimestampMs")
                val _columnIndexOfIsUploadSuccess: Int =
                    getColumnIndexOrThrow(_stmt, "isUploadSuccess")
                val _columnIndexOfTitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_type")
                val _columnIndexOfTitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_uniqueId")
                val _columnIndexOfTitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_postScriptName")
                val _columnIndexOfTitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_price")
                val _columnIndexOfTitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_fontSize")
                val _columnIndexOfTitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_lineSpacing")
                val _columnIndexOfTitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_letterSpacing")
                val _columnIndexOfTitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_paragraphSpacing")
                val _columnIndexOfTitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textStyle")
                val _columnIndexOfTitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textCase")
                val _columnIndexOfSubtitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_type")
                val _columnIndexOfSubtitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_uniqueId")
                val _columnIndexOfSubtitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_postScriptName")
                val _columnIndexOfSubtitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_price")
                val _columnIndexOfSubtitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_fontSize")
                val _columnIndexOfSubtitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_lineSpacing")
                val _columnIndexOfSubtitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_letterSpacing")
                val _columnIndexOfSubtitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_paragraphSpacing")
                val _columnIndexOfSubtitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textStyle")
                val _columnIndexOfSubtitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textCase")
                val _columnIndexOfContentFontType: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_type")
                val _columnIndexOfContentFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_uniqueId")
                val _columnIndexOfContentFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_postScriptName")
                val _columnIndexOfContentFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_price")
                val _columnIndexOfContentFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_fontSize")
                val _columnIndexOfContentFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_lineSpacing")
                val _columnIndexOfContentFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_letterSpacing")
                val _columnIndexOfContentFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_paragraphSpacing")
                val _columnIndexOfContentFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textStyle")
                val _columnIndexOfContentFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textCase")
                // A fresh list is built on every run, so each emission is a new list object, not
                // an update to the previous one.
                val _result: MutableList<LanreZoStyle> = mutableListOf()
                // One entity is built per matching row. Rows come back in no fixed order, since
                // the query has no ORDER BY.
                while (_stmt.step()) {
                    val _item: LanreZoStyle
                    val _tmpLocalUniqueId: String
                    _tmpLocalUniqueId = _stmt.getText(_columnIndexOfLocalUniqueId)
                    val _tmpUniqueId: String
                    // uniqueId read back always equals the argument for this query, since the
                    // WHERE clause requires equality.
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpColor: List<String>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfColor)
                    }
                    // The color text becomes a list through the converter. A NULL column hands
                    // null to fromJsonArray.
                    _tmpColor = typeConverter.fromJsonArray(v = _tmp_1)
                    val _tmpIsDefaultStyle: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsDefaultStyle)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDefaultStyle).toInt()
                    }
                    // The default flag is not filtered here, so true, false and null can all
                    // appear.
                    _tmpIsDefaultStyle = _tmp_2?.let{ it != 0 }
                    val _tmpCreationType: Int
                    // creationType is narrowed with toInt() as elsewhere.
                    _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    val _tmpIsUploadSuccess: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
                    }
                    // The upload flag read back is always non-null and equal to isUpload, because
                    // NULL and the opposite value were filtered out by the WHERE clause.
                    _tmpIsUploadSuccess = _tmp_3?.let{ it != 0 }
                    // The title font test is the same ten-column all-NULL rule used by every
                    // reader.
                    val _tmpTitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfTitleFontType) && _stmt.isNull(_columnIndexOfTitleFontUniqueId) && _stmt.isNull(_columnIndexOfTitleFontPostScriptName) && _stmt.isNull(_columnIndexOfTitleFontPrice) && _stmt.isNull(_columnIndexOfTitleFontFontSize) && _stmt.isNull(_columnIndexOfTitleFontLineSpacing) && _stmt.isNull(_columnIndexOfTitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfTitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfTitleFontTextStyle) && _stmt.isNull(_columnIndexOfTitleFontTextCase))) {
                        _tmpTitleFont = null
                    } else {
                        val _tmpType_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontType)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt.getText(_columnIndexOfTitleFontType)
                        }
                        val _tmpUniqueId_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontUniqueId)) {
                            _tmpUniqueId_1 = null
                        } else {
                            _tmpUniqueId_1 = _stmt.getText(_columnIndexOfTitleFontUniqueId)
                        }
                        val _tmpPostScriptName: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontPostScriptName)) {
                            _tmpPostScriptName = null
                        } else {
                            _tmpPostScriptName = _stmt.getText(_columnIndexOfTitleFontPostScriptName)
                        }
                        val _tmpPrice: Double?
                        if (_stmt.isNull(_columnIndexOfTitleFontPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getDouble(_columnIndexOfTitleFontPrice)
                        }
                        val _tmpFontSize: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontFontSize)) {
                            _tmpFontSize = null
                        } else {
                            _tmpFontSize = _stmt.getDouble(_columnIndexOfTitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLineSpacing)) {
                            _tmpLineSpacing = null
                        } else {
                            _tmpLineSpacing = _stmt.getDouble(_columnIndexOfTitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLetterSpacing)) {
                            _tmpLetterSpacing = null
                        } else {
                            _tmpLetterSpacing = _stmt.getDouble(_columnIndexOfTitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing = null
                        } else {
                            _tmpParagraphSpacing = _stmt.getDouble(_columnIndexOfTitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextStyle)) {
                            _tmpTextStyle = null
                        } else {
                            _tmpTextStyle = _stmt.getText(_columnIndexOfTitleFontTextStyle)
                        }
                        val _tmpTextCase: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextCase)) {
                            _tmpTextCase = null
                        } else {
                            _tmpTextCase = _stmt.getText(_columnIndexOfTitleFontTextCase)
                        }
                        // A title font built here can have any combination of null fields except
                        // all ten.
                        _tmpTitleFont = LanreZoStyleFont(type = _tmpType_1, uniqueId =
                                _tmpUniqueId_1,
                                postScriptName = _tmpPostScriptName, price = _tmpPrice, fontSize =
                                _tmpFontSize, lineSpacing = _tmpLineSpacing, letterSpacing =
                                _tmpLetterSpacing,
                                paragraphSpacing = _tmpParagraphSpacing, textStyle = _tmpTextStyle,
                                textCase = _tmpTextCase)
                    }
                    // The subtitle font test runs independently of the title.
                    val _tmpSubtitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfSubtitleFontType) && _stmt.isNull(_columnIndexOfSubtitleFontUniqueId) && _stmt.isNull(_columnIndexOfSubtitleFontPostScriptName) && _stmt.isNull(_columnIndexOfSubtitleFontPrice) && _stmt.isNull(_columnIndexOfSubtitleFontFontSize) && _stmt.isNull(_columnIndexOfSubtitleFontLineSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontTextStyle) && _stmt.isNull(_columnIndexOfSubtitleFontTextCase))) {
                        _tmpSubtitleFont = null
                    } else {
                        val _tmpType_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontType)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 = _stmt.getText(_columnIndexOfSubtitleFontType)
                        }
                        val _tmpUniqueId_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontUniqueId)) {
                            _tmpUniqueId_2 = null
                        } else {
                            _tmpUniqueId_2 = _stmt.getText(_columnIndexOfSubtitleFontUniqueId)
                        }
                        val _tmpPostScriptName_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPostScriptName)) {
                            _tmpPostScriptName_1 = null
                        } else {
                            _tmpPostScriptName_1 = _stmt.getText(_columnIndexOfSubtitleFontPostScriptName)
                        }
                        val _tmpPrice_1: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPrice)) {
                            _tmpPrice_1 = null
                        } else {
                            _tmpPrice_1 = _stmt.getDouble(_columnIndexOfSubtitleFontPrice)
                        }
                        val _tmpFontSize_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontFontSize)) {
                            _tmpFontSize_1 = null
                        } else {
                            _tmpFontSize_1 = _stmt.getDouble(_columnIndexOfSubtitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLineSpacing)) {
                            _tmpLineSpacing_1 = null
                        } else {
                            _tmpLineSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing)) {
                            _tmpLetterSpacing_1 = null
                        } else {
                            _tmpLetterSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing_1 = null
                        } else {
                            _tmpParagraphSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextStyle)) {
                            _tmpTextStyle_1 = null
                        } else {
                            _tmpTextStyle_1 = _stmt.getText(_columnIndexOfSubtitleFontTextStyle)
                        }
                        val _tmpTextCase_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextCase)) {
                            _tmpTextCase_1 = null
                        } else {
                            _tmpTextCase_1 = _stmt.getText(_columnIndexOfSubtitleFontTextCase)
                        }
                        _tmpSubtitleFont = LanreZoStyleFont(type = _tmpType_2, uniqueId =
                                _tmpUniqueId_2,
                                postScriptName = _tmpPostScriptName_1, price = _tmpPrice_1, fontSize =
                                _tmpFontSize_1, lineSpacing = _tmpLineSpacing_1, letterSpacing =
                                _tmpLetterSpacing_1, paragraphSpacing = _tmpParagraphSpacing_1,
                                textStyle = _tmpTextStyle_1, textCase = _tmpTextCase_1)
                    }
                    // The content font test runs independently of the other two groups.
                    val _tmpContentFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfContentFontType) && _stmt.isNull(_columnIndexOfContentFontUniqueId) && _stmt.isNull(_columnIndexOfContentFontPostScriptName) && _stmt.isNull(_columnIndexOfContentFontPrice) && _stmt.isNull(_columnIndexOfContentFontFontSize) && _stmt.isNull(_columnIndexOfContentFontLineSpacing) && _stmt.isNull(_columnIndexOfContentFontLetterSpacing) && _stmt.isNull(_columnIndexOfContentFontParagraphSpacing) && _stmt.isNull(_columnIndexOfContentFontTextStyle) && _stmt.isNull(_columnIndexOfContentFontTextCase))) {
                        _tmpContentFont = null
                    } else {
                        val _tmpType_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontType)) {
                            _tmpType_3 = null
                        } else {
                            _tmpType_3 = _stmt.getText(_columnIndexOfContentFontType)
                        }
                        val _tmpUniqueId_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontUniqueId)) {
                            _tmpUniqueId_3 = null
                        } else {
                            _tmpUniqueId_3 = _stmt.getText(_columnIndexOfContentFontUniqueId)
                        }
                        val _tmpPostScriptName_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontPostScriptName)) {
                            _tmpPostScriptName_2 = null
                        } else {
                            _tmpPostScriptName_2 = _stmt.getText(_columnIndexOfContentFontPostScriptName)
                        }
                        val _tmpPrice_2: Double?
                        if (_stmt.isNull(_columnIndexOfContentFontPrice)) {
                            _tmpPrice_2 = null
                        } else {
                            _tmpPrice_2 = _stmt.getDouble(_columnIndexOfContentFontPrice)
                        }
                        val _tmpFontSize_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontFontSize)) {
                            _tmpFontSize_2 = null
                        } else {
                            _tmpFontSize_2 = _stmt.getDouble(_columnIndexOfContentFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLineSpacing)) {
                            _tmpLineSpacing_2 = null
                        } else {
                            _tmpLineSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLetterSpacing)) {
                            _tmpLetterSpacing_2 = null
                        } else {
                            _tmpLetterSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontParagraphSpacing)) {
                            _tmpParagraphSpacing_2 = null
                        } else {
                            _tmpParagraphSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextStyle)) {
                            _tmpTextStyle_2 = null
                        } else {
                            _tmpTextStyle_2 = _stmt.getText(_columnIndexOfContentFontTextStyle)
                        }
                        val _tmpTextCase_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextCase)) {
                            _tmpTextCase_2 = null
                        } else {
                            _tmpTextCase_2 = _stmt.getText(_columnIndexOfContentFontTextCase)
                        }
                        _tmpContentFont = LanreZoStyleFont(type = _tmpType_3, uniqueId =
                                _tmpUniqueId_3,
                                postScriptName = _tmpPostScriptName_2, price = _tmpPrice_2, fontSize =
                                _tmpFontSize_2, lineSpacing = _tmpLineSpacing_2, letterSpacing =
                                _tmpLetterSpacing_2, paragraphSpacing = _tmpParagraphSpacing_2,
                                textStyle = _tmpTextStyle_2, textCase = _tmpTextCase_2)
                    }
                    // The entity is assembled with named arguments from the values just read.
                    _item = LanreZoStyle(localUniqueId = _tmpLocalUniqueId, uniqueId =
                            _tmpUniqueId, name = _tmpName, titleFont = _tmpTitleFont, subtitleFont =
                            _tmpSubtitleFont, contentFont = _tmpContentFont, color = _tmpColor,
                            isDefaultStyle = _tmpIsDefaultStyle, creationType = _tmpCreationType, type =
                                    _tmpType, userId = _tmpUserId, updateTimestampMs =
                                    _tmpUpdateTimestampMs, isUploadSuccess = _tmpIsUploadSuccess)
                    // Each built style is appended in step order.
                    _result.add(_item)
                }
                // The completed list is emitted for this run of the query.
                _result
            } finally {
                // The statement is closed even when a lookup or converter call throws. Such an
                // exception ends the flow at the collector.
                _stmt.close()
            }
        }
    }

    /**
     * Inserts or replaces one style inside a write transaction and returns the row id SQLite
     * reports for the insert. With OR REPLACE, a collision deletes the old row first, so the id
     * returned is that of the newly written row.
     */
    override suspend fun insert(entity: LanreZoStyle): Long = performSuspending(this.__db, false,
            true) {
        // The write transaction wraps just this single statement.
        _connection ->
        var _result: Long = 0
        // insertAndReturnId binds the entity through the insert adapter's bind, runs the statement
        // and then fetches the id SQLite reports for the last insert.
        _result = insertAdapter.insertAndReturnId(_connection, entity)
        // The id is returned as is. Reads in this class match rows by localUniqueId, uniqueId,
        // userId or type, not by this id.
        _result
    }

    /**
     * Writes the whole list in one transaction: if any entity fails, the transaction rolls back
     * and none of the list is kept. An empty list writes nothing. Entities are written in list
     * order, so when two of them collide on a uniqueness constraint, the later one replaces the
     * earlier.
     */
    override suspend fun insertAll(entities: List<LanreZoStyle>): Unit = performSuspending(this.__db,
            false, true) {
        // The adapter runs its INSERT OR REPLACE once per entity on this one connection. Because
        // every bind call sets all 40 indices, no value carries over from one entity to the next.
        _connection ->
        insertAdapter.insert(_connection, entities)
    }

    /**
     * The Flow form of getStylesByUser, with the same SQL, so each emission is the user's full
     * list ordered newest first, with NULL timestamps last.
     */
    override fun observeStylesByUser(userId: Long): Flow<List<LanreZoStyle>> {
        // The ORDER BY matches getStylesByUser exactly, so a blocking read and an emission taken
        // at the same moment list the same rows in the same order, apart from ties in timestamp.
        val _sql: String =
            "SELECT * FROM LanreZoStyle WHERE userId =? ORDER BY updateTimestampMs DESC"
        // Each run reads outside a transaction and rebuilds the whole list, even when only one row
        // of the table changed.
        return createFlow(__db, false, arrayOf("LanreZoStyle")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single placeholder takes userId. Rows stored with a NULL userId never appear
                // in this flow.
                _stmt.bindLong(_argIndex, userId)
                // The column lookups are repeated on every run of the flow, not cached between
                // runs.
                val _columnIndexOfLocalUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "localUniqueId")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsDefaultStyle: Int =
                    getColumnIndexOrThrow(_stmt, "isDefaultStyle")
                val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int =
                    getColumnIndexOrThrow(_stmt, "updateTimestampMs")
                val _columnIndexOfIsUploadSuccess: Int =
                    getColumnIndexOrThrow(_stmt, "isUploadSuccess")
                val _columnIndexOfTitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_type")
                val _columnIndexOfTitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_uniqueId")
                val _columnIndexOfTitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_postScriptName")
                val _columnIndexOfTitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_price")
                val _columnIndexOfTitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_fontSize")
                val _columnIndexOfTitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_lineSpacing")
                val _columnIndexOfTitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_letterSpacing")
                val _columnIndexOfTitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_paragraphSpacing")
                val _columnIndexOfTitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textStyle")
                val _columnIndexOfTitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textCase")
                val _columnIndexOfSubtitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_type")
                val _columnIndexOfSubtitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_uniqueId")
                val _columnIndexOfSubtitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_postScriptName")
                val _columnIndexOfSubtitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_price")
                val _columnIndexOfSubtitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_fontSize")
                val _columnIndexOfSubtitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_lineSpacing")
                val _columnIndexOfSubtitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_letterSpacing")
                val _columnIndexOfSubtitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_paragraphSpacing")
                val _columnIndexOfSubtitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textStyle")
                val _columnIndexOfSubtitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textCase")
                val _columnIndexOfContentFontType: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_type")
                val _columnIndexOfContentFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_uniqueId")
                val _columnIndexOfContentFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_postScriptName")
                val _columnIndexOfContentFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_price")
                val _columnIndexOfContentFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_fontSize")
                val _columnIndexOfContentFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_lineSpacing")
                val _columnIndexOfContentFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_letterSpacing")
                val _columnIndexOfContentFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_paragraphSpacing")
                val _columnIndexOfContentFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textStyle")
                val _columnIndexOfContentFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textCase")
                // The list is empty when the user has no rows, so an empty emission means "no
                // styles" rather than an error.
                val _result: MutableList<LanreZoStyle> = mutableListOf()
                // Rows arrive newest first, and appending keeps that order.
                while (_stmt.step()) {
                    val _item: LanreZoStyle
                    val _tmpLocalUniqueId: String
                    _tmpLocalUniqueId = _stmt.getText(_columnIndexOfLocalUniqueId)
                    val _tmpUniqueId: String
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpColor: List<String>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfColor)
                    }
                    // The color list is rebuilt with fromJsonArray from the stored text or from
                    // null.
                    _tmpColor = typeConverter.fromJsonArray(v = _tmp)
                    val _tmpIsDefaultStyle: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsDefaultStyle)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultStyle).toInt()
                    }
                    // The default flag is decoded from 1/0/NULL. Several rows in the list may
                    // report true.
                    _tmpIsDefaultStyle = _tmp_1?.let{ it != 0 }
                    val _tmpCreationType: Int
                    // creationType is cut to Int with toInt(). 2147483648 would read as
                    // -2147483648, though the adapters only ever write Int values.
                    _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        // userId is always the argument's value here, since the WHERE clause
                        // demands equality.
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        // The timestamp read here is the key the list is sorted on. Null
                        // timestamps appear only at the tail.
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    val _tmpIsUploadSuccess: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
                    }
                    _tmpIsUploadSuccess = _tmp_2?.let{ it != 0 }
                    // The title font decision uses the ten-column all-NULL rule.
                    val _tmpTitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfTitleFontType) && _stmt.isNull(_columnIndexOfTitleFontUniqueId) && _stmt.isNull(_columnIndexOfTitleFontPostScriptName) && _stmt.isNull(_columnIndexOfTitleFontPrice) && _stmt.isNull(_columnIndexOfTitleFontFontSize) && _stmt.isNull(_columnIndexOfTitleFontLineSpacing) && _stmt.isNull(_columnIndexOfTitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfTitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfTitleFontTextStyle) && _stmt.isNull(_columnIndexOfTitleFontTextCase))) {
                        _tmpTitleFont = null
                    } else {
                        val _tmpType_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontType)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt.getText(_columnIndexOfTitleFontType)
                        }
                        val _tmpUniqueId_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontUniqueId)) {
                            _tmpUniqueId_1 = null
                        } else {
                            _tmpUniqueId_1 = _stmt.getText(_columnIndexOfTitleFontUniqueId)
                        }
                        val _tmpPostScriptName: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontPostScriptName)) {
                            _tmpPostScriptName = null
                        } else {
                            _tmpPostScriptName = _stmt.getText(_columnIndexOfTitleFontPostScriptName)
                        }
                        val _tmpPrice: Double?
                        if (_stmt.isNull(_columnIndexOfTitleFontPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getDouble(_columnIndexOfTitleFontPrice)
                        }
                        val _tmpFontSize: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontFontSize)) {
                            _tmpFontSize = null
                        } else {
                            // fontSize is narrowed from Double back to Float, which returns
                            // exactly the Float that was originally stored.
                            _tmpFontSize = _stmt.getDouble(_columnIndexOfTitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLineSpacing)) {
                            _tmpLineSpacing = null
                        } else {
                            _tmpLineSpacing = _stmt.getDouble(_columnIndexOfTitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLetterSpacing)) {
                            _tmpLetterSpacing = null
                        } else {
                            _tmpLetterSpacing = _stmt.getDouble(_columnIndexOfTitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing = null
                        } else {
                            _tmpParagraphSpacing = _stmt.getDouble(_columnIndexOfTitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextStyle)) {
                            _tmpTextStyle = null
                        } else {
                            _tmpTextStyle = _stmt.getText(_columnIndexOfTitleFontTextStyle)
                        }
                        val _tmpTextCase: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextCase)) {
                            _tmpTextCase = null
                        } else {
                            _tmpTextCase = _stmt.getText(_columnIndexOfTitleFontTextCase)
                        }
                        // The title font is built with named arguments from the ten values.
                        _tmpTitleFont = LanreZoStyleFont(type = _tmpType_1, uniqueId =
                                _tmpUniqueId_1,
                                postScriptName = _tmpPostScriptName, price = _tmpPrice, fontSize =
                                _tmpFontSize, lineSpacing = _tmpLineSpacing, letterSpacing =
                                _tmpLetterSpacing,
                                paragraphSpacing = _tmpParagraphSpacing, textStyle = _tmpTextStyle,
                                textCase = _tmpTextCase)
                    }
                    // The subtitle font decision is independent of the title.
                    val _tmpSubtitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfSubtitleFontType) && _stmt.isNull(_columnIndexOfSubtitleFontUniqueId) && _stmt.isNull(_columnIndexOfSubtitleFontPostScriptName) && _stmt.isNull(_columnIndexOfSubtitleFontPrice) && _stmt.isNull(_columnIndexOfSubtitleFontFontSize) && _stmt.isNull(_columnIndexOfSubtitleFontLineSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontTextStyle) && _stmt.isNull(_columnIndexOfSubtitleFontTextCase))) {
                        _tmpSubtitleFont = null
                    } else {
                        val _tmpType_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontType)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 = _stmt.getText(_columnIndexOfSubtitleFontType)
                        }
                        val _tmpUniqueId_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontUniqueId)) {
                            _tmpUniqueId_2 = null
                        } else {
                            _tmpUniqueId_2 = _stmt.getText(_columnIndexOfSubtitleFontUniqueId)
                        }
                        val _tmpPostScriptName_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPostScriptName)) {
                            _tmpPostScriptName_1 = null
                        } else {
                            _tmpPostScriptName_1 = _stmt.getText(_columnIndexOfSubtitleFontPostScriptName)
                        }
                        val _tmpPrice_1: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPrice)) {
                            _tmpPrice_1 = null
                        } else {
                            _tmpPrice_1 = _stmt.getDouble(_columnIndexOfSubtitleFontPrice)
                        }
                        val _tmpFontSize_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontFontSize)) {
                            _tmpFontSize_1 = null
                        } else {
                            _tmpFontSize_1 = _stmt.getDouble(_columnIndexOfSubtitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLineSpacing)) {
                            _tmpLineSpacing_1 = null
                        } else {
                            _tmpLineSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing)) {
                            _tmpLetterSpacing_1 = null
                        } else {
                            _tmpLetterSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing_1 = null
                        } else {
                            _tmpParagraphSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextStyle)) {
                            _tmpTextStyle_1 = null
                        } else {
                            _tmpTextStyle_1 = _stmt.getText(_columnIndexOfSubtitleFontTextStyle)
                        }
                        val _tmpTextCase_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextCase)) {
                            _tmpTextCase_1 = null
                        } else {
                            _tmpTextCase_1 = _stmt.getText(_columnIndexOfSubtitleFontTextCase)
                        }
                        _tmpSubtitleFont = LanreZoStyleFont(type = _tmpType_2, uniqueId =
                                _tmpUniqueId_2,
                                postScriptName = _tmpPostScriptName_1, price = _tmpPrice_1, fontSize =
                                _tmpFontSize_1, lineSpacing = _tmpLineSpacing_1, letterSpacing =
                                _tmpLetterSpacing_1, paragraphSpacing = _tmpParagraphSpacing_1,
                                textStyle = _tmpTextStyle_1, textCase = _tmpTextCase_1)
                    }
                    // The content font decision is independent of the other groups.
                    val _tmpContentFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfContentFontType) && _stmt.isNull(_columnIndexOfContentFontUniqueId) && _stmt.isNull(_columnIndexOfContentFontPostScriptName) && _stmt.isNull(_columnIndexOfContentFontPrice) && _stmt.isNull(_columnIndexOfContentFontFontSize) && _stmt.isNull(_columnIndexOfContentFontLineSpacing) && _stmt.isNull(_columnIndexOfContentFontLetterSpacing) && _stmt.isNull(_columnIndexOfContentFontParagraphSpacing) && _stmt.isNull(_columnIndexOfContentFontTextStyle) && _stmt.isNull(_columnIndexOfContentFontTextCase))) {
                        _tmpContentFont = null
                    } else {
                        val _tmpType_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontType)) {
                            _tmpType_3 = null
                        } else {
                            _tmpType_3 = _stmt.getText(_columnIndexOfContentFontType)
                        }
                        val _tmpUniqueId_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontUniqueId)) {
                            _tmpUniqueId_3 = null
                        } else {
                            _tmpUniqueId_3 = _stmt.getText(_columnIndexOfContentFontUniqueId)
                        }
                        val _tmpPostScriptName_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontPostScriptName)) {
                            _tmpPostScriptName_2 = null
                        } else {
                            _tmpPostScriptName_2 = _stmt.getText(_columnIndexOfContentFontPostScriptName)
                        }
                        val _tmpPrice_2: Double?
                        if (_stmt.isNull(_columnIndexOfContentFontPrice)) {
                            _tmpPrice_2 = null
                        } else {
                            _tmpPrice_2 = _stmt.getDouble(_columnIndexOfContentFontPrice)
                        }
                        val _tmpFontSize_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontFontSize)) {
                            _tmpFontSize_2 = null
                        } else {
                            _tmpFontSize_2 = _stmt.getDouble(_columnIndexOfContentFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLineSpacing)) {
                            _tmpLineSpacing_2 = null
                        } else {
                            _tmpLineSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLetterSpacing)) {
                            _tmpLetterSpacing_2 = null
                        } else {
                            _tmpLetterSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontParagraphSpacing)) {
                            _tmpParagraphSpacing_2 = null
                        } else {
                            _tmpParagraphSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextStyle)) {
                            _tmpTextStyle_2 = null
                        } else {
                            _tmpTextStyle_2 = _stmt.getText(_columnIndexOfContentFontTextStyle)
                        }
                        val _tmpTextCase_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextCase)) {
                            _tmpTextCase_2 = null
                        } else {
                            _tmpTextCase_2 = _stmt.getText(_columnIndexOfContentFontTextCase)
                        }
                        _tmpContentFont = LanreZoStyleFont(type = _tmpType_3, uniqueId =
                                _tmpUniqueId_3,
                                postScriptName = _tmpPostScriptName_2, price = _tmpPrice_2, fontSize =
                                _tmpFontSize_2, lineSpacing = _tmpLineSpacing_2, letterSpacing =
                                _tmpLetterSpacing_2, paragraphSpacing = _tmpParagraphSpacing_2,
                                textStyle = _tmpTextStyle_2, textCase = _tmpTextCase_2)
                    }
                    // The style is assembled from the row's values, with its fonts placed in by
                    // parameter name.
                    _item = LanreZoStyle(localUniqueId = _tmpLocalUniqueId, uniqueId =
                            _tmpUniqueId, name = _tmpName, titleFont = _tmpTitleFont, subtitleFont =
                            _tmpSubtitleFont, contentFont = _tmpContentFont, color = _tmpColor,
                            isDefaultStyle = _tmpIsDefaultStyle, creationType = _tmpCreationType, type =
                                    _tmpType, userId = _tmpUserId, updateTimestampMs =
                                    _tmpUpdateTimestampMs, isUploadSuccess = _tmpIsUploadSuccess)
                    _result.add(_item)
                }
                // The whole ordered list becomes this run's emission.
                _result
            } finally {
                // The statement is closed before the emission is handed on, whether or not the run
                // succeeded.
                _stmt.close()
            }
        }
    }

    /**
     * Counts rows whose type equals the argument. Rows with a NULL type are never counted,
     * whatever string is passed, because type = ? is never true against NULL. Run at the same
     * moment, this count equals the size of getListByType for the same type.
     */
    override suspend fun countByType(type: String): Int {
        // COUNT(*) counts rows, not non-null values, so a matching row counts even if most of its
        // other columns are NULL.
        val _sql: String = "SELECT COUNT(*) FROM LanreZoStyle where type =?"
        // The count runs read-only and without a transaction, so a write made between this call
        // and a later read can change the number.
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // type is bound as text for an exact match. An empty string matches only rows
                // whose type is stored as an empty string.
                _stmt.bindText(_argIndex, type)
                val _result: Int
                // A single step() is enough, because the aggregate returns exactly one row.
                if (_stmt.step()) {
                    val _tmp: Int
                    // COUNT(*) yields one row with one column, so index 0 is the only column. The
                    // Long count is cut to Int, which keeps its value unless more than 2147483647
                    // rows match.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    // COUNT(*) without GROUP BY always produces a row, so this 0 is reached only
                    // if step() returns false.
                    _result = 0
                }
                // The count is returned as the method's Int result.
                _result
            } finally {
                // The statement is closed after the single step, on both branches.
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row with the given type inside a write transaction and returns nothing, so the
     * caller learns neither whether any row matched nor how many were removed. Rows with a NULL
     * type are never deleted by it.
     */
    override suspend fun deleteByType(type: String): Unit {
        // There is no LIMIT, so every matching row goes in this one statement. Passing a type that
        // no row holds deletes nothing and raises no error.
        val _sql: String = "DELETE FROM LanreZoStyle where type =?"
        // Read-only is false and the transaction flag is true, so the delete runs as a write in
        // its own transaction.
        return performSuspending(this.__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The type is bound as text. The match is exact, so a type with different spelling
                // or case is left alone.
                _stmt.bindText(_argIndex, type)
                // A single step() executes the DELETE. Its Boolean result, false for a statement
                // that returns no rows, is ignored.
                _stmt.step()
            } finally {
                // The statement is closed once the delete has run, or after it throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns the rows of one type oldest first, suspending while it runs. Because NULL sorts
     * lowest, rows without a timestamp come before all timestamped rows here, the opposite end
     * from getStylesByUser.
     */
    override suspend fun getListByType(type: String): List<LanreZoStyle> {
        // ASC ordering: timestamps 500, NULL and 300 come back as the NULL row, then 300, then
        // 500. There is no user filter, so styles of every user with this type are included.
        val _sql: String = "SELECT * FROM LanreZoStyle WHERE type =? ORDER BY updateTimestampMs ASC"
        // This is a read-only suspending call outside a transaction.
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // type is bound as text to the only placeholder.
                _stmt.bindText(_argIndex, type)
                // Every column is found by name before the first row is read. A schema missing any
                // of the 40 columns throws here.
                val _columnIndexOfLocalUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "localUniqueId")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsDefaultStyle: Int =
                    getColumnIndexOrThrow(_stmt, "isDefaultStyle")
                val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int =
                    getColumnIndexOrThrow(_stmt, "updateTimestampMs")
                val _columnIndexOfIsUploadSuccess: Int =
                    getColumnIndexOrThrow(_stmt, "isUploadSuccess")
                val _columnIndexOfTitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_type")
                val _columnIndexOfTitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_uniqueId")
                val _columnIndexOfTitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_postScriptName")
                val _columnIndexOfTitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_price")
                val _columnIndexOfTitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_fontSize")
                val _columnIndexOfTitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_lineSpacing")
                val _columnIndexOfTitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_letterSpacing")
                val _columnIndexOfTitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_paragraphSpacing")
                val _columnIndexOfTitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textStyle")
                val _columnIndexOfTitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textCase")
                val _columnIndexOfSubtitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_type")
                val _columnIndexOfSubtitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_uniqueId")
                val _columnIndexOfSubtitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_postScriptName")
                val _columnIndexOfSubtitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_price")
                val _columnIndexOfSubtitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_fontSize")
                val _columnIndexOfSubtitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_lineSpacing")
                val _columnIndexOfSubtitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_letterSpacing")
                val _columnIndexOfSubtitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_paragraphSpacing")
                val _columnIndexOfSubtitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textStyle")
                val _columnIndexOfSubtitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textCase")
                val _columnIndexOfContentFontType: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_type")
                val _columnIndexOfContentFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_uniqueId")
                val _columnIndexOfContentFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_postScriptName")
                val _columnIndexOfContentFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_price")
                val _columnIndexOfContentFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_fontSize")
                val _columnIndexOfContentFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_lineSpacing")
                val _columnIndexOfContentFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_letterSpacing")
                val _columnIndexOfContentFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_paragraphSpacing")
                val _columnIndexOfContentFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textStyle")
                val _columnIndexOfContentFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textCase")
                // An empty list comes back when no style has this type.
                val _result: MutableList<LanreZoStyle> = mutableListOf()
                // Rows arrive oldest first, and the list keeps that order.
                while (_stmt.step()) {
                    val _item: LanreZoStyle
                    val _tmpLocalUniqueId: String
                    _tmpLocalUniqueId = _stmt.getText(_columnIndexOfLocalUniqueId)
                    val _tmpUniqueId: String
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpColor: List<String>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfColor)
                    }
                    // The color list is rebuilt through the shared converter.
                    _tmpColor = typeConverter.fromJsonArray(v = _tmp)
                    val _tmpIsDefaultStyle: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsDefaultStyle)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultStyle).toInt()
                    }
                    // The default flag is decoded from 1/0/NULL, so rows from different users may
                    // each report true.
                    _tmpIsDefaultStyle = _tmp_1?.let{ it != 0 }
                    val _tmpCreationType: Int
                    // creationType is narrowed with toInt() as in every reader.
                    _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        // The type read back is never null here and always equals the argument,
                        // since the WHERE clause required equality.
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        // userId can be null in this list, because the query does not filter on
                        // it, so rows stored with a NULL userId do appear.
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        // A null timestamp here marks the rows at the start of the ascending list.
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    val _tmpIsUploadSuccess: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
                    }
                    _tmpIsUploadSuccess = _tmp_2?.let{ it != 0 }
                    // The title font decision uses the ten-column all-NULL rule.
                    val _tmpTitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfTitleFontType) && _stmt.isNull(_columnIndexOfTitleFontUniqueId) && _stmt.isNull(_columnIndexOfTitleFontPostScriptName) && _stmt.isNull(_columnIndexOfTitleFontPrice) && _stmt.isNull(_columnIndexOfTitleFontFontSize) && _stmt.isNull(_columnIndexOfTitleFontLineSpacing) && _stmt.isNull(_columnIndexOfTitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfTitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfTitleFontTextStyle) && _stmt.isNull(_columnIndexOfTitleFontTextCase))) {
                        _tmpTitleFont = null
                    } else {
                        val _tmpType_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontType)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt.getText(_columnIndexOfTitleFontType)
                        }
                        val _tmpUniqueId_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontUniqueId)) {
                            _tmpUniqueId_1 = null
                        } else {
                            _tmpUniqueId_1 = _stmt.getText(_columnIndexOfTitleFontUniqueId)
                        }
                        val _tmpPostScriptName: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontPostScriptName)) {
                            _tmpPostScriptName = null
                        } else {
                            _tmpPostScriptName = _stmt.getText(_columnIndexOfTitleFontPostScriptName)
                        }
                        val _tmpPrice: Double?
                        if (_stmt.isNull(_columnIndexOfTitleFontPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getDouble(_columnIndexOfTitleFontPrice)
                        }
                        val _tmpFontSize: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontFontSize)) {
                            _tmpFontSize = null
                        } else {
                            _tmpFontSize = _stmt.getDouble(_columnIndexOfTitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLineSpacing)) {
                            _tmpLineSpacing = null
                        } else {
                            _tmpLineSpacing = _stmt.getDouble(_columnIndexOfTitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLetterSpacing)) {
                            _tmpLetterSpacing = null
                        } else {
                            _tmpLetterSpacing = _stmt.getDouble(_columnIndexOfTitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing = null
                        } else {
                            _tmpParagraphSpacing = _stmt.getDouble(_columnIndexOfTitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextStyle)) {
                            _tmpTextStyle = null
                        } else {
                            _tmpTextStyle = _stmt.getText(_columnIndexOfTitleFontTextStyle)
                        }
                        val _tmpTextCase: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextCase)) {
                            _tmpTextCase = null
                        } else {
                            _tmpTextCase = _stmt.getText(_columnIndexOfTitleFontTextCase)
                        }
                        // The title font is built only when at least one of its columns held a
                        // value.
                        _tmpTitleFont = LanreZoStyleFont(type = _tmpType_1, uniqueId =
                                _tmpUniqueId_1,
                                postScriptName = _tmpPostScriptName, price = _tmpPrice, fontSize =
                                _tmpFontSize, lineSpacing = _tmpLineSpacing, letterSpacing =
                                _tmpLetterSpacing,
                                paragraphSpacing = _tmpParagraphSpacing, textStyle = _tmpTextStyle,
                                textCase = _tmpTextCase)
                    }
                    // The subtitle font decision is independent of the title group.
                    val _tmpSubtitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfSubtitleFontType) && _stmt.isNull(_columnIndexOfSubtitleFontUniqueId) && _stmt.isNull(_columnIndexOfSubtitleFontPostScriptName) && _stmt.isNull(_columnIndexOfSubtitleFontPrice) && _stmt.isNull(_columnIndexOfSubtitleFontFontSize) && _stmt.isNull(_columnIndexOfSubtitleFontLineSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontTextStyle) && _stmt.isNull(_columnIndexOfSubtitleFontTextCase))) {
                        _tmpSubtitleFont = null
                    } else {
                        val _tmpType_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontType)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 = _stmt.getText(_columnIndexOfSubtitleFontType)
                        }
                        val _tmpUniqueId_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontUniqueId)) {
                            _tmpUniqueId_2 = null
                        } else {
                            _tmpUniqueId_2 = _stmt.getText(_columnIndexOfSubtitleFontUniqueId)
                        }
                        val _tmpPostScriptName_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPostScriptName)) {
                            _tmpPostScriptName_1 = null
                        } else {
                            _tmpPostScriptName_1 = _stmt.getText(_columnIndexOfSubtitleFontPostScriptName)
                        }
                        val _tmpPrice_1: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPrice)) {
                            _tmpPrice_1 = null
                        } else {
                            _tmpPrice_1 = _stmt.getDouble(_columnIndexOfSubtitleFontPrice)
                        }
                        val _tmpFontSize_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontFontSize)) {
                            _tmpFontSize_1 = null
                        } else {
                            _tmpFontSize_1 = _stmt.getDouble(_columnIndexOfSubtitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLineSpacing)) {
                            _tmpLineSpacing_1 = null
                        } else {
                            _tmpLineSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing)) {
                            _tmpLetterSpacing_1 = null
                        } else {
                            _tmpLetterSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing_1 = null
                        } else {
                            _tmpParagraphSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextStyle)) {
                            _tmpTextStyle_1 = null
                        } else {
                            _tmpTextStyle_1 = _stmt.getText(_columnIndexOfSubtitleFontTextStyle)
                        }
                        val _tmpTextCase_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextCase)) {
                            _tmpTextCase_1 = null
                        } else {
                            _tmpTextCase_1 = _stmt.getText(_columnIndexOfSubtitleFontTextCase)
                        }
                        _tmpSubtitleFont = LanreZoStyleFont(type = _tmpType_2, uniqueId =
                                _tmpUniqueId_2,
                                postScriptName = _tmpPostScriptName_1, price = _tmpPrice_1, fontSize =
                                _tmpFontSize_1, lineSpacing = _tmpLineSpacing_1, letterSpacing =
                                _tmpLetterSpacing_1, paragraphSpacing = _tmpParagraphSpacing_1,
                                textStyle = _tmpTextStyle_1, textCase = _tmpTextCase_1)
                    }
                    // The content font decision is independent of the other groups.
                    val _tmpContentFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfContentFontType) && _stmt.isNull(_columnIndexOfContentFontUniqueId) && _stmt.isNull(_columnIndexOfContentFontPostScriptName) && _stmt.isNull(_columnIndexOfContentFontPrice) && _stmt.isNull(_columnIndexOfContentFontFontSize) && _stmt.isNull(_columnIndexOfContentFontLineSpacing) && _stmt.isNull(_columnIndexOfContentFontLetterSpacing) && _stmt.isNull(_columnIndexOfContentFontParagraphSpacing) && _stmt.isNull(_columnIndexOfContentFontTextStyle) && _stmt.isNull(_columnIndexOfContentFontTextCase))) {
                        _tmpContentFont = null
                    } else {
                        val _tmpType_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontType)) {
                            _tmpType_3 = null
                        } else {
                            _tmpType_3 = _stmt.getText(_columnIndexOfContentFontType)
                        }
                        val _tmpUniqueId_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontUniqueId)) {
                            _tmpUniqueId_3 = null
                        } else {
                            _tmpUniqueId_3 = _stmt.getText(_columnIndexOfContentFontUniqueId)
                        }
                        val _tmpPostScriptName_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontPostScriptName)) {
                            _tmpPostScriptName_2 = null
                        } else {
                            _tmpPostScriptName_2 = _stmt.getText(_columnIndexOfContentFontPostScriptName)
                        }
                        val _tmpPrice_2: Double?
                        if (_stmt.isNull(_columnIndexOfContentFontPrice)) {
                            _tmpPrice_2 = null
                        } else {
                            _tmpPrice_2 = _stmt.getDouble(_columnIndexOfContentFontPrice)
                        }
                        val _tmpFontSize_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontFontSize)) {
                            _tmpFontSize_2 = null
                        } else {
                            _tmpFontSize_2 = _stmt.getDouble(_columnIndexOfContentFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLineSpacing)) {
                            _tmpLineSpacing_2 = null
                        } else {
                            _tmpLineSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLetterSpacing)) {
                            _tmpLetterSpacing_2 = null
                        } else {
                            _tmpLetterSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontParagraphSpacing)) {
                            _tmpParagraphSpacing_2 = null
                        } else {
                            _tmpParagraphSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextStyle)) {
                            _tmpTextStyle_2 = null
                        } else {
                            _tmpTextStyle_2 = _stmt.getText(_columnIndexOfContentFontTextStyle)
                        }
                        val _tmpTextCase_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextCase)) {
                            _tmpTextCase_2 = null
                        } else {
                            _tmpTextCase_2 = _stmt.getText(_columnIndexOfContentFontTextCase)
                        }
                        _tmpContentFont = LanreZoStyleFont(type = _tmpType_3, uniqueId =
                                _tmpUniqueId_3,
                                postScriptName = _tmpPostScriptName_2, price = _tmpPrice_2, fontSize =
                                _tmpFontSize_2, lineSpacing = _tmpLineSpacing_2, letterSpacing =
                                _tmpLetterSpacing_2, paragraphSpacing = _tmpParagraphSpacing_2,
                                textStyle = _tmpTextStyle_2, textCase = _tmpTextCase_2)
                    }
                    // Each row becomes one LanreZoStyle with its fonts filled in by name.
                    _item = LanreZoStyle(localUniqueId = _tmpLocalUniqueId, uniqueId =
                            _tmpUniqueId, name = _tmpName, titleFont = _tmpTitleFont, subtitleFont =
                            _tmpSubtitleFont, contentFont = _tmpContentFont, color = _tmpColor,
                            isDefaultStyle = _tmpIsDefaultStyle, creationType = _tmpCreationType, type =
                                    _tmpType, userId = _tmpUserId, updateTimestampMs =
                                    _tmpUpdateTimestampMs, isUploadSuccess = _tmpIsUploadSuccess)
                    _result.add(_item)
                }
                // The oldest-first list is returned to the suspended caller.
                _result
            } finally {
                // The statement is closed on every path out of the block.
                _stmt.close()
            }
        }
    }

    /**
     * Returns one of the user's styles flagged as default, or null. WHERE isDefaultStyle passes
     * rows whose stored value is non-zero and drops 0 and NULL, so a style saved with
     * isDefaultStyle = null is never returned. When several rows are flagged, LIMIT 1 without
     * ORDER BY leaves the choice to SQLite.
     */
    override suspend fun getDefaultStyle(userId: Long): LanreZoStyle? {
        // The bare column works as a test because the adapters store true as 1. For user 7 with
        // rows flagged 0, NULL and 1, only the row storing 1 can be returned.
        val _sql: String =
            "SELECT * FROM LanreZoStyle WHERE isDefaultStyle and userId =? limit 1"
        // This is a read-only suspending call outside a transaction.
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // userId fills the only placeholder. The flag test has none, because it is written
                // into the SQL itself.
                _stmt.bindLong(_argIndex, userId)
                // The full set of 40 lookups runs even though at most one row is read.
                val _columnIndexOfLocalUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "localUniqueId")
                val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsDefaultStyle: Int =
                    getColumnIndexOrThrow(_stmt, "isDefaultStyle")
                val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUpdateTimestampMs: Int =
                    getColumnIndexOrThrow(_stmt, "updateTimestampMs")
                val _columnIndexOfIsUploadSuccess: Int =
                    getColumnIndexOrThrow(_stmt, "isUploadSuccess")
                val _columnIndexOfTitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_type")
                val _columnIndexOfTitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_uniqueId")
                val _columnIndexOfTitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_postScriptName")
                val _columnIndexOfTitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_price")
                val _columnIndexOfTitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_fontSize")
                val _columnIndexOfTitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_lineSpacing")
                val _columnIndexOfTitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_letterSpacing")
                val _columnIndexOfTitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_paragraphSpacing")
                val _columnIndexOfTitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textStyle")
                val _columnIndexOfTitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "title_font_textCase")
                val _columnIndexOfSubtitleFontType: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_type")
                val _columnIndexOfSubtitleFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_uniqueId")
                val _columnIndexOfSubtitleFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_postScriptName")
                val _columnIndexOfSubtitleFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_price")
                val _columnIndexOfSubtitleFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_fontSize")
                val _columnIndexOfSubtitleFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_lineSpacing")
                val _columnIndexOfSubtitleFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_letterSpacing")
                val _columnIndexOfSubtitleFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_paragraphSpacing")
                val _columnIndexOfSubtitleFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textStyle")
                val _columnIndexOfSubtitleFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "subtitle_font_textCase")
                val _columnIndexOfContentFontType: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_type")
                val _columnIndexOfContentFontUniqueId: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_uniqueId")
                val _columnIndexOfContentFontPostScriptName: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_postScriptName")
                val _columnIndexOfContentFontPrice: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_price")
                val _columnIndexOfContentFontFontSize: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_fontSize")
                val _columnIndexOfContentFontLineSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_lineSpacing")
                val _columnIndexOfContentFontLetterSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_letterSpacing")
                val _columnIndexOfContentFontParagraphSpacing: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_paragraphSpacing")
                val _columnIndexOfContentFontTextStyle: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textStyle")
                val _columnIndexOfContentFontTextCase: Int =
                    getColumnIndexOrThrow(_stmt, "content_font_textCase")
                // A single step() decides the outcome: a row gives a style, no row gives null.
                val _result: LanreZoStyle?
                if (_stmt.step()) {
                    val _tmpLocalUniqueId: String
                    _tmpLocalUniqueId = _stmt.getText(_columnIndexOfLocalUniqueId)
                    val _tmpUniqueId: String
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpColor: List<String>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfColor)
                    }
                    // The color list is rebuilt from text through the converter, as in the other
                    // readers.
                    _tmpColor = typeConverter.fromJsonArray(v = _tmp)
                    val _tmpIsDefaultStyle: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsDefaultStyle)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultStyle).toInt()
                    }
                    // For any row the adapters wrote, this decodes to true, because the WHERE
                    // clause passed only non-zero values and decoding maps non-zero to true.
                    _tmpIsDefaultStyle = _tmp_1?.let{ it != 0 }
                    val _tmpCreationType: Int
                    // creationType is narrowed with toInt() as elsewhere.
                    _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpUpdateTimestampMs: Long?
                    if (_stmt.isNull(_columnIndexOfUpdateTimestampMs)) {
                        _tmpUpdateTimestampMs = null
                    } else {
                        _tmpUpdateTimestampMs = _stmt.getLong(_columnIndexOfUpdateTimestampMs)
                    }
                    val _tmpIsUploadSuccess: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsUploadSuccess)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsUploadSuccess).toInt()
                    }
                    _tmpIsUploadSuccess = _tmp_2?.let{ it != 0 }
                    // The title font decision uses the ten-column all-NULL rule.
                    val _tmpTitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfTitleFontType) && _stmt.isNull(_columnIndexOfTitleFontUniqueId) && _stmt.isNull(_columnIndexOfTitleFontPostScriptName) && _stmt.isNull(_columnIndexOfTitleFontPrice) && _stmt.isNull(_columnIndexOfTitleFontFontSize) && _stmt.isNull(_columnIndexOfTitleFontLineSpacing) && _stmt.isNull(_columnIndexOfTitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfTitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfTitleFontTextStyle) && _stmt.isNull(_columnIndexOfTitleFontTextCase))) {
                        _tmpTitleFont = null
                    } else {
                        val _tmpType_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontType)) {
                            _tmpType_1 = null
                        } else {
                            _tmpType_1 = _stmt.getText(_columnIndexOfTitleFontType)
                        }
                        val _tmpUniqueId_1: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontUniqueId)) {
                            _tmpUniqueId_1 = null
                        } else {
                            _tmpUniqueId_1 = _stmt.getText(_columnIndexOfTitleFontUniqueId)
                        }
                        val _tmpPostScriptName: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontPostScriptName)) {
                            _tmpPostScriptName = null
                        } else {
                            _tmpPostScriptName = _stmt.getText(_columnIndexOfTitleFontPostScriptName)
                        }
                        val _tmpPrice: Double?
                        if (_stmt.isNull(_columnIndexOfTitleFontPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getDouble(_columnIndexOfTitleFontPrice)
                        }
                        val _tmpFontSize: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontFontSize)) {
                            _tmpFontSize = null
                        } else {
                            _tmpFontSize = _stmt.getDouble(_columnIndexOfTitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLineSpacing)) {
                            _tmpLineSpacing = null
                        } else {
                            _tmpLineSpacing = _stmt.getDouble(_columnIndexOfTitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontLetterSpacing)) {
                            _tmpLetterSpacing = null
                        } else {
                            _tmpLetterSpacing = _stmt.getDouble(_columnIndexOfTitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing: Float?
                        if (_stmt.isNull(_columnIndexOfTitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing = null
                        } else {
                            _tmpParagraphSpacing = _stmt.getDouble(_columnIndexOfTitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextStyle)) {
                            _tmpTextStyle = null
                        } else {
                            _tmpTextStyle = _stmt.getText(_columnIndexOfTitleFontTextStyle)
                        }
                        val _tmpTextCase: String?
                        if (_stmt.isNull(_columnIndexOfTitleFontTextCase)) {
                            _tmpTextCase = null
                        } else {
                            _tmpTextCase = _stmt.getText(_columnIndexOfTitleFontTextCase)
                        }
                        // The title font is built from whichever title fields are non-null.
                        _tmpTitleFont = LanreZoStyleFont(type = _tmpType_1, uniqueId =
                                _tmpUniqueId_1,
                                postScriptName = _tmpPostScriptName, price = _tmpPrice, fontSize =
                                _tmpFontSize, lineSpacing = _tmpLineSpacing, letterSpacing =
                                _tmpLetterSpacing,
                                paragraphSpacing = _tmpParagraphSpacing, textStyle = _tmpTextStyle,
                                textCase = _tmpTextCase)
                    }
                    // The subtitle font decision is independent of the title group.
                    val _tmpSubtitleFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfSubtitleFontType) && _stmt.isNull(_columnIndexOfSubtitleFontUniqueId) && _stmt.isNull(_columnIndexOfSubtitleFontPostScriptName) && _stmt.isNull(_columnIndexOfSubtitleFontPrice) && _stmt.isNull(_columnIndexOfSubtitleFontFontSize) && _stmt.isNull(_columnIndexOfSubtitleFontLineSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing) && _stmt.isNull(_columnIndexOfSubtitleFontTextStyle) && _stmt.isNull(_columnIndexOfSubtitleFontTextCase))) {
                        _tmpSubtitleFont = null
                    } else {
                        val _tmpType_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontType)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 = _stmt.getText(_columnIndexOfSubtitleFontType)
                        }
                        val _tmpUniqueId_2: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontUniqueId)) {
                            _tmpUniqueId_2 = null
                        } else {
                            _tmpUniqueId_2 = _stmt.getText(_columnIndexOfSubtitleFontUniqueId)
                        }
                        val _tmpPostScriptName_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPostScriptName)) {
                            _tmpPostScriptName_1 = null
                        } else {
                            _tmpPostScriptName_1 = _stmt.getText(_columnIndexOfSubtitleFontPostScriptName)
                        }
                        val _tmpPrice_1: Double?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontPrice)) {
                            _tmpPrice_1 = null
                        } else {
                            _tmpPrice_1 = _stmt.getDouble(_columnIndexOfSubtitleFontPrice)
                        }
                        val _tmpFontSize_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontFontSize)) {
                            _tmpFontSize_1 = null
                        } else {
                            _tmpFontSize_1 = _stmt.getDouble(_columnIndexOfSubtitleFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLineSpacing)) {
                            _tmpLineSpacing_1 = null
                        } else {
                            _tmpLineSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontLetterSpacing)) {
                            _tmpLetterSpacing_1 = null
                        } else {
                            _tmpLetterSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_1: Float?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontParagraphSpacing)) {
                            _tmpParagraphSpacing_1 = null
                        } else {
                            _tmpParagraphSpacing_1 = _stmt.getDouble(_columnIndexOfSubtitleFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextStyle)) {
                            _tmpTextStyle_1 = null
                        } else {
                            _tmpTextStyle_1 = _stmt.getText(_columnIndexOfSubtitleFontTextStyle)
                        }
                        val _tmpTextCase_1: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleFontTextCase)) {
                            _tmpTextCase_1 = null
                        } else {
                            _tmpTextCase_1 = _stmt.getText(_columnIndexOfSubtitleFontTextCase)
                        }
                        _tmpSubtitleFont = LanreZoStyleFont(type = _tmpType_2, uniqueId =
                                _tmpUniqueId_2,
                                postScriptName = _tmpPostScriptName_1, price = _tmpPrice_1, fontSize =
                                _tmpFontSize_1, lineSpacing = _tmpLineSpacing_1, letterSpacing =
                                _tmpLetterSpacing_1, paragraphSpacing = _tmpParagraphSpacing_1,
                                textStyle = _tmpTextStyle_1, textCase = _tmpTextCase_1)
                    }
                    // The content font decision is independent of the other groups.
                    val _tmpContentFont: LanreZoStyleFont?
                    if ((_stmt.isNull(_columnIndexOfContentFontType) && _stmt.isNull(_columnIndexOfContentFontUniqueId) && _stmt.isNull(_columnIndexOfContentFontPostScriptName) && _stmt.isNull(_columnIndexOfContentFontPrice) && _stmt.isNull(_columnIndexOfContentFontFontSize) && _stmt.isNull(_columnIndexOfContentFontLineSpacing) && _stmt.isNull(_columnIndexOfContentFontLetterSpacing) && _stmt.isNull(_columnIndexOfContentFontParagraphSpacing) && _stmt.isNull(_columnIndexOfContentFontTextStyle) && _stmt.isNull(_columnIndexOfContentFontTextCase))) {
                        _tmpContentFont = null
                    } else {
                        val _tmpType_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontType)) {
                            _tmpType_3 = null
                        } else {
                            _tmpType_3 = _stmt.getText(_columnIndexOfContentFontType)
                        }
                        val _tmpUniqueId_3: String?
                        if (_stmt.isNull(_columnIndexOfContentFontUniqueId)) {
                            _tmpUniqueId_3 = null
                        } else {
                            _tmpUniqueId_3 = _stmt.getText(_columnIndexOfContentFontUniqueId)
                        }
                        val _tmpPostScriptName_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontPostScriptName)) {
                            _tmpPostScriptName_2 = null
                        } else {
                            _tmpPostScriptName_2 = _stmt.getText(_columnIndexOfContentFontPostScriptName)
                        }
                        val _tmpPrice_2: Double?
                        if (_stmt.isNull(_columnIndexOfContentFontPrice)) {
                            _tmpPrice_2 = null
                        } else {
                            _tmpPrice_2 = _stmt.getDouble(_columnIndexOfContentFontPrice)
                        }
                        val _tmpFontSize_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontFontSize)) {
                            _tmpFontSize_2 = null
                        } else {
                            _tmpFontSize_2 = _stmt.getDouble(_columnIndexOfContentFontFontSize).toFloat()
                        }
                        val _tmpLineSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLineSpacing)) {
                            _tmpLineSpacing_2 = null
                        } else {
                            _tmpLineSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLineSpacing).toFloat()
                        }
                        val _tmpLetterSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontLetterSpacing)) {
                            _tmpLetterSpacing_2 = null
                        } else {
                            _tmpLetterSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontLetterSpacing).toFloat()
                        }
                        val _tmpParagraphSpacing_2: Float?
                        if (_stmt.isNull(_columnIndexOfContentFontParagraphSpacing)) {
                            _tmpParagraphSpacing_2 = null
                        } else {
                            _tmpParagraphSpacing_2 = _stmt.getDouble(_columnIndexOfContentFontParagraphSpacing).toFloat()
                        }
                        val _tmpTextStyle_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextStyle)) {
                            _tmpTextStyle_2 = null
                        } else {
                            _tmpTextStyle_2 = _stmt.getText(_columnIndexOfContentFontTextStyle)
                        }
                        val _tmpTextCase_2: String?
                        if (_stmt.isNull(_columnIndexOfContentFontTextCase)) {
                            _tmpTextCase_2 = null
                        } else {
                            _tmpTextCase_2 = _stmt.getText(_columnIndexOfContentFontTextCase)
                        }
                        _tmpContentFont = LanreZoStyleFont(type = _tmpType_3, uniqueId =
                                _tmpUniqueId_3,
                                postScriptName = _tmpPostScriptName_2, price = _tmpPrice_2, fontSize =
                                _tmpFontSize_2, lineSpacing = _tmpLineSpacing_2, letterSpacing =
                                _tmpLetterSpacing_2, paragraphSpacing = _tmpParagraphSpacing_2,
                                textStyle = _tmpTextStyle_2, textCase = _tmpTextCase_2)
                    }
                    // The flagged row becomes the returned style.
                    _result = LanreZoStyle(localUniqueId = _tmpLocalUniqueId, uniqueId =
                            _tmpUniqueId, name = _tmpName, titleFont = _tmpTitleFont, subtitleFont =
                            _tmpSubtitleFont, contentFont = _tmpContentFont, color = _tmpColor,
                            isDefaultStyle = _tmpIsDefaultStyle, creationType = _tmpCreationType, type =
                                    _tmpType, userId = _tmpUserId, updateTimestampMs =
                                    _tmpUpdateTimestampMs, isUploadSuccess = _tmpIsUploadSuccess)
                } else {
                    // Null means the user has no row with a non-zero default flag, including the
                    // case where the user has no rows at all.
                    _result = null
                }
                _result
            } finally {
                // The statement is closed whether or not a default style was found.
                _stmt.close()
            }
        }
    }

    /**
     * Holds the one class-level query this DAO answers without an instance.
     */
    public companion object {
        /**
         * Returns an empty list because the only converter used here is created in place at the
         * typeConverter field, not obtained from the database. Nothing needs to be registered for
         * this DAO to work.
         */
        public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
    }
}
