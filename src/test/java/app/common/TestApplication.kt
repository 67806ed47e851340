package app.common

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.ai.di.AIModelDatabaseProvider
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import butterknife.internal.DebouncingOnClickListener
import com.airbnb.mvrx.MavericksViewModel
import com.tonyodev.fetch2.Fetch
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import viewmodel.factory.ViewModelFactory
import java.util.ArrayList
import javax.inject.Provider
import kotlin.coroutines.ContinuationInterceptor

/**
 * The one application the parts' screen tests run on until App comes in: the project's own
 * CommonApplication, whose real initialize() builds the app-wide graph and injects it. Use it with
 * `@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])`.
 * It only fills what App fills: the view-model factories and the screens' injector factories (both
 * empty until a test puts what its screen needs, as App's graph would); the picker's permission
 * callbacks are not used by any test.
 */
open class TestApplication : CommonApplication(), HasAndroidInjector {

    override val viewModelFactories = HashMap<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>()

    /** Screen class -> its subcomponent factory, as App's graph binds them for AndroidInjection.inject(this). */
    val injectorFactories = HashMap<Class<*>, Provider<AndroidInjector.Factory<*>>>()

    override fun androidInjector(): AndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap())

    override fun onActivityPermissionsResult(activity: Activity?, reqCode: Int, permissions: ArrayList<String?>?) {}

    override fun onFragmentPermissionsResult(fragment: Fragment?, reqCode: Int, permissions: ArrayList<String?>?) {}

    override fun configure(key: String, defaultValue: String, annotations: MutableSet<String>?) {}

    override fun initialize() {
        // a device always has the app's native library folder; Robolectric leaves it unset
        applicationInfo.nativeLibraryDir = filesDir.path
        // each start builds the AI graph afresh (its module start asks for it), not an earlier test's
        AIModelDatabaseProvider.javaClass.superclass.run {
            getDeclaredField("component").apply { isAccessible = true }.set(AIModelDatabaseProvider, null)
            getDeclaredField("injectionPending").apply { isAccessible = true }.set(AIModelDatabaseProvider, true)
        }
        // a ButterKnife click shuts the clicks of every screen until its main-looper post opens them again;
        // Robolectric drops that post when a test ends before it runs, so a later test's clicks did nothing
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        // FileProvider keeps the roots of the first data folder it saw in this JVM; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // the download client stand-in keeps its first instance (and its thread pool) for the JVM: each test's app makes its own
        Fetch.Impl::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Compose's UI dispatcher is one for the JVM and posts no more while its main-looper post and frame are pending;
        // Robolectric drops both when a test ends before they run, and no later test's Compose view composed: post them again
        (AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher).let { dispatcher ->
            val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher) }
            Handler(Looper.getMainLooper()).post(field("dispatchCallback") as Runnable)
            (field("choreographer") as Choreographer).postFrameCallback(field("dispatchCallback") as Choreographer.FrameCallback)
        }
        super.initialize()
    }
}
