/*
 * Hooks the material module into the host app's startup. installModules adds this delegate to the
 * host's list, and onCreate then runs injection, launches a coroutine that drains
 * SubtitleTypeRepository.init(), starts lanreZoManager's state listener and cloud style list load,
 * and finally initializes AppInitializer and MaterialManager. The coroutine scope lives as long as
 * this object and is never cancelled here.
 */
package com.fendevan.flowmaterial

import android.app.Application
import android.content.Context
import app.module.ApplicationDelegate
import app.module.BaseApplicationDelegate
import app.module.ModuleInitializer
import app.materials.di.MaterialInjector
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.startup.AppInitializer

class MaterialApplication : BaseApplicationDelegate(), ModuleInitializer {

    /**
     * SupervisorJob stops one failed child from cancelling the scope, and Main.immediate skips
     * re-dispatch when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    internal lateinit var lanreZoManager: LanreZoManager

    override fun attachBaseContext(base: Context) {
    }

    override fun onCreate(application: Application) {
        // Injection has to come first: lanreZoManager is lateinit, and touching it before it is
        // assigned throws.
        MaterialInjector.injectApplication(this)
        scope.launch {
            // The no-argument collect() consumes the flow only for its side effects, suspending
            // until the flow completes.
            SubtitleTypeRepository
                .init()
                .collect()
        }
        lanreZoManager.run {
            addStateChangeListener()
            loadCloudLanreZoStyleList()
        }
        AppInitializer.initialize(application)
        MaterialManager.getInstance().init()
    }

    override fun installModules(
        context: Context,
        iApplicationLives: MutableList<ApplicationDelegate>
    ) {
        // Adds this object to the caller's list of application delegates.
        iApplicationLives.add(this)
    }

    override fun registerLifecycleCallbacks(
        context: Context,
        lifecycleCallbacks: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
    }
}
