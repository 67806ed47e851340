package com.fendevan.common.component.service.impl

import app.di7.BaseEditorActivity
import com.didi.drouter.annotation.Service
import com.fendevan.common.CommonApplication
import app.dallator.ResourceInfo
import java.util.Locale

@Service(function = [ResourceInfo::class], cache = 2)
class AppLanguageService : ResourceInfo {
    /**
     * Settings are looked up once, when the service is built, from the current editor activity.
     */
    private val settings = CommonApplication.getComponentFromContext(BaseEditorActivity.getInstance()).settings()
    private fun currentLanguage(): String {
        return settings.getLanguage()
    }

    override fun getId(): String = currentLanguage()
    /**
     * The name is the lowercased language tag with hyphens turned to underscores, e.g. "zh-CN"
     * gives "zh_cn", and iconUrl turns it back to "zh-cn".
     */
    override fun getName(): String = thumbnail().lowercase(Locale.getDefault()).replace("-", "_")
    override fun thumbnail(): String = currentLanguage()
    override fun iconUrl(): String = getName().replace("_", "-")
}
