package app.materials.di

import androidx.fragment.app.Fragment
import app.di3.DaggerMaterialComponent
import app.di4.AppComponent
import injection.CommonInjector

object MaterialInjector : CommonInjector<MaterialComponent>() {
    /**
     * The redraw hook of material screens that render no state of their own (the photo tab,
     * whose picker draws itself): there is nothing to redraw.
     */
    fun invalidate(fragment: Fragment) = Unit

    override fun createInjector(daggerComponent: AppComponent): MaterialComponent =
        DaggerMaterialComponent.builder().appModule(daggerComponent).build()
}
