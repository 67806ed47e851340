/*
 * Stores and reads OnlineTemplate rows in the SQLite table `OnlineTemplate` through Room. The
 * constructor builds every insert, delete and update adapter and every shared statement once over
 * the given RoomDatabase, and the public methods reuse them. Each public method wraps its work in
 * a Callable and hands it to CoroutinesRoom.execute, which runs it and resumes the Continuation
 * with the result. Write methods run inside a database transaction, and the page query maps each
 * cursor row back into a new OnlineTemplate column by column. A single ThumbnailInfoConverter
 * turns the thumbnail list into JSON text when binding and back into a list when reading, so both
 * directions share one converter instance.
 */
package app.template.dao;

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

import com.fendevan.template.component.repository.model.OnlineTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import template.thumbnail.ThumbnailInfoConverter;

public final class OnlineTemplateDaoImpl implements OnlineTemplateDao {
  /**
   * Database that owns every statement below; all transactions and queries in this class run
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole OnlineTemplate rows with INSERT OR REPLACE; insertAll feeds it a whole list
   * inside one transaction.
   */
  private final EntityInsertionAdapter<OnlineTemplate> __insertionAdapterOfOnlineTemplate;

  /**
   * Deletes the row whose uuid matches the entity's uuid.
   */
  private final EntityDeletionOrUpdateAdapter<OnlineTemplate> __deletionAdapterOfOnlineTemplate;

  /**
   * Rewrites every column of the row found by the entity's uuid.
   */
  private final EntityDeletionOrUpdateAdapter<OnlineTemplate> __updateAdapterOfOnlineTemplate;

  /**
   * Parameterless statement shared between calls; it is acquired and released around each
   * deleteAll so the compiled SQL can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared delete statement with one categoryId parameter, bound anew on every deleteByCategoryId
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategoryId;

  /**
   * Used by both the bind methods and the read loop, so thumbnails stored by this class can be
   * decoded by the same converter.
   */
  private final ThumbnailInfoConverter __thumbnailInfoConverter = new ThumbnailInfoConverter();

  /**
   * Only builds the adapter and statement objects; the SQL from each createQuery is compiled when
   * a statement is first acquired, not here.
   */
  public OnlineTemplateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnlineTemplate = new EntityInsertionAdapter<OnlineTemplate>(__db) {
      @Override
      public String createQuery() {
        // Lists 39 columns and exactly 39 placeholders, so the bind indices below must follow this
        // column order one for one. OR REPLACE means that when a new row clashes with an existing
        // row on a key or unique constraint, the old row is removed and the new one is written
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `OnlineTemplate` (`id`,`uuid`,`categoryId`,`userId`,`type`,`creationType`,`duration`,`tags`,`postId`,`postvideourl`,`maxspeed`,`platform`,`title`,`background`,`params`,`createTime`,`createTimeMs`,`applyNum`,`likeNum`,`commentNum`,`vntUrl`,`clips`,`recommend`,`pixelWidth`,`pixelHeight`,`paymentType`,`price`,`currencyType`,`version`,`userChannel`,`publishStatus`,`updateTimeMs`,`freeEditMode`,`dataVersion`,`thumbnails`,`pageCount`,`userNickName`,`userAvatarUrl`,`username`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 39 in column order. A null String is bound as SQL NULL rather than
      // passed to bindString, and primitives are bound directly, so they can never be NULL in the
      // row.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final OnlineTemplate entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryId());
        }
        // userId, creationType, tags, title and pageCount are read as public fields rather than
        // through getters, and the read loop sets them the same way.
        statement.bindLong(4, entity.userId);
        statement.bindLong(5, entity.getType());
        statement.bindLong(6, entity.creationType);
        statement.bindLong(7, entity.getDuration());
        if (entity.tags == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.tags);
        }
        statement.bindLong(9, entity.getPostId());
        if (entity.getPostvideourl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPostvideourl());
        }
        // maxspeed is bound as a double, but the read loop reads it back with getFloat, so only
        // float precision survives a round trip.
        statement.bindDouble(11, entity.getMaxspeed());
        if (entity.getPlatform() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPlatform());
        }
        if (entity.title == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.title);
        }
        if (entity.getBackground() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBackground());
        }
        if (entity.getParams() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getParams());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCreateTime());
        }
        statement.bindLong(17, entity.getCreateTimeMs());
        statement.bindLong(18, entity.getApplyNum());
        statement.bindLong(19, entity.getLikeNum());
        statement.bindLong(20, entity.getCommentNum());
        if (entity.getVntUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getVntUrl());
        }
        statement.bindLong(22, entity.getClips());
        statement.bindLong(23, entity.getRecommend());
        statement.bindLong(24, entity.getPixelWidth());
        statement.bindLong(25, entity.getPixelHeight());
        if (entity.getPaymentType() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getPaymentType());
        }
        // price follows the same pattern as maxspeed: it is written with bindDouble and read back
        // with getFloat.
        statement.bindDouble(27, entity.getPrice());
        if (entity.getCurrencyType() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getCurrencyType());
        }
        statement.bindLong(29, entity.getVersion());
        if (entity.getUserChannel() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getUserChannel());
        }
        // The boolean is stored as the integer 1 or 0. The read loop treats any nonzero value as
        // true, so a stored 1 comes back as true and a stored 0 as false.
        final int _tmp = entity.getPublishStatus() ? 1 : 0;
        statement.bindLong(31, _tmp);
        statement.bindLong(32, entity.getUpdateTimeMs());
        final int _tmp_1 = entity.getFreeEditMode() ? 1 : 0;
        statement.bindLong(33, _tmp_1);
        statement.bindLong(34, entity.getDataVersion());
        // The thumbnail list is turned into JSON array text. When the converter returns null, the
        // column gets NULL instead of a string.
        final String _tmp_2 = __thumbnailInfoConverter.toJsonArray(entity.getThumbnails());
        if (_tmp_2 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_2);
        }
        statement.bindLong(36, entity.pageCount);
        if (entity.getUserNickName() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getUserNickName());
        }
        if (entity.getUserAvatarUrl() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getUserAvatarUrl());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getUsername());
        }
      }
    };
    // Deletes by uuid alone, so the other columns of the entity do not affect which row is
    // removed. A null uuid binds NULL, and `uuid = NULL` matches no row in SQL, so nothing is
    // deleted.
    this.__deletionAdapterOfOnlineTemplate = new EntityDeletionOrUpdateAdapter<OnlineTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OnlineTemplate` WHERE `uuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final OnlineTemplate entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
      }
    };
    this.__updateAdapterOfOnlineTemplate = new EntityDeletionOrUpdateAdapter<OnlineTemplate>(__db) {
      @Override
      public String createQuery() {
        // Takes 40 parameters: the 39 SET values in the same order as the insert, then the uuid in
        // the WHERE clause. OR ABORT means that a constraint violation aborts this statement and
        // undoes its changes instead of replacing another row.
        return "UPDATE OR ABORT `OnlineTemplate` SET `id` = ?,`uuid` = ?,`categoryId` = ?,`userId` = ?,`type` = ?,`creationType` = ?,`duration` = ?,`tags` = ?,`postId` = ?,`postvideourl` = ?,`maxspeed` = ?,`platform` = ?,`title` = ?,`background` = ?,`params` = ?,`createTime` = ?,`createTimeMs` = ?,`applyNum` = ?,`likeNum` = ?,`commentNum` = ?,`vntUrl` = ?,`clips` = ?,`recommend` = ?,`pixelWidth` = ?,`pixelHeight` = ?,`paymentType` = ?,`price` = ?,`currencyType` = ?,`version` = ?,`userChannel` = ?,`publishStatus` = ?,`updateTimeMs` = ?,`freeEditMode` = ?,`dataVersion` = ?,`thumbnails` = ?,`pageCount` = ?,`userNickName` = ?,`userAvatarUrl` = ?,`username` = ? WHERE `uuid` = ?";
      }

      // Binds indices 1 to 39 exactly as the insert adapter does, then binds the uuid again as
      // parameter 40 for the WHERE clause.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final OnlineTemplate entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryId());
        }
        statement.bindLong(4, entity.userId);
        statement.bindLong(5, entity.getType());
        statement.bindLong(6, entity.creationType);
        statement.bindLong(7, entity.getDuration());
        if (entity.tags == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.tags);
        }
        statement.bindLong(9, entity.getPostId());
        if (entity.getPostvideourl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPostvideourl());
        }
        statement.bindDouble(11, entity.getMaxspeed());
        if (entity.getPlatform() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPlatform());
        }
        if (entity.title == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.title);
        }
        if (entity.getBackground() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBackground());
        }
        if (entity.getParams() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getParams());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCreateTime());
        }
        statement.bindLong(17, entity.getCreateTimeMs());
        statement.bindLong(18, entity.getApplyNum());
        statement.bindLong(19, entity.getLikeNum());
        statement.bindLong(20, entity.getCommentNum());
        if (entity.getVntUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getVntUrl());
        }
        statement.bindLong(22, entity.getClips());
        statement.bindLong(23, entity.getRecommend());
        statement.bindLong(24, entity.getPixelWidth());
        statement.bindLong(25, entity.getPixelHeight());
        if (entity.getPaymentType() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getPaymentType());
        }
        statement.bindDouble(27, entity.getPrice());
        if (entity.getCurrencyType() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getCurrencyType());
        }
        statement.bindLong(29, entity.getVersion());
        if (entity.getUserChannel() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getUserChannel());
        }
        final int _tmp = entity.getPublishStatus() ? 1 : 0;
        statement.bindLong(31, _tmp);
        statement.bindLong(32, entity.getUpdateTimeMs());
        final int _tmp_1 = entity.getFreeEditMode() ? 1 : 0;
        statement.bindLong(33, _tmp_1);
        statement.bindLong(34, entity.getDataVersion());
        final String _tmp_2 = __thumbnailInfoConverter.toJsonArray(entity.getThumbnails());
        if (_tmp_2 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_2);
        }
        statement.bindLong(36, entity.pageCount);
        if (entity.getUserNickName() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getUserNickName());
        }
        if (entity.getUserAvatarUrl() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getUserAvatarUrl());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getUsername());
        }
        // The lookup key is the entity's current uuid, the same value as placeholder 2. For
        // example, an entity with uuid "a" updates only the row whose uuid is "a", so this adapter
        // can never move a row to a different uuid.
        if (entity.getUuid() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getUuid());
        }
      }
    };
    // Empties the whole table, with no WHERE clause and no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OnlineTemplate";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a null categoryId the parameter is bound as NULL, and `categoryId = NULL` matches
        // nothing, so no rows are deleted.
        final String _query = "DELETE FROM OnlineTemplate where categoryId = ?";
        return _query;
      }
    };
  }

  /**
   * The true flag asks CoroutinesRoom to run the Callable in a transaction context. The Object
   * return value lets a suspending caller receive either the suspension marker or Unit once the
   * delete has finished.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released only in the finally
        // block, so it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the
          // delete back, so the table is either fully emptied or left as it was.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // endTransaction runs before the statement is released, so the transaction is closed
          // before another caller can reuse the statement.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every row whose categoryId equals the argument. It returns Unit whether or not any row
   * matched.
   */
  @Override
  public Object deleteByCategoryId(final String categoryId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The category is bound right after acquire and before the transaction, so each call
        // overwrites whatever the shared statement held from the previous call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategoryId.acquire();
        int _argIndex = 1;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, categoryId);
        }
        // As in deleteAll, a failure skips setTransactionSuccessful and the whole category delete
        // is rolled back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByCategoryId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list in one transaction. If one row fails, every earlier row from the same
   * list is rolled back as well. An empty list commits without changing anything. If two items in
   * the list clash on a key, the later one replaces the earlier one because of OR REPLACE.
   */
  @Override
  public Object insertAll(final List<? extends OnlineTemplate> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires and releases its own statement internally, so no release is
          // needed here, unlike the delete methods.
          __insertionAdapterOfOnlineTemplate.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns at most limit rows of one category, skipping the first offset matches. For example,
   * limit 20 and offset 40 yields the 41st to 60th matching rows. The query has no ORDER BY, so
   * which rows fall on a page follows SQLite's row order. A negative limit means no upper bound in
   * SQLite.
   */
  @Override
  public Object findPageByCategoryId(final String categoryId, final int limit, final int offset,
      final Continuation<? super List<OnlineTemplate>> $completion) {
    final String _sql = "SELECT * FROM OnlineTemplate where categoryId = ? limit ? offset ?";
    // Takes a query object from Room's pool sized for 3 arguments. The arguments are bound on the
    // calling thread before execution, and the object is given back in the finally block once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // The argument index is set explicitly for limit and offset so that each one lines up with its
    // placeholder in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    // Lets cancelling the calling coroutine signal the running query to stop.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read does not run in a transaction, unlike the write methods
    // above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OnlineTemplate>>() {
      @Override
      public List<OnlineTemplate> call() throws Exception {
        // Opens a cursor over the matching rows; the try/finally below guarantees the cursor is
        // closed on every exit.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column position is resolved once before the loop. getColumnIndexOrThrow throws
          // if a column is missing from the result, so a table without one of these columns fails
          // before any row is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreationType = CursorUtil.getColumnIndexOrThrow(_cursor, "creationType");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfPostvideourl = CursorUtil.getColumnIndexOrThrow(_cursor, "postvideourl");
          final int _cursorIndexOfMaxspeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxspeed");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCreateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeMs");
          final int _cursorIndexOfApplyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "applyNum");
          final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
          final int _cursorIndexOfCommentNum = CursorUtil.getColumnIndexOrThrow(_cursor, "commentNum");
          final int _cursorIndexOfVntUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vntUrl");
          final int _cursorIndexOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "clips");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfPixelWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pixelWidth");
          final int _cursorIndexOfPixelHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pixelHeight");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUserChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "userChannel");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final int _cursorIndexOfFreeEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "freeEditMode");
          final int _cursorIndexOfDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataVersion");
          final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
          final int _cursorIndexOfUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickName");
          final int _cursorIndexOfUserAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userAvatarUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          // The list is presized to the cursor's row count. No matches gives an empty list, never
          // null.
          final List<OnlineTemplate> _result = new ArrayList<OnlineTemplate>(_cursor.getCount());
          // Each row becomes a new OnlineTemplate filled through setters or public fields, in the
          // same column order as the insert.
          while (_cursor.moveToNext()) {
            final OnlineTemplate _item;
            _item = new OnlineTemplate();
            final int _tmpId;
            // id, userId, type, postId and the other int properties are read with getInt even
            // though they were bound with bindLong, so a stored value outside the int range would
            // be truncated.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUuid;
            // Nullable text columns are checked with isNull first so that a NULL comes back as
            // Java null, not as some other value.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.userId = _tmpUserId;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpCreationType;
            _tmpCreationType = _cursor.getInt(_cursorIndexOfCreationType);
            _item.creationType = _tmpCreationType;
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            _item.tags = _tmpTags;
            final int _tmpPostId;
            _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
            _item.setPostId(_tmpPostId);
            final String _tmpPostvideourl;
            if (_cursor.isNull(_cursorIndexOfPostvideourl)) {
              _tmpPostvideourl = null;
            } else {
              _tmpPostvideourl = _cursor.getString(_cursorIndexOfPostvideourl);
            }
            _item.setPostvideourl(_tmpPostvideourl);
            final float _tmpMaxspeed;
            // Reads the double stored by bindDouble as a float.
            _tmpMaxspeed = _cursor.getFloat(_cursorIndexOfMaxspeed);
            _item.setMaxspeed(_tmpMaxspeed);
            final String _tmpPlatform;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatform = null;
            } else {
              _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            }
            _item.setPlatform(_tmpPlatform);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.title = _tmp;
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            _item.setBackground(_tmpBackground);
            final String _tmpParams;
            if (_cursor.isNull(_cursorIndexOfParams)) {
              _tmpParams = null;
            } else {
              _tmpParams = _cursor.getString(_cursorIndexOfParams);
            }
            _item.setParams(_tmpParams);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final long _tmpCreateTimeMs;
            _tmpCreateTimeMs = _cursor.getLong(_cursorIndexOfCreateTimeMs);
            _item.setCreateTimeMs(_tmpCreateTimeMs);
            final long _tmpApplyNum;
            _tmpApplyNum = _cursor.getLong(_cursorIndexOfApplyNum);
            _item.setApplyNum(_tmpApplyNum);
            final long _tmpLikeNum;
            _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
            _item.setLikeNum(_tmpLikeNum);
            final long _tmpCommentNum;
            _tmpCommentNum = _cursor.getLong(_cursorIndexOfCommentNum);
            _item.setCommentNum(_tmpCommentNum);
            final String _tmpVntUrl;
            if (_cursor.isNull(_cursorIndexOfVntUrl)) {
              _tmpVntUrl = null;
            } else {
              _tmpVntUrl = _cursor.getString(_cursorIndexOfVntUrl);
            }
            _item.setVntUrl(_tmpVntUrl);
            final int _tmpClips;
            _tmpClips = _cursor.getInt(_cursorIndexOfClips);
            _item.setClips(_tmpClips);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            _item.setRecommend(_tmpRecommend);
            final int _tmpPixelWidth;
            _tmpPixelWidth = _cursor.getInt(_cursorIndexOfPixelWidth);
            _item.setPixelWidth(_tmpPixelWidth);
            final int _tmpPixelHeight;
            _tmpPixelHeight = _cursor.getInt(_cursorIndexOfPixelHeight);
            _item.setPixelHeight(_tmpPixelHeight);
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            _item.setPaymentType(_tmpPaymentType);
            final float _tmpPrice;
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            _item.setCurrencyType(_tmpCurrencyType);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            final String _tmpUserChannel;
            if (_cursor.isNull(_cursorIndexOfUserChannel)) {
              _tmpUserChannel = null;
            } else {
              _tmpUserChannel = _cursor.getString(_cursorIndexOfUserChannel);
            }
            _item.setUserChannel(_tmpUserChannel);
            // Rebuilds the boolean from the stored integer: 0 gives false and any other value,
            // such as 1, gives true.
            final boolean _tmpPublishStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPublishStatus);
            _tmpPublishStatus = _tmp_1 != 0;
            _item.setPublishStatus(_tmpPublishStatus);
            final long _tmpUpdateTimeMs;
            _tmpUpdateTimeMs = _cursor.getLong(_cursorIndexOfUpdateTimeMs);
            _item.setUpdateTimeMs(_tmpUpdateTimeMs);
            final boolean _tmpFreeEditMode;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFreeEditMode);
            _tmpFreeEditMode = _tmp_2 != 0;
            _item.setFreeEditMode(_tmpFreeEditMode);
            final int _tmpDataVersion;
            _tmpDataVersion = _cursor.getInt(_cursorIndexOfDataVersion);
            _item.setDataVersion(_tmpDataVersion);
            // A NULL thumbnails column is passed to the converter as null; what comes back is up
            // to ThumbnailInfoConverter.
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfThumbnails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfThumbnails);
            }
            // Decodes the JSON array text written by toJsonArray back into the thumbnail list.
            _item.setThumbnails(__thumbnailInfoConverter.fromJsonArray(_tmp_3));
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            _item.pageCount = _tmpPageCount;
            final String _tmpUserNickName;
            if (_cursor.isNull(_cursorIndexOfUserNickName)) {
              _tmpUserNickName = null;
            } else {
              _tmpUserNickName = _cursor.getString(_cursorIndexOfUserNickName);
            }
            _item.setUserNickName(_tmpUserNickName);
            final String _tmpUserAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfUserAvatarUrl)) {
              _tmpUserAvatarUrl = null;
            } else {
              _tmpUserAvatarUrl = _cursor.getString(_cursorIndexOfUserAvatarUrl);
            }
            _item.setUserAvatarUrl(_tmpUserAvatarUrl);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item.setUsername(_tmpUsername);
            _result.add(_item);
          }
          // The list holds rows in the order the cursor returned them.
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to the pool, and both happen
          // even if building a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Collections.emptyList returns a shared immutable list, so callers cannot add classes to it.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
