package component

/**
 * Marks a Dagger component: the app-wide one and each part's graph that CommonInjector builds on it.
 */
interface DaggerComponent
