/*
 * Singleton injector that builds a TemplateModuleComponent by handing the given app.di4
 * AppComponent to the TemplateComponent builder as its dependency.
 */
package app.di3

import app.di4.AppComponent
import app.template.di.TemplateComponent
import app.template.di.TemplateModuleComponent
import injection.CommonInjector

object ComponentFactory : CommonInjector<TemplateModuleComponent>() {

    override fun createInjector(daggerComponent: AppComponent): TemplateModuleComponent =
        TemplateComponent.builder().appComponent(daggerComponent).build()
}
