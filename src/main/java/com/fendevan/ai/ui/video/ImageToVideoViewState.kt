/*
 * Immutable Mavericks screen state for turning a chosen image into a video. It holds the original
 * and cropped image paths, the crop rectangle, the async cached-image request and the allowed crop
 * ratios, and passes the id and config argument up to AIKitConfigState.
 */
package com.fendevan.ai.ui.video

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState
import com.fendevan.ai.ui.photoedit.helper.ImageToImageCacheHelper
import com.fendevan.data.bean.FRVRectF
import com.fendevan.data.bean.ai.ImageDimension

/**
 * The secondary constructor takes the id from the argument and uses the argument's first input
 * file path as the original path. A null path becomes empty, the same as the field's default.
 */
data class ImageToVideoViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument,
    /**
     * 初始状态下使用
     */
    val originalSelectImageSavePath: String = "",
    /**
     * 裁剪和切换后 path
     */
    val selectImageSavePath: String = "",
    /**
     * 保存裁剪区域
     */
    val selectImageCropRectF: FRVRectF? = null,
    /**
     * 放入缓存中的选择的图片
     */
    val selectImageSaveRequest: Async<ImageToImageCacheHelper.SelectImageInfo> = Uninitialized,
    /**
     * 支持裁剪的多种比例
     */
    val supportCropRatio: List<ImageDimension> = listOf(),
    /**
     * 历史中的图片
     */
    val historySelectImageSavePath: String = ""
) : AIKitConfigState(
    dallaTorId = dallaTorId,
    aiAppConfigArgument = aiAppConfigArgument
) {
    // 默认使用 argument 中的 dallaTorId
    constructor(argument: AIAppConfigArgument) : this(argument.dallaTorId, argument, argument.getFirstInputFilePath().orEmpty())
}
