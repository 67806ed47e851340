package app.materials.di

import com.fendevan.common.component.account.AccountManager
import app.lanrezo.MaterialDebugPrefs
import app.lanrezo.database.LanreZoStyleDao
import app.material.db.MaterialDao
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.FontApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.LanreZoStyleManager
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.google.gson.Gson
import component.DaggerComponent
import dagger.android.AndroidInjector
import viewmodel.factory.ViewModelFactory

/**
 * Serves both as the injector for MaterialInjector and as its component, so obtainComponent()
 * returns it and callers read these getters directly. Its generated graph is
 * app.di3.DaggerMaterialComponent (built on the app-wide app.di4.AppComponent).
 */
interface MaterialComponent : AndroidInjector<MaterialInjector>, DaggerComponent {

    val fontApi: FontApi

    val lanreZoCache: MaterialDebugPrefs

    val materialsRepository: MaterialsRepository

    /**
     * JvmSuppressWildcards keeps the Java value type free of wildcards so the map type matches
     * exactly.
     */
    val viewModelFactories: Map<Class<out MavericksViewModel<*>>, @JvmSuppressWildcards ViewModelFactory<*, *>>

    val gson: Gson

    val lanreZoDao: LanreZoStyleDao

    val materialManager: MaterialManager

    val materialDao: MaterialDao

    val materialApi: FlowMaterialsApi

    val lanreZoManager: LanreZoManager

    val lanreZoStyleManager: LanreZoStyleManager

    val networkClient: AccountManager

}
