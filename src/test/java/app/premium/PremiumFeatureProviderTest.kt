package app.premium

import app.common.CommonApplication
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import premium.PremiumService

/**
 * The premium service as the screens look it up (DRouter's service table): the app's provider, which
 * answers from the app-wide component's PremiumManager. With no subscription from the server the
 * user is unpaid and the manage link is the store's own subscriptions page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PremiumFeatureProviderTest {

    @Test
    fun routerHandsTheProviderWhichAnswersUnpaidFromTheAppWidePremiumState() {
        val service = DRouter.build(PremiumService::class.java).getService()
        assertTrue(service is PremiumFeatureProvider)

        val app = RuntimeEnvironment.getApplication()
        val premiumManager = CommonApplication.getAppComponent(app).getPremiumManager()
        assertSame(premiumManager, CommonApplication.getAppComponent(app).getPremiumManager())
        assertFalse(service.isPremium())
        assertFalse(service.hasActiveSubscription())
        assertEquals("https://play.google.com/store/account/subscriptions", service.getManageSubscriptionUrl())
    }
}
