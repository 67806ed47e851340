package app.init

import android.app.Application
import android.content.Context

class LifecycleDispatcher(override val context: Context) : ModuleLifecycle {

    private var modules: List<Module>? = null

    private val lifecycles: MutableList<ModuleLifecycle> = mutableListOf()

    private val callbacks: MutableList<Application.ActivityLifecycleCallbacks> = mutableListOf()

    /**
     * Modules only fill the lists here; lifecycles are attached after every module has
     * contributed.
     */
    override fun attachBaseContext(base: Context) {
        modules = ModuleLoader(base).load()
        modules?.forEach {
            it.addLifecycles(base, lifecycles)
            it.addCallbacks(base, callbacks)
        }
        lifecycles.forEach {
            it.attachBaseContext(base)
        }
    }

    override fun onRegister(application: Application) {
        lifecycles.forEach { it.onRegister(application) }
        // Lifecycles are notified before any activity callbacks are registered.
        callbacks.forEach { application.registerActivityLifecycleCallbacks(it) }
    }

    override fun onUnregister(application: Application) {
        // Mirrors onRegister, unregistering the same callbacks in the same order.
        lifecycles.forEach { it.onUnregister(application) }
        callbacks.forEach { application.unregisterActivityLifecycleCallbacks(it) }
    }

}
