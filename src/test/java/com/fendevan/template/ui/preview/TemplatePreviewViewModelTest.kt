/*
 * Tests the template preview's view model under Robolectric, with MMKV replaced by an in-memory
 * shadow. Before each test, `graph()` installs a repository whose server API throws on any call,
 * so these paths pass only if they never reach the server. Each test builds its view model through
 * `viewModel()`, which stores an `ImportedTemplate` under a temporary folder. The test then calls
 * the view model's actions and polls its Mavericks state with `settle` until the expected change
 * appears. The view models share only that setup; each call to `viewModel()` makes a fresh one.
 */
package com.fendevan.template.ui.preview

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.TemplateInfo
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/** The preview's rules: favorites need a session, sharing depends on publishing, counts, deleting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplatePreviewViewModelTest {
    /**
     * Gives each test a fresh directory that JUnit deletes afterwards; every stored template's
     * folder, and the path of the one that is not stored, lives under it.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun graph() {
        // A dynamic proxy for `TemplateApi` whose handler throws `IllegalStateException` naming
        // the method, whichever method of the interface is called.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        // Must run before `viewModel()` builds a view model, so the view model finds this
        // repository in the test graph.
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api), emptyMap())
        LocalTemplateManager.init(null)
    }

    /** A stored template; [publishId] 0 is unpublished, [stored] false has no data on the device. */
    private fun viewModel(publishId: Int = 0, stored: Boolean = true): Pair<TemplatePreviewViewModel, ImportedTemplate> {
        val app = RuntimeEnvironment.getApplication()
        val component = CommonApplication.getAppComponent(app)
        val template = ImportedTemplate().apply {
            // The UUID joins the two arguments, e.g. publishId 7 with stored true gives "t7true".
            // The three view models of the first test therefore get the distinct IDs "t0true",
            // "t7true" and "t0false".
            setUUID("t$publishId$stored")
            templateInfo = TemplateInfo(title = "Trip", id = publishId)
            templateType = ImportedTemplate.TEMPLATE_TYPE_MEDIA
            // `newFolder()` creates a real directory. The other branch only names "missing" under
            // the root and never creates it, which is what makes the template count as not on the
            // device.
            templateImportedFolderPath = if (stored) tmp.newFolder().path else File(tmp.root, "missing").path
        }
        val state = TemplatePreviewState(Argument(template, arrayListOf(), ViewMode.SinglePage))
        val viewModel = TemplatePreviewViewModel(state, app, component.getAccountManager(), component.getAnalytics())
        // Waits until the view model has loaded its local template and agrees with `stored` about
        // the download. Every action in the tests then runs on loaded state; if five seconds pass
        // first, the later assertions fail instead.
        settle(viewModel) { it.isDownloaded == stored && it.localTemplate != null }
        return viewModel to template
    }

    /**
     * Polls `until` against the current state for at most 5,000 ms, then returns whatever state
     * the view model holds, whether or not `until` was met.
     */
    private fun settle(viewModel: TemplatePreviewViewModel, until: (TemplatePreviewState) -> Boolean): TemplatePreviewState {
        val deadline = System.currentTimeMillis() + 5_000
        while (!withState(viewModel, until) && System.currentTimeMillis() < deadline) {
            // `idleFor` moves the main looper's clock forward 20 ms and runs the tasks that fall
            // due. The real sleep lets work on other threads reach the state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return withState(viewModel) { it }
    }

    @Test
    fun favoritesAskASignedOutUserToSignInAndSharingFollowsPublishing() {
        // unpublished: nothing to favorite; shared as its file, as the template's data is stored
        val (local, template) = viewModel()
        // The template is unpublished, so the favorite click must leave no pending effect and a
        // count of 0, as asserted below.
        local.onFavoriteClicked()
        local.onShareClicked()
        val shared = settle(local) { it.shareByFileRequest is Success }
        assertEquals(Success(template), shared.shareByFileRequest)
        assertTrue(shared.pendingUiEffect.isEmpty())
        assertEquals(0L, shared.favoriteCount)

        // published, signed out: the favorite asks for sign-in and counts nothing
        val (published, _) = viewModel(publishId = 7)
        // The server id comes from the `id` given to `TemplateInfo`, here 7.
        assertEquals(7, withState(published) { it.serverId })
        published.onFavoriteClicked()
        val asked = settle(published) { it.pendingUiEffect.isNotEmpty() }
        // The whole list of pending effects must equal exactly this one event: the sign-in
        // request, with no favorite recorded.
        assertEquals(listOf<PreviewEvent>(ConfirmUseTemplate), asked.pendingUiEffect)
        assertFalse(asked.isFavorite)
        assertEquals(0L, asked.favoriteCount)

        // no data on the device: the file share waits for the download instead
        val (missing, _) = viewModel(stored = false)
        missing.onShareClicked()
        // This predicate reads a property of the view model, not of its state, so `settle` returns
        // the state only for the check that the share request was never started.
        val waiting = settle(missing) { missing.pendingShareByFile }
        assertTrue(missing.pendingShareByFile)
        assertEquals(Uninitialized, waiting.shareByFileRequest)
    }

    @Test
    fun deleteRemovesTheStoredTemplate() {
        val (viewModel, template) = viewModel()
        viewModel.deleteTemplate()
        val deleted = settle(viewModel) { it.deleteRequest is Success }
        assertEquals(Success(template), deleted.deleteRequest)
        // The template's folder existed because it was stored, so its absence shows the delete
        // removed the data from disk.
        assertFalse(File(template.templateImportedFolderPath!!).exists())
    }

    @Test
    fun countsAboveTenThousandShowInTenThousands() {
        val (viewModel, _) = viewModel()
        // Traced through the expected list: null and -5 both give "0", and 9,999 and 10,000 stay
        // as plain numbers. 123,456 becomes 12.3456 ten-thousands, shown as "12.3w", and
        // 10,000,000 is "1000.0w". 25,000,000 is shown as ">2500w" rather than as a decimal.
        assertEquals(
            listOf("0", "0", "9999", "10000", "12.3w", "1000.0w", ">2500w"),
            listOf(null, -5L, 9_999L, 10_000L, 123_456L, 10_000_000L, 25_000_000L).map(viewModel::formatCount)
        )
    }
}
