package app.ui.scale

import androidx.compose.runtime.compositionLocalOf

/**
 * Supplies a scale factor that defaults to 1f when no value is provided.
 */
val LocalScale = compositionLocalOf { 1f }
