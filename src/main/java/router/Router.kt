package router

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import javax.inject.Provider

/**
 * Service lookup through DRouter: the provider asks DRouter each time get() is called.
 */
object Router {

    @JvmStatic
    fun <T> service(service: Class<T>): Provider<T> = Provider { DRouter.build(service).getService() }

    /** A request for the screen at the `@Router` path. */
    @JvmStatic
    fun build(path: String): Request = DRouter.build(path)
}
