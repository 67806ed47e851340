/*
 * Maps LanreZoColor objects to and from five table columns; the color list is stored as one
 * string, written by StringListTypeConverter.toJsonArray and read back by fromJsonArray. The
 * constructor builds three statement adapters: insert-or-replace, delete by uniqueId and update by
 * uniqueId. The write methods each wrap one adapter call in an explicit transaction inside
 * CoroutinesRoom.execute and return whatever that call returns for the Continuation. Null fields
 * bind as SQL NULL, and NULL columns read back as null.
 */
package app.lanrezo.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fendevan.data.database.converter.StringListTypeConverter;
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for LanreZoColor rows. Inserts and deletes run through CoroutinesRoom in a
 * transaction; reads come as a Flow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanreZoColorDao2 implements LanreZoColorDao {
  // Serves both to build the adapters and to open every transaction and query, so all methods work
  // on this one database.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LanreZoColor> __insertionAdapterOfLanreZoColor;

  // One instance is shared by the insert and update binders and by the read loop, so colorList is
  // written and read by the same pair of methods.
  private final StringListTypeConverter converter = new StringListTypeConverter();

  private final EntityDeletionOrUpdateAdapter<LanreZoColor> __deletionAdapterOfLanreZoColor;

  private final EntityDeletionOrUpdateAdapter<LanreZoColor> __updateAdapterOfLanreZoColor;

  public LanreZoColorDao2(RoomDatabase database) {
    this.database = database;
    // Placeholders are 1-based and follow the column order of the INSERT. With OR REPLACE, a
    // uniqueness conflict replaces the stored row instead of failing the insert.
    this.__insertionAdapterOfLanreZoColor = new EntityInsertionAdapter<LanreZoColor>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LanreZoColor` (`uniqueId`,`name`,`colorList`,`userId`,`updateTimestampMs`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanreZoColor value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The list becomes one string first; if the converter returns null, column 3 gets NULL.
        final String _tmp = converter.toJsonArray(value.getColorList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Boxed Long fields are checked before bindLong, because unboxing a null Long would throw
        // NullPointerException.
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getUpdateTimestampMs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUpdateTimestampMs());
        }
      }
    };
    // Only the key is bound. handle() returns how many rows the statement removed, and delete()
    // passes that count on.
    this.__deletionAdapterOfLanreZoColor = new EntityDeletionOrUpdateAdapter<LanreZoColor>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LanreZoColor` WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanreZoColor value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
      }
    };
    // The five new values fill placeholders 1 to 5. OR ABORT aborts the statement on a constraint
    // violation.
    this.__updateAdapterOfLanreZoColor = new EntityDeletionOrUpdateAdapter<LanreZoColor>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LanreZoColor` SET `uniqueId` = ?,`name` = ?,`colorList` = ?,`userId` = ?,`updateTimestampMs` = ? WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanreZoColor value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp = converter.toJsonArray(value.getColorList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getUpdateTimestampMs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUpdateTimestampMs());
        }
        // Placeholder 6 is the WHERE key and reuses the entity's own uniqueId. An update therefore
        // matches only the row that already has that id and can never change a row's id.
        if (value.getUniqueId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueId());
        }
      }
    };
  }

  // Declares no converters for Room to supply; the converter field is created directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final LanreZoColor color,
      Continuation<? super Long> continuation) {
    // The true flag tells CoroutinesRoom the work is transactional, and the explicit begin/end
    // pair wraps it. insertAndReturnId yields the row id of the inserted or replacing row.
    return CoroutinesRoom.execute(database, true,
        new Callable<Long>() {
          @Override
          public Long call() throws Exception {
            // setTransactionSuccessful must come after the insert and before endTransaction. If
            // the insert throws, that step is skipped and endTransaction in finally rolls back.
            database.beginTransaction();
            try {
              final Long _result = __insertionAdapterOfLanreZoColor.insertAndReturnId(color);
              database.setTransactionSuccessful();
              return _result;
            } finally {
              database.endTransaction();
            }
          }
        }, continuation);
  }

  // Rows for userId, newest updateTimestampMs first. The flow re-queries whenever the
  // LanreZoColor table changes.
  @Override
  public Flow<List<LanreZoColor>> observeColors(final long userId) {
    // Rows whose userId is NULL never match, since NULL = ? is not true in SQL.
    final String _sql = "SELECT * FROM LanreZoColor WHERE userId =? ORDER BY updateTimestampMs DESC";
    // One acquired statement with userId bound is kept for the whole life of the flow and reused
    // on every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // false runs each query outside a transaction. Writes to the listed table name trigger the
    // re-query.
    return CoroutinesRoom.createFlow(database, false, new String[] {"LanreZoColor"}, new Callable<List<LanreZoColor>>() {
      @Override
      public List<LanreZoColor> call() throws Exception {
        // Each emission opens a new cursor and closes it in finally, even when mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by name once per query, so the column order of SELECT * does not
          // matter; a missing column makes the lookup throw.
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUpdateTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestampMs");
          // Sized to the row count; no matching rows gives an empty list, not null.
          final List<LanreZoColor> _result = new ArrayList<LanreZoColor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LanreZoColor _item;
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
            final List<String> _tmpColorList;
            final String _tmp;
            // A NULL colorList still goes to fromJsonArray, as null, so the converter decides what
            // an empty column becomes.
            if (_cursor.isNull(_cursorIndexOfColorList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfColorList);
            }
            _tmpColorList = converter.fromJsonArray(_tmp);
            final Long _tmpUserId;
            // isNull is checked first so a NULL column maps to a null Long rather than to whatever
            // getLong returns for it.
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
            // The argument order must match the LanreZoColor constructor: uniqueId, name,
            // colorList, userId, updateTimestampMs.
            _item = new LanreZoColor(_tmpUniqueId,_tmpName,_tmpColorList,_tmpUserId,_tmpUpdateTimestampMs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage-collected, which has no fixed
      // time after the flow stops being used.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAll(final List<? extends LanreZoColor> colors,
      Continuation<? super Unit> continuation) {
    // The whole list goes in one transaction: if any row throws, every row of the call is rolled
    // back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfLanreZoColor.insert(colors);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final LanreZoColor color, Continuation<? super Unit> continuation) {
    // The affected-row count from handle() is dropped, so Unit is returned even when no stored row
    // has this uniqueId.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __updateAdapterOfLanreZoColor.handle(color);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final LanreZoColor color,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true,
        new Callable<Integer>() {
          @Override
          public Integer call() throws Exception {
            database.beginTransaction();
            try {
              // Starts at 0 and adds the deleted rows, so deleting a color that is not stored
              // returns 0.
              int _total = 0;
              _total += __deletionAdapterOfLanreZoColor.handle(color);
              database.setTransactionSuccessful();
              return _total;
            } finally {
              database.endTransaction();
            }
          }
        }, continuation);
  }
}
