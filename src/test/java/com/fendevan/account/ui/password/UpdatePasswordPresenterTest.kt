/*
 * Runs the password presenter with a real account manager, repository and AccountChecker, while
 * AccountApi is a Proxy that records each UpdatePassword body and replies with whatever answer
 * returns. PasswordScreen logs view callbacks as words, and toasts are read after idling the main
 * looper. The tests follow the stages in order: local checks that toast and stop, the checker's
 * verdict on the new password reported through showError, and the server's reply turned into
 * success, an error code or a toast.
 */
package com.fendevan.account.ui.password

import android.content.Context
import account2.AccountCheckerFactory
import app.account.AccountRepository
import app.permission.ToastHelper
import app.prefs.AccountPreferences
import app.prefs.DevicePreferences
import app.settings.VideoEditorPrefs
import com.fendevan.account.R
import com.fendevan.account.component.api.AccountApi
import com.fendevan.common.component.account.AccountManagerFactory
import com.fendevan.common.model.account.GsonAdaptersAccount
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.common.model.account.UpdatePassword
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.vlog.base.TestBaseApplication
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import app.db.entity.FollowingUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import app.backup.db.FollowingUserDao
import app.backup.db.UserBasicInfoDao
import java.io.IOException
import java.lang.reflect.Proxy
import com.fendevan.flow.ui.debug.InMemoryMMKV

/** The password screen's view: the screen itself, as on the device. */
class PasswordScreen : app.util.BaseActivity(), UpdatePasswordView {
    /**
     * This is the ordered log the assertions compare, and showError records the code it is given.
     */
    val calls = mutableListOf<String>()
    override fun hideLoading() { calls += "hide" }
    override fun showError(code: Int?) { calls += "error $code" }
    override fun showLoading() { calls += "show" }
    override fun onPasswordUpdated() { calls += "updated" }
}

/** Changing the password: local checks, the new-password check, then the server's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UpdatePasswordPresenterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<UpdatePassword>()
    /**
     * Code 1 is the reply the server test expects to count as success. Cases reassign answer to
     * change the next reply.
     */
    private var answer: () -> Observable<ApiResponse<Any>> = { Observable.just(ApiResponse<Any>().apply { code = 1 }) }

    private val api = Proxy.newProxyInstance(AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)) { _, method, args ->
        assertEquals("updatePassword", method.name)
        // The body is the third argument. It is kept whole so the old and new passwords can be
        // read back.
        sent += args!![2] as UpdatePassword
        answer()
    } as AccountApi

    private val screen = Robolectric.buildActivity(PasswordScreen::class.java).create().get()

    private val presenter = run {
        val gson = GsonBuilder().registerTypeAdapterFactory(GsonAdaptersAccount()).create()
        val following = object : FollowingUserDao {
            override fun deleteAll() {}
            override suspend fun insert(entity: FollowingUser): Long = 0
            override suspend fun insertAll(entities: List<FollowingUser>) {}
            override suspend fun update(entity: FollowingUser) {}
            override suspend fun delete(entity: FollowingUser): Int = 0
        }
        val accounts = AccountManagerFactory.create(
            { gson }, { AccountPreferences(context) }, { VideoEditorPrefs(context) }, { DeviceInfo(context) },
            { DevicePreferences(context) }, { following }, { context },
        ).get()
        // A user with have_password true is stored before the presenter is made.
        accounts.updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").avatar("a.png").have_password(true).build())
                .build(),
            false,
        )
        val repository = AccountRepository(api, roomdao.CommonDatabase.getInstance(context).userProfileDao())
        // Every call on this DAO returns null from the proxy handler.
        val noDao = Proxy.newProxyInstance(UserBasicInfoDao::class.java.classLoader, arrayOf(UserBasicInfoDao::class.java)) { _, _, _ -> null } as UserBasicInfoDao
        UpdatePasswordPresenter_Factory.create(
            { screen }, { repository }, { ToastHelper(context) }, { AccountCheckerFactory.create({ repository }, { noDao }).get() }, { accounts },
        ).get()
    }

    /**
     * Idles first, so a toast posted to the main looper is shown before its text is read.
     */
    private fun toast(): String? {
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()
    }

    private fun update(old: String, new: String, confirm: String = new, hasOld: Boolean = true) {
        // Marks where this call's entries begin, so a hide from an earlier update does not end the
        // wait.
        val start = screen.calls.size
        presenter.updatePassword(hasOld, old, new, confirm)
        // The request runs on the io scheduler; its answer is delivered on the main looper.
        val until = System.currentTimeMillis() + 5_000
        // The wait ends on this call's hide, or after 5 s if none comes.
        while (System.currentTimeMillis() < until && "hide" !in screen.calls.drop(start)) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun text(id: Int) = context.getString(id)

    @Test
    fun localChecksStopBeforeAnyRequest() {
        // Each call fails exactly one local check, and the toast names it: empty old, empty new,
        // empty confirm, new equal to old, then confirm different. None of them reaches the view
        // or the API.
        presenter.updatePassword(true, "", "secret1", "secret1")
        assertEquals(text(R.string.frv_update_password_input_old_pwd), toast())
        presenter.updatePassword(true, "old123", "", "")
        assertEquals(text(R.string.frv_update_password_input_new), toast())
        presenter.updatePassword(true, "old123", "secret1", "")
        assertEquals(text(R.string.frv_update_password_input_confirm), toast())
        presenter.updatePassword(true, "same12", "same12", "same12")
        assertEquals(text(R.string.frv_update_password_old_same), toast())
        presenter.updatePassword(true, "old123", "secret1", "secret2")
        assertEquals(text(R.string.fr_login_error_password_different), toast())
        assertTrue(sent.isEmpty() && screen.calls.isEmpty())
    }

    @Test
    fun aRejectedNewPasswordShowsTheCheckCodeWithoutUpdating() {
        update("old123", "12345") // too short: code 3
        // The checker rejects before any request, yet show and hide still wrap the error.
        assertEquals(listOf("show", "error 3", "hide"), screen.calls)
        // With hasOld false and an empty old password, the same new-password check still runs.
        update("", "abc def1", hasOld = false) // a space: code 11, for an account without a password too
        // Index 4: entries 0 to 2 come from the first update and entry 3 is this call's show.
        assertEquals("error 11", screen.calls[4])
        assertTrue(sent.isEmpty())
    }

    @Test
    fun theServerAnswerDecidesTheOutcome() {
        // A code 1 reply puts updated between show and hide, and the body carries both passwords
        // as typed.
        update("old123", "secret1")
        assertEquals(listOf("show", "updated", "hide"), screen.calls)
        assertEquals("old123", sent.single().old_password())
        assertEquals("secret1", sent.single().new_password())

        screen.calls.clear()
        // This reply is expected to reach the view as the same check code 3 that a short password
        // gives, not as a toast.
        answer = { Observable.just(ApiResponse<Any>().apply { code = 110002; msg = "refused" }) }
        update("old123", "secret1")
        assertEquals(listOf("show", "error 3", "hide"), screen.calls)

        // The next refusals become toasts: 110000 gives the wrong-old-password text, code 5 the
        // general failure, and a thrown error the network text.
        answer = { Observable.just(ApiResponse<Any>().apply { code = 110000; msg = "refused" }) }
        update("old123", "secret1")
        assertEquals(text(R.string.frv_update_password_failed_old_wrong), toast())
        answer = { Observable.just(ApiResponse<Any>().apply { code = 5; msg = "refused" }) }
        update("old123", "secret1")
        assertEquals(text(R.string.frv_update_password_failed), toast())
        answer = { Observable.error(IOException("offline")) }
        update("old123", "secret1")
        assertEquals(text(R.string.common_network_unavailable), toast())
    }
}
