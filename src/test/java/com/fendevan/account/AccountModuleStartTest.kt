package com.fendevan.account

import app.account.di.ApplicationComponentProvider
import app.common.TestApplication
import app.init.LifecycleDispatcher
import app.module.ModuleConfigLoader
import com.fendevan.account.component.thirdpartylogin.WeiboSdkHolder
import com.fendevan.flow.ui.debug.InMemoryMMKV
import injection.CommonInjector
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account module is named in the manifest, so the start (BaseApplication2 -> LifecycleDispatcher) builds it,
 * injects it through the account graph and registers the app with the Weibo SDK that every Weibo login then takes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AccountModuleStartTest {

    @Test
    fun manifestModuleStartsAndHandsWeiboLoginItsSdk() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(ModuleConfigLoader(app).loadModuleConfigs().any { it is AccountApplication })

        // the account graph and the Weibo handle are process-wide: start them anew for this test's application
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }
            .setBoolean(ApplicationComponentProvider, true)
        WeiboSdkHolder::class.java.getDeclaredField("weiboApi").apply { isAccessible = true }.set(null, null)

        LifecycleDispatcher(app).apply {
            attachBaseContext(app)
            onRegister(app)
        }
        assertNotNull(WeiboSdkHolder.createWeiboApi())
    }
}
