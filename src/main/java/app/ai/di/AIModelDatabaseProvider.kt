package app.ai.di

import app.di4.AppComponent
import injection.CommonInjector

/**
 * Builds the AI part's graph (AIComponentFactory) once on the app-wide component.
 *
 * Bridge while the graph is left out: AIComponentFactory (the generated graph, which names every
 * AI screen) is reached by name, so the AI screens come in before it; the direct call
 * `AIComponentFactory.createFactory().create(daggerComponent)` is restored when it lands.
 */
object AIModelDatabaseProvider : CommonInjector<AIModelMapHolder>() {

    override fun createInjector(daggerComponent: AppComponent): AIModelMapHolder {
        val factory = Class.forName("app.ai.di.AIComponentFactory").getMethod("createFactory").invoke(null)
            as AIModelMapHolder.Factory
        return factory.create(daggerComponent)
    }
}
