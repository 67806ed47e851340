/*
 * Lists the scaling alignment modes a canvas element can use.
 */
package com.fendevan.videogenerator.videocanvas

enum class ScaleAlignment {
    UNDEFINED,
    CENTER,
    TOP_LEFT
}
