/*
 * Builds the app theme for a subtree. A dark flag, which defaults to the system setting, selects
 * both the custom color set and a matching Material color scheme, and the hosting activity
 * supplies a window size class. These values, along with typography and extras, are published
 * through static composition locals that FRTheme reads, and the content is then wrapped in
 * MaterialTheme. Each local falls back to its default when it is read outside ProvideTheme.
 */
package theme

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalTonalElevationEnabled
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import app.theme.ColorSchemeFactory
import app.theme2.AppTypography
import app.ui.theme.ThemeColors
import com.fendevan.ui.theme.window.FRWindowSizeClass
import extras.AppExtras
import app.ui.window.FRWindowParams
import app.ui.window.currentWindowSizeClass
import app.ui.window.defaultMargins

/**
 * Walks down ContextWrapper base contexts until an AppCompatActivity appears; any other context,
 * such as an application context, yields null.
 */
private fun findActivity(context: Context): AppCompatActivity? {
    return when (context) {
        is AppCompatActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

/**
 * テーマ状態を子コンポジションに伝搬するプロバイダ
 */
object ThemeProvider
{
    // -------------------- CompositionLocal --------------------
    val colorsLocal: ProvidableCompositionLocal<ThemeColors> =
        staticCompositionLocalOf { defaultColors() }

    val typographyLocal: ProvidableCompositionLocal<AppTypography> =
        staticCompositionLocalOf { defaultTypography() }

    private val extrasLocal: ProvidableCompositionLocal<AppExtras> =
        staticCompositionLocalOf { defaultExtras() }

    private val windowSizeLocal: ProvidableCompositionLocal<FRWindowParams> =
        staticCompositionLocalOf{ defaultWindowSizeState() }

    // ---- デフォルト値生成関数 ----
    private fun defaultColors(): ThemeColors {
        return ThemeColors.Light
    }

    private fun defaultTypography(): AppTypography {
        return AppTypography()
    }

    private fun defaultExtras(): AppExtras {
        return AppExtras()
    }

    private fun defaultWindowSizeState(): FRWindowParams {
        // With no provider above, the window is treated as compact with that class's default
        // margins.
        val sw = FRWindowSizeClass.COMPACT
        return FRWindowParams(sw, sw.defaultMargins())
    }

    /**
     * @param dark ダークテーマかどうか
     */
    @Composable
    fun ProvideTheme(
        dark: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) {
        // カラー, typography などはここでまとめて生成
        val colors = remember(dark) { if (dark) ThemeColors.Dark else ThemeColors.Light }
        // Unkeyed, so the same instance is kept across recompositions of this call.
        val typography = remember { AppTypography() }
        val extras = remember { AppExtras() }
        // Keyed on dark like the colors, so the Material scheme and the custom colors always
        // agree.
        val colorScheme = remember(dark) {
            if (dark) ColorSchemeFactory.darkColorScheme() else ColorSchemeFactory.lightColorScheme()
        }
        val activity = findActivity(LocalContext.current)
        // When no activity is reachable, this also falls back to COMPACT.
        val sw = activity?.currentWindowSizeClass() ?: FRWindowSizeClass.COMPACT
        // Rebuilt only when the size class changes, and built without the explicit defaultMargins
        // that the fallback passes.
        val windowSize = remember(sw) {
            FRWindowParams(sw)
        }

        // Because the locals are static, a newly provided value recomposes all of the content, not
        // just its readers; tonal elevation tinting is turned off.
        CompositionLocalProvider(
            colorsLocal provides colors,
            typographyLocal provides typography,
            extrasLocal provides extras,
            windowSizeLocal provides windowSize,
            LocalTonalElevationEnabled provides false,
        ) {
            // Material components get the typography from app.theme, which is a different type
            // from the app.theme2 typography provided above.
            MaterialTheme(
                colorScheme = colorScheme,
                typography = app.theme.AppTypography.typography,
                content = content
            )
        }
    }
}
