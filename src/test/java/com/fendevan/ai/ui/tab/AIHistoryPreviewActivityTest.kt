/*
 * Builds the preview against an in-memory Room database. fillAIGraph wires a generate manager and
 * two view model factories over that database's history DAO. storedPhoto writes a PNG and inserts
 * a matching completed history row, and open passes that item as a one-element list starting at
 * index 0. Each test opens the more sheet by tapping the more button, finds the sheet fragment,
 * binds its view and taps one action. Results are then checked in the database, on disk, in the
 * toast and in the intent the activity starts.
 */
package com.fendevan.ai.ui.tab

import com.fendevan.ai.LoopbackAIMarket
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.room.Room
import app.ai.GeneratePhotoRequestFlowCase
import app.ai.history.AiTabHistoryMoreActionDialog
import app.ai.injection.AIApiFactory
import app.ai.injection.AINetworkModule
import app.common.CommonApplication
import app.common.TestApplication
import binding.AIHistoryPreviewBinding
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.NewAIHistoryDatabase
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.PhotoGenerateTask
import com.fendevan.ai.component.generate.VideoGenerateTask
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBasePendingViewModelFactory
import com.fendevan.ai.ui.base.AIBasePendingViewModelFactoryProvider
import com.fendevan.ai.R
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ui.binding.HistoryMoreDialogBinding
import java.io.File
import java.time.Duration

/**
 * The AI history preview: a generated photo from the history opens full screen; its more
 * sheet, each row a word that a finger taps, deletes it (the stored history and its file go, and the preview closes),
 * shares it, saves it to the album or adds it to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIHistoryPreviewActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the tests call the DAO through runBlocking on the
     * test thread, which Robolectric runs as the main thread.
     */
    private val db by lazy {
        Room.inMemoryDatabaseBuilder(app, NewAIHistoryDatabase::class.java).allowMainThreadQueries().build()
    }

    /**
     * Closing the in-memory database discards its rows, and each test instance builds its own, so
     * every test starts empty.
     */
    @After
    fun tearDown() = db.close()

    /** What the AI graph (AIComponentFactory; here the test's own) gives this screen: its two view models' factories. */
    private fun fillAIGraph() {
        // The API, use case, request flow and manager are built from the app component's Retrofit,
        // login API and HTTP client, and all of them share the in-memory DAO.
        val component = CommonApplication.getAppComponent(app)
        val dao = db.aiHistoryDao()
        val api = AIApiFactory.provideAIApi(AINetworkModule(), component.getRetrofit())
        val useCase = AIBaseGenerateRequestFlowUseCase(AIRepository(api), component.getLoginApi(), component.getHttpClient(), dao)
        val request = GeneratePhotoRequestFlowCase(useCase)
        // The photo and video tasks take the same request flow and DAO, so any history they touch
        // stays in the test database.
        val manager = AIGenerateManager(app, dao, PhotoGenerateTask(app, request, dao), VideoGenerateTask(app, request, dao), useCase)
        LoopbackAIMarket.install(mapOf(
            AITabHistoryViewModel::class.java to
                AITabHistoryMavericksFactory.provider(AITabHistoryViewModelFactory.create({ app }, { dao }, { manager })).get(),
            AIBasePendingViewModel::class.java to
                AIBasePendingViewModelFactoryProvider.createProvider(AIBasePendingViewModelFactory.create { app }).get(),
        ))
    }

    /** A finished text-to-photo generation with one result on disk, stored as the generation stores it. */
    private fun storedPhoto(): Pair<HistoryItem, File> {
        // The result file goes under filesDir/ai, and its parent directories are created before it
        // is written.
        val file = File(app.filesDir, "ai/result.png").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The stored size of 20 by 10 matches the bitmap written above. The status is set to
        // completed on a copy of the built history.
        val history = AIHistory.ofImages(
            dallaTorId = "text_to_image", timeUs = 1_000L,
            outputImages = listOf(GenerateImageResultInfo(localSavePath = file.path, imageWidth = 20, imageHeight = 10)),
        ).copy(status = "completed")
        runBlocking { db.aiHistoryDao().insert(history) }
        // The HistoryItem repeats the row's path and size. The file is returned as well so the
        // tests can check deletion and sharing.
        return HistoryItem(aiHistory = history, savePath = file.path, width = 20, height = 10) to file
    }

    /**
     * The activity reads its list and start index from these two extras, so one item at index 0
     * gives a single page.
     */
    private fun open(item: HistoryItem) = Robolectric.buildActivity(
        AIHistoryPreviewActivity::class.java,
        Intent(app, AIHistoryPreviewActivity::class.java)
            .putParcelableArrayListExtra("EXTRA_HISTORY_LIST", arrayListOf(item))
            .putExtra("EXTRA_CURRENT_INDEX", 0)
    ).setup().get()

    /**
     * Polls for at most ten seconds, with 20 ms of sleep and 20 ms of looper time each round. On
     * timeout it returns without failing.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun moreSheet(activity: AIHistoryPreviewActivity): HistoryMoreDialogBinding {
        // The preview layout is the first child of the content view, and the binding is attached
        // there.
        val binding = AIHistoryPreviewBinding.bind((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        binding.moreButton.tapAtItsCentre()
        // The sheet is looked up right after the tap with no idling, so it has to be added
        // synchronously. single() fails if no sheet, or more than one, is showing.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AiTabHistoryMoreActionDialog>().single()
        return HistoryMoreDialogBinding.bind(sheet.requireView())
    }

    @Test
    fun deletingTheResultRemovesItsHistoryAndFileAndClosesThePreview() {
        fillAIGraph()
        val (item, file) = storedPhoto()
        val activity = open(item)
        val binding = AIHistoryPreviewBinding.bind((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        assertEquals(1, binding.viewPager.adapter!!.itemCount)

        val sheet = moreSheet(activity)
        // a photo offers share, save, edit and delete
        assertEquals(View.VISIBLE, sheet.tvShare.visibility)
        assertEquals(View.VISIBLE, sheet.tvSaveToAlbum.visibility)
        // a single result goes without asking
        sheet.deleteText.tapAtItsCentre()
        // Waiting for the preview to finish gives the delete time to complete before the file and
        // the database are checked.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertFalse(file.exists())
        assertTrue(runBlocking { db.aiHistoryDao().getAllHistory() }.isEmpty())
    }

    @Test
    fun savingTheResultToTheAlbumAndAddingItToTheEditorCloseTheSheet() {
        fillAIGraph()
        val activity = open(storedPhoto().first)

        moreSheet(activity).tvSaveToAlbum.tapAtItsCentre()
        // Saving shows a custom toast whose text sits in a tvResult view inside the toast's view,
        // so that view is read rather than a plain toast message.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.ai_text_to_photo_share_download_success), ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.tvResult).text.toString())

        // adding to the editor hands the result on and closes the sheet
        moreSheet(activity).tvAddToEditor.tapAtItsCentre()
        // No wait comes before this check, so the sheet has to be gone as soon as the tap returns.
        assertTrue(activity.supportFragmentManager.fragments.none { it is AiTabHistoryMoreActionDialog })
    }

    @Test
    fun sharingTheResultOffersItToOtherAppsAsAContentUri() {
        fillAIGraph()
        val (item, file) = storedPhoto()
        val activity = open(item)

        moreSheet(activity).tvShare.tapAtItsCentre()
        // The intent is captured inside the wait condition because reading nextStartedActivity
        // removes it from the queue.
        var chooser: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        assertNotNull("no share sheet opened", chooser)
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the actual share intent under EXTRA_INTENT, and the file travels as
        // that intent's EXTRA_STREAM.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.fendevan.flow.flow_fileprovider", uri.authority)
        // the uri opens the shared file itself
        assertEquals(file.length(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.size.toLong())
    }
}
