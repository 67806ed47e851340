package router

import com.didi.drouter.api.DRouter
import javax.inject.Provider

/**
 * Service lookup through DRouter: the provider asks DRouter each time get() is called.
 */
object Router {

    @JvmStatic
    fun <T> service(service: Class<T>): Provider<T> = Provider { DRouter.build(service).getService() }
}
