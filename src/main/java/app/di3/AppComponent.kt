/*
 * Declares what the app's Dagger component exposes: template storage, the SDK provider and
 * service, the template repository, and a map from each Mavericks view-model class to its assisted
 * factory.
 */
package app.di3

import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.template.component.repository.TemplateRepository
import dagger.android.AndroidInjector
import sdk.TemplateDM
import sdk.TemplateService
import storage.TemplateStorage
import viewmodel.AssistedViewModelFactory

// region AppComponent
interface AppComponent : AndroidInjector<ComponentFactory>, core.AppComponent {

    val storage: TemplateStorage

    val sdkProvider: TemplateDM

    val sdkService: TemplateService

    val templateRepository: TemplateRepository

    val viewModelFactories: Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>>
}
// endregion
