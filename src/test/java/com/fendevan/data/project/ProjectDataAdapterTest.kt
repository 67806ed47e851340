/*
 * Round-trips project beans through a Gson instance whose adapters map bean fields to the project
 * file's keys. It covers colours, mask geometry and a transition saved without a mask. It also
 * covers the path helpers that turn absolute paths into project-relative ones and back. Each test
 * either serialises a bean or parses JSON, then compares the other side against fixed values.
 */
package com.fendevan.data.project

import com.fendevan.data.bean.BorderModel
import com.fendevan.data.bean.Chroma
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.SliceTransition
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The project file is written and read field by field through @ProjectData: names, colours in the
 * RGBA order of the other clients, rotations in radians, booleans that may come as numbers.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectDataAdapterTest {

    /**
     * Border, chroma and mask share the generic field-by-field adapter, while transitions get
     * their own; types not registered here fall back to Gson's reflective handling.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(BorderModel::class.java, SimpleProjectDataAdapter<BorderModel>())
        .registerTypeAdapter(Chroma::class.java, SimpleProjectDataAdapter<Chroma>())
        .registerTypeAdapter(Mask::class.java, SimpleProjectDataAdapter<Mask>())
        .registerTypeAdapter(SliceTransition::class.java, SliceTransitionAdapter())
        .create()

    @Test
    fun colorsAreWrittenAsRgbaAndReadBackAsArgb() {
        // As ARGB, 0x80112233 is alpha 80 followed by 11 22 33; written as RGBA the alpha moves to
        // the end, giving "11223380".
        val border = BorderModel(width = 2.5f, color = 0x80112233.toInt())
        val json = gson.toJsonTree(border).asJsonObject
        assertEquals("11223380", json["hexColor"].asString)
        assertEquals(border, gson.fromJson(json, BorderModel::class.java))

        // 287454020 is 0x11223344 read as RGBA, so its alpha 44 moves to the front to give
        // 0x44112233, and writing the bean out restores the same integer.
        val chroma = gson.fromJson("""{"intColor": 287454020, "intensity": 0.5}""", Chroma::class.java)
        assertEquals(0x44112233, chroma.color)
        assertEquals(0.5f, chroma.intensity, 0f)
        assertEquals(287454020, gson.toJsonTree(chroma).asJsonObject["intColor"].asInt)
    }

    @Test
    fun maskReadsRadiansRenamedKeysAndNumericBooleans() {
        // The keys come in as the file stores them: rotation in radians, "spread" for the gradual
        // radius, "areaHight" for the height, and 1 or 0 for the flips.
        val mask = gson.fromJson(
            """{"rotation": 3.1415927, "spread": 0.2, "areaHight": 40, "flipHorizontal": 1, "flipVertical": 0}""",
            Mask::class.java
        )
        // 3.1415927 radians is read into the bean as 180 degrees, and writing the mask turns it
        // back into radians.
        assertEquals(180f, mask.rotation, 0.01f)
        assertEquals(0.2f, mask.gradualRadius, 0f)
        assertEquals(40f, mask.areaHeight, 0f)
        assertTrue(mask.isFlipHorizontal)
        assertFalse(mask.isFlipVertical)

        val back = JsonParser.parseString(gson.toJson(mask)).asJsonObject
        assertEquals(Math.PI, back["rotation"].asDouble, 0.001)
        assertEquals(40f, back["areaHight"].asFloat, 0f)
        // Only the file's key is written, so the bean's own field name never appears in the JSON.
        assertFalse(back.has("areaHeight"))
    }

    @Test
    fun anOverlayTransitionSavedWithoutAMaskReadsBack() {
        // The transition is an overlay at the end with no direction and a duration of 400 000 µs;
        // no mask is set, and reading it back must still succeed.
        val json = gson.toJson(SliceTransition(SliceTransition.TRANSITION_TYPE_END, SliceTransition.SHOW_TYPE_OVERLAY, SliceTransition.DIRECTION_NONE, 400_000L))

        val back = gson.fromJson(json, SliceTransition::class.java)

        assertEquals(SliceTransition.SHOW_TYPE_OVERLAY, back.showType)
        assertEquals(400_000L, back.durationUs)
    }

    @Test
    fun pathsInsideTheProjectAreStoredRelativeToIt() {
        val relative = ProjectDataAdapter.getVNRelativePath("/p/Music/a.m4a", "/p")
        assertEquals("vnTargetDirectory:///Music/a.m4a", relative)
        assertEquals("/p/Music/a.m4a", ProjectDataAdapter.getRealPath(relative, "/p"))
        // A path outside the project directory is stored unchanged.
        assertEquals("/elsewhere/a.m4a", ProjectDataAdapter.getVNRelativePath("/elsewhere/a.m4a", "/p"))
        // Here the vnHomeDirectory filter path lands in the project's Filters folder, keeping only
        // the file name and dropping the "x" subfolder.
        assertEquals("/p/Filters/lut.cube",
            ProjectDataAdapter.getRealPath("vnHomeDirectory:///Documents/UserFile/Filter/x/lut.cube", "/p"))
    }
}
