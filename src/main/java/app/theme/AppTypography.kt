package app.theme

import androidx.compose.material3.Typography

/** The Material typography that theme.ThemeProvider hands to MaterialTheme. */
object AppTypography {
    val typography: Typography = Typography()
}
