/*
 * Lazily builds one module-specific component from the app-wide component found through a Context,
 * then uses it to inject Android objects. Each public inject method first resolves the app-wide
 * component and calls initComponent, then dispatches through the injected androidInjector.
 * initComponent builds and injects this object at most once. It relies on that injection calling
 * markInjected; otherwise it throws.
 */
package app.inject

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.component.DaggerComponent
import app.module.ApplicationDelegate
import com.fendevan.common.CommonApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * AndroidInject base class: init injector
 */
abstract class AndroidInjectorBase<T : DaggerComponent> : HasAndroidInjector {
  /**
   * Set only inside initComponent; getComponent's non-null assertion depends on initComponent
   * having succeeded.
   */
  private var daggerComponent: T? = null

  /**
   * Volatile so the unlocked fast-path read in initComponent sees the false written by
   * markInjected on another thread.
   */
  @Volatile private var needsInjection = true

  /**
   * The returned object must be both a DaggerComponent and an AndroidInjector for this type, or
   * initComponent throws IllegalStateException.
   */
  abstract fun moduleInjector(daggerComponent: DaggerComponent): AndroidInjector<out AndroidInjectorBase<T>>

  private fun resolveComponent(context: Context): DaggerComponent {
    return CommonApplication.getDaggerComponent(context)
  }

  @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

  override fun androidInjector(): AndroidInjector<Any> = androidInjector

  fun getComponent(context: Context): T {
    val component = resolveComponent(context)
    initComponent(component)
    return daggerComponent!!
  }

  fun injectApplication(applicationLife: ApplicationDelegate) {
    val component = resolveComponent(applicationLife.applicationContext)
    initComponent(component)
    androidInjector.inject(applicationLife)
  }

  fun injectActivity(activity: Activity) {
    val component = resolveComponent(activity)
    initComponent(component)
    androidInjector.inject(activity)
  }

  fun injectFragment(fragment: androidx.fragment.app.Fragment) {
    // With a detached fragment (null context) no component is built here, so androidInjector must
    // already be set by an earlier call or the lateinit access throws.
    fragment.context?.let {
      val component = resolveComponent(it)
      initComponent(component)
    }
    androidInjector.inject(fragment)
  }

  fun initComponent(daggerComponent: DaggerComponent) {
    // Double-checked locking: a cheap unlocked check, then a recheck under the lock so only one
    // thread builds the component.
    val needsInjectionSnapshot = needsInjection
    if (!needsInjectionSnapshot) return
    synchronized(this) {
      if (needsInjection) {
        val moduleInjector = moduleInjector(daggerComponent)
        val moduleInjectorTyped = moduleInjector as? DaggerComponent
            ?: throw IllegalStateException("moduleInjector() returned wrong type")
        this.daggerComponent = moduleInjectorTyped as T
        val injector = moduleInjector as? AndroidInjector<AndroidInjectorBase<T>>
            ?: throw IllegalStateException("moduleInjector() is not an AndroidInjector")
        injector.inject(this)
        // Still true means injecting this object never reached markInjected.
        if (needsInjection) {
          throw IllegalStateException("The AndroidInjector returned from " +
              "moduleInjector() did not inject the CommonModuleInjector")
        }
      }
    }
  }

  fun markInjected() {
    needsInjection = false
  }
}
