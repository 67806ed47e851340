/*
 * Persists and reads Filter records in the SQLite table named Filter through Room, and offers
 * suspend, Flow and blocking calls behind the FilterDao interface. The constructor builds one
 * insertion adapter, one deletion adapter, one update adapter and two shared delete statements.
 * The write methods reuse these inside explicit transactions run through CoroutinesRoom.execute.
 * Each row-returning read turns every cursor row into a Filter by reading 22 columns in the order
 * the Filter constructor takes them, turning 0/1 integers back into booleans and SQL NULL back
 * into null. Flow reads are run again by Room whenever the FILTER table is reported changed, so
 * collectors get a fresh list after each write to that table.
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

import com.fendevan.data.bean.filter.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * All fields are final and set once in the constructor. Query objects are borrowed for each call
 * and handed back when the call ends, so no query state is carried from one call to the next.
 */
public final class FilterDao_Impl implements FilterDao {
  /**
   * Database that every adapter, shared statement, transaction and query in this class runs
   * against; each adapter gets it so it can compile its SQL on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Filter rows with INSERT OR REPLACE. It is used by insert and by both insertAll
   * overloads, so a row that conflicts on a unique key is replaced instead of causing an error.
   */
  private final EntityInsertionAdapter<Filter> __insertionAdapterOfFilter;

  /**
   * Deletes one row per entity, matching on filterUUID alone; the other 21 fields of the passed
   * Filter play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Filter> __deletionAdapterOfFilter;

  /**
   * Rewrites every column of the row whose filterUUID matches the entity's; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Filter> __updateAdapterOfFilter;

  /**
   * Reusable statement that empties the whole table. deleteAll borrows it with acquire and hands
   * it back with release, so the compiled SQL is reused from one call to the next.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable delete by filterUUID with a single parameter, used by deleteFilter; that argument is
   * bound again on each call before the statement runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilter;

  /**
   * Builds the three entity adapters and the two shared statements against the given database. No
   * SQL runs here; each adapter only supplies its query text for when its statement is first
   * needed.
   */
  public FilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: createQuery lists 22 columns and bind fills placeholders 1 to 22 in that
    // same order. Adding or reordering a Filter field means changing the column list and every
    // bind index together.
    this.__insertionAdapterOfFilter = new EntityInsertionAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that breaks a uniqueness constraint
        // before inserting, so inserting a Filter again with the same key overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `Filter` (`filterUUID`,`isFavorite`,`allowEdit`,`filterUseTimeStamp`,`filterUpdateTimeStamp`,`fileCreateTimeStamp`,`filterId`,`filterType`,`intensity`,`fileMD5`,`fileName`,`filePath`,`cubePath`,`thumbnailPath`,`groupUUID`,`groupCategory`,`name`,`price`,`customFilterSavePath`,`protect`,`show`,`authorDeviceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Filter into the statement. Nullable strings become SQL NULL, booleans become 1
      // or 0, and numbers are bound directly, so each call binds exactly 22 placeholders.
      @Override
      public void bind(SupportSQLiteStatement stmt, Filter value) {
        // A null filterUUID is bound as SQL NULL rather than being left out, so a Filter without a
        // UUID still inserts with NULL in that column unless the table schema forbids it.
        if (value.getFilterUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilterUUID());
        }
        // SQLite has no boolean type, so the flags are stored as integers: true binds 1 and false
        // binds 0. The readers below turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAllowEdit() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // The three timestamps are bound unchanged as 64-bit integers, and the readers take them
        // back with getLong, so no precision is lost in the round trip.
        stmt.bindLong(4, value.getFilterUseTimeStamp());
        stmt.bindLong(5, value.getFilterUpdateTimeStamp());
        stmt.bindLong(6, value.getFileCreateTimeStamp());
        // filterId and filterType are widened to long for binding. The readers narrow them back
        // with getInt and getShort, so a filterType of 3 is stored as 3 and read back as the short
        // 3.
        stmt.bindLong(7, value.getFilterId());
        stmt.bindLong(8, value.getFilterType());
        // The float intensity is widened to double for storage. Every float can be held exactly as
        // a double, so 0.75f is stored as 0.75 and getFloat returns 0.75f again.
        stmt.bindDouble(9, value.getIntensity());
        if (value.getFileMD5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileMD5());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFilePath());
        }
        if (value.getCubePath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCubePath());
        }
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbnailPath());
        }
        if (value.getGroupUUID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGroupUUID());
        }
        if (value.getGroupCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupCategory());
        }
        if (value.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getName());
        }
        // price is a nullable boxed number. Null becomes SQL NULL; otherwise the unboxed double is
        // bound. The readers check isNull first, so NULL comes back as null instead of 0.0.
        if (value.getPrice() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getPrice());
        }
        if (value.getCustomFilterSavePath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomFilterSavePath());
        }
        // protect and show use the same 1/0 encoding as isFavorite and allowEdit.
        final int _tmp_2;
        _tmp_2 = value.getProtect() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShow() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        // Placeholder 22 is the last one in the insert; the number of bound indexes must match the
        // 22 question marks in createQuery.
        if (value.getAuthorDeviceId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAuthorDeviceId());
        }
      }
    };
    // Delete adapter. Its query has a single placeholder, filled from the entity's filterUUID, and
    // handle reports how many rows the statement removed.
    this.__deletionAdapterOfFilter = new EntityDeletionOrUpdateAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // Only the filterUUID column decides the match. In SQL, "= NULL" is never true, so an
        // entity whose filterUUID is null deletes nothing.
        return "DELETE FROM `Filter` WHERE `filterUUID` = ?";
      }

      // Binds index 1 and nothing else, because the WHERE clause is the only place that takes a
      // value.
      @Override
      public void bind(SupportSQLiteStatement stmt, Filter value) {
        if (value.getFilterUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilterUUID());
        }
      }
    };
    // Update adapter. It binds all 22 columns the same way the insert does, then binds filterUUID
    // a second time at index 23 for the WHERE clause.
    this.__updateAdapterOfFilter = new EntityDeletionOrUpdateAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw. The exception
        // leaves update before setTransactionSuccessful runs, so the transaction rolls back. A
        // filterUUID that matches no row just leaves the table unchanged and raises no error.
        return "UPDATE OR ABORT `Filter` SET `filterUUID` = ?,`isFavorite` = ?,`allowEdit` = ?,`filterUseTimeStamp` = ?,`filterUpdateTimeStamp` = ?,`fileCreateTimeStamp` = ?,`filterId` = ?,`filterType` = ?,`intensity` = ?,`fileMD5` = ?,`fileName` = ?,`filePath` = ?,`cubePath` = ?,`thumbnailPath` = ?,`groupUUID` = ?,`groupCategory` = ?,`name` = ?,`price` = ?,`customFilterSavePath` = ?,`protect` = ?,`show` = ?,`authorDeviceId` = ? WHERE `filterUUID` = ?";
      }

      // Indexes 1 to 22 follow the SET list in order and index 23 feeds the WHERE clause, so the
      // SET list and the bind order must stay aligned.
      @Override
      public void bind(SupportSQLiteStatement stmt, Filter value) {
        if (value.getFilterUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilterUUID());
        }
        // Flags again bind as 1 or 0, matching what the insertion adapter stores, so an updated
        // row reads back the same way as an inserted one.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAllowEdit() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getFilterUseTimeStamp());
        stmt.bindLong(5, value.getFilterUpdateTimeStamp());
        stmt.bindLong(6, value.getFileCreateTimeStamp());
        stmt.bindLong(7, value.getFilterId());
        stmt.bindLong(8, value.getFilterType());
        stmt.bindDouble(9, value.getIntensity());
        if (value.getFileMD5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileMD5());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFilePath());
        }
        if (value.getCubePath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCubePath());
        }
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbnailPath());
        }
        if (value.getGroupUUID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGroupUUID());
        }
        if (value.getGroupCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupCategory());
        }
        if (value.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getName());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getPrice());
        }
        if (value.getCustomFilterSavePath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomFilterSavePath());
        }
        final int _tmp_2;
        _tmp_2 = value.getProtect() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShow() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.getAuthorDeviceId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAuthorDeviceId());
        }
        // The WHERE clause uses the entity's current filterUUID, which index 1 also writes, so the
        // matched row keeps its UUID. A null UUID matches no row, and nothing is updated.
        if (value.getFilterUUID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFilterUUID());
        }
      }
    };
    // Delete statement for the whole table. FILTER here and the quoted `Filter` in the adapters
    // name the same table, because SQLite compares table names without regard to case.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE  FROM FILTER";
        return _query;
      }
    };
    // Delete by UUID with one parameter, which deleteFilter binds before each run.
    this.__preparedStmtOfDeleteFilter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As with the deletion adapter, comparing against a NULL argument matches no row.
        final String _query = "DELETE  FROM FILTER where filterUUID =?";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed, because every Filter column maps directly to text,
   * an integer or a real.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Removes all rows in one transaction and suspends until that is done. It completes with Unit
   * whatever the number of rows removed, including zero when the table is already empty.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    // Passing true tells Room that the callable runs a transaction, so Room dispatches it on its
    // transaction context instead of the plain query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared compiled statement. It must be handed back in finally; otherwise the
        // shared instance stays marked as in use and later calls have to compile fresh copies.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The explicit transaction makes the delete atomic. When it ends, Room's invalidation
        // tracking learns that FILTER changed, which re-runs the Flow readers.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marking success before returning is what makes endTransaction commit. If
          // executeUpdateDelete throws, this line is skipped and endTransaction rolls the delete
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction first and then returns the statement to its shared slot; this
          // runs on both success and failure.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Deletes the rows whose filterUUID equals uuid, in one transaction. No match, or a null uuid,
   * completes normally with nothing removed.
   */
  @Override
  public Object deleteFilter(final String uuid, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilter.acquire();
        int _argIndex = 1;
        // The argument is bound before the transaction starts. A null uuid is bound as NULL, which
        // the "=" comparison never matches.
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        // Same commit-or-rollback sequence as deleteAll: begin, execute, mark success, then end in
        // finally.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, so it is handed back only once its
          // work has been committed or rolled back.
          __preparedStmtOfDeleteFilter.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Returns a Flow that queries all rows when collected and again each time Room reports that
   * FILTER changed. There is no ORDER BY, so rows come in whatever order SQLite returns them.
   */
  @Override
  public Flow<List<Filter>> flowLoadAll() {
    // Columns are listed explicitly in Filter constructor order, so the mapping below reads them
    // by fixed positions 0 to 21 instead of looking names up.
    final String _sql = "SELECT `FILTER`.`filterUUID` AS `filterUUID`, `FILTER`.`isFavorite` AS `isFavorite`, `FILTER`.`allowEdit` AS `allowEdit`, `FILTER`.`filterUseTimeStamp` AS `filterUseTimeStamp`, `FILTER`.`filterUpdateTimeStamp` AS `filterUpdateTimeStamp`, `FILTER`.`fileCreateTimeStamp` AS `fileCreateTimeStamp`, `FILTER`.`filterId` AS `filterId`, `FILTER`.`filterType` AS `filterType`, `FILTER`.`intensity` AS `intensity`, `FILTER`.`fileMD5` AS `fileMD5`, `FILTER`.`fileName` AS `fileName`, `FILTER`.`filePath` AS `filePath`, `FILTER`.`cubePath` AS `cubePath`, `FILTER`.`thumbnailPath` AS `thumbnailPath`, `FILTER`.`groupUUID` AS `groupUUID`, `FILTER`.`groupCategory` AS `groupCategory`, `FILTER`.`name` AS `name`, `FILTER`.`price` AS `price`, `FILTER`.`customFilterSavePath` AS `customFilterSavePath`, `FILTER`.`protect` AS `protect`, `FILTER`.`show` AS `show`, `FILTER`.`authorDeviceId` AS `authorDeviceId` FROM FILTER";
    // Takes no bind arguments. The pooled query object is kept for the whole life of the Flow
    // instead of being released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. The table array names what Room's
    // invalidation tracker watches to trigger each new run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FILTER"}, new Callable<List<Filter>>() {
      // The query is run again on every invalidation, so it cannot be released at the end of call;
      // it goes back to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs once per emission. Each run opens a new cursor and builds a new list, so every
      // emitted list is a separate snapshot of the table.
      @Override
      public List<Filter> call() throws Exception {
        // false skips copying the cursor into memory, so rows are read straight from the database
        // cursor, which the finally block closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last.
          while(_cursor.moveToNext()) {
            final Filter _item;
            final String _tmpFilterUUID;
            // Each nullable text column is checked with isNull before getString, so SQL NULL stays
            // Java null.
            if (_cursor.isNull(0)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(0);
            }
            // Any nonzero integer reads as true: a stored 1 gives true and 0 gives false, the
            // reverse of the 1/0 binding in the adapters.
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(3);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(4);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(5);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(6);
            // filterType is read as a 16-bit short, the width of the local passed to the
            // constructor.
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(7);
            // intensity was stored from a float, so narrowing it with getFloat gives back the
            // original value.
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(8);
            final String _tmpFileMD5;
            if (_cursor.isNull(9)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(9);
            }
            final String _tmpFileName;
            if (_cursor.isNull(10)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(10);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(11)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(11);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(12)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(12);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(13)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(13);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(14)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(14);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(15)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(15);
            }
            final String _tmpName;
            if (_cursor.isNull(16)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(16);
            }
            // price uses a boxed Double so that a NULL column stays null; calling getDouble on
            // NULL would have produced 0.0.
            final Double _tmpPrice;
            if (_cursor.isNull(17)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(17);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(18)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(18);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(19);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(20);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(21)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(21);
            }
            // The arguments follow the same 22-field order as the SELECT list. Changing the
            // constructor's parameter order would mean changing this call in every reader.
            _item = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when a column read throws. The statement is not released here
          // because the Flow reuses it on its next run.
          _cursor.close();
        }
      }
    });
  }

  /**
   * One-shot suspend read of all rows, newest fileCreateTimeStamp first. It returns an empty list
   * when the table is empty.
   */
  @Override
  public Object getAllFilterByUpdateTime(Continuation<? super List<Filter>> arg0) {
    // The sort is descending on fileCreateTimeStamp, so rows stamped 300, 100 and 200 come back as
    // 300, 200, 100.
    final String _sql = "SELECT `FILTER`.`filterUUID` AS `filterUUID`, `FILTER`.`isFavorite` AS `isFavorite`, `FILTER`.`allowEdit` AS `allowEdit`, `FILTER`.`filterUseTimeStamp` AS `filterUseTimeStamp`, `FILTER`.`filterUpdateTimeStamp` AS `filterUpdateTimeStamp`, `FILTER`.`fileCreateTimeStamp` AS `fileCreateTimeStamp`, `FILTER`.`filterId` AS `filterId`, `FILTER`.`filterType` AS `filterType`, `FILTER`.`intensity` AS `intensity`, `FILTER`.`fileMD5` AS `fileMD5`, `FILTER`.`fileName` AS `fileName`, `FILTER`.`filePath` AS `filePath`, `FILTER`.`cubePath` AS `cubePath`, `FILTER`.`thumbnailPath` AS `thumbnailPath`, `FILTER`.`groupUUID` AS `groupUUID`, `FILTER`.`groupCategory` AS `groupCategory`, `FILTER`.`name` AS `name`, `FILTER`.`price` AS `price`, `FILTER`.`customFilterSavePath` AS `customFilterSavePath`, `FILTER`.`protect` AS `protect`, `FILTER`.`show` AS `show`, `FILTER`.`authorDeviceId` AS `authorDeviceId` FROM FILTER ORDER BY fileCreateTimeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read is not transactional. The statement is used once and goes back to the pool in
    // finally.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Filter>>() {
      @Override
      public List<Filter> call() throws Exception {
        // Opens the cursor without copying it; every field of every row is read before the cursor
        // is closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Filter _item;
            final String _tmpFilterUUID;
            if (_cursor.isNull(0)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(0);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(3);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(4);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(5);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(6);
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(7);
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(8);
            final String _tmpFileMD5;
            if (_cursor.isNull(9)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(9);
            }
            final String _tmpFileName;
            if (_cursor.isNull(10)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(10);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(11)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(11);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(12)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(12);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(13)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(13);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(14)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(14);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(15)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(15);
            }
            final String _tmpName;
            if (_cursor.isNull(16)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(16);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(17)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(17);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(18)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(18);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(19);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(20);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(21)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(21);
            }
            _item = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both the cursor and the pooled statement are released here, since this read runs only
          // once.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * One-shot suspend read of every row, with no ORDER BY, so the order is whatever SQLite returns.
   * An empty table gives an empty list.
   */
  @Override
  public Object loadAll(Continuation<? super List<Filter>> arg0) {
    // Same explicit column list as the other full-table reads, so the positional indexes 0 to 21
    // below still line up.
    final String _sql = "SELECT `FILTER`.`filterUUID` AS `filterUUID`, `FILTER`.`isFavorite` AS `isFavorite`, `FILTER`.`allowEdit` AS `allowEdit`, `FILTER`.`filterUseTimeStamp` AS `filterUseTimeStamp`, `FILTER`.`filterUpdateTimeStamp` AS `filterUpdateTimeStamp`, `FILTER`.`fileCreateTimeStamp` AS `fileCreateTimeStamp`, `FILTER`.`filterId` AS `filterId`, `FILTER`.`filterType` AS `filterType`, `FILTER`.`intensity` AS `intensity`, `FILTER`.`fileMD5` AS `fileMD5`, `FILTER`.`fileName` AS `fileName`, `FILTER`.`filePath` AS `filePath`, `FILTER`.`cubePath` AS `cubePath`, `FILTER`.`thumbnailPath` AS `thumbnailPath`, `FILTER`.`groupUUID` AS `groupUUID`, `FILTER`.`groupCategory` AS `groupCategory`, `FILTER`.`name` AS `name`, `FILTER`.`price` AS `price`, `FILTER`.`customFilterSavePath` AS `customFilterSavePath`, `FILTER`.`protect` AS `protect`, `FILTER`.`show` AS `show`, `FILTER`.`authorDeviceId` AS `authorDeviceId` FROM FILTER";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Filter>>() {
      @Override
      public List<Filter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table leaves the list empty; the method never returns null.
          final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Filter _item;
            final String _tmpFilterUUID;
            if (_cursor.isNull(0)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(0);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(3);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(4);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(5);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(6);
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(7);
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(8);
            final String _tmpFileMD5;
            if (_cursor.isNull(9)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(9);
            }
            final String _tmpFileName;
            if (_cursor.isNull(10)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(10);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(11)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(11);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(12)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(12);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(13)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(13);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(14)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(14);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(15)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(15);
            }
            final String _tmpName;
            if (_cursor.isNull(16)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(16);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(17)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(17);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(18)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(18);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(19);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(20);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(21)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(21);
            }
            _item = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after the cursor closes, ending this single run.
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * One-shot read of all rows sorted by filterUseTimeStamp, largest first.
   */
  @Override
  public Object loadAllByUseTime(Continuation<? super List<Filter>> arg0) {
    // Descending on the use stamp: values 5, 9 and 7 come back as 9, 7, 5. Rows with equal stamps
    // have no guaranteed relative order.
    final String _sql = "SELECT `FILTER`.`filterUUID` AS `filterUUID`, `FILTER`.`isFavorite` AS `isFavorite`, `FILTER`.`allowEdit` AS `allowEdit`, `FILTER`.`filterUseTimeStamp` AS `filterUseTimeStamp`, `FILTER`.`filterUpdateTimeStamp` AS `filterUpdateTimeStamp`, `FILTER`.`fileCreateTimeStamp` AS `fileCreateTimeStamp`, `FILTER`.`filterId` AS `filterId`, `FILTER`.`filterType` AS `filterType`, `FILTER`.`intensity` AS `intensity`, `FILTER`.`fileMD5` AS `fileMD5`, `FILTER`.`fileName` AS `fileName`, `FILTER`.`filePath` AS `filePath`, `FILTER`.`cubePath` AS `cubePath`, `FILTER`.`thumbnailPath` AS `thumbnailPath`, `FILTER`.`groupUUID` AS `groupUUID`, `FILTER`.`groupCategory` AS `groupCategory`, `FILTER`.`name` AS `name`, `FILTER`.`price` AS `price`, `FILTER`.`customFilterSavePath` AS `customFilterSavePath`, `FILTER`.`protect` AS `protect`, `FILTER`.`show` AS `show`, `FILTER`.`authorDeviceId` AS `authorDeviceId` FROM FILTER ORDER BY filterUseTimeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Filter>>() {
      @Override
      public List<Filter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized from the cursor count; each row adds exactly one Filter in sorted order.
          final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Filter _item;
            final String _tmpFilterUUID;
            if (_cursor.isNull(0)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(0);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(3);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(4);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(5);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(6);
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(7);
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(8);
            final String _tmpFileMD5;
            if (_cursor.isNull(9)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(9);
            }
            final String _tmpFileName;
            if (_cursor.isNull(10)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(10);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(11)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(11);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(12)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(12);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(13)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(13);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(14)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(14);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(15)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(15);
            }
            final String _tmpName;
            if (_cursor.isNull(16)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(16);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(17)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(17);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(18)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(18);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(19);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(20);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(21)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(21);
            }
            _item = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Observable form of loadAll: emits every row, unsorted, when collected and again after each
   * change to FILTER.
   */
  @Override
  public Flow<List<Filter>> loadAllFilter() {
    final String _sql = "SELECT `FILTER`.`filterUUID` AS `filterUUID`, `FILTER`.`isFavorite` AS `isFavorite`, `FILTER`.`allowEdit` AS `allowEdit`, `FILTER`.`filterUseTimeStamp` AS `filterUseTimeStamp`, `FILTER`.`filterUpdateTimeStamp` AS `filterUpdateTimeStamp`, `FILTER`.`fileCreateTimeStamp` AS `fileCreateTimeStamp`, `FILTER`.`filterId` AS `filterId`, `FILTER`.`filterType` AS `filterType`, `FILTER`.`intensity` AS `intensity`, `FILTER`.`fileMD5` AS `fileMD5`, `FILTER`.`fileName` AS `fileName`, `FILTER`.`filePath` AS `filePath`, `FILTER`.`cubePath` AS `cubePath`, `FILTER`.`thumbnailPath` AS `thumbnailPath`, `FILTER`.`groupUUID` AS `groupUUID`, `FILTER`.`groupCategory` AS `groupCategory`, `FILTER`.`name` AS `name`, `FILTER`.`price` AS `price`, `FILTER`.`customFilterSavePath` AS `customFilterSavePath`, `FILTER`.`protect` AS `protect`, `FILTER`.`show` AS `show`, `FILTER`.`authorDeviceId` AS `authorDeviceId` FROM FILTER";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same invalidation wiring and the same finalize-based release as flowLoadAll.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FILTER"}, new Callable<List<Filter>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Filter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Filter _item;
            final String _tmpFilterUUID;
            if (_cursor.isNull(0)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(0);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(3);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(4);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(5);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(6);
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(7);
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(8);
            final String _tmpFileMD5;
            if (_cursor.isNull(9)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(9);
            }
            final String _tmpFileName;
            if (_cursor.isNull(10)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(10);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(11)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(11);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(12)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(12);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(13)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(13);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(14)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(14);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(15)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(15);
            }
            final String _tmpName;
            if (_cursor.isNull(16)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(16);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(17)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(17);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(18)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(18);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(19);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(20);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(21)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(21);
            }
            _item = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays alive for the next emission.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Observable list sorted by fileCreateTimeStamp descending, emitted again whenever FILTER
   * changes.
   */
  @Override
  public Flow<List<Filter>> loadAllFilterByUpdateTime() {
    // The sort key is fileCreateTimeStamp: two rows created at 10 and 20 are emitted as 20, then
    // 10.
    final String _sql = "SELECT `FILTER`.`filterUUID` AS `filterUUID`, `FILTER`.`isFavorite` AS `isFavorite`, `FILTER`.`allowEdit` AS `allowEdit`, `FILTER`.`filterUseTimeStamp` AS `filterUseTimeStamp`, `FILTER`.`filterUpdateTimeStamp` AS `filterUpdateTimeStamp`, `FILTER`.`fileCreateTimeStamp` AS `fileCreateTimeStamp`, `FILTER`.`filterId` AS `filterId`, `FILTER`.`filterType` AS `filterType`, `FILTER`.`intensity` AS `intensity`, `FILTER`.`fileMD5` AS `fileMD5`, `FILTER`.`fileName` AS `fileName`, `FILTER`.`filePath` AS `filePath`, `FILTER`.`cubePath` AS `cubePath`, `FILTER`.`thumbnailPath` AS `thumbnailPath`, `FILTER`.`groupUUID` AS `groupUUID`, `FILTER`.`groupCategory` AS `groupCategory`, `FILTER`.`name` AS `name`, `FILTER`.`price` AS `price`, `FILTER`.`customFilterSavePath` AS `customFilterSavePath`, `FILTER`.`protect` AS `protect`, `FILTER`.`show` AS `show`, `FILTER`.`authorDeviceId` AS `authorDeviceId` FROM FILTER ORDER BY fileCreateTimeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FILTER"}, new Callable<List<Filter>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Filter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Filter _item;
            final String _tmpFilterUUID;
            if (_cursor.isNull(0)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(0);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(3);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(4);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(5);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(6);
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(7);
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(8);
            final String _tmpFileMD5;
            if (_cursor.isNull(9)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(9);
            }
            final String _tmpFileName;
            if (_cursor.isNull(10)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(10);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(11)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(11);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(12)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(12);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(13)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(13);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(14)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(14);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(15)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(15);
            }
            final String _tmpName;
            if (_cursor.isNull(16)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(16);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(17)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(17);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(18)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(18);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(19);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(20);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(21)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(21);
            }
            _item = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Observable list of only the rows whose isFavorite flag is set, most recently updated first.
   */
  @Override
  public Flow<List<Filter>> loadFavorite() {
    // WHERE isFavorite relies on SQLite treating a nonzero integer as true, so rows stored with 1
    // pass and rows with 0 are left out. Results are ordered by filterUpdateTimeStamp descending.
    final String _sql = "SELECT `FILTER`.`filterUUID` AS `filterUUID`, `FILTER`.`isFavorite` AS `isFavorite`, `FILTER`.`allowEdit` AS `allowEdit`, `FILTER`.`filterUseTimeStamp` AS `filterUseTimeStamp`, `FILTER`.`filterUpdateTimeStamp` AS `filterUpdateTimeStamp`, `FILTER`.`fileCreateTimeStamp` AS `fileCreateTimeStamp`, `FILTER`.`filterId` AS `filterId`, `FILTER`.`filterType` AS `filterType`, `FILTER`.`intensity` AS `intensity`, `FILTER`.`fileMD5` AS `fileMD5`, `FILTER`.`fileName` AS `fileName`, `FILTER`.`filePath` AS `filePath`, `FILTER`.`cubePath` AS `cubePath`, `FILTER`.`thumbnailPath` AS `thumbnailPath`, `FILTER`.`groupUUID` AS `groupUUID`, `FILTER`.`groupCategory` AS `groupCategory`, `FILTER`.`name` AS `name`, `FILTER`.`price` AS `price`, `FILTER`.`customFilterSavePath` AS `customFilterSavePath`, `FILTER`.`protect` AS `protect`, `FILTER`.`show` AS `show`, `FILTER`.`authorDeviceId` AS `authorDeviceId` FROM FILTER WHERE isFavorite ORDER BY filterUpdateTimeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FILTER"}, new Callable<List<Filter>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Filter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // When no row is marked favorite, the Flow still emits, with an empty list.
          final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Filter _item;
            final String _tmpFilterUUID;
            if (_cursor.isNull(0)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(0);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(3);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(4);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(5);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(6);
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(7);
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(8);
            final String _tmpFileMD5;
            if (_cursor.isNull(9)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(9);
            }
            final String _tmpFileName;
            if (_cursor.isNull(10)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(10);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(11)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(11);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(12)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(12);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(13)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(13);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(14)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(14);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(15)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(15);
            }
            final String _tmpName;
            if (_cursor.isNull(16)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(16);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(17)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(17);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(18)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(18);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(19);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(20);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(21)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(21);
            }
            _item = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Looks up one row by filterId. It returns null when no row matches and only the first row when
   * several do.
   */
  @Override
  public Object queryByFilterId(final int filterId, Continuation<? super Filter> arg1) {
    // select * returns columns in table order, which this code does not rely on, so the column
    // positions are found by name below.
    final String _sql = "select * from FILTER where filterId =? ";
    // Takes one bind argument; the int filterId is widened and bound as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, filterId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Filter>() {
      @Override
      public Filter call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a named column is missing from the result, instead of
          // reading a wrong position without notice.
          final int _cursorIndexOfFilterUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUUID");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfAllowEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEdit");
          final int _cursorIndexOfFilterUseTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUseTimeStamp");
          final int _cursorIndexOfFilterUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUpdateTimeStamp");
          final int _cursorIndexOfFileCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCreateTimeStamp");
          final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfCubePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cubePath");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfGroupUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUUID");
          final int _cursorIndexOfGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCategory");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCustomFilterSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "customFilterSavePath");
          final int _cursorIndexOfProtect = CursorUtil.getColumnIndexOrThrow(_cursor, "protect");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfAuthorDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDeviceId");
          final Filter _result;
          // moveToFirst is false on an empty result, which sends control to the null branch. Rows
          // after the first are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpFilterUUID;
            if (_cursor.isNull(_cursorIndexOfFilterUUID)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(_cursorIndexOfFilterUUID);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowEdit);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(_cursorIndexOfFilterUseTimeStamp);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(_cursorIndexOfFilterUpdateTimeStamp);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(_cursorIndexOfFileCreateTimeStamp);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(_cursorIndexOfFilterType);
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(_cursorIndexOfIntensity);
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
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(_cursorIndexOfCubePath)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(_cursorIndexOfCubePath);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(_cursorIndexOfGroupUUID)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(_cursorIndexOfGroupUUID);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(_cursorIndexOfGroupCategory)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(_cursorIndexOfGroupCategory);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(_cursorIndexOfCustomFilterSavePath)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(_cursorIndexOfCustomFilterSavePath);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfProtect);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(_cursorIndexOfAuthorDeviceId)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(_cursorIndexOfAuthorDeviceId);
            }
            _result = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
          } else {
            // With no matching row, the suspend call completes with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once this single read is finished.
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Blocking read of all rows in one group. Unlike the suspend reads, it runs synchronously on the
   * calling thread and returns the list directly; no match gives an empty list.
   */
  @Override
  public List<Filter> queryByGroupId(final String groupUUID) {
    final String _sql = "SELECT * FROM FILTER WHERE groupUUID =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupUUID is bound as NULL, and "= NULL" matches no row, so the result is empty.
    if (groupUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupUUID);
    }
    // Throws an IllegalStateException, before any query runs, if this blocking call is made from
    // inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The query runs right here on the caller's thread, not on a Room executor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilterUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUUID");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfAllowEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEdit");
      final int _cursorIndexOfFilterUseTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUseTimeStamp");
      final int _cursorIndexOfFilterUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUpdateTimeStamp");
      final int _cursorIndexOfFileCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCreateTimeStamp");
      final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
      final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
      final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfCubePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cubePath");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfGroupUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUUID");
      final int _cursorIndexOfGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCategory");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCustomFilterSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "customFilterSavePath");
      final int _cursorIndexOfProtect = CursorUtil.getColumnIndexOrThrow(_cursor, "protect");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfAuthorDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDeviceId");
      // Presized from the row count; each matching row adds one Filter in cursor order.
      final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Filter _item;
        final String _tmpFilterUUID;
        if (_cursor.isNull(_cursorIndexOfFilterUUID)) {
          _tmpFilterUUID = null;
        } else {
          _tmpFilterUUID = _cursor.getString(_cursorIndexOfFilterUUID);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final boolean _tmpAllowEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowEdit);
        _tmpAllowEdit = _tmp_1 != 0;
        final long _tmpFilterUseTimeStamp;
        _tmpFilterUseTimeStamp = _cursor.getLong(_cursorIndexOfFilterUseTimeStamp);
        final long _tmpFilterUpdateTimeStamp;
        _tmpFilterUpdateTimeStamp = _cursor.getLong(_cursorIndexOfFilterUpdateTimeStamp);
        final long _tmpFileCreateTimeStamp;
        _tmpFileCreateTimeStamp = _cursor.getLong(_cursorIndexOfFileCreateTimeStamp);
        final int _tmpFilterId;
        _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
        final short _tmpFilterType;
        _tmpFilterType = _cursor.getShort(_cursorIndexOfFilterType);
        final float _tmpIntensity;
        _tmpIntensity = _cursor.getFloat(_cursorIndexOfIntensity);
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
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpCubePath;
        if (_cursor.isNull(_cursorIndexOfCubePath)) {
          _tmpCubePath = null;
        } else {
          _tmpCubePath = _cursor.getString(_cursorIndexOfCubePath);
        }
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        final String _tmpGroupUUID;
        if (_cursor.isNull(_cursorIndexOfGroupUUID)) {
          _tmpGroupUUID = null;
        } else {
          _tmpGroupUUID = _cursor.getString(_cursorIndexOfGroupUUID);
        }
        final String _tmpGroupCategory;
        if (_cursor.isNull(_cursorIndexOfGroupCategory)) {
          _tmpGroupCategory = null;
        } else {
          _tmpGroupCategory = _cursor.getString(_cursorIndexOfGroupCategory);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCustomFilterSavePath;
        if (_cursor.isNull(_cursorIndexOfCustomFilterSavePath)) {
          _tmpCustomFilterSavePath = null;
        } else {
          _tmpCustomFilterSavePath = _cursor.getString(_cursorIndexOfCustomFilterSavePath);
        }
        final boolean _tmpProtect;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfProtect);
        _tmpProtect = _tmp_2 != 0;
        final boolean _tmpShow;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_3 != 0;
        final String _tmpAuthorDeviceId;
        if (_cursor.isNull(_cursorIndexOfAuthorDeviceId)) {
          _tmpAuthorDeviceId = null;
        } else {
          _tmpAuthorDeviceId = _cursor.getString(_cursorIndexOfAuthorDeviceId);
        }
        _item = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
        _result.add(_item);
      }
      // The finally block still closes the cursor and releases the statement after this value is
      // returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one Filter by filterUUID. It completes with null when no row matches or when uuid is
   * null.
   */
  @Override
  public Object queryByUUID(final String uuid, Continuation<? super Filter> arg1) {
    final String _sql = "select * from FILTER where filterUUID =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null becomes SQL NULL, which never equals a stored value.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The signal lets coroutine cancellation stop the lookup.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Filter>() {
      @Override
      public Filter call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFilterUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUUID");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfAllowEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEdit");
          final int _cursorIndexOfFilterUseTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUseTimeStamp");
          final int _cursorIndexOfFilterUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "filterUpdateTimeStamp");
          final int _cursorIndexOfFileCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCreateTimeStamp");
          final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfCubePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cubePath");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfGroupUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUUID");
          final int _cursorIndexOfGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCategory");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCustomFilterSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "customFilterSavePath");
          final int _cursorIndexOfProtect = CursorUtil.getColumnIndexOrThrow(_cursor, "protect");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfAuthorDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDeviceId");
          final Filter _result;
          // Only the first row is mapped; if several rows shared a UUID, the rest would be
          // skipped.
          if(_cursor.moveToFirst()) {
            final String _tmpFilterUUID;
            if (_cursor.isNull(_cursorIndexOfFilterUUID)) {
              _tmpFilterUUID = null;
            } else {
              _tmpFilterUUID = _cursor.getString(_cursorIndexOfFilterUUID);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpAllowEdit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowEdit);
            _tmpAllowEdit = _tmp_1 != 0;
            final long _tmpFilterUseTimeStamp;
            _tmpFilterUseTimeStamp = _cursor.getLong(_cursorIndexOfFilterUseTimeStamp);
            final long _tmpFilterUpdateTimeStamp;
            _tmpFilterUpdateTimeStamp = _cursor.getLong(_cursorIndexOfFilterUpdateTimeStamp);
            final long _tmpFileCreateTimeStamp;
            _tmpFileCreateTimeStamp = _cursor.getLong(_cursorIndexOfFileCreateTimeStamp);
            final int _tmpFilterId;
            _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
            final short _tmpFilterType;
            _tmpFilterType = _cursor.getShort(_cursorIndexOfFilterType);
            final float _tmpIntensity;
            _tmpIntensity = _cursor.getFloat(_cursorIndexOfIntensity);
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
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpCubePath;
            if (_cursor.isNull(_cursorIndexOfCubePath)) {
              _tmpCubePath = null;
            } else {
              _tmpCubePath = _cursor.getString(_cursorIndexOfCubePath);
            }
            final String _tmpThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            final String _tmpGroupUUID;
            if (_cursor.isNull(_cursorIndexOfGroupUUID)) {
              _tmpGroupUUID = null;
            } else {
              _tmpGroupUUID = _cursor.getString(_cursorIndexOfGroupUUID);
            }
            final String _tmpGroupCategory;
            if (_cursor.isNull(_cursorIndexOfGroupCategory)) {
              _tmpGroupCategory = null;
            } else {
              _tmpGroupCategory = _cursor.getString(_cursorIndexOfGroupCategory);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpCustomFilterSavePath;
            if (_cursor.isNull(_cursorIndexOfCustomFilterSavePath)) {
              _tmpCustomFilterSavePath = null;
            } else {
              _tmpCustomFilterSavePath = _cursor.getString(_cursorIndexOfCustomFilterSavePath);
            }
            final boolean _tmpProtect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfProtect);
            _tmpProtect = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_3 != 0;
            final String _tmpAuthorDeviceId;
            if (_cursor.isNull(_cursorIndexOfAuthorDeviceId)) {
              _tmpAuthorDeviceId = null;
            } else {
              _tmpAuthorDeviceId = _cursor.getString(_cursorIndexOfAuthorDeviceId);
            }
            _result = new Filter(_tmpFilterUUID,_tmpIsFavorite,_tmpAllowEdit,_tmpFilterUseTimeStamp,_tmpFilterUpdateTimeStamp,_tmpFileCreateTimeStamp,_tmpFilterId,_tmpFilterType,_tmpIntensity,_tmpFileMD5,_tmpFileName,_tmpFilePath,_tmpCubePath,_tmpThumbnailPath,_tmpGroupUUID,_tmpGroupCategory,_tmpName,_tmpPrice,_tmpCustomFilterSavePath,_tmpProtect,_tmpShow,_tmpAuthorDeviceId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Counts the table's rows with a one-shot query; an empty table gives 0.
   */
  @Override
  public Object queryCount(Continuation<? super Integer> arg0) {
    final String _sql = "select count(*) from FILTER";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) without GROUP BY always yields exactly one row, so this branch is the one
          // normally taken.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Falls back to 0 when the cursor has no row at all.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Deletes the row or rows matching the entity's filterUUID in one transaction and returns how
   * many were removed, 0 when nothing matches.
   */
  @Override
  public Object delete(final Filter entity, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle reports a count for each call; the running total becomes the value returned.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity through the deletion adapter and runs it. If it throws, the
          // transaction is not marked successful and endTransaction rolls it back.
          _total +=__deletionAdapterOfFilter.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts or replaces one Filter in a transaction and returns the SQLite row id of the row
   * written.
   */
  @Override
  public Object insert(final Filter entity, Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the rowid of the inserted row. With OR REPLACE, a conflicting
          // row is removed and a new one inserted, so the returned id is that of the new row.
          long _result = __insertionAdapterOfFilter.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts or replaces every Filter in the array in one transaction, so if one write fails, none
   * of them are committed.
   */
  @Override
  public Object insertAll(final Filter[] entity, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs the shared insert statement once per element. An empty
          // array writes nothing and still commits.
          __insertionAdapterOfFilter.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Rewrites all columns of the row with the entity's filterUUID, in one transaction, and
   * completes with Unit whether or not a row matched.
   */
  @Override
  public Object update(final Filter entity, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's count of updated rows is discarded, so callers get no signal of whether any
          // row matched.
          __updateAdapterOfFilter.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * List form of insertAll, with the same all-or-nothing transaction and REPLACE behavior as the
   * array form.
   */
  @Override
  public Object insertAll(final List<? extends Filter> entities, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are written in list order, so if two entries conflict on a unique key, the
          // later one replaces the earlier one.
          __insertionAdapterOfFilter.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
