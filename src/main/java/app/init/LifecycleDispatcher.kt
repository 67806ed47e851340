/*
 * Collects module hooks and replays application lifecycle events to them. attachBaseContext must
 * run first: it loads the module configs, lets each module fill the shared delegate and
 * activity-callback lists, and then attaches the base context to every delegate. onRegister later
 * hands the Application to each delegate and registers the collected callbacks.
 */
package app.init

import android.app.Application
import android.content.Context
import app.module.ApplicationDelegate
import app.module.ModuleConfigLoader
import app.module.ModuleInitializer

class LifecycleDispatcher(val context: Context) {

    private var modules: List<ModuleInitializer>? = null

    private val lifecycles: MutableList<ApplicationDelegate> = mutableListOf()

    private val callbacks: MutableList<Application.ActivityLifecycleCallbacks> = mutableListOf()

    fun attachBaseContext(base: Context) {
        // If this returns null, both lists stay empty and the later calls do nothing.
        modules = ModuleConfigLoader(base).loadModuleConfigs()
        modules?.forEach {
            it.installModules(base, lifecycles)
            it.registerLifecycleCallbacks(base, callbacks)
        }
        lifecycles.forEach {
            it.attachBaseContext(base)
        }
    }

    fun onRegister(application: Application) {
        lifecycles.forEach { it.setApplication(application); it.onCreate(application) }
        callbacks.forEach { application.registerActivityLifecycleCallbacks(it) }
    }

    fun onUnregister(application: Application) {
        // Unregisters the callbacks that onRegister registered, in the same order.
        callbacks.forEach { application.unregisterActivityLifecycleCallbacks(it) }
    }

}
