/*
 * Clears MaterialInjector's cached graph, checks that the next lookup builds the generated
 * material component, and then opens the material library activity with an argument asking for two
 * home tabs. The test walks from the activity's nav host to the home fragment and waits for its
 * tab layout and its favourites page, so the screens are built and resumed under that graph.
 */
package app.di3

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import app.common.TestApplication
import app.materials.di.MaterialInjector
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeActivity
import com.fendevan.flowmaterial.ui.home.MaterialHomeFragment
import com.fendevan.flowmaterial.ui.home.MaterialNavHostFragment
import com.google.android.material.tabs.TabLayout
import injection.CommonInjector
import material.style.MaterialStyleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The materials graph as the app builds it: with no stand-in graph, MaterialInjector builds
 * DaggerMaterialComponent over the app component, and the library screen's activity, nav host,
 * home, its styles and favourites pages and their view models all come from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DaggerMaterialComponentTest {

    /**
     * Pumps the main looper every 20 ms for up to 10 s, because tabs and pages appear only after
     * posted work runs. The final assert fails the test if the condition is still false at the
     * deadline.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun theLibraryScreenIsInjectedByTheMaterialsGraph() {
        // Forget any graph an earlier test handed the injector: the next injection builds the real one.
        CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(MaterialInjector, null)
        // Both fields are declared on CommonInjector, so reflection reaches them through that
        // class. The component is set to null and the pending flag to true together.
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.set(MaterialInjector, true)
        val app = RuntimeEnvironment.getApplication()
        // The startsWith check also accepts any class whose name extends DaggerMaterialComponent's
        // own.
        assertTrue(MaterialInjector.obtainComponent(app).javaClass.name.startsWith(DaggerMaterialComponent::class.java.name))

        // homeShowFlag is 64 or 256, which is 320, and the test expects two tabs from it.
        // selectedHomeFlag 256 is one of those two flags.
        val argument = ShowMaterialArgument(isReplace = false, homeShowFlag = 64 or 256, selectedHomeFlag = 256, elementShowFlag = 1)
        val intent = Intent(app, MaterialHomeActivity::class.java).putExtras(bundleOf("mavericks:arg" to argument))
        val activity = Robolectric.buildActivity(MaterialHomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless there is exactly one nav host in the activity and exactly one home
        // fragment inside it.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<MaterialNavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<MaterialHomeFragment>().single()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.tabCount == 2 }
        assertEquals(View.VISIBLE, tabs.visibility)
        // The favourites page has to be resumed, not merely added. The styles page only needs to
        // exist among the home's children.
        waitFor { home.childFragmentManager.fragments.any { it is MaterialFavoriteListFragment && it.isResumed } }
        assertTrue(home.childFragmentManager.fragments.any { it is MaterialStyleFragment })
    }
}
