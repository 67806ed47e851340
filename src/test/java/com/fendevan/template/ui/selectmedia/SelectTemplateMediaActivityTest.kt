/*
 * Robolectric tests of the screen that picks media for a template's slots. Each test builds a
 * SelectTemplateMediaArgument and passes it under "mavericks:arg" through toMemoryBigData. The
 * argument describes either a template draft made by createMetaAndDraft or an AI template with its
 * meta and cost. The activity is built from that argument, and the view model state is read
 * through withState while idleUntil drives the main looper. png writes small one-colour images to
 * serve as media, and item turns a path into the picker's Item through a one-row cursor. The tests
 * feed picks through onSelectionChanged or the selection controller, then check the slot map, the
 * state of the next button and the NextAction that next produces.
 */
package com.fendevan.template.ui.selectmedia

import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.Button
import app.common.TestApplication
import app.media2.SliceHelper
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.facebook.drawee.backends.pipeline.Fresco
import com.fendevan.core.component.data.toMemoryBigData
import com.fendevan.data.bean.AITemplateMeta
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.template.R
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.template.component.helper.AITemplateInfo
import com.google.gson.Gson
import com.fendevan.template.ui.filledit.TemplateFillEditActivity
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * Picking the media of a template (/template/select_media): each pick fills the template's next
 * empty slot, and "next" is refused until every slot holds a media.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SelectTemplateMediaActivityTest {

    /**
     * Creates missing parent folders, so nested paths under filesDir work. Each file is 8×8 of a
     * single colour, so images of different colours have different bytes; the byte comparisons
     * later use this to tell the pick from the template image.
     */
    private fun png(file: File, color: Int): File {
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The picker's entity of a photo at [path], read as the grid reads it. */
    private fun item(id: Long, path: String): Item {
        // The row below fills these columns in the same order.
        val cursor = MatrixCursor(arrayOf("_id", "mime_type", "title", "_size", "_data", "date_modified", "duration", "orientation"))
        cursor.addRow(arrayOf<Any>(id, "image/png", "p$id", 100L, path, 1L, 0L, 0))
        // A new cursor sits before its first row, and fromCursor reads the current row.
        cursor.moveToFirst()
        return Item.fromCursor(cursor)
    }

    /**
     * Checks the condition after each 50 ms looper step, so a condition that is already true still
     * passes after one step. After 300 rounds it throws, so a screen that never gets there fails
     * here rather than at a later assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not get there")
    }

    @Test
    fun picksFillTheTemplateSlotsAndNextWaitsForAllOfThem() {
        FakeMediaStore.install()
        val app = RuntimeEnvironment.getApplication()
        // The app starts Fresco before any screen (the grid's cells are drawee views).
        Fresco.initialize(app)
        // Red for the template's slot and blue for the pick keep their bytes apart.
        val templateImage = png(File(app.filesDir, "tpl/slot.png"), Color.RED)
        val picked = png(File(app.filesDir, "pick/picked.png"), Color.BLUE)

        // A template draft with one photo slot.
        val brief = DraftBrief().apply { setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(1_000_000_000L)) }
        // A random localID gives the page its own folder under the brief's save path.
        val page = DraftPage().apply { localID = UUID.randomUUID().toString() }
        // runBlocking runs createMetaAndDraft to completion on the test thread, and its pair is
        // split into the meta and the draft.
        val (meta, draft) = runBlocking {
            CreateMultiPageAlbumViewModel.createMetaAndDraft(
                brief.saveDirPath + File.separator + page.localID,
                SliceHelper.sliceFromPath(templateImage.path)!!, 1080f, 1920f, "", "", null, false
            )
        }
        // fillMedias is empty, and the test then waits for a totalCount of 1, the draft's one
        // slot.
        val argument = SelectTemplateMediaArgument(
            templateId = "t1",
            fillMedias = emptyList(),
            enableFilter = false,
            type = SelectTemplateMediaType.TEMPLATE,
            additionArgument = SelectTemplateMediaAdditionArgument.MediaTemplateArgument("t1", brief, page, meta, draft)
        )
        val intent = Intent(app, SelectTemplateMediaActivity::class.java)
            .putExtra("mavericks:arg", argument.toMemoryBigData())
        val activity = Robolectric.buildActivity(SelectTemplateMediaActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel
        // Waiting for the slot count keeps the checks below from reading a state that has not
        // loaded yet.
        idleUntil { withState(viewModel) { it.totalCount } == 1 }

        // No slot filled yet: "next" is off, and a forced tap leads nowhere.
        val next = activity.findViewById<Button>(R.id.btNext)!!
        assertFalse(next.isEnabled)
        // Calling onNext directly gets past the disabled button. A nextRequest still Uninitialized
        // shows that no request was started.
        viewModel.onNext(argument)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(Uninitialized, withState(viewModel) { it.nextRequest })

        // The grid hands a pick over: it fills the slot, and "next" turns on.
        activity.onSelectionChanged(item(7, picked.path), true)
        idleUntil { withState(viewModel) { it.isEnable } }
        assertEquals(picked.path, withState(viewModel) { it.editMedias.single().path })
        // The filled slot appears under key 1 in indexMap.
        assertEquals(mapOf(1 to picked.path), withState(viewModel) { it.indexMap })
        // The button follows the state on the main thread, so it is awaited on its own.
        idleUntil { next.isEnabled }

        // "next" puts the pick into the template's slot and opens the fill editor with it.
        next.performClick()
        idleUntil { withState(viewModel) { it.nextRequest } is Success }
        // invoke() reads the Success value. The cast fails the test if next chose any action other
        // than OpenFill.
        val fill = withState(viewModel) { it.nextRequest }() as NextAction.OpenFill
        // The slice's path may differ from the pick's, so contents are compared, and they must be
        // the blue pick and not the red template.
        assertArrayEquals(picked.readBytes(), File(fill.data.videoSlices.single().dataPath).readBytes())
        assertEquals(brief.saveDirPath, fill.data.draftBrief.saveDirPath)

        // ... through the fill route, whose interceptor hands the fill screen a copy of the draft with the pick
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so opened keeps the first one found
        // across retries.
        idleUntil { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(TemplateFillEditActivity::class.java.name, opened!!.component!!.className)
        val copy = opened!!.getParcelableExtra<TemplateFillEditArgument>("mavericks:arg")!!
        assertArrayEquals(picked.readBytes(), File(copy.videoSlices.single().dataPath).readBytes())

        // the grid (3 columns in portrait) takes a fourth pick: a template may have more slots than columns
        val selection = activity.selectionController
        (1..3).forEach { selection.add(item(10L + it, png(File(app.filesDir, "pick/p$it.png"), Color.GREEN).path)) }
        // Three picks already fill the grid's three columns. A null answer for a fourth item is
        // asserted here as acceptance.
        assertNull(selection.isAcceptable(item(14, picked.path)))
    }

    @Test
    fun twoQuickPicksFillTwoSlots() {
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app)
        // an AI template's two empty photo slots, picked twice with no idle between the picks
        val slots = listOf("a", "b").map { TemplateMedia(it, it, null) }
        val meta = Gson().fromJson("""{"vendor":{"id":"acme","revision":1},"app":{"id":"restyle_art"},"modelID":"art-v1","params":{}}""", AITemplateMeta::class.java)
        // The two slots come in through fillMedias, with a cost of 0.
        val argument = SelectTemplateMediaArgument("ai-303", fillMedias = slots, enableFilter = false, type = SelectTemplateMediaType.AI_TEMPLATE,
            additionArgument = SelectTemplateMediaAdditionArgument.AITemplateArgument(AITemplateInfo(app.filesDir.path, meta, 0f)))
        val intent = Intent(app, SelectTemplateMediaActivity::class.java).putExtra("mavericks:arg", argument.toMemoryBigData())
        val activity = Robolectric.buildActivity(SelectTemplateMediaActivity::class.java, intent).setup().get()
        // totalCount 2 shows that both slots from fillMedias are loaded before any pick.
        idleUntil { withState(activity.viewModel) { it.totalCount } == 2 }
        val photos = listOf(Color.BLUE, Color.GREEN).mapIndexed { i, color -> png(File(app.filesDir, "pick/q$i.png"), color).path }
        // Both picks are handed over back to back with no idle between them. The assertion below
        // needs them in pick order, the first photo in the first slot and the second in the
        // second.
        photos.forEachIndexed { i, path -> activity.onSelectionChanged(item(20L + i, path), true) }
        idleUntil { withState(activity.viewModel) { it.isEnable } }
        assertEquals(photos, withState(activity.viewModel) { it.editMedias.map { m -> m.path } })
    }

    @Test
    fun anAITemplateWhoseKitCostIsUnknownGoesToThePurchaseNotToTheKit() {
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app)
        // as the preview opens it for an AI template's package whose kit cost is unknown (-1)
        val meta = Gson().fromJson("""{"vendor":{"id":"acme","revision":1},"app":{"id":"restyle_art"},"modelID":"art-v1","params":{}}""", AITemplateMeta::class.java)
        // Same meta as the previous test, but the AITemplateInfo cost is -1f.
        val argument = SelectTemplateMediaArgument("ai-302", fillMedias = emptyList(), enableFilter = false, type = SelectTemplateMediaType.AI_TEMPLATE,
            additionArgument = SelectTemplateMediaAdditionArgument.AITemplateArgument(AITemplateInfo(app.filesDir.path, meta, -1f)))
        val intent = Intent(app, SelectTemplateMediaActivity::class.java).putExtra("mavericks:arg", argument.toMemoryBigData())
        val activity = Robolectric.buildActivity(SelectTemplateMediaActivity::class.java, intent).setup().get()
        // No pick is made, yet the test waits for isEnable before asking for next.
        idleUntil { withState(activity.viewModel) { it.isEnable } }
        activity.viewModel.onNext(argument)
        idleUntil { withState(activity.viewModel) { it.nextRequest } is Success }
        // Pay carries the cost from the argument unchanged.
        assertEquals(NextAction.Pay(-1f), withState(activity.viewModel) { it.nextRequest }())
    }
}
