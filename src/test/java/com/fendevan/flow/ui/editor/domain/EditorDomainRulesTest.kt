/*
 * Runs the editor's clipboard copy and paste and its SVG recolouring against real Android services
 * under Robolectric. Copy tests call ComponentClipboardCopier and then read the system clip back:
 * its first item carries an intent with a fixed action and a parcelled Draft that holds the copied
 * component under fresh ids. Paste tests copy from one page draft into a second through
 * ClipboardReader and check the ids, slice numbers and layer order it gains. The contrast test
 * writes one-rect SVG files to the cache directory and checks both the returned colour and the
 * slice's svgColorMap.
 */
package com.fendevan.flow.ui.editor.domain

import android.content.ClipboardManager
import android.content.Context
import app.common.TestApplication
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.StickerGroup
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.StickerItem
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The editor's use cases that the app-wide graph hands to the editor's view model: copying a
 * component to the clipboard and pasting it into another page, and the contrast rule that recolours a one-colour SVG sticker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EditorDomainRulesTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds an image slice with the given uuid; the path defaults to null because copy and paste
     * never read the image.
     */
    private fun slice(uuid: String, path: String? = null) = VideoSlice().apply {
        setUuid(uuid)
        type = VideoSlice.TYPE_IMAGE
        imagePath = path
    }

    /**
     * Writes a 10×10 SVG whose only rect is filled with the given hex, so the fill doubles as the
     * key the picker records in svgColorMap; the fill in the file name and uuid gives each call
     * its own file.
     */
    private fun svgSlice(fill: String): VideoSlice {
        val file = File(context.cacheDir, "shape_$fill.svg")
        file.writeText(
            "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\" viewBox=\"0 0 10 10\">" +
                "<rect width=\"10\" height=\"10\" fill=\"#$fill\"/></svg>"
        )
        return slice("svg-$fill", file.absolutePath)
    }

    @Test
    fun copyPutsOnlyTheComponentOnTheClipboardUnderNewIds() {
        val kept = slice("kept")
        val draft = Draft().apply {
            stickerItems = arrayListOf(StickerItem(kept), StickerItem(slice("other")))
            // "other" comes before "kept", so the single-entry order asserted later shows that
            // entries of components not copied are dropped.
            layerOrder = arrayListOf("other", "kept")
        }

        assertTrue(ComponentClipboardCopier(context).copyComponentToClipboard(draft, kept))

        // The clip is read back from the system service, so the test sees what any other screen
        // would see.
        val item = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0)
        assertEquals("flow.editor.component.copy", item.intent.action)
        // The Draft extra cannot be unparcelled until the intent knows a class loader that can
        // find Draft.
        item.intent.setExtrasClassLoader(Draft::class.java.classLoader)
        val copied = item.intent.getParcelableExtra<Draft>("flow_editor_component_copy_draft")!!
        assertEquals(1, copied.stickerItems!!.size)
        // The renamed sticker must be the only entry in layerOrder, and its id must differ from
        // "kept".
        val newId = copied.stickerItems!![0].stickerDalnoRel.getUUID()
        assertNotEquals("kept", newId)
        assertEquals(listOf(newId), copied.layerOrder)
        // The live draft keeps its own ids and both stickers.
        assertEquals("kept", kept.getUUID())
        assertEquals(2, draft.stickerItems!!.size)
    }

    @Test
    fun aComponentWithAnEmptySpeedListIsCopiedWithItsIdentifier() {
        // An empty speeds array is the edge case here: the copy must still succeed and must carry
        // identifier through parcelling.
        val kept = slice("kept").apply { speeds = FloatArray(0); identifier = "frame" }
        val draft = Draft().apply { stickerItems = arrayListOf(StickerItem(kept)) }

        assertTrue(ComponentClipboardCopier(context).copyComponentToClipboard(draft, kept))

        val item = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0)
        item.intent.setExtrasClassLoader(Draft::class.java.classLoader)
        val copied = item.intent.getParcelableExtra<Draft>("flow_editor_component_copy_draft")!!
        assertEquals(listOf("frame"), copied.stickerItems!!.map { it.stickerDalnoRel.identifier })
    }

    @Test
    fun aCopiedGroupKeepsTheContainerNestedInIt() {
        // a group of a photo and a grid that holds a second photo
        val star = slice("star")
        val cell = slice("cell")
        // The grid sits inside the group and holds cell, so the copy has to walk two levels; the
        // expected counts are one group, one grid and both photos.
        val grid = GridLayoutComponent(GridContainer(uuid = "grid")).apply { addChild(cell) }
        val group = StickerGroupComponent(StickerGroup(uuid = "group")).apply { addChild(star); addChild(grid) }
        val draft = Draft().apply {
            stickerItems = arrayListOf(StickerItem(star), StickerItem(cell))
            grids = arrayListOf(grid.gridContainer)
            stickerGroups = arrayListOf(group.stickerGroup)
            layerOrder = arrayListOf("group")
        }

        assertTrue(ComponentClipboardCopier(context).copyComponentToClipboard(draft, group))

        val item = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0)
        item.intent.setExtrasClassLoader(Draft::class.java.classLoader)
        val copied = item.intent.getParcelableExtra<Draft>("flow_editor_component_copy_draft")!!
        assertEquals(1, copied.stickerGroups!!.size)
        assertEquals(1, copied.grids.size)
        assertEquals(2, copied.stickerItems!!.size)
    }

    @Test
    fun aCopiedComponentPastesIntoAnotherDraftUnderItsOwnIds() {
        // Both pages share a 1080-pixel square canvas and one background slice, so they differ
        // only in their stickers.
        fun page() = Draft().apply {
            renderRatioWidth = 1080
            renderRatioHeight = 1080
            originalRatio = 1f
            designCanvas = DesignCanvas(dpi = 72, pixelHeight = 1080f, pixelWidth = 1080f)
            videoSlices = arrayListOf(slice("page"))
        }
        val source = page().apply {
            stickerItems = arrayListOf(StickerItem(slice("star")))
            layerOrder = arrayListOf("star")
        }
        val target = page().apply {
            // sliceId 4 is the highest id in target, so the pasted sticker is expected to get 5.
            stickerItems = arrayListOf(StickerItem(slice("existing").apply { sliceId = 4 }))
        }
        val reader = ClipboardReader(context)
        assertTrue(ComponentClipboardCopier(context).copyComponentToClipboard(source, source.stickerItems!![0].stickerDalnoRel))
        assertTrue(reader.hasClipboardContent())
        // The clip holds an intent and no plain text, so the text is null while
        // hasClipboardContent still reports true.
        assertNull(reader.getClipboardText())

        assertTrue(reader.pasteComponentDraft(target))

        val pasted = target.stickerItems!!
        assertEquals(2, pasted.size)
        // The pasted sticker is numbered after the highest id already in the draft.
        assertEquals(5, pasted[1].stickerDalnoRel.sliceId)
        assertTrue(target.layerOrder!!.contains(pasted[1].stickerDalnoRel.getUUID()))
        assertNotEquals("star", pasted[1].stickerDalnoRel.getUUID())
    }

    @Test
    fun aPastedComponentJoinsTheLayerOrderOnceUnderItsNewId() {
        // Unlike the earlier page builder, each page already has one sticker listed in its layer
        // order.
        fun page(id: String) = Draft().apply {
            renderRatioWidth = 1080
            renderRatioHeight = 1080
            originalRatio = 1f
            designCanvas = DesignCanvas(dpi = 72, pixelHeight = 1080f, pixelWidth = 1080f)
            videoSlices = arrayListOf(slice("page"))
            stickerItems = arrayListOf(StickerItem(slice(id)))
            layerOrder = arrayListOf(id)
        }
        val source = page("star")
        val target = page("existing")
        assertTrue(ComponentClipboardCopier(context).copyComponentToClipboard(source, source.stickerItems!![0].stickerDalnoRel))

        assertTrue(ClipboardReader(context).pasteComponentDraft(target))
        // Exactly two entries are expected, the existing id and then the new one, which rules out
        // the old "star" id and any duplicate entry.
        assertEquals(listOf("existing", target.stickerItems!![1].stickerDalnoRel.getUUID()), target.layerOrder)
    }

    @Test
    fun lowContrastSvgTakesTheFirstPaletteColourThatContrasts() {
        val picker = LanreZoColorPicker()
        val white = 0xFFFFFFFF.toInt()
        val black = 0xFF000000.toInt()

        // White shape on a white page: the near-white palette entry fails, black is taken.
        val shape = svgSlice("FFFFFF")
        // On a white page 0xFFFAFAFA is passed over and black is returned; the map then holds
        // "FFFFFF" → "000000", written as uppercase hex without alpha.
        assertEquals(black, picker.pickContrastColor(shape, white, 0, listOf(0xFFFAFAFA.toInt(), black)))
        assertEquals("000000", shape.svgColorMap?.get("FFFFFF"))

        // A shape that already contrasts is left as it is.
        val dark = svgSlice("101010")
        // Returning null here means nothing was chosen, and svgColorMap stays null or empty.
        assertNull(picker.pickContrastColor(dark, white, 0, listOf(black)))
        assertTrue(dark.svgColorMap.isNullOrEmpty())

        // The last element's colour is applied without a contrast check and reports no choice.
        val tinted = svgSlice("FEFEFE")
        // With red as the third argument, "FF0000" is recorded for FEFEFE although black is in the
        // palette, and the call still returns null.
        assertNull(picker.pickContrastColor(tinted, white, 0xFFFF0000.toInt(), listOf(black)))
        assertEquals("FF0000", tinted.svgColorMap?.get("FEFEFE"))

        // A slice that is not an SVG is never recoloured.
        val photo = slice("photo", File(context.cacheDir, "photo.png").absolutePath)
        // photo.png is never written to disk; the call returns null and adds no svgColorMap
        // entries.
        assertNull(picker.pickContrastColor(photo, white, 0, listOf(black)))
        assertFalse(photo.svgColorMap?.isNotEmpty() == true)
    }
}
