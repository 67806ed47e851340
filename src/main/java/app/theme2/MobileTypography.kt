/*
 * Holds a fixed text-style scale as overridable constructor defaults and groups some of these
 * styles into body and heading sets for screens.
 */
package app.theme2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Immutable
data class BodyStyles(val regular: TextStyle, val medium: TextStyle, val small: TextStyle)

@Immutable
data class HeadingStyles(val small: TextStyle, val medium: TextStyle, val large: TextStyle)

/** Typography scale; every style uses the normal font weight and no letter spacing. */
data class MobileTypography(
    val title36: TextStyle = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 40.sp),
    val title28: TextStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 36.sp),
    val title24: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 32.sp),
    val title20: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 28.sp),
    val header18: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 24.sp),
    val body16: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 24.sp),
    val body14: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 20.sp),
    val label12: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 16.sp),
    val label10: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 14.sp),
) {
    /**
     * Built fresh on every read; regular and medium both resolve to body14 (14sp), and small
     * resolves to label12 (12sp).
     */
    val body: BodyStyles get() = BodyStyles(regular = body14, medium = body14, small = label12)
    /**
     * Maps small, medium and large to 18sp, 20sp and 28sp, reusing header18, title20 and title28.
     */
    val heading: HeadingStyles get() = HeadingStyles(small = header18, medium = title20, large = title28)

    /**
     * Replaces the data class default text and prints the label FRMobileTypography rather than the
     * class name.
     */
    override fun toString(): String =
        "FRMobileTypography(title36=$title36, title28=$title28, title24=$title24, title20=$title20, header18=$header18, body16=$body16, body14=$body14, label12=$label12, label10=$label10)"
}
