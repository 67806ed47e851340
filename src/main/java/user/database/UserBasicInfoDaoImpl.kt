/*
 * Implements the UserBasicInfo DAO with three statement adapters built once in the constructor and
 * shared by all writes. The inherited insert, insertAll, update and delete suspend and run in a
 * writable transaction. insertUserInfo uses the same insert adapter but blocks the caller.
 * findByUserId blocks on a read-only connection and maps each matching row into a new
 * UserBasicInfo, with columns read in the same order as the constructor parameters.
 */
package user.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import model.UserBasicInfo

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserBasicInfoDaoImpl(
  __db: RoomDatabase,
) : UserBasicInfoDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserBasicInfo: EntityInsertAdapter<UserBasicInfo>

  private val __deleteAdapterOfUserBasicInfo: EntityDeleteOrUpdateAdapter<UserBasicInfo>

  private val __updateAdapterOfUserBasicInfo: EntityDeleteOrUpdateAdapter<UserBasicInfo>
  init {
    this.__db = __db
    this.__insertAdapterOfUserBasicInfo = object : EntityInsertAdapter<UserBasicInfo>() {
      // nullif stores an id of 0 as NULL, letting SQLite choose the id when id is the integer
      // primary key; OR REPLACE removes a row that conflicts on a unique or primary key first.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UserBasicInfo` (`id`,`userId`,`userName`,`nickName`,`gender`,`avatar`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserBasicInfo) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.userName)
        statement.bindText(4, entity.nickName)
        statement.bindLong(5, entity.gender.toLong())
        statement.bindText(6, entity.avatar)
      }
    }
    this.__deleteAdapterOfUserBasicInfo = object : EntityDeleteOrUpdateAdapter<UserBasicInfo>() {
      // Matches on id alone; the other fields of the entity are ignored, and an unknown id removes
      // no row.
      protected override fun createQuery(): String = "DELETE FROM `UserBasicInfo` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserBasicInfo) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfUserBasicInfo = object : EntityDeleteOrUpdateAdapter<UserBasicInfo>() {
      // id is written back with the same value it is matched on, so only the other five columns
      // can change; OR ABORT throws on a constraint violation.
      protected override fun createQuery(): String = "UPDATE OR ABORT `UserBasicInfo` SET `id` = ?,`userId` = ?,`userName` = ?,`nickName` = ?,`gender` = ?,`avatar` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserBasicInfo) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.userName)
        statement.bindText(4, entity.nickName)
        statement.bindLong(5, entity.gender.toLong())
        statement.bindText(6, entity.avatar)
        // The seventh parameter feeds WHERE, so the entity's own id picks the row to change.
        statement.bindLong(7, entity.id.toLong())
      }
    }
  }

  public override suspend fun insert(entity: UserBasicInfo): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserBasicInfo.insertAndReturnId(_connection, entity)
  }

  /**
   * All entities go in within one transaction, so a failure partway leaves none of them stored.
   */
  public override suspend fun insertAll(entities: List<UserBasicInfo>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserBasicInfo.insert(_connection, entities)
  }

  /**
   * The row count from handle is dropped, so an id that matches no row passes silently.
   */
  public override suspend fun update(entity: UserBasicInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserBasicInfo.handle(_connection, entity)
  }

  /**
   * Returns the number of rows removed.
   */
  public override suspend fun delete(entity: UserBasicInfo): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUserBasicInfo.handle(_connection, entity)
  }

  /**
   * Same adapter as insert, so the same nullif and replace rules apply; this version blocks the
   * current thread until the transaction ends and then returns the row id.
   */
  public override fun insertUserInfo(entity: UserBasicInfo): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserBasicInfo.insertAndReturnId(_connection, entity)
  }

  public override fun findByUserId(userId: Int): List<UserBasicInfo> {
    val _sql: String = "SELECT * FROM UserBasicInfo WHERE userId = ?"
    // true, false asks for a read-only connection with no transaction, which a single SELECT
    // needs.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, userId.toLong())
        // Column positions are looked up by name once before stepping; a missing column throws
        // before any row is read.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _cursorIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
        val _result: MutableList<UserBasicInfo> = mutableListOf()
        // Each step moves to the next row; with no match the loop never runs and an empty list is
        // returned, not null. Several rows sharing the userId all appear, in the order SQLite
        // returns them.
        while (_stmt.step()) {
          // Integer columns are read as Long and narrowed with toInt; the arguments follow the
          // order id, userId, userName, nickName, gender, avatar.
          _result.add(
            UserBasicInfo(
              _stmt.getLong(_cursorIndexOfId).toInt(),
              _stmt.getLong(_cursorIndexOfUserId).toInt(),
              _stmt.getText(_cursorIndexOfUserName),
              _stmt.getText(_cursorIndexOfNickName),
              _stmt.getLong(_cursorIndexOfGender).toInt(),
              _stmt.getText(_cursorIndexOfAvatar),
            )
          )
        }
        _result
      } finally {
        // Runs whether mapping succeeds or throws, so the statement is released on both paths.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because no column needs a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
