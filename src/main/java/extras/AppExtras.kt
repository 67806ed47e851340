package extras

/** Extra theme values that theme.ThemeProvider provides beside colours and typography. */
class AppExtras
