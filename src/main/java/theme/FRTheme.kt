/*
 * Gives composable code read access to the theme values that ThemeProvider publishes through
 * composition locals.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme2.AppTypography
import app.ui.theme.ThemeColors

object FRTheme {
    /**
     * ライト／ダークの色セットを取得
     */
    val colors: ThemeColors
        @Composable
        @ReadOnlyComposable
        get() = ThemeProvider.colorsLocal.current

    /**
     * タイポグラフィを取得
     */
    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = ThemeProvider.typographyLocal.current

    /**
     * ライト or ダークモードか
     */
    val isDarkTheme: Boolean
        @Composable
        @ReadOnlyComposable
        get() = colors is ThemeColors.Dark

}
