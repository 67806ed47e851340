package com.cherryleafroad.kmagick

/**
 * Stand-in for kmagick's colour-space names (see Magick.kt).
 */
enum class ColorspaceType { CMYKColorspace }
