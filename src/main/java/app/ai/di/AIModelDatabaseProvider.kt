package app.ai.di

import app.di4.AppComponent
import injection.CommonInjector

/**
 * Builds the AI part's graph (AIComponentFactory) once on the app-wide component.
 */
object AIModelDatabaseProvider : CommonInjector<AIModelMapHolder>() {

    override fun createInjector(daggerComponent: AppComponent): AIModelMapHolder = AIComponentFactory.createFactory().create(daggerComponent)
}
