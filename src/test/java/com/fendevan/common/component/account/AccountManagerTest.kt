/*
 * Builds a fresh AccountManager through its generated factory over the Robolectric application's
 * real preferences, then checks login, restoring a session, logout and role scopes. Each restore
 * check builds a second manager, which reads back what the first one stored. The test registers
 * itself on the default EventBus before each test and collects every LogoutEvent it receives. A
 * stub FollowingUserDao counts down a one-shot latch on deleteAll, so a test can wait for the
 * following list to be cleared.
 */
package com.fendevan.common.component.account

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.permission.ToastHelper
import app.prefs.AccountPreferences
import app.prefs.DevicePreferences
import app.settings.VideoEditorPrefs
import com.fendevan.common.R
import com.fendevan.common.model.account.GsonAdaptersAccount
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.common.model.account.UserInfo
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.vlog.base.TestBaseApplication
import com.google.gson.GsonBuilder
import com.ui.rxcache.RxCache
import events.LogoutEvent
import app.db.entity.FollowingUser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import app.backup.db.FollowingUserDao
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.fendevan.flow.ui.debug.InMemoryMMKV

/** The signed-in session (login, restore, logout) through AccountManager as its Dagger factory builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AccountManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Gson with the account adapter factory registered, so the immutable UserInfo and Profile
     * types can be written to and read from the stored session JSON.
     */
    private val gson = GsonBuilder().registerTypeAdapterFactory(GsonAdaptersAccount()).create()
    private val logoutEvents = mutableListOf<LogoutEvent>()
    /**
     * Starts at 1, so the first deleteAll releases it; a count still at 1 after logout means the
     * following list was not cleared.
     */
    private val followingCleared = CountDownLatch(1)

    private val dao = object : FollowingUserDao {
        // deleteAll is the only DAO call the tests observe; the other members do nothing and
        // return neutral values.
        override fun deleteAll() = followingCleared.countDown()
        override suspend fun insert(entity: FollowingUser): Long = 0
        override suspend fun insertAll(entities: List<FollowingUser>) {}
        override suspend fun update(entity: FollowingUser) {}
        override suspend fun delete(entity: FollowingUser): Int = 0
    }

    /**
     * EventBus calls this for each LogoutEvent posted while the test is registered; the logout
     * tests assert on the size of this list.
     */
    @Subscribe
    fun onLogout(event: LogoutEvent) {
        logoutEvents += event
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * Each call builds a new manager from the same providers, so a later call reads back the state
     * an earlier manager persisted.
     */
    private fun newManager(): AccountManager {
        val factory = AccountManagerFactory.create(
            { gson }, { AccountPreferences(context) }, { VideoEditorPrefs(context) }, { DeviceInfo(context) },
            { DevicePreferences(context) }, { dao }, { context },
        )
        return factory.get()
    }

    /**
     * Every test user has id 7 and token "tok"; only the password flag, the username and the role
     * vary, and roleId is passed through as given, null included.
     */
    private fun user(password: Boolean, username: String, roleId: Int?): UserInfo =
        ImmutableUserInfo.builder().user_id(7).token("tok")
            .profile(
                ImmutableProfile.builder().id(7).username(username).avatar("a.png").have_password(password)
                    .role_id(roleId).build()
            ).build()

    /**
     * Reads the role the manager writes to the "videoeditor" preferences; -1 means the key is
     * absent.
     */
    private fun roleId() = context.getSharedPreferences("videoeditor", Context.MODE_PRIVATE).getInt("user_role_id", -1)

    @Test
    fun loginIsSavedRestoredAndKeepsTheLastPasswordUsername() {
        val manager = newManager()
        // With nothing stored, a fresh manager reports role 0 and user id -1, not the test user's
        // 7.
        assertFalse(manager.isLoggedIn)
        assertEquals(0, manager.roleId)
        assertEquals(-1, manager.userId)
        var logins = 0
        manager.addLoginListener { logins++ }

        // sendEvent true fires the login listener once, and because have_password is true, "ann"
        // is remembered as the last username.
        manager.updateUserInfo(user(password = true, username = "ann", roleId = null), true)
        assertEquals(1, logins)
        assertEquals(1, manager.roleId) // a profile without a role is a plain user
        assertEquals(1, roleId())
        assertEquals("ann", AccountPreferences(context).getLastUsername())

        // A new process restores the session from the stored JSON.
        val restored = newManager()
        assertTrue(restored.isLoggedIn)
        assertEquals("tok", restored.token)
        assertEquals("ann", restored.username)

        // An account without a password clears the remembered username; no event without sendEvent.
        restored.updateUserInfo(user(password = false, username = "bob", roleId = 3), false)
        assertEquals("", AccountPreferences(context).getLastUsername())
        assertEquals(3, restored.roleId)
        // Still 1: the only login sent with sendEvent true was the first one.
        assertEquals(1, logins)
    }

    @Test
    fun logoutClearsTheSessionBeforeListenersAndPostsTheEvent() {
        val manager = newManager()
        // Role 2 is written to preferences here, so the 0 read after logout shows that logout
        // reset it.
        manager.updateUserInfo(user(password = true, username = "ann", roleId = 2), false)
        manager.saveScopes(null)
        // This cache entry, put before logout, must be gone afterwards.
        RxCache.instance.put("k", "v")
        var loggedInDuringListener: Boolean? = null
        // Records isLoggedIn at the moment the listener runs; false shows the session is cleared
        // before listeners are notified.
        manager.addLogoutListener { loggedInDuringListener = manager.isLoggedIn }

        manager.logout()

        assertEquals(false, loggedInDuringListener)
        assertEquals(0, roleId())
        assertNull(AccountPreferences(context).getUserInfoJson())
        assertFalse(newManager().isLoggedIn)
        assertNull(RxCache.instance.get<String>("k", String::class.java))
        assertEquals(1, logoutEvents.size)
        // deleteAll may run off the test thread, so the test waits up to 5 s for the latch instead
        // of checking it at once.
        assertTrue(followingCleared.await(5, TimeUnit.SECONDS))
        // Logout leaves the remembered username in place.
        assertEquals("ann", AccountPreferences(context).getLastUsername())
    }

    @Test
    fun logoutWithoutAUserOnlyPostsTheEvent() {
        (context as TestBaseApplication).appToast = ToastHelper(context)
        val manager = newManager()
        var listenerCalls = 0
        manager.addLogoutListener { listenerCalls++ }

        manager.logout()
        // Runs pending main-looper work, so that a posted toast is shown before it is checked.
        ShadowLooper.idleMainLooper()

        assertEquals(1, logoutEvents.size)
        // No listener call and a latch still at 1: with no user signed in, logout neither notifies
        // listeners nor clears the following list.
        assertEquals(0, listenerCalls)
        assertEquals(1L, followingCleared.count)
        assertEquals(context.getString(R.string.error_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scopesFollowTheStoredJsonAndAreDroppedAtLogout() {
        val manager = newManager()
        manager.updateUserInfo(user(password = false, username = "u", roleId = 1), false)
        // The scope is off until role JSON has been stored.
        assertFalse(manager.userConfigScopesManager.social_android())
        // A true return means the JSON was accepted and persisted, which the new manager on the
        // next line confirms by reading it back.
        assertTrue(manager.userConfigScopesManager.updateRoleJson("""{"social_android":true}"""))
        assertTrue(newManager().userConfigScopesManager.social_android())
        // Unparsable JSON returns false and also turns the scope off for this manager instead of
        // keeping the earlier value.
        assertFalse(manager.userConfigScopesManager.updateRoleJson("not json"))
        assertFalse(manager.userConfigScopesManager.social_android())
        manager.userConfigScopesManager.updateRoleJson("""{"social_android":true}""")
        manager.logout()
        // Logout drops the stored scopes, so a manager built afterwards reads social_android as
        // false.
        assertFalse(newManager().userConfigScopesManager.social_android())
    }
}
