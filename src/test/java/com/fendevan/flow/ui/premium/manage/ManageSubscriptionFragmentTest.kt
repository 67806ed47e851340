package com.fendevan.flow.ui.premium.manage

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.CommonApplication
import app.common.TestApplication
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.common.component.model.Subscription
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.premium.PremiumViewModel
import com.fendevan.flow.ui.premium.PremiumViewModelFactory
import com.fendevan.flow.ui.premium.PremiumViewModelProvider
import com.sun.net.httpserver.HttpServer
import dagger.android.AndroidInjector
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import viewmodel.factory.ViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Provider
import kotlinx.coroutines.runBlocking

/**
 * The premium tab's page for a subscriber: it shows when the signed-in user's
 * subscription, as the pay server reports it, renews, and its button opens the store's page for
 * that subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ManageSubscriptionFragmentTest {
    private val expires = 1_900_000_000_000L
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // the pay service's requests arrive under its base path: the subscriptions are asked at .../api/v1/user/subscriptions
        createContext("/") { exchange ->
            val body = ("""{"code":1,"data":[{"active":true,"status":5,"platform":"Android","enanled_auto_renew":true,""" +
                """"product_identifier":"flow_pro_year","expires_date_ms":$expires}]}""").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** The signed-in user outlives the test (the account store is process-wide): sign out. */
    @After
    fun stop() {
        server.stop(0)
        CommonApplication.getAppComponent(RuntimeEnvironment.getApplication()).getAccountManager().let { if (it.isLoggedIn) it.logout() }
    }

    @Test
    fun aSubscriberSeesWhenItRenewsAndManagesItInTheStore() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        // what App's graph binds for the page: its injector and both view models' factories
        app.injectorFactories[ManageSubscriptionFragment::class.java] = Provider {
            AndroidInjector.Factory<ManageSubscriptionFragment> {
                AndroidInjector { ManageSubscriptionFragmentInjector.injectRouter(it, component.getActivityInjector()) }
            }
        }
        app.viewModelFactories[PremiumViewModel::class.java] =
            PremiumViewModelProvider.create(PremiumViewModelFactory.create { component.getPremiumManager() }).get() as ViewModelFactory<*, *>
        app.viewModelFactories[ManageSubscriptionViewModel::class.java] =
            ManageSubscriptionViewModelProvider(ManageSubscriptionViewModelFactory.create { app })
        RetrofitUrlManager.getInstance().putDomain("flow-pay", "http://127.0.0.1:${server.address.port}/")
        component.getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )

        // the premium tab holds the page as a child, beside the premium view model they share
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = PremiumTab()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.childFragmentManager.beginTransaction().add(PremiumTab.CONTAINER, ManageSubscriptionFragment()).commitNow()

        val date = activity.findViewById<TextView>(R.id.dateText)
        val deadline = System.currentTimeMillis() + 10_000
        while (date.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val day = SimpleDateFormat("MMM dd, yyyy").format(Date(expires))
        assertEquals(app.getString(R.string.vlog_pro_your_subscription_billed_expires, day), date.text.toString())

        // the view model's effect reaches the page through its state, a moment after the tap
        activity.findViewById<android.view.View>(R.id.actionButton).performClick()
        var opened: Intent? = null
        while (opened == null && System.currentTimeMillis() < deadline + 10_000) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(activity).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=flow_pro_year&package=${app.packageName}",
            opened.dataString,
        )
        // the effect is handled once
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theStorePageFollowsThePlatformAndAutoRenewAndNoSubscriptionOpensNothing() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val viewModel = ManageSubscriptionViewModel(ManageSubscriptionState(), app)
        viewModel.manageSubscriptionClicked(null)
        viewModel.manageSubscriptionClicked(Subscription(platform = "Android", enanledAutoRenew = false))
        viewModel.manageSubscriptionClicked(Subscription(platform = "iOS", enanledAutoRenew = true))
        // the state store applies the clicks on its own thread: read the state once they are applied
        assertEquals(
            listOf(
                OpenUrlEffect("https://play.google.com/store/account/subscriptions"),
                OpenUrlEffect("https://apps.apple.com/account/subscriptions"),
            ),
            runBlocking { viewModel.awaitState() }.pendingUiEffect,
        )
    }

    /** The tab fragment that hosts the page (PremiumFragment's part here). */
    class PremiumTab : Fragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) =
            android.widget.FrameLayout(inflater.context).apply { id = CONTAINER }

        companion object {
            const val CONTAINER = 0x00ff0001
        }
    }
}
