package router

import android.app.Application
import com.didi.drouter.api.DRouter
import com.didi.drouter.service.ServiceLoader
import javax.inject.Provider

/**
 * The app's entry to DRouter, which resolves the `@Router` paths and services.
 */
object Router2 {

    @JvmStatic
    fun init(application: Application) {
        DRouter.init(application)
    }

    @JvmStatic
    fun <T> getService(service: Class<T>): Provider<T> = Router.service(service)

    @JvmStatic
    fun <T> buildService(service: Class<T>): ServiceLoader<T> = DRouter.build(service)
}
