/*
 * Maps Sticker objects to rows of the Sticker table and back through a Room database. The
 * constructor builds three statement adapters: insert-or-replace, delete by id, and full-row
 * update. Each adapter pairs one SQL string with a bind method that fills its placeholders from a
 * Sticker. All three share the database and one converter that turns the frame-duration list into
 * a string column. getAllStickers runs one SELECT inside a coroutine and rebuilds each row into a
 * Sticker by column position, so the column order in every SQL string must match the positions
 * used in bind and in the cursor reads.
 */
package app.sticker;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fendevan.flowmaterial.database.old.Sticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class StickerDaoImpl implements StickerDao {
  /**
   * Database that every adapter and query runs against; it is fixed at construction.
   */
  private final RoomDatabase database;

  /**
   * Shared by all three binders and by the reader: it encodes framesDurations to a string on write
   * and decodes it on read, so both paths agree on one string format.
   */
  private final StickerTypeConverters converter = new StickerTypeConverters();

  /**
   * Writes a whole Sticker with INSERT OR REPLACE, so a row that clashes on a unique or primary
   * key is replaced rather than rejected.
   */
  private final EntityInsertionAdapter<Sticker> insertAdapter;

  /**
   * Deletes by id alone; no other field of the passed Sticker is read.
   */
  private final EntityDeletionOrUpdateAdapter<Sticker> deleteAdapter;

  /**
   * Rewrites all 14 columns of the row whose id equals the Sticker's id.
   */
  private final EntityDeletionOrUpdateAdapter<Sticker> updateAdapter;

  public StickerDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so such a row is inserted without an explicit key
        // value; any other id is written as given.
        return "INSERT OR REPLACE INTO `Sticker` (`filePath`,`title`,`framesDirPath`,`framesDurations`,`groupId`,`hasFavored`,`lastUsedTime`,`lastFavoriteTime`,`packId`,`itemId`,`createdAtMs`,`resourceLibraryType`,`price`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Fills placeholders 1 to 14 in the column order of createQuery. Nullable strings are bound
      // as NULL explicitly instead of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFramesDirPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFramesDirPath());
        }
        // If the converter returns null for the list, the column is written as SQL NULL.
        final String _tmp = converter.encodeIntList(value.getFramesDurations());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getGroupId());
        // The flag is stored as 1 for true and 0 for false; the reader turns any nonzero value
        // back into true.
        final int _tmp_1 = value.getHasFavored() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getLastUsedTime());
        stmt.bindLong(8, value.getLastFavoriteTime());
        if (value.getPackId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItemId());
        }
        stmt.bindLong(11, value.getCreatedAtMs());
        stmt.bindLong(12, value.getResourceLibraryType());
        stmt.bindDouble(13, value.getPrice());
        // This value goes to the nullif placeholder, so an id of 0 becomes NULL in the inserted
        // row.
        stmt.bindLong(14, value.getId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Sticker` WHERE `id` = ?";
      }

      // Only placeholder 1 exists, and it takes the id.
      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement and undoes its changes instead
        // of replacing other rows.
        return "UPDATE OR ABORT `Sticker` SET `filePath` = ?,`title` = ?,`framesDirPath` = ?,`framesDurations` = ?,`groupId` = ?,`hasFavored` = ?,`lastUsedTime` = ?,`lastFavoriteTime` = ?,`packId` = ?,`itemId` = ?,`createdAtMs` = ?,`resourceLibraryType` = ?,`price` = ?,`id` = ? WHERE `id` = ?";
      }

      // Binds the same 14 values in the same order as the insert binder, then adds the id once
      // more for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFramesDirPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFramesDirPath());
        }
        final String _tmp = converter.encodeIntList(value.getFramesDurations());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getGroupId());
        final int _tmp_1 = value.getHasFavored() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getLastUsedTime());
        stmt.bindLong(8, value.getLastFavoriteTime());
        if (value.getPackId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItemId());
        }
        stmt.bindLong(11, value.getCreatedAtMs());
        stmt.bindLong(12, value.getResourceLibraryType());
        stmt.bindDouble(13, value.getPrice());
        stmt.bindLong(14, value.getId());
        // Placeholder 14 sets the id column and 15 selects the row by that same id, so the id is
        // written back unchanged. A Sticker whose id matches no row updates nothing.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes; the converter used here is built in its own field.
    return Collections.emptyList();
  }

  /**
   * Suspending read of every row, seen from Java: it returns either the finished list or a
   * suspension marker, and resumes arg0 with the list. An empty table gives an empty list.
   */
  @Override
  public Object getAllStickers(Continuation<? super List<Sticker>> arg0) {
    final String _sql = "SELECT `Sticker`.`filePath` AS `filePath`, `Sticker`.`title` AS `title`, `Sticker`.`framesDirPath` AS `framesDirPath`, `Sticker`.`framesDurations` AS `framesDurations`, `Sticker`.`groupId` AS `groupId`, `Sticker`.`hasFavored` AS `hasFavored`, `Sticker`.`lastUsedTime` AS `lastUsedTime`, `Sticker`.`lastFavoriteTime` AS `lastFavoriteTime`, `Sticker`.`packId` AS `packId`, `Sticker`.`itemId` AS `itemId`, `Sticker`.`createdAtMs` AS `createdAtMs`, `Sticker`.`resourceLibraryType` AS `resourceLibraryType`, `Sticker`.`price` AS `price`, `Sticker`.`id` AS `id` FROM Sticker";
    // The SELECT has no placeholders, hence 0 arguments. The statement comes from a shared pool
    // and must be released, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to execute, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened around this read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Sticker>>() {
      @Override
      public List<Sticker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Sized to the row count up front, so adding rows does not grow the list.
          final List<Sticker> _result = new ArrayList<Sticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sticker _item;
            final String _tmpFilePath;
            // Columns are read by position 0 to 13, following the SELECT list order. Each string
            // column is checked with isNull first, so a NULL stays null.
            if (_cursor.isNull(0)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpFramesDirPath;
            if (_cursor.isNull(2)) {
              _tmpFramesDirPath = null;
            } else {
              _tmpFramesDirPath = _cursor.getString(2);
            }
            final List<Integer> _tmpFramesDurations;
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            // A NULL column reaches the converter as null; what comes back for that case is up to
            // the converter.
            _tmpFramesDurations = converter.decodeIntList(_tmp);
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(4);
            final boolean _tmpHasFavored;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(5);
            // Any nonzero value counts as favored, so a stored 1 or 2 both give true.
            _tmpHasFavored = _tmp_1 != 0;
            final long _tmpLastUsedTime;
            _tmpLastUsedTime = _cursor.getLong(6);
            final long _tmpLastFavoriteTime;
            _tmpLastFavoriteTime = _cursor.getLong(7);
            final String _tmpPackId;
            if (_cursor.isNull(8)) {
              _tmpPackId = null;
            } else {
              _tmpPackId = _cursor.getString(8);
            }
            final String _tmpItemId;
            if (_cursor.isNull(9)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(9);
            }
            final long _tmpCreatedAtMs;
            _tmpCreatedAtMs = _cursor.getLong(10);
            final int _tmpResourceLibraryType;
            _tmpResourceLibraryType = _cursor.getInt(11);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(12);
            final int _tmpId;
            _tmpId = _cursor.getInt(13);
            // The arguments must follow the Sticker constructor's parameter order, which here
            // matches the column order.
            _item = new Sticker(_tmpFilePath,_tmpTitle,_tmpFramesDirPath,_tmpFramesDurations,_tmpGroupId,_tmpHasFavored,_tmpLastUsedTime,_tmpLastFavoriteTime,_tmpPackId,_tmpItemId,_tmpCreatedAtMs,_tmpResourceLibraryType,_tmpPrice,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor and returns the statement to its pool even when
          // reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

}
