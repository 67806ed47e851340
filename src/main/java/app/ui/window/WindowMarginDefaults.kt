/*
 * Maps each of the three size classes to a newly built FRWindowMargin, with one branch per case
 * and no else. Each larger class scales the compact values by its dimensMultiplier: 1.5 for medium
 * and 2 for expanded. For example, the compact vertical default of 8 dp becomes 12 dp and 16 dp.
 * Callers receive a new object per call, so they should compare margins with equals, not identity.
 */
package app.ui.window

import androidx.compose.ui.unit.dp
import com.fendevan.ui.theme.window.FRWindowSizeClass

/** Get margins to be used in the window based on this size class */
fun FRWindowSizeClass.defaultMargins(): FRWindowMargin = when (this) {
    // Horizontal small and default are twice the vertical ones. Horizontal large is 24 dp, which
    // is only 1.5 times its default of 16 dp, while vertical large is twice its default.
    FRWindowSizeClass.COMPACT -> FRWindowMargin(
            v =
            FRWindowMargin.MarginSpec.VerticalMargin(
                dimensMultiplier = 1f,
                small = 4.dp,
                default = 8.dp,
                large = 16.dp,
            ),
            h =
            FRWindowMargin.MarginSpec.HorizontalMargin(
                dimensMultiplier = 1f,
                small = 8.dp,
                default = 16.dp,
                large = 24.dp,
            ),
        )
    FRWindowSizeClass.MEDIUM -> FRWindowMargin(
            v =
            FRWindowMargin.MarginSpec.VerticalMargin(
                dimensMultiplier = 1.5f,
                small = 6.dp,
                default = 12.dp,
                large = 24.dp,
            ),
            h =
            FRWindowMargin.MarginSpec.HorizontalMargin(
                dimensMultiplier = 1.5f,
                small = 12.dp,
                default = 24.dp,
                large = 36.dp,
            ),
        )
    FRWindowSizeClass.EXPANDED -> FRWindowMargin(
            v =
            FRWindowMargin.MarginSpec.VerticalMargin(
                dimensMultiplier = 2f,
                small = 8.dp,
                default = 16.dp,
                large = 32.dp,
            ),
            h =
            FRWindowMargin.MarginSpec.HorizontalMargin(
                dimensMultiplier = 2f,
                small = 16.dp,
                default = 32.dp,
                large = 48.dp,
            ),
        )
}
