package app.theme

import androidx.compose.material3.ColorScheme

/** Material colour schemes handed to MaterialTheme by theme.ThemeProvider. */
object ColorSchemeFactory {
    fun lightColorScheme(): ColorScheme = androidx.compose.material3.lightColorScheme()

    fun darkColorScheme(): ColorScheme = androidx.compose.material3.darkColorScheme()
}
