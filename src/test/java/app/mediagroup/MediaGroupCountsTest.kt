/*
 * Checks the kind flags that MediaGroupCounts derives from its counts.
 */
package app.mediagroup

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MediaGroupCountsTest {

    @Test
    fun onlyAMixOfKindsHasOtherTypes() {
        // An empty group is not a mix, and neither is a group where one kind covers every item,
        // such as 2 of 2 videos or 3 of 3 images.
        assertFalse(MediaGroupCounts().hasOtherTypes)
        assertFalse(MediaGroupCounts(allCount = 2, videoCount = 2).hasOtherTypes)
        assertFalse(MediaGroupCounts(allCount = 3, imageCount = 3).hasOtherTypes)
        assertTrue(MediaGroupCounts(allCount = 2, videoCount = 1, imageCount = 1).hasOtherTypes)
        // items of no known kind count in allCount only, so they also make a mix
        assertTrue(MediaGroupCounts(allCount = 3, videoCount = 1, imageCount = 1).hasOtherTypes)
        // Animated items set hasAnimate alone, not hasImage or hasVideo.
        val gifs = MediaGroupCounts(allCount = 1, animateCount = 1)
        assertTrue(gifs.hasAnimate)
        assertFalse(gifs.hasImage || gifs.hasVideo || gifs.hasOtherTypes)
    }
}
