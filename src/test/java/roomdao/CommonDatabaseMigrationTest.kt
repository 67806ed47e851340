/*
 * Builds a version-1 common database by hand with raw SQLite: the two tables, Room's master table
 * and one FollowingUser row. It then opens the file through Room as version 2. The profile DAO is
 * used against the migrated file, and the old row is read back through Room's own open helper,
 * which must report version 2.
 */
package roomdao

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import model.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A common database written by version 1 (two tables, no UserProfile) opens as version 2: the
 * migration adds the profile table that the account repository reads, and the old rows stay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CommonDatabaseMigrationTest {

    @Test
    fun versionOneDatabaseGainsTheProfileTableAndKeepsItsRows() {
        val context = RuntimeEnvironment.getApplication()
        // getDatabasePath gives the file that databaseBuilder opens under the same name, so the
        // hand-made file is the one Room migrates. Its parent folder may not exist yet, hence
        // mkdirs.
        val file = context.getDatabasePath("common-v1.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `FollowingUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `gender` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `followNum` INTEGER NOT NULL, `fansNum` INTEGER NOT NULL, `isMutual` INTEGER NOT NULL)")
            execSQL("CREATE TABLE `UserBasicInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `gender` INTEGER NOT NULL, `avatar` TEXT NOT NULL)")
            // Room keeps its schema identity in room_master_table under id 42. Writing that row
            // makes the file look as if Room had created it.
            execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'b45acd0d491d3a03db6d2c17cb910b24')")
            execSQL("INSERT INTO `FollowingUser` (`userId`,`userName`,`nickName`,`gender`,`avatar`,`followNum`,`fansNum`,`isMutual`) VALUES (7,'u7','n7',1,'',0,0,0)")
            // The user version of 1 is what makes Room run its upgrade path when it opens the file
            // as version 2.
            version = 1
            close()
        }

        // no destructive fallback: only the 1 -> 2 migration can open it
        val db = Room.databaseBuilder(context, CommonDatabase::class.java, "common-v1.db").allowMainThreadQueries().build()
        val dao = db.userProfileDao()
        // The lookup has to run without error and find nothing: the migration created the profile
        // table, but it is empty.
        assertNull(dao.findByUserIdAndChannel(7, "flow"))
        // insert is called inside runBlocking, while allowMainThreadQueries lets the plain lookups
        // run on the test thread.
        runBlocking { dao.insert(UserProfile(7, "u7", "n7", 1, "", "flow", "bio")) }
        assertEquals("bio", dao.findByUserIdAndChannel(7, "flow")!!.userBio)
        // same user on another channel is another row
        assertNull(dao.findByUserIdAndChannel(7, "vlognow"))

        // Reading through Room's open helper shows that the row written with raw SQL survived the
        // migration.
        val kept = db.openHelper.readableDatabase.query("SELECT userName FROM FollowingUser WHERE userId = 7")
        kept.moveToFirst()
        assertEquals("u7", kept.getString(0))
        kept.close()
        assertEquals(2, db.openHelper.readableDatabase.version)
        db.close()
    }
}
