/*
 * Exposes the dependencies that the material features share: view model factories, JSON parsing,
 * local DAOs, remote APIs, managers, a repository and debug prefs. It is also an AndroidInjector
 * over AndroidInjectorBase<MaterialComponent>. MaterialComponentProvider extends that base and
 * builds this component from the app component.
 */
package app.di3

import app.account.UserSession
import app.di.DaggerComponent
import app.inject.AndroidInjectorBase
import app.material.db.MaterialDao
import app.lanrezo.MaterialDebugPrefs
import app.lanrezo.database.LanreZoStyleDao
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.FontApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.LanreZoStyleManager
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.google.gson.Gson
import dagger.android.AndroidInjector
import viewmodel.factory.ViewModelFactory

interface MaterialComponent : DaggerComponent, AndroidInjector<AndroidInjectorBase<MaterialComponent>> {
    fun getViewModelFactories(): Map<Class<out MavericksViewModel<*>>, @JvmSuppressWildcards ViewModelFactory<*, *>>

    /**
     * Despite the accessor's name, this returns the UserSession.
     */
    fun getNetworkClient(): UserSession

    fun getGson(): Gson

    fun getMaterialDao(): MaterialDao

    fun getMaterialApi(): FlowMaterialsApi

    fun getLanreZoDao(): LanreZoStyleDao

    fun getLanreZoManager(): LanreZoManager

    fun getLanreZoStyleManager(): LanreZoStyleManager

    fun getMaterialManager(): MaterialManager

    fun getMaterialsRepository(): MaterialsRepository

    fun getLanreZoCache(): MaterialDebugPrefs

    fun getFontApi(): FontApi
}
