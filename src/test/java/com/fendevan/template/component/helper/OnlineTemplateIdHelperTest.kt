package com.fendevan.template.component.helper

import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.component.model.TemplateMediaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Filling a template's clip slots with the user's media: the order rule of matchMediasToSlices. */
@RunWith(RobolectricTestRunner::class)
class OnlineTemplateIdHelperTest {

    private fun media(path: String, seconds: Long) =
        TemplateMediaInfo(path, seconds * 1_000_000, 0, true, 0f, 0, null, null, null)

    private fun slot(id: Int, seconds: Long) = VideoSlice().apply {
        sliceId = id
        setRange(0, seconds * 1_000_000)
    }

    @Test
    fun mediaInTheWrongOrderIsMatchedShortestToShortest() {
        val long = media("long.mp4", 10)
        val short = media("short.mp4", 2)

        val applied = matchMediasToSlices(listOf(long, short), listOf(slot(1, 2), slot(2, 8)))!!

        assertEquals(2, applied.size())
        assertSame(short, applied[1])
        assertSame(long, applied[2])
    }

    @Test
    fun whenNoOrderFillsEverySlotTheGivenOrdersPartialMatchIsKept() {
        // Sorted, the 2 s slot would take the 3 s clip; in the given order the 9 s slot comes
        // first, neither clip is long enough for it, and nothing is applied.
        val applied = matchMediasToSlices(
            listOf(media("a.mp4", 3), media("b.mp4", 5)),
            listOf(slot(1, 9), slot(2, 2))
        )!!

        assertEquals(0, applied.size())
    }
}
