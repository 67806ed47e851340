/*
 * Implements the FollowingUser DAO on a RoomDatabase by building three statement adapters once in
 * the constructor and reusing them for every write. Each write runs on a writable connection
 * inside a transaction. The inherited members suspend through performSuspending, while deleteAll
 * blocks the calling thread through performBlocking. Inserts replace a conflicting row, updates
 * and deletes find their row by id, and entity fields are bound in the same order as the columns
 * in each SQL text.
 */
package user.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import model.FollowingUser

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FollowingUserDaoImpl(
  __db: RoomDatabase,
) : FollowingUserDao {
  /**
   * Source of the connection for every call; the adapters below hold no connection of their own
   * and are handed one per operation.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfFollowingUser: EntityInsertAdapter<FollowingUser>

  private val __deleteAdapterOfFollowingUser: EntityDeleteOrUpdateAdapter<FollowingUser>

  private val __updateAdapterOfFollowingUser: EntityDeleteOrUpdateAdapter<FollowingUser>
  init {
    this.__db = __db
    this.__insertAdapterOfFollowingUser = object : EntityInsertAdapter<FollowingUser>() {
      // nullif turns an id of 0 into NULL, so a new entity with id 0 gets an id chosen by SQLite
      // when id is the integer primary key. OR REPLACE deletes any row that conflicts on a unique
      // or primary key before inserting this one.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FollowingUser` (`id`,`userId`,`userName`,`nickName`,`gender`,`avatar`,`followNum`,`fansNum`,`isMutual`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FollowingUser) {
        // Positions 1 to 9 must follow the column list in createQuery; adding a column means
        // changing both places.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.userName)
        statement.bindText(4, entity.nickName)
        statement.bindLong(5, entity.gender.toLong())
        statement.bindText(6, entity.avatar)
        statement.bindLong(7, entity.followNum.toLong())
        statement.bindLong(8, entity.fansNum.toLong())
        statement.bindLong(9, entity.isMutual.toLong())
      }
    }
    this.__deleteAdapterOfFollowingUser = object : EntityDeleteOrUpdateAdapter<FollowingUser>() {
      // Only the id is compared, so the other fields of the passed entity do not matter; an id
      // with no row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `FollowingUser` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FollowingUser) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfFollowingUser = object : EntityDeleteOrUpdateAdapter<FollowingUser>() {
      // SET also writes id, with the same value used in WHERE, so the row keeps its id. OR ABORT
      // makes a constraint violation throw and undo this statement.
      protected override fun createQuery(): String = "UPDATE OR ABORT `FollowingUser` SET `id` = ?,`userId` = ?,`userName` = ?,`nickName` = ?,`gender` = ?,`avatar` = ?,`followNum` = ?,`fansNum` = ?,`isMutual` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FollowingUser) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.userName)
        statement.bindText(4, entity.nickName)
        statement.bindLong(5, entity.gender.toLong())
        statement.bindText(6, entity.avatar)
        statement.bindLong(7, entity.followNum.toLong())
        statement.bindLong(8, entity.fansNum.toLong())
        statement.bindLong(9, entity.isMutual.toLong())
        // The tenth parameter feeds WHERE: an entity with id 7 changes only row 7, and nothing at
        // all if no such row exists.
        statement.bindLong(10, entity.id.toLong())
      }
    }
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM FollowingUser"
    // false, true asks for a writable connection inside a transaction; closing in finally releases
    // the statement even when step throws.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row id SQLite reports for the new row; under OR REPLACE a conflicting row is
   * removed first.
   */
  public override suspend fun insert(entity: FollowingUser): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFollowingUser.insertAndReturnId(_connection, entity)
  }

  /**
   * The whole list is written inside one transaction, so a failure partway leaves none of these
   * entities stored.
   */
  public override suspend fun insertAll(entities: List<FollowingUser>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFollowingUser.insert(_connection, entities)
  }

  /**
   * The affected-row count from handle is dropped, so an entity whose id matches no row updates
   * nothing and raises no error.
   */
  public override suspend fun update(entity: FollowingUser): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfFollowingUser.handle(_connection, entity)
  }

  /**
   * Returns the number of rows removed.
   */
  public override suspend fun delete(entity: FollowingUser): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfFollowingUser.handle(_connection, entity)
  }

  public companion object {
    /**
     * Empty because every column is bound with plain long and text calls, with no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
