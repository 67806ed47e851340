package com.fendevan.flowmaterial

import android.app.Application
import android.content.Context
import appmodule.BaseApplication
import app.init.Module
import app.init.ModuleLifecycle
import app.materials.di.MaterialInjector
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import startup.AppInitializer

class MaterialApplication : BaseApplication(), Module {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    internal lateinit var lanreZoManager: LanreZoManager

    override fun onAttach(application: Application) {
    }

    override fun onCreate(application: Application) {
        super.onCreate(application)
        // Injection has to come first: lanreZoManager is lateinit, and touching it before it is
        // assigned throws.
        MaterialInjector.injectApplication(this)
        // Collecting with no action only keeps the init flow running. The SupervisorJob keeps a
        // failure here from cancelling other work in this scope.
        scope.launch {
            SubtitleTypeRepository.instance
                .observeInit()
                .collect()
        }
        // Registers the listener before the cloud load starts, so state changes from that load are
        // seen.
        lanreZoManager.run {
            addStateChangeListener()
            loadCloudLanreZoStyleList()
        }
        AppInitializer.init(application)
        MaterialManager.instance.init()
    }

    override fun registerLifecycles(
        context: Context,
        iApplicationLives: MutableList<ModuleLifecycle>
    ) {
        // Adds this module so its own lifecycle callbacks are part of the dispatched list.
        iApplicationLives.add(this)
    }

    override fun registerActivityLifecycleCallbacks(
        context: Context,
        lifecycleCallbacks: List<Application.ActivityLifecycleCallbacks>
    ) {
    }
}
