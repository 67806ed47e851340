/*
 * Gives the Room runtime the schema, the validation and migration hooks, and the DAO wiring for a
 * version-2 database with the tables FollowingUser, UserBasicInfo and UserProfile. On a new file
 * Room calls createAllTables, and an existing file goes through the migration hooks; each open
 * then runs onValidateSchema to compare the tables on disk with the expected column sets. The
 * tracker and performClear list the same three table names, so a new entity must be added to the
 * SQL, the validation and both of those lists. Each DAO is built on first request and reused for
 * the life of this database object.
 */
package roomdao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import app.backup.db.FollowingUserDao
import app.backup.db.FollowingUserDao2
import app.backup.db.UserBasicInfoDao
import app.backup.db.UserBasicInfoDao2
import migration.Migration1To2
import user.database.UserProfileDao
import user.database.UserProfileDaoImpl

@Suppress("UNCHECKED_CAST")
public class CommonDatabase_Impl : CommonDatabase() {
  /**
   * Built on the first commonDao() call and cached; lazy's default synchronized mode makes
   * concurrent first calls share one instance.
   */
  private val followingUserDaoLazy: Lazy<FollowingUserDao> = lazy {
    FollowingUserDao2(this)
  }

  private val userBasicInfoDaoLazy: Lazy<UserBasicInfoDao> = lazy {
    UserBasicInfoDao2(this)
  }

  /**
   * The implementation gets this database, so its queries run on the connections Room manages
   * here.
   */
  private val userProfileDaoLazy: Lazy<UserProfileDao> = lazy {
    UserProfileDaoImpl(this)
  }

  /**
   * The version 2 passed to the delegate must match the schema described below, and Room checks
   * the identity hash stored in room_master_table against the hash strings given here.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "b45acd0d491d3a03db6d2c17cb910b24", "95aec27ab3d772d65b295bdf4e67568a") {
      // Runs only for a new file. The column types and NOT NULL flags must stay identical to the
      // TableInfo entries in onValidateSchema, or the next open fails validation.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FollowingUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `gender` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `followNum` INTEGER NOT NULL, `fansNum` INTEGER NOT NULL, `isMutual` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserBasicInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `gender` INTEGER NOT NULL, `avatar` TEXT NOT NULL)")
        // There is no surrogate id, so one user can have one row per channel, and a second row
        // with the same userId and userChannel conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `gender` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `userChannel` TEXT NOT NULL, `userBio` TEXT NOT NULL, PRIMARY KEY(`userId`, `userChannel`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id lets INSERT OR REPLACE overwrite the single stored hash instead of
        // adding rows; the value equals the delegate's first hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b45acd0d491d3a03db6d2c17cb910b24')")
      }

      // Leaves room_master_table in place; createAllTables replaces its row when the tables are
      // rebuilt.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `FollowingUser`")
        connection.execSQL("DROP TABLE IF EXISTS `UserBasicInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `UserProfile`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Connects the invalidation tracker to each opened connection so that observers of these
      // tables are notified of changes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before migrations and strips full-text-search sync triggers so they cannot block
      // table changes.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order and returns at the first mismatch, so a failure names
      // only that table. Each expected TableInfo is compared with what read() gets from SQLite's
      // table metadata.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsFollowingUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null flag, primary-key position, default and origin.
        // Position 1 makes id the only key column, and 0 means a column is not in the key.
        _columnsFollowingUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingUser.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingUser.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingUser.put("nickName", TableInfo.Column("nickName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingUser.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingUser.put("avatar", TableInfo.Column("avatar", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingUser.put("followNum", TableInfo.Column("followNum", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingUser.put("fansNum", TableInfo.Column("fansNum", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingUser.put("isMutual", TableInfo.Column("isMutual", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFollowingUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFollowingUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFollowingUser: TableInfo = TableInfo("FollowingUser", _columnsFollowingUser,
            _foreignKeysFollowingUser, _indicesFollowingUser)
        val _existingFollowingUser: TableInfo = read(connection, "FollowingUser")
        // TableInfo equality also covers foreign keys and indices, so an extra index on disk or a
        // nullable column fails just as a missing column does.
        if (!_infoFollowingUser.equals(_existingFollowingUser)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |FollowingUser(app.db.entity.FollowingUser).
              | Expected:
              |""".trimMargin() + _infoFollowingUser + """
              |
              | Found:
              |""".trimMargin() + _existingFollowingUser)
        }
        val _columnsUserBasicInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserBasicInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBasicInfo.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBasicInfo.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBasicInfo.put("nickName", TableInfo.Column("nickName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBasicInfo.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBasicInfo.put("avatar", TableInfo.Column("avatar", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserBasicInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserBasicInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserBasicInfo: TableInfo = TableInfo("UserBasicInfo", _columnsUserBasicInfo,
            _foreignKeysUserBasicInfo, _indicesUserBasicInfo)
        val _existingUserBasicInfo: TableInfo = read(connection, "UserBasicInfo")
        if (!_infoUserBasicInfo.equals(_existingUserBasicInfo)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |UserBasicInfo(model.UserBasicInfo).
              | Expected:
              |""".trimMargin() + _infoUserBasicInfo + """
              |
              | Found:
              |""".trimMargin() + _existingUserBasicInfo)
        }
        val _columnsUserProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserProfile.put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("nickName", TableInfo.Column("nickName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("avatar", TableInfo.Column("avatar", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 2 makes userChannel the second key column, matching PRIMARY KEY(userId,
        // userChannel); swapping the positions would fail validation.
        _columnsUserProfile.put("userChannel", TableInfo.Column("userChannel", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("userBio", TableInfo.Column("userBio", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserProfile: TableInfo = TableInfo("UserProfile", _columnsUserProfile,
            _foreignKeysUserProfile, _indicesUserProfile)
        val _existingUserProfile: TableInfo = read(connection, "UserProfile")
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |UserProfile(model.UserProfile).
              | Expected:
              |""".trimMargin() + _infoUserProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserProfile)
        }
        // Reached only when all three tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views are mapped, so only direct writes to the three listed tables notify
   * observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FollowingUser",
        "UserBasicInfo", "UserProfile")
  }

  /**
   * Passes false for foreign keys because no table declares any; it deletes the rows of all three
   * tables but keeps the tables.
   */
  public override fun clearAllTables() {
    super.performClear(false, "FollowingUser", "UserBasicInfo", "UserProfile")
  }

  /**
   * Ignores the specs map and always returns Migration1To2; this fits the empty spec set declared
   * below.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration1To2())
    return _autoMigrations
  }

  /**
   * Maps each DAO interface to the converters its implementation needs. The two Dao2 classes
   * return Java classes, which .kotlin converts, while UserProfileDaoImpl already returns KClass
   * values.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FollowingUserDao::class, FollowingUserDao2.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(UserBasicInfoDao::class, UserBasicInfoDao2.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(UserProfileDao::class, UserProfileDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because no AutoMigrationSpec is required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the same cached FollowingUserDao on each call; callers reach following-user queries
   * through commonDao().
   */
  public override fun commonDao(): FollowingUserDao = followingUserDaoLazy.value

  /**
   * Returns the cached UserBasicInfoDao, which callers reach through fileDao().
   */
  public override fun fileDao(): UserBasicInfoDao = userBasicInfoDaoLazy.value

  public override fun userProfileDao(): UserProfileDao = userProfileDaoLazy.value
}
