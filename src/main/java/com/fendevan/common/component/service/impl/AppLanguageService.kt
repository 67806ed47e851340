/*
 * Exposes the app's current language setting as a DRouter ResourceInfo service; every getter
 * derives from the same settings value, read anew on each call.
 */
package com.fendevan.common.component.service.impl

import app.common.CommonApplication
import app.core.MediaApplication
import com.didi.drouter.annotation.Service
import app.dallator.ResourceInfo
import java.util.Locale

@Service(function = [ResourceInfo::class], cache = 2)
class AppLanguageService : ResourceInfo {
    /**
     * Settings are looked up once, when the service is built, from the application.
     */
    private val settings = CommonApplication.getAppComponent(MediaApplication.getApplication()).getAppUtils()
    private fun currentLanguage(): String {
        return settings.language
    }

    override fun getId(): String = currentLanguage()
    /**
     * Lowercases with the default locale and turns hyphens into underscores, so "zh-CN" becomes
     * "zh_cn".
     */
    override fun getName(): String = getThumbnail().lowercase(Locale.getDefault()).replace("-", "_")
    override fun getThumbnail(): String = currentLanguage()
    /**
     * Restores only the separator: "zh_cn" becomes "zh-cn", keeping the lowercase.
     */
    override fun getIconUrl(): String = getName().replace("_", "-")
}
