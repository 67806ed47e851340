/*
 * Implements the UserProfile DAO, where a row is found by the pair userId and userChannel rather
 * than by a single id. The three adapters built in the constructor bind that pair for deletes and
 * updates and bind every column for inserts. Writes suspend and run in a writable transaction.
 * findByUserIdAndChannel blocks on a read-only connection and turns at most the first result row
 * into a UserProfile.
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
import model.UserProfile

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserProfileDaoImpl(
  __db: RoomDatabase,
) : UserProfileDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserProfile: EntityInsertAdapter<UserProfile>

  private val __deleteAdapterOfUserProfile: EntityDeleteOrUpdateAdapter<UserProfile>

  private val __updateAdapterOfUserProfile: EntityDeleteOrUpdateAdapter<UserProfile>
  init {
    this.__db = __db
    this.__insertAdapterOfUserProfile = object : EntityInsertAdapter<UserProfile>() {
      // There is no nullif here, so a userId of 0 is stored as 0. OR REPLACE removes a conflicting
      // row first: if userId and userChannel form the key, inserting 5 with channel "a" twice
      // leaves one row holding the second values.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UserProfile` (`userId`,`userName`,`nickName`,`gender`,`avatar`,`userChannel`,`userBio`) VALUES (?,?,?,?,?,?,?)"

      // Positions 1 to 7 follow the column list above, with userChannel sixth and userBio last.
      protected override fun bind(statement: SQLiteStatement, entity: UserProfile) {
        statement.bindLong(1, entity.userId.toLong())
        statement.bindText(2, entity.userName)
        statement.bindText(3, entity.nickName)
        statement.bindLong(4, entity.gender.toLong())
        statement.bindText(5, entity.avatar)
        statement.bindText(6, entity.userChannel)
        statement.bindText(7, entity.userBio)
      }
    }
    this.__deleteAdapterOfUserProfile = object : EntityDeleteOrUpdateAdapter<UserProfile>() {
      // Both fields must match, so a profile with the same userId under another channel stays; the
      // other fields of the entity are ignored.
      protected override fun createQuery(): String = "DELETE FROM `UserProfile` WHERE `userId` = ? AND `userChannel` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserProfile) {
        statement.bindLong(1, entity.userId.toLong())
        statement.bindText(2, entity.userChannel)
      }
    }
    this.__updateAdapterOfUserProfile = object : EntityDeleteOrUpdateAdapter<UserProfile>() {
      // SET writes userId and userChannel with the same values used in WHERE, so an update can
      // change only the other five columns; OR ABORT throws on a constraint violation and undoes
      // this statement.
      protected override fun createQuery(): String = "UPDATE OR ABORT `UserProfile` SET `userId` = ?,`userName` = ?,`nickName` = ?,`gender` = ?,`avatar` = ?,`userChannel` = ?,`userBio` = ? WHERE `userId` = ? AND `userChannel` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserProfile) {
        statement.bindLong(1, entity.userId.toLong())
        statement.bindText(2, entity.userName)
        statement.bindText(3, entity.nickName)
        statement.bindLong(4, entity.gender.toLong())
        statement.bindText(5, entity.avatar)
        statement.bindText(6, entity.userChannel)
        statement.bindText(7, entity.userBio)
        // Positions 8 and 9 feed WHERE from the entity itself, so changing an entity's channel
        // makes the update target a different row instead of renaming the old one.
        statement.bindLong(8, entity.userId.toLong())
        statement.bindText(9, entity.userChannel)
      }
    }
  }

  /**
   * Returns the row id SQLite reports for the insert, which need not equal userId.
   */
  public override suspend fun insert(entity: UserProfile): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserProfile.insertAndReturnId(_connection, entity)
  }

  public override fun findByUserIdAndChannel(userId: Int, userChannel: String): UserProfile? {
    val _sql: String = "SELECT * FROM UserProfile WHERE userId = ? and userChannel = ?"
    // true, false asks for a read-only connection without a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are filled in SQL order: userId first, then userChannel.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, userChannel)
        // Each column is looked up by name before stepping; a column missing from the result
        // throws at once.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
        val _columnIndexOfUserChannel: Int = getColumnIndexOrThrow(_stmt, "userChannel")
        val _columnIndexOfUserBio: Int = getColumnIndexOrThrow(_stmt, "userBio")
        // A single step reads only the first row; further matches are ignored, and no match leaves
        // the result null.
        val _result: UserProfile?
        if (_stmt.step()) {
          val _tmpUserId: Int
          // Integer columns arrive as Long and are narrowed with toInt to fit the Int fields.
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpNickName: String
          _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          val _tmpGender: Int
          _tmpGender = _stmt.getLong(_columnIndexOfGender).toInt()
          val _tmpAvatar: String
          _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
          val _tmpUserChannel: String
          _tmpUserChannel = _stmt.getText(_columnIndexOfUserChannel)
          val _tmpUserBio: String
          _tmpUserBio = _stmt.getText(_columnIndexOfUserBio)
          // Arguments follow the UserProfile constructor order, which is also the insert column
          // order.
          _result = UserProfile(_tmpUserId, _tmpUserName, _tmpNickName, _tmpGender, _tmpAvatar,
              _tmpUserChannel, _tmpUserBio)
        } else {
          _result = null
        }
        // The labelled return leaves only the lambda and hands the value to performBlocking, which
        // passes it back to the caller; finally still closes the statement.
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failure partway stores none of it.
   */
  public override suspend fun insertAll(entities: List<UserProfile>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserProfile.insert(_connection, entities)
  }

  /**
   * The row count from handle is dropped, so a userId and channel pair with no row changes nothing
   * and raises no error.
   */
  public override suspend fun update(entity: UserProfile): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserProfile.handle(_connection, entity)
  }

  /**
   * Returns the number of rows removed.
   */
  public override suspend fun delete(entity: UserProfile): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUserProfile.handle(_connection, entity)
  }

  public companion object {
    /**
     * Empty because every column is bound and read with plain long and text calls.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
