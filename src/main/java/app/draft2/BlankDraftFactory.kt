/*
 * Builds a new Draft with no content that keeps the source draft's frame type, ratio and duration.
 * It holds one locked clear-color image slice spanning the whole duration and one sticker that
 * wraps an empty slice of the same size, and that sticker is the only entry in the layer order.
 * The canvas height is fixed at 1080, and the width comes from the frame ratio. The source draft
 * is only read, never changed.
 */
package app.draft2

import app.media2.AssetPathHelper
import app.media2.CanvasScaleUtils
import app.media2.VideoInfoUtils
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType

class BlankDraftFactory {
    fun createBlankDraft(sourceDraft: Draft): Draft {
        val durationMs = sourceDraft.durationMs

        // Width is 1080 times the ratio for the frame type, truncated toward zero; a ratio of
        // 0.5625 gives 607.5, which becomes 607.
        val w = (1080 * CanvasScaleUtils.getRatioByFrameType(
            sourceDraft.frameType,
            sourceDraft.originalRatio
        )).toInt()
        val h = 1080

        val targetDraft = Draft()
        targetDraft.frameType = sourceDraft.frameType
        targetDraft.originalRatio = sourceDraft.originalRatio

        val canvas = DesignCanvas()
        canvas.displayUnit = 1
        canvas.dpi = 144
        canvas.pixelHeight = h.toFloat()
        canvas.pixelWidth = w.toFloat()
        targetDraft.designCanvas = canvas

        targetDraft.videoSlices = ArrayList()
        val blankImgPath =
            AssetPathHelper.getBuiltinImagePath(BuiltingSubType.COLOR_CLEAR)
        // The last argument is the draft duration in milliseconds multiplied by 1000, so a 5000 ms
        // draft passes 5,000,000.
        val videoSlice = VideoSlice(
            1,
            -1,
            VideoInfoUtils.createDefaultVideoInfo(),
            0,
            durationMs * 1000
        )
        videoSlice.imagePath = blankImgPath
        videoSlice.imageWidth = w
        // This repeats the value of h, so it must change together with the canvas height.
        videoSlice.imageHeight = 1080
        videoSlice.builtingSubType = BuiltingSubType.COLOR_CLEAR.value
        videoSlice.isManualLocked = true
        videoSlice.backgroundColor = -1
        targetDraft.videoSlices.add(videoSlice)

        targetDraft.stickerItems = ArrayList()

        // This slice gets the canvas size but no image path, unlike the background slice above.
        val pipSlice = VideoSlice(
            1,
            -1,
            VideoInfoUtils.createDefaultVideoInfo(),
            0,
            durationMs * 1000
        )
        pipSlice.imageWidth = w
        pipSlice.imageHeight = h
        targetDraft.stickerItems?.add(
            StickerItem(pipSlice).apply {
                uuid = "00000000-0000-0000-0000-000000000000"
            }
        )

        targetDraft.layerOrder = ArrayList<String>()
        // This entry matches the uuid given to the sticker above, so the two must change together.
        targetDraft.layerOrder?.add("00000000-0000-0000-0000-000000000000")

        return targetDraft
    }

}
