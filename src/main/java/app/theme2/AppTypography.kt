package app.theme2

/** The theme's typography scale (FRTheme.typography) is the mobile scale. */
typealias AppTypography = MobileTypography
