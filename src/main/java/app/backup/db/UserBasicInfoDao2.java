/*
 * Writes and reads UserBasicInfo rows through Room. It offers a blocking insert and lookup
 * alongside a suspending insert, bulk insert, update and delete. The blocking methods run on the
 * caller's thread after checking that they are not inside a suspending transaction. The suspending
 * ones pass a callable to CoroutinesRoom.execute. Every write goes through an adapter built once
 * in the constructor, inside a transaction that commits only on success. The lookup maps each
 * matching row to a new UserBasicInfo.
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

import model.UserBasicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

public final class UserBasicInfoDao2 implements UserBasicInfoDao {
  private final RoomDatabase database;

  /**
   * Shared by insertUserInfo and both suspending inserts, so all three write the same way.
   */
  private final EntityInsertionAdapter<UserBasicInfo> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<UserBasicInfo> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<UserBasicInfo> updateAdapter;

  public UserBasicInfoDao2(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<UserBasicInfo>(database) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif instead of as 0; any nonzero id, for example
        // 3, is bound unchanged. OR REPLACE replaces a row that clashes on a key instead of
        // failing.
        return "INSERT OR REPLACE INTO `UserBasicInfo` (`id`,`userId`,`userName`,`nickName`,`gender`,`avatar`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBasicInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        stmt.bindLong(5, value.getGender());
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserBasicInfo>(database) {
      @Override
      public String createQuery() {
        // Matches on id alone; the other fields of the entity passed in are ignored.
        return "DELETE FROM `UserBasicInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBasicInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserBasicInfo>(database) {
      @Override
      public String createQuery() {
        // id fills slot 1 and again slot 7 for the WHERE clause, so the row is found by its id and
        // all six columns are rewritten.
        return "UPDATE OR ABORT `UserBasicInfo` SET `id` = ?,`userId` = ?,`userName` = ?,`nickName` = ?,`gender` = ?,`avatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBasicInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        stmt.bindLong(5, value.getGender());
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        stmt.bindLong(7, value.getId());
      }
    };
  }

  /**
   * Empty because every column is an int or text, which SQLite stores directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertUserInfo(UserBasicInfo userBasicInfo) {
    // The blocking counterpart of insert below. It uses the same adapter and transaction, runs on
    // the calling thread, and returns the new row id directly. This check throws if it is called
    // inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(userBasicInfo);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction; without the success mark set above, the insert is rolled back.
      database.endTransaction();
    }
  }

  @Override
  public List<UserBasicInfo> findByUserId(int userId) {
    // SELECT * leaves column positions open, so each index is looked up by name below; a missing
    // column throws.
    final String _sql = "SELECT * FROM UserBasicInfo WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The check comes before the query runs, so a call from inside a suspending transaction throws
    // before touching the database.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      // Sized by the row count. A userId with no rows yields an empty list.
      final List<UserBasicInfo> _result = new ArrayList<UserBasicInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBasicInfo _item;
        final int _tmpId;
        // id, userId and gender are primitives and are read with no null check; only the three
        // text columns go through isNull.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        // The constructor arguments must follow the order id, userId, userName, nickName, gender,
        // avatar.
        _item = new UserBasicInfo(_tmpId,_tmpUserId,_tmpUserName,_tmpNickName,_tmpGender,_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether or not mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object insert(final UserBasicInfo entity, Continuation<? super Long> completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the row id of the written row, or -1 if the insert did not take place.
          long _result = insertAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object insertAll(final List<? extends UserBasicInfo> entities, Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The whole list is written in one transaction: if one insert throws, none are kept. An
          // empty list commits with no change.
          insertAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object update(final UserBasicInfo entity, Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The affected count is thrown away. An entity whose id matches no row leaves the table
          // as it was.
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object delete(final UserBasicInfo entity, Continuation<? super Integer> completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // The number of rows removed, which is 0 when no row has this id.
          int _count = deleteAdapter.handle(entity);
          database.setTransactionSuccessful();
          return _count;
        } finally {
          database.endTransaction();
        }
      }
    }, completion);
  }
}
