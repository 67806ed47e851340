/*
 * Writes one row straight into the old SQLite template table, hands that database to
 * LocalTemplateManager.init and polls the Room-backed store until the row's UUID appears. The
 * template graph is installed first, with a TemplateApi proxy that throws on any call, so the move
 * has to complete from local data alone.
 */
package app.database

import android.content.ContentValues
import app.common.TestApplication
import app.core.MediaApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.local.LocalTemplateStore
import com.fendevan.template.component.local.RoomLocalTemplateDataStore
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.TemplateGraphForTests
import app.template.TemplatePrefs
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** App's start hands the old SQLite template store to the manager, which moves its templates into the new store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocalDatabaseTest {

    @Test
    fun aTemplateOfTheOldStoreIsInTheNewOneAfterTheStart() {
        // the template graph hands the new store (its repository is not asked anything here)
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api), emptyMap(), prefs = TemplatePrefs(RuntimeEnvironment.getApplication()))
        val old = LocalDatabase()
        // The template is serialized below with the application's own Gson, so the row holds the
        // same JSON form the app writes.
        val saved = SavedOnlineTemplate(OnlineTemplate(uuid = "u-old", title = "Old", postvideourl = "https://cdn.example/old.mp4"))
        // The columns are filled directly. Source type 4 is one of the types the poll reads, and
        // downloaded is set to 1.
        old.getDatabase().insert(LocalTemplateStore.TABLE_NAME_TEMPLATES, null, ContentValues().apply {
            put(LocalTemplateStore.COLUMN_UUID, "u-old")
            put(LocalTemplateStore.COLUMN_SOURCE_TYPE, 4)
            put(LocalTemplateStore.COLUMN_CREATION_TYPE, 0)
            put(LocalTemplateStore.COLUMN_LAST_MODIFIED_TIME, 1L)
            put(LocalTemplateStore.COLUMN_DOWNLOADED, 1)
            put(LocalTemplateStore.COLUMN_TEMPLATE_DATA, MediaApplication.getApplication().gson.toJson(saved))
        })

        LocalTemplateManager.init(old)
        // the move runs in the background: wait for it (up to 20 s), however busy the machine
        fun moved() = listOf(1, 2, 4).flatMap { RoomLocalTemplateDataStore.getOrCreate().getDistinctTemplates(it, -1) }
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 100 ms. On timeout, the assert below prints the UUIDs that did arrive.
        while (moved().none { it.UUID == "u-old" } && System.currentTimeMillis() < deadline) Thread.sleep(100)

        val moved = moved()
        assertTrue(moved.map { it.UUID }.toString(), moved.any { it.UUID == "u-old" })
    }
}
