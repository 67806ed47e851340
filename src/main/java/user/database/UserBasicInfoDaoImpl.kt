package user.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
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
      // An id of 0 becomes NULL, so SQLite assigns a new id; a colliding row is replaced whole.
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
      // Only id is bound; the remaining fields play no part in the match.
      protected override fun createQuery(): String = "DELETE FROM `UserBasicInfo` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserBasicInfo) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfUserBasicInfo = object : EntityDeleteOrUpdateAdapter<UserBasicInfo>() {
      // OR ABORT undoes this statement alone on a constraint failure.
      protected override fun createQuery(): String = "UPDATE OR ABORT `UserBasicInfo` SET `id` = ?,`userId` = ?,`userName` = ?,`nickName` = ?,`gender` = ?,`avatar` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserBasicInfo) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.userName)
        statement.bindText(4, entity.nickName)
        statement.bindLong(5, entity.gender.toLong())
        statement.bindText(6, entity.avatar)
        // The seventh slot is the WHERE id. Since both id binds are equal, a row can be matched
        // but never re-keyed.
        statement.bindLong(7, entity.id.toLong())
      }
    }
  }

  public override suspend fun insert(entity: UserBasicInfo): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserBasicInfo.insertAndReturnId(_connection, entity)
  }

  public override suspend fun insertAll(entities: List<UserBasicInfo>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserBasicInfo.insert(_connection, entities)
  }

  public override suspend fun update(entity: UserBasicInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserBasicInfo.handle(_connection, entity)
  }

  /**
   * Returns the number of rows removed.
   */
  public override suspend fun delete(entity: UserBasicInfo): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUserBasicInfo.handle(_connection, entity)
  }

  public companion object {
    /**
     * Every column binds as Long or text directly, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
