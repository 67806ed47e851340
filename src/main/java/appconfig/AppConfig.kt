package appconfig

/**
 * The app's layout settings, one per process. The template lists are laid out as flex rows (as the
 * liked, latest and local lists are); nothing in the app switches the user template list to its
 * two-column grid.
 */
class AppConfig private constructor() {

    fun isGridStyle(): Boolean = false

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
