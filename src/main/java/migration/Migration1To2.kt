package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * CommonDatabase 1 -> 2: version 2 adds the UserProfile table (the schema that CommonDatabase_Impl
 * creates and validates); the two tables of version 1 keep their rows.
 */
class Migration1To2 : Migration(1, 2) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `gender` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `userChannel` TEXT NOT NULL, `userBio` TEXT NOT NULL, PRIMARY KEY(`userId`, `userChannel`))")
  }
}
