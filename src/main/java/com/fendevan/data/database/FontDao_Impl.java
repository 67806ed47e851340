/*
 * Maps Font objects to and from rows of the Font table through Room, and offers each insert,
 * update, delete and query as a Kotlin coroutine entry point. The constructor builds the statement
 * holders once. Each write method hands one of them to CoroutinesRoom.execute and wraps the work
 * in begin, mark-successful and end calls, so a thrown exception leaves the table unchanged. Reads
 * acquire a RoomSQLiteQuery, bind its arguments and walk a cursor, turning each row into a Font by
 * one field-by-field mapping. That mapping turns NULL columns into null, integer flags into
 * Booleans, list columns into lists through two shared converters, and the author and license
 * columns into nested objects. The insert and update bind orders must match their SQL text, and
 * the two full-table reads use fixed column positions that must match their SELECT lists.
 */
package com.fendevan.data.database;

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
import com.fendevan.videogenerator.font.Font;
import com.fendevan.videogenerator.font.FontAuthorInfo;
import com.fendevan.videogenerator.font.FontLicense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The unchecked suppression covers the whole class, including the raw List locals that hold the
 * decoded image lists before they are passed to the Font constructor.
 */
@SuppressWarnings("unchecked")
public final class FontDao_Impl implements FontDao {
  /**
   * Every adapter, shared statement and query in this class runs against this one database, fixed
   * at construction; none of them can be pointed at another database later.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement for a Font. insert and both insertAll overloads share
   * it, so its bind method is the single place that decides which Font field lands in which column
   * on insert.
   */
  private final EntityInsertionAdapter<Font> __insertionAdapterOfFont;

  /**
   * Holds the DELETE statement keyed on uniqueLocalId, used by delete for one Font and by
   * deleteFonts for a list.
   */
  private final EntityDeletionOrUpdateAdapter<Font> __deletionAdapterOfFont;

  /**
   * Holds the UPDATE OR ABORT statement that rewrites every column of the row with a matching key;
   * update and updateFonts share it.
   */
  private final EntityDeletionOrUpdateAdapter<Font> __updateAdapterOfFont;

  /**
   * A reusable compiled DELETE for the localCategory and localType pair. Each use must pair
   * acquire with release, as deleteByLocalCategoryAndLocalType does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalCategoryAndLocalType;

  /**
   * One converter instance serves tags and languageCode in both directions, so the string written
   * for a list and the string later decoded pass through the same object.
   */
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  /**
   * Converter for the images and style_images columns, used by toJsonArray when binding and by
   * fromJsonArray when reading rows back.
   */
  private final FontImageListTypeConverter __fontImageListTypeConverter = new FontImageListTypeConverter();

  /**
   * Builds the four statement holders around the given database. Each one supplies its SQL through
   * createQuery, and the constructor itself runs no query.
   */
  public FontDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the insert SQL with a bind method; the nth column named in the
    // SQL must receive the nth bound value.
    this.__insertionAdapterOfFont = new EntityInsertionAdapter<Font>(__db) {
      @Override
      public String createQuery() {
        // Names 33 columns and has 33 placeholders, filled in this order by bind below. nullif(?,
        // 0) turns a bound key of 0 into NULL, so a new Font carrying uniqueLocalId 0 is stored
        // without an explicit key and SQLite supplies one when the column is an integer primary
        // key. A nonzero key is stored as given. OR REPLACE makes a row that collides on a key or
        // unique constraint be removed and replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `Font` (`uniqueLocalId`,`uniqueServerId`,`serverType`,`postScriptName`,`family`,`style`,`fileMD5`,`fileName`,`category`,`downloadUrl`,`tags`,`price`,`paymentType`,`languageCode`,`isDefault`,`images`,`sortIndex`,`style_images`,`localType`,`libraryOriginLanguage`,`localCategory`,`status`,`isSorted`,`updateTimestampMs`,`isUploadSuccess`,`userId`,`filePath`,`assetPath`,`elegantName`,`downloadStatus`,`font_author_name`,`font_author_description`,`font_license_description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Font value) {
        // The key is a primitive long, so it needs no null branch. Example: a fresh Font with
        // uniqueLocalId 0 binds 0 here, and the SQL evaluates nullif(0, 0) to NULL.
        stmt.bindLong(1, value.getUniqueLocalId());
        // Each nullable String field binds NULL when its getter returns null and the text
        // otherwise. An empty string is stored as text, not as NULL, so reads keep the two apart.
        if (value.getUniqueServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueServerId());
        }
        if (value.getServerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerType());
        }
        if (value.getPostScriptName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostScriptName());
        }
        if (value.getFamily() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFamily());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStyle());
        }
        if (value.getFileMD5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileMD5());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDownloadUrl());
        }
        // tags is stored as the single string the converter builds from the list; if the converter
        // gives back null the column becomes NULL. Queries later pass this exact string to
        // fromJsonArray on the same converter.
        final String _tmp = __stringListTypeConverter.toJsonArray(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // A null price is stored as NULL rather than 0.0, so a read can tell a missing price from
        // a zero one. A set price goes in as a REAL through bindDouble.
        if (value.getPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPrice());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPaymentType());
        }
        // languageCode is a list of strings and shares the tags converter, landing in column 14 as
        // one string.
        final String _tmp_1 = __stringListTypeConverter.toJsonArray(value.getLanguageCode());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // Boolean flags are stored as integers: true becomes 1, false becomes 0, and null stays
        // NULL. Example: isDefault() returning false binds 0 at index 15. The getter is read
        // twice, first for the null test and then for the value, so it must return the same thing
        // on both calls.
        final Integer _tmp_2;
        if (value.isDefault() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isDefault() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        // The images list passes through the image converter into column 16; a null result from
        // the converter becomes NULL.
        final String _tmp_3 = __fontImageListTypeConverter.toJsonArray(value.getImages());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        // sortIndex is a boxed Integer widened to long for binding; null is kept as NULL rather
        // than turned into 0.
        if (value.getSortIndex() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSortIndex());
        }
        // The Kotlin field is styleImages but the column is style_images, which matters when
        // writing raw SQL or migrations against this table.
        final String _tmp_4 = __fontImageListTypeConverter.toJsonArray(value.getStyleImages());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        // localType is the column the query methods and the category delete filter on; a null
        // value here is stored as NULL, which no localType = ? filter will match.
        if (value.getLocalType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLocalType());
        }
        if (value.getLibraryOriginLanguage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLibraryOriginLanguage());
        }
        // localCategory pairs with localType as the filter of deleteByLocalCategoryAndLocalType
        // and queryByLocalCategoryAndLocalType.
        if (value.getLocalCategory() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLocalCategory());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getStatus());
        }
        // isSorted uses the same 1, 0 or NULL encoding as isDefault, at index 23.
        final Integer _tmp_5;
        if (value.isSorted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isSorted() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_5);
        }
        // updateTimestampMs is a boxed Long bound as a 64-bit integer, so its full range is kept.
        if (value.getUpdateTimestampMs() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getUpdateTimestampMs());
        }
        // isUploadSuccess is encoded like the other flags and bound at index 25.
        final Integer _tmp_6;
        if (value.isUploadSuccess() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isUploadSuccess() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_6);
        }
        // userId is a boxed Long; a null user is stored as NULL rather than 0.
        if (value.getUserId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUserId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFilePath());
        }
        if (value.getAssetPath() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAssetPath());
        }
        if (value.getElegantName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getElegantName());
        }
        // downloadStatus, bound at 30, is the second filter of queryByLocalTypeAndDownloadStatus.
        if (value.getDownloadStatus() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getDownloadStatus());
        }
        // The author object is flattened into two columns, font_author_name and
        // font_author_description. A null author binds NULL to both. Reads rebuild an author only
        // when at least one column is non-NULL, so an author whose name and description are both
        // null comes back as a null author.
        final FontAuthorInfo _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getDescription() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpAuthor.getDescription());
          }
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // The license becomes one column. A null license and a license with a null description
        // both store NULL, and both read back as a null license.
        final FontLicense _tmpLicense = value.getLicense();
        if (_tmpLicense != null) {
          if (_tmpLicense.getDescription() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpLicense.getDescription());
          }
        } else {
          stmt.bindNull(33);
        }
      }
    };
    // The deletion adapter binds only the key, so nothing else about the passed Font affects which
    // row goes.
    this.__deletionAdapterOfFont = new EntityDeletionOrUpdateAdapter<Font>(__db) {
      @Override
      public String createQuery() {
        // Deletes by key alone. Example: any Font object with uniqueLocalId 42 removes row 42
        // whatever its other fields say, and a key absent from the table removes nothing without
        // raising an error.
        return "DELETE FROM `Font` WHERE `uniqueLocalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Font value) {
        // Reading the key from the passed object is the whole binding. A Font still holding 0 from
        // before its insert matches no stored row unless a row with key 0 exists.
        stmt.bindLong(1, value.getUniqueLocalId());
      }
    };
    // The update adapter uses the same column order as the insert adapter, plus one trailing key
    // for the WHERE clause.
    this.__updateAdapterOfFont = new EntityDeletionOrUpdateAdapter<Font>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 33 columns of the row whose key matches and, on a constraint conflict,
        // aborts the statement instead of replacing rows. There are 34 placeholders: 33 in column
        // order for SET, then the key again for WHERE. A Font whose key matches no row changes
        // nothing and does not throw.
        return "UPDATE OR ABORT `Font` SET `uniqueLocalId` = ?,`uniqueServerId` = ?,`serverType` = ?,`postScriptName` = ?,`family` = ?,`style` = ?,`fileMD5` = ?,`fileName` = ?,`category` = ?,`downloadUrl` = ?,`tags` = ?,`price` = ?,`paymentType` = ?,`languageCode` = ?,`isDefault` = ?,`images` = ?,`sortIndex` = ?,`style_images` = ?,`localType` = ?,`libraryOriginLanguage` = ?,`localCategory` = ?,`status` = ?,`isSorted` = ?,`updateTimestampMs` = ?,`isUploadSuccess` = ?,`userId` = ?,`filePath` = ?,`assetPath` = ?,`elegantName` = ?,`downloadStatus` = ?,`font_author_name` = ?,`font_author_description` = ?,`font_license_description` = ? WHERE `uniqueLocalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Font value) {
        // Index 1 sets uniqueLocalId to the value it is already being matched on through index 34,
        // so the key column ends with the same value it had.
        stmt.bindLong(1, value.getUniqueLocalId());
        if (value.getUniqueServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueServerId());
        }
        if (value.getServerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerType());
        }
        if (value.getPostScriptName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostScriptName());
        }
        if (value.getFamily() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFamily());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStyle());
        }
        if (value.getFileMD5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileMD5());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDownloadUrl());
        }
        // From here the binding mirrors the insert adapter index for index. The two bind bodies
        // must stay in the same order, or insert and update would write the same field into
        // different columns.
        final String _tmp = __stringListTypeConverter.toJsonArray(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPrice());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPaymentType());
        }
        final String _tmp_1 = __stringListTypeConverter.toJsonArray(value.getLanguageCode());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // Flags are turned into 1, 0 or NULL here exactly as in the insert adapter, so a row read
        // after either write decodes the same way.
        final Integer _tmp_2;
        if (value.isDefault() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isDefault() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        // images and style_images go through the image converter in the same positions, 16 and 18,
        // as on insert.
        final String _tmp_3 = __fontImageListTypeConverter.toJsonArray(value.getImages());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSortIndex());
        }
        final String _tmp_4 = __fontImageListTypeConverter.toJsonArray(value.getStyleImages());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        if (value.getLocalType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLocalType());
        }
        if (value.getLibraryOriginLanguage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLibraryOriginLanguage());
        }
        if (value.getLocalCategory() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLocalCategory());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getStatus());
        }
        final Integer _tmp_5;
        if (value.isSorted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isSorted() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_5);
        }
        if (value.getUpdateTimestampMs() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getUpdateTimestampMs());
        }
        final Integer _tmp_6;
        if (value.isUploadSuccess() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isUploadSuccess() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_6);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUserId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFilePath());
        }
        if (value.getAssetPath() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAssetPath());
        }
        if (value.getElegantName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getElegantName());
        }
        if (value.getDownloadStatus() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getDownloadStatus());
        }
        // The author is flattened into columns 31 and 32 the same way as on insert, including both
        // becoming NULL when there is no author.
        final FontAuthorInfo _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getDescription() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpAuthor.getDescription());
          }
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // License handling matches the insert path, with column 33 set to NULL when there is no
        // license.
        final FontLicense _tmpLicense = value.getLicense();
        if (_tmpLicense != null) {
          if (_tmpLicense.getDescription() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpLicense.getDescription());
          }
        } else {
          stmt.bindNull(33);
        }
        // The 34th argument is the WHERE key, read from the same getter as index 1. An update
        // therefore finds its row through uniqueLocalId and cannot move the row to a different
        // key.
        stmt.bindLong(34, value.getUniqueLocalId());
      }
    };
    // The shared statement is compiled once and reused on each call; it carries no values between
    // calls because every call binds both arguments anew.
    this.__preparedStmtOfDeleteByLocalCategoryAndLocalType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions use =, and in SQL a comparison with NULL is never true, so a null
        // localCategory deletes no rows.
        final String _query = "DELETE FROM Font where localCategory =? AND localType =?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, since the two converters this class uses are built directly as fields
   * rather than supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * A suspend function in the Kotlin calling convention. The Continuation receives the result and
   * the Object return carries either that value or a suspension marker, so Kotlin callers see a
   * function returning Long.
   */
  @Override
  public Object insert(final Font font, Continuation<? super Long> continuation) {
    // The true flag asks Room to run the block on its transaction executor. The explicit begin and
    // end calls inside the block make the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // beginTransaction must be matched by the endTransaction in finally; the changes are kept
        // only if setTransactionSuccessful ran before that.
        __db.beginTransaction();
        try {
          // Returns the row id of the row just written. Example: a Font with key 0 has NULL bound
          // for the key, and the result is the id SQLite chose for it.
          long _result = __insertionAdapterOfFont.insertAndReturnId(font);
          // Marking success only after the insert returns means an exception from binding or
          // writing skips this line, and endTransaction then rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes every Font in the list in one transaction, so either all of them are stored or, if one
   * throws, none are. An empty list writes nothing and still returns Unit.
   */
  @Override
  public Object insertAll(final List<? extends Font> font, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter reuses one compiled statement, rebinding it for each element; with OR
          // REPLACE a key that repeats within the list ends as the last such element.
          __insertionAdapterOfFont.insert(font);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The array overload behaves like the list overload: one transaction, each element bound to the
   * same statement in array order.
   */
  @Override
  public Object insertAll(final Font[] font, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFont.insert(font);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the number of rows the key matched, 1 when the Font's id is stored and 0 when it is
   * not, so callers can tell whether anything was removed.
   */
  @Override
  public Object delete(final Font font, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the key from font and runs the delete once, returning the affected row
          // count.
          int _total = __deletionAdapterOfFont.handle(font);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes each Font in the list by key inside one transaction; unlike delete it returns Unit and
   * does not report how many rows went. Keys with no row are passed over without error.
   */
  @Override
  public Object deleteFonts(final List<Font> font, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple rebinds and runs the same DELETE for each element in list order.
          __deletionAdapterOfFont.handleMultiple(font);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites the row matching font's uniqueLocalId with every field of font. The count from handle
   * is discarded, so an update of a row that does not exist goes unnoticed.
   */
  @Override
  public Object update(final Font font, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All 34 arguments are bound from the single font object, so any field left null in it
          // overwrites the stored column with NULL.
          __updateAdapterOfFont.handle(font);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each Font in one transaction. If OR ABORT stops a statement with a conflict, the
   * exception skips setTransactionSuccessful, and the finally block ends the transaction so
   * earlier updates in the same batch are rolled back as well.
   */
  @Override
  public Object updateFonts(final List<Font> font, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are applied in list order; two entries with the same key leave the later
          // one's values in the row.
          __updateAdapterOfFont.handleMultiple(font);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row whose localCategory and localType both equal the arguments, in one
   * transaction, and reports no count.
   */
  @Override
  public Object deleteByLocalCategoryAndLocalType(final String localCategory, final int localType,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; it must go back through release, which
        // the finally block below does once the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalCategoryAndLocalType.acquire();
        int _argIndex = 1;
        // A null localCategory binds NULL, which under = matches no row, so the call then deletes
        // nothing.
        if (localCategory == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localCategory);
        }
        _argIndex = 2;
        // localType is bound at index 2 as a long, in the order the placeholders appear in the
        // SQL.
        _stmt.bindLong(_argIndex, localType);
        // Binding happens before the transaction starts; only executeUpdateDelete runs inside it,
        // and its row count is dropped.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction comes before release, so the transaction is closed before the statement
          // is handed back for another caller.
          __db.endTransaction();
          // Because release sits in finally, the shared statement is returned even when the delete
          // throws.
          __preparedStmtOfDeleteByLocalCategoryAndLocalType.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a cold Flow that runs the full-table query when collected and runs it again each time
   * Room reports a change to the Font table, emitting a fresh list each time.
   */
  @Override
  public Flow<List<Font>> flowAllFont() {
    // The three flattened author and license columns come first and the Font columns follow under
    // their own names. The fixed indices below rely on this exact order, 0 to 2 for author and
    // license and 3 to 32 for the rest, so adding, removing or moving a column here means
    // renumbering them.
    final String _sql = "SELECT `font_author_name`, `font_author_description`, `font_license_description`, `Font`.`uniqueLocalId` AS `uniqueLocalId`, `Font`.`uniqueServerId` AS `uniqueServerId`, `Font`.`serverType` AS `serverType`, `Font`.`postScriptName` AS `postScriptName`, `Font`.`family` AS `family`, `Font`.`style` AS `style`, `Font`.`fileMD5` AS `fileMD5`, `Font`.`fileName` AS `fileName`, `Font`.`category` AS `category`, `Font`.`downloadUrl` AS `downloadUrl`, `Font`.`tags` AS `tags`, `Font`.`price` AS `price`, `Font`.`paymentType` AS `paymentType`, `Font`.`languageCode` AS `languageCode`, `Font`.`isDefault` AS `isDefault`, `Font`.`images` AS `images`, `Font`.`sortIndex` AS `sortIndex`, `Font`.`style_images` AS `style_images`, `Font`.`localType` AS `localType`, `Font`.`libraryOriginLanguage` AS `libraryOriginLanguage`, `Font`.`localCategory` AS `localCategory`, `Font`.`status` AS `status`, `Font`.`isSorted` AS `isSorted`, `Font`.`updateTimestampMs` AS `updateTimestampMs`, `Font`.`isUploadSuccess` AS `isUploadSuccess`, `Font`.`userId` AS `userId`, `Font`.`filePath` AS `filePath`, `Font`.`assetPath` AS `assetPath`, `Font`.`elegantName` AS `elegantName`, `Font`.`downloadStatus` AS `downloadStatus` FROM Font";
    // The query has no arguments. The same statement object serves every emission of the flow, so
    // it is not released after each run but only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The table array names the only table whose
    // changes make the flow query again, so changes to other tables do not re-emit.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Font"}, new Callable<List<Font>>() {
      @Override
      public List<Font> call() throws Exception {
        // Runs the query with no cancellation signal and without copying the cursor; the cursor
        // stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are constants rather than name lookups because the SELECT list is fixed; each
          // number is that column's position in the SQL above.
          final int _cursorIndexOfUniqueLocalId = 3;
          final int _cursorIndexOfUniqueServerId = 4;
          final int _cursorIndexOfServerType = 5;
          final int _cursorIndexOfPostScriptName = 6;
          final int _cursorIndexOfFamily = 7;
          final int _cursorIndexOfStyle = 8;
          final int _cursorIndexOfFileMD5 = 9;
          final int _cursorIndexOfFileName = 10;
          final int _cursorIndexOfCategory = 11;
          final int _cursorIndexOfDownloadUrl = 12;
          final int _cursorIndexOfTags = 13;
          final int _cursorIndexOfPrice = 14;
          final int _cursorIndexOfPaymentType = 15;
          final int _cursorIndexOfLanguageCode = 16;
          final int _cursorIndexOfIsDefault = 17;
          final int _cursorIndexOfImages = 18;
          final int _cursorIndexOfSortIndex = 19;
          final int _cursorIndexOfStyleImages = 20;
          final int _cursorIndexOfLocalType = 21;
          final int _cursorIndexOfLibraryOriginLanguage = 22;
          final int _cursorIndexOfLocalCategory = 23;
          final int _cursorIndexOfStatus = 24;
          final int _cursorIndexOfIsSorted = 25;
          final int _cursorIndexOfUpdateTimestampMs = 26;
          final int _cursorIndexOfIsUploadSuccess = 27;
          final int _cursorIndexOfUserId = 28;
          final int _cursorIndexOfFilePath = 29;
          final int _cursorIndexOfAssetPath = 30;
          final int _cursorIndexOfElegantName = 31;
          final int _cursorIndexOfDownloadStatus = 32;
          // The author and license indices are 0, 1 and 2 because those columns lead the SELECT
          // list.
          final int _cursorIndexOfAuthorName = 0;
          final int _cursorIndexOfAuthorDescription = 1;
          final int _cursorIndexOfLicenseDescription = 2;
          // Sized from the row count. An empty table produces an empty list rather than null, and
          // each emission builds a new list.
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Font _item;
            final long _tmpUniqueLocalId;
            // The key is read without a null test because the Font field is a primitive long.
            _tmpUniqueLocalId = _cursor.getLong(_cursorIndexOfUniqueLocalId);
            final String _tmpUniqueServerId;
            // Each nullable column is tested with isNull first, so a NULL in the row becomes a
            // null field rather than a default value.
            if (_cursor.isNull(_cursorIndexOfUniqueServerId)) {
              _tmpUniqueServerId = null;
            } else {
              _tmpUniqueServerId = _cursor.getString(_cursorIndexOfUniqueServerId);
            }
            final String _tmpServerType;
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _tmpServerType = null;
            } else {
              _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
            }
            final String _tmpPostScriptName;
            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
              _tmpPostScriptName = null;
            } else {
              _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpFileMD5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final List<String> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // The raw column string, or null for NULL, goes to fromJsonArray on the same converter
            // that encoded it, and the converter decides what list that becomes.
            _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              // price is read back as a Double; NULL gives a null price, kept apart from a stored
              // 0.0.
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            final List<String> _tmpLanguageCode;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            // languageCode is decoded by the same converter as tags.
            _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1);
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            // Flags decode as nonzero meaning true. Example: 1 reads as true, 0 as false and NULL
            // as null; any other nonzero integer would also read as true.
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_2 != 0;
            }
            final List _tmpImages;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImages);
            }
            // images decode through the image converter into a raw List, which the class-level
            // unchecked suppression covers when it is passed to Font.
            _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final List _tmpStyleImages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStyleImages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStyleImages);
            }
            // style_images decodes into styleImages with the same converter as images.
            _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4);
            final Integer _tmpLocalType;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmpLocalType = null;
            } else {
              _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            }
            final String _tmpLibraryOriginLanguage;
            if (_cursor.isNull(_cursorIndexOfLibraryOriginLanguage)) {
              _tmpLibraryOriginLanguage = null;
            } else {
              _tmpLibraryOriginLanguage = _cursor.getString(_cursorIndexOfLibraryOriginLanguage);
            }
            final String _tmpLocalCategory;
            if (_cursor.isNull(_cursorIndexOfLocalCategory)) {
              _tmpLocalCategory = null;
            } else {
              _tmpLocalCategory = _cursor.getString(_cursorIndexOfLocalCategory);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Boolean _tmpIsSorted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSorted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSorted);
            }
            if (_tmp_5 == null) {
              _tmpIsSorted = null;
            } else {
              _tmpIsSorted = _tmp_5 != 0;
            }
            // updateTimestampMs and userId are read with getLong, while sortIndex, localType,
            // status and downloadStatus are read with getInt, matching the Long and Integer fields
            // of Font.
            final Long _tmpUpdateTimestampMs;
            if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
              _tmpUpdateTimestampMs = null;
            } else {
              _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
            }
            final Boolean _tmpIsUploadSuccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
            }
            if (_tmp_6 == null) {
              _tmpIsUploadSuccess = null;
            } else {
              _tmpIsUploadSuccess = _tmp_6 != 0;
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpAssetPath;
            if (_cursor.isNull(_cursorIndexOfAssetPath)) {
              _tmpAssetPath = null;
            } else {
              _tmpAssetPath = _cursor.getString(_cursorIndexOfAssetPath);
            }
            final String _tmpElegantName;
            if (_cursor.isNull(_cursorIndexOfElegantName)) {
              _tmpElegantName = null;
            } else {
              _tmpElegantName = _cursor.getString(_cursorIndexOfElegantName);
            }
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final FontAuthorInfo _tmpAuthor;
            // An author is built when at least one of its two columns is non-NULL. Example: name
            // present and description NULL gives an author with a null description; both NULL
            // gives a null author.
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
              }
              _tmpAuthor = new FontAuthorInfo(_tmpName,_tmpDescription);
            }  else  {
              _tmpAuthor = null;
            }
            final FontLicense _tmpLicense;
            // A license is built only when its description column is non-NULL, so a
            // null-description license never appears on the read side.
            if (!(_cursor.isNull(_cursorIndexOfLicenseDescription))) {
              final String _tmpDescription_1;
              if (_cursor.isNull(_cursorIndexOfLicenseDescription)) {
                _tmpDescription_1 = null;
              } else {
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfLicenseDescription);
              }
              _tmpLicense = new FontLicense(_tmpDescription_1);
            }  else  {
              _tmpLicense = null;
            }
            // The constructor takes author and license right after sortIndex and before
            // styleImages, unlike the column order, so matching arguments to columns by position
            // would misplace them.
            _item = new Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each emission even when mapping throws, while the statement
          // stays alive for the next run.
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage-collected. The flow may call
      // it many times over its life, and releasing the statement inside call would leave later
      // runs without a query to execute.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the whole table once as a suspend call, with the same SELECT list and row mapping as
   * flowAllFont but without watching for changes.
   */
  @Override
  public Object loadAllFont(Continuation<? super List<Font>> continuation) {
    // This SELECT list must stay identical to the one in flowAllFont, since both methods read with
    // the same fixed column indices.
    final String _sql = "SELECT `font_author_name`, `font_author_description`, `font_license_description`, `Font`.`uniqueLocalId` AS `uniqueLocalId`, `Font`.`uniqueServerId` AS `uniqueServerId`, `Font`.`serverType` AS `serverType`, `Font`.`postScriptName` AS `postScriptName`, `Font`.`family` AS `family`, `Font`.`style` AS `style`, `Font`.`fileMD5` AS `fileMD5`, `Font`.`fileName` AS `fileName`, `Font`.`category` AS `category`, `Font`.`downloadUrl` AS `downloadUrl`, `Font`.`tags` AS `tags`, `Font`.`price` AS `price`, `Font`.`paymentType` AS `paymentType`, `Font`.`languageCode` AS `languageCode`, `Font`.`isDefault` AS `isDefault`, `Font`.`images` AS `images`, `Font`.`sortIndex` AS `sortIndex`, `Font`.`style_images` AS `style_images`, `Font`.`localType` AS `localType`, `Font`.`libraryOriginLanguage` AS `libraryOriginLanguage`, `Font`.`localCategory` AS `localCategory`, `Font`.`status` AS `status`, `Font`.`isSorted` AS `isSorted`, `Font`.`updateTimestampMs` AS `updateTimestampMs`, `Font`.`isUploadSuccess` AS `isUploadSuccess`, `Font`.`userId` AS `userId`, `Font`.`filePath` AS `filePath`, `Font`.`assetPath` AS `assetPath`, `Font`.`elegantName` AS `elegantName`, `Font`.`downloadStatus` AS `downloadStatus` FROM Font";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine also cancel the database query while it
    // runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps this read outside a transaction; the result comes back through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Font>>() {
      @Override
      public List<Font> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These positions are tied to the SELECT list above: the Font columns start at 3 because
          // the three author and license columns come first.
          final int _cursorIndexOfUniqueLocalId = 3;
          final int _cursorIndexOfUniqueServerId = 4;
          final int _cursorIndexOfServerType = 5;
          final int _cursorIndexOfPostScriptName = 6;
          final int _cursorIndexOfFamily = 7;
          final int _cursorIndexOfStyle = 8;
          final int _cursorIndexOfFileMD5 = 9;
          final int _cursorIndexOfFileName = 10;
          final int _cursorIndexOfCategory = 11;
          final int _cursorIndexOfDownloadUrl = 12;
          final int _cursorIndexOfTags = 13;
          final int _cursorIndexOfPrice = 14;
          final int _cursorIndexOfPaymentType = 15;
          final int _cursorIndexOfLanguageCode = 16;
          final int _cursorIndexOfIsDefault = 17;
          final int _cursorIndexOfImages = 18;
          final int _cursorIndexOfSortIndex = 19;
          final int _cursorIndexOfStyleImages = 20;
          final int _cursorIndexOfLocalType = 21;
          final int _cursorIndexOfLibraryOriginLanguage = 22;
          final int _cursorIndexOfLocalCategory = 23;
          final int _cursorIndexOfStatus = 24;
          final int _cursorIndexOfIsSorted = 25;
          final int _cursorIndexOfUpdateTimestampMs = 26;
          final int _cursorIndexOfIsUploadSuccess = 27;
          final int _cursorIndexOfUserId = 28;
          final int _cursorIndexOfFilePath = 29;
          final int _cursorIndexOfAssetPath = 30;
          final int _cursorIndexOfElegantName = 31;
          final int _cursorIndexOfDownloadStatus = 32;
          final int _cursorIndexOfAuthorName = 0;
          final int _cursorIndexOfAuthorDescription = 1;
          final int _cursorIndexOfLicenseDescription = 2;
          // An empty table yields an empty list; a non-empty one gets one Font per row in the
          // order the cursor returns them.
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Font _item;
            final long _tmpUniqueLocalId;
            _tmpUniqueLocalId = _cursor.getLong(_cursorIndexOfUniqueLocalId);
            final String _tmpUniqueServerId;
            if (_cursor.isNull(_cursorIndexOfUniqueServerId)) {
              _tmpUniqueServerId = null;
            } else {
              _tmpUniqueServerId = _cursor.getString(_cursorIndexOfUniqueServerId);
            }
            final String _tmpServerType;
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _tmpServerType = null;
            } else {
              _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
            }
            final String _tmpPostScriptName;
            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
              _tmpPostScriptName = null;
            } else {
              _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpFileMD5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final List<String> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // Tags and language codes decode through the same converter used on write, so their
            // string format must stay stable across versions of the stored data.
            _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            final List<String> _tmpLanguageCode;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1);
            // isDefault is first read as a boxed Integer so a NULL column can become a null
            // Boolean instead of false.
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_2 != 0;
            }
            final List _tmpImages;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final List _tmpStyleImages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStyleImages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStyleImages);
            }
            _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4);
            final Integer _tmpLocalType;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmpLocalType = null;
            } else {
              _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            }
            final String _tmpLibraryOriginLanguage;
            if (_cursor.isNull(_cursorIndexOfLibraryOriginLanguage)) {
              _tmpLibraryOriginLanguage = null;
            } else {
              _tmpLibraryOriginLanguage = _cursor.getString(_cursorIndexOfLibraryOriginLanguage);
            }
            final String _tmpLocalCategory;
            if (_cursor.isNull(_cursorIndexOfLocalCategory)) {
              _tmpLocalCategory = null;
            } else {
              _tmpLocalCategory = _cursor.getString(_cursorIndexOfLocalCategory);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Boolean _tmpIsSorted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSorted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSorted);
            }
            if (_tmp_5 == null) {
              _tmpIsSorted = null;
            } else {
              _tmpIsSorted = _tmp_5 != 0;
            }
            final Long _tmpUpdateTimestampMs;
            if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
              _tmpUpdateTimestampMs = null;
            } else {
              _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
            }
            final Boolean _tmpIsUploadSuccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
            }
            if (_tmp_6 == null) {
              _tmpIsUploadSuccess = null;
            } else {
              _tmpIsUploadSuccess = _tmp_6 != 0;
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpAssetPath;
            if (_cursor.isNull(_cursorIndexOfAssetPath)) {
              _tmpAssetPath = null;
            } else {
              _tmpAssetPath = _cursor.getString(_cursorIndexOfAssetPath);
            }
            final String _tmpElegantName;
            if (_cursor.isNull(_cursorIndexOfElegantName)) {
              _tmpElegantName = null;
            } else {
              _tmpElegantName = _cursor.getString(_cursorIndexOfElegantName);
            }
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final FontAuthorInfo _tmpAuthor;
            // The author is rebuilt by the same rule as in flowAllFont: present when either column
            // is non-NULL.
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
              }
              _tmpAuthor = new FontAuthorInfo(_tmpName,_tmpDescription);
            }  else  {
              _tmpAuthor = null;
            }
            final FontLicense _tmpLicense;
            if (!(_cursor.isNull(_cursorIndexOfLicenseDescription))) {
              final String _tmpDescription_1;
              if (_cursor.isNull(_cursorIndexOfLicenseDescription)) {
                _tmpDescription_1 = null;
              } else {
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfLicenseDescription);
              }
              _tmpLicense = new FontLicense(_tmpDescription_1);
            }  else  {
              _tmpLicense = null;
            }
            // Arguments follow the Font constructor's own order, with author and license inserted
            // after sortIndex.
            _item = new Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves one run only, so it goes back to the pool right after the cursor
          // closes, unlike the one held by flowAllFont.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists every Font whose postScriptName equals scriptName. Nothing here limits matches to one
   * row, so the result may hold several Fonts or none.
   */
  @Override
  public Object queryByPostScriptName(final String scriptName,
      Continuation<? super List<Font>> continuation) {
    // SELECT * gives columns in the table's own order, which this code does not fix, so the
    // indices below are found by name.
    final String _sql = "SELECT * FROM Font  where postScriptName =? ";
    // Acquired with room for one argument, bound right away on the calling thread before the query
    // is dispatched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null scriptName binds NULL, and postScriptName = NULL is never true, so the result is an
    // empty list.
    if (scriptName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scriptName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Font>>() {
      @Override
      public List<Font> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a named column is missing, so a table without any
          // expected column fails before any row is read.
          final int _cursorIndexOfUniqueLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueLocalId");
          final int _cursorIndexOfUniqueServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueServerId");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
          final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "postScriptName");
          final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfStyleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "style_images");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final int _cursorIndexOfLibraryOriginLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryOriginLanguage");
          final int _cursorIndexOfLocalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategory");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSorted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSorted");
          final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
          final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfAssetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assetPath");
          final int _cursorIndexOfElegantName = CursorUtil.getColumnIndexOrThrow(_cursor, "elegantName");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_name");
          final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_description");
          final int _cursorIndexOfLicenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_license_description");
          // The list is built fresh for this call and holds only rows whose postScriptName matched
          // the bound name.
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Font _item;
            final long _tmpUniqueLocalId;
            _tmpUniqueLocalId = _cursor.getLong(_cursorIndexOfUniqueLocalId);
            final String _tmpUniqueServerId;
            if (_cursor.isNull(_cursorIndexOfUniqueServerId)) {
              _tmpUniqueServerId = null;
            } else {
              _tmpUniqueServerId = _cursor.getString(_cursorIndexOfUniqueServerId);
            }
            final String _tmpServerType;
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _tmpServerType = null;
            } else {
              _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
            }
            final String _tmpPostScriptName;
            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
              _tmpPostScriptName = null;
            } else {
              // Every returned Font has this field equal to scriptName, since the WHERE clause
              // matched on it.
              _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpFileMD5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final List<String> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // Decoding here uses the same converter instance as the insert and update adapters.
            _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            final List<String> _tmpLanguageCode;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1);
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            // The isNull test comes before getInt so NULL becomes a null Boolean and is not read
            // as 0, which would mean false.
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_2 != 0;
            }
            final List _tmpImages;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final List _tmpStyleImages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStyleImages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStyleImages);
            }
            _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4);
            final Integer _tmpLocalType;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmpLocalType = null;
            } else {
              _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            }
            final String _tmpLibraryOriginLanguage;
            if (_cursor.isNull(_cursorIndexOfLibraryOriginLanguage)) {
              _tmpLibraryOriginLanguage = null;
            } else {
              _tmpLibraryOriginLanguage = _cursor.getString(_cursorIndexOfLibraryOriginLanguage);
            }
            final String _tmpLocalCategory;
            if (_cursor.isNull(_cursorIndexOfLocalCategory)) {
              _tmpLocalCategory = null;
            } else {
              _tmpLocalCategory = _cursor.getString(_cursorIndexOfLocalCategory);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Boolean _tmpIsSorted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSorted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSorted);
            }
            if (_tmp_5 == null) {
              _tmpIsSorted = null;
            } else {
              _tmpIsSorted = _tmp_5 != 0;
            }
            final Long _tmpUpdateTimestampMs;
            if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
              _tmpUpdateTimestampMs = null;
            } else {
              _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
            }
            final Boolean _tmpIsUploadSuccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
            }
            if (_tmp_6 == null) {
              _tmpIsUploadSuccess = null;
            } else {
              _tmpIsUploadSuccess = _tmp_6 != 0;
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpAssetPath;
            if (_cursor.isNull(_cursorIndexOfAssetPath)) {
              _tmpAssetPath = null;
            } else {
              _tmpAssetPath = _cursor.getString(_cursorIndexOfAssetPath);
            }
            final String _tmpElegantName;
            if (_cursor.isNull(_cursorIndexOfElegantName)) {
              _tmpElegantName = null;
            } else {
              _tmpElegantName = _cursor.getString(_cursorIndexOfElegantName);
            }
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final FontAuthorInfo _tmpAuthor;
            // Author and license are rebuilt by the same present-if-any-column-non-NULL rule as in
            // the full-table reads.
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
              }
              _tmpAuthor = new FontAuthorInfo(_tmpName,_tmpDescription);
            }  else  {
              _tmpAuthor = null;
            }
            final FontLicense _tmpLicense;
            if (!(_cursor.isNull(_cursorIndexOfLicenseDescription))) {
              final String _tmpDescription_1;
              if (_cursor.isNull(_cursorIndexOfLicenseDescription)) {
                _tmpDescription_1 = null;
              } else {
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfLicenseDescription);
              }
              _tmpLicense = new FontLicense(_tmpDescription_1);
            }  else  {
              _tmpLicense = null;
            }
            // Builds the Font in constructor order, not column order; the by-name indices above
            // make the column order irrelevant here.
            _item = new Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor first, then statement: the cursor is closed and the one-shot statement released
          // whether the mapping ran through or threw.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists every Font whose localType equals the argument; a value no row carries gives an empty
   * list.
   */
  @Override
  public Object queryByLocalType(final int localType, Continuation<? super List<Font>> continuation) {
    final String _sql = "SELECT *  FROM Font where localType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to a long for binding, so every int value can be matched.
    _statement.bindLong(_argIndex, localType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Font>>() {
      @Override
      public List<Font> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups make this read independent of column order; they are repeated on each
          // call because the cursor is new each time.
          final int _cursorIndexOfUniqueLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueLocalId");
          final int _cursorIndexOfUniqueServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueServerId");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
          final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "postScriptName");
          final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfStyleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "style_images");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final int _cursorIndexOfLibraryOriginLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryOriginLanguage");
          final int _cursorIndexOfLocalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategory");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSorted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSorted");
          final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
          final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfAssetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assetPath");
          final int _cursorIndexOfElegantName = CursorUtil.getColumnIndexOrThrow(_cursor, "elegantName");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_name");
          final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_description");
          final int _cursorIndexOfLicenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_license_description");
          // Row count sets the starting capacity; a localType with no rows yields an empty list,
          // not null.
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Font _item;
            final long _tmpUniqueLocalId;
            _tmpUniqueLocalId = _cursor.getLong(_cursorIndexOfUniqueLocalId);
            final String _tmpUniqueServerId;
            if (_cursor.isNull(_cursorIndexOfUniqueServerId)) {
              _tmpUniqueServerId = null;
            } else {
              _tmpUniqueServerId = _cursor.getString(_cursorIndexOfUniqueServerId);
            }
            final String _tmpServerType;
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _tmpServerType = null;
            } else {
              _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
            }
            final String _tmpPostScriptName;
            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
              _tmpPostScriptName = null;
            } else {
              _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpFileMD5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final List<String> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // tags comes back as whatever fromJsonArray makes of the stored string.
            _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            final List<String> _tmpLanguageCode;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1);
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_2 != 0;
            }
            final List _tmpImages;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final List _tmpStyleImages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStyleImages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStyleImages);
            }
            _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4);
            final Integer _tmpLocalType;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmpLocalType = null;
            } else {
              // Every Font here has localType equal to the argument, because the WHERE clause
              // filtered on it.
              _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            }
            final String _tmpLibraryOriginLanguage;
            if (_cursor.isNull(_cursorIndexOfLibraryOriginLanguage)) {
              _tmpLibraryOriginLanguage = null;
            } else {
              _tmpLibraryOriginLanguage = _cursor.getString(_cursorIndexOfLibraryOriginLanguage);
            }
            final String _tmpLocalCategory;
            if (_cursor.isNull(_cursorIndexOfLocalCategory)) {
              _tmpLocalCategory = null;
            } else {
              _tmpLocalCategory = _cursor.getString(_cursorIndexOfLocalCategory);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Boolean _tmpIsSorted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSorted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSorted);
            }
            if (_tmp_5 == null) {
              _tmpIsSorted = null;
            } else {
              _tmpIsSorted = _tmp_5 != 0;
            }
            final Long _tmpUpdateTimestampMs;
            if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
              _tmpUpdateTimestampMs = null;
            } else {
              _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
            }
            final Boolean _tmpIsUploadSuccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
            }
            if (_tmp_6 == null) {
              _tmpIsUploadSuccess = null;
            } else {
              _tmpIsUploadSuccess = _tmp_6 != 0;
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpAssetPath;
            if (_cursor.isNull(_cursorIndexOfAssetPath)) {
              _tmpAssetPath = null;
            } else {
              _tmpAssetPath = _cursor.getString(_cursorIndexOfAssetPath);
            }
            final String _tmpElegantName;
            if (_cursor.isNull(_cursorIndexOfElegantName)) {
              _tmpElegantName = null;
            } else {
              _tmpElegantName = _cursor.getString(_cursorIndexOfElegantName);
            }
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final FontAuthorInfo _tmpAuthor;
            // An author row with both columns NULL comes back as a null author here as well.
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
              }
              _tmpAuthor = new FontAuthorInfo(_tmpName,_tmpDescription);
            }  else  {
              _tmpAuthor = null;
            }
            final FontLicense _tmpLicense;
            if (!(_cursor.isNull(_cursorIndexOfLicenseDescription))) {
              final String _tmpDescription_1;
              if (_cursor.isNull(_cursorIndexOfLicenseDescription)) {
                _tmpDescription_1 = null;
              } else {
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfLicenseDescription);
              }
              _tmpLicense = new FontLicense(_tmpDescription_1);
            }  else  {
              _tmpLicense = null;
            }
            // Each row becomes a new Font appended in cursor order; the SQL has no ORDER BY, so no
            // particular order is set by this query.
            _item = new Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Statement release in finally returns it to the pool even if a decode step throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists Fonts matching both localType and downloadStatus, binding the two integers in
   * placeholder order.
   */
  @Override
  public Object queryByLocalTypeAndDownloadStatus(final int localType, final int downloadStatus,
      Continuation<? super List<Font>> continuation) {
    final String _sql = "SELECT *  FROM Font where localType =? AND downloadStatus =?";
    // Two argument slots, filled at indices 1 and 2 in the order the placeholders appear in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // localType is bound first because its placeholder comes first in the WHERE clause.
    _statement.bindLong(_argIndex, localType);
    _argIndex = 2;
    // downloadStatus is bound second; swapping the two bind calls would filter each column by the
    // other's value.
    _statement.bindLong(_argIndex, downloadStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Font>>() {
      @Override
      public List<Font> call() throws Exception {
        // The cursor is opened on Room's query executor once the coroutine runs, not when this
        // method is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueLocalId");
          final int _cursorIndexOfUniqueServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueServerId");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
          final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "postScriptName");
          final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfStyleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "style_images");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final int _cursorIndexOfLibraryOriginLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryOriginLanguage");
          final int _cursorIndexOfLocalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategory");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSorted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSorted");
          final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
          final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfAssetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assetPath");
          final int _cursorIndexOfElegantName = CursorUtil.getColumnIndexOrThrow(_cursor, "elegantName");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_name");
          final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_description");
          final int _cursorIndexOfLicenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_license_description");
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Font _item;
            final long _tmpUniqueLocalId;
            _tmpUniqueLocalId = _cursor.getLong(_cursorIndexOfUniqueLocalId);
            final String _tmpUniqueServerId;
            if (_cursor.isNull(_cursorIndexOfUniqueServerId)) {
              _tmpUniqueServerId = null;
            } else {
              _tmpUniqueServerId = _cursor.getString(_cursorIndexOfUniqueServerId);
            }
            final String _tmpServerType;
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _tmpServerType = null;
            } else {
              _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
            }
            final String _tmpPostScriptName;
            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
              _tmpPostScriptName = null;
            } else {
              _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpFileMD5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final List<String> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // The same converter decodes tags here as in every other read.
            _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            final List<String> _tmpLanguageCode;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1);
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_2 != 0;
            }
            final List _tmpImages;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final List _tmpStyleImages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStyleImages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStyleImages);
            }
            _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4);
            final Integer _tmpLocalType;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmpLocalType = null;
            } else {
              _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            }
            final String _tmpLibraryOriginLanguage;
            if (_cursor.isNull(_cursorIndexOfLibraryOriginLanguage)) {
              _tmpLibraryOriginLanguage = null;
            } else {
              _tmpLibraryOriginLanguage = _cursor.getString(_cursorIndexOfLibraryOriginLanguage);
            }
            final String _tmpLocalCategory;
            if (_cursor.isNull(_cursorIndexOfLocalCategory)) {
              _tmpLocalCategory = null;
            } else {
              _tmpLocalCategory = _cursor.getString(_cursorIndexOfLocalCategory);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Boolean _tmpIsSorted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSorted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSorted);
            }
            if (_tmp_5 == null) {
              _tmpIsSorted = null;
            } else {
              _tmpIsSorted = _tmp_5 != 0;
            }
            final Long _tmpUpdateTimestampMs;
            if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
              _tmpUpdateTimestampMs = null;
            } else {
              _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
            }
            final Boolean _tmpIsUploadSuccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
            }
            if (_tmp_6 == null) {
              _tmpIsUploadSuccess = null;
            } else {
              _tmpIsUploadSuccess = _tmp_6 != 0;
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpAssetPath;
            if (_cursor.isNull(_cursorIndexOfAssetPath)) {
              _tmpAssetPath = null;
            } else {
              _tmpAssetPath = _cursor.getString(_cursorIndexOfAssetPath);
            }
            final String _tmpElegantName;
            if (_cursor.isNull(_cursorIndexOfElegantName)) {
              _tmpElegantName = null;
            } else {
              _tmpElegantName = _cursor.getString(_cursorIndexOfElegantName);
            }
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              // Every row here carries downloadStatus equal to the argument, so this read returns
              // it back as a non-null Integer.
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final FontAuthorInfo _tmpAuthor;
            // Author reconstruction follows the same rule as the other reads.
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
              }
              _tmpAuthor = new FontAuthorInfo(_tmpName,_tmpDescription);
            }  else  {
              _tmpAuthor = null;
            }
            final FontLicense _tmpLicense;
            if (!(_cursor.isNull(_cursorIndexOfLicenseDescription))) {
              final String _tmpDescription_1;
              if (_cursor.isNull(_cursorIndexOfLicenseDescription)) {
                _tmpDescription_1 = null;
              } else {
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfLicenseDescription);
              }
              _tmpLicense = new FontLicense(_tmpDescription_1);
            }  else  {
              _tmpLicense = null;
            }
            // Builds the Font in constructor order, which puts author and license after sortIndex.
            _item = new Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The one-shot statement is released after the cursor closes, as in the other single-run
          // reads.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the Fonts with the given localType without loading their rows, returning the number
   * through the continuation.
   */
  @Override
  public Object queryCountByLocalType(final int localType, Continuation<? super Integer> continuation) {
    // COUNT(*) yields one row even when nothing matches; example: a localType no row carries
    // returns a single row holding 0.
    final String _sql = "SELECT COUNT(*)  FROM Font where localType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // If the cursor had no row the result falls back to 0, so the caller gets 0 for no
          // matches either way.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the only column the count query returns.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists Fonts whose localCategory and localType both equal the arguments, the same filter that
   * deleteByLocalCategoryAndLocalType removes by.
   */
  @Override
  public Object queryByLocalCategoryAndLocalType(final String localCategory, final int localType,
      Continuation<? super List<Font>> continuation) {
    final String _sql = "SELECT *  FROM Font where localCategory =? AND localType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null localCategory binds NULL and matches no row under =, giving an empty list even if
    // rows with a NULL category exist.
    if (localCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localCategory);
    }
    _argIndex = 2;
    // localType fills the second placeholder, after the category string.
    _statement.bindLong(_argIndex, localType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Font>>() {
      @Override
      public List<Font> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are found by name because SELECT * does not fix the column order.
          final int _cursorIndexOfUniqueLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueLocalId");
          final int _cursorIndexOfUniqueServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueServerId");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
          final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "postScriptName");
          final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfStyleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "style_images");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final int _cursorIndexOfLibraryOriginLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryOriginLanguage");
          final int _cursorIndexOfLocalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategory");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSorted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSorted");
          final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
          final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfAssetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assetPath");
          final int _cursorIndexOfElegantName = CursorUtil.getColumnIndexOrThrow(_cursor, "elegantName");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_name");
          final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_description");
          final int _cursorIndexOfLicenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_license_description");
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Font _item;
            final long _tmpUniqueLocalId;
            _tmpUniqueLocalId = _cursor.getLong(_cursorIndexOfUniqueLocalId);
            final String _tmpUniqueServerId;
            if (_cursor.isNull(_cursorIndexOfUniqueServerId)) {
              _tmpUniqueServerId = null;
            } else {
              _tmpUniqueServerId = _cursor.getString(_cursorIndexOfUniqueServerId);
            }
            final String _tmpServerType;
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _tmpServerType = null;
            } else {
              _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
            }
            final String _tmpPostScriptName;
            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
              _tmpPostScriptName = null;
            } else {
              _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpFileMD5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final List<String> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // tags decodes through the string-list converter shared with the write path.
            _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            final List<String> _tmpLanguageCode;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1);
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_2 != 0;
            }
            final List _tmpImages;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final List _tmpStyleImages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStyleImages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStyleImages);
            }
            _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4);
            final Integer _tmpLocalType;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmpLocalType = null;
            } else {
              _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            }
            final String _tmpLibraryOriginLanguage;
            if (_cursor.isNull(_cursorIndexOfLibraryOriginLanguage)) {
              _tmpLibraryOriginLanguage = null;
            } else {
              _tmpLibraryOriginLanguage = _cursor.getString(_cursorIndexOfLibraryOriginLanguage);
            }
            final String _tmpLocalCategory;
            if (_cursor.isNull(_cursorIndexOfLocalCategory)) {
              _tmpLocalCategory = null;
            } else {
              // Every returned Font has this field equal to the localCategory argument, since the
              // filter matched on it.
              _tmpLocalCategory = _cursor.getString(_cursorIndexOfLocalCategory);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Boolean _tmpIsSorted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSorted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSorted);
            }
            if (_tmp_5 == null) {
              _tmpIsSorted = null;
            } else {
              _tmpIsSorted = _tmp_5 != 0;
            }
            final Long _tmpUpdateTimestampMs;
            if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
              _tmpUpdateTimestampMs = null;
            } else {
              _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
            }
            final Boolean _tmpIsUploadSuccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
            }
            if (_tmp_6 == null) {
              _tmpIsUploadSuccess = null;
            } else {
              _tmpIsUploadSuccess = _tmp_6 != 0;
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpAssetPath;
            if (_cursor.isNull(_cursorIndexOfAssetPath)) {
              _tmpAssetPath = null;
            } else {
              _tmpAssetPath = _cursor.getString(_cursorIndexOfAssetPath);
            }
            final String _tmpElegantName;
            if (_cursor.isNull(_cursorIndexOfElegantName)) {
              _tmpElegantName = null;
            } else {
              _tmpElegantName = _cursor.getString(_cursorIndexOfElegantName);
            }
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            // Author is present when either flattened column holds a value.
            final FontAuthorInfo _tmpAuthor;
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
              }
              _tmpAuthor = new FontAuthorInfo(_tmpName,_tmpDescription);
            }  else  {
              _tmpAuthor = null;
            }
            final FontLicense _tmpLicense;
            if (!(_cursor.isNull(_cursorIndexOfLicenseDescription))) {
              final String _tmpDescription_1;
              if (_cursor.isNull(_cursorIndexOfLicenseDescription)) {
                _tmpDescription_1 = null;
              } else {
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfLicenseDescription);
              }
              _tmpLicense = new FontLicense(_tmpDescription_1);
            }  else  {
              _tmpLicense = null;
            }
            // Builds the Font from the decoded fields, with author and license passed after
            // sortIndex.
            _item = new Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement goes back to the pool after the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists Fonts whose libraryOriginLanguage and localType equal the arguments, with the string
   * bound first and the int second.
   */
  @Override
  public Object queryByLibraryOriginLanguageAndLocalType(final String libraryOriginLanguage,
      final int localType, Continuation<? super List<Font>> continuation) {
    final String _sql = "SELECT *  FROM Font where libraryOriginLanguage =? AND localType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null libraryOriginLanguage binds NULL, which never satisfies =, so the call returns an
    // empty list.
    if (libraryOriginLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libraryOriginLanguage);
    }
    _argIndex = 2;
    // localType goes into the second placeholder, widened to a long.
    _statement.bindLong(_argIndex, localType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Font>>() {
      @Override
      public List<Font> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups throw if any expected column is absent from the table, before any row is
          // read.
          final int _cursorIndexOfUniqueLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueLocalId");
          final int _cursorIndexOfUniqueServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueServerId");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
          final int _cursorIndexOfPostScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "postScriptName");
          final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfStyleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "style_images");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final int _cursorIndexOfLibraryOriginLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryOriginLanguage");
          final int _cursorIndexOfLocalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategory");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSorted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSorted");
          final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
          final int _cursorIndexOfIsUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadSuccess");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfAssetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assetPath");
          final int _cursorIndexOfElegantName = CursorUtil.getColumnIndexOrThrow(_cursor, "elegantName");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_name");
          final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_author_description");
          final int _cursorIndexOfLicenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "font_license_description");
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Font _item;
            final long _tmpUniqueLocalId;
            _tmpUniqueLocalId = _cursor.getLong(_cursorIndexOfUniqueLocalId);
            final String _tmpUniqueServerId;
            if (_cursor.isNull(_cursorIndexOfUniqueServerId)) {
              _tmpUniqueServerId = null;
            } else {
              _tmpUniqueServerId = _cursor.getString(_cursorIndexOfUniqueServerId);
            }
            final String _tmpServerType;
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _tmpServerType = null;
            } else {
              _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
            }
            final String _tmpPostScriptName;
            if (_cursor.isNull(_cursorIndexOfPostScriptName)) {
              _tmpPostScriptName = null;
            } else {
              _tmpPostScriptName = _cursor.getString(_cursorIndexOfPostScriptName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpStyle;
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpFileMD5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final List<String> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // The stored tags string returns through the same converter that encoded it.
            _tmpTags = __stringListTypeConverter.fromJsonArray(_tmp);
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            final List<String> _tmpLanguageCode;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _tmpLanguageCode = __stringListTypeConverter.fromJsonArray(_tmp_1);
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_2 != 0;
            }
            final List _tmpImages;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = __fontImageListTypeConverter.fromJsonArray(_tmp_3);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final List _tmpStyleImages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStyleImages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStyleImages);
            }
            _tmpStyleImages = __fontImageListTypeConverter.fromJsonArray(_tmp_4);
            final Integer _tmpLocalType;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmpLocalType = null;
            } else {
              _tmpLocalType = _cursor.getInt(_cursorIndexOfLocalType);
            }
            final String _tmpLibraryOriginLanguage;
            if (_cursor.isNull(_cursorIndexOfLibraryOriginLanguage)) {
              _tmpLibraryOriginLanguage = null;
            } else {
              // This field equals the libraryOriginLanguage argument for every returned Font,
              // since the query matched on it.
              _tmpLibraryOriginLanguage = _cursor.getString(_cursorIndexOfLibraryOriginLanguage);
            }
            final String _tmpLocalCategory;
            if (_cursor.isNull(_cursorIndexOfLocalCategory)) {
              _tmpLocalCategory = null;
            } else {
              _tmpLocalCategory = _cursor.getString(_cursorIndexOfLocalCategory);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Boolean _tmpIsSorted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSorted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSorted);
            }
            if (_tmp_5 == null) {
              _tmpIsSorted = null;
            } else {
              _tmpIsSorted = _tmp_5 != 0;
            }
            final Long _tmpUpdateTimestampMs;
            if (_cursor.isNull(_cursorIndexOfUpdateTimestampMs)) {
              _tmpUpdateTimestampMs = null;
            } else {
              _tmpUpdateTimestampMs = _cursor.getLong(_cursorIndexOfUpdateTimestampMs);
            }
            final Boolean _tmpIsUploadSuccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsUploadSuccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsUploadSuccess);
            }
            if (_tmp_6 == null) {
              _tmpIsUploadSuccess = null;
            } else {
              _tmpIsUploadSuccess = _tmp_6 != 0;
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpAssetPath;
            if (_cursor.isNull(_cursorIndexOfAssetPath)) {
              _tmpAssetPath = null;
            } else {
              _tmpAssetPath = _cursor.getString(_cursorIndexOfAssetPath);
            }
            final String _tmpElegantName;
            if (_cursor.isNull(_cursorIndexOfElegantName)) {
              _tmpElegantName = null;
            } else {
              _tmpElegantName = _cursor.getString(_cursorIndexOfElegantName);
            }
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final FontAuthorInfo _tmpAuthor;
            // The two author columns decide together whether an author object is built.
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
              }
              _tmpAuthor = new FontAuthorInfo(_tmpName,_tmpDescription);
            }  else  {
              _tmpAuthor = null;
            }
            final FontLicense _tmpLicense;
            if (!(_cursor.isNull(_cursorIndexOfLicenseDescription))) {
              final String _tmpDescription_1;
              if (_cursor.isNull(_cursorIndexOfLicenseDescription)) {
                _tmpDescription_1 = null;
              } else {
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfLicenseDescription);
              }
              _tmpLicense = new FontLicense(_tmpDescription_1);
            }  else  {
              _tmpLicense = null;
            }
            // The result holds one Font per matching row, with author and license passed in the
            // constructor's own order.
            _item = new Font(_tmpUniqueLocalId,_tmpUniqueServerId,_tmpServerType,_tmpPostScriptName,_tmpFamily,_tmpStyle,_tmpFileMD5,_tmpFileName,_tmpCategory,_tmpDownloadUrl,_tmpTags,_tmpPrice,_tmpPaymentType,_tmpLanguageCode,_tmpIsDefault,_tmpImages,_tmpSortIndex,_tmpAuthor,_tmpLicense,_tmpStyleImages,_tmpLocalType,_tmpLibraryOriginLanguage,_tmpLocalCategory,_tmpStatus,_tmpIsSorted,_tmpUpdateTimestampMs,_tmpIsUploadSuccess,_tmpUserId,_tmpFilePath,_tmpAssetPath,_tmpElegantName,_tmpDownloadStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally so the pooled statement is returned even when decoding a row
          // throws.
          _statement.release();
        }
      }
    }, continuation);
  }
}
