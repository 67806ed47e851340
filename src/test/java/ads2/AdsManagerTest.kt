/*
 * Builds a real AdsManager over the Robolectric application, with its own stores, and records
 * every listener callback in events. A DRouter-registered premium stub reports an unpaid user for
 * the manager to find. One test shows the manager refusing when ads are not allowed. The other
 * enables debug, which lets loading continue to a failed initialisation and checks that the stored
 * TCF string is removed on the first load only.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import app.dallator.PremiumGate
import app.prefs.DebugPreferences
import app.splash.SplashAdvertisementStore
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import app.callback.NoArgFunction
import com.didi.drouter.router.RouterCallback
import com.didi.drouter.api.DRouter
import com.didi.drouter.store.ServiceKey
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV

/** The ad manager's gates: no ad unless allowed, consent first, and the old TCF data wiped only once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AdsManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Callbacks in arrival order, with failures carrying their message.
     */
    private val events = ArrayList<String>()
    private val listener = object : AdInitListener {
        override fun onSuccess() { events.add("success") }
        override fun onFailure(message: String) { events.add("failure: $message") }
        override fun onFinish() { events.add("finish") }
    }

    /** A user who has not paid (only the purchase state is asked here). */
    private val unpaid = DRouter.register(ServiceKey.build(PremiumGate::class.java), object : PremiumGate {
        // Only the purchase state matters here; the other members return neutral values and do
        // nothing.
        override fun isPremium() = false
        override fun getPlanName() = ""
        override fun hasPremiumFeatures() = false
        override fun isTrialActive() = false
        override fun getMaterialLimit() = 0
        override fun showPremiumDialog(context: Context, supportFragmentManager: FragmentManager) {}
        override fun showFeatureDialog(context: Context, supportFragmentManager: FragmentManager) {}
        override fun showTrialDialog(context: Context, supportFragmentManager: FragmentManager) {}
        override fun showMaterialLimitDialog(context: Context, materialCount: Int, supportFragmentManager: FragmentManager, onPremiumMaterialClicked: NoArgFunction<Unit>) {}
        override fun goToSubscribePro(context: Context, callback: RouterCallback?) {}
    })

    @After
    fun unregister() = unpaid.unregister()

    /**
     * Each call builds a new manager and stores, but they share the application's preferences, so
     * state written by one manager is seen by the next.
     */
    private fun manager() = AdsManager(context, SplashAdvertisementStore(Gson(), context), GoogleAdPreference(context), DebugPreferences(context))

    /**
     * setup drives the activity through its lifecycle to the resumed state before it is handed to
     * loadAds.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun withoutRemoteAdMobTheManagerRefusesAndInitialisesNothing() {
        val ads = manager()
        ads.loadAds(activity(), listener)

        // The failure comes before finish, so finish follows a refusal too.
        assertEquals(listOf("failure: Ads is not allowed", "finish"), events)
        assertFalse(ads.isAdsInitialized())
    }

    @Test
    fun inDebugConsentLeadsToAnSdkWithNoReadyAdapterAndTheOldTcfDataIsWipedOnce() {
        // Turns debug on, which here is enough to get past the ads-allowed gate.
        context.getSharedPreferences("debug_preference", Context.MODE_PRIVATE).edit().putBoolean("debug_enabled", true).commit()
        val defaults = PreferenceManager.getDefaultSharedPreferences(context)
        // An old TCF string plus an unrelated key, to show the wipe is limited to the TCF entry.
        defaults.edit().putString("IABTCF_TCString", "old").putString("other", "kept").commit()
        val ads = manager()

        ads.loadAds(activity(), listener)
        // A different failure message than the refusal test, so loading went past the gate and the
        // initialisation failed.
        assertEquals(listOf("failure: Ads initialization fail.", "finish"), events)
        assertFalse(ads.isAdsInitialized())
        assertFalse(defaults.contains("IABTCF_TCString"))
        assertTrue(defaults.contains("other"))

        // A new TCF string survives a second manager, so the one-time wipe is remembered across
        // AdsManager instances.
        defaults.edit().putString("IABTCF_TCString", "new").commit()
        manager().loadAds(activity(), listener)
        assertEquals("new", defaults.getString("IABTCF_TCString", null))
    }
}
