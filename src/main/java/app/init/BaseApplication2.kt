/*
 * Application base that builds a LifecycleDispatcher once the base context is attached and
 * forwards onCreate and onTerminate to it. The subclass's initialize runs before the modules'
 * onCreate.
 */
package app.init

import android.app.Application
import android.content.Context

abstract class BaseApplication2 : Application() {

    private var dispatcher: LifecycleDispatcher? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        dispatcher = LifecycleDispatcher(base)
        dispatcher?.attachBaseContext(base)

    }

    override fun onCreate() {
        super.onCreate()
        initialize()

        dispatcher?.onRegister(this)
    }

    abstract fun initialize()

    override fun onTerminate() {
        super.onTerminate()
        dispatcher?.onUnregister(this)
    }
}
