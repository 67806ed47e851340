/*
 * Runs the subscription screen end to end under Robolectric, with a local HTTP server that answers
 * the pay service's calls and records each request. The @Before step registers injectors and view
 * model factories on the test application and points the "flow-pay" domain at the server. Each
 * test then signs in or stays signed out, opens the screen through the router, and pumps the main
 * looper until the expected page, request or result appears. The server's subscription list is a
 * mutable field, so a test can switch it to an active subscription before opening the screen;
 * @After stops the server and signs out.
 */
package com.fendevan.flow.ui.premium.subscription

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account.di.ApplicationComponentProvider
import app.common.CommonApplication
import app.common.TestApplication
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.api.DRouter
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.premium.PremiumFragment
import com.fendevan.flow.ui.premium.PremiumViewModel
import com.fendevan.flow.ui.premium.PremiumViewModelFactory
import com.fendevan.flow.ui.premium.PremiumViewModelProvider
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionFragment
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionFragmentInjector
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionViewModel
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionViewModelFactory
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionViewModelProvider
import com.sun.net.httpserver.HttpServer
import dagger.android.AndroidInjector
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import injection.CommonInjector
import javax.inject.Provider

/**
 * The subscription screen behind its login guard, over the pay server and the unpaid
 * billing stand-in: a signed-in user without a subscription gets the offer, and a purchase that the
 * store does not complete cancels the server's order and leaves the user unpaid; a subscriber who
 * came from a paywall is sent back with RESULT_OK, or, when the paywall asked to stay, sees the
 * manage page; a signed-out user is sent to sign in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SubscriptionActivityTest {
    /**
     * A getter, so each access reads the current test's application rather than one captured when
     * this instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * Holds each request as "METHOD path?query". It is a copy-on-write list because the server's
     * thread appends to it while the test thread reads it inside waitFor.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * The data array returned for the subscriptions call, where "[]" means no subscription. It is
     * volatile because the test thread writes it and the server's handler thread reads it.
     */
    @Volatile private var subscriptions = "[]"
    /**
     * Port 0 lets the system choose a free port, which is read back through server.address.port
     * when the domain is registered.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI
            // the pay service's base path comes before each API path
            val path = uri.path.substring(uri.path.indexOf("/api/"))
            // For example, a POST to
            // .../api/v1/user/order?product_identifier=flow_pro_year&lock_second=60 is recorded as
            // "POST /api/v1/user/order?product_identifier=flow_pro_year&lock_second=60". A request
            // without a query gets no trailing "?".
            asked.add("${exchange.requestMethod} $path${uri.query?.let { "?$it" } ?: ""}")
            // Any other path, including DELETE /api/v1/user/order/srv-1, gets null as its data
            // inside the same envelope.
            val data = when (path) {
                "/api/v1/user/subscriptions" -> subscriptions
                "/api/v1/public/product/identifers" -> """[{"identifier":"flow_pro_year"},{"identifier":"flow_pro_month"}]"""
                "/api/v1/user/order" -> """{"order_id":"srv-1"}"""
                else -> "null"
            }
            // Every answer uses the same envelope with code 1, whatever the method or path.
            val body = """{"code":1,"data":$data}""".toByteArray()
            // The length is the byte count of the encoded body, so the declared length matches
            // what is written next.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** The account graph that the login guard reads is held by a process-wide object: each test's application gets its own. */
    @Before
    fun bindTheScreens() {
        // Reflection is used because the field is not otherwise reachable. It is set before
        // getAppComponent is called on the next line.
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }
            .setBoolean(ApplicationComponentProvider, true)
        val component = CommonApplication.getAppComponent(app)
        // what App's graph binds for these screens: their injectors and their view models' factories
        app.injectorFactories[SubscriptionActivity::class.java] = Provider {
            AndroidInjector.Factory<SubscriptionActivity> {
                AndroidInjector { SubscriptionActivityInjector.injectRouter(it, component.getActivityInjector()) }
            }
        }
        app.injectorFactories[SubscriptionFragment::class.java] = Provider {
            AndroidInjector.Factory<SubscriptionFragment> {
                AndroidInjector { SubscriptionFragmentInjector.injectRouter(it, component.getActivityInjector()) }
            }
        }
        app.injectorFactories[ManageSubscriptionFragment::class.java] = Provider {
            AndroidInjector.Factory<ManageSubscriptionFragment> {
                AndroidInjector { ManageSubscriptionFragmentInjector.injectRouter(it, component.getActivityInjector()) }
            }
        }
        app.viewModelFactories[PremiumViewModel::class.java] =
            PremiumViewModelProvider.create(PremiumViewModelFactory.create { component.getPremiumManager() }).get() as ViewModelFactory<*, *>
        app.viewModelFactories[SubscriptionViewModel::class.java] = SubscriptionViewModelProvider(
            SubscriptionViewModelFactory.create({ app }, { component.getPayRepository() }, SubscriptionDataFactory.create { app }, { component.getAccountManager() })
        )
        app.viewModelFactories[ManageSubscriptionViewModel::class.java] =
            ManageSubscriptionViewModelProvider.create(ManageSubscriptionViewModelFactory.create { app }).get() as ViewModelFactory<*, *>
        // This runs before any screen opens, so the pay calls made on the first load reach the
        // local server.
        RetrofitUrlManager.getInstance().putDomain("flow-pay", "http://127.0.0.1:${server.address.port}/")
    }

    /** The signed-in user outlives the test (the account store is process-wide): sign out. */
    @After
    fun stop() {
        server.stop(0)
        CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
    }

    /**
     * Signs in a fixed user with id 7 and token "tok".
     */
    private fun signIn() = CommonApplication.getAppComponent(app).getAccountManager().updateUserInfo(
        ImmutableUserInfo.builder().user_id(7).token("tok")
            .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
            .build(),
        false,
    )

    /**
     * Polls instead of blocking, because results from other threads reach the views only when the
     * main looper is idled. After about 10 seconds the final assertion fails if the condition is
     * still false.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /**
     * The router is started from the application, and idling lets it post the start. The intent it
     * produced, which carries the argument under "mavericks:arg", is then used to build and set up
     * the real activity.
     */
    private fun open(argument: SubscriptionArgument): ActivityController<SubscriptionActivity> {
        DRouter.build("/app/subscription").putExtra("mavericks:arg", argument).start(app)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup()
    }

    /**
     * The PremiumFragment in fragment_container holds one child per page. single fails unless
     * exactly one child is visible.
     */
    private fun SubscriptionActivity.page() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as PremiumFragment)
            .childFragmentManager.fragments.single { !it.isHidden }

    @Test
    fun anUnpaidUserGetsTheOfferAndAPurchaseTheStoreDoesNotCompleteCancelsItsOrder() {
        signIn()
        val activity = open(SubscriptionArgument(SubscriptionFrom.HOME)).get()
        val subscribe = activity.findViewById<Button>(R.id.btnSubscribe)
        assertTrue(activity.page() is SubscriptionFragment)
        // the button and the list show from the start: the offer is ready once the plans have loaded
        val offer = ViewModelProvider(activity.page())[SubscriptionViewModel::class.java.name, MavericksViewModelWrapper::class.java]
            .viewModel as SubscriptionViewModel
        // Both the view model's state and the views are checked, since the plans can load before
        // the button is enabled and the list is shown.
        waitFor {
            withState(offer) { it.productIdentifierRequest is Success && it.currentSku != null } &&
                subscribe.isEnabled && activity.findViewById<View>(R.id.rvProduct).visibility == View.VISIBLE
        }
        assertEquals(app.getString(R.string.subscribe_now), subscribe.text.toString())

        // the first plan is the chosen one: an order is made for it, the store answers that billing is
        // unavailable, and the order is cancelled; the user stays unpaid on the offer
        subscribe.performClick()
        // The DELETE comes after the order POST, so once it is seen both requests can be asserted.
        waitFor { asked.any { it.startsWith("DELETE /api/v1/user/order/srv-1") } }
        assertTrue(asked.contains("POST /api/v1/user/order?product_identifier=flow_pro_year&lock_second=60"))
        assertTrue(asked.contains("DELETE /api/v1/user/order/srv-1?product_identifier=flow_pro_year"))
        // Idles once more so that any UI reaction to the cancellation runs before the activity and
        // the page are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertTrue(activity.page() is SubscriptionFragment)
        assertFalse(CommonApplication.getAppComponent(app).getPremiumManager().isPremium())
    }

    @Test
    fun aSubscriberFromAPaywallIsSentBackPaidOrSeesTheManagePageWhenThePaywallStays() {
        signIn()
        // Set before the screen opens, so its first subscriptions call already sees an active
        // subscription.
        subscriptions = """[{"active":true,"status":5,"platform":"Android","product_identifier":"flow_pro_year","expires_date_ms":1900000000000}]"""
        val back = open(SubscriptionArgument(SubscriptionFrom.HOME))
        waitFor { back.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(back.get()).resultCode)
        // Ends the finished activity's lifecycle before the second screen is opened.
        back.pause().stop().destroy()

        // With finishAfterSubscription set to false, the screen is expected to switch to the
        // manage page instead of finishing.
        val staying = open(SubscriptionArgument(SubscriptionFrom.HOME, finishAfterSubscription = false)).get()
        waitFor { staying.page() is ManageSubscriptionFragment }
        assertFalse(staying.isFinishing)
    }

    @Test
    fun aSignedOutUserIsSentToSignInInstead() {
        // No signIn call here, so the account manager is signed out when the route is started.
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DRouter.build("/app/subscription").putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.HOME)).start(from)
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every queued start. generateSequence stops at the first null, so the list holds
        // all the activities that were started.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.contains(LoginActivity::class.java.name))
        assertFalse(started.contains(SubscriptionActivity::class.java.name))
        // Nothing is left in the queue after draining it.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
