/*
 * Loads the image at url through Glide, center-cropped so the image covers the bounds given by
 * modifier.
 */
package com.fendevan.template.ui.aiasset.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun TemplatePreviewImage(
    url: String?,
    modifier: Modifier = Modifier
) {
    GlideImage(
        imageModel = { url },
        modifier = modifier,
        requestOptions = CenterCropTransformFactory
    )
}
