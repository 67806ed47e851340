/*
 * Checks MaterialSearchHistory's stored search keywords and its recent grid list.
 */
package app.store

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaterialSearchHistoryTest {
    /** Search keywords are kept per material type and read back in order by a later instance. */
    @Test
    fun keywordsArePerTypeAndSurviveANewInstance() {
        val context = RuntimeEnvironment.getApplication()
        // Every read and write uses a new instance, so the values must come back from storage
        // rather than memory, and a type never written gives an empty list.
        assertEquals(emptyList<String>(), MaterialSearchHistory(context).getKeywords("font"))
        MaterialSearchHistory(context).setKeywords("font", listOf("serif", "bold"))
        // The recent grid list is stored apart from the keywords and reads back unchanged.
        MaterialSearchHistory(context).setGridRecentUsed(listOf("g1"))
        val later = MaterialSearchHistory(context)
        assertEquals(listOf("serif", "bold"), later.getKeywords("font"))
        assertEquals(emptyList<String>(), later.getKeywords("sticker"))
        assertEquals(listOf("g1"), later.getGridRecentUsed())
    }
}
