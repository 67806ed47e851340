/*
 * Builds Glide request options from centerCropTransform plus a RoundedCorners transformation with
 * radius 8.dpToPixelsInt(), creating them anew on every call.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.ext.dpToPixelsInt

object PhotoItemCornerRadius {
    @Composable
    fun createCornerTransform() = RequestOptions.centerCropTransform()
        .transform(RoundedCorners(8.dpToPixelsInt()))
}
