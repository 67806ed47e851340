package com.fendevan.common.component.service.impl

import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router2
import services.LocaleService

/**
 * The app's language as the font packs ask for it: DRouter hands the service that the app
 * registers, and it answers from the device locale, lowercased, with Chinese split by script.
 * The service is a DRouter singleton over the graph's DeviceInfo, which reads the locale once, so
 * one locale per test class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocaleServiceTest {

    private fun service(): LocaleService = Router2.getService(LocaleService::class.java).get()

    @Test
    @Config(qualifiers = "zh-rCN")
    fun simplifiedChineseDeviceAsksForTheHansPacks() {
        val locale = service()
        assertEquals("zh-Hans", locale.getLanguageCode())
        assertEquals("zh_hans", locale.getNormalizedLanguage())
        assertEquals("zh-hans", locale.getLanguageTag())
    }
}
