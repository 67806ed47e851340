/*
 * Implements LocaleService from the device language that the app component's DeviceInfo reports.
 * The raw language is returned as is, or normalized to lowercase with underscores, or turned into
 * a tag with hyphens.
 */
package com.fendevan.common.component.service.impl

import app.common.CommonApplication
import com.didi.drouter.annotation.Service
import com.fendevan.common.utils.DeviceInfo
import app.core.MediaApplication
import services.LocaleService
import java.util.Locale

@Service(cache = 2, function = [LocaleService::class])
class LocaleServiceImpl : LocaleService {

    /**
     * Resolved eagerly when the service is built, so the application must exist first.
     */
    private val osHelper: DeviceInfo = CommonApplication.getAppComponent(MediaApplication.getApplication()).getAppUtils()

    private fun getOsLanguage(): String = osHelper.language

    override fun getLanguage(): String {
        return getOsLanguage()
    }

    /**
     * For example, "en-US" is normalized to "en_us" and returned as "en-us".
     */
    override fun getLanguageTag(): String {
        return getNormalizedLanguage().replace("_", "-")
    }

    override fun getLanguageCode(): String {
        return getOsLanguage()
    }

    /**
     * Lowercasing uses the default locale's rules before hyphens become underscores.
     */
    override fun getNormalizedLanguage(): String {
        val languageTag = getLanguage()
        return languageTag.lowercase(Locale.getDefault()).replace("-", "_")
    }


}
