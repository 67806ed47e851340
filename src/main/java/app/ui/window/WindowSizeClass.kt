/*
 * Classifies the activity's current window by width alone, using breakpoints at 600 dp and 840 dp;
 * height plays no part.
 */
package app.ui.window

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator
import com.fendevan.ui.theme.window.FRWindowSizeClass

@Composable
fun AppCompatActivity.currentWindowSizeClass(): FRWindowSizeClass {

    val wm = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)

    val density = LocalDensity.current

    return with(density) {
        // Bounds come in pixels and are converted with the composition's density. For example,
        // 1080 px at density 2.625 is about 411 dp, which falls under COMPACT.
        val dpsize = wm.bounds.toComposeRect().size.toDpSize()

        when {
            dpsize.width < 600.dp -> FRWindowSizeClass.COMPACT

            dpsize.width < 840.dp -> FRWindowSizeClass.MEDIUM

            else -> FRWindowSizeClass.EXPANDED
        }
    }
}
