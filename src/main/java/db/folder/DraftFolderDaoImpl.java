/*
 * Implements the DraftFolderDao operations against the DraftFolder table of a Room database:
 * insert, update, delete, a lookup by uniqueId, an existence check and a live list of all folders.
 * Three statement adapters built in the constructor turn a DraftFolder into bound parameters for
 * INSERT OR REPLACE, for DELETE by uniqueId and for UPDATE by uniqueId. Writes and one-shot reads
 * run through CoroutinesRoom.execute as suspend calls, and the writes run inside an explicit
 * transaction. observeAllFolders instead returns a Flow that reruns its query whenever Room
 * reports a change to the table. Reads map cursor columns back through DraftFolder's six-argument
 * constructor.
 */
package db.folder;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fendevan.folder.dao.DraftFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DraftFolderDaoImpl implements DraftFolderDao {
  /**
   * Every adapter and query here runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DraftFolder> __insertionAdapterOfDraftFolder;

  private final EntityDeletionOrUpdateAdapter<DraftFolder> __deletionAdapterOfDraftFolder;

  private final EntityDeletionOrUpdateAdapter<DraftFolder> __updateAdapterOfDraftFolder;

  public DraftFolderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter indices 1 to 6 follow the column list in the SQL. The three String fields are
    // bound as NULL when absent, while folderColor and the two time values are bound with
    // bindLong.
    this.__insertionAdapterOfDraftFolder = new EntityInsertionAdapter<DraftFolder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing row on a uniqueness constraint
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `DraftFolder` (`uniqueId`,`folderName`,`folderMask`,`folderColor`,`createTimes`,`lastOperationTimes`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftFolder value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }
        if (value.getFolderMask() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFolderMask());
        }
        stmt.bindLong(4, value.getFolderColor());
        stmt.bindLong(5, value.getCreateTimes());
        stmt.bindLong(6, value.getLastOperationTimes());
      }
    };
    // Only uniqueId is bound, so any DraftFolder with the same uniqueId deletes the stored row
    // whatever its other fields hold.
    this.__deletionAdapterOfDraftFolder = new EntityDeletionOrUpdateAdapter<DraftFolder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DraftFolder` WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftFolder value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
      }
    };
    this.__updateAdapterOfDraftFolder = new EntityDeletionOrUpdateAdapter<DraftFolder>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation cancels this statement with an error rather than
        // replacing anything.
        return "UPDATE OR ABORT `DraftFolder` SET `uniqueId` = ?,`folderName` = ?,`folderMask` = ?,`folderColor` = ?,`createTimes` = ?,`lastOperationTimes` = ? WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftFolder value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }
        if (value.getFolderMask() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFolderMask());
        }
        stmt.bindLong(4, value.getFolderColor());
        stmt.bindLong(5, value.getCreateTimes());
        stmt.bindLong(6, value.getLastOperationTimes());
        // Index 7 fills the WHERE clause with the same uniqueId bound at index 1, so an update
        // targets the row with the object's own id and cannot change that id. A null uniqueId
        // binds NULL, and because NULL = NULL is not true in SQL, no row matches.
        if (value.getUniqueId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueId());
        }
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to a String, an int or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DraftFolder history,
      Continuation<? super Long> continuation) {
    // The true flag tells CoroutinesRoom that this work runs in a transaction; the callable still
    // opens that transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction in the finally block commits only when setTransactionSuccessful was
        // reached. An exception from the insert skips that call, and the transaction is rolled
        // back.
        __db.beginTransaction();
        try {
          // insertAndReturnId hands back the SQLite row id of the row it wrote, which becomes the
          // suspend result.
          long _result = __insertionAdapterOfDraftFolder.insertAndReturnId(history);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DraftFolder history, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of updated rows, and that number is dropped here. Callers
          // get Unit whether or not any row changed.
          __updateAdapterOfDraftFolder.handle(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByUniqueId(final String value,
      Continuation<? super DraftFolder> continuation) {
    // Example: a null value binds NULL, the WHERE matches nothing, moveToFirst fails and the
    // result is null.
    final String _sql = "SELECT * FROM DraftFolder where uniqueId = ?";
    // The statement is taken from Room's pool, sized for one argument, and released in the finally
    // block once the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    // Lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DraftFolder>() {
      @Override
      public DraftFolder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * gives no fixed order here; a missing column
          // throws IllegalArgumentException.
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
          final int _cursorIndexOfFolderMask = CursorUtil.getColumnIndexOrThrow(_cursor, "folderMask");
          final int _cursorIndexOfFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "folderColor");
          final int _cursorIndexOfCreateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimes");
          final int _cursorIndexOfLastOperationTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTimes");
          final DraftFolder _result;
          // Only the first row is read; any further rows with the same uniqueId are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final String _tmpFolderMask;
            if (_cursor.isNull(_cursorIndexOfFolderMask)) {
              _tmpFolderMask = null;
            } else {
              _tmpFolderMask = _cursor.getString(_cursorIndexOfFolderMask);
            }
            final int _tmpFolderColor;
            _tmpFolderColor = _cursor.getInt(_cursorIndexOfFolderColor);
            final long _tmpCreateTimes;
            _tmpCreateTimes = _cursor.getLong(_cursorIndexOfCreateTimes);
            final long _tmpLastOperationTimes;
            _tmpLastOperationTimes = _cursor.getLong(_cursorIndexOfLastOperationTimes);
            _result = new DraftFolder(_tmpUniqueId,_tmpFolderName,_tmpFolderMask,_tmpFolderColor,_tmpCreateTimes,_tmpLastOperationTimes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are freed even when the mapping above throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<DraftFolder>> observeAllFolders() {
    // Explicit aliases fix the column order, so the loop below reads by position 0 to 5 instead of
    // looking indices up by name.
    final String _sql = "SELECT `DraftFolder`.`uniqueId` AS `uniqueId`, `DraftFolder`.`folderName` AS `folderName`, `DraftFolder`.`folderMask` AS `folderMask`, `DraftFolder`.`folderColor` AS `folderColor`, `DraftFolder`.`createTimes` AS `createTimes`, `DraftFolder`.`lastOperationTimes` AS `lastOperationTimes` FROM DraftFolder ORDER BY lastOperationTimes DESC";
    // This statement is not released after each run. The Flow reruns the same statement after
    // table changes, so its release waits for finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which invalidations rerun the callable. Each rerun emits a fresh
    // list, sorted with the highest lastOperationTimes first.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DraftFolder"}, new Callable<List<DraftFolder>>() {
      @Override
      public List<DraftFolder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from getCount; an empty table yields an empty list, not null.
          final List<DraftFolder> _result = new ArrayList<DraftFolder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DraftFolder _item;
            final String _tmpUniqueId;
            if (_cursor.isNull(0)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(0);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(1)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(1);
            }
            final String _tmpFolderMask;
            if (_cursor.isNull(2)) {
              _tmpFolderMask = null;
            } else {
              _tmpFolderMask = _cursor.getString(2);
            }
            final int _tmpFolderColor;
            _tmpFolderColor = _cursor.getInt(3);
            final long _tmpCreateTimes;
            _tmpCreateTimes = _cursor.getLong(4);
            final long _tmpLastOperationTimes;
            _tmpLastOperationTimes = _cursor.getLong(5);
            _item = new DraftFolder(_tmpUniqueId,_tmpFolderName,_tmpFolderMask,_tmpFolderColor,_tmpCreateTimes,_tmpLastOperationTimes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive for the next emission.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object existsByUniqueId(final String value, Continuation<? super Boolean> continuation) {
    // EXISTS yields one row holding 1 or 0, so the answer is read from column 0 of the first row.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM DraftFolder where uniqueId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    // Lets cancellation of the calling coroutine cancel this lookup.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The else branch covers a cursor with no row and answers false.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // Example: a matching row gives 1, so true. A null value binds NULL, matches nothing
            // and gives 0, so false.
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DraftFolder folder, Continuation<? super Integer> continuation) {
    // A write, so it is flagged as transactional, like insert and update.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns how many rows the DELETE removed. That is 0 when no row has the
          // folder's uniqueId, including when the uniqueId is null.
          _total +=__deletionAdapterOfDraftFolder.handle(folder);
          __db.setTransactionSuccessful();
          // The count is returned only after setTransactionSuccessful, so it reflects a delete
          // that endTransaction commits.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
