/*
 * Stores and reads DownloadProjectRecord rows through Room, with every operation exposed as a
 * coroutine call that CoroutinesRoom.execute runs away from the caller. Writes go through adapters
 * that the constructor builds once, and each write runs inside a database transaction. Reads
 * acquire a pooled RoomSQLiteQuery, walk a Cursor into new records, and release both in a finally
 * block. All methods share the single RoomDatabase given to the constructor. The order of columns
 * used in binding and in reading must stay in step with the eight columns of the table.
 */
package app.backup.db;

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

import app.db.entity.DownloadProjectRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class DownloadProjectDao2 implements DownloadProjectDao {
  /**
   * The one database that every adapter and query below runs against; each write opens and ends
   * its transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Reused for every insert; its statement replaces a row that clashes on a unique or primary key
   * instead of failing.
   */
  private final EntityInsertionAdapter<DownloadProjectRecord> insertAdapter;

  /**
   * Matches by projectId only, so the other fields of the record passed in play no part in what is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadProjectRecord> deleteAdapter;

  /**
   * Rewrites all eight columns of the row whose projectId equals the record's own.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadProjectRecord> updateAdapter;

  public DownloadProjectDao2(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<DownloadProjectRecord>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 follow the column list in order, and bind() below must fill them in
        // that same order. OR REPLACE means that inserting a record whose key already exists
        // removes the old row and writes the new one.
        return "INSERT OR REPLACE INTO `DownloadProjectRecord` (`projectId`,`uploadTime`,`modifyTime`,`version`,`breakPoint`,`downloadFinish`,`saveDirPath`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadProjectRecord value) {
        // A null projectId is stored as SQL NULL rather than being passed to bindString.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }

        // The boxed Long fields are checked for null first, because unboxing a null for bindLong
        // would throw a NullPointerException.
        if (value.getUploadTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUploadTime());
        }

        if (value.getModifyTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getModifyTime());
        }

        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVersion());
        }

        // breakPoint and userId are primitives, so they are bound directly with no null check.
        stmt.bindLong(5, value.getBreakPoint());

        // SQLite has no boolean type, so downloadFinish is stored as 1 for true and 0 for false.
        // The readers below turn any nonzero value back into true.
        final int _tmp = value.getDownloadFinish() ? 1 : 0;
        stmt.bindLong(6, _tmp);

        if (value.getSaveDirPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSaveDirPath());
        }

        stmt.bindLong(8, value.getUserId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadProjectRecord>(database) {
      @Override
      public String createQuery() {
        // If projectId is null, the parameter is NULL, and "= NULL" matches no row, so such a
        // record deletes nothing.
        return "DELETE FROM `DownloadProjectRecord` WHERE `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadProjectRecord value) {
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadProjectRecord>(database) {
      @Override
      public String createQuery() {
        // projectId is bound twice: slot 1 sets the new value and slot 9 selects the row. Both
        // come from the same record, so the key itself stays the same. OR ABORT makes a constraint
        // violation abort this statement and undo its changes.
        return "UPDATE OR ABORT `DownloadProjectRecord` SET `projectId` = ?,`uploadTime` = ?,`modifyTime` = ?,`version` = ?,`breakPoint` = ?,`downloadFinish` = ?,`saveDirPath` = ?,`userId` = ? WHERE `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadProjectRecord value) {
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }

        if (value.getUploadTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUploadTime());
        }

        if (value.getModifyTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getModifyTime());
        }

        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVersion());
        }

        stmt.bindLong(5, value.getBreakPoint());

        final int _tmp = value.getDownloadFinish() ? 1 : 0;
        stmt.bindLong(6, _tmp);

        if (value.getSaveDirPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSaveDirPath());
        }

        stmt.bindLong(8, value.getUserId());

        // Slot 9 feeds the WHERE clause. It must carry the same key as slot 1 so that the update
        // targets the record's own row.
        if (value.getProjectId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProjectId());
        }
      }
    };
  }

  /**
   * Empty because every column is text or integer, which SQLite stores directly, so no converter
   * classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DownloadProjectRecord downloadProject,
      Continuation<? super Long> continuation) {
    // The true flag marks this as a transactional write for CoroutinesRoom. The explicit begin and
    // end calls below still wrap the insert.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the SQLite row id of the written row, or -1 if the insert did not take place.
          long _result = insertAdapter.insertAndReturnId(downloadProject);
          // endTransaction commits only after this call. If insertAndReturnId throws, the finally
          // block ends the transaction without it, and the change is rolled back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllProjects(Continuation<? super List<DownloadProjectRecord>> continuation) {
    // The columns are listed explicitly so that the cursor reads below can use fixed positions 0
    // to 7 instead of looking up names. Reordering this list means changing those indexes.
    final String _sql = "SELECT `DownloadProjectRecord`.`projectId` AS `projectId`, `DownloadProjectRecord`.`uploadTime` AS `uploadTime`, `DownloadProjectRecord`.`modifyTime` AS `modifyTime`, `DownloadProjectRecord`.`version` AS `version`, `DownloadProjectRecord`.`breakPoint` AS `breakPoint`, `DownloadProjectRecord`.`downloadFinish` AS `downloadFinish`, `DownloadProjectRecord`.`saveDirPath` AS `saveDirPath`, `DownloadProjectRecord`.`userId` AS `userId` FROM DownloadProjectRecord";
    // A pooled query with zero bind arguments. It must go back to the pool, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read that needs no transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DownloadProjectRecord>>() {
      @Override
      public List<DownloadProjectRecord> call() throws Exception {
        // Runs the query inside the callable; the cancellation argument of query itself is null
        // here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Pre-sized to the row count. An empty table yields an empty list, never null.
          final List<DownloadProjectRecord> _result = new ArrayList<DownloadProjectRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadProjectRecord _item;
            final String _tmpProjectId;
            // Position 0 is projectId according to the SELECT list above. The same fixed-position
            // reading holds for positions 1 to 7.
            if (_cursor.isNull(0)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(0);
            }
            final Long _tmpUploadTime;
            if (_cursor.isNull(1)) {
              _tmpUploadTime = null;
            } else {
              _tmpUploadTime = _cursor.getLong(1);
            }
            final Long _tmpModifyTime;
            if (_cursor.isNull(2)) {
              _tmpModifyTime = null;
            } else {
              _tmpModifyTime = _cursor.getLong(2);
            }
            final Integer _tmpVersion;
            if (_cursor.isNull(3)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(3);
            }
            final int _tmpBreakPoint;
            _tmpBreakPoint = _cursor.getInt(4);
            final boolean _tmpDownloadFinish;
            final int _tmp;
            _tmp = _cursor.getInt(5);
            // Any nonzero stored value counts as finished: for example, 1 becomes true and 0
            // becomes false.
            _tmpDownloadFinish = _tmp != 0;
            final String _tmpSaveDirPath;
            if (_cursor.isNull(6)) {
              _tmpSaveDirPath = null;
            } else {
              _tmpSaveDirPath = _cursor.getString(6);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(7);
            _item = new DownloadProjectRecord(_tmpProjectId,_tmpUploadTime,_tmpModifyTime,_tmpVersion,_tmpBreakPoint,_tmpDownloadFinish,_tmpSaveDirPath,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query is returned to the pool even when mapping throws;
          // releasing earlier would let the pool hand the statement out while it is still in use.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByProjectId(final String id,
      Continuation<? super DownloadProjectRecord> continuation) {
    // SELECT * means column positions are not fixed, so the indexes are looked up by name below.
    final String _sql = "SELECT * FROM DownloadProjectRecord where projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "projectId = NULL" is never true in SQL, so in that case the
    // method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DownloadProjectRecord>() {
      @Override
      public DownloadProjectRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Throws if the result lacks a named column, instead of returning -1 and reading the
          // wrong column.
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTime");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfBreakPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "breakPoint");
          final int _cursorIndexOfDownloadFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFinish");
          final int _cursorIndexOfSaveDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDirPath");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final DownloadProjectRecord _result;
          // Only the first row is mapped. If no row matches, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final Long _tmpUploadTime;
            if (_cursor.isNull(_cursorIndexOfUploadTime)) {
              _tmpUploadTime = null;
            } else {
              _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
            }
            final Long _tmpModifyTime;
            if (_cursor.isNull(_cursorIndexOfModifyTime)) {
              _tmpModifyTime = null;
            } else {
              _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            }
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            final int _tmpBreakPoint;
            _tmpBreakPoint = _cursor.getInt(_cursorIndexOfBreakPoint);
            final boolean _tmpDownloadFinish;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadFinish);
            _tmpDownloadFinish = _tmp != 0;
            final String _tmpSaveDirPath;
            if (_cursor.isNull(_cursorIndexOfSaveDirPath)) {
              _tmpSaveDirPath = null;
            } else {
              _tmpSaveDirPath = _cursor.getString(_cursorIndexOfSaveDirPath);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _result = new DownloadProjectRecord(_tmpProjectId,_tmpUploadTime,_tmpModifyTime,_tmpVersion,_tmpBreakPoint,_tmpDownloadFinish,_tmpSaveDirPath,_tmpUserId);
          } else {
            _result = null;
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
  public Object findByUserId(final int userId,
      Continuation<? super List<DownloadProjectRecord>> continuation) {
    final String _sql = "SELECT * FROM DownloadProjectRecord where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is bound as a long. Every matching row is returned, and no match gives an empty list.
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DownloadProjectRecord>>() {
      @Override
      public List<DownloadProjectRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTime");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfBreakPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "breakPoint");
          final int _cursorIndexOfDownloadFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFinish");
          final int _cursorIndexOfSaveDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDirPath");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final List<DownloadProjectRecord> _result = new ArrayList<DownloadProjectRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadProjectRecord _item;
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final Long _tmpUploadTime;
            if (_cursor.isNull(_cursorIndexOfUploadTime)) {
              _tmpUploadTime = null;
            } else {
              _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
            }
            final Long _tmpModifyTime;
            if (_cursor.isNull(_cursorIndexOfModifyTime)) {
              _tmpModifyTime = null;
            } else {
              _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            }
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            final int _tmpBreakPoint;
            _tmpBreakPoint = _cursor.getInt(_cursorIndexOfBreakPoint);
            final boolean _tmpDownloadFinish;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadFinish);
            _tmpDownloadFinish = _tmp != 0;
            final String _tmpSaveDirPath;
            if (_cursor.isNull(_cursorIndexOfSaveDirPath)) {
              _tmpSaveDirPath = null;
            } else {
              _tmpSaveDirPath = _cursor.getString(_cursorIndexOfSaveDirPath);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item = new DownloadProjectRecord(_tmpProjectId,_tmpUploadTime,_tmpModifyTime,_tmpVersion,_tmpBreakPoint,_tmpDownloadFinish,_tmpSaveDirPath,_tmpUserId);
            _result.add(_item);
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
  public Object delete(final DownloadProjectRecord downloadProject,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // handle returns the number of rows this statement removed, which is 0 when no row has
          // the record's projectId.
          _total +=deleteAdapter.handle(downloadProject);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
