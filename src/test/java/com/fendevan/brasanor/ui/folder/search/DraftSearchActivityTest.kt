/*
 * Each test saves drafts as briefs on disk, starts the search route and builds DraftSearchActivity
 * from the intent it records. search() keeps typing the word until the controller's draftList has
 * entries, and returns the activity. The tests then drive the result rows, the clear and back
 * buttons and the history list, and check the started intents, the fragments added and the text in
 * the box.
 */
package com.fendevan.brasanor.ui.folder.search

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.videogenerator.draft.DraftManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import java.io.File

/**
 * The draft search, opened by the draft list's search route: typing a word lists the
 * drafts whose names hold it, case aside; a found draft opens in the editor on a tap and its menu
 * on a long press; its clear empties the word and its back closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftSearchActivityTest {

    /**
     * Checks done every 20 ms, idling the main looper between checks, and stops after 10 seconds
     * without failing itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Directories come from each call's own time, so the drafts in one test do not share a folder.
     */
    private fun saveDraft(name: String, time: Long) {
        val dir = DraftManager.getInstance().getDefaultBriefSavePath(time)
        File(dir).mkdirs()
        DraftBrief().apply {
            setName(name)
            setSaveDirPath(dir)
        }.saveToFile()
    }

    /**
     * First checks that the route resolves to DraftSearchActivity, then builds it from that same
     * intent.
     */
    private fun search(word: String): DraftSearchActivity {
        Router.build("/draft/design/search").start(RuntimeEnvironment.getApplication())
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DraftSearchActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(DraftSearchActivity::class.java, started).setup().get()
        val search = activity.requireViewById<EditText>(R.id.etSearch)
        // the drafts load in the background: the word is typed again until the list has them
        idleUntil {
            search.setText(word)
            shadowOf(Looper.getMainLooper()).idle()
            activity.controller.draftList.isNotEmpty()
        }
        return activity
    }

    @Test
    fun aFoundDraftOpensInTheEditorOnATapAndItsMenuOnALongPress() {
        val app = RuntimeEnvironment.getApplication()
        // the user has let the app read the media, as the editor's route asks before it opens
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        saveDraft("Beach trip", 4_000_000_000L)
        // The lower-case word still finds "Beach trip".
        val activity = search("beach")
        val list = activity.requireViewById<RecyclerView>(R.id.rvList)
        // Clicking needs a laid-out row, so the loop waits until the RecyclerView holds a child.
        idleUntil { list.childCount > 0 }

        list.getChildAt(0).performClick()
        var editor: Intent? = null
        idleUntil {
            // Takes started intents one by one, dropping those for other screens, until the
            // editor's intent shows up; nextStartedActivity returns null when none are left, which
            // ends the sequence.
            editor = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FlowEditorActivity::class.java.name }
            editor != null
        }
        // The tapped draft reaches the editor as a Parcelable DraftBrief under
        // KEY_PARAM_DRAFT_BRIEF.
        assertEquals("Beach trip", editor!!.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!.name)

        list.getChildAt(0).performLongClick()
        // Idling runs the fragment transaction that the long press posted, so the sheet can be
        // found.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<DraftMoreActionDialogFragment>().firstOrNull())
    }

    @Test
    fun typingAWordListsTheDraftsNamedWithIt() {
        saveDraft("Beach trip", 4_000_000_000L)
        saveDraft("Office", 4_100_000_000L)

        // An upper-case word matches "Beach trip", and Office is left out.
        val activity = search("BEACH")
        assertEquals(listOf("Beach trip"), activity.controller.draftList.map { it.name })

        // its clear empties the word, and its back closes the search
        activity.requireViewById<View>(R.id.ivClose).tapAtItsCentre()
        assertEquals("", activity.requireViewById<EditText>(R.id.etSearch).text.toString())
        activity.requireViewById<View>(R.id.ivBack).tapAtItsCentre()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSearchedWordComesBackFromTheHistoryOnATap() {
        saveDraft("Beach trip", 4_000_000_000L)
        val activity = search("beach")
        val box = activity.requireViewById<EditText>(R.id.etSearch)
        // Enter is pressed on the box before clearing it; the history list is read once the box is
        // empty.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        activity.requireViewById<View>(R.id.ivClose).tapAtItsCentre()
        val history = activity.requireViewById<RecyclerView>(R.id.rvHistoryList)
        // More than one item is needed because position 0 is a title row and the word comes after
        // it.
        idleUntil { history.adapter!!.itemCount > 1 }

        // the title's row, then the word's
        history.scrollToPosition(1)
        // The view has no real size under test, so it is measured and laid out by hand at a fixed
        // size. RecyclerView only makes holders for laid-out positions, so the lookup stays null
        // until then.
        idleUntil {
            history.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            history.layout(0, 0, 1000, 4000)
            history.findViewHolderForAdapterPosition(1) != null
        }
        history.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the history row puts the stored word back into the box.
        assertEquals("beach", box.text.toString())
    }
}
