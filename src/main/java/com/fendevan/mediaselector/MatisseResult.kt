/*
 * Declares the parcelable result kinds a selection can produce, so a result can be carried in
 * Intents and Bundles; the contract shown only builds Multiple.
 */
package com.fendevan.mediaselector

import android.os.Parcelable
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.data.bean.VideoSlice
import com.fendevan.mediaselector.internal.entity.MediaResource
import kotlinx.parcelize.Parcelize

sealed class MatisseResult: Parcelable {

    @Parcelize
    data class Single(private val videoSlice: VideoSlice): MatisseResult()

    @Parcelize
    data class Multiple(private val resources: List<MediaResource>?, val videoSlices: List<VideoSlice>?): MatisseResult()

    @Parcelize
    data class Subtitle(private val videoSubtitleDrawable: VideoSubtitleDrawable): MatisseResult()
}
