package app.materials.di

import androidx.fragment.app.Fragment
import app.di4.AppComponent
import injection.CommonInjector

object MaterialInjector : CommonInjector<MaterialComponent>() {
    /**
     * The redraw hook of material screens that render no state of their own (the photo tab,
     * whose picker draws itself): there is nothing to redraw.
     */
    fun invalidate(fragment: Fragment) = Unit

    /**
     * DaggerMaterialComponent.builder().appModule(daggerComponent).build(). The generated graph
     * (app.di3.DaggerMaterialComponent) names every material screen, and the screens come into the
     * build before it, so its builder is reached by name.
     */
    override fun createInjector(daggerComponent: AppComponent): MaterialComponent {
        val builder = Class.forName("app.di3.DaggerMaterialComponent").getMethod("builder").invoke(null)
        val withApp = builder.javaClass.getMethod("appModule", AppComponent::class.java)
            .apply { isAccessible = true }.invoke(builder, daggerComponent)
        return withApp.javaClass.getMethod("build").apply { isAccessible = true }.invoke(withApp) as MaterialComponent
    }
}
