package com.cherryleafroad.kmagick

import java.io.Closeable

/**
 * Stand-in for the kmagick ImageMagick binding (a native library that no Maven registry serves):
 * the session that MagickWand work runs in.
 */
object Magick {
    fun initialize(): Closeable = Closeable { }
}
