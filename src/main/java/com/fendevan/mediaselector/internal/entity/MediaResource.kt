/*
 * Describes a selectable media item by its id, path, URIs, MIME type and duration, and leaves the
 * values and the VideoSlice conversion to subclasses. The three open flags sort an item by exact
 * string equality between mimeType and MimeType constants. A null or unlisted type is therefore
 * neither image nor video.
 */
package com.fendevan.mediaselector.internal.entity

import android.net.Uri
import android.os.Parcelable
import app.media2.PreviewVideoManager
import com.fendevan.data.bean.VideoSlice
import com.fendevan.mediaselector.MimeType

abstract class MediaResource : Parcelable {
    abstract val id: String
    abstract val path: String
    abstract val uri: Uri
    abstract val thumbnailUri: Uri
    /**
     * Nullable; each flag below returns false for null before it compares anything.
     */
    abstract val mimeType: String?
    abstract val durationMs: Long

    /**
     * extra map info is for some inner logic bussiness
     * not for selector engine
     */
    abstract val extraMap: Map<Int, Any>?

    abstract fun toVideoSlice(videoInfoHolder: PreviewVideoManager): VideoSlice?

    open val isGif: Boolean
        get() {
            // Guards the comparison so that a missing type reads as "not a GIF".
            if (mimeType == null) {
                return false
            }
            return mimeType == MimeType.GIF.toString()
        }

    open val isImage: Boolean
        get() {
            if (mimeType == null) {
                return false
            }
            // GIF also counts as an image here, so a GIF item reports both isImage and isGif as
            // true; a string that differs from a constant only in case does not match.
            return mimeType == MimeType.JPEG.toString()
                    || mimeType == MimeType.PNG.toString()
                    || mimeType == MimeType.GIF.toString()
                    || mimeType == MimeType.BMP.toString()
                    || mimeType == MimeType.WEBP.toString()
                    || mimeType == MimeType.JPG.toString()
                    || mimeType == MimeType.HEIC.toString()
                    || mimeType == MimeType.HEIF.toString()
        }

    open val isVideo: Boolean
        get() {
            if (mimeType == null) {
                return false
            }
            // Checks eleven container types; any other value, including a non-null unlisted one,
            // returns false.
            return ((mimeType == (MimeType.MPEG.toString()))
                    || (mimeType == (MimeType.MP4.toString()))
                    || (mimeType == (MimeType.QUICKTIME.toString()))
                    || (mimeType == (MimeType.THREEGPP.toString()))
                    || (mimeType == (MimeType.THREEGPP2.toString()))
                    || (mimeType == (MimeType.MKV.toString()))
                    || (mimeType == (MimeType.FLV.toString()))
                    || (mimeType == (MimeType.WEBM.toString()))
                    || (mimeType == (MimeType.TS.toString()))
                    || (mimeType == (MimeType.AVI.toString()))
                    || (mimeType == (MimeType.MP2P.toString())))
        }
}
