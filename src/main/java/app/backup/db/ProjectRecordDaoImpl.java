/*
 * Stores and reads BackupProjectRecord rows keyed by projectId, using statement adapters and one
 * shared delete statement that are created in the constructor and reused on every call. Insert and
 * the draft lookup are suspending calls run through Room, while deleteByProjectId runs on the
 * caller's thread in its own transaction. The lookup returns the single most recent record for a
 * draft path and user, judged by uploadLastTime. The three upload flags are booleans stored as 1
 * or 0. The eleven columns are bound and read in one fixed order, so the SQL column lists, the
 * bind positions and the constructor arguments must change together.
 */
package app.backup.db;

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

import app.db.entity.BackupProjectRecord;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectRecordDaoImpl implements BackupProjectDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BackupProjectRecord> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<BackupProjectRecord> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<BackupProjectRecord> updateAdapter;

  // Compiled once and handed out through acquire and release, so repeated deletes reuse one
  // prepared statement instead of compiling the SQL each time.
  private final SharedSQLiteStatement deleteStatement;

  public ProjectRecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<BackupProjectRecord>(database) {
      @Override
      public String createQuery() {
        // The key is bound exactly as given, with no nullif step. OR REPLACE replaces a row the
        // new one conflicts with on a unique column instead of failing.
        return "INSERT OR REPLACE INTO `BackupProjectRecord` (`projectId`,`projectName`,`draftPath`,`draftLastModifiedTimeMs`,`uploadCachePath`,`uploadElementFileFinish`,`uploadProjectMapFinish`,`uploadProjectZipFinish`,`uploadBreakPoint`,`uploadLastTime`,`uploadUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupProjectRecord value) {
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectName());
        }
        if (value.getDraftPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDraftPath());
        }
        stmt.bindLong(4, value.getDraftLastModifiedTimeMs());
        if (value.getUploadCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUploadCachePath());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0, matching the non-zero
        // test used when reading.
        _tmp = value.isUploadElementFileFinish() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUploadProjectMapFinish() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isUploadProjectZipFinish() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getUploadBreakPoint());
        stmt.bindLong(10, value.getUploadLastTime());
        stmt.bindLong(11, value.getUploadUserId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BackupProjectRecord>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BackupProjectRecord` WHERE `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupProjectRecord value) {
        // A null projectId binds NULL, and the WHERE test then matches no row, so nothing is
        // deleted.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BackupProjectRecord>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BackupProjectRecord` SET `projectId` = ?,`projectName` = ?,`draftPath` = ?,`draftLastModifiedTimeMs` = ?,`uploadCachePath` = ?,`uploadElementFileFinish` = ?,`uploadProjectMapFinish` = ?,`uploadProjectZipFinish` = ?,`uploadBreakPoint` = ?,`uploadLastTime` = ?,`uploadUserId` = ? WHERE `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupProjectRecord value) {
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectName());
        }
        if (value.getDraftPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDraftPath());
        }
        stmt.bindLong(4, value.getDraftLastModifiedTimeMs());
        if (value.getUploadCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUploadCachePath());
        }
        final int _tmp;
        _tmp = value.isUploadElementFileFinish() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUploadProjectMapFinish() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isUploadProjectZipFinish() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getUploadBreakPoint());
        stmt.bindLong(10, value.getUploadLastTime());
        stmt.bindLong(11, value.getUploadUserId());
        // Parameter 12 repeats the projectId for the WHERE clause, so the row is found by the same
        // key that the first parameter writes back.
        if (value.getProjectId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProjectId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes by key alone, taking only the id string instead of a whole record as the delete
        // adapter does.
        return "Delete FROM BackupProjectRecord where projectId = ?";
      }
    };
  }

  // Returns the shared immutable empty list; no entries can be added.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final BackupProjectRecord record,
      Continuation<? super Long> continuation) {
    // Runs inside a transaction; as with the other suspending calls, the Object returned is either
    // the row id or the marker that the call suspended.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the row id reported for the written row, not the projectId.
          final long _result = insertAdapter.insertAndReturnId(record);
          // If the insert throws, this mark is skipped and endTransaction rolls the write back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findLatestByDraft(final String path, final int curId,
      Continuation<? super BackupProjectRecord> continuation) {
    // Sorting by uploadLastTime, newest first, lets the reader take only the first row. For
    // records with times 100 and 250, the one with 250 is returned, and rows with equal times come
    // back in no set order.
    final String _sql = "SELECT * FROM BackupProjectRecord where draftPath = ? and uploadUserId = ? ORDER by uploadLastTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null path binds NULL, which draftPath = ? never matches, so the result is null for a null
    // path.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 2;
    // curId is compared against uploadUserId, so records of other users never match.
    _statement.bindLong(_argIndex, curId);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BackupProjectRecord>() {
      @Override
      public BackupProjectRecord call() throws Exception {
        // The statement is bound before the callable runs and released in its finally block, so
        // the callable must run only once.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDraftPath = CursorUtil.getColumnIndexOrThrow(_cursor, "draftPath");
          final int _cursorIndexOfDraftLastModifiedTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "draftLastModifiedTimeMs");
          final int _cursorIndexOfUploadCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadCachePath");
          final int _cursorIndexOfUploadElementFileFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadElementFileFinish");
          final int _cursorIndexOfUploadProjectMapFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProjectMapFinish");
          final int _cursorIndexOfUploadProjectZipFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProjectZipFinish");
          final int _cursorIndexOfUploadBreakPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadBreakPoint");
          final int _cursorIndexOfUploadLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadLastTime");
          final int _cursorIndexOfUploadUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserId");
          final BackupProjectRecord _result;
          // Only the first row is read; with no match the method returns null rather than
          // throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpDraftPath;
            if (_cursor.isNull(_cursorIndexOfDraftPath)) {
              _tmpDraftPath = null;
            } else {
              _tmpDraftPath = _cursor.getString(_cursorIndexOfDraftPath);
            }
            final long _tmpDraftLastModifiedTimeMs;
            _tmpDraftLastModifiedTimeMs = _cursor.getLong(_cursorIndexOfDraftLastModifiedTimeMs);
            final String _tmpUploadCachePath;
            if (_cursor.isNull(_cursorIndexOfUploadCachePath)) {
              _tmpUploadCachePath = null;
            } else {
              _tmpUploadCachePath = _cursor.getString(_cursorIndexOfUploadCachePath);
            }
            final boolean _tmpUploadElementFileFinish;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploadElementFileFinish);
            // Any non-zero integer reads as true, so a stored 2 becomes true, just as 1 does.
            _tmpUploadElementFileFinish = _tmp != 0;
            final boolean _tmpUploadProjectMapFinish;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploadProjectMapFinish);
            _tmpUploadProjectMapFinish = _tmp_1 != 0;
            final boolean _tmpUploadProjectZipFinish;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploadProjectZipFinish);
            _tmpUploadProjectZipFinish = _tmp_2 != 0;
            final int _tmpUploadBreakPoint;
            _tmpUploadBreakPoint = _cursor.getInt(_cursorIndexOfUploadBreakPoint);
            final long _tmpUploadLastTime;
            _tmpUploadLastTime = _cursor.getLong(_cursorIndexOfUploadLastTime);
            final int _tmpUploadUserId;
            _tmpUploadUserId = _cursor.getInt(_cursorIndexOfUploadUserId);
            _result = new BackupProjectRecord(_tmpProjectId,_tmpProjectName,_tmpDraftPath,_tmpDraftLastModifiedTimeMs,_tmpUploadCachePath,_tmpUploadElementFileFinish,_tmpUploadProjectMapFinish,_tmpUploadProjectZipFinish,_tmpUploadBreakPoint,_tmpUploadLastTime,_tmpUploadUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query object only after the cursor is closed, on both the normal
          // and the throwing path.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteByProjectId(final String id) {
    // Blocking call on the caller's thread; Room rejects it inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // A null id binds NULL and deletes nothing, since projectId = NULL is never true.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.beginTransaction();
    try {
      // The count of removed rows is discarded, so callers cannot tell whether a record existed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Hands the statement back after the transaction ends, even when the delete throws, so the
      // next call can reuse it.
      deleteStatement.release(_stmt);
    }
  }
}
