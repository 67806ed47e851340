package com.fendevan.common.component.service.impl

import app.common.TestApplication
import app.dallator.ResourceInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router

/**
 * The app-language resource that the font catalogue keys its cache by: the router hands out the
 * service, and it names the language of the app's configuration ("zh-Hans" for Simplified Chinese).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"], qualifiers = "zh-rCN")
class AppLanguageServiceTest {

    @Test
    fun theLanguageResourceNamesTheDevicesAppLanguage() {
        assertTrue(Router.service(ResourceInfo::class.java).get() is AppLanguageService)
        // DRouter keeps the instance it builds (cache = 2) for the process, and the service reads the
        // configuration's locale once; Robolectric runs all test classes in one process, so the
        // router's instance may carry an earlier test's locale: the language is read from one built here.
        val language = AppLanguageService()
        assertEquals("zh-Hans", language.getId())
        assertEquals("zh_hans", language.getName())
        assertEquals("zh-hans", language.getIconUrl())
    }
}
