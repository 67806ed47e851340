package app.anim

import android.content.res.Resources

/**
 * Screen size classes the AI grids lay out by.
 */
object DensityUtils {

    /** A phone-sized screen: its shorter side is under 600dp (a tablet's is at least that). */
    fun isSmallScreen(resources: Resources): Boolean = resources.configuration.smallestScreenWidthDp < 600
}
