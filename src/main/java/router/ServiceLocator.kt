package router

import android.content.Context
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.didi.drouter.service.ServiceLoader
import javax.inject.Provider

/**
 * The app's DRouter entry under the names its callers use: a path gives the request for the
 * `@Router` screen, a class gives a provider that asks DRouter for the service on each get().
 */
object ServiceLocator {

    @JvmStatic
    fun build(path: String): Request = Router.build(path)

    @JvmStatic
    fun <T> build(service: Class<T>): ServiceLoader<T> = DRouter.build(service)

    @JvmStatic
    fun route(path: String): Request = Router.build(path)

    @JvmStatic
    operator fun get(path: String): Request = Router.build(path)

    @JvmStatic
    fun create(path: String): Request = Router.build(path)

    @JvmStatic
    fun createRouter(path: String): Request = Router.build(path)

    @JvmStatic
    fun getRouter(path: String): Request = Router.build(path)

    @JvmStatic
    fun getRouteBuilder(path: String): Request = Router.build(path)

    @JvmStatic
    fun getService(path: String): Request = Router.build(path)

    @JvmStatic
    fun <T> of(service: Class<T>): Provider<T> = Router.service(service)

    @JvmStatic
    fun <T> service(service: Class<T>): Provider<T> = Router.service(service)

    @JvmStatic
    fun <T> provider(service: Class<T>): Provider<T> = Router.service(service)

    @JvmStatic
    fun <T> getProvider(service: Class<T>): Provider<T> = Router.service(service)

    @JvmStatic
    fun <T> get(service: Class<T>): Provider<T> = Router.service(service)

    @JvmStatic
    fun <T> locate(service: Class<T>): Provider<T> = Router.service(service)

    @JvmStatic
    fun <T> load(service: Class<T>): Provider<T> = Router.service(service)

    @JvmStatic
    fun <T> lookup(service: Class<T>): Provider<T> = Router.service(service)

    /** The application that DRouter was started with. */
    @JvmStatic
    fun getContext(): Context = DRouter.getContext()
}
