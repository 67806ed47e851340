/*
 * Declares a media source's URI and two mappings from a timeline time in microseconds to a source
 * time.
 */
package app.media.source

import android.net.Uri

interface MediaSource2 {
    fun getUri(): Uri

    fun toSourceTimeWithSpeed(timeUs: Long): Long

    fun toSourceTime(timeUs: Long): Long
}
