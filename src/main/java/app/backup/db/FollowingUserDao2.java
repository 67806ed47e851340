/*
 * Writes and removes FollowingUser rows through Room. insert, insertAll, update and delete are
 * coroutine calls run by CoroutinesRoom.execute, while deleteAll blocks on the caller's thread.
 * Each write opens a transaction on the shared RoomDatabase, runs one prepared adapter or shared
 * statement, and commits only if nothing threw. Update and delete find their row by id.
 */
package app.backup.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.FollowingUser;

import java.util.Collections;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

public final class FollowingUserDao2 implements FollowingUserDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FollowingUser> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<FollowingUser> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<FollowingUser> updateAdapter;

  /**
   * A shared statement reused across calls. It has to be acquired and released around each use, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByUserIdStatement;

  public FollowingUserDao2(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FollowingUser>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a record with id 0 is never written with a
        // literal 0 key. A nonzero id, for example 7, is bound unchanged. OR REPLACE replaces a
        // clashing row instead of failing.
        return "INSERT OR REPLACE INTO `FollowingUser` (`id`,`userId`,`userName`,`nickName`,`gender`,`avatar`,`followNum`,`fansNum`,`isMutual`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowingUser value) {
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
        stmt.bindLong(7, value.getFollowNum());
        stmt.bindLong(8, value.getFansNum());
        // isMutual is bound as a number, like gender and the two counts.
        stmt.bindLong(9, value.isMutual());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FollowingUser>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FollowingUser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowingUser value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FollowingUser>(database) {
      @Override
      public String createQuery() {
        // id fills slot 1 and again slot 10 for the WHERE clause. The row is found by its id, and
        // all nine columns are rewritten.
        return "UPDATE OR ABORT `FollowingUser` SET `id` = ?,`userId` = ?,`userName` = ?,`nickName` = ?,`gender` = ?,`avatar` = ?,`followNum` = ?,`fansNum` = ?,`isMutual` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowingUser value) {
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
        stmt.bindLong(7, value.getFollowNum());
        stmt.bindLong(8, value.getFansNum());
        stmt.bindLong(9, value.isMutual());
        stmt.bindLong(10, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FollowingUser";
        return _query;
      }
    };
    this.deleteByUserIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FollowingUser WHERE userId = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Throws if this blocking call is made from inside a suspending transaction, where it would
    // run away from that transaction's thread.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Removes every row. On an empty table it deletes nothing and still commits.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Runs after endTransaction, so the shared statement goes back for reuse whether or not the
      // delete threw.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Object insert(final FollowingUser entity, Continuation<? super Long> completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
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
  public Object insertAll(final List<? extends FollowingUser> entities, Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // All entities go in under this one transaction: if any insert throws, none are kept. An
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
  public Object update(final FollowingUser entity, Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The count of affected rows is thrown away. An entity whose id matches no row changes
          // nothing and raises no error.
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
  public Object delete(final FollowingUser entity, Continuation<? super Integer> completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // The number of rows removed, which is 0 if no row has this id.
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
