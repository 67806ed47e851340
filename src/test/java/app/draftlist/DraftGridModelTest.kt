/*
 * Binds DraftGridModel instances to a real inflated DraftListItemGridBinding and checks the cell
 * that results. The bound helper builds the holder the way Epoxy would, and each test then calls
 * bind or the diffing bind(holder, previous). The tests cover where a tap goes in and out of
 * select mode, which rebinds skip redrawing when realTimeRefresh is off, and whether the cover
 * load restarts after a draft with no cover.
 */
package app.draftlist

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.brasanor.binding.DraftListItemGridBinding
import com.fendevan.common.component.upload.MediaUploadTaskStatus
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The draft grid cell (the drafts list, folders, trash, batch): the generated model's
 * setters reach the one joined DraftGridItemModel, which binds the cell.
 */
@RunWith(RobolectricTestRunner::class)
class DraftGridModelTest {

    /**
     * Returns the holder so later models can be rebound onto the same cell, and the binding so
     * tests can read its views.
     */
    private fun bound(model: DraftGridModel): Pair<ViewBindingHolder, DraftListItemGridBinding> {
        val context = RuntimeEnvironment.getApplication()
        val binding = DraftListItemGridBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        // The holder the model makes for itself; Epoxy calls its bindView with the inflated cell.
        val holder = ViewBindingHolder(model.javaClass)
        // bindView is called through reflection with isAccessible set, as Epoxy would call it, to
        // attach the inflated root before model.bind reads it.
        ViewBindingHolder::class.java.getDeclaredMethod("bindView", View::class.java)
            .apply { isAccessible = true }.invoke(holder, binding.root)
        model.bind(holder)
        return holder to binding
    }

    @Test
    fun inSelectModeATapAsksForTheOppositeSelectionAndOutsideItOpensTheDraft() {
        var asked: Boolean? = null
        var opened = 0
        // The model is already selected and in select mode, so a tap must ask for false, the
        // opposite state, and must not count as opening the draft.
        val model = DraftGridModel().selected(true)
            .onSelectChange { asked = it }
            .onItemClick { opened++ }
        model.selectMode = true
        val (_, binding) = bound(model)

        assertEquals(View.VISIBLE, binding.flSelect.visibility)
        assertEquals(View.GONE, binding.flMore.visibility)
        binding.flItem.performClick()
        assertEquals(false, asked)
        assertEquals(0, opened)

        // This model is outside select mode: a tap opens the draft once, never calls
        // onSelectChange, and the more button is shown.
        val normal = DraftGridModel().onItemClick { opened++ }.onSelectChange { asked = it }
        asked = null
        val (_, normalBinding) = bound(normal)
        normalBinding.flItem.performClick()
        assertEquals(1, opened)
        assertEquals(null, asked)
        assertEquals(View.VISIBLE, normalBinding.flMore.visibility)
    }

    @Test
    fun withoutRealTimeRefreshOnlyAChangedBackupStatusRedrawsTheCell() {
        val first = DraftGridModel().realTimeRefresh(false).showDraftName(true)
        val (holder, binding) = bound(first)
        assertEquals(View.VISIBLE, binding.tvDraftName.visibility)

        val sameStatus = DraftGridModel().realTimeRefresh(false).showDraftName(false)
        // The backup status is the same and realTimeRefresh is off, so the rebind leaves the cell
        // alone and the name stays visible although showDraftName is false.
        sameStatus.bind(holder, first)
        assertEquals(View.VISIBLE, binding.tvDraftName.visibility)

        val newStatus = DraftGridModel().realTimeRefresh(false).showDraftName(false)
        // Only the changed backup status makes this rebind redraw, which hides the name.
        newStatus.backupStatus = MediaUploadTaskStatus.UPLOADING
        newStatus.bind(holder, sameStatus)
        assertEquals(View.GONE, binding.tvDraftName.visibility)

        // realTimeRefresh is left unset here, so the cell is redrawn whatever the status and the
        // name shows again.
        val live = DraftGridModel().showDraftName(true)
        live.bind(holder, newStatus)
        assertEquals(View.VISIBLE, binding.tvDraftName.visibility)
    }

    @Test
    fun aCellThatShowedADraftWithoutACoverLoadsTheNextCoverAgain() {
        // A real file gives thumbnailPath something Glide can load.
        val cover = File.createTempFile("cover", ".png")
        try {
            val withCover = DraftGridModel().thumbnailPath(cover.path)
            val (holder, binding) = bound(withCover)
            // Reads the Glide target kept in the cover view's tag; a different object means a new
            // load was started.
            val load = { binding.ivCover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) }
            val first = load()
            // A model with no thumbnail is bound in between, then the cover model again; its
            // target must be a new one, not the one from the first bind.
            DraftGridModel().bind(holder)
            withCover.bind(holder)
            assertNotNull(load())
            assertNotSame(first, load())
        } finally {
            cover.delete()
        }
    }
}
