package app.di3

import app.di4.AppComponent
import app.template.di.TemplateModuleComponent
import injection.CommonInjector

object ComponentFactory : CommonInjector<TemplateModuleComponent>() {

    /**
     * TemplateComponent.builder().appComponent(daggerComponent).build(). The generated graph
     * (app.template.di.TemplateComponent) names every template screen, and the screens come into
     * the build before it, so its builder is reached by name.
     */
    override fun createInjector(daggerComponent: AppComponent): TemplateModuleComponent {
        val builder = Class.forName("app.template.di.TemplateComponent").getMethod("builder").invoke(null)
        val withApp = builder.javaClass.getMethod("appComponent", AppComponent::class.java)
            .apply { isAccessible = true }.invoke(builder, daggerComponent)
        return withApp.javaClass.getMethod("build").apply { isAccessible = true }.invoke(withApp) as TemplateModuleComponent
    }
}
