package com.fendevan.filter.manage

import app.common.TestApplication
import app.filter.inject.FilterComponentProvider
import app.init.LifecycleDispatcher
import app.module.ModuleConfigLoader
import com.fendevan.flow.ui.debug.InMemoryMMKV
import injection.CommonInjector
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The filter module is named in the manifest, so the start (BaseApplication2 -> LifecycleDispatcher) builds the filter graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterModuleStartTest {

    @Test
    fun manifestModuleStartBuildsTheFilterGraph() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(ModuleConfigLoader(app).loadModuleConfigs().any { it is FilterApplication })

        // the filter graph is process-wide: start it anew for this test's application
        val pending = CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }
        pending.setBoolean(FilterComponentProvider, true)

        LifecycleDispatcher(app).apply {
            attachBaseContext(app)
            onRegister(app)
        }
        assertFalse(pending.getBoolean(FilterComponentProvider))
    }
}
