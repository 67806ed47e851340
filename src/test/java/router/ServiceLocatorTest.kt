/*
 * Checks ServiceLocator against the route table set up by Router2.init and against DRouter's
 * service registry. Robolectric's record of started activities shows whether a route opened
 * anything.
 */
package router

import org.robolectric.RuntimeEnvironment
import com.didi.drouter.api.DRouter
import com.didi.drouter.store.ServiceKey
import com.fendevan.editorwidget.subtitle.font.license.FontLicenseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {

    private interface Greeter

    @Test
    fun aPathInTheRouteTableStartsItsScreenAndAnUnknownPathStartsNothing() {
        val app = RuntimeEnvironment.getApplication()
        Router2.init(app)

        // An unknown path has to start nothing rather than fail, so the shadow reports no started
        // activity.
        ServiceLocator.route("/no/such/screen").start(app)
        assertNull(shadowOf(app).nextStartedActivity)

        // build takes the path without a leading slash and still resolves to the font license
        // screen.
        ServiceLocator.build("font/license/detail").start(app)
        assertEquals(FontLicenseActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aProviderAsksDRouterOnEachGet() {
        Router2.init(RuntimeEnvironment.getApplication())
        // The provider is made before any service is registered and does not keep the instance.
        // Each get asks DRouter again, so the later register and unregister both show up in its
        // result.
        val provider = ServiceLocator.of(Greeter::class.java)
        assertNull(provider.get())

        val greeter = object : Greeter {}
        val registration = DRouter.register(ServiceKey.build(Greeter::class.java), greeter)
        assertSame(greeter, provider.get())

        registration.unregister()
        assertNull(provider.get())
    }
}
