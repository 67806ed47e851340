/*
 * Holds the Mavericks state for image-to-image editing: image paths before and after cropping, the
 * crop rectangle, async saves of the image and its mask, allowed crop ratios, and queued one-off
 * UI effects. The id and argument are passed up to AIKitConfigState.
 */
package com.fendevan.ai.ui.photoedit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState
import com.fendevan.ai.ui.photoedit.helper.ImageToImageCacheHelper
import com.fendevan.data.bean.FRVRectF
import com.fendevan.data.bean.ai.ImageDimension

data class ImageToImageViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument,
    val originalSelectImageSavePath: String = "",//裁剪前的图片路径
    val selectImageSavePath: String = "",//裁剪/用户选择之后的图片路径
    val selectImageCropRectF: FRVRectF? = null,
    val selectImageSaveRequest: Async<ImageToImageCacheHelper.SelectImageInfo> = Uninitialized,//图片保存状态
    val selectImageMaskSavePath: String = "",
    val selectImageMaskSaveRequest: Async<String> = Uninitialized,
    val supportCropRatio: List<ImageDimension> = listOf(),//支持的裁剪比例
    val historySelectImageSavePath: String = "",//记录上次点击选择的图片 用户再次进入编辑图须使用
    val pendingEffect: List<ImageToImageUiEffect> = listOf(),
) : AIKitConfigState(dallaTorId, aiAppConfigArgument) {
  /**
   * Seeds both paths from the first input file, so they start equal; with no input both fall back
   * to empty strings.
   */
  constructor(argument: AIAppConfigArgument) : this(
      dallaTorId = argument.dallaTorId,
      aiAppConfigArgument = argument,
      originalSelectImageSavePath = argument.getFirstInputFilePath() ?: "",
      selectImageSavePath = argument.getFirstInputFilePath() ?: "",
      selectImageCropRectF = argument.inputFiles?.firstOrNull()?.cropRectF?.let {
        // Fills a fresh FRVRectF from the input's crop rect; stays null without one.
        FRVRectF().apply { set(it) }
      }
  )
}
