/*
 * Checks that a template folder written under the app's files directory appears in the imported
 * list and on the local templates screen, with no server call. Before each test, the repository is
 * installed with a proxy API that errors on every call. The local template manager is then started
 * and loaded, and a template.json is written and read back. Each test launches its screen from a
 * plain caller activity and rebuilds the activity that the launch intent names. It then polls the
 * Epoxy list for a LocalTemplateModel at position 0 before checking the title.
 */
package com.fendevan.template.ui.local

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import app.template.TemplatePrefs
import app.template2.LocalTemplateModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.imported.ImportedTemplateListActivity
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/** A template folder that was imported shows in the imported list and on the local templates screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocalTemplateScreensTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    @Before
    fun importATemplateFolder() {
        // Every API call throws, so the screens pass only if they work from local data.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(api),
            mapOf(LocalTemplateListViewModel::class.java to LocalTemplateListAssistedFactory.create(LocalTemplateListViewModelFactory.create(Provider { app })).get() as ViewModelFactory<*, *>),
            mapOf(LocalTemplateListFragment::class.java to { it: Any -> LocalTemplateListInjector.injectController(it as LocalTemplateListFragment, LocalTemplateListController()) }),
            TemplatePrefs(app),
        )
        LocalTemplateManager.init(null)
        Thread.sleep(200)
        // waits for the start-up clean-up, which holds the store's lock
        runBlocking { LocalTemplateManager.loadLocalTemplates(2, listOf(4)) }
        // The folder sits under filesDir/imported/birthday. Reading it back through
        // loadTemplateFromDir checks that the JSON yields a template with UUID u-birthday before
        // any screen opens.
        val folder = File(app.filesDir, "imported/birthday").apply { mkdirs() }
        File(folder, "template.json").writeText("""{"uuid":"u-birthday","title":"Birthday","creation_type":4,"pixel_width":300,"pixel_height":400}""")
        assertEquals("u-birthday", LocalTemplateManager.loadTemplateFromDir(folder.path)!!.UUID)
    }

    /**
     * Runs start against a plain Activity and takes the intent it launched. It then builds the
     * activity class named by that intent's component, with that intent. If start launches
     * nothing, the intent is null and the call throws.
     */
    private fun open(start: (Activity) -> Unit): Activity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(caller)
        val intent = shadowOf(caller).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * Polls for up to 10 s, advancing the main looper 50 ms a round, for the model at position 0.
     * It returns whatever was seen last, null or another model type, so a timeout shows up as a
     * failed is-check. The cast throws if the list's adapter is not an EpoxyControllerAdapter.
     */
    private fun firstModelOf(activity: Activity): Any? {
        val deadline = System.currentTimeMillis() + 10_000
        var model: Any? = null
        while (model !is LocalTemplateModel && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as EpoxyControllerAdapter?
            model = if (adapter != null && adapter.itemCount > 0) adapter.getModelAtPosition(0) else null
        }
        return model
    }

    @Test
    fun theImportedListShowsTheImportedPhotoTemplate() {
        val activity = open { ImportedTemplateListActivity.start(it) }

        assertTrue(firstModelOf(activity) is LocalTemplateModel)
        assertEquals("Imported", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theLocalTemplatesScreenOpensOnTheImportedTab() {
        // With LocalTemplateArgument(true), the first model shown is expected to be the template
        // imported in setup.
        val activity = open { LocalTemplateActivity.launch(it, LocalTemplateArgument(true)) }

        assertTrue(firstModelOf(activity) is LocalTemplateModel)
        assertEquals("Templates", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
