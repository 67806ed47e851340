/*
 * Maps `DraftAttribution` objects to and from the `DraftAttribution` SQLite table through Room and
 * exposes each operation as a suspending call or a `Flow`. Three statement adapters, built once in
 * the constructor, handle inserts, updates and deletes. The write methods run each adapter inside
 * a transaction on the shared `RoomDatabase`. The read methods bind their arguments into a pooled
 * `RoomSQLiteQuery`, run it off the caller's thread, and turn cursor rows into entity objects.
 * Every query matches rows by `folderUUID`, by `objectIdentifier`, or by both. `inTrash` is stored
 * as an integer and read back as a boolean.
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

import com.fendevan.folder.dao.DraftAttribution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DraftAttributionDaoImpl implements DraftAttributionDao {
  // The database shared by every adapter and query here. Room's transaction calls and its query
  // execution all go through this one instance.
  private final RoomDatabase __db;

  // Writes rows with `INSERT OR REPLACE`. When a new row conflicts with an existing one on a
  // unique constraint, the old row is removed and the new one is stored; no exception is raised.
  // `insert` and `insertAll` both use this adapter.
  private final EntityInsertionAdapter<DraftAttribution> __insertionAdapterOfDraftAttribution;

  // Deletes by `objectIdentifier` alone. Only that property of the passed entity matters; its
  // folder, type, trash flag and time are ignored.
  private final EntityDeletionOrUpdateAdapter<DraftAttribution> __deletionAdapterOfDraftAttribution;

  // Rewrites all five columns of the row whose `objectIdentifier` equals the entity's own. Because
  // of this, an update can never move a row to a different identifier.
  private final EntityDeletionOrUpdateAdapter<DraftAttribution> __updateAdapterOfDraftAttribution;

  public DraftAttributionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftAttribution = new EntityInsertionAdapter<DraftAttribution>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DraftAttribution` (`folderUUID`,`objectIdentifier`,`objectType`,`inTrash`,`createTimes`) VALUES (?,?,?,?,?)";
      }

      // Bind positions 1 to 5 must follow the column order in `createQuery`. Null strings are
      // bound as SQL NULL, since `bindString` does not take null.
      @Override
      public void bind(SupportSQLiteStatement stmt, DraftAttribution value) {
        if (value.getFolderUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFolderUUID());
        }
        if (value.getObjectIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObjectIdentifier());
        }
        stmt.bindLong(3, value.getObjectType());
        final int _tmp;
        // SQLite has no boolean type, so `true` is stored as 1 and `false` as 0. The readers below
        // treat any nonzero value as `true`.
        _tmp = value.getInTrash() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCreateTimes());
      }
    };
    this.__deletionAdapterOfDraftAttribution = new EntityDeletionOrUpdateAdapter<DraftAttribution>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DraftAttribution` WHERE `objectIdentifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftAttribution value) {
        if (value.getObjectIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getObjectIdentifier());
        }
      }
    };
    // `UPDATE OR ABORT` fails on a constraint violation instead of replacing. The exception
    // escapes `update` before `setTransactionSuccessful`, so the transaction is rolled back.
    this.__updateAdapterOfDraftAttribution = new EntityDeletionOrUpdateAdapter<DraftAttribution>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DraftAttribution` SET `folderUUID` = ?,`objectIdentifier` = ?,`objectType` = ?,`inTrash` = ?,`createTimes` = ? WHERE `objectIdentifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftAttribution value) {
        if (value.getFolderUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFolderUUID());
        }
        if (value.getObjectIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObjectIdentifier());
        }
        stmt.bindLong(3, value.getObjectType());
        final int _tmp;
        _tmp = value.getInTrash() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCreateTimes());
        // Position 6 feeds the `WHERE` clause. For example, an entity with identifier "a" updates
        // the row keyed "a" and sets that column to "a" again. A null identifier binds NULL, and
        // since `= NULL` matches nothing in SQL, no row changes.
        if (value.getObjectIdentifier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getObjectIdentifier());
        }
      }
    };
  }

  // Returns the id reported by `insertAndReturnId` for the new row. The `true` flag asks Room to
  // run the block on its transaction executor. Explicit begin/success/end means a thrown exception
  // skips `setTransactionSuccessful`, so `endTransaction` rolls back.
  @Override
  public Object insert(final DraftAttribution attribution, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDraftAttribution.insertAndReturnId(attribution);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the `folderUUID` of the first row whose `objectIdentifier` matches, or null. Null
  // comes back both when no row matches and when the stored column is NULL, so callers cannot tell
  // these cases apart.
  @Override
  public Object findFolderUuidByPath(String objectIdentifier,
      Continuation<? super String> continuation) {
    final String _sql = "SELECT folderUUID FROM DraftAttribution where objectIdentifier = ?";
    // `acquire` takes a statement from Room's shared pool, sized for one argument. It has to be
    // given back with `release`, which the `finally` block below does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (objectIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectIdentifier);
    }
    // The signal is handed to `CoroutinesRoom.execute` together with the work, tying the query to
    // the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read. If several rows share the identifier, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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

  // Returns `Unit` and discards the affected-row count from `handle`. Updating an identifier that
  // has no row therefore finishes silently with nothing changed.
  @Override
  public Object update(final DraftAttribution attribution, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDraftAttribution.handle(attribution);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every row of one folder, trashed or not, newest `createTimes` first. For example,
  // stored times 100, 300 and 200 come back as 300, 200, 100. A null `folderUuid` binds NULL,
  // which matches no row, so the result is an empty list rather than null.
  @Override
  public Object listByFolder(String folderUuid, Continuation<? super List<DraftAttribution>> continuation) {
    final String _sql = "SELECT * FROM DraftAttribution where folderUUID= ? ORDER BY createTimes DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DraftAttribution>>() {
      @Override
      public List<DraftAttribution> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // `SELECT *` gives no fixed column order, so each index is looked up by name.
          // `getColumnIndexOrThrow` throws if the table lacks a column.
          final int _cursorIndexOfFolderUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderUUID");
          final int _cursorIndexOfObjectIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "objectIdentifier");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
          final int _cursorIndexOfCreateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimes");
          // Sizing the list with `getCount` avoids regrowth. The list is empty, not null, when
          // nothing matches.
          final List<DraftAttribution> _result = new ArrayList<DraftAttribution>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DraftAttribution _item;
            final String _tmpFolderUUID;
            if (_cursor.isNull(_cursorIndexOfFolderUUID)) {
              _tmpFolderUUID = null;
            } else {
              _tmpFolderUUID = _cursor.getString(_cursorIndexOfFolderUUID);
            }
            final String _tmpObjectIdentifier;
            if (_cursor.isNull(_cursorIndexOfObjectIdentifier)) {
              _tmpObjectIdentifier = null;
            } else {
              _tmpObjectIdentifier = _cursor.getString(_cursorIndexOfObjectIdentifier);
            }
            final int _tmpObjectType;
            _tmpObjectType = _cursor.getInt(_cursorIndexOfObjectType);
            final boolean _tmpInTrash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInTrash);
            _tmpInTrash = _tmp != 0;
            final long _tmpCreateTimes;
            _tmpCreateTimes = _cursor.getLong(_cursorIndexOfCreateTimes);
            _item = new DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes);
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

  // Like `listByFolder`, but it keeps only rows with `inTrash = 0`, which is how `false` is bound.
  // The query has no `ORDER BY`, so row order is whatever SQLite returns and not sorted by
  // `createTimes`.
  @Override
  public Object listActiveByFolder(String folderUuid,
      Continuation<? super List<DraftAttribution>> continuation) {
    final String _sql = "SELECT * FROM DraftAttribution where folderUUID = ? and inTrash = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DraftAttribution>>() {
      @Override
      public List<DraftAttribution> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderUUID");
          final int _cursorIndexOfObjectIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "objectIdentifier");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
          final int _cursorIndexOfCreateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimes");
          // An empty result gives an empty list, never null.
          final List<DraftAttribution> _result = new ArrayList<DraftAttribution>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DraftAttribution _item;
            final String _tmpFolderUUID;
            if (_cursor.isNull(_cursorIndexOfFolderUUID)) {
              _tmpFolderUUID = null;
            } else {
              _tmpFolderUUID = _cursor.getString(_cursorIndexOfFolderUUID);
            }
            final String _tmpObjectIdentifier;
            if (_cursor.isNull(_cursorIndexOfObjectIdentifier)) {
              _tmpObjectIdentifier = null;
            } else {
              _tmpObjectIdentifier = _cursor.getString(_cursorIndexOfObjectIdentifier);
            }
            final int _tmpObjectType;
            _tmpObjectType = _cursor.getInt(_cursorIndexOfObjectType);
            final boolean _tmpInTrash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInTrash);
            _tmpInTrash = _tmp != 0;
            final long _tmpCreateTimes;
            _tmpCreateTimes = _cursor.getLong(_cursorIndexOfCreateTimes);
            _item = new DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes);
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

  // Both arguments must match the same row. A null in either binds NULL and finds nothing, so the
  // result is null. When several rows match, only the first one is mapped.
  @Override
  public Object findByFolderAndPath(String folderUuid, String objectIdentifier,
      Continuation<? super DraftAttribution> continuation) {
    final String _sql = "SELECT * FROM DraftAttribution where folderUUID = ? and objectIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (folderUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderUuid);
    }
    // The index is reset explicitly because the second `?` takes position 2, in the same order the
    // placeholders appear in the SQL.
    _argIndex = 2;
    if (objectIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectIdentifier);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DraftAttribution>() {
      @Override
      public DraftAttribution call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderUUID");
          final int _cursorIndexOfObjectIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "objectIdentifier");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
          final int _cursorIndexOfCreateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimes");
          final DraftAttribution _result;
          if(_cursor.moveToFirst()) {
            final String _tmpFolderUUID;
            if (_cursor.isNull(_cursorIndexOfFolderUUID)) {
              _tmpFolderUUID = null;
            } else {
              _tmpFolderUUID = _cursor.getString(_cursorIndexOfFolderUUID);
            }
            final String _tmpObjectIdentifier;
            if (_cursor.isNull(_cursorIndexOfObjectIdentifier)) {
              _tmpObjectIdentifier = null;
            } else {
              _tmpObjectIdentifier = _cursor.getString(_cursorIndexOfObjectIdentifier);
            }
            final int _tmpObjectType;
            _tmpObjectType = _cursor.getInt(_cursorIndexOfObjectType);
            final boolean _tmpInTrash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInTrash);
            _tmpInTrash = _tmp != 0;
            final long _tmpCreateTimes;
            _tmpCreateTimes = _cursor.getLong(_cursorIndexOfCreateTimes);
            _result = new DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes);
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

  // Looks up by identifier only, across all folders and including trashed rows. The first match is
  // returned, or null when none exists.
  @Override
  public Object findByPath(String objectIdentifier, Continuation<? super DraftAttribution> continuation) {
    final String _sql = "SELECT * FROM DraftAttribution where objectIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (objectIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectIdentifier);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DraftAttribution>() {
      @Override
      public DraftAttribution call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderUUID");
          final int _cursorIndexOfObjectIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "objectIdentifier");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
          final int _cursorIndexOfCreateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimes");
          final DraftAttribution _result;
          if(_cursor.moveToFirst()) {
            final String _tmpFolderUUID;
            if (_cursor.isNull(_cursorIndexOfFolderUUID)) {
              _tmpFolderUUID = null;
            } else {
              _tmpFolderUUID = _cursor.getString(_cursorIndexOfFolderUUID);
            }
            final String _tmpObjectIdentifier;
            if (_cursor.isNull(_cursorIndexOfObjectIdentifier)) {
              _tmpObjectIdentifier = null;
            } else {
              _tmpObjectIdentifier = _cursor.getString(_cursorIndexOfObjectIdentifier);
            }
            final int _tmpObjectType;
            _tmpObjectType = _cursor.getInt(_cursorIndexOfObjectType);
            final boolean _tmpInTrash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInTrash);
            _tmpInTrash = _tmp != 0;
            final long _tmpCreateTimes;
            _tmpCreateTimes = _cursor.getLong(_cursorIndexOfCreateTimes);
            _result = new DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes);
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

  // Reports whether any row has this identifier, regardless of folder or trash state. A null
  // argument yields `false`, because `= NULL` never matches.
  @Override
  public Object existsByPath(String objectIdentifier, Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM DraftAttribution where objectIdentifier = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (objectIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectIdentifier);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // `SELECT EXISTS` yields a single row holding 0 or 1, which is turned into a `Boolean`
          // here. The `FALSE` branch covers a cursor with no rows at all.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = Boolean.FALSE;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so either every row is written or, if one fails,
  // none is. Conflicts are resolved by the adapter's `OR REPLACE`. If two items in the list
  // conflict with each other, the later one replaces the earlier. An empty list commits with no
  // rows written.
  @Override
  public Object insertAll(final List<? extends DraftAttribution> attributions,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDraftAttribution.insert(attributions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Emits the full table, unfiltered and unsorted, and re-runs the query whenever Room reports a
  // change to the `DraftAttribution` table. Nothing runs until the flow is collected.
  @Override
  public Flow<List<DraftAttribution>> observeAll() {
    // The columns are listed explicitly, so their positions are fixed at 0 to 4. The mapping below
    // reads by those numbers instead of looking names up.
    final String _sql = "SELECT `DraftAttribution`.`folderUUID` AS `folderUUID`, `DraftAttribution`.`objectIdentifier` AS `objectIdentifier`, `DraftAttribution`.`objectType` AS `objectType`, `DraftAttribution`.`inTrash` AS `inTrash`, `DraftAttribution`.`createTimes` AS `createTimes` FROM DraftAttribution";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `false` argument runs each emission outside a transaction. The table-name array is what
    // Room watches to decide when to query again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DraftAttribution"}, new Callable<List<DraftAttribution>>() {
      @Override
      public List<DraftAttribution> call() throws Exception {
        // The same statement is reused for every emission, so it is not released here; only the
        // cursor is closed after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DraftAttribution> _result = new ArrayList<DraftAttribution>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DraftAttribution _item;
            final String _tmpFolderUUID;
            if (_cursor.isNull(0)) {
              _tmpFolderUUID = null;
            } else {
              _tmpFolderUUID = _cursor.getString(0);
            }
            final String _tmpObjectIdentifier;
            if (_cursor.isNull(1)) {
              _tmpObjectIdentifier = null;
            } else {
              _tmpObjectIdentifier = _cursor.getString(1);
            }
            final int _tmpObjectType;
            _tmpObjectType = _cursor.getInt(2);
            final boolean _tmpInTrash;
            final int _tmp;
            _tmp = _cursor.getInt(3);
            _tmpInTrash = _tmp != 0;
            final long _tmpCreateTimes;
            _tmpCreateTimes = _cursor.getLong(4);
            _item = new DraftAttribution(_tmpFolderUUID,_tmpObjectIdentifier,_tmpObjectType,_tmpInTrash,_tmpCreateTimes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is returned to Room's pool only when this callable is garbage-collected,
      // because the flow may query again for as long as it lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the number of rows deleted, as summed from `handle`. For example, 0 when no row has
  // the entity's identifier, or the count of matching rows otherwise. The deletion runs inside a
  // transaction, so a failure leaves the table unchanged.
  @Override
  public Object delete(final DraftAttribution attribution, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfDraftAttribution.handle(attribution);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // No type converters are needed, since every column maps directly to a `String`, `int`,
  // `boolean` or `long`.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
