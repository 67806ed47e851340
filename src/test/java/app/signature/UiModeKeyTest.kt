/*
 * Checks that UiModeKey, used as a Glide cache key, stays equal and gives the same digest within
 * one night mode, and differs once the mode changes.
 */
package app.signature

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class UiModeKeyTest {

    /**
     * The digest is turned into a list so that assertEquals compares bytes, not array identity.
     */
    private fun digest(key: com.bumptech.glide.load.Key): List<Byte> =
        MessageDigest.getInstance("SHA-256").also { key.updateDiskCacheKey(it) }.digest().toList()

    @Test
    fun theCacheKeyChangesWithTheNightModeAndStaysForTheSameMode() {
        val app = RuntimeEnvironment.getApplication()
        val day = UiModeKey.create(app)
        assertEquals(day, UiModeKey.create(app))
        assertEquals(digest(day), digest(UiModeKey.create(app)))
        // Switches Robolectric's configuration to night mode for the keys created after this line.
        RuntimeEnvironment.setQualifiers("+night")
        val night = UiModeKey.create(app)
        assertNotEquals(day, night)
        assertNotEquals(digest(day), digest(night))
    }
}
