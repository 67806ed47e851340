/*
 * Fills the Draft given to invoke with the constructor's frame type, slices and music list, plus
 * the ratio CanvasScaleUtils derives from that frame type.
 */
package com.fendevan.template.component.helper

import app.media2.CanvasScaleUtils
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice

internal class CreateDraftFromAudioInfoLambda(private val frameType: Int, private val videoSlices: MutableList<VideoSlice>,
                                     private val musics: MutableList<AudioInfo>) : Function1<Draft, Unit> {

    override fun invoke(draft: Draft) {
        draft.frameType = (frameType)
        // A new list holds the slices, while musics is assigned as the same list.
        draft.videoSlices = (ArrayList(videoSlices))
        draft.musicItems = (musics)
        draft.originalRatio = (CanvasScaleUtils.getOriginalRatio(frameType))
    }
}
