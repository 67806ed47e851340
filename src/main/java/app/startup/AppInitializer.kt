package app.startup

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import androidx.startup.Initializer
import androidx.startup.AppInitializer as StartupInitializer

/**
 * Runs the app's start-up components: every androidx.startup Initializer that the manifest lists
 * under InitializationProvider, each once, dependencies first (androidx.startup resolves them).
 * Without that provider in the manifest there is nothing to run.
 */
object AppInitializer {
    private const val STARTUP_MARKER = "androidx.startup"

    @JvmStatic
    fun initialize(application: Application) {
        val metaData = try {
            application.packageManager.getProviderInfo(
                ComponentName(application, InitializationProvider::class.java),
                PackageManager.GET_META_DATA
            ).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return
        val startup = StartupInitializer.getInstance(application)
        for (key in metaData.keySet()) {
            if (metaData.getString(key) != STARTUP_MARKER) continue
            val component = Class.forName(key)
            if (Initializer::class.java.isAssignableFrom(component)) {
                @Suppress("UNCHECKED_CAST")
                startup.initializeComponent(component as Class<out Initializer<Any>>)
            }
        }
    }
}
