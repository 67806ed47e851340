package app.draft.di

import app.di.AppComponent
import app.inject.AndroidInjectorBase
import app.inject.DaggerComponent

object DraftComponentProvider : AndroidInjectorBase<DraftViewModelComponent>() {
    override fun moduleInjector(daggerComponent: DaggerComponent): DraftViewModelComponent {
        // Throws ClassCastException unless the supplied component is an AppComponent, which
        // BrasaNorComponent depends on.
        return BrasaNorComponent.builder()
            .appComponent(daggerComponent as AppComponent)
            .build()
    }
}
