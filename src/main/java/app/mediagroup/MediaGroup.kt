/*
 * Counts a list of media resources by kind, using video, image and GIF MIME strings taken from
 * MimeType. It returns the totals as MediaGroupCounts.
 */
package app.mediagroup

import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.internal.entity.MediaResource
import java.util.EnumSet

fun List<MediaResource>.countMedia(): MediaGroupCounts {
    var allCount = 0
    var videoCount = 0
    var imageCount = 0
    var animateCount = 0

    // Each MimeType is compared through its toString text against the resource's mimeType string.
    val videoMimeTypes = MimeType.ofVideo().map {
        it.toString()
    }
    val imageMimeTypes = MimeType.ofImage().map {
        it.toString()
    }
    val animateMimeTypes = EnumSet.of(MimeType.GIF).map {
        it.toString()
    }

    // Each resource adds to at most one count, checked as video, then image, then GIF. A MIME
    // string found in an earlier list is never counted in a later one.
    this.forEach {
        val mimeType = it.mimeType
        if (mimeType in videoMimeTypes) {
            videoCount++
        } else if (mimeType in imageMimeTypes) {
            imageCount++
        } else if (mimeType in animateMimeTypes) {
            animateCount++
        }
    }
    // allCount is the full list size and includes resources matching no list. For example, two
    // videos and one unknown type give allCount 3 and videoCount 2.
    allCount = this.size
    return MediaGroupCounts(allCount, videoCount, imageCount, animateCount)
}
