package com.fendevan.template.ui.aiasset.compose

import androidx.compose.runtime.Composable
import com.bumptech.glide.request.RequestOptions

/**
 * Glide `centerCrop`（填满容器并居中裁剪，可能裁剪两侧）。
 */
internal val CenterCropTransformFactory: (@Composable () -> RequestOptions) = {
    RequestOptions.centerCropTransform()
}
