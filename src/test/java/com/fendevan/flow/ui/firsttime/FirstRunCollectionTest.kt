/*
 * Starts the full App on the example data folder and opens the "Summer" collection in two ways.
 * The first test resolves the launcher activity, waits for the first-run page, clicks the nearest
 * clickable ancestor of the "Summer" text, and expects the collection screen to list two templates
 * under that title. The second puts a collection link on the clipboard before the hub opens. It
 * expects the hub to start the collection screen with id "summer", then opens the discover tab and
 * waits for "Summer" to show. Every wait polls the main looper with a 20-second limit.
 */
package com.fendevan.flow.ui.firsttime

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di3.ComponentFactory
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.splash.SplashActivity
import injection.CommonInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * Opening a template collection from the app's start on the API stand-in's example data (`api-example/`): the first-run page lists its
 * collection, "Summer" (`collections/index.json`), which opens its screen with its two templates (`collections/summer`);
 * the hub's Templates tab lists it too, and its copied link, `flow://template/collection?id=summer`, opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class FirstRunCollectionTest {

    // the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    /**
     * Stopping the device after each test lets the next one start a fresh App.
     */
    @After
    fun tearDown() = device.stop()

    /**
     * Returns the first non-null value of found(), idling the main looper 50 ms per round; after
     * 20 seconds it throws AssertionError.
     */
    private fun <T> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            found()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /**
     * Started intents are consumed in order, and those for other screens are lost.
     */
    private fun opened(app: App, screen: String): Intent =
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen } }

    /**
     * Yields views depth-first, each parent before its children.
     */
    private fun views(v: View): Sequence<View> =
        if (v is ViewGroup) sequenceOf(v) + (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else sequenceOf(v)

    @Test
    fun aCollectionOfTheFirstRunPageOpensWithItsPage() {
        // the template graph is built on this test's App (an earlier App test may have set it)
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        val app = device.start()
        // the launcher's splash opens the first-run page
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() requires exactly one launcher activity in the package; the splash is built from
        // that resolved intent.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher).setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)).setup()
        val firstRun = Robolectric.buildActivity(FirstTimeActivity::class.java, opened(app, FirstTimeActivity::class.java.name)).setup().get()
        val summer = waitFor { views(firstRun.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Summer" && it.isShown } }
        // The TextView itself may not be clickable, so the click goes to its nearest ancestor that
        // has a listener.
        generateSequence(summer) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // the collection's screen (internal to the template module)
        val screen = "com.fendevan.template.ui.collection.CollectionDetailActivity"
        // Class.forName gives Class<*>, so the cast to Class<Activity> is unchecked.
        @Suppress("UNCHECKED_CAST")
        val collection = Robolectric.buildActivity(Class.forName(screen) as Class<Activity>, opened(app, screen)).setup().get()
        val list = collection.findViewById<RecyclerView>(R.id.rvPatterns)
        // Two is the number of templates the collection is expected to list.
        waitFor { list.adapter?.takeIf { it.itemCount == 2 } }
        assertEquals("Summer", collection.findViewById<TextView>(R.id.tvCollectionTitle).text.toString())
    }

    @Test
    fun theTemplatesTabListsTheCollectionAndItsCopiedLinkOpensIt() {
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        val app = device.start()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("chat", "flow://template/collection?id=summer"))
        val hub = device.hub().get()
        assertEquals("summer", opened(app, "com.fendevan.template.ui.collection.CollectionDetailActivity").getStringExtra("EXTRA_COLLECTION_ID"))
        // discover_container is the hub's Templates tab, where the collection should also appear.
        hub.findViewById<View>(R.id.discover_container).performClick()
        waitFor { views(hub.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Summer" && it.isShown } }
    }
}
