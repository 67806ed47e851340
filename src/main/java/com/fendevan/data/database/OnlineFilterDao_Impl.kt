/*
 * Reads and writes rows of the OnlineFilter table as OnlineFilter objects through Room,
 * implementing OnlineFilterDao on top of one RoomDatabase. Three statement adapters are built once
 * in init and hold the insert, delete and update SQL; each binds an entity's fields in column
 * order, and the write methods hand them a connection from performSuspending inside a write
 * transaction. Read methods prepare their own SELECT and bind arguments by 1-based index. They
 * look up column positions by name, step through the rows and rebuild each OnlineFilter, including
 * its nested FilterAuthor and FilterAuthorRes, from flattened author_ columns. One method returns
 * a Flow that runs its query again whenever Room reports that OnlineFilter changed, and each
 * statement prepared by hand is closed in a finally block.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.fendevan.data.bean.filter.FilterAuthor
import com.fendevan.data.bean.filter.FilterAuthorRes
import com.fendevan.data.bean.filter.OnlineFilter

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Each instance is tied to the one RoomDatabase passed to the constructor, and every method uses
 * it both to get connections and, for the Flow query, to watch the table for changes. The
 * suppressions cover the underscore-prefixed local names and the constructor parameter that shares
 * its name with the __db field.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class OnlineFilterDao_Impl(
  __db: RoomDatabase,
) : OnlineFilterDao {
  /**
   * Source of connections and transactions for every method; set once in init and never
   * reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and both insertAll overloads; holds INSERT OR REPLACE SQL whose 28
   * placeholders are filled by bind in the same column order.
   */
  private val __insertAdapterOfOnlineFilter: EntityInsertAdapter<OnlineFilter>

  /**
   * Locates rows only by uniqueId, so no field of the entity passed to delete matters except
   * uniqueId.
   */
  private val __deleteAdapterOfOnlineFilter: EntityDeleteOrUpdateAdapter<OnlineFilter>

  /**
   * Rewrites every mapped column of the row whose uniqueId matches the entity, taking 29
   * parameters in total.
   */
  private val __updateAdapterOfOnlineFilter: EntityDeleteOrUpdateAdapter<OnlineFilter>
  init {
    // The parameter and the field have the same name, so this. is needed to assign the field;
    // without it the parameter would be assigned to itself.
    this.__db = __db
    this.__insertAdapterOfOnlineFilter = object : EntityInsertAdapter<OnlineFilter>() {
      // With OR REPLACE, an insert that collides with an existing row on a uniqueness constraint
      // deletes that row first instead of failing. Inserting a filter that is already stored
      // therefore overwrites it in full, including its liked flag and its like and usage counts.
      // The 28 column names and 28 placeholders must stay aligned with the indexes used in bind,
      // so adding a column means editing both places together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `OnlineFilter` (`uniqueId`,`categoryId`,`filterUrl`,`title`,`isProtected`,`isPro`,`imageUrl`,`imageThumbnailUrl`,`imageAfterFilterUrl`,`afterFilterThumbnailUrl`,`liked`,`likeCount`,`usageCount`,`status`,`publishStatus`,`createTimeUs`,`filterParam`,`bannerId`,`orderBanner`,`orderCategory`,`author_avatar`,`author_nickname`,`author_username`,`author_userId`,`author_userChannel`,`author_res_large`,`author_res_middle`,`author_res_small`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills parameters 1 to 28 from the entity, flattening the nested author into the author_
      // columns and the avatarRes inside that author into the author_res_ columns.
      protected override fun bind(statement: SQLiteStatement, entity: OnlineFilter) {
        // Parameter indexes are 1-based and follow the column list of createQuery: index 1 is
        // uniqueId and index 28 is author_res_small.
        statement.bindText(1, entity.uniqueId)
        statement.bindText(2, entity.categoryId)
        statement.bindText(3, entity.filterUrl)
        statement.bindText(4, entity.title)
        // SQLite has no boolean type, so each Boolean is stored as 1 for true and 0 for false; the
        // read methods below map any non-zero value back to true.
        val _tmp: Int = if (entity.isProtected) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isPro) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, entity.imageUrl)
        statement.bindText(8, entity.imageThumbnailUrl)
        statement.bindText(9, entity.imageAfterFilterUrl)
        statement.bindText(10, entity.afterFilterThumbnailUrl)
        val _tmp_2: Int = if (entity.liked) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        // likeCount, usageCount and createTimeUs are already Long and are bound directly, while
        // status, orderBanner and orderCategory are Int and are widened with toLong.
        statement.bindLong(12, entity.likeCount)
        statement.bindLong(13, entity.usageCount)
        statement.bindLong(14, entity.status.toLong())
        val _tmp_3: Int = if (entity.publishStatus) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        // The read queries that sort newest first order rows by this value, so it has to use the
        // same unit for every row for that order to mean anything.
        statement.bindLong(16, entity.createTimeUs)
        statement.bindText(17, entity.filterParam)
        statement.bindText(18, entity.bannerId)
        statement.bindLong(19, entity.orderBanner.toLong())
        statement.bindLong(20, entity.orderCategory.toLong())
        // A missing author is written as NULL in all eight author columns. The read methods treat
        // exactly that all-NULL pattern as a null author, so a filter without an author comes back
        // without one.
        val _tmpAuthor: FilterAuthor? = entity.author
        if (_tmpAuthor == null) {
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
        } else {
          // Once an author is present, its five own fields are bound whether or not its avatarRes
          // is null.
          statement.bindText(21, _tmpAuthor.avatar)
          statement.bindText(22, _tmpAuthor.nickname)
          statement.bindText(23, _tmpAuthor.username)
          // userId is an Int widened to a 64-bit integer; the userId queries bind their argument
          // the same way, so stored and queried values compare equal.
          statement.bindLong(24, _tmpAuthor.userId.toLong())
          statement.bindText(25, _tmpAuthor.userChannel)
          // A missing avatarRes leaves only author_res_large, author_res_middle and
          // author_res_small NULL. On reading, that pattern with any other author column set
          // yields an author whose avatarRes is null, so this case also survives a round trip.
          val _tmpAvatarRes: FilterAuthorRes? = _tmpAuthor.avatarRes
          if (_tmpAvatarRes == null) {
            statement.bindNull(26)
            statement.bindNull(27)
            statement.bindNull(28)
          } else {
            statement.bindText(26, _tmpAvatarRes.large)
            statement.bindText(27, _tmpAvatarRes.middle)
            statement.bindText(28, _tmpAvatarRes.small)
          }
        }
      }
    }
    // Removes by uniqueId alone; handle reports how many rows the DELETE touched.
    this.__deleteAdapterOfOnlineFilter = object : EntityDeleteOrUpdateAdapter<OnlineFilter>() {
      protected override fun createQuery(): String = "DELETE FROM `OnlineFilter` WHERE `uniqueId` = ?"

      // Only index 1 is bound, matching the single placeholder of the DELETE.
      protected override fun bind(statement: SQLiteStatement, entity: OnlineFilter) {
        statement.bindText(1, entity.uniqueId)
      }
    }
    // Writes the whole entity back over the row that already has the entity's uniqueId.
    this.__updateAdapterOfOnlineFilter = object : EntityDeleteOrUpdateAdapter<OnlineFilter>() {
      // OR ABORT makes a constraint violation fail the statement and undo its changes instead of
      // replacing rows. The SET list repeats the insert's 28 columns in the same order, and
      // placeholder 29 belongs to the WHERE clause. The row is found by the same uniqueId that is
      // written into it, so this adapter never changes uniqueId, and an entity with no stored row
      // updates nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `OnlineFilter` SET `uniqueId` = ?,`categoryId` = ?,`filterUrl` = ?,`title` = ?,`isProtected` = ?,`isPro` = ?,`imageUrl` = ?,`imageThumbnailUrl` = ?,`imageAfterFilterUrl` = ?,`afterFilterThumbnailUrl` = ?,`liked` = ?,`likeCount` = ?,`usageCount` = ?,`status` = ?,`publishStatus` = ?,`createTimeUs` = ?,`filterParam` = ?,`bannerId` = ?,`orderBanner` = ?,`orderCategory` = ?,`author_avatar` = ?,`author_nickname` = ?,`author_username` = ?,`author_userId` = ?,`author_userChannel` = ?,`author_res_large` = ?,`author_res_middle` = ?,`author_res_small` = ? WHERE `uniqueId` = ?"

      // Parameters 1 to 28 are bound exactly as in the insert adapter; only the trailing WHERE
      // value is extra.
      protected override fun bind(statement: SQLiteStatement, entity: OnlineFilter) {
        statement.bindText(1, entity.uniqueId)
        statement.bindText(2, entity.categoryId)
        statement.bindText(3, entity.filterUrl)
        statement.bindText(4, entity.title)
        val _tmp: Int = if (entity.isProtected) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isPro) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, entity.imageUrl)
        statement.bindText(8, entity.imageThumbnailUrl)
        statement.bindText(9, entity.imageAfterFilterUrl)
        statement.bindText(10, entity.afterFilterThumbnailUrl)
        val _tmp_2: Int = if (entity.liked) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        statement.bindLong(12, entity.likeCount)
        statement.bindLong(13, entity.usageCount)
        statement.bindLong(14, entity.status.toLong())
        val _tmp_3: Int = if (entity.publishStatus) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        statement.bindLong(16, entity.createTimeUs)
        statement.bindText(17, entity.filterParam)
        statement.bindText(18, entity.bannerId)
        statement.bindLong(19, entity.orderBanner.toLong())
        statement.bindLong(20, entity.orderCategory.toLong())
        val _tmpAuthor: FilterAuthor? = entity.author
        if (_tmpAuthor == null) {
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
        } else {
          statement.bindText(21, _tmpAuthor.avatar)
          statement.bindText(22, _tmpAuthor.nickname)
          statement.bindText(23, _tmpAuthor.username)
          statement.bindLong(24, _tmpAuthor.userId.toLong())
          statement.bindText(25, _tmpAuthor.userChannel)
          val _tmpAvatarRes: FilterAuthorRes? = _tmpAuthor.avatarRes
          if (_tmpAvatarRes == null) {
            statement.bindNull(26)
            statement.bindNull(27)
            statement.bindNull(28)
          } else {
            statement.bindText(26, _tmpAvatarRes.large)
            statement.bindText(27, _tmpAvatarRes.middle)
            statement.bindText(28, _tmpAvatarRes.small)
          }
        }
        // Index 29 fills the WHERE placeholder. Left unbound it would be NULL, uniqueId = NULL is
        // never true in SQL, and the update would match no row.
        statement.bindText(29, entity.uniqueId)
      }
    }
  }

  /**
   * Runs in a write transaction (read-only false, in-transaction true) and returns the SQLite row
   * id that insertAndReturnId reports for the inserted row.
   */
  public override suspend fun insert(entity: OnlineFilter): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfOnlineFilter.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * All entities go through one transaction, so an exception partway through rolls back the rows
   * already inserted by this call; an empty list inserts nothing.
   */
  public override suspend fun insertAll(entities: List<OnlineFilter>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfOnlineFilter.insert(_connection, entities)
    }
  }

  /**
   * Same behaviour as the list overload, taking the entities as varargs; both use the one insert
   * adapter.
   */
  public override suspend fun insertAll(vararg entity: OnlineFilter) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfOnlineFilter.insert(_connection, entity)
    }
  }

  /**
   * Returns the number of rows whose uniqueId matched, so 0 means nothing with that uniqueId was
   * stored.
   */
  public override suspend fun delete(entity: OnlineFilter): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // handle binds the entity, runs the DELETE and returns the number of changed rows; adding that
    // to the starting 0 makes it the result.
    _result += __deleteAdapterOfOnlineFilter.handle(_connection, entity)
    _result
  }

  /**
   * Returns Unit, so the row count from handle is dropped and the caller cannot tell whether any
   * row matched the uniqueId.
   */
  public override suspend fun update(entity: OnlineFilter): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOnlineFilter.handle(_connection, entity)
  }

  /**
   * Counts rows by the author_userId column, that is, filters whose stored author has this user
   * id; the liked column plays no part. Rows without an author hold NULL in author_userId and are
   * never counted.
   */
  public override suspend fun getMyLikeFilterCount(userId: Int): Int {
    val _sql: String = "SELECT COUNT(*) from OnlineFilter where author_userId =?"
    // The flags ask for a read-only connection and no transaction; every SELECT method here that
    // suspends passes this pair, and every write method passes false and true.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        val _result: Int
        // COUNT(*) returns one row even when nothing matches, so a user with no rows gets 0 from
        // the count itself.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the count, the only result column; it is read as Long and narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding, stepping or mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first row whose uniqueId equals the argument, or null if there is none; step runs
   * once, so any further matching rows are never read.
   */
  public override suspend fun getOnlineFilterByUniqueId(uniqueId: String): OnlineFilter? {
    val _sql: String = "SELECT * FROM OnlineFilter where uniqueId =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uniqueId)
        // Column positions are looked up by name before any row is read, so the mapping does not
        // depend on the order of the table's columns under SELECT *. A name missing from the
        // result makes getColumnIndexOrThrow throw, which ends the read with an exception.
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfFilterUrl: Int = getColumnIndexOrThrow(_stmt, "filterUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsProtected: Int = getColumnIndexOrThrow(_stmt, "isProtected")
        val _columnIndexOfIsPro: Int = getColumnIndexOrThrow(_stmt, "isPro")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt,
            "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfUsageCount: Int = getColumnIndexOrThrow(_stmt, "usageCount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publishStatus")
        val _columnIndexOfCreateTimeUs: Int = getColumnIndexOrThrow(_stmt, "createTimeUs")
        val _columnIndexOfFilterParam: Int = getColumnIndexOrThrow(_stmt, "filterParam")
        val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
        val _columnIndexOfOrderBanner: Int = getColumnIndexOrThrow(_stmt, "orderBanner")
        val _columnIndexOfOrderCategory: Int = getColumnIndexOrThrow(_stmt, "orderCategory")
        val _columnIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "author_avatar")
        val _columnIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "author_nickname")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "author_username")
        val _columnIndexOfAuthorUserId: Int = getColumnIndexOrThrow(_stmt, "author_userId")
        val _columnIndexOfAuthorUserChannel: Int = getColumnIndexOrThrow(_stmt, "author_userChannel")
        val _columnIndexOfAuthorAvatarResLarge: Int = getColumnIndexOrThrow(_stmt, "author_res_large")
        val _columnIndexOfAuthorAvatarResMiddle: Int = getColumnIndexOrThrow(_stmt, "author_res_middle")
        val _columnIndexOfAuthorAvatarResSmall: Int = getColumnIndexOrThrow(_stmt, "author_res_small")
        // _result is declared without a value and set on exactly one branch, so Kotlin requires
        // both the found and the not-found case to assign it.
        val _result: OnlineFilter?
        if (_stmt.step()) {
          val _tmpUniqueId: String
          // Text columns go into non-null String values and are passed to the OnlineFilter
          // constructor by position.
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpFilterUrl: String
          _tmpFilterUrl = _stmt.getText(_columnIndexOfFilterUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIsProtected: Boolean
          val _tmp: Int
          // Flags are read as Long, narrowed to Int and compared with 0, so 1 reads as true, 0 as
          // false and any other value, such as 2, also as true.
          _tmp = _stmt.getLong(_columnIndexOfIsProtected).toInt()
          _tmpIsProtected = _tmp != 0
          val _tmpIsPro: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPro).toInt()
          _tmpIsPro = _tmp_1 != 0
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          val _tmpLiked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
          _tmpLiked = _tmp_2 != 0
          val _tmpLikeCount: Long
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount)
          val _tmpUsageCount: Long
          _tmpUsageCount = _stmt.getLong(_columnIndexOfUsageCount)
          val _tmpStatus: Int
          // toInt keeps only the low 32 bits of the stored Long, so a value outside the Int range,
          // for example 4294967297, reads back as 1.
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPublishStatus: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPublishStatus).toInt()
          _tmpPublishStatus = _tmp_3 != 0
          val _tmpCreateTimeUs: Long
          _tmpCreateTimeUs = _stmt.getLong(_columnIndexOfCreateTimeUs)
          val _tmpFilterParam: String
          _tmpFilterParam = _stmt.getText(_columnIndexOfFilterParam)
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpOrderBanner: Int
          _tmpOrderBanner = _stmt.getLong(_columnIndexOfOrderBanner).toInt()
          val _tmpOrderCategory: Int
          _tmpOrderCategory = _stmt.getLong(_columnIndexOfOrderCategory).toInt()
          // The author is null only when all eight author columns are NULL. If any one of them
          // holds a value, for instance only author_nickname, a FilterAuthor is built and all five
          // of its own columns are read.
          val _tmpAuthor: FilterAuthor?
          if (_stmt.isNull(_columnIndexOfAuthorAvatar) && _stmt.isNull(_columnIndexOfAuthorNickname)
              && _stmt.isNull(_columnIndexOfAuthorUsername) &&
              _stmt.isNull(_columnIndexOfAuthorUserId) &&
              _stmt.isNull(_columnIndexOfAuthorUserChannel) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
            _tmpAuthor = null
          } else {
            val _tmpAvatar: String
            _tmpAvatar = _stmt.getText(_columnIndexOfAuthorAvatar)
            val _tmpNickname: String
            _tmpNickname = _stmt.getText(_columnIndexOfAuthorNickname)
            val _tmpUsername: String
            _tmpUsername = _stmt.getText(_columnIndexOfAuthorUsername)
            val _tmpUserId: Int
            // Like status, the author user id is narrowed from Long to Int.
            _tmpUserId = _stmt.getLong(_columnIndexOfAuthorUserId).toInt()
            val _tmpUserChannel: String
            _tmpUserChannel = _stmt.getText(_columnIndexOfAuthorUserChannel)
            // Inside a present author, avatarRes is null only when all three author_res_ columns
            // are NULL; one column with a value is enough to build a FilterAuthorRes, and all
            // three are read.
            val _tmpAvatarRes: FilterAuthorRes?
            if (_stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
              _tmpAvatarRes = null
            } else {
              val _tmpLarge: String
              _tmpLarge = _stmt.getText(_columnIndexOfAuthorAvatarResLarge)
              val _tmpMiddle: String
              _tmpMiddle = _stmt.getText(_columnIndexOfAuthorAvatarResMiddle)
              val _tmpSmall: String
              _tmpSmall = _stmt.getText(_columnIndexOfAuthorAvatarResSmall)
              // FilterAuthorRes takes large, middle and small in that order.
              _tmpAvatarRes = FilterAuthorRes(_tmpLarge,_tmpMiddle,_tmpSmall)
            }
            // FilterAuthor's constructor order is avatar, avatarRes, nickname, username, userId,
            // userChannel, which differs from the column order, so these positional arguments must
            // be rechecked whenever the class or the columns change.
            _tmpAuthor = FilterAuthor(_tmpAvatar,_tmpAvatarRes,_tmpNickname,_tmpUsername,_tmpUserId,_tmpUserChannel)
          }
          // The author is the sixteenth constructor argument, between publishStatus and
          // createTimeUs, although its columns come last in the table; every positional argument
          // here must match OnlineFilter's constructor order.
          _result = OnlineFilter(_tmpUniqueId,_tmpCategoryId,_tmpFilterUrl,_tmpTitle,_tmpIsProtected,_tmpIsPro,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl,_tmpLiked,_tmpLikeCount,_tmpUsageCount,_tmpStatus,_tmpPublishStatus,_tmpAuthor,_tmpCreateTimeUs,_tmpFilterParam,_tmpBannerId,_tmpOrderBanner,_tmpOrderCategory)
        } else {
          // An unknown uniqueId produces null, not an exception.
          _result = null
        }
        // The last expression of the lambda is its value, and performSuspending passes it back as
        // the method's result.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only likeCount for one uniqueId. A missing row returns 0L, the same value as a stored
   * filter with no likes, so the result cannot show whether the filter exists.
   */
  public override suspend fun getOnlineFilterLikeCount(uniqueId: String): Long {
    val _sql: String = "SELECT likeCount FROM OnlineFilter WHERE uniqueId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uniqueId)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          // Index 0 is likeCount, the only selected column, so no lookup by name is needed.
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the SQL on each call because the number of placeholders depends on the list size; for
   * three ids the statement ends in IN (?,?,?). Each id takes its own parameter, so the list
   * length is bounded by SQLite's limit on parameters per statement.
   */
  public override suspend fun getOnlineFiltersByUniqueIds(uniqueIds: List<String>): List<OnlineFilter> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM OnlineFilter where uniqueId IN (")
    val _inputSize: Int = uniqueIds.size
    // appendPlaceholders writes _inputSize question marks separated by commas; with an empty list
    // it writes none and the loop below binds nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL text is finished before a connection is taken, so only binding and reading happen
    // inside the block.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order to indexes 1, 2, 3 and on, one per placeholder; _argIndex
        // must advance after each bind, or every id would overwrite index 1.
        for (_item: String in uniqueIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfFilterUrl: Int = getColumnIndexOrThrow(_stmt, "filterUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsProtected: Int = getColumnIndexOrThrow(_stmt, "isProtected")
        val _columnIndexOfIsPro: Int = getColumnIndexOrThrow(_stmt, "isPro")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt,
            "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfUsageCount: Int = getColumnIndexOrThrow(_stmt, "usageCount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publishStatus")
        val _columnIndexOfCreateTimeUs: Int = getColumnIndexOrThrow(_stmt, "createTimeUs")
        val _columnIndexOfFilterParam: Int = getColumnIndexOrThrow(_stmt, "filterParam")
        val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
        val _columnIndexOfOrderBanner: Int = getColumnIndexOrThrow(_stmt, "orderBanner")
        val _columnIndexOfOrderCategory: Int = getColumnIndexOrThrow(_stmt, "orderCategory")
        val _columnIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "author_avatar")
        val _columnIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "author_nickname")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "author_username")
        val _columnIndexOfAuthorUserId: Int = getColumnIndexOrThrow(_stmt, "author_userId")
        val _columnIndexOfAuthorUserChannel: Int = getColumnIndexOrThrow(_stmt, "author_userChannel")
        val _columnIndexOfAuthorAvatarResLarge: Int = getColumnIndexOrThrow(_stmt, "author_res_large")
        val _columnIndexOfAuthorAvatarResMiddle: Int = getColumnIndexOrThrow(_stmt, "author_res_middle")
        val _columnIndexOfAuthorAvatarResSmall: Int = getColumnIndexOrThrow(_stmt, "author_res_small")
        // The query has no ORDER BY, so rows come back in whatever order SQLite reads them, not in
        // the order of uniqueIds. An id listed twice still yields its row once, and ids with no
        // stored row are simply absent.
        val _result: MutableList<OnlineFilter> = mutableListOf()
        // Unlike the single-row lookup, every matching row is read, each built with the same
        // column rules as getOnlineFilterByUniqueId.
        while (_stmt.step()) {
          // The loop variable above already takes the name _item, so the built entity is called
          // _item_1.
          val _item_1: OnlineFilter
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpFilterUrl: String
          _tmpFilterUrl = _stmt.getText(_columnIndexOfFilterUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIsProtected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProtected).toInt()
          _tmpIsProtected = _tmp != 0
          val _tmpIsPro: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPro).toInt()
          _tmpIsPro = _tmp_1 != 0
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          val _tmpLiked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
          _tmpLiked = _tmp_2 != 0
          val _tmpLikeCount: Long
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount)
          val _tmpUsageCount: Long
          _tmpUsageCount = _stmt.getLong(_columnIndexOfUsageCount)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPublishStatus: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPublishStatus).toInt()
          _tmpPublishStatus = _tmp_3 != 0
          val _tmpCreateTimeUs: Long
          _tmpCreateTimeUs = _stmt.getLong(_columnIndexOfCreateTimeUs)
          val _tmpFilterParam: String
          _tmpFilterParam = _stmt.getText(_columnIndexOfFilterParam)
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpOrderBanner: Int
          _tmpOrderBanner = _stmt.getLong(_columnIndexOfOrderBanner).toInt()
          val _tmpOrderCategory: Int
          _tmpOrderCategory = _stmt.getLong(_columnIndexOfOrderCategory).toInt()
          val _tmpAuthor: FilterAuthor?
          if (_stmt.isNull(_columnIndexOfAuthorAvatar) && _stmt.isNull(_columnIndexOfAuthorNickname)
              && _stmt.isNull(_columnIndexOfAuthorUsername) &&
              _stmt.isNull(_columnIndexOfAuthorUserId) &&
              _stmt.isNull(_columnIndexOfAuthorUserChannel) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
            _tmpAuthor = null
          } else {
            val _tmpAvatar: String
            _tmpAvatar = _stmt.getText(_columnIndexOfAuthorAvatar)
            val _tmpNickname: String
            _tmpNickname = _stmt.getText(_columnIndexOfAuthorNickname)
            val _tmpUsername: String
            _tmpUsername = _stmt.getText(_columnIndexOfAuthorUsername)
            val _tmpUserId: Int
            _tmpUserId = _stmt.getLong(_columnIndexOfAuthorUserId).toInt()
            val _tmpUserChannel: String
            _tmpUserChannel = _stmt.getText(_columnIndexOfAuthorUserChannel)
            val _tmpAvatarRes: FilterAuthorRes?
            if (_stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
              _tmpAvatarRes = null
            } else {
              val _tmpLarge: String
              _tmpLarge = _stmt.getText(_columnIndexOfAuthorAvatarResLarge)
              val _tmpMiddle: String
              _tmpMiddle = _stmt.getText(_columnIndexOfAuthorAvatarResMiddle)
              val _tmpSmall: String
              _tmpSmall = _stmt.getText(_columnIndexOfAuthorAvatarResSmall)
              _tmpAvatarRes = FilterAuthorRes(_tmpLarge,_tmpMiddle,_tmpSmall)
            }
            _tmpAuthor = FilterAuthor(_tmpAvatar,_tmpAvatarRes,_tmpNickname,_tmpUsername,_tmpUserId,_tmpUserChannel)
          }
          _item_1 = OnlineFilter(_tmpUniqueId,_tmpCategoryId,_tmpFilterUrl,_tmpTitle,_tmpIsProtected,_tmpIsPro,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl,_tmpLiked,_tmpLikeCount,_tmpUsageCount,_tmpStatus,_tmpPublishStatus,_tmpAuthor,_tmpCreateTimeUs,_tmpFilterParam,_tmpBannerId,_tmpOrderBanner,_tmpOrderCategory)
          // Each entity is appended as soon as it is built, so the list holds one entry per row
          // stepped.
          _result.add(_item_1)
        }
        // When nothing matched, the result is an empty list, never null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row of the category with no LIMIT and no ORDER BY, so their order is
   * unspecified; getOnlineFiltersWithCategoryByPage is the variant sorted by orderCategory and
   * split into pages.
   */
  public override suspend fun getOnlineFiltersByCategoryId(categoryId: String): List<OnlineFilter> {
    val _sql: String = "SELECT * FROM OnlineFilter where categoryId =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The category is compared as text, so the exact string stored at insert time must be
        // passed.
        _stmt.bindText(_argIndex, categoryId)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfFilterUrl: Int = getColumnIndexOrThrow(_stmt, "filterUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsProtected: Int = getColumnIndexOrThrow(_stmt, "isProtected")
        val _columnIndexOfIsPro: Int = getColumnIndexOrThrow(_stmt, "isPro")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt,
            "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfUsageCount: Int = getColumnIndexOrThrow(_stmt, "usageCount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publishStatus")
        val _columnIndexOfCreateTimeUs: Int = getColumnIndexOrThrow(_stmt, "createTimeUs")
        val _columnIndexOfFilterParam: Int = getColumnIndexOrThrow(_stmt, "filterParam")
        val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
        val _columnIndexOfOrderBanner: Int = getColumnIndexOrThrow(_stmt, "orderBanner")
        val _columnIndexOfOrderCategory: Int = getColumnIndexOrThrow(_stmt, "orderCategory")
        val _columnIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "author_avatar")
        val _columnIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "author_nickname")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "author_username")
        val _columnIndexOfAuthorUserId: Int = getColumnIndexOrThrow(_stmt, "author_userId")
        val _columnIndexOfAuthorUserChannel: Int = getColumnIndexOrThrow(_stmt, "author_userChannel")
        val _columnIndexOfAuthorAvatarResLarge: Int = getColumnIndexOrThrow(_stmt, "author_res_large")
        val _columnIndexOfAuthorAvatarResMiddle: Int = getColumnIndexOrThrow(_stmt, "author_res_middle")
        val _columnIndexOfAuthorAvatarResSmall: Int = getColumnIndexOrThrow(_stmt, "author_res_small")
        val _result: MutableList<OnlineFilter> = mutableListOf()
        // Reads until step returns false; the whole category is held in memory at once.
        while (_stmt.step()) {
          val _item: OnlineFilter
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpFilterUrl: String
          _tmpFilterUrl = _stmt.getText(_columnIndexOfFilterUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIsProtected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProtected).toInt()
          _tmpIsProtected = _tmp != 0
          val _tmpIsPro: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPro).toInt()
          _tmpIsPro = _tmp_1 != 0
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          val _tmpLiked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
          _tmpLiked = _tmp_2 != 0
          val _tmpLikeCount: Long
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount)
          val _tmpUsageCount: Long
          _tmpUsageCount = _stmt.getLong(_columnIndexOfUsageCount)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPublishStatus: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPublishStatus).toInt()
          _tmpPublishStatus = _tmp_3 != 0
          val _tmpCreateTimeUs: Long
          _tmpCreateTimeUs = _stmt.getLong(_columnIndexOfCreateTimeUs)
          val _tmpFilterParam: String
          _tmpFilterParam = _stmt.getText(_columnIndexOfFilterParam)
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpOrderBanner: Int
          _tmpOrderBanner = _stmt.getLong(_columnIndexOfOrderBanner).toInt()
          val _tmpOrderCategory: Int
          _tmpOrderCategory = _stmt.getLong(_columnIndexOfOrderCategory).toInt()
          val _tmpAuthor: FilterAuthor?
          if (_stmt.isNull(_columnIndexOfAuthorAvatar) && _stmt.isNull(_columnIndexOfAuthorNickname)
              && _stmt.isNull(_columnIndexOfAuthorUsername) &&
              _stmt.isNull(_columnIndexOfAuthorUserId) &&
              _stmt.isNull(_columnIndexOfAuthorUserChannel) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
            _tmpAuthor = null
          } else {
            val _tmpAvatar: String
            _tmpAvatar = _stmt.getText(_columnIndexOfAuthorAvatar)
            val _tmpNickname: String
            _tmpNickname = _stmt.getText(_columnIndexOfAuthorNickname)
            val _tmpUsername: String
            _tmpUsername = _stmt.getText(_columnIndexOfAuthorUsername)
            val _tmpUserId: Int
            _tmpUserId = _stmt.getLong(_columnIndexOfAuthorUserId).toInt()
            val _tmpUserChannel: String
            _tmpUserChannel = _stmt.getText(_columnIndexOfAuthorUserChannel)
            val _tmpAvatarRes: FilterAuthorRes?
            if (_stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
              _tmpAvatarRes = null
            } else {
              val _tmpLarge: String
              _tmpLarge = _stmt.getText(_columnIndexOfAuthorAvatarResLarge)
              val _tmpMiddle: String
              _tmpMiddle = _stmt.getText(_columnIndexOfAuthorAvatarResMiddle)
              val _tmpSmall: String
              _tmpSmall = _stmt.getText(_columnIndexOfAuthorAvatarResSmall)
              _tmpAvatarRes = FilterAuthorRes(_tmpLarge,_tmpMiddle,_tmpSmall)
            }
            _tmpAuthor = FilterAuthor(_tmpAvatar,_tmpAvatarRes,_tmpNickname,_tmpUsername,_tmpUserId,_tmpUserChannel)
          }
          _item = OnlineFilter(_tmpUniqueId,_tmpCategoryId,_tmpFilterUrl,_tmpTitle,_tmpIsProtected,_tmpIsPro,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl,_tmpLiked,_tmpLikeCount,_tmpUsageCount,_tmpStatus,_tmpPublishStatus,_tmpAuthor,_tmpCreateTimeUs,_tmpFilterParam,_tmpBannerId,_tmpOrderBanner,_tmpOrderCategory)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through one category sorted by orderCategory ascending: limit is the page size and
   * offset the number of rows skipped, so limit 20 with offset 40 returns the 41st to 60th rows.
   * Rows sharing an orderCategory value have no defined order among themselves, so they can fall
   * on different pages from one call to the next.
   */
  public override suspend fun getOnlineFiltersWithCategoryByPage(
    categoryId: String,
    limit: Int,
    offset: Int,
  ): List<OnlineFilter> {
    // In SQLite a negative LIMIT means no upper bound, so passing -1 returns all rows after the
    // offset.
    val _sql: String = "SELECT * FROM OnlineFilter where categoryId =? ORDER BY orderCategory limit ? offset ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters are numbered by their position in the SQL: 1 is categoryId, 2 the limit, 3
        // the offset. Binding limit and offset the other way round would run without error but
        // return a different set of rows.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfFilterUrl: Int = getColumnIndexOrThrow(_stmt, "filterUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsProtected: Int = getColumnIndexOrThrow(_stmt, "isProtected")
        val _columnIndexOfIsPro: Int = getColumnIndexOrThrow(_stmt, "isPro")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt,
            "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfUsageCount: Int = getColumnIndexOrThrow(_stmt, "usageCount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publishStatus")
        val _columnIndexOfCreateTimeUs: Int = getColumnIndexOrThrow(_stmt, "createTimeUs")
        val _columnIndexOfFilterParam: Int = getColumnIndexOrThrow(_stmt, "filterParam")
        val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
        val _columnIndexOfOrderBanner: Int = getColumnIndexOrThrow(_stmt, "orderBanner")
        val _columnIndexOfOrderCategory: Int = getColumnIndexOrThrow(_stmt, "orderCategory")
        val _columnIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "author_avatar")
        val _columnIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "author_nickname")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "author_username")
        val _columnIndexOfAuthorUserId: Int = getColumnIndexOrThrow(_stmt, "author_userId")
        val _columnIndexOfAuthorUserChannel: Int = getColumnIndexOrThrow(_stmt, "author_userChannel")
        val _columnIndexOfAuthorAvatarResLarge: Int = getColumnIndexOrThrow(_stmt, "author_res_large")
        val _columnIndexOfAuthorAvatarResMiddle: Int = getColumnIndexOrThrow(_stmt, "author_res_middle")
        val _columnIndexOfAuthorAvatarResSmall: Int = getColumnIndexOrThrow(_stmt, "author_res_small")
        val _result: MutableList<OnlineFilter> = mutableListOf()
        // The loop ends when step returns false, after at most limit rows.
        while (_stmt.step()) {
          val _item: OnlineFilter
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpFilterUrl: String
          _tmpFilterUrl = _stmt.getText(_columnIndexOfFilterUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIsProtected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProtected).toInt()
          _tmpIsProtected = _tmp != 0
          val _tmpIsPro: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPro).toInt()
          _tmpIsPro = _tmp_1 != 0
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          val _tmpLiked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
          _tmpLiked = _tmp_2 != 0
          val _tmpLikeCount: Long
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount)
          val _tmpUsageCount: Long
          _tmpUsageCount = _stmt.getLong(_columnIndexOfUsageCount)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPublishStatus: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPublishStatus).toInt()
          _tmpPublishStatus = _tmp_3 != 0
          val _tmpCreateTimeUs: Long
          _tmpCreateTimeUs = _stmt.getLong(_columnIndexOfCreateTimeUs)
          val _tmpFilterParam: String
          _tmpFilterParam = _stmt.getText(_columnIndexOfFilterParam)
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpOrderBanner: Int
          _tmpOrderBanner = _stmt.getLong(_columnIndexOfOrderBanner).toInt()
          val _tmpOrderCategory: Int
          _tmpOrderCategory = _stmt.getLong(_columnIndexOfOrderCategory).toInt()
          val _tmpAuthor: FilterAuthor?
          if (_stmt.isNull(_columnIndexOfAuthorAvatar) && _stmt.isNull(_columnIndexOfAuthorNickname)
              && _stmt.isNull(_columnIndexOfAuthorUsername) &&
              _stmt.isNull(_columnIndexOfAuthorUserId) &&
              _stmt.isNull(_columnIndexOfAuthorUserChannel) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
            _tmpAuthor = null
          } else {
            val _tmpAvatar: String
            _tmpAvatar = _stmt.getText(_columnIndexOfAuthorAvatar)
            val _tmpNickname: String
            _tmpNickname = _stmt.getText(_columnIndexOfAuthorNickname)
            val _tmpUsername: String
            _tmpUsername = _stmt.getText(_columnIndexOfAuthorUsername)
            val _tmpUserId: Int
            _tmpUserId = _stmt.getLong(_columnIndexOfAuthorUserId).toInt()
            val _tmpUserChannel: String
            _tmpUserChannel = _stmt.getText(_columnIndexOfAuthorUserChannel)
            val _tmpAvatarRes: FilterAuthorRes?
            if (_stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
              _tmpAvatarRes = null
            } else {
              val _tmpLarge: String
              _tmpLarge = _stmt.getText(_columnIndexOfAuthorAvatarResLarge)
              val _tmpMiddle: String
              _tmpMiddle = _stmt.getText(_columnIndexOfAuthorAvatarResMiddle)
              val _tmpSmall: String
              _tmpSmall = _stmt.getText(_columnIndexOfAuthorAvatarResSmall)
              _tmpAvatarRes = FilterAuthorRes(_tmpLarge,_tmpMiddle,_tmpSmall)
            }
            _tmpAuthor = FilterAuthor(_tmpAvatar,_tmpAvatarRes,_tmpNickname,_tmpUsername,_tmpUserId,_tmpUserChannel)
          }
          _item = OnlineFilter(_tmpUniqueId,_tmpCategoryId,_tmpFilterUrl,_tmpTitle,_tmpIsProtected,_tmpIsPro,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl,_tmpLiked,_tmpLikeCount,_tmpUsageCount,_tmpStatus,_tmpPublishStatus,_tmpAuthor,_tmpCreateTimeUs,_tmpFilterParam,_tmpBannerId,_tmpOrderBanner,_tmpOrderCategory)
          _result.add(_item)
        }
        // An offset past the last row gives an empty list, which marks the end of the category's
        // pages.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through rows whose author_userId equals userId, newest first by createTimeUs: with limit
   * 10, offset 0 gives the ten most recent and offset 10 the next ten. Rows without an author have
   * NULL author_userId and never appear.
   */
  public override suspend fun getMyCreationOnlineFiltersByUserId(
    userId: Int,
    limit: Int,
    offset: Int,
  ): List<OnlineFilter> {
    // LIMIT? needs no space, because the ? placeholder is its own token in SQL.
    val _sql: String = "SELECT * FROM OnlineFilter where author_userId =? ORDER BY createTimeUs DESC LIMIT? offset ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // userId is bound as a 64-bit integer, matching how insert stores author_userId.
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfFilterUrl: Int = getColumnIndexOrThrow(_stmt, "filterUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsProtected: Int = getColumnIndexOrThrow(_stmt, "isProtected")
        val _columnIndexOfIsPro: Int = getColumnIndexOrThrow(_stmt, "isPro")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt,
            "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfUsageCount: Int = getColumnIndexOrThrow(_stmt, "usageCount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publishStatus")
        val _columnIndexOfCreateTimeUs: Int = getColumnIndexOrThrow(_stmt, "createTimeUs")
        val _columnIndexOfFilterParam: Int = getColumnIndexOrThrow(_stmt, "filterParam")
        val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
        val _columnIndexOfOrderBanner: Int = getColumnIndexOrThrow(_stmt, "orderBanner")
        val _columnIndexOfOrderCategory: Int = getColumnIndexOrThrow(_stmt, "orderCategory")
        val _columnIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "author_avatar")
        val _columnIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "author_nickname")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "author_username")
        val _columnIndexOfAuthorUserId: Int = getColumnIndexOrThrow(_stmt, "author_userId")
        val _columnIndexOfAuthorUserChannel: Int = getColumnIndexOrThrow(_stmt, "author_userChannel")
        val _columnIndexOfAuthorAvatarResLarge: Int = getColumnIndexOrThrow(_stmt, "author_res_large")
        val _columnIndexOfAuthorAvatarResMiddle: Int = getColumnIndexOrThrow(_stmt, "author_res_middle")
        val _columnIndexOfAuthorAvatarResSmall: Int = getColumnIndexOrThrow(_stmt, "author_res_small")
        val _result: MutableList<OnlineFilter> = mutableListOf()
        // Rows arrive newest first, and the list keeps that order because each one is appended in
        // turn.
        while (_stmt.step()) {
          val _item: OnlineFilter
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpFilterUrl: String
          _tmpFilterUrl = _stmt.getText(_columnIndexOfFilterUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIsProtected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProtected).toInt()
          _tmpIsProtected = _tmp != 0
          val _tmpIsPro: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPro).toInt()
          _tmpIsPro = _tmp_1 != 0
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          val _tmpLiked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
          _tmpLiked = _tmp_2 != 0
          val _tmpLikeCount: Long
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount)
          val _tmpUsageCount: Long
          _tmpUsageCount = _stmt.getLong(_columnIndexOfUsageCount)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPublishStatus: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPublishStatus).toInt()
          _tmpPublishStatus = _tmp_3 != 0
          val _tmpCreateTimeUs: Long
          _tmpCreateTimeUs = _stmt.getLong(_columnIndexOfCreateTimeUs)
          val _tmpFilterParam: String
          _tmpFilterParam = _stmt.getText(_columnIndexOfFilterParam)
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpOrderBanner: Int
          _tmpOrderBanner = _stmt.getLong(_columnIndexOfOrderBanner).toInt()
          val _tmpOrderCategory: Int
          _tmpOrderCategory = _stmt.getLong(_columnIndexOfOrderCategory).toInt()
          val _tmpAuthor: FilterAuthor?
          if (_stmt.isNull(_columnIndexOfAuthorAvatar) && _stmt.isNull(_columnIndexOfAuthorNickname)
              && _stmt.isNull(_columnIndexOfAuthorUsername) &&
              _stmt.isNull(_columnIndexOfAuthorUserId) &&
              _stmt.isNull(_columnIndexOfAuthorUserChannel) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
            _tmpAuthor = null
          } else {
            val _tmpAvatar: String
            _tmpAvatar = _stmt.getText(_columnIndexOfAuthorAvatar)
            val _tmpNickname: String
            _tmpNickname = _stmt.getText(_columnIndexOfAuthorNickname)
            val _tmpUsername: String
            _tmpUsername = _stmt.getText(_columnIndexOfAuthorUsername)
            val _tmpUserId: Int
            _tmpUserId = _stmt.getLong(_columnIndexOfAuthorUserId).toInt()
            val _tmpUserChannel: String
            _tmpUserChannel = _stmt.getText(_columnIndexOfAuthorUserChannel)
            val _tmpAvatarRes: FilterAuthorRes?
            if (_stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
              _tmpAvatarRes = null
            } else {
              val _tmpLarge: String
              _tmpLarge = _stmt.getText(_columnIndexOfAuthorAvatarResLarge)
              val _tmpMiddle: String
              _tmpMiddle = _stmt.getText(_columnIndexOfAuthorAvatarResMiddle)
              val _tmpSmall: String
              _tmpSmall = _stmt.getText(_columnIndexOfAuthorAvatarResSmall)
              _tmpAvatarRes = FilterAuthorRes(_tmpLarge,_tmpMiddle,_tmpSmall)
            }
            _tmpAuthor = FilterAuthor(_tmpAvatar,_tmpAvatarRes,_tmpNickname,_tmpUsername,_tmpUserId,_tmpUserChannel)
          }
          _item = OnlineFilter(_tmpUniqueId,_tmpCategoryId,_tmpFilterUrl,_tmpTitle,_tmpIsProtected,_tmpIsPro,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl,_tmpLiked,_tmpLikeCount,_tmpUsageCount,_tmpStatus,_tmpPublishStatus,_tmpAuthor,_tmpCreateTimeUs,_tmpFilterParam,_tmpBannerId,_tmpOrderBanner,_tmpOrderCategory)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow instead of suspending. The query does not run until the Flow is collected; it
   * then runs once and again each time Room marks the OnlineFilter table as changed, emitting a
   * new list each time. With no LIMIT, every row of the author is read on each emission.
   */
  public override fun observerMyCreationOnlineFiltersByUserId(userId: Int): Flow<List<OnlineFilter>>
      {
    // Same filter and newest-first order as getMyCreationOnlineFiltersByUserId, but with no LIMIT
    // or OFFSET.
    val _sql: String = "SELECT * FROM OnlineFilter where author_userId =? ORDER BY createTimeUs DESC"
    // false means the query is not wrapped in a transaction; the array names OnlineFilter as the
    // only table whose changes start a new query, so changes to other tables never cause an
    // emission.
    return createFlow(__db, false, arrayOf("OnlineFilter")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The block runs again for each emission, so every run prepares, binds and closes a
      // statement of its own.
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfFilterUrl: Int = getColumnIndexOrThrow(_stmt, "filterUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsProtected: Int = getColumnIndexOrThrow(_stmt, "isProtected")
        val _columnIndexOfIsPro: Int = getColumnIndexOrThrow(_stmt, "isPro")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
        val _columnIndexOfImageAfterFilterUrl: Int = getColumnIndexOrThrow(_stmt,
            "imageAfterFilterUrl")
        val _columnIndexOfAfterFilterThumbnailUrl: Int = getColumnIndexOrThrow(_stmt,
            "afterFilterThumbnailUrl")
        val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfUsageCount: Int = getColumnIndexOrThrow(_stmt, "usageCount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPublishStatus: Int = getColumnIndexOrThrow(_stmt, "publishStatus")
        val _columnIndexOfCreateTimeUs: Int = getColumnIndexOrThrow(_stmt, "createTimeUs")
        val _columnIndexOfFilterParam: Int = getColumnIndexOrThrow(_stmt, "filterParam")
        val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
        val _columnIndexOfOrderBanner: Int = getColumnIndexOrThrow(_stmt, "orderBanner")
        val _columnIndexOfOrderCategory: Int = getColumnIndexOrThrow(_stmt, "orderCategory")
        val _columnIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "author_avatar")
        val _columnIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "author_nickname")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "author_username")
        val _columnIndexOfAuthorUserId: Int = getColumnIndexOrThrow(_stmt, "author_userId")
        val _columnIndexOfAuthorUserChannel: Int = getColumnIndexOrThrow(_stmt, "author_userChannel")
        val _columnIndexOfAuthorAvatarResLarge: Int = getColumnIndexOrThrow(_stmt, "author_res_large")
        val _columnIndexOfAuthorAvatarResMiddle: Int = getColumnIndexOrThrow(_stmt, "author_res_middle")
        val _columnIndexOfAuthorAvatarResSmall: Int = getColumnIndexOrThrow(_stmt, "author_res_small")
        val _result: MutableList<OnlineFilter> = mutableListOf()
        while (_stmt.step()) {
          val _item: OnlineFilter
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpFilterUrl: String
          _tmpFilterUrl = _stmt.getText(_columnIndexOfFilterUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIsProtected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProtected).toInt()
          _tmpIsProtected = _tmp != 0
          val _tmpIsPro: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPro).toInt()
          _tmpIsPro = _tmp_1 != 0
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageThumbnailUrl: String
          _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
          val _tmpImageAfterFilterUrl: String
          _tmpImageAfterFilterUrl = _stmt.getText(_columnIndexOfImageAfterFilterUrl)
          val _tmpAfterFilterThumbnailUrl: String
          _tmpAfterFilterThumbnailUrl = _stmt.getText(_columnIndexOfAfterFilterThumbnailUrl)
          val _tmpLiked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
          _tmpLiked = _tmp_2 != 0
          val _tmpLikeCount: Long
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount)
          val _tmpUsageCount: Long
          _tmpUsageCount = _stmt.getLong(_columnIndexOfUsageCount)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPublishStatus: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPublishStatus).toInt()
          _tmpPublishStatus = _tmp_3 != 0
          val _tmpCreateTimeUs: Long
          _tmpCreateTimeUs = _stmt.getLong(_columnIndexOfCreateTimeUs)
          val _tmpFilterParam: String
          _tmpFilterParam = _stmt.getText(_columnIndexOfFilterParam)
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpOrderBanner: Int
          _tmpOrderBanner = _stmt.getLong(_columnIndexOfOrderBanner).toInt()
          val _tmpOrderCategory: Int
          _tmpOrderCategory = _stmt.getLong(_columnIndexOfOrderCategory).toInt()
          val _tmpAuthor: FilterAuthor?
          if (_stmt.isNull(_columnIndexOfAuthorAvatar) && _stmt.isNull(_columnIndexOfAuthorNickname)
              && _stmt.isNull(_columnIndexOfAuthorUsername) &&
              _stmt.isNull(_columnIndexOfAuthorUserId) &&
              _stmt.isNull(_columnIndexOfAuthorUserChannel) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
              _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
            _tmpAuthor = null
          } else {
            val _tmpAvatar: String
            _tmpAvatar = _stmt.getText(_columnIndexOfAuthorAvatar)
            val _tmpNickname: String
            _tmpNickname = _stmt.getText(_columnIndexOfAuthorNickname)
            val _tmpUsername: String
            _tmpUsername = _stmt.getText(_columnIndexOfAuthorUsername)
            val _tmpUserId: Int
            _tmpUserId = _stmt.getLong(_columnIndexOfAuthorUserId).toInt()
            val _tmpUserChannel: String
            _tmpUserChannel = _stmt.getText(_columnIndexOfAuthorUserChannel)
            val _tmpAvatarRes: FilterAuthorRes?
            if (_stmt.isNull(_columnIndexOfAuthorAvatarResLarge) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResMiddle) &&
                _stmt.isNull(_columnIndexOfAuthorAvatarResSmall)) {
              _tmpAvatarRes = null
            } else {
              val _tmpLarge: String
              _tmpLarge = _stmt.getText(_columnIndexOfAuthorAvatarResLarge)
              val _tmpMiddle: String
              _tmpMiddle = _stmt.getText(_columnIndexOfAuthorAvatarResMiddle)
              val _tmpSmall: String
              _tmpSmall = _stmt.getText(_columnIndexOfAuthorAvatarResSmall)
              _tmpAvatarRes = FilterAuthorRes(_tmpLarge,_tmpMiddle,_tmpSmall)
            }
            _tmpAuthor = FilterAuthor(_tmpAvatar,_tmpAvatarRes,_tmpNickname,_tmpUsername,_tmpUserId,_tmpUserChannel)
          }
          _item = OnlineFilter(_tmpUniqueId,_tmpCategoryId,_tmpFilterUrl,_tmpTitle,_tmpIsProtected,_tmpIsPro,_tmpImageUrl,_tmpImageThumbnailUrl,_tmpImageAfterFilterUrl,_tmpAfterFilterThumbnailUrl,_tmpLiked,_tmpLikeCount,_tmpUsageCount,_tmpStatus,_tmpPublishStatus,_tmpAuthor,_tmpCreateTimeUs,_tmpFilterParam,_tmpBannerId,_tmpOrderBanner,_tmpOrderCategory)
          _result.add(_item)
        }
        // Each emission is a new list built from scratch, and earlier lists are never changed.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows of one category the same way getMyLikeFilterCount counts by author; an unknown
   * category gives 0. With getOnlineFiltersWithCategoryByPage, 45 rows at limit 20 need offsets 0,
   * 20 and 40.
   */
  public override suspend fun getOnlineFilterCountByCategoryId(categoryId: String): Int {
    val _sql: String = "SELECT COUNT(*) from OnlineFilter where categoryId =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the given liked flag and likeCount as they are; nothing is added or subtracted, so the
   * caller passes the adjusted count, for example liked true with 11 after a stored 10. An unknown
   * uniqueId updates no row and raises no error.
   */
  public override suspend fun toggleOnlineFilterLiked(
    uniqueId: String,
    liked: Boolean,
    likeCount: Long,
  ) {
    val _sql: String = "update OnlineFilter SET liked = ? , likeCount = ? WHERE uniqueId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The flag is stored as 1 or 0, the same encoding the insert adapter uses.
        val _tmp: Int = if (liked) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, likeCount)
        _argIndex = 3
        _stmt.bindText(_argIndex, uniqueId)
        // A single step runs the UPDATE. It yields no rows, so its return value is not read;
        // without the step the statement would be prepared and closed with no effect.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites usageCount with the value passed in rather than incrementing it, so recording one
   * more use means passing the stored count plus one, for example 7 after 6. No other column
   * changes.
   */
  public override suspend fun applyOnlineFilter(uniqueId: String, usageCount: Long) {
    val _sql: String = "update OnlineFilter SET usageCount = ? WHERE uniqueId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // usageCount is parameter 1 and uniqueId parameter 2, following their order in the SQL.
        _stmt.bindLong(_argIndex, usageCount)
        _argIndex = 2
        _stmt.bindText(_argIndex, uniqueId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the category in one statement inside a write transaction; the number
   * removed is not returned, and an unknown category removes nothing.
   */
  public override suspend fun deleteOnlineFilterByCategoryId(categoryId: String) {
    val _sql: String = "DELETE FROM OnlineFilter where categoryId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        // Stepping once runs the DELETE; nothing is read back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by uniqueId like delete, but needs only the id and returns nothing, whereas delete
   * reports the number of rows removed.
   */
  public override suspend fun deleteOnlineFilterByOnlineFilterId(uniqueId: String) {
    val _sql: String = "DELETE FROM OnlineFilter where uniqueId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uniqueId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports that no type converter classes are needed: Booleans are converted inline to 0 and 1,
     * and the author is stored through flattened columns.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
