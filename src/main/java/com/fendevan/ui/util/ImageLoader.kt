/*
 * Declares the contract for drawing a PlainIcon in Compose; implementations are reached through
 * localImageLoader.
 */
package com.fendevan.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.ui.common.PlainIcon
import app.ui.common.ContentDescribed.IconSource

/**
 * Renders a [PlainIcon]; the current loader is provided through [localImageLoader].
 */
interface ImageLoader {
    /**
     * PlainIcon.Image supplies every argument, including the already resolved colorFilter and
     * contentDescription.
     */
    @Composable
    fun Image(
        img: PlainIcon,
        modifier: Modifier,
        placeholder: IconSource?,
        fallback: IconSource?,
        contentDescription: String?,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
    )
}
