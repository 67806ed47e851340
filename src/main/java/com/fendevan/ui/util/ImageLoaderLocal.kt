/*
 * Provides the current ImageLoader through composition, defaulting to FRImageLoaderDefault when
 * none is supplied.
 */
package com.fendevan.ui.util

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val localImageLoader: ProvidableCompositionLocal<ImageLoader> = staticCompositionLocalOf { createImageLoaderDefault() }

private fun createImageLoaderDefault(): ImageLoader = FRImageLoaderDefault()
