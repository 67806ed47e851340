/*
 * Stores and loads LanreZoStyle objects in the LanreZoStyle table through Room for the database
 * passed to the constructor. Each write goes through one of three entity adapters or one shared
 * delete statement, all built once in the constructor, and runs inside an explicit transaction on
 * Room's coroutine executors. Each read acquires a pooled RoomSQLiteQuery, binds its arguments by
 * 1-based index, resolves columns by name and rebuilds each row into a LanreZoStyle with up to
 * three embedded fonts. One-shot reads release the query in a finally block, while the three Flow
 * methods keep it for repeated runs. Color lists go through a JSON converter, and booleans are
 * stored as 1 or 0.
 */
package app.lanrezo.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fendevan.data.database.converter.StringListTypeConverter;
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle;
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for LanreZoStyle rows. Each row flattens three optional fonts into the column groups
 * title_font_, subtitle_font_ and content_font_, ten columns each, giving 39 columns with the nine
 * style columns. Every write and read here depends on that fixed order.
 */
public final class LanreZoStyleDaoImpl implements LanreZoStyleDao {
    /**
     * Every adapter, the shared delete statement and every query run against this one database
     * object. The beginTransaction, setTransactionSuccessful and endTransaction calls in the write
     * methods are made on it, and CoroutinesRoom uses it to pick the executor. It also supplies
     * the table-change notifications that wake the three flows. No method here opens another
     * database or connection, so a caller that wraps several of these calls in its own Room
     * transaction has them all join that one transaction.
     */
    private final RoomDatabase __db;

    /**
     * Owns the INSERT OR REPLACE statement and its binding routine. Because the adapter compiles
     * its query once and rebinds it for each entity, insert and insertAll share the same SQL and
     * the same bind method. A column added to the schema has to be added both to its column list
     * and to its bind positions, or the placeholder count and the bound values stop matching.
     */
    private final EntityInsertionAdapter<LanreZoStyle> __insertionAdapterOfLanreZoStyle;

    /**
     * Converts the color list to a single JSON text column on every write and back to a
     * List<String> on every read. One instance serves both bind methods and every row-mapping loop
     * in this class. It is created in this field rather than supplied through the database
     * builder, which is why getRequiredConverters at the end returns an empty list.
     */
    private final StringListTypeConverter stringListConverter = new StringListTypeConverter();

    /**
     * Deletes by localUniqueId alone. Only that one field of the passed entity is bound, so the
     * other 38 columns of the object play no part in choosing the row: a stale copy of a style
     * with the right id still deletes the current row.
     */
    private final EntityDeletionOrUpdateAdapter<LanreZoStyle> __deletionAdapterOfLanreZoStyle;

    /**
     * Rewrites all 39 columns of the row whose localUniqueId equals the entity's. OR ABORT makes a
     * constraint failure stop the statement and raise an error, unlike the insert adapter, which
     * resolves a conflict by replacing the existing row.
     */
    private final EntityDeletionOrUpdateAdapter<LanreZoStyle> __updateAdapterOfLanreZoStyle;

    /**
     * Bulk delete by type. The statement is compiled on first acquire and then reused across
     * calls; deleteStylesByType acquires it, binds the type, runs it and releases it every time it
     * is called.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

    /**
     * All three adapters and the shared statement bind against the same LanreZoStyle column
     * layout, so a schema change must update each of them.
     */
    public LanreZoStyleDaoImpl(RoomDatabase __db) {
        // The adapters below get the same database through their own constructors; this field is
        // what the query methods and the transaction calls use.
        this.__db = __db;
        // The anonymous subclass supplies the SQL in createQuery and the values in bind. Room asks
        // for the query when it first needs the compiled statement and calls bind before each
        // execution, so bind must set every one of the 39 positions on each call or a value from
        // the previous entity would remain bound.
        this.__insertionAdapterOfLanreZoStyle = new EntityInsertionAdapter<LanreZoStyle>(__db) {
            @Override
            public String createQuery() {
                // The column names and the question marks must stay equal in number and order to
                // the bind calls below: 39 names, 39 placeholders, positions 1 to 39. OR REPLACE
                // turns a conflict on a unique or primary key into delete-then-insert, so writing
                // a style whose key already exists overwrites every column of the old row,
                // including setting a font's ten columns to NULL when the new object has no such
                // font.
                return "INSERT OR REPLACE INTO `LanreZoStyle` (`localUniqueId`,`uniqueId`,`name`,`color`,`isDefaultStyle`,`type`,`userId`,`updateTimestampMs`,`isUploadSuccess`,`title_font_type`,`title_font_uniqueId`,`title_font_postScriptName`,`title_font_price`,`title_font_fontSize`,`title_font_lineSpacing`,`title_font_letterSpacing`,`title_font_paragraphSpacing`,`title_font_textStyle`,`title_font_textCase`,`subtitle_font_type`,`subtitle_font_uniqueId`,`subtitle_font_postScriptName`,`subtitle_font_price`,`subtitle_font_fontSize`,`subtitle_font_lineSpacing`,`subtitle_font_letterSpacing`,`subtitle_font_paragraphSpacing`,`subtitle_font_textStyle`,`subtitle_font_textCase`,`content_font_type`,`content_font_uniqueId`,`content_font_postScriptName`,`content_font_price`,`content_font_fontSize`,`content_font_lineSpacing`,`content_font_letterSpacing`,`content_font_paragraphSpacing`,`content_font_textStyle`,`content_font_textCase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanreZoStyle entity) {
                // Position 1 is localUniqueId, the same value the delete and update statements put
                // in their WHERE clause, so it is what identifies a row for every write in this
                // class.
                if (entity.getLocalUniqueId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLocalUniqueId());
                }
                // Position 2 is uniqueId, which the two upload flows compare with = and !=. A row
                // stored with a NULL uniqueId is matched by neither flow, because SQL comparisons
                // against NULL are never true.
                if (entity.getUniqueId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUniqueId());
                }
                // Position 3, name, is stored as plain text with no conversion and is never used
                // to filter or order rows in this class.
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                // The list goes through the converter before binding, and whatever string comes
                // back is stored as is; a null return leaves column 4 NULL. Every read passes that
                // stored string, or null for a NULL column, back into fromJsonArray, so the two
                // converter methods must stay inverses of each other for colors to round-trip.
                String _tmp = stringListConverter.toJsonArray(entity.getColor());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // TRUE becomes 1 and FALSE becomes 0, while null stays null, so the column has
                // three storable states. The read side turns any nonzero integer into true and
                // keeps NULL as null, so this encoding round-trips exactly: TRUE is written as 1
                // and read back as true.
                final Integer _tmp_1 = entity.isDefaultStyle() == null ? null : (entity.isDefaultStyle() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    // bindLong takes a long, so the Integer 1 or 0 is unboxed and widened here;
                    // the null case never reaches this line.
                    statement.bindLong(5, _tmp_1);
                }
                // Position 6 is the style's own type, the column that listStylesByType,
                // countStylesByType and deleteStylesByType match with =. A style stored with a
                // NULL type therefore cannot be listed, counted or bulk-deleted by type.
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                // userId is unboxed into bindLong only after the null check. Every per-user query
                // in this class binds a primitive long, so a row stored with NULL userId never
                // appears in listStyles, the flows, findDefaultStyle or findFirstStyle.
                if (entity.getUserId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getUserId());
                }
                // updateTimestampMs is only stored here, never set; the caller supplies it. It
                // drives ORDER BY in listStyles, observeStyles and listStylesByType, where SQLite
                // ranks NULL below every number, so a NULL timestamp comes last in the DESC
                // listings and first in the ASC one.
                if (entity.getUpdateTimestampMs() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getUpdateTimestampMs());
                }
                // isUploadSuccess uses the same 1, 0 or NULL encoding as isDefaultStyle. The two
                // upload flows compare it with = 1 or = 0, so a row whose flag is NULL is matched
                // by neither flow.
                final Integer _tmp_2 = entity.isUploadSuccess() == null ? null : (entity.isUploadSuccess() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_2);
                }
                // The title font fills positions 10 to 19 in a fixed field order: type, uniqueId,
                // postScriptName, price, fontSize, lineSpacing, letterSpacing, paragraphSpacing,
                // textStyle, textCase. The subtitle and content groups repeat this order from 20
                // and 30, so the field at offset k lands at 10 + k, 20 + k or 30 + k;
                // paragraphSpacing, offset 7, goes to 17, 27 and 37.
                final LanreZoStyleFont _tmpTitleFont = entity.getTitleFont();
                if (_tmpTitleFont != null) {
                    if (_tmpTitleFont.getType() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpTitleFont.getType());
                    }
                    if (_tmpTitleFont.getUniqueId() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpTitleFont.getUniqueId());
                    }
                    if (_tmpTitleFont.getPostScriptName() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpTitleFont.getPostScriptName());
                    }
                    // price is bound with bindDouble and read back with getDouble, so the full
                    // double value is kept.
                    if (_tmpTitleFont.getPrice() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindDouble(13, _tmpTitleFont.getPrice());
                    }
                    // fontSize is bound as a double but read back with getFloat. Widening a float
                    // to double is exact and narrowing that double back gives the same float, so a
                    // font size of 14.5f, for example, returns unchanged. The three spacing fields
                    // below work the same way.
                    if (_tmpTitleFont.getFontSize() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindDouble(14, _tmpTitleFont.getFontSize());
                    }
                    if (_tmpTitleFont.getLineSpacing() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindDouble(15, _tmpTitleFont.getLineSpacing());
                    }
                    if (_tmpTitleFont.getLetterSpacing() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindDouble(16, _tmpTitleFont.getLetterSpacing());
                    }
                    if (_tmpTitleFont.getParagraphSpacing() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindDouble(17, _tmpTitleFont.getParagraphSpacing());
                    }
                    // textStyle and textCase are stored as plain text with no mapping in this
                    // class; whatever strings the font holds are written to positions 18 and 19 as
                    // they are.
                    if (_tmpTitleFont.getTextStyle() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpTitleFont.getTextStyle());
                    }
                    if (_tmpTitleFont.getTextCase() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpTitleFont.getTextCase());
                    }
                } else {
                    // A missing title font writes NULL into all ten of its columns, which also
                    // clears a title font left by an earlier row under OR REPLACE. On read, a
                    // group whose ten columns are all NULL becomes a null font, so a font object
                    // whose fields are all null is read back as null, not as an empty font.
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // The subtitle font takes positions 20 to 29, one group of ten after the title
                // font. Adding a field to the font type would move every position from here on, in
                // both bind methods, and would change the placeholder count in both SQL strings.
                final LanreZoStyleFont _tmpSubtitleFont = entity.getSubtitleFont();
                if (_tmpSubtitleFont != null) {
                    if (_tmpSubtitleFont.getType() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpSubtitleFont.getType());
                    }
                    if (_tmpSubtitleFont.getUniqueId() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpSubtitleFont.getUniqueId());
                    }
                    if (_tmpSubtitleFont.getPostScriptName() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmpSubtitleFont.getPostScriptName());
                    }
                    if (_tmpSubtitleFont.getPrice() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindDouble(23, _tmpSubtitleFont.getPrice());
                    }
                    if (_tmpSubtitleFont.getFontSize() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindDouble(24, _tmpSubtitleFont.getFontSize());
                    }
                    if (_tmpSubtitleFont.getLineSpacing() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindDouble(25, _tmpSubtitleFont.getLineSpacing());
                    }
                    if (_tmpSubtitleFont.getLetterSpacing() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindDouble(26, _tmpSubtitleFont.getLetterSpacing());
                    }
                    if (_tmpSubtitleFont.getParagraphSpacing() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindDouble(27, _tmpSubtitleFont.getParagraphSpacing());
                    }
                    if (_tmpSubtitleFont.getTextStyle() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpSubtitleFont.getTextStyle());
                    }
                    if (_tmpSubtitleFont.getTextCase() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpSubtitleFont.getTextCase());
                    }
                } else {
                    // With no subtitle font all ten subtitle positions are set to NULL, so bind
                    // leaves no position unset.
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                // The content font takes positions 30 to 39. Its last field, textCase at 39,
                // matches the 39th placeholder of the INSERT, which is how the counts line up.
                final LanreZoStyleFont _tmpContentFont = entity.getContentFont();
                if (_tmpContentFont != null) {
                    if (_tmpContentFont.getType() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpContentFont.getType());
                    }
                    if (_tmpContentFont.getUniqueId() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmpContentFont.getUniqueId());
                    }
                    if (_tmpContentFont.getPostScriptName() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, _tmpContentFont.getPostScriptName());
                    }
                    if (_tmpContentFont.getPrice() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindDouble(33, _tmpContentFont.getPrice());
                    }
                    if (_tmpContentFont.getFontSize() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindDouble(34, _tmpContentFont.getFontSize());
                    }
                    if (_tmpContentFont.getLineSpacing() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindDouble(35, _tmpContentFont.getLineSpacing());
                    }
                    if (_tmpContentFont.getLetterSpacing() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindDouble(36, _tmpContentFont.getLetterSpacing());
                    }
                    if (_tmpContentFont.getParagraphSpacing() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindDouble(37, _tmpContentFont.getParagraphSpacing());
                    }
                    if (_tmpContentFont.getTextStyle() == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindString(38, _tmpContentFont.getTextStyle());
                    }
                    if (_tmpContentFont.getTextCase() == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, _tmpContentFont.getTextCase());
                    }
                } else {
                    // Ten NULLs for a missing content font. Because the read side tests each group
                    // separately, a style can have a content font while its title and subtitle
                    // fonts are null.
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                }
            }
        };
        // The deletion adapter's one-placeholder statement is bound and run for each entity passed
        // to its handle method.
        this.__deletionAdapterOfLanreZoStyle = new EntityDeletionOrUpdateAdapter<LanreZoStyle>(__db) {
            @Override
            public String createQuery() {
                // Matches with = on localUniqueId, so a null id never matches anything and the
                // delete reports 0 rows instead of failing.
                return "DELETE FROM `LanreZoStyle` WHERE `localUniqueId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanreZoStyle entity) {
                // There is a single placeholder, so only position 1 is bound; the entity's other
                // fields are never read here.
                if (entity.getLocalUniqueId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLocalUniqueId());
                }
            }
        };
        // The update adapter binds positions 1 to 39 exactly as the insert adapter does, then
        // binds the key once more at position 40 for the WHERE clause.
        this.__updateAdapterOfLanreZoStyle = new EntityDeletionOrUpdateAdapter<LanreZoStyle>(__db) {
            @Override
            public String createQuery() {
                // Unlike the insert, no row is created when the key is missing; the statement
                // simply changes 0 rows. SET and WHERE take localUniqueId from the same getter,
                // positions 1 and 40, so this statement cannot change a style's key; moving a
                // style to a new key takes a delete followed by an insert.
                return "UPDATE OR ABORT `LanreZoStyle` SET `localUniqueId` = ?,`uniqueId` = ?,`name` = ?,`color` = ?,`isDefaultStyle` = ?,`type` = ?,`userId` = ?,`updateTimestampMs` = ?,`isUploadSuccess` = ?,`title_font_type` = ?,`title_font_uniqueId` = ?,`title_font_postScriptName` = ?,`title_font_price` = ?,`title_font_fontSize` = ?,`title_font_lineSpacing` = ?,`title_font_letterSpacing` = ?,`title_font_paragraphSpacing` = ?,`title_font_textStyle` = ?,`title_font_textCase` = ?,`subtitle_font_type` = ?,`subtitle_font_uniqueId` = ?,`subtitle_font_postScriptName` = ?,`subtitle_font_price` = ?,`subtitle_font_fontSize` = ?,`subtitle_font_lineSpacing` = ?,`subtitle_font_letterSpacing` = ?,`subtitle_font_paragraphSpacing` = ?,`subtitle_font_textStyle` = ?,`subtitle_font_textCase` = ?,`content_font_type` = ?,`content_font_uniqueId` = ?,`content_font_postScriptName` = ?,`content_font_price` = ?,`content_font_fontSize` = ?,`content_font_lineSpacing` = ?,`content_font_letterSpacing` = ?,`content_font_paragraphSpacing` = ?,`content_font_textStyle` = ?,`content_font_textCase` = ? WHERE `localUniqueId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanreZoStyle entity) {
                if (entity.getLocalUniqueId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLocalUniqueId());
                }
                if (entity.getUniqueId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUniqueId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                // The color list is serialized again on every update, so a changed list replaces
                // the stored JSON as a whole; no per-element merge happens.
                String _tmp = stringListConverter.toJsonArray(entity.getColor());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // Updating with a null isDefaultStyle stores NULL, and findDefaultStyle's bare
                // condition treats NULL as false, so that style stops being found as the default.
                final Integer _tmp_1 = entity.isDefaultStyle() == null ? null : (entity.isDefaultStyle() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                // Updating userId moves the row from one user's listings to another's. Since all
                // three flows watch the whole table, observers of both users get a new list after
                // the change.
                if (entity.getUserId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getUserId());
                }
                // The timestamp is written exactly as the object holds it. This statement does not
                // refresh it, so a row only moves in the timestamp-ordered listings when the
                // caller changes the value before calling update.
                if (entity.getUpdateTimestampMs() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getUpdateTimestampMs());
                }
                // Changing isUploadSuccess through an update moves the row from one upload flow's
                // result set to the other's, because both flows filter on this column.
                final Integer _tmp_2 = entity.isUploadSuccess() == null ? null : (entity.isUploadSuccess() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_2);
                }
                // A null title font here overwrites any stored title font with ten NULLs. An
                // update always writes all three groups, so one font cannot be changed while the
                // stored values of another are kept unless the object still carries that other
                // font.
                final LanreZoStyleFont _tmpTitleFont = entity.getTitleFont();
                if (_tmpTitleFont != null) {
                    if (_tmpTitleFont.getType() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpTitleFont.getType());
                    }
                    if (_tmpTitleFont.getUniqueId() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpTitleFont.getUniqueId());
                    }
                    if (_tmpTitleFont.getPostScriptName() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpTitleFont.getPostScriptName());
                    }
                    if (_tmpTitleFont.getPrice() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindDouble(13, _tmpTitleFont.getPrice());
                    }
                    if (_tmpTitleFont.getFontSize() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindDouble(14, _tmpTitleFont.getFontSize());
                    }
                    if (_tmpTitleFont.getLineSpacing() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindDouble(15, _tmpTitleFont.getLineSpacing());
                    }
                    if (_tmpTitleFont.getLetterSpacing() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindDouble(16, _tmpTitleFont.getLetterSpacing());
                    }
                    if (_tmpTitleFont.getParagraphSpacing() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindDouble(17, _tmpTitleFont.getParagraphSpacing());
                    }
                    if (_tmpTitleFont.getTextStyle() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpTitleFont.getTextStyle());
                    }
                    if (_tmpTitleFont.getTextCase() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpTitleFont.getTextCase());
                    }
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // Each font group is bound from a local copy of its getter result, so each font
                // object is fetched once per group and its ten fields are read from that same
                // object.
                final LanreZoStyleFont _tmpSubtitleFont = entity.getSubtitleFont();
                if (_tmpSubtitleFont != null) {
                    if (_tmpSubtitleFont.getType() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpSubtitleFont.getType());
                    }
                    if (_tmpSubtitleFont.getUniqueId() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpSubtitleFont.getUniqueId());
                    }
                    if (_tmpSubtitleFont.getPostScriptName() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmpSubtitleFont.getPostScriptName());
                    }
                    if (_tmpSubtitleFont.getPrice() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindDouble(23, _tmpSubtitleFont.getPrice());
                    }
                    if (_tmpSubtitleFont.getFontSize() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindDouble(24, _tmpSubtitleFont.getFontSize());
                    }
                    if (_tmpSubtitleFont.getLineSpacing() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindDouble(25, _tmpSubtitleFont.getLineSpacing());
                    }
                    if (_tmpSubtitleFont.getLetterSpacing() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindDouble(26, _tmpSubtitleFont.getLetterSpacing());
                    }
                    if (_tmpSubtitleFont.getParagraphSpacing() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindDouble(27, _tmpSubtitleFont.getParagraphSpacing());
                    }
                    if (_tmpSubtitleFont.getTextStyle() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpSubtitleFont.getTextStyle());
                    }
                    if (_tmpSubtitleFont.getTextCase() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpSubtitleFont.getTextCase());
                    }
                } else {
                    // No subtitle font means positions 20 to 29 become NULL, which erases any
                    // subtitle font the row had before the update.
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                // The content font block ends at position 39, leaving position 40 as the only one
                // left for the WHERE key.
                final LanreZoStyleFont _tmpContentFont = entity.getContentFont();
                if (_tmpContentFont != null) {
                    if (_tmpContentFont.getType() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpContentFont.getType());
                    }
                    if (_tmpContentFont.getUniqueId() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmpContentFont.getUniqueId());
                    }
                    if (_tmpContentFont.getPostScriptName() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, _tmpContentFont.getPostScriptName());
                    }
                    if (_tmpContentFont.getPrice() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindDouble(33, _tmpContentFont.getPrice());
                    }
                    if (_tmpContentFont.getFontSize() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindDouble(34, _tmpContentFont.getFontSize());
                    }
                    if (_tmpContentFont.getLineSpacing() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindDouble(35, _tmpContentFont.getLineSpacing());
                    }
                    if (_tmpContentFont.getLetterSpacing() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindDouble(36, _tmpContentFont.getLetterSpacing());
                    }
                    if (_tmpContentFont.getParagraphSpacing() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindDouble(37, _tmpContentFont.getParagraphSpacing());
                    }
                    if (_tmpContentFont.getTextStyle() == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindString(38, _tmpContentFont.getTextStyle());
                    }
                    if (_tmpContentFont.getTextCase() == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, _tmpContentFont.getTextCase());
                    }
                } else {
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                }
                // Position 40 fills the WHERE placeholder from the same getter as position 1. A
                // null id binds NULL at both positions, and WHERE localUniqueId = NULL matches
                // nothing, so the update changes no row and raises no error.
                if (entity.getLocalUniqueId() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, entity.getLocalUniqueId());
                }
            }
        };
        // Kept as a SharedSQLiteStatement so that repeated deleteStylesByType calls reuse one
        // compiled statement instead of preparing the SQL on every call.
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One placeholder for the type. = against a bound NULL is never true, so a null
                // type deletes no rows.
                final String _query = "DELETE FROM LanreZoStyle where type =?";
                return _query;
            }
        };
    }

    /**
     * Removes the row whose localUniqueId equals the entity's and resumes with the number of rows
     * deleted: 0 when nothing matched, which includes the case of a null id.
     */
    @Override
    public Object delete(final LanreZoStyle lanreZoStyle,
            Continuation<? super Integer> $completion) {
        // The true flag makes CoroutinesRoom run the callable on Room's transaction executor, or
        // run it right away when the calling thread is already inside a Room transaction. The
        // explicit begin, mark-successful and end calls below form the transaction itself.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Starts at 0 and adds the count from handle, so the value returned is exactly the
                // number of rows this one call removed.
                int _result = 0;
                __db.beginTransaction();
                try {
                    _result += __deletionAdapterOfLanreZoStyle.handle(lanreZoStyle);
                    // setTransactionSuccessful is reached only when handle returns normally. If
                    // handle throws, this line is skipped, endTransaction in finally rolls the
                    // delete back and the exception goes on to the suspended caller.
                    __db.setTransactionSuccessful();
                } finally {
                    // endTransaction sits in finally so the transaction is closed on both success
                    // and failure; without it a failed delete would leave the transaction open.
                    __db.endTransaction();
                }
                return _result;
            }
        }, $completion);
    }

    /**
     * Inserts or replaces one style and resumes with SQLite's row id for the row written.
     */
    @Override
    public Object insert(final LanreZoStyle lanreZoStyle, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId runs the adapter's bind and executes the statement once.
                    // Under OR REPLACE a row that conflicts on a unique key is deleted before the
                    // insert, so the returned id is the id of the freshly inserted row even when
                    // the key already existed.
                    final Long _result = __insertionAdapterOfLanreZoStyle.insertAndReturnId(lanreZoStyle);
                    __db.setTransactionSuccessful();
                    // The result is returned from inside try; finally still runs endTransaction,
                    // which commits because setTransactionSuccessful has already been called.
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Blocking read of one user's styles, largest updateTimestampMs first. Unlike the other reads
     * this is not a suspend function: the query and the row mapping run on the calling thread, so
     * it is meant for callers that are already off the main thread.
     */
    @Override
    public List<LanreZoStyle> listStyles(final long userId) {
        // DESC puts the largest timestamp first; SQLite ranks NULL below every number, so rows
        // with a NULL timestamp come last. The query sets no order among rows with equal
        // timestamps.
        final String _sql = "SELECT * FROM LanreZoStyle WHERE userId =? ORDER BY updateTimestampMs DESC";
        // Takes a query object from Room's pool, sized for one argument. It has to be released
        // exactly once after use, which the finally block at the end of this method does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholder indexes start at 1. userId is a primitive long, so there is no null branch,
        // unlike the String arguments in the other methods.
        _statement.bindLong(_argIndex, userId);
        // Room throws here when this thread is running a suspending transaction, since blocking
        // DAO calls are not allowed inside one.
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and the null argument passes no cancellation
        // signal, so once started this read runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are resolved by name, so on the read side the order in which SELECT *
            // returns columns does not matter, unlike the positional binds of the writes. A
            // renamed or dropped column makes this throw IllegalArgumentException before any row
            // is read.
            final int _cursorIndexOfLocalUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "localUniqueId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfIsDefaultStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultStyle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
            final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
            // The style's own type and uniqueId take the plain index names, so the font groups'
            // type and uniqueId indexes carry _1, _2 and _3 for title, subtitle and content. The
            // other font fields do not clash with a style field and use no suffix, _1 and _2 for
            // the same three groups.
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_type");
            final int _cursorIndexOfUniqueId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_uniqueId");
            final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_postScriptName");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_price");
            final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_fontSize");
            final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_lineSpacing");
            final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_letterSpacing");
            final int _cursorIndexOfParagraphSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_paragraphSpacing");
            final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textStyle");
            final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textCase");
            final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_type");
            final int _cursorIndexOfUniqueId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_uniqueId");
            final int _cursorIndexOfPostScriptName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_postScriptName");
            final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_price");
            final int _cursorIndexOfFontSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_fontSize");
            final int _cursorIndexOfLineSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_lineSpacing");
            final int _cursorIndexOfLetterSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_letterSpacing");
            final int _cursorIndexOfParagraphSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_paragraphSpacing");
            final int _cursorIndexOfTextStyle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textStyle");
            final int _cursorIndexOfTextCase_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textCase");
            final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_type");
            final int _cursorIndexOfUniqueId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_uniqueId");
            final int _cursorIndexOfPostScriptName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_postScriptName");
            final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_price");
            final int _cursorIndexOfFontSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_fontSize");
            final int _cursorIndexOfLineSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_lineSpacing");
            final int _cursorIndexOfLetterSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_letterSpacing");
            final int _cursorIndexOfParagraphSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_paragraphSpacing");
            final int _cursorIndexOfTextStyle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textStyle");
            final int _cursorIndexOfTextCase_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textCase");
            // Presized to the cursor's row count. An empty result gives an empty list, never null.
            final List<LanreZoStyle> _result = new ArrayList<LanreZoStyle>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // in the query's DESC timestamp order.
            while(_cursor.moveToNext()) {
                final LanreZoStyle _item;
                final String _tmpLocalUniqueId;
                // Every column is tested with isNull before its getter. The primitive getters
                // cannot return null, and what they yield for a NULL column is left to the cursor
                // implementation, so this test is what keeps null fields null on the object.
                if (_cursor.isNull(_cursorIndexOfLocalUniqueId)) {
                    _tmpLocalUniqueId = null;
                } else {
                    _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                }
                final String _tmpUniqueId;
                if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                    _tmpUniqueId = null;
                } else {
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final List<String> _tmpColor;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfColor);
                }
                // The converter gets null for a NULL color column, and its return value becomes
                // the color field with no further check.
                _tmpColor = stringListConverter.fromJsonArray(_tmp);
                final Boolean _tmpIsDefaultStyle;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsDefaultStyle)) {
                    _tmp_1 = null;
                } else {
                    // The flag is read as an int first so that NULL can be told apart from 0
                    // before it becomes a Boolean.
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultStyle);
                }
                // Any nonzero value counts as true: 1 and 5 both give true, 0 gives false, and
                // NULL stays null.
                _tmpIsDefaultStyle = _tmp_1 == null ? null : _tmp_1 != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    // userId is never null in this method's rows, because WHERE userId = ?
                    // excludes NULL, but the value is still read through the nullable path that
                    // every read in this class uses.
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                final Long _tmpUpdateTimestampMs;
                if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
                    _tmpUpdateTimestampMs = null;
                } else {
                    _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
                }
                final Boolean _tmpIsUploadSuccess;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                }
                _tmpIsUploadSuccess = _tmp_2 == null ? null : _tmp_2 != 0;
                final LanreZoStyleFont _tmpTitleFont;
                // The title font is null only when all ten of its columns are NULL. If even one,
                // say title_font_fontSize, holds a value, a LanreZoStyleFont is built with that
                // value and the other nine fields null.
                if (_cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUniqueId_1) && _cursor.isNull(_cursorIndexOfPostScriptName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfLineSpacing) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfParagraphSpacing) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextCase)) {
                    _tmpTitleFont = null;
                } else {
                    final String _tmpType_1;
                    if (_cursor.isNull(_cursorIndexOfType_1)) {
                        _tmpType_1 = null;
                    } else {
                        _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                    }
                    final String _tmpUniqueId_1;
                    if (_cursor.isNull(_cursorIndexOfUniqueId_1)) {
                        _tmpUniqueId_1 = null;
                    } else {
                        _tmpUniqueId_1 = _cursor.getString(_cursorIndexOfUniqueId_1);
                    }
                    final String _tmpPostScriptName;
                    if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
                        _tmpPostScriptName = null;
                    } else {
                        _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
                    }
                    // price is read as Double, and the size and spacing fields below as Float,
                    // matching the types the font constructor takes; the adapters wrote all five
                    // with bindDouble.
                    final Double _tmpPrice;
                    if (_cursor.isNull(_cursorIndexOfPrice)) {
                        _tmpPrice = null;
                    } else {
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                    }
                    final Float _tmpFontSize;
                    if (_cursor.isNull(_cursorIndexOfFontSize)) {
                        _tmpFontSize = null;
                    } else {
                        _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                    }
                    final Float _tmpLineSpacing;
                    if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                        _tmpLineSpacing = null;
                    } else {
                        _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                    }
                    final Float _tmpLetterSpacing;
                    if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                        _tmpLetterSpacing = null;
                    } else {
                        _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                    }
                    final Float _tmpParagraphSpacing;
                    if (_cursor.isNull(_cursorIndexOfParagraphSpacing)) {
                        _tmpParagraphSpacing = null;
                    } else {
                        _tmpParagraphSpacing = _cursor.getFloat(_cursorIndexOfParagraphSpacing);
                    }
                    final String _tmpTextStyle;
                    if (_cursor.isNull(_cursorIndexOfTextStyle)) {
                        _tmpTextStyle = null;
                    } else {
                        _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
                    }
                    final String _tmpTextCase;
                    if (_cursor.isNull(_cursorIndexOfTextCase)) {
                        _tmpTextCase = null;
                    } else {
                        _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
                    }
                    // The ten values are passed in the same field order the adapters bind them,
                    // type first and textCase last.
                    _tmpTitleFont = new LanreZoStyleFont(_tmpType_1,_tmpUniqueId_1,_tmpPostScriptName,_tmpPrice,_tmpFontSize,_tmpLineSpacing,_tmpLetterSpacing,_tmpParagraphSpacing,_tmpTextStyle,_tmpTextCase);
                }
                final LanreZoStyleFont _tmpSubtitleFont;
                // The subtitle group is tested independently of the title group, so a style can
                // come back with a subtitle font and no title font.
                if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUniqueId_2) && _cursor.isNull(_cursorIndexOfPostScriptName_1) && _cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfFontSize_1) && _cursor.isNull(_cursorIndexOfLineSpacing_1) && _cursor.isNull(_cursorIndexOfLetterSpacing_1) && _cursor.isNull(_cursorIndexOfParagraphSpacing_1) && _cursor.isNull(_cursorIndexOfTextStyle_1) && _cursor.isNull(_cursorIndexOfTextCase_1)) {
                    _tmpSubtitleFont = null;
                } else {
                    final String _tmpType_2;
                    if (_cursor.isNull(_cursorIndexOfType_2)) {
                        _tmpType_2 = null;
                    } else {
                        _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
                    }
                    final String _tmpUniqueId_2;
                    if (_cursor.isNull(_cursorIndexOfUniqueId_2)) {
                        _tmpUniqueId_2 = null;
                    } else {
                        _tmpUniqueId_2 = _cursor.getString(_cursorIndexOfUniqueId_2);
                    }
                    final String _tmpPostScriptName_1;
                    if (_cursor.isNull(_cursorIndexOfPostScriptName_1)) {
                        _tmpPostScriptName_1 = null;
                    } else {
                        _tmpPostScriptName_1 = _cursor.getString(_cursorIndexOfPostScriptName_1);
                    }
                    final Double _tmpPrice_1;
                    if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                        _tmpPrice_1 = null;
                    } else {
                        _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfPrice_1);
                    }
                    final Float _tmpFontSize_1;
                    if (_cursor.isNull(_cursorIndexOfFontSize_1)) {
                        _tmpFontSize_1 = null;
                    } else {
                        _tmpFontSize_1 = _cursor.getFloat(_cursorIndexOfFontSize_1);
                    }
                    final Float _tmpLineSpacing_1;
                    if (_cursor.isNull(_cursorIndexOfLineSpacing_1)) {
                        _tmpLineSpacing_1 = null;
                    } else {
                        _tmpLineSpacing_1 = _cursor.getFloat(_cursorIndexOfLineSpacing_1);
                    }
                    final Float _tmpLetterSpacing_1;
                    if (_cursor.isNull(_cursorIndexOfLetterSpacing_1)) {
                        _tmpLetterSpacing_1 = null;
                    } else {
                        _tmpLetterSpacing_1 = _cursor.getFloat(_cursorIndexOfLetterSpacing_1);
                    }
                    final Float _tmpParagraphSpacing_1;
                    if (_cursor.isNull(_cursorIndexOfParagraphSpacing_1)) {
                        _tmpParagraphSpacing_1 = null;
                    } else {
                        _tmpParagraphSpacing_1 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_1);
                    }
                    final String _tmpTextStyle_1;
                    if (_cursor.isNull(_cursorIndexOfTextStyle_1)) {
                        _tmpTextStyle_1 = null;
                    } else {
                        _tmpTextStyle_1 = _cursor.getString(_cursorIndexOfTextStyle_1);
                    }
                    final String _tmpTextCase_1;
                    if (_cursor.isNull(_cursorIndexOfTextCase_1)) {
                        _tmpTextCase_1 = null;
                    } else {
                        _tmpTextCase_1 = _cursor.getString(_cursorIndexOfTextCase_1);
                    }
                    _tmpSubtitleFont = new LanreZoStyleFont(_tmpType_2,_tmpUniqueId_2,_tmpPostScriptName_1,_tmpPrice_1,_tmpFontSize_1,_tmpLineSpacing_1,_tmpLetterSpacing_1,_tmpParagraphSpacing_1,_tmpTextStyle_1,_tmpTextCase_1);
                }
                final LanreZoStyleFont _tmpContentFont;
                // Same all-NULL test for the content group, columns content_font_type to
                // content_font_textCase.
                if (_cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfUniqueId_3) && _cursor.isNull(_cursorIndexOfPostScriptName_2) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfFontSize_2) && _cursor.isNull(_cursorIndexOfLineSpacing_2) && _cursor.isNull(_cursorIndexOfLetterSpacing_2) && _cursor.isNull(_cursorIndexOfParagraphSpacing_2) && _cursor.isNull(_cursorIndexOfTextStyle_2) && _cursor.isNull(_cursorIndexOfTextCase_2)) {
                    _tmpContentFont = null;
                } else {
                    final String _tmpType_3;
                    if (_cursor.isNull(_cursorIndexOfType_3)) {
                        _tmpType_3 = null;
                    } else {
                        _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
                    }
                    final String _tmpUniqueId_3;
                    if (_cursor.isNull(_cursorIndexOfUniqueId_3)) {
                        _tmpUniqueId_3 = null;
                    } else {
                        _tmpUniqueId_3 = _cursor.getString(_cursorIndexOfUniqueId_3);
                    }
                    final String _tmpPostScriptName_2;
                    if (_cursor.isNull(_cursorIndexOfPostScriptName_2)) {
                        _tmpPostScriptName_2 = null;
                    } else {
                        _tmpPostScriptName_2 = _cursor.getString(_cursorIndexOfPostScriptName_2);
                    }
                    final Double _tmpPrice_2;
                    if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                        _tmpPrice_2 = null;
                    } else {
                        _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfPrice_2);
                    }
                    final Float _tmpFontSize_2;
                    if (_cursor.isNull(_cursorIndexOfFontSize_2)) {
                        _tmpFontSize_2 = null;
                    } else {
                        _tmpFontSize_2 = _cursor.getFloat(_cursorIndexOfFontSize_2);
                    }
                    final Float _tmpLineSpacing_2;
                    if (_cursor.isNull(_cursorIndexOfLineSpacing_2)) {
                        _tmpLineSpacing_2 = null;
                    } else {
                        _tmpLineSpacing_2 = _cursor.getFloat(_cursorIndexOfLineSpacing_2);
                    }
                    final Float _tmpLetterSpacing_2;
                    if (_cursor.isNull(_cursorIndexOfLetterSpacing_2)) {
                        _tmpLetterSpacing_2 = null;
                    } else {
                        _tmpLetterSpacing_2 = _cursor.getFloat(_cursorIndexOfLetterSpacing_2);
                    }
                    final Float _tmpParagraphSpacing_2;
                    if (_cursor.isNull(_cursorIndexOfParagraphSpacing_2)) {
                        _tmpParagraphSpacing_2 = null;
                    } else {
                        _tmpParagraphSpacing_2 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_2);
                    }
                    final String _tmpTextStyle_2;
                    if (_cursor.isNull(_cursorIndexOfTextStyle_2)) {
                        _tmpTextStyle_2 = null;
                    } else {
                        _tmpTextStyle_2 = _cursor.getString(_cursorIndexOfTextStyle_2);
                    }
                    final String _tmpTextCase_2;
                    if (_cursor.isNull(_cursorIndexOfTextCase_2)) {
                        _tmpTextCase_2 = null;
                    } else {
                        _tmpTextCase_2 = _cursor.getString(_cursorIndexOfTextCase_2);
                    }
                    _tmpContentFont = new LanreZoStyleFont(_tmpType_3,_tmpUniqueId_3,_tmpPostScriptName_2,_tmpPrice_2,_tmpFontSize_2,_tmpLineSpacing_2,_tmpLetterSpacing_2,_tmpParagraphSpacing_2,_tmpTextStyle_2,_tmpTextCase_2);
                }
                // The constructor takes the three fonts before color, so its argument order
                // differs from the column order. Keep these arguments in step with LanreZoStyle's
                // constructor, not with the SELECT.
                _item = new LanreZoStyle(_tmpLocalUniqueId,_tmpUniqueId,_tmpName,_tmpTitleFont,_tmpSubtitleFont,_tmpContentFont,_tmpColor,_tmpIsDefaultStyle,_tmpType,_tmpUserId,_tmpUpdateTimestampMs,_tmpIsUploadSuccess);
                // Rows are appended in cursor order, so the list keeps the query's DESC timestamp
                // order.
                _result.add(_item);
            }
            // The list is a new ArrayList owned by the caller; later writes to the table do not
            // change it.
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both happen even when a
            // getter, the converter or a constructor throws partway through the rows.
            _cursor.close();
            // After release the query goes back to Room's pool and may be handed to another call,
            // so nothing here may touch it afterwards.
            _statement.release();
        }
    }

    /**
     * Flow form of listStyles with the same filter and order. Collecting it emits the current list
     * and then a new list after each write to the table.
     */
    @Override
    public Flow<List<LanreZoStyle>> observeStyles(final long userId) {
        // Same SQL text as listStyles, so the blocking and observing reads always agree on which
        // rows they return and in what order.
        final String _sql = "SELECT * FROM LanreZoStyle WHERE userId =? ORDER BY updateTimestampMs DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // userId is bound once, when the flow is created; each later emission re-runs the query
        // with this same value, so a flow serves one user for its whole life.
        _statement.bindLong(_argIndex, userId);
        // The flow re-runs the query and emits a new list whenever any write touches the
        // LanreZoStyle table, including writes to other users' rows. The false argument means
        // each run is a plain read, not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"LanreZoStyle"}, new Callable<List<LanreZoStyle>>() {
            @Override
            public List<LanreZoStyle> call() throws Exception {
                // Each emission opens a new cursor on the same bound query; this cursor lives for
                // one run only and is closed in the finally block below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up again on each run because each run reads a new cursor.
                    final int _cursorIndexOfLocalUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "localUniqueId");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfIsDefaultStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultStyle");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
                    final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
                    final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_type");
                    final int _cursorIndexOfUniqueId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_uniqueId");
                    final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_postScriptName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_price");
                    final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_fontSize");
                    final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textStyle");
                    final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textCase");
                    final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_type");
                    final int _cursorIndexOfUniqueId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_postScriptName");
                    final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_price");
                    final int _cursorIndexOfFontSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_fontSize");
                    final int _cursorIndexOfLineSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textStyle");
                    final int _cursorIndexOfTextCase_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textCase");
                    final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_type");
                    final int _cursorIndexOfUniqueId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_postScriptName");
                    final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_price");
                    final int _cursorIndexOfFontSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_fontSize");
                    final int _cursorIndexOfLineSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textStyle");
                    final int _cursorIndexOfTextCase_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textCase");
                    // A new list is built for each emission, so a list already delivered to a
                    // collector does not change when the next one is emitted.
                    final List<LanreZoStyle> _result = new ArrayList<LanreZoStyle>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LanreZoStyle _item;
                        final String _tmpLocalUniqueId;
                        if (_cursor.isNull(_cursorIndexOfLocalUniqueId)) {
                            _tmpLocalUniqueId = null;
                        } else {
                            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        }
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final List<String> _tmpColor;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfColor);
                        }
                        _tmpColor = stringListConverter.fromJsonArray(_tmp);
                        final Boolean _tmpIsDefaultStyle;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDefaultStyle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultStyle);
                        }
                        // Same decoding as the other reads: nonzero gives true, 0 gives false and
                        // NULL gives null.
                        _tmpIsDefaultStyle = _tmp_1 == null ? null : _tmp_1 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpUpdateTimestampMs;
                        if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
                            _tmpUpdateTimestampMs = null;
                        } else {
                            _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
                        }
                        final Boolean _tmpIsUploadSuccess;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                        }
                        _tmpIsUploadSuccess = _tmp_2 == null ? null : _tmp_2 != 0;
                        final LanreZoStyleFont _tmpTitleFont;
                        // All ten title columns NULL gives a null title font; one non-NULL column
                        // is enough to build a font.
                        if (_cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUniqueId_1) && _cursor.isNull(_cursorIndexOfPostScriptName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfLineSpacing) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfParagraphSpacing) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextCase)) {
                            _tmpTitleFont = null;
                        } else {
                            final String _tmpType_1;
                            if (_cursor.isNull(_cursorIndexOfType_1)) {
                                _tmpType_1 = null;
                            } else {
                                _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                            }
                            final String _tmpUniqueId_1;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_1)) {
                                _tmpUniqueId_1 = null;
                            } else {
                                _tmpUniqueId_1 = _cursor.getString(_cursorIndexOfUniqueId_1);
                            }
                            final String _tmpPostScriptName;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
                                _tmpPostScriptName = null;
                            } else {
                                _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
                            }
                            final Double _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                            }
                            final Float _tmpFontSize;
                            if (_cursor.isNull(_cursorIndexOfFontSize)) {
                                _tmpFontSize = null;
                            } else {
                                _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                            }
                            final Float _tmpLineSpacing;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                                _tmpLineSpacing = null;
                            } else {
                                _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                            }
                            final Float _tmpLetterSpacing;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                                _tmpLetterSpacing = null;
                            } else {
                                _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                            }
                            final Float _tmpParagraphSpacing;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing)) {
                                _tmpParagraphSpacing = null;
                            } else {
                                _tmpParagraphSpacing = _cursor.getFloat(_cursorIndexOfParagraphSpacing);
                            }
                            final String _tmpTextStyle;
                            if (_cursor.isNull(_cursorIndexOfTextStyle)) {
                                _tmpTextStyle = null;
                            } else {
                                _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
                            }
                            final String _tmpTextCase;
                            if (_cursor.isNull(_cursorIndexOfTextCase)) {
                                _tmpTextCase = null;
                            } else {
                                _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
                            }
                            _tmpTitleFont = new LanreZoStyleFont(_tmpType_1,_tmpUniqueId_1,_tmpPostScriptName,_tmpPrice,_tmpFontSize,_tmpLineSpacing,_tmpLetterSpacing,_tmpParagraphSpacing,_tmpTextStyle,_tmpTextCase);
                        }
                        final LanreZoStyleFont _tmpSubtitleFont;
                        if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUniqueId_2) && _cursor.isNull(_cursorIndexOfPostScriptName_1) && _cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfFontSize_1) && _cursor.isNull(_cursorIndexOfLineSpacing_1) && _cursor.isNull(_cursorIndexOfLetterSpacing_1) && _cursor.isNull(_cursorIndexOfParagraphSpacing_1) && _cursor.isNull(_cursorIndexOfTextStyle_1) && _cursor.isNull(_cursorIndexOfTextCase_1)) {
                            _tmpSubtitleFont = null;
                        } else {
                            final String _tmpType_2;
                            if (_cursor.isNull(_cursorIndexOfType_2)) {
                                _tmpType_2 = null;
                            } else {
                                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
                            }
                            final String _tmpUniqueId_2;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_2)) {
                                _tmpUniqueId_2 = null;
                            } else {
                                _tmpUniqueId_2 = _cursor.getString(_cursorIndexOfUniqueId_2);
                            }
                            final String _tmpPostScriptName_1;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_1)) {
                                _tmpPostScriptName_1 = null;
                            } else {
                                _tmpPostScriptName_1 = _cursor.getString(_cursorIndexOfPostScriptName_1);
                            }
                            final Double _tmpPrice_1;
                            if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                                _tmpPrice_1 = null;
                            } else {
                                _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfPrice_1);
                            }
                            final Float _tmpFontSize_1;
                            if (_cursor.isNull(_cursorIndexOfFontSize_1)) {
                                _tmpFontSize_1 = null;
                            } else {
                                _tmpFontSize_1 = _cursor.getFloat(_cursorIndexOfFontSize_1);
                            }
                            final Float _tmpLineSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_1)) {
                                _tmpLineSpacing_1 = null;
                            } else {
                                _tmpLineSpacing_1 = _cursor.getFloat(_cursorIndexOfLineSpacing_1);
                            }
                            final Float _tmpLetterSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_1)) {
                                _tmpLetterSpacing_1 = null;
                            } else {
                                _tmpLetterSpacing_1 = _cursor.getFloat(_cursorIndexOfLetterSpacing_1);
                            }
                            final Float _tmpParagraphSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_1)) {
                                _tmpParagraphSpacing_1 = null;
                            } else {
                                _tmpParagraphSpacing_1 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_1);
                            }
                            final String _tmpTextStyle_1;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_1)) {
                                _tmpTextStyle_1 = null;
                            } else {
                                _tmpTextStyle_1 = _cursor.getString(_cursorIndexOfTextStyle_1);
                            }
                            final String _tmpTextCase_1;
                            if (_cursor.isNull(_cursorIndexOfTextCase_1)) {
                                _tmpTextCase_1 = null;
                            } else {
                                _tmpTextCase_1 = _cursor.getString(_cursorIndexOfTextCase_1);
                            }
                            _tmpSubtitleFont = new LanreZoStyleFont(_tmpType_2,_tmpUniqueId_2,_tmpPostScriptName_1,_tmpPrice_1,_tmpFontSize_1,_tmpLineSpacing_1,_tmpLetterSpacing_1,_tmpParagraphSpacing_1,_tmpTextStyle_1,_tmpTextCase_1);
                        }
                        final LanreZoStyleFont _tmpContentFont;
                        if (_cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfUniqueId_3) && _cursor.isNull(_cursorIndexOfPostScriptName_2) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfFontSize_2) && _cursor.isNull(_cursorIndexOfLineSpacing_2) && _cursor.isNull(_cursorIndexOfLetterSpacing_2) && _cursor.isNull(_cursorIndexOfParagraphSpacing_2) && _cursor.isNull(_cursorIndexOfTextStyle_2) && _cursor.isNull(_cursorIndexOfTextCase_2)) {
                            _tmpContentFont = null;
                        } else {
                            final String _tmpType_3;
                            if (_cursor.isNull(_cursorIndexOfType_3)) {
                                _tmpType_3 = null;
                            } else {
                                _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
                            }
                            final String _tmpUniqueId_3;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_3)) {
                                _tmpUniqueId_3 = null;
                            } else {
                                _tmpUniqueId_3 = _cursor.getString(_cursorIndexOfUniqueId_3);
                            }
                            final String _tmpPostScriptName_2;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_2)) {
                                _tmpPostScriptName_2 = null;
                            } else {
                                _tmpPostScriptName_2 = _cursor.getString(_cursorIndexOfPostScriptName_2);
                            }
                            final Double _tmpPrice_2;
                            if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                                _tmpPrice_2 = null;
                            } else {
                                _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfPrice_2);
                            }
                            final Float _tmpFontSize_2;
                            if (_cursor.isNull(_cursorIndexOfFontSize_2)) {
                                _tmpFontSize_2 = null;
                            } else {
                                _tmpFontSize_2 = _cursor.getFloat(_cursorIndexOfFontSize_2);
                            }
                            final Float _tmpLineSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_2)) {
                                _tmpLineSpacing_2 = null;
                            } else {
                                _tmpLineSpacing_2 = _cursor.getFloat(_cursorIndexOfLineSpacing_2);
                            }
                            final Float _tmpLetterSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_2)) {
                                _tmpLetterSpacing_2 = null;
                            } else {
                                _tmpLetterSpacing_2 = _cursor.getFloat(_cursorIndexOfLetterSpacing_2);
                            }
                            final Float _tmpParagraphSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_2)) {
                                _tmpParagraphSpacing_2 = null;
                            } else {
                                _tmpParagraphSpacing_2 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_2);
                            }
                            final String _tmpTextStyle_2;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_2)) {
                                _tmpTextStyle_2 = null;
                            } else {
                                _tmpTextStyle_2 = _cursor.getString(_cursorIndexOfTextStyle_2);
                            }
                            final String _tmpTextCase_2;
                            if (_cursor.isNull(_cursorIndexOfTextCase_2)) {
                                _tmpTextCase_2 = null;
                            } else {
                                _tmpTextCase_2 = _cursor.getString(_cursorIndexOfTextCase_2);
                            }
                            _tmpContentFont = new LanreZoStyleFont(_tmpType_3,_tmpUniqueId_3,_tmpPostScriptName_2,_tmpPrice_2,_tmpFontSize_2,_tmpLineSpacing_2,_tmpLetterSpacing_2,_tmpParagraphSpacing_2,_tmpTextStyle_2,_tmpTextCase_2);
                        }
                        // One new object per row, in the DESC timestamp order of the query,
                        // exactly as listStyles builds them.
                        _item = new LanreZoStyle(_tmpLocalUniqueId,_tmpUniqueId,_tmpName,_tmpTitleFont,_tmpSubtitleFont,_tmpContentFont,_tmpColor,_tmpIsDefaultStyle,_tmpType,_tmpUserId,_tmpUpdateTimestampMs,_tmpIsUploadSuccess);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query stays bound for the next emission.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes one user's rows whose uniqueId differs from the given one and whose upload flag
     * equals the given boolean.
     */
    @Override
    public Flow<List<LanreZoStyle>> observeUnUpdatedStyles(final long userId,
            final String uniqueId, final boolean isUploadSuccess) {
        // There is no ORDER BY, so emitted lists have no defined order. A row with a NULL uniqueId
        // or a NULL isUploadSuccess never matches, because != and = against NULL are not true.
        final String _sql = "SELECT * FROM LanreZoStyle WHERE userId =? and uniqueId !=? and isUploadSuccess =?";
        // Three placeholders, bound below by index 1 to 3 in the order they appear in the WHERE
        // clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (uniqueId == null) {
            // A null uniqueId binds NULL, and uniqueId != NULL is never true, so with a null
            // argument this flow emits only empty lists.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueId);
        }
        _argIndex = 3;
        // The boolean is sent as 1 or 0, the same encoding the adapters write; false, for example,
        // matches rows stored with 0.
        _statement.bindLong(_argIndex, isUploadSuccess ? 1 : 0);
        // Like observeStyles, it re-runs on any write to the LanreZoStyle table and runs each
        // query as a plain read without a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"LanreZoStyle"}, new Callable<List<LanreZoStyle>>() {
            @Override
            public List<LanreZoStyle> call() throws Exception {
                // A new cursor on the same three bound arguments for each emission.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "localUniqueId");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfIsDefaultStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultStyle");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
                    final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
                    final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_type");
                    final int _cursorIndexOfUniqueId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_uniqueId");
                    final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_postScriptName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_price");
                    final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_fontSize");
                    final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textStyle");
                    final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textCase");
                    final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_type");
                    final int _cursorIndexOfUniqueId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_postScriptName");
                    final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_price");
                    final int _cursorIndexOfFontSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_fontSize");
                    final int _cursorIndexOfLineSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textStyle");
                    final int _cursorIndexOfTextCase_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textCase");
                    final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_type");
                    final int _cursorIndexOfUniqueId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_postScriptName");
                    final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_price");
                    final int _cursorIndexOfFontSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_fontSize");
                    final int _cursorIndexOfLineSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textStyle");
                    final int _cursorIndexOfTextCase_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textCase");
                    // Presized to the cursor's row count; no matching rows give an empty list.
                    final List<LanreZoStyle> _result = new ArrayList<LanreZoStyle>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LanreZoStyle _item;
                        final String _tmpLocalUniqueId;
                        if (_cursor.isNull(_cursorIndexOfLocalUniqueId)) {
                            _tmpLocalUniqueId = null;
                        } else {
                            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        }
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final List<String> _tmpColor;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfColor);
                        }
                        _tmpColor = stringListConverter.fromJsonArray(_tmp);
                        final Boolean _tmpIsDefaultStyle;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDefaultStyle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultStyle);
                        }
                        _tmpIsDefaultStyle = _tmp_1 == null ? null : _tmp_1 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpUpdateTimestampMs;
                        if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
                            _tmpUpdateTimestampMs = null;
                        } else {
                            _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
                        }
                        final Boolean _tmpIsUploadSuccess;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                        }
                        // The query matched isUploadSuccess with = 1 or = 0, so this field always
                        // equals the isUploadSuccess argument for rows in this list.
                        _tmpIsUploadSuccess = _tmp_2 == null ? null : _tmp_2 != 0;
                        final LanreZoStyleFont _tmpTitleFont;
                        // Fonts are rebuilt with the same all-NULL test as in the other reads, so
                        // both flows hand out styles shaped the same way.
                        if (_cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUniqueId_1) && _cursor.isNull(_cursorIndexOfPostScriptName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfLineSpacing) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfParagraphSpacing) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextCase)) {
                            _tmpTitleFont = null;
                        } else {
                            final String _tmpType_1;
                            if (_cursor.isNull(_cursorIndexOfType_1)) {
                                _tmpType_1 = null;
                            } else {
                                _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                            }
                            final String _tmpUniqueId_1;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_1)) {
                                _tmpUniqueId_1 = null;
                            } else {
                                _tmpUniqueId_1 = _cursor.getString(_cursorIndexOfUniqueId_1);
                            }
                            final String _tmpPostScriptName;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
                                _tmpPostScriptName = null;
                            } else {
                                _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
                            }
                            final Double _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                            }
                            final Float _tmpFontSize;
                            if (_cursor.isNull(_cursorIndexOfFontSize)) {
                                _tmpFontSize = null;
                            } else {
                                _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                            }
                            final Float _tmpLineSpacing;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                                _tmpLineSpacing = null;
                            } else {
                                _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                            }
                            final Float _tmpLetterSpacing;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                                _tmpLetterSpacing = null;
                            } else {
                                _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                            }
                            final Float _tmpParagraphSpacing;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing)) {
                                _tmpParagraphSpacing = null;
                            } else {
                                _tmpParagraphSpacing = _cursor.getFloat(_cursorIndexOfParagraphSpacing);
                            }
                            final String _tmpTextStyle;
                            if (_cursor.isNull(_cursorIndexOfTextStyle)) {
                                _tmpTextStyle = null;
                            } else {
                                _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
                            }
                            final String _tmpTextCase;
                            if (_cursor.isNull(_cursorIndexOfTextCase)) {
                                _tmpTextCase = null;
                            } else {
                                _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
                            }
                            _tmpTitleFont = new LanreZoStyleFont(_tmpType_1,_tmpUniqueId_1,_tmpPostScriptName,_tmpPrice,_tmpFontSize,_tmpLineSpacing,_tmpLetterSpacing,_tmpParagraphSpacing,_tmpTextStyle,_tmpTextCase);
                        }
                        final LanreZoStyleFont _tmpSubtitleFont;
                        if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUniqueId_2) && _cursor.isNull(_cursorIndexOfPostScriptName_1) && _cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfFontSize_1) && _cursor.isNull(_cursorIndexOfLineSpacing_1) && _cursor.isNull(_cursorIndexOfLetterSpacing_1) && _cursor.isNull(_cursorIndexOfParagraphSpacing_1) && _cursor.isNull(_cursorIndexOfTextStyle_1) && _cursor.isNull(_cursorIndexOfTextCase_1)) {
                            _tmpSubtitleFont = null;
                        } else {
                            final String _tmpType_2;
                            if (_cursor.isNull(_cursorIndexOfType_2)) {
                                _tmpType_2 = null;
                            } else {
                                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
                            }
                            final String _tmpUniqueId_2;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_2)) {
                                _tmpUniqueId_2 = null;
                            } else {
                                _tmpUniqueId_2 = _cursor.getString(_cursorIndexOfUniqueId_2);
                            }
                            final String _tmpPostScriptName_1;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_1)) {
                                _tmpPostScriptName_1 = null;
                            } else {
                                _tmpPostScriptName_1 = _cursor.getString(_cursorIndexOfPostScriptName_1);
                            }
                            final Double _tmpPrice_1;
                            if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                                _tmpPrice_1 = null;
                            } else {
                                _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfPrice_1);
                            }
                            final Float _tmpFontSize_1;
                            if (_cursor.isNull(_cursorIndexOfFontSize_1)) {
                                _tmpFontSize_1 = null;
                            } else {
                                _tmpFontSize_1 = _cursor.getFloat(_cursorIndexOfFontSize_1);
                            }
                            final Float _tmpLineSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_1)) {
                                _tmpLineSpacing_1 = null;
                            } else {
                                _tmpLineSpacing_1 = _cursor.getFloat(_cursorIndexOfLineSpacing_1);
                            }
                            final Float _tmpLetterSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_1)) {
                                _tmpLetterSpacing_1 = null;
                            } else {
                                _tmpLetterSpacing_1 = _cursor.getFloat(_cursorIndexOfLetterSpacing_1);
                            }
                            final Float _tmpParagraphSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_1)) {
                                _tmpParagraphSpacing_1 = null;
                            } else {
                                _tmpParagraphSpacing_1 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_1);
                            }
                            final String _tmpTextStyle_1;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_1)) {
                                _tmpTextStyle_1 = null;
                            } else {
                                _tmpTextStyle_1 = _cursor.getString(_cursorIndexOfTextStyle_1);
                            }
                            final String _tmpTextCase_1;
                            if (_cursor.isNull(_cursorIndexOfTextCase_1)) {
                                _tmpTextCase_1 = null;
                            } else {
                                _tmpTextCase_1 = _cursor.getString(_cursorIndexOfTextCase_1);
                            }
                            _tmpSubtitleFont = new LanreZoStyleFont(_tmpType_2,_tmpUniqueId_2,_tmpPostScriptName_1,_tmpPrice_1,_tmpFontSize_1,_tmpLineSpacing_1,_tmpLetterSpacing_1,_tmpParagraphSpacing_1,_tmpTextStyle_1,_tmpTextCase_1);
                        }
                        final LanreZoStyleFont _tmpContentFont;
                        if (_cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfUniqueId_3) && _cursor.isNull(_cursorIndexOfPostScriptName_2) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfFontSize_2) && _cursor.isNull(_cursorIndexOfLineSpacing_2) && _cursor.isNull(_cursorIndexOfLetterSpacing_2) && _cursor.isNull(_cursorIndexOfParagraphSpacing_2) && _cursor.isNull(_cursorIndexOfTextStyle_2) && _cursor.isNull(_cursorIndexOfTextCase_2)) {
                            _tmpContentFont = null;
                        } else {
                            final String _tmpType_3;
                            if (_cursor.isNull(_cursorIndexOfType_3)) {
                                _tmpType_3 = null;
                            } else {
                                _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
                            }
                            final String _tmpUniqueId_3;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_3)) {
                                _tmpUniqueId_3 = null;
                            } else {
                                _tmpUniqueId_3 = _cursor.getString(_cursorIndexOfUniqueId_3);
                            }
                            final String _tmpPostScriptName_2;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_2)) {
                                _tmpPostScriptName_2 = null;
                            } else {
                                _tmpPostScriptName_2 = _cursor.getString(_cursorIndexOfPostScriptName_2);
                            }
                            final Double _tmpPrice_2;
                            if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                                _tmpPrice_2 = null;
                            } else {
                                _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfPrice_2);
                            }
                            final Float _tmpFontSize_2;
                            if (_cursor.isNull(_cursorIndexOfFontSize_2)) {
                                _tmpFontSize_2 = null;
                            } else {
                                _tmpFontSize_2 = _cursor.getFloat(_cursorIndexOfFontSize_2);
                            }
                            final Float _tmpLineSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_2)) {
                                _tmpLineSpacing_2 = null;
                            } else {
                                _tmpLineSpacing_2 = _cursor.getFloat(_cursorIndexOfLineSpacing_2);
                            }
                            final Float _tmpLetterSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_2)) {
                                _tmpLetterSpacing_2 = null;
                            } else {
                                _tmpLetterSpacing_2 = _cursor.getFloat(_cursorIndexOfLetterSpacing_2);
                            }
                            final Float _tmpParagraphSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_2)) {
                                _tmpParagraphSpacing_2 = null;
                            } else {
                                _tmpParagraphSpacing_2 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_2);
                            }
                            final String _tmpTextStyle_2;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_2)) {
                                _tmpTextStyle_2 = null;
                            } else {
                                _tmpTextStyle_2 = _cursor.getString(_cursorIndexOfTextStyle_2);
                            }
                            final String _tmpTextCase_2;
                            if (_cursor.isNull(_cursorIndexOfTextCase_2)) {
                                _tmpTextCase_2 = null;
                            } else {
                                _tmpTextCase_2 = _cursor.getString(_cursorIndexOfTextCase_2);
                            }
                            _tmpContentFont = new LanreZoStyleFont(_tmpType_3,_tmpUniqueId_3,_tmpPostScriptName_2,_tmpPrice_2,_tmpFontSize_2,_tmpLineSpacing_2,_tmpLetterSpacing_2,_tmpParagraphSpacing_2,_tmpTextStyle_2,_tmpTextCase_2);
                        }
                        _item = new LanreZoStyle(_tmpLocalUniqueId,_tmpUniqueId,_tmpName,_tmpTitleFont,_tmpSubtitleFont,_tmpContentFont,_tmpColor,_tmpIsDefaultStyle,_tmpType,_tmpUserId,_tmpUpdateTimestampMs,_tmpIsUploadSuccess);
                        // Rows are added in whatever order SQLite returns them, since the query
                        // sets none.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes only this run's cursor; the three bound values stay in place for the
                    // next emission.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspending read of every style with the given type, across all users, smallest timestamp
     * first.
     */
    @Override
    public Object listStylesByType(final String type,
            Continuation<? super List<LanreZoStyle>> $completion) {
        // ASC order and no user filter; rows with NULL timestamps come first. This is the opposite
        // direction from listStyles and observeStyles.
        final String _sql = "SELECT * FROM LanreZoStyle WHERE type =? ORDER BY updateTimestampMs ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (type == null) {
            // A null type binds NULL, and type = NULL matches nothing, so the result is an empty
            // list.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // Created per call and passed to CoroutinesRoom.execute, which cancels it when the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the callable on Room's query executor and opens no transaction, since this is
        // a single read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LanreZoStyle>>() {
            @Override
            public List<LanreZoStyle> call() throws Exception {
                // The cursor is opened on the query executor, not on the caller's thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "localUniqueId");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfIsDefaultStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultStyle");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
                    final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
                    final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_type");
                    final int _cursorIndexOfUniqueId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_uniqueId");
                    final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_postScriptName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_price");
                    final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_fontSize");
                    final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textStyle");
                    final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textCase");
                    final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_type");
                    final int _cursorIndexOfUniqueId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_postScriptName");
                    final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_price");
                    final int _cursorIndexOfFontSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_fontSize");
                    final int _cursorIndexOfLineSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textStyle");
                    final int _cursorIndexOfTextCase_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textCase");
                    final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_type");
                    final int _cursorIndexOfUniqueId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_postScriptName");
                    final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_price");
                    final int _cursorIndexOfFontSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_fontSize");
                    final int _cursorIndexOfLineSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textStyle");
                    final int _cursorIndexOfTextCase_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textCase");
                    // The list keeps the ASC timestamp order of the cursor; no rows give an empty
                    // list.
                    final List<LanreZoStyle> _result = new ArrayList<LanreZoStyle>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LanreZoStyle _item;
                        final String _tmpLocalUniqueId;
                        if (_cursor.isNull(_cursorIndexOfLocalUniqueId)) {
                            _tmpLocalUniqueId = null;
                        } else {
                            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        }
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final List<String> _tmpColor;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfColor);
                        }
                        _tmpColor = stringListConverter.fromJsonArray(_tmp);
                        final Boolean _tmpIsDefaultStyle;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDefaultStyle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultStyle);
                        }
                        _tmpIsDefaultStyle = _tmp_1 == null ? null : _tmp_1 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            // For rows here this equals the type argument, because type = ? only
                            // matches equal non-null values.
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            // userId can be null in this listing because the query does not filter
                            // by user.
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpUpdateTimestampMs;
                        if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
                            _tmpUpdateTimestampMs = null;
                        } else {
                            _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
                        }
                        final Boolean _tmpIsUploadSuccess;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                        }
                        _tmpIsUploadSuccess = _tmp_2 == null ? null : _tmp_2 != 0;
                        final LanreZoStyleFont _tmpTitleFont;
                        // Fonts get the same all-NULL test here; a style of the requested type may
                        // still have any mix of null and present fonts.
                        if (_cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUniqueId_1) && _cursor.isNull(_cursorIndexOfPostScriptName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfLineSpacing) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfParagraphSpacing) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextCase)) {
                            _tmpTitleFont = null;
                        } else {
                            final String _tmpType_1;
                            if (_cursor.isNull(_cursorIndexOfType_1)) {
                                _tmpType_1 = null;
                            } else {
                                _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                            }
                            final String _tmpUniqueId_1;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_1)) {
                                _tmpUniqueId_1 = null;
                            } else {
                                _tmpUniqueId_1 = _cursor.getString(_cursorIndexOfUniqueId_1);
                            }
                            final String _tmpPostScriptName;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
                                _tmpPostScriptName = null;
                            } else {
                                _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
                            }
                            final Double _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                            }
                            final Float _tmpFontSize;
                            if (_cursor.isNull(_cursorIndexOfFontSize)) {
                                _tmpFontSize = null;
                            } else {
                                _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                            }
                            final Float _tmpLineSpacing;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                                _tmpLineSpacing = null;
                            } else {
                                _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                            }
                            final Float _tmpLetterSpacing;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                                _tmpLetterSpacing = null;
                            } else {
                                _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                            }
                            final Float _tmpParagraphSpacing;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing)) {
                                _tmpParagraphSpacing = null;
                            } else {
                                _tmpParagraphSpacing = _cursor.getFloat(_cursorIndexOfParagraphSpacing);
                            }
                            final String _tmpTextStyle;
                            if (_cursor.isNull(_cursorIndexOfTextStyle)) {
                                _tmpTextStyle = null;
                            } else {
                                _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
                            }
                            final String _tmpTextCase;
                            if (_cursor.isNull(_cursorIndexOfTextCase)) {
                                _tmpTextCase = null;
                            } else {
                                _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
                            }
                            _tmpTitleFont = new LanreZoStyleFont(_tmpType_1,_tmpUniqueId_1,_tmpPostScriptName,_tmpPrice,_tmpFontSize,_tmpLineSpacing,_tmpLetterSpacing,_tmpParagraphSpacing,_tmpTextStyle,_tmpTextCase);
                        }
                        final LanreZoStyleFont _tmpSubtitleFont;
                        if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUniqueId_2) && _cursor.isNull(_cursorIndexOfPostScriptName_1) && _cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfFontSize_1) && _cursor.isNull(_cursorIndexOfLineSpacing_1) && _cursor.isNull(_cursorIndexOfLetterSpacing_1) && _cursor.isNull(_cursorIndexOfParagraphSpacing_1) && _cursor.isNull(_cursorIndexOfTextStyle_1) && _cursor.isNull(_cursorIndexOfTextCase_1)) {
                            _tmpSubtitleFont = null;
                        } else {
                            final String _tmpType_2;
                            if (_cursor.isNull(_cursorIndexOfType_2)) {
                                _tmpType_2 = null;
                            } else {
                                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
                            }
                            final String _tmpUniqueId_2;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_2)) {
                                _tmpUniqueId_2 = null;
                            } else {
                                _tmpUniqueId_2 = _cursor.getString(_cursorIndexOfUniqueId_2);
                            }
                            final String _tmpPostScriptName_1;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_1)) {
                                _tmpPostScriptName_1 = null;
                            } else {
                                _tmpPostScriptName_1 = _cursor.getString(_cursorIndexOfPostScriptName_1);
                            }
                            final Double _tmpPrice_1;
                            if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                                _tmpPrice_1 = null;
                            } else {
                                _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfPrice_1);
                            }
                            final Float _tmpFontSize_1;
                            if (_cursor.isNull(_cursorIndexOfFontSize_1)) {
                                _tmpFontSize_1 = null;
                            } else {
                                _tmpFontSize_1 = _cursor.getFloat(_cursorIndexOfFontSize_1);
                            }
                            final Float _tmpLineSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_1)) {
                                _tmpLineSpacing_1 = null;
                            } else {
                                _tmpLineSpacing_1 = _cursor.getFloat(_cursorIndexOfLineSpacing_1);
                            }
                            final Float _tmpLetterSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_1)) {
                                _tmpLetterSpacing_1 = null;
                            } else {
                                _tmpLetterSpacing_1 = _cursor.getFloat(_cursorIndexOfLetterSpacing_1);
                            }
                            final Float _tmpParagraphSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_1)) {
                                _tmpParagraphSpacing_1 = null;
                            } else {
                                _tmpParagraphSpacing_1 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_1);
                            }
                            final String _tmpTextStyle_1;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_1)) {
                                _tmpTextStyle_1 = null;
                            } else {
                                _tmpTextStyle_1 = _cursor.getString(_cursorIndexOfTextStyle_1);
                            }
                            final String _tmpTextCase_1;
                            if (_cursor.isNull(_cursorIndexOfTextCase_1)) {
                                _tmpTextCase_1 = null;
                            } else {
                                _tmpTextCase_1 = _cursor.getString(_cursorIndexOfTextCase_1);
                            }
                            _tmpSubtitleFont = new LanreZoStyleFont(_tmpType_2,_tmpUniqueId_2,_tmpPostScriptName_1,_tmpPrice_1,_tmpFontSize_1,_tmpLineSpacing_1,_tmpLetterSpacing_1,_tmpParagraphSpacing_1,_tmpTextStyle_1,_tmpTextCase_1);
                        }
                        final LanreZoStyleFont _tmpContentFont;
                        if (_cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfUniqueId_3) && _cursor.isNull(_cursorIndexOfPostScriptName_2) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfFontSize_2) && _cursor.isNull(_cursorIndexOfLineSpacing_2) && _cursor.isNull(_cursorIndexOfLetterSpacing_2) && _cursor.isNull(_cursorIndexOfParagraphSpacing_2) && _cursor.isNull(_cursorIndexOfTextStyle_2) && _cursor.isNull(_cursorIndexOfTextCase_2)) {
                            _tmpContentFont = null;
                        } else {
                            final String _tmpType_3;
                            if (_cursor.isNull(_cursorIndexOfType_3)) {
                                _tmpType_3 = null;
                            } else {
                                _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
                            }
                            final String _tmpUniqueId_3;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_3)) {
                                _tmpUniqueId_3 = null;
                            } else {
                                _tmpUniqueId_3 = _cursor.getString(_cursorIndexOfUniqueId_3);
                            }
                            final String _tmpPostScriptName_2;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_2)) {
                                _tmpPostScriptName_2 = null;
                            } else {
                                _tmpPostScriptName_2 = _cursor.getString(_cursorIndexOfPostScriptName_2);
                            }
                            final Double _tmpPrice_2;
                            if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                                _tmpPrice_2 = null;
                            } else {
                                _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfPrice_2);
                            }
                            final Float _tmpFontSize_2;
                            if (_cursor.isNull(_cursorIndexOfFontSize_2)) {
                                _tmpFontSize_2 = null;
                            } else {
                                _tmpFontSize_2 = _cursor.getFloat(_cursorIndexOfFontSize_2);
                            }
                            final Float _tmpLineSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_2)) {
                                _tmpLineSpacing_2 = null;
                            } else {
                                _tmpLineSpacing_2 = _cursor.getFloat(_cursorIndexOfLineSpacing_2);
                            }
                            final Float _tmpLetterSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_2)) {
                                _tmpLetterSpacing_2 = null;
                            } else {
                                _tmpLetterSpacing_2 = _cursor.getFloat(_cursorIndexOfLetterSpacing_2);
                            }
                            final Float _tmpParagraphSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_2)) {
                                _tmpParagraphSpacing_2 = null;
                            } else {
                                _tmpParagraphSpacing_2 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_2);
                            }
                            final String _tmpTextStyle_2;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_2)) {
                                _tmpTextStyle_2 = null;
                            } else {
                                _tmpTextStyle_2 = _cursor.getString(_cursorIndexOfTextStyle_2);
                            }
                            final String _tmpTextCase_2;
                            if (_cursor.isNull(_cursorIndexOfTextCase_2)) {
                                _tmpTextCase_2 = null;
                            } else {
                                _tmpTextCase_2 = _cursor.getString(_cursorIndexOfTextCase_2);
                            }
                            _tmpContentFont = new LanreZoStyleFont(_tmpType_3,_tmpUniqueId_3,_tmpPostScriptName_2,_tmpPrice_2,_tmpFontSize_2,_tmpLineSpacing_2,_tmpLetterSpacing_2,_tmpParagraphSpacing_2,_tmpTextStyle_2,_tmpTextCase_2);
                        }
                        _item = new LanreZoStyle(_tmpLocalUniqueId,_tmpUniqueId,_tmpName,_tmpTitleFont,_tmpSubtitleFont,_tmpContentFont,_tmpColor,_tmpIsDefaultStyle,_tmpType,_tmpUserId,_tmpUpdateTimestampMs,_tmpIsUploadSuccess);
                        // Each row becomes one new object added at the end, keeping the
                        // oldest-first order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released after the cursor is closed, in finally, so an
                    // exception while mapping does not leave it out of the pool.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row of the given type for all users and resumes with Unit; the number of rows
     * deleted is dropped.
     */
    @Override
    public Object deleteStylesByType(final String typeValue,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement when it is free, or a new one
                // when another call is holding it, so two concurrent calls never overwrite each
                // other's bound type.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
                int _argIndex = 1;
                // A null type binds NULL and deletes nothing, since type = NULL is never true.
                if (typeValue == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, typeValue);
                }
                // The argument is bound before the transaction begins; only the execution itself
                // is inside the transaction.
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, which is ignored
                    // here; countStylesByType can be called first when the number is needed.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releasing after endTransaction gives the statement back for reuse. It runs
                    // in finally, so a failed delete does not leave the shared statement marked as
                    // in use.
                    __preparedStmtOfDeleteByType.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Observes one user's rows that have the given uniqueId and the given upload flag.
     */
    @Override
    public Flow<List<LanreZoStyle>> observeUnUploadedStyles(final long userId,
            final String uniqueId, final boolean isUploadSuccess) {
        // Uses = on uniqueId, the counterpart of observeUnUpdatedStyles' !=. With the same
        // non-null arguments the two flows split the user's rows that carry that flag and a
        // non-null uniqueId between them, with no row in both.
        final String _sql = "SELECT * FROM LanreZoStyle WHERE userId =? and uniqueId =? and isUploadSuccess =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (uniqueId == null) {
            // A null uniqueId binds NULL, and uniqueId = NULL is never true, so the flow then
            // emits only empty lists.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueId);
        }
        _argIndex = 3;
        // true is bound as 1 and false as 0, matching what the adapters store.
        _statement.bindLong(_argIndex, isUploadSuccess ? 1 : 0);
        // Watches the whole table, so a write to any user's row makes this flow run its query
        // again.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"LanreZoStyle"}, new Callable<List<LanreZoStyle>>() {
            @Override
            public List<LanreZoStyle> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "localUniqueId");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfIsDefaultStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultStyle");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
                    final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
                    final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_type");
                    final int _cursorIndexOfUniqueId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_uniqueId");
                    final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_postScriptName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_price");
                    final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_fontSize");
                    final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textStyle");
                    final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textCase");
                    final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_type");
                    final int _cursorIndexOfUniqueId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_postScriptName");
                    final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_price");
                    final int _cursorIndexOfFontSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_fontSize");
                    final int _cursorIndexOfLineSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textStyle");
                    final int _cursorIndexOfTextCase_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textCase");
                    final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_type");
                    final int _cursorIndexOfUniqueId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_postScriptName");
                    final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_price");
                    final int _cursorIndexOfFontSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_fontSize");
                    final int _cursorIndexOfLineSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textStyle");
                    final int _cursorIndexOfTextCase_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textCase");
                    final List<LanreZoStyle> _result = new ArrayList<LanreZoStyle>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LanreZoStyle _item;
                        final String _tmpLocalUniqueId;
                        if (_cursor.isNull(_cursorIndexOfLocalUniqueId)) {
                            _tmpLocalUniqueId = null;
                        } else {
                            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        }
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            // For rows here this equals the uniqueId argument.
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final List<String> _tmpColor;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfColor);
                        }
                        _tmpColor = stringListConverter.fromJsonArray(_tmp);
                        final Boolean _tmpIsDefaultStyle;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDefaultStyle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultStyle);
                        }
                        _tmpIsDefaultStyle = _tmp_1 == null ? null : _tmp_1 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpUpdateTimestampMs;
                        if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
                            _tmpUpdateTimestampMs = null;
                        } else {
                            _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
                        }
                        final Boolean _tmpIsUploadSuccess;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                        }
                        // Always equals the isUploadSuccess argument for rows in this list,
                        // because of the = filter.
                        _tmpIsUploadSuccess = _tmp_2 == null ? null : _tmp_2 != 0;
                        final LanreZoStyleFont _tmpTitleFont;
                        // Fonts use the same all-NULL rule as every other read in this class.
                        if (_cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUniqueId_1) && _cursor.isNull(_cursorIndexOfPostScriptName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfLineSpacing) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfParagraphSpacing) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextCase)) {
                            _tmpTitleFont = null;
                        } else {
                            final String _tmpType_1;
                            if (_cursor.isNull(_cursorIndexOfType_1)) {
                                _tmpType_1 = null;
                            } else {
                                _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                            }
                            final String _tmpUniqueId_1;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_1)) {
                                _tmpUniqueId_1 = null;
                            } else {
                                _tmpUniqueId_1 = _cursor.getString(_cursorIndexOfUniqueId_1);
                            }
                            final String _tmpPostScriptName;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
                                _tmpPostScriptName = null;
                            } else {
                                _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
                            }
                            final Double _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                            }
                            final Float _tmpFontSize;
                            if (_cursor.isNull(_cursorIndexOfFontSize)) {
                                _tmpFontSize = null;
                            } else {
                                _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                            }
                            final Float _tmpLineSpacing;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                                _tmpLineSpacing = null;
                            } else {
                                _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                            }
                            final Float _tmpLetterSpacing;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                                _tmpLetterSpacing = null;
                            } else {
                                _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                            }
                            final Float _tmpParagraphSpacing;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing)) {
                                _tmpParagraphSpacing = null;
                            } else {
                                _tmpParagraphSpacing = _cursor.getFloat(_cursorIndexOfParagraphSpacing);
                            }
                            final String _tmpTextStyle;
                            if (_cursor.isNull(_cursorIndexOfTextStyle)) {
                                _tmpTextStyle = null;
                            } else {
                                _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
                            }
                            final String _tmpTextCase;
                            if (_cursor.isNull(_cursorIndexOfTextCase)) {
                                _tmpTextCase = null;
                            } else {
                                _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
                            }
                            _tmpTitleFont = new LanreZoStyleFont(_tmpType_1,_tmpUniqueId_1,_tmpPostScriptName,_tmpPrice,_tmpFontSize,_tmpLineSpacing,_tmpLetterSpacing,_tmpParagraphSpacing,_tmpTextStyle,_tmpTextCase);
                        }
                        final LanreZoStyleFont _tmpSubtitleFont;
                        if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUniqueId_2) && _cursor.isNull(_cursorIndexOfPostScriptName_1) && _cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfFontSize_1) && _cursor.isNull(_cursorIndexOfLineSpacing_1) && _cursor.isNull(_cursorIndexOfLetterSpacing_1) && _cursor.isNull(_cursorIndexOfParagraphSpacing_1) && _cursor.isNull(_cursorIndexOfTextStyle_1) && _cursor.isNull(_cursorIndexOfTextCase_1)) {
                            _tmpSubtitleFont = null;
                        } else {
                            final String _tmpType_2;
                            if (_cursor.isNull(_cursorIndexOfType_2)) {
                                _tmpType_2 = null;
                            } else {
                                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
                            }
                            final String _tmpUniqueId_2;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_2)) {
                                _tmpUniqueId_2 = null;
                            } else {
                                _tmpUniqueId_2 = _cursor.getString(_cursorIndexOfUniqueId_2);
                            }
                            final String _tmpPostScriptName_1;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_1)) {
                                _tmpPostScriptName_1 = null;
                            } else {
                                _tmpPostScriptName_1 = _cursor.getString(_cursorIndexOfPostScriptName_1);
                            }
                            final Double _tmpPrice_1;
                            if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                                _tmpPrice_1 = null;
                            } else {
                                _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfPrice_1);
                            }
                            final Float _tmpFontSize_1;
                            if (_cursor.isNull(_cursorIndexOfFontSize_1)) {
                                _tmpFontSize_1 = null;
                            } else {
                                _tmpFontSize_1 = _cursor.getFloat(_cursorIndexOfFontSize_1);
                            }
                            final Float _tmpLineSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_1)) {
                                _tmpLineSpacing_1 = null;
                            } else {
                                _tmpLineSpacing_1 = _cursor.getFloat(_cursorIndexOfLineSpacing_1);
                            }
                            final Float _tmpLetterSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_1)) {
                                _tmpLetterSpacing_1 = null;
                            } else {
                                _tmpLetterSpacing_1 = _cursor.getFloat(_cursorIndexOfLetterSpacing_1);
                            }
                            final Float _tmpParagraphSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_1)) {
                                _tmpParagraphSpacing_1 = null;
                            } else {
                                _tmpParagraphSpacing_1 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_1);
                            }
                            final String _tmpTextStyle_1;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_1)) {
                                _tmpTextStyle_1 = null;
                            } else {
                                _tmpTextStyle_1 = _cursor.getString(_cursorIndexOfTextStyle_1);
                            }
                            final String _tmpTextCase_1;
                            if (_cursor.isNull(_cursorIndexOfTextCase_1)) {
                                _tmpTextCase_1 = null;
                            } else {
                                _tmpTextCase_1 = _cursor.getString(_cursorIndexOfTextCase_1);
                            }
                            _tmpSubtitleFont = new LanreZoStyleFont(_tmpType_2,_tmpUniqueId_2,_tmpPostScriptName_1,_tmpPrice_1,_tmpFontSize_1,_tmpLineSpacing_1,_tmpLetterSpacing_1,_tmpParagraphSpacing_1,_tmpTextStyle_1,_tmpTextCase_1);
                        }
                        final LanreZoStyleFont _tmpContentFont;
                        if (_cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfUniqueId_3) && _cursor.isNull(_cursorIndexOfPostScriptName_2) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfFontSize_2) && _cursor.isNull(_cursorIndexOfLineSpacing_2) && _cursor.isNull(_cursorIndexOfLetterSpacing_2) && _cursor.isNull(_cursorIndexOfParagraphSpacing_2) && _cursor.isNull(_cursorIndexOfTextStyle_2) && _cursor.isNull(_cursorIndexOfTextCase_2)) {
                            _tmpContentFont = null;
                        } else {
                            final String _tmpType_3;
                            if (_cursor.isNull(_cursorIndexOfType_3)) {
                                _tmpType_3 = null;
                            } else {
                                _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
                            }
                            final String _tmpUniqueId_3;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_3)) {
                                _tmpUniqueId_3 = null;
                            } else {
                                _tmpUniqueId_3 = _cursor.getString(_cursorIndexOfUniqueId_3);
                            }
                            final String _tmpPostScriptName_2;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_2)) {
                                _tmpPostScriptName_2 = null;
                            } else {
                                _tmpPostScriptName_2 = _cursor.getString(_cursorIndexOfPostScriptName_2);
                            }
                            final Double _tmpPrice_2;
                            if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                                _tmpPrice_2 = null;
                            } else {
                                _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfPrice_2);
                            }
                            final Float _tmpFontSize_2;
                            if (_cursor.isNull(_cursorIndexOfFontSize_2)) {
                                _tmpFontSize_2 = null;
                            } else {
                                _tmpFontSize_2 = _cursor.getFloat(_cursorIndexOfFontSize_2);
                            }
                            final Float _tmpLineSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_2)) {
                                _tmpLineSpacing_2 = null;
                            } else {
                                _tmpLineSpacing_2 = _cursor.getFloat(_cursorIndexOfLineSpacing_2);
                            }
                            final Float _tmpLetterSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_2)) {
                                _tmpLetterSpacing_2 = null;
                            } else {
                                _tmpLetterSpacing_2 = _cursor.getFloat(_cursorIndexOfLetterSpacing_2);
                            }
                            final Float _tmpParagraphSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_2)) {
                                _tmpParagraphSpacing_2 = null;
                            } else {
                                _tmpParagraphSpacing_2 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_2);
                            }
                            final String _tmpTextStyle_2;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_2)) {
                                _tmpTextStyle_2 = null;
                            } else {
                                _tmpTextStyle_2 = _cursor.getString(_cursorIndexOfTextStyle_2);
                            }
                            final String _tmpTextCase_2;
                            if (_cursor.isNull(_cursorIndexOfTextCase_2)) {
                                _tmpTextCase_2 = null;
                            } else {
                                _tmpTextCase_2 = _cursor.getString(_cursorIndexOfTextCase_2);
                            }
                            _tmpContentFont = new LanreZoStyleFont(_tmpType_3,_tmpUniqueId_3,_tmpPostScriptName_2,_tmpPrice_2,_tmpFontSize_2,_tmpLineSpacing_2,_tmpLetterSpacing_2,_tmpParagraphSpacing_2,_tmpTextStyle_2,_tmpTextCase_2);
                        }
                        _item = new LanreZoStyle(_tmpLocalUniqueId,_tmpUniqueId,_tmpName,_tmpTitleFont,_tmpSubtitleFont,_tmpContentFont,_tmpColor,_tmpIsDefaultStyle,_tmpType,_tmpUserId,_tmpUpdateTimestampMs,_tmpIsUploadSuccess);
                        // No ORDER BY in the query, so the list follows whatever order SQLite
                        // returns.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes this emission's cursor only; the bound query is kept for the next
                    // run.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Inserts or replaces a whole list in one transaction and resumes with Unit; the row ids are
     * not returned.
     */
    @Override
    public Object insertAll(final List<? extends LanreZoStyle> styles,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction covers the whole list; an empty list still opens and commits one
                // and writes nothing.
                __db.beginTransaction();
                try {
                    // insert(Iterable) binds and runs the shared INSERT OR REPLACE once per
                    // element, in list order. When two elements share a key, the later one
                    // replaces the row the earlier one wrote, so the last element with that key is
                    // the one stored.
                    __insertionAdapterOfLanreZoStyle.insert(styles);
                    // Reached only when every element has been written. An exception from any
                    // element skips this line, and endTransaction then rolls the whole batch back,
                    // so none of the list is stored.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Rewrites the stored row whose localUniqueId matches the style's. When no row matches,
     * nothing changes and no error is raised.
     */
    @Override
    public Object update(final LanreZoStyle style, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows changed; this method drops it, so the
                    // caller gets Unit whether or not any row was updated.
                    __updateAdapterOfLanreZoStyle.handle(style);
                    // Marked successful only after handle returns; a constraint failure raised
                    // under OR ABORT skips this line and the transaction rolls back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Looks up one style by localUniqueId and resumes with it, or with null when no row matches.
     */
    @Override
    public Object findByLocalUniqueId(final String localUniqueIdValue,
            Continuation<? super LanreZoStyle> $completion) {
        // There is no LIMIT; only the first row the cursor returns is mapped, since the code below
        // reads a single row with moveToFirst.
        final String _sql = "SELECT * FROM LanreZoStyle WHERE localUniqueId =? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (localUniqueIdValue == null) {
            // A null id binds NULL, which matches no row, so the method then resumes with null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localUniqueIdValue);
        }
        // Cancelling the caller cancels this signal through CoroutinesRoom.execute.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LanreZoStyle>() {
            @Override
            public LanreZoStyle call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "localUniqueId");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfIsDefaultStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultStyle");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
                    final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
                    final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_type");
                    final int _cursorIndexOfUniqueId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_uniqueId");
                    final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_postScriptName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_price");
                    final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_fontSize");
                    final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textStyle");
                    final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textCase");
                    final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_type");
                    final int _cursorIndexOfUniqueId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_postScriptName");
                    final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_price");
                    final int _cursorIndexOfFontSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_fontSize");
                    final int _cursorIndexOfLineSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textStyle");
                    final int _cursorIndexOfTextCase_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textCase");
                    final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_type");
                    final int _cursorIndexOfUniqueId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_postScriptName");
                    final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_price");
                    final int _cursorIndexOfFontSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_fontSize");
                    final int _cursorIndexOfLineSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textStyle");
                    final int _cursorIndexOfTextCase_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textCase");
                    final LanreZoStyle _result;
                    // moveToFirst returns false on an empty cursor, which leads to the null result
                    // instead of an exception.
                    if(_cursor.moveToFirst()) {
                        final String _tmpLocalUniqueId;
                        if (_cursor.isNull(_cursorIndexOfLocalUniqueId)) {
                            _tmpLocalUniqueId = null;
                        } else {
                            // For a matched row this equals the id that was searched for.
                            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        }
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final List<String> _tmpColor;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfColor);
                        }
                        _tmpColor = stringListConverter.fromJsonArray(_tmp);
                        final Boolean _tmpIsDefaultStyle;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDefaultStyle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultStyle);
                        }
                        _tmpIsDefaultStyle = _tmp_1 == null ? null : _tmp_1 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpUpdateTimestampMs;
                        if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
                            _tmpUpdateTimestampMs = null;
                        } else {
                            _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
                        }
                        final Boolean _tmpIsUploadSuccess;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                        }
                        _tmpIsUploadSuccess = _tmp_2 == null ? null : _tmp_2 != 0;
                        final LanreZoStyleFont _tmpTitleFont;
                        // The title font is rebuilt only when at least one of its ten columns is
                        // non-NULL.
                        if (_cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUniqueId_1) && _cursor.isNull(_cursorIndexOfPostScriptName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfLineSpacing) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfParagraphSpacing) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextCase)) {
                            _tmpTitleFont = null;
                        } else {
                            final String _tmpType_1;
                            if (_cursor.isNull(_cursorIndexOfType_1)) {
                                _tmpType_1 = null;
                            } else {
                                _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                            }
                            final String _tmpUniqueId_1;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_1)) {
                                _tmpUniqueId_1 = null;
                            } else {
                                _tmpUniqueId_1 = _cursor.getString(_cursorIndexOfUniqueId_1);
                            }
                            final String _tmpPostScriptName;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
                                _tmpPostScriptName = null;
                            } else {
                                _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
                            }
                            final Double _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                            }
                            final Float _tmpFontSize;
                            if (_cursor.isNull(_cursorIndexOfFontSize)) {
                                _tmpFontSize = null;
                            } else {
                                _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                            }
                            final Float _tmpLineSpacing;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                                _tmpLineSpacing = null;
                            } else {
                                _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                            }
                            final Float _tmpLetterSpacing;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                                _tmpLetterSpacing = null;
                            } else {
                                _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                            }
                            final Float _tmpParagraphSpacing;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing)) {
                                _tmpParagraphSpacing = null;
                            } else {
                                _tmpParagraphSpacing = _cursor.getFloat(_cursorIndexOfParagraphSpacing);
                            }
                            final String _tmpTextStyle;
                            if (_cursor.isNull(_cursorIndexOfTextStyle)) {
                                _tmpTextStyle = null;
                            } else {
                                _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
                            }
                            final String _tmpTextCase;
                            if (_cursor.isNull(_cursorIndexOfTextCase)) {
                                _tmpTextCase = null;
                            } else {
                                _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
                            }
                            _tmpTitleFont = new LanreZoStyleFont(_tmpType_1,_tmpUniqueId_1,_tmpPostScriptName,_tmpPrice,_tmpFontSize,_tmpLineSpacing,_tmpLetterSpacing,_tmpParagraphSpacing,_tmpTextStyle,_tmpTextCase);
                        }
                        final LanreZoStyleFont _tmpSubtitleFont;
                        if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUniqueId_2) && _cursor.isNull(_cursorIndexOfPostScriptName_1) && _cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfFontSize_1) && _cursor.isNull(_cursorIndexOfLineSpacing_1) && _cursor.isNull(_cursorIndexOfLetterSpacing_1) && _cursor.isNull(_cursorIndexOfParagraphSpacing_1) && _cursor.isNull(_cursorIndexOfTextStyle_1) && _cursor.isNull(_cursorIndexOfTextCase_1)) {
                            _tmpSubtitleFont = null;
                        } else {
                            final String _tmpType_2;
                            if (_cursor.isNull(_cursorIndexOfType_2)) {
                                _tmpType_2 = null;
                            } else {
                                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
                            }
                            final String _tmpUniqueId_2;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_2)) {
                                _tmpUniqueId_2 = null;
                            } else {
                                _tmpUniqueId_2 = _cursor.getString(_cursorIndexOfUniqueId_2);
                            }
                            final String _tmpPostScriptName_1;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_1)) {
                                _tmpPostScriptName_1 = null;
                            } else {
                                _tmpPostScriptName_1 = _cursor.getString(_cursorIndexOfPostScriptName_1);
                            }
                            final Double _tmpPrice_1;
                            if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                                _tmpPrice_1 = null;
                            } else {
                                _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfPrice_1);
                            }
                            final Float _tmpFontSize_1;
                            if (_cursor.isNull(_cursorIndexOfFontSize_1)) {
                                _tmpFontSize_1 = null;
                            } else {
                                _tmpFontSize_1 = _cursor.getFloat(_cursorIndexOfFontSize_1);
                            }
                            final Float _tmpLineSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_1)) {
                                _tmpLineSpacing_1 = null;
                            } else {
                                _tmpLineSpacing_1 = _cursor.getFloat(_cursorIndexOfLineSpacing_1);
                            }
                            final Float _tmpLetterSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_1)) {
                                _tmpLetterSpacing_1 = null;
                            } else {
                                _tmpLetterSpacing_1 = _cursor.getFloat(_cursorIndexOfLetterSpacing_1);
                            }
                            final Float _tmpParagraphSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_1)) {
                                _tmpParagraphSpacing_1 = null;
                            } else {
                                _tmpParagraphSpacing_1 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_1);
                            }
                            final String _tmpTextStyle_1;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_1)) {
                                _tmpTextStyle_1 = null;
                            } else {
                                _tmpTextStyle_1 = _cursor.getString(_cursorIndexOfTextStyle_1);
                            }
                            final String _tmpTextCase_1;
                            if (_cursor.isNull(_cursorIndexOfTextCase_1)) {
                                _tmpTextCase_1 = null;
                            } else {
                                _tmpTextCase_1 = _cursor.getString(_cursorIndexOfTextCase_1);
                            }
                            _tmpSubtitleFont = new LanreZoStyleFont(_tmpType_2,_tmpUniqueId_2,_tmpPostScriptName_1,_tmpPrice_1,_tmpFontSize_1,_tmpLineSpacing_1,_tmpLetterSpacing_1,_tmpParagraphSpacing_1,_tmpTextStyle_1,_tmpTextCase_1);
                        }
                        final LanreZoStyleFont _tmpContentFont;
                        if (_cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfUniqueId_3) && _cursor.isNull(_cursorIndexOfPostScriptName_2) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfFontSize_2) && _cursor.isNull(_cursorIndexOfLineSpacing_2) && _cursor.isNull(_cursorIndexOfLetterSpacing_2) && _cursor.isNull(_cursorIndexOfParagraphSpacing_2) && _cursor.isNull(_cursorIndexOfTextStyle_2) && _cursor.isNull(_cursorIndexOfTextCase_2)) {
                            _tmpContentFont = null;
                        } else {
                            final String _tmpType_3;
                            if (_cursor.isNull(_cursorIndexOfType_3)) {
                                _tmpType_3 = null;
                            } else {
                                _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
                            }
                            final String _tmpUniqueId_3;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_3)) {
                                _tmpUniqueId_3 = null;
                            } else {
                                _tmpUniqueId_3 = _cursor.getString(_cursorIndexOfUniqueId_3);
                            }
                            final String _tmpPostScriptName_2;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_2)) {
                                _tmpPostScriptName_2 = null;
                            } else {
                                _tmpPostScriptName_2 = _cursor.getString(_cursorIndexOfPostScriptName_2);
                            }
                            final Double _tmpPrice_2;
                            if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                                _tmpPrice_2 = null;
                            } else {
                                _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfPrice_2);
                            }
                            final Float _tmpFontSize_2;
                            if (_cursor.isNull(_cursorIndexOfFontSize_2)) {
                                _tmpFontSize_2 = null;
                            } else {
                                _tmpFontSize_2 = _cursor.getFloat(_cursorIndexOfFontSize_2);
                            }
                            final Float _tmpLineSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_2)) {
                                _tmpLineSpacing_2 = null;
                            } else {
                                _tmpLineSpacing_2 = _cursor.getFloat(_cursorIndexOfLineSpacing_2);
                            }
                            final Float _tmpLetterSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_2)) {
                                _tmpLetterSpacing_2 = null;
                            } else {
                                _tmpLetterSpacing_2 = _cursor.getFloat(_cursorIndexOfLetterSpacing_2);
                            }
                            final Float _tmpParagraphSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_2)) {
                                _tmpParagraphSpacing_2 = null;
                            } else {
                                _tmpParagraphSpacing_2 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_2);
                            }
                            final String _tmpTextStyle_2;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_2)) {
                                _tmpTextStyle_2 = null;
                            } else {
                                _tmpTextStyle_2 = _cursor.getString(_cursorIndexOfTextStyle_2);
                            }
                            final String _tmpTextCase_2;
                            if (_cursor.isNull(_cursorIndexOfTextCase_2)) {
                                _tmpTextCase_2 = null;
                            } else {
                                _tmpTextCase_2 = _cursor.getString(_cursorIndexOfTextCase_2);
                            }
                            _tmpContentFont = new LanreZoStyleFont(_tmpType_3,_tmpUniqueId_3,_tmpPostScriptName_2,_tmpPrice_2,_tmpFontSize_2,_tmpLineSpacing_2,_tmpLetterSpacing_2,_tmpParagraphSpacing_2,_tmpTextStyle_2,_tmpTextCase_2);
                        }
                        // A single object is built from the first row; any further rows in the
                        // cursor are ignored.
                        _result = new LanreZoStyle(_tmpLocalUniqueId,_tmpUniqueId,_tmpName,_tmpTitleFont,_tmpSubtitleFont,_tmpContentFont,_tmpColor,_tmpIsDefaultStyle,_tmpType,_tmpUserId,_tmpUpdateTimestampMs,_tmpIsUploadSuccess);
                    } else {
                        // Null signals that no row has this id; callers need to check for it.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released once the cursor is closed, on both the found and the
                    // not-found path.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts rows of the given type across all users; a null type gives 0 because type = NULL
     * matches nothing.
     */
    @Override
    public Object countStylesByType(final String typeValue, Continuation<? super Integer> $completion) {
        // COUNT(*) always yields exactly one row, so the else branch below is only a fallback.
        final String _sql = "SELECT COUNT(*) FROM LanreZoStyle where type =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The type is bound the same way as in listStylesByType and deleteStylesByType, so all
        // three select the same rows for the same argument.
        if (typeValue == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, typeValue);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final int _tmp;
                        // Read by position 0 because the result has a single unnamed column; a
                        // COUNT(*) is never NULL, so no isNull test is needed.
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        // Falls back to 0 if the cursor had no row at all.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Closed and released in finally, so the pooled query is returned even if
                    // reading the count throws.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Finds one style flagged as default for the user, or null when there is none.
     */
    @Override
    public Object findDefaultStyle(final long userId,
            Continuation<? super LanreZoStyle> $completion) {
        // isDefaultStyle as a bare condition passes rows whose value is nonzero; 0 and NULL fail.
        // With limit 1 and no ORDER BY, when a user has several default rows the query does not
        // fix which one is returned.
        final String _sql = "SELECT * FROM LanreZoStyle WHERE isDefaultStyle and userId =? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only the user id is bound; the default test has no placeholder.
        _statement.bindLong(_argIndex, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LanreZoStyle>() {
            @Override
            public LanreZoStyle call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "localUniqueId");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfIsDefaultStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultStyle");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
                    final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
                    final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_type");
                    final int _cursorIndexOfUniqueId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_uniqueId");
                    final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_postScriptName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_price");
                    final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_fontSize");
                    final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textStyle");
                    final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textCase");
                    final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_type");
                    final int _cursorIndexOfUniqueId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_postScriptName");
                    final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_price");
                    final int _cursorIndexOfFontSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_fontSize");
                    final int _cursorIndexOfLineSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textStyle");
                    final int _cursorIndexOfTextCase_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textCase");
                    final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_type");
                    final int _cursorIndexOfUniqueId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_postScriptName");
                    final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_price");
                    final int _cursorIndexOfFontSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_fontSize");
                    final int _cursorIndexOfLineSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textStyle");
                    final int _cursorIndexOfTextCase_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textCase");
                    final LanreZoStyle _result;
                    // No default row for the user gives an empty cursor and so a null result.
                    if(_cursor.moveToFirst()) {
                        final String _tmpLocalUniqueId;
                        if (_cursor.isNull(_cursorIndexOfLocalUniqueId)) {
                            _tmpLocalUniqueId = null;
                        } else {
                            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        }
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final List<String> _tmpColor;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfColor);
                        }
                        _tmpColor = stringListConverter.fromJsonArray(_tmp);
                        final Boolean _tmpIsDefaultStyle;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDefaultStyle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultStyle);
                        }
                        // Always true for a row found here: the WHERE clause passes only nonzero
                        // values, and the adapters write only 1 for true.
                        _tmpIsDefaultStyle = _tmp_1 == null ? null : _tmp_1 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            // For a matched row this equals the userId argument.
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpUpdateTimestampMs;
                        if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
                            _tmpUpdateTimestampMs = null;
                        } else {
                            _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
                        }
                        final Boolean _tmpIsUploadSuccess;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                        }
                        _tmpIsUploadSuccess = _tmp_2 == null ? null : _tmp_2 != 0;
                        final LanreZoStyleFont _tmpTitleFont;
                        // Even the default style can come back with any of its three fonts null,
                        // under the same all-NULL rule as elsewhere.
                        if (_cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUniqueId_1) && _cursor.isNull(_cursorIndexOfPostScriptName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfLineSpacing) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfParagraphSpacing) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextCase)) {
                            _tmpTitleFont = null;
                        } else {
                            final String _tmpType_1;
                            if (_cursor.isNull(_cursorIndexOfType_1)) {
                                _tmpType_1 = null;
                            } else {
                                _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                            }
                            final String _tmpUniqueId_1;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_1)) {
                                _tmpUniqueId_1 = null;
                            } else {
                                _tmpUniqueId_1 = _cursor.getString(_cursorIndexOfUniqueId_1);
                            }
                            final String _tmpPostScriptName;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
                                _tmpPostScriptName = null;
                            } else {
                                _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
                            }
                            final Double _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                            }
                            final Float _tmpFontSize;
                            if (_cursor.isNull(_cursorIndexOfFontSize)) {
                                _tmpFontSize = null;
                            } else {
                                _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                            }
                            final Float _tmpLineSpacing;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                                _tmpLineSpacing = null;
                            } else {
                                _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                            }
                            final Float _tmpLetterSpacing;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                                _tmpLetterSpacing = null;
                            } else {
                                _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                            }
                            final Float _tmpParagraphSpacing;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing)) {
                                _tmpParagraphSpacing = null;
                            } else {
                                _tmpParagraphSpacing = _cursor.getFloat(_cursorIndexOfParagraphSpacing);
                            }
                            final String _tmpTextStyle;
                            if (_cursor.isNull(_cursorIndexOfTextStyle)) {
                                _tmpTextStyle = null;
                            } else {
                                _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
                            }
                            final String _tmpTextCase;
                            if (_cursor.isNull(_cursorIndexOfTextCase)) {
                                _tmpTextCase = null;
                            } else {
                                _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
                            }
                            _tmpTitleFont = new LanreZoStyleFont(_tmpType_1,_tmpUniqueId_1,_tmpPostScriptName,_tmpPrice,_tmpFontSize,_tmpLineSpacing,_tmpLetterSpacing,_tmpParagraphSpacing,_tmpTextStyle,_tmpTextCase);
                        }
                        final LanreZoStyleFont _tmpSubtitleFont;
                        if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUniqueId_2) && _cursor.isNull(_cursorIndexOfPostScriptName_1) && _cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfFontSize_1) && _cursor.isNull(_cursorIndexOfLineSpacing_1) && _cursor.isNull(_cursorIndexOfLetterSpacing_1) && _cursor.isNull(_cursorIndexOfParagraphSpacing_1) && _cursor.isNull(_cursorIndexOfTextStyle_1) && _cursor.isNull(_cursorIndexOfTextCase_1)) {
                            _tmpSubtitleFont = null;
                        } else {
                            final String _tmpType_2;
                            if (_cursor.isNull(_cursorIndexOfType_2)) {
                                _tmpType_2 = null;
                            } else {
                                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
                            }
                            final String _tmpUniqueId_2;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_2)) {
                                _tmpUniqueId_2 = null;
                            } else {
                                _tmpUniqueId_2 = _cursor.getString(_cursorIndexOfUniqueId_2);
                            }
                            final String _tmpPostScriptName_1;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_1)) {
                                _tmpPostScriptName_1 = null;
                            } else {
                                _tmpPostScriptName_1 = _cursor.getString(_cursorIndexOfPostScriptName_1);
                            }
                            final Double _tmpPrice_1;
                            if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                                _tmpPrice_1 = null;
                            } else {
                                _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfPrice_1);
                            }
                            final Float _tmpFontSize_1;
                            if (_cursor.isNull(_cursorIndexOfFontSize_1)) {
                                _tmpFontSize_1 = null;
                            } else {
                                _tmpFontSize_1 = _cursor.getFloat(_cursorIndexOfFontSize_1);
                            }
                            final Float _tmpLineSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_1)) {
                                _tmpLineSpacing_1 = null;
                            } else {
                                _tmpLineSpacing_1 = _cursor.getFloat(_cursorIndexOfLineSpacing_1);
                            }
                            final Float _tmpLetterSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_1)) {
                                _tmpLetterSpacing_1 = null;
                            } else {
                                _tmpLetterSpacing_1 = _cursor.getFloat(_cursorIndexOfLetterSpacing_1);
                            }
                            final Float _tmpParagraphSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_1)) {
                                _tmpParagraphSpacing_1 = null;
                            } else {
                                _tmpParagraphSpacing_1 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_1);
                            }
                            final String _tmpTextStyle_1;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_1)) {
                                _tmpTextStyle_1 = null;
                            } else {
                                _tmpTextStyle_1 = _cursor.getString(_cursorIndexOfTextStyle_1);
                            }
                            final String _tmpTextCase_1;
                            if (_cursor.isNull(_cursorIndexOfTextCase_1)) {
                                _tmpTextCase_1 = null;
                            } else {
                                _tmpTextCase_1 = _cursor.getString(_cursorIndexOfTextCase_1);
                            }
                            _tmpSubtitleFont = new LanreZoStyleFont(_tmpType_2,_tmpUniqueId_2,_tmpPostScriptName_1,_tmpPrice_1,_tmpFontSize_1,_tmpLineSpacing_1,_tmpLetterSpacing_1,_tmpParagraphSpacing_1,_tmpTextStyle_1,_tmpTextCase_1);
                        }
                        final LanreZoStyleFont _tmpContentFont;
                        if (_cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfUniqueId_3) && _cursor.isNull(_cursorIndexOfPostScriptName_2) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfFontSize_2) && _cursor.isNull(_cursorIndexOfLineSpacing_2) && _cursor.isNull(_cursorIndexOfLetterSpacing_2) && _cursor.isNull(_cursorIndexOfParagraphSpacing_2) && _cursor.isNull(_cursorIndexOfTextStyle_2) && _cursor.isNull(_cursorIndexOfTextCase_2)) {
                            _tmpContentFont = null;
                        } else {
                            final String _tmpType_3;
                            if (_cursor.isNull(_cursorIndexOfType_3)) {
                                _tmpType_3 = null;
                            } else {
                                _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
                            }
                            final String _tmpUniqueId_3;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_3)) {
                                _tmpUniqueId_3 = null;
                            } else {
                                _tmpUniqueId_3 = _cursor.getString(_cursorIndexOfUniqueId_3);
                            }
                            final String _tmpPostScriptName_2;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_2)) {
                                _tmpPostScriptName_2 = null;
                            } else {
                                _tmpPostScriptName_2 = _cursor.getString(_cursorIndexOfPostScriptName_2);
                            }
                            final Double _tmpPrice_2;
                            if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                                _tmpPrice_2 = null;
                            } else {
                                _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfPrice_2);
                            }
                            final Float _tmpFontSize_2;
                            if (_cursor.isNull(_cursorIndexOfFontSize_2)) {
                                _tmpFontSize_2 = null;
                            } else {
                                _tmpFontSize_2 = _cursor.getFloat(_cursorIndexOfFontSize_2);
                            }
                            final Float _tmpLineSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_2)) {
                                _tmpLineSpacing_2 = null;
                            } else {
                                _tmpLineSpacing_2 = _cursor.getFloat(_cursorIndexOfLineSpacing_2);
                            }
                            final Float _tmpLetterSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_2)) {
                                _tmpLetterSpacing_2 = null;
                            } else {
                                _tmpLetterSpacing_2 = _cursor.getFloat(_cursorIndexOfLetterSpacing_2);
                            }
                            final Float _tmpParagraphSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_2)) {
                                _tmpParagraphSpacing_2 = null;
                            } else {
                                _tmpParagraphSpacing_2 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_2);
                            }
                            final String _tmpTextStyle_2;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_2)) {
                                _tmpTextStyle_2 = null;
                            } else {
                                _tmpTextStyle_2 = _cursor.getString(_cursorIndexOfTextStyle_2);
                            }
                            final String _tmpTextCase_2;
                            if (_cursor.isNull(_cursorIndexOfTextCase_2)) {
                                _tmpTextCase_2 = null;
                            } else {
                                _tmpTextCase_2 = _cursor.getString(_cursorIndexOfTextCase_2);
                            }
                            _tmpContentFont = new LanreZoStyleFont(_tmpType_3,_tmpUniqueId_3,_tmpPostScriptName_2,_tmpPrice_2,_tmpFontSize_2,_tmpLineSpacing_2,_tmpLetterSpacing_2,_tmpParagraphSpacing_2,_tmpTextStyle_2,_tmpTextCase_2);
                        }
                        // Built from the single row that limit 1 allows.
                        _result = new LanreZoStyle(_tmpLocalUniqueId,_tmpUniqueId,_tmpName,_tmpTitleFont,_tmpSubtitleFont,_tmpContentFont,_tmpColor,_tmpIsDefaultStyle,_tmpType,_tmpUserId,_tmpUpdateTimestampMs,_tmpIsUploadSuccess);
                    } else {
                        // Null when the user has no row flagged as default.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released in finally on both paths, like the other one-shot reads.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns one of the user's styles, or null when the user has none.
     */
    @Override
    public Object findFirstStyle(final long userId, Continuation<? super LanreZoStyle> $completion) {
        // With no ORDER BY, the first row is whichever one SQLite yields first, not the oldest or
        // newest by timestamp; listStyles gives a defined order.
        final String _sql = "SELECT * FROM LanreZoStyle WHERE  userId =? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The user id is the only argument; every other column is unfiltered.
        _statement.bindLong(_argIndex, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LanreZoStyle>() {
            @Override
            public LanreZoStyle call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "localUniqueId");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfIsDefaultStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultStyle");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
                    final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
                    final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_type");
                    final int _cursorIndexOfUniqueId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_uniqueId");
                    final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_postScriptName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_price");
                    final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_fontSize");
                    final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textStyle");
                    final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_font_textCase");
                    final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_type");
                    final int _cursorIndexOfUniqueId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_postScriptName");
                    final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_price");
                    final int _cursorIndexOfFontSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_fontSize");
                    final int _cursorIndexOfLineSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textStyle");
                    final int _cursorIndexOfTextCase_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_font_textCase");
                    final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_type");
                    final int _cursorIndexOfUniqueId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_uniqueId");
                    final int _cursorIndexOfPostScriptName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_postScriptName");
                    final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_price");
                    final int _cursorIndexOfFontSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_fontSize");
                    final int _cursorIndexOfLineSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_lineSpacing");
                    final int _cursorIndexOfLetterSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_letterSpacing");
                    final int _cursorIndexOfParagraphSpacing_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_paragraphSpacing");
                    final int _cursorIndexOfTextStyle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textStyle");
                    final int _cursorIndexOfTextCase_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_font_textCase");
                    final LanreZoStyle _result;
                    // An empty cursor means the user has no styles, and the result is null.
                    if(_cursor.moveToFirst()) {
                        final String _tmpLocalUniqueId;
                        if (_cursor.isNull(_cursorIndexOfLocalUniqueId)) {
                            _tmpLocalUniqueId = null;
                        } else {
                            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        }
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final List<String> _tmpColor;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfColor);
                        }
                        _tmpColor = stringListConverter.fromJsonArray(_tmp);
                        final Boolean _tmpIsDefaultStyle;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDefaultStyle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultStyle);
                        }
                        _tmpIsDefaultStyle = _tmp_1 == null ? null : _tmp_1 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpUpdateTimestampMs;
                        if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
                            _tmpUpdateTimestampMs = null;
                        } else {
                            _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
                        }
                        final Boolean _tmpIsUploadSuccess;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
                        }
                        _tmpIsUploadSuccess = _tmp_2 == null ? null : _tmp_2 != 0;
                        final LanreZoStyleFont _tmpTitleFont;
                        // Fonts are rebuilt with the same all-NULL rule as every other read in
                        // this class.
                        if (_cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUniqueId_1) && _cursor.isNull(_cursorIndexOfPostScriptName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfLineSpacing) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfParagraphSpacing) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextCase)) {
                            _tmpTitleFont = null;
                        } else {
                            final String _tmpType_1;
                            if (_cursor.isNull(_cursorIndexOfType_1)) {
                                _tmpType_1 = null;
                            } else {
                                _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                            }
                            final String _tmpUniqueId_1;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_1)) {
                                _tmpUniqueId_1 = null;
                            } else {
                                _tmpUniqueId_1 = _cursor.getString(_cursorIndexOfUniqueId_1);
                            }
                            final String _tmpPostScriptName;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
                                _tmpPostScriptName = null;
                            } else {
                                _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
                            }
                            final Double _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                            }
                            final Float _tmpFontSize;
                            if (_cursor.isNull(_cursorIndexOfFontSize)) {
                                _tmpFontSize = null;
                            } else {
                                _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                            }
                            final Float _tmpLineSpacing;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                                _tmpLineSpacing = null;
                            } else {
                                _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                            }
                            final Float _tmpLetterSpacing;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                                _tmpLetterSpacing = null;
                            } else {
                                _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                            }
                            final Float _tmpParagraphSpacing;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing)) {
                                _tmpParagraphSpacing = null;
                            } else {
                                _tmpParagraphSpacing = _cursor.getFloat(_cursorIndexOfParagraphSpacing);
                            }
                            final String _tmpTextStyle;
                            if (_cursor.isNull(_cursorIndexOfTextStyle)) {
                                _tmpTextStyle = null;
                            } else {
                                _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
                            }
                            final String _tmpTextCase;
                            if (_cursor.isNull(_cursorIndexOfTextCase)) {
                                _tmpTextCase = null;
                            } else {
                                _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
                            }
                            _tmpTitleFont = new LanreZoStyleFont(_tmpType_1,_tmpUniqueId_1,_tmpPostScriptName,_tmpPrice,_tmpFontSize,_tmpLineSpacing,_tmpLetterSpacing,_tmpParagraphSpacing,_tmpTextStyle,_tmpTextCase);
                        }
                        final LanreZoStyleFont _tmpSubtitleFont;
                        if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUniqueId_2) && _cursor.isNull(_cursorIndexOfPostScriptName_1) && _cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfFontSize_1) && _cursor.isNull(_cursorIndexOfLineSpacing_1) && _cursor.isNull(_cursorIndexOfLetterSpacing_1) && _cursor.isNull(_cursorIndexOfParagraphSpacing_1) && _cursor.isNull(_cursorIndexOfTextStyle_1) && _cursor.isNull(_cursorIndexOfTextCase_1)) {
                            _tmpSubtitleFont = null;
                        } else {
                            final String _tmpType_2;
                            if (_cursor.isNull(_cursorIndexOfType_2)) {
                                _tmpType_2 = null;
                            } else {
                                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
                            }
                            final String _tmpUniqueId_2;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_2)) {
                                _tmpUniqueId_2 = null;
                            } else {
                                _tmpUniqueId_2 = _cursor.getString(_cursorIndexOfUniqueId_2);
                            }
                            final String _tmpPostScriptName_1;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_1)) {
                                _tmpPostScriptName_1 = null;
                            } else {
                                _tmpPostScriptName_1 = _cursor.getString(_cursorIndexOfPostScriptName_1);
                            }
                            final Double _tmpPrice_1;
                            if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                                _tmpPrice_1 = null;
                            } else {
                                _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfPrice_1);
                            }
                            final Float _tmpFontSize_1;
                            if (_cursor.isNull(_cursorIndexOfFontSize_1)) {
                                _tmpFontSize_1 = null;
                            } else {
                                _tmpFontSize_1 = _cursor.getFloat(_cursorIndexOfFontSize_1);
                            }
                            final Float _tmpLineSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_1)) {
                                _tmpLineSpacing_1 = null;
                            } else {
                                _tmpLineSpacing_1 = _cursor.getFloat(_cursorIndexOfLineSpacing_1);
                            }
                            final Float _tmpLetterSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_1)) {
                                _tmpLetterSpacing_1 = null;
                            } else {
                                _tmpLetterSpacing_1 = _cursor.getFloat(_cursorIndexOfLetterSpacing_1);
                            }
                            final Float _tmpParagraphSpacing_1;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_1)) {
                                _tmpParagraphSpacing_1 = null;
                            } else {
                                _tmpParagraphSpacing_1 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_1);
                            }
                            final String _tmpTextStyle_1;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_1)) {
                                _tmpTextStyle_1 = null;
                            } else {
                                _tmpTextStyle_1 = _cursor.getString(_cursorIndexOfTextStyle_1);
                            }
                            final String _tmpTextCase_1;
                            if (_cursor.isNull(_cursorIndexOfTextCase_1)) {
                                _tmpTextCase_1 = null;
                            } else {
                                _tmpTextCase_1 = _cursor.getString(_cursorIndexOfTextCase_1);
                            }
                            _tmpSubtitleFont = new LanreZoStyleFont(_tmpType_2,_tmpUniqueId_2,_tmpPostScriptName_1,_tmpPrice_1,_tmpFontSize_1,_tmpLineSpacing_1,_tmpLetterSpacing_1,_tmpParagraphSpacing_1,_tmpTextStyle_1,_tmpTextCase_1);
                        }
                        final LanreZoStyleFont _tmpContentFont;
                        if (_cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfUniqueId_3) && _cursor.isNull(_cursorIndexOfPostScriptName_2) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfFontSize_2) && _cursor.isNull(_cursorIndexOfLineSpacing_2) && _cursor.isNull(_cursorIndexOfLetterSpacing_2) && _cursor.isNull(_cursorIndexOfParagraphSpacing_2) && _cursor.isNull(_cursorIndexOfTextStyle_2) && _cursor.isNull(_cursorIndexOfTextCase_2)) {
                            _tmpContentFont = null;
                        } else {
                            final String _tmpType_3;
                            if (_cursor.isNull(_cursorIndexOfType_3)) {
                                _tmpType_3 = null;
                            } else {
                                _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
                            }
                            final String _tmpUniqueId_3;
                            if (_cursor.isNull(_cursorIndexOfUniqueId_3)) {
                                _tmpUniqueId_3 = null;
                            } else {
                                _tmpUniqueId_3 = _cursor.getString(_cursorIndexOfUniqueId_3);
                            }
                            final String _tmpPostScriptName_2;
                            if (_cursor.isNull(_cursorIndexOfPostScriptName_2)) {
                                _tmpPostScriptName_2 = null;
                            } else {
                                _tmpPostScriptName_2 = _cursor.getString(_cursorIndexOfPostScriptName_2);
                            }
                            final Double _tmpPrice_2;
                            if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                                _tmpPrice_2 = null;
                            } else {
                                _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfPrice_2);
                            }
                            final Float _tmpFontSize_2;
                            if (_cursor.isNull(_cursorIndexOfFontSize_2)) {
                                _tmpFontSize_2 = null;
                            } else {
                                _tmpFontSize_2 = _cursor.getFloat(_cursorIndexOfFontSize_2);
                            }
                            final Float _tmpLineSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLineSpacing_2)) {
                                _tmpLineSpacing_2 = null;
                            } else {
                                _tmpLineSpacing_2 = _cursor.getFloat(_cursorIndexOfLineSpacing_2);
                            }
                            final Float _tmpLetterSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfLetterSpacing_2)) {
                                _tmpLetterSpacing_2 = null;
                            } else {
                                _tmpLetterSpacing_2 = _cursor.getFloat(_cursorIndexOfLetterSpacing_2);
                            }
                            final Float _tmpParagraphSpacing_2;
                            if (_cursor.isNull(_cursorIndexOfParagraphSpacing_2)) {
                                _tmpParagraphSpacing_2 = null;
                            } else {
                                _tmpParagraphSpacing_2 = _cursor.getFloat(_cursorIndexOfParagraphSpacing_2);
                            }
                            final String _tmpTextStyle_2;
                            if (_cursor.isNull(_cursorIndexOfTextStyle_2)) {
                                _tmpTextStyle_2 = null;
                            } else {
                                _tmpTextStyle_2 = _cursor.getString(_cursorIndexOfTextStyle_2);
                            }
                            final String _tmpTextCase_2;
                            if (_cursor.isNull(_cursorIndexOfTextCase_2)) {
                                _tmpTextCase_2 = null;
                            } else {
                                _tmpTextCase_2 = _cursor.getString(_cursorIndexOfTextCase_2);
                            }
                            _tmpContentFont = new LanreZoStyleFont(_tmpType_3,_tmpUniqueId_3,_tmpPostScriptName_2,_tmpPrice_2,_tmpFontSize_2,_tmpLineSpacing_2,_tmpLetterSpacing_2,_tmpParagraphSpacing_2,_tmpTextStyle_2,_tmpTextCase_2);
                        }
                        // One object from the single row that limit 1 allows.
                        _result = new LanreZoStyle(_tmpLocalUniqueId,_tmpUniqueId,_tmpName,_tmpTitleFont,_tmpSubtitleFont,_tmpContentFont,_tmpColor,_tmpIsDefaultStyle,_tmpType,_tmpUserId,_tmpUpdateTimestampMs,_tmpIsUploadSuccess);
                    } else {
                        // Null means no row exists for this user id.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Closing the cursor and releasing the query in finally keeps the pool intact
                    // when mapping throws.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Room asks each DAO for the converter types it needs supplied through the database builder.
     * This list is empty because the only converter is constructed in a field of this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList returns a shared immutable empty list, so callers cannot add to
        // it.
        return Collections.emptyList();
    }
}
