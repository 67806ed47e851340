/*
 * Robolectric tests for the user page. One test follows the author-avatar tap on an online filter
 * preview through to the started UserInfoActivity and checks its filter list. The other checks
 * that a page given no usable user finishes at once. Each test first registers a UserInfoViewModel
 * factory in the test application's factory map, and only then builds the activity. With the
 * active network cleared, the list can only come from the repository cache the test seeds
 * beforehand.
 */
package com.fendevan.flow.ui.socail

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.filter.inject.FilterComponentProvider
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.Mavericks
import com.fendevan.common.model.UserSampleInfo
import com.fendevan.data.bean.filter.FilterAuthor
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewActivity
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewArguments
import com.fendevan.filter.manage.ui.user.UserFilterModel
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.vlog.base.models.PageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory

/**
 * The user page: the author tap on an online filter's preview opens route app/user_info, whose
 * page lists that user's filters. The filter graph's server host is fixed (no setting points it
 * here), so the device is offline and the list is the user's cached first page, as the repository
 * keeps it after a fetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserInfoActivityTest {

    /**
     * Read on each access rather than stored, so it returns whatever application Robolectric set
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * Builds the user-page view model factory from the social factories, handing it the
     * application and the app component's account manager. It stores the result under
     * UserInfoViewModel in the test application's map, so it must run before any UserInfoActivity
     * is set up.
     */
    private fun bindUserInfoViewModel() {
        val account = CommonApplication.getAppComponent(app).getAccountManager()
        app.viewModelFactories[UserInfoViewModel::class.java] =
            SocialMavericksFactory.provide(SocialViewModelFactory.create({ app }, { account })).get() as ViewModelFactory<*, *>
    }

    @Test
    fun theAuthorTapOpensTheUserPageWithTheAuthorsFilters() {
        // Clears earlier filter rows, so the only filters for user 42 are the two cached below.
        emptyFilterDatabase()
        bindUserInfoViewModel()
        // With no active network the device is offline, so the page's list has to come from the
        // cache rather than a fetch.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // count 2 matches the two cached filters, and is_last_page true marks this cached page as
        // the final one.
        val page = PageInfo().apply { count = 2; is_last_page = true }
        // Caches user 42's first page on channel flow as Moss then Dune; the author below uses the
        // same id and channel, so the user page reads this entry.
        FilterComponentProvider.obtainComponent(app).filterRepository.cacheUserFilterList(42, "flow",
            OnlineFilterCategoryDetail(listOf(OnlineFilter(uniqueId = "m", title = "Moss"), OnlineFilter(uniqueId = "d", title = "Dune")), page))

        val author = FilterAuthor(nickname = "ann", username = "ann", userId = 42, userChannel = "flow")
        // Opens the preview on a single online filter at index 0 whose author is ann, with the
        // arguments passed under Mavericks.KEY_ARG.
        val preview = Robolectric.buildActivity(OnlineFilterPreviewActivity::class.java,
            Intent(app, OnlineFilterPreviewActivity::class.java).putExtra(Mavericks.KEY_ARG,
                OnlineFilterPreviewArguments(false, listOf(OnlineFilter(uniqueId = "p", title = "Dusk", author = author)), 0)))
            .setup().get()
        // The click is made only once the avatar shows, so the tap reaches a displayed author
        // view.
        waitFor("the author's avatar") { preview.findViewById<View>(R.id.ivAvatar).visibility == View.VISIBLE }
        preview.findViewById<View>(R.id.ivAvatar).performClick()
        var started: Intent? = null
        // nextStartedActivity hands out each recorded start once, so the intent is kept in started
        // for the check and for building the user page.
        waitFor("the user page to be started") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(UserInfoActivity::class.java.name, started!!.component!!.className)

        // Builds the user page from the very intent the tap produced, so its extras are the ones
        // the preview put there.
        val user = Robolectric.buildActivity(UserInfoActivity::class.java, started).setup().get()
        // Reads the Epoxy adapter's current models and keeps the titles of the filter rows; it
        // yields null while the list or its adapter is not there yet.
        fun titles() = (user.findViewById<RecyclerView>(R.id.rvList)?.adapter as? EpoxyControllerAdapter)?.copyOfModels
            ?.filterIsInstance<UserFilterModel>()?.map { it.title }
        // Waits for a non-empty list, then checks that the cached order Moss, Dune is kept.
        waitFor("the author's filters") { titles()?.isNotEmpty() == true }
        assertEquals(listOf("Moss", "Dune"), titles())
    }

    @Test
    fun aPageWithoutAUserCloses() {
        bindUserInfoViewModel()
        // The KEY_USER_SAMPLE_INFO extra carries user id -1 with empty strings; the activity is
        // expected to be finishing right after setup instead of showing a page.
        val intent = Intent(app, UserInfoActivity::class.java)
            .putExtra("KEY_USER_SAMPLE_INFO", UserSampleInfo(-1, "", "", "", "flow"))
        assertTrue(Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get().isFinishing)
    }
}
