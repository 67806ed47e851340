/*
 * Builds a new single-slice draft that takes only the frame type and original ratio from the given
 * draft, plus its duration. The canvas is always 1080 pixels high, and its width comes from the
 * aspect ratio. The draft holds one locked image slice with a white background spanning the full
 * duration. It also holds one sticker item whose UUID is the only entry in the layer order, so the
 * two strings must stay equal.
 */
package app.draft2

import android.graphics.Color
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.core.util.AspectRatioUtil
import com.fendevan.core.util.BuiltinPathResolver
import com.fendevan.core.util.VideoInfoUtils
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice

class DraftFactory {
    fun createColorClearDraft(draft: Draft): Draft {
        val durationMs = draft.durationMs
        // The ratio is used as width over height: for example, 0.5625 × 1080 = 607.5, and toInt
        // truncates this to 607 pixels.
        val width =
            (AspectRatioUtil.getAspectRatioOrDefault(draft.frameType, draft.originalRatio) * 1080).toInt()

        // 创建基础草稿
        val videoDraft = Draft()
        videoDraft.frameType = draft.frameType
        videoDraft.originalRatio = draft.originalRatio
        videoDraft.designCanvas = DesignCanvas().also {
            it.displayUnit = 1
            it.dpi = 144f
            it.pixelHeight = 1080f
            it.pixelWidth = width.toFloat()
        }
        videoDraft.videoSlices = arrayListOf()
        // 图片路径
        val imagePath =
            BuiltinPathResolver.resolvePath(BuiltingSubType.COLOR_CLEAR)
        // The input is in milliseconds, while the slices take microseconds: 3000 ms becomes
        // 3,000,000 µs, passed after 0L to each slice.
        val durationUs = durationMs * 1000L
        val videoSlice = VideoSlice(
            1,
            -1,
            VideoInfoUtils.createDefaultVideoInfo(),
            0L,
            durationUs
        )
        videoSlice.imagePath = imagePath
        videoSlice.imageWidth = width
        videoSlice.imageHeight = 1080
        videoSlice.builtingSubType = BuiltingSubType.COLOR_CLEAR.value
        videoSlice.manualLocked = true
        videoSlice.backgroundColor = Color.WHITE
        videoDraft.videoSlices.add(videoSlice)
        videoDraft.stickerItems = arrayListOf()
        // This second slice has the same size but no image path or subtype, and it only serves as
        // the sticker's content.
        val videoSliceLogo = VideoSlice(
            1,
            -1,
            VideoInfoUtils.createDefaultVideoInfo(),
            0L,
            durationUs
        )
        videoSliceLogo.imageWidth = width
        videoSliceLogo.imageHeight = 1080
        // stickerItems was assigned just above, so the safe call always adds the item.
        videoDraft.stickerItems?.add(StickerItem(videoSliceLogo).apply {
            uuid = "00000000-0000-0000-0000-000000000000"
        })
        videoDraft.layerOrder = arrayListOf()
        videoDraft.layerOrder?.add("00000000-0000-0000-0000-000000000000")
        return videoDraft
    }
}
