package app.sticker

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StickerTypeConvertersTest {
    @Test
    fun intListRoundTripsAndSkipsBadPieces() {
        val converters = StickerTypeConverters()
        assertEquals(listOf(1, 2, 3), converters.decodeIntList(converters.encodeIntList(listOf(1, 2, 3))))
        // Pieces are split on commas and trimmed, and a piece that is not a number is dropped
        // instead of failing the whole list.
        assertEquals(listOf(1, 3), converters.decodeIntList("1, x, 3"))
        // null stays null in both directions.
        assertNull(converters.decodeIntList(null))
        assertNull(converters.encodeIntList(null))
    }
}
