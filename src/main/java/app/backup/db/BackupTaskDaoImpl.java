/*
 * Maps BackupTask objects to rows of the BackupTask table and back, using Room statement adapters
 * that are built once in the constructor and reused on every call. Inserts and deletes are
 * suspending calls that Room runs inside a transaction. The lookup by project runs on the calling
 * thread and returns every matching row. The eight columns are bound and read in one fixed order,
 * so the column list in each SQL string, the bind positions and the BackupTask constructor
 * arguments must change together.
 */
package app.backup.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.BackupTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BackupTaskDaoImpl implements BackupTaskDao {
  // Shared by every adapter and query; all statements compile and run against this database.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BackupTask> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<BackupTask> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<BackupTask> updateAdapter;

  public BackupTaskDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<BackupTask>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new task with id 0 lets the database assign the
        // key instead of storing 0. Any other id is written as given, and OR REPLACE overwrites a
        // row it conflicts with on a unique column instead of failing.
        return "INSERT OR REPLACE INTO `BackupTask` (`id`,`projectId`,`fileMd5`,`uniqueId`,`cacheFilePath`,`relativePath`,`mediaType`,`resourceLibraryType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupTask value) {
        // Positions 1 to 8 follow the column order of the INSERT, and each null string field is
        // stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileMd5());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueId());
        }
        if (value.getCacheFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheFilePath());
        }
        if (value.getRelativePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRelativePath());
        }
        stmt.bindLong(7, value.getMediaType());
        stmt.bindLong(8, value.getResourceLibraryType());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BackupTask>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BackupTask` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupTask value) {
        // Only the key is bound; the task's other fields play no part in which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BackupTask>(database) {
      @Override
      public String createQuery() {
        // The first eight parameters set the columns and the ninth selects the row by its id; OR
        // ABORT cancels the statement when it would break a constraint.
        return "UPDATE OR ABORT `BackupTask` SET `id` = ?,`projectId` = ?,`fileMd5` = ?,`uniqueId` = ?,`cacheFilePath` = ?,`relativePath` = ?,`mediaType` = ?,`resourceLibraryType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupTask value) {
        stmt.bindLong(1, value.getId());
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileMd5());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueId());
        }
        if (value.getCacheFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheFilePath());
        }
        if (value.getRelativePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRelativePath());
        }
        stmt.bindLong(7, value.getMediaType());
        stmt.bindLong(8, value.getResourceLibraryType());
        stmt.bindLong(9, value.getId());
      }
    };
  }

  // Returns the shared immutable empty list, so callers cannot add entries to it.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final BackupTask task, Continuation<? super Long> continuation) {
    // The true flag asks Room to run the callable inside a transaction. The returned Object is the
    // coroutine result: either the row id or the marker that the call suspended and will resume
    // through continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Yields the row id of the inserted row, for example the id the database chose when the
          // task's id was 0.
          final long _result = insertAdapter.insertAndReturnId(task);
          // Without this mark, endTransaction in the finally block rolls back the insert, which is
          // what happens when insertAndReturnId throws.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<BackupTask> findByProjectId(final String projectId) {
    final String _sql = "SELECT * FROM BackupTask where projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId binds SQL NULL, and projectId = NULL is never true in SQL, so null returns
    // an empty list rather than the tasks that have no project.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Runs the query synchronously on the caller's thread; Room rejects this call from inside a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfCacheFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheFilePath");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
      // Sized to the row count so the list does not grow while filling; zero matching rows give an
      // empty list, never null.
      final List<BackupTask> _result = new ArrayList<BackupTask>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BackupTask _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpFileMd5;
        if (_cursor.isNull(_cursorIndexOfFileMd5)) {
          _tmpFileMd5 = null;
        } else {
          _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpCacheFilePath;
        if (_cursor.isNull(_cursorIndexOfCacheFilePath)) {
          _tmpCacheFilePath = null;
        } else {
          _tmpCacheFilePath = _cursor.getString(_cursorIndexOfCacheFilePath);
        }
        final String _tmpRelativePath;
        if (_cursor.isNull(_cursorIndexOfRelativePath)) {
          _tmpRelativePath = null;
        } else {
          _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
        }
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        final int _tmpResourceLibraryType;
        _tmpResourceLibraryType = _cursor.getInt(_cursorIndexOfResourceLibraryType);
        _item = new BackupTask(_tmpId,_tmpProjectId,_tmpFileMd5,_tmpUniqueId,_tmpCacheFilePath,_tmpRelativePath,_tmpMediaType,_tmpResourceLibraryType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the pooled query in finally keeps both from leaking when
      // reading a row throws; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object delete(final BackupTask task, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // handle returns the count of rows whose id matched, so the result is 0 when none did.
          _total +=deleteAdapter.handle(task);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
