/*
 * Supplies Glide's centerCropTransform request options alone, without the rounded corners that the
 * PhotoItemCornerRadius objects add.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.runtime.Composable
import com.bumptech.glide.request.RequestOptions

object StyleSectionCenterCrop {
    @Composable
    fun createCenterCropTransform() = RequestOptions.centerCropTransform()
}
