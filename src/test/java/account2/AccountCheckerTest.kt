/*
 * Builds the real checker from its factory with two fakes: a reflective AccountApi that records
 * each call's first argument and answers with serverCode, and a profile DAO that serves rows from
 * cached. The username, password and email tests check the code returned for each input and
 * whether the server was asked. The other tests map codes to string resources and read profiles
 * through the DAO first, then the repository.
 */
package account2

import app.account.AccountRepository
import com.fendevan.account.component.api.AccountApi
import com.fendevan.common.model.account.EmailCheck
import com.fendevan.common.model.account.UsernameCheck
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import model.UserBasicInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.backup.db.UserBasicInfoDao
import java.lang.reflect.Proxy
import javax.inject.Provider

/** The sign-up field rules: local checks first, then the server's answer, as AccountCheckerFactory wires them. */
@RunWith(RobolectricTestRunner::class)
class AccountCheckerTest {

    /**
     * First argument of every AccountApi call, in order; staying empty proves a check stayed
     * local.
     */
    private val asked = mutableListOf<Any>()
    /**
     * Code put in every server answer; 1 until a test changes it.
     */
    private var serverCode = 1
    private val cached = mutableListOf<UserBasicInfo>()

    /**
     * Any AccountApi method lands here; args!! assumes each called method takes at least one
     * argument.
     */
    private val api = Proxy.newProxyInstance(AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)) { _, _, args ->
        asked += args!![0]
        Observable.just(ApiResponse<String>().apply { code = serverCode })
    } as AccountApi

    private val dao = object : UserBasicInfoDao {
        override fun insertUserInfo(entity: UserBasicInfo): Long = 0
        // Returns every cached row whose userId matches; an empty list stands for a miss.
        override fun findByUserId(userId: Int) = cached.filter { it.userId == userId }
        override suspend fun insert(entity: UserBasicInfo): Long = 0
        override suspend fun insertAll(entities: List<UserBasicInfo>) {}
        override suspend fun update(entity: UserBasicInfo) {}
        override suspend fun delete(entity: UserBasicInfo): Int = 0
    }

    /**
     * The repository gets the fake API and the real database's profile DAO, while the checker's
     * own DAO is the stub above.
     */
    private val checker = AccountCheckerFactory.create(Provider { AccountRepository(api, roomdao.CommonDatabase.getInstance(RuntimeEnvironment.getApplication()).userProfileDao()) }, Provider { dao }).get()

    /**
     * blockingGet waits for the check's single result code.
     */
    private fun username(name: String) = checker.checkUsername(name).blockingGet()

    @Test
    fun usernameRulesRunInOrderBeforeTheServerIsAsked() {
        assertEquals(12, username(""))
        assertEquals(5, username("ab-c")) // a bad character wins over the length
        assertEquals(3, username("abc"))
        assertEquals(9, username("my_exco_name"))
        assertEquals(7, username("123456"))
        assertEquals(6, username(".abcdef"))
        assertEquals(8, username("abc..def"))
        // None of the failing names above reached the server.
        assertTrue(asked.isEmpty())

        // Server code 1 maps to 0 (accepted), 106000 to 13 (taken) and any other code, such as 7,
        // to 2.
        assertEquals(0, username("good_name"))
        assertEquals("good_name", (asked.single() as UsernameCheck).username())
        serverCode = 106000
        assertEquals(13, username("taken_name"))
        serverCode = 7
        assertEquals(2, username("other_name"))
    }

    @Test
    fun passwordRules() {
        // The username defaults to one unlike every password tried, so only the last case tests
        // the same-as-username rule.
        fun check(pwd: String, user: String = "someone") = checker.checkPassword(pwd, user).blockingGet()
        assertEquals(12, check(""))
        // Five characters give 3 and six pass, so six is the shortest accepted length.
        assertEquals(3, check("12345"))
        assertEquals(0, check("123456"))
        // 101 characters give 4 and 100 pass, so 100 is the longest.
        assertEquals(4, check("a".repeat(101)))
        assertEquals(0, check("a".repeat(100)))
        assertEquals(11, check("abc def1"))
        // The password equals the username apart from case and still gets 10, so the comparison
        // ignores case.
        assertEquals(10, check("Abc123", "abc123"))
    }

    @Test
    fun emailIsCheckedLocallyThenByTheServer() {
        assertEquals(12, checker.checkEmail("", false).blockingGet())
        assertEquals(1, checker.checkEmail("not-an-email", false).blockingGet())
        assertTrue(asked.isEmpty())
        assertEquals(0, checker.checkEmail("a@b.co", false).blockingGet())
        assertEquals("a@b.co", (asked.single() as EmailCheck).email())
        // Server code 0 here yields 2, while 1 yielded 0.
        serverCode = 0
        assertEquals(2, checker.checkEmail("a@b.co", false).blockingGet())
    }

    @Test
    fun errorCodesMapToTheirMessages() {
        val ctx = RuntimeEnvironment.getApplication()
        val format = ctx.getString(com.fendevan.common.R.string.frv_signup_email_format_invalid)
        assertEquals(format, AccountChecker.getEmailErrorMessage(ctx, 1))
        assertEquals(ctx.getString(com.fendevan.common.R.string.frv_signup_email_required), AccountChecker.getEmailErrorMessage(ctx, 12))
        assertEquals(ctx.getString(com.fendevan.common.R.string.frv_signup_pwd_user_same), AccountChecker.getPasswordErrorMessage(ctx, 10))
        // An unknown code falls back to the general illegal-password message; the username case at
        // 529 does the same with its own message.
        assertEquals(ctx.getString(com.fendevan.common.R.string.frv_login_password_illegal), AccountChecker.getPasswordErrorMessage(ctx, 99))
        assertEquals(ctx.getString(com.fendevan.common.R.string.frv_signup_username_exist), AccountChecker.getUsernameErrorMessage(ctx, 13))
        assertEquals(ctx.getString(com.fendevan.common.R.string.frv_signup_username_illegal), AccountChecker.getUsernameErrorMessage(ctx, 99))
    }

    @Test
    fun cachedProfileIsServedWithoutTheNetwork() {
        val row = UserBasicInfo(1, 42, "ann", "Ann", 1, "a.png")
        cached += row
        // assertSame shows the cached row object itself is returned, not a copy.
        assertSame(row, checker.getUserProfile(42).blockingGet())
        // A miss goes to the repository, which has no profile call and fails.
        val error = checker.getUserProfile(43).test().await().errors().single()
        assertTrue(error is NoSuchMethodException)
    }
}
