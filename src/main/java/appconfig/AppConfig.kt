package appconfig

/**
 * The app's layout settings, one per process. The template lists are laid out as flex rows (as the
 * liked, latest and local lists are); nothing in the app switches the user template list to its
 * two-column grid.
 */
class AppConfig private constructor() {

    fun isGridStyle(): Boolean = false

    fun getEditorConfig(): EditorConfig = EditorConfig

    /** The editor's defaults: a new still slice lasts 3 s, as the slices the draft helpers add. */
    object EditorConfig {
        fun getDefaultDurationUs(): Long = 3_000_000L
    }

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
