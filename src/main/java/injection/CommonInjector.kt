/*
 * Lazily builds a feature's injector from the app-wide AppComponent the first time any entry point
 * runs. It keeps that injector as the component and uses it to inject this object's
 * DispatchingAndroidInjector. The activity, fragment and application entry points then delegate to
 * that dispatcher. The injection must call disableInjection, or the first call throws.
 */
package injection

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.common.CommonApplication
import app.di4.AppComponent
import app.module.ApplicationDelegate
import component.DaggerComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

abstract class CommonInjector<T : DaggerComponent> : HasAndroidInjector {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Set once inside injectIfNecessary and null until the first entry point runs.
     */
    private var component: T? = null

    /**
     * Volatile so that the unsynchronized first check sees a write made under the lock by another
     * thread.
     */
    @Volatile
    private var injectionPending = true

    fun obtainComponent(context: Context): T {
        injectIfNecessary(buildComponent(context))
        return component!!
    }

    fun injectActivity(activity: Activity) {
        injectIfNecessary(buildComponent(activity))
        androidInjector.inject(activity)
    }

    fun injectFragment(fragment: Fragment) {
        // With no context attached, the build step is skipped, so the dispatcher must already have
        // been injected by an earlier call.
        fragment.context?.run {
            injectIfNecessary(buildComponent(this))
        }
        androidInjector.inject(fragment)
    }

    fun injectApplication(applicationLife: ApplicationDelegate) {
        injectIfNecessary(buildComponent(applicationLife.context))
        androidInjector.inject(applicationLife)
    }

    abstract fun createInjector(daggerComponent: AppComponent): AndroidInjector<out CommonInjector<T>>

    fun injectIfNecessary(daggerComponent: AppComponent) {
        if (injectionPending) {
            synchronized(this) {
                if (injectionPending) {
                    val injector = createInjector(daggerComponent)
                    // The injector itself is stored as the component, so createInjector must
                    // return an object that is also a T.
                    component = injector as T
                    (injector as AndroidInjector<CommonInjector<T>>).inject(this)
                    // Injecting this object is expected to clear the pending flag.
                    if (injectionPending) {
                        throw IllegalStateException("The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication")
                    }
                }
            }
        }
    }

    fun disableInjection() {
        injectionPending = false
    }

    private fun buildComponent(context: Context): AppComponent {
        return CommonApplication.getAppComponent(context)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }
}
