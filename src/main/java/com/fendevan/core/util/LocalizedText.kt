package com.fendevan.core.util

import app.core.MediaApplication
import com.fendevan.data.bean.LocalizableBean
import app.permission.CharsetUtils
import java.util.Locale

object LocalizedText {
    /**
     * Detected once on first use and kept, so later locale changes are not seen.
     */
    private val lazyLanguage = lazy { detectLanguage() }
    private val languageCode: String
        get() = lazyLanguage.value

    /**
     * 获取本地化的文本
     */
    fun localize(localizable: LocalizableBean?, default: String? = null): String {
        if (localizable == null) {
            return default ?: ""
        }

        val localized = when (languageCode) {
            "zh-Hans" -> localizable.zhHans
            "zh-Hant" -> localizable.zhHant
            "ja" -> localizable.ja
            "ko" -> localizable.ko
            "ru" -> localizable.ru
            else -> localizable.en
        }

        // Falls back to default, then to the English text.
        return localized ?: default ?: localizable.en
    }

    /**
     * 获取本地化的名称（对于 Map<String, String> 类型）
     */
    fun localizeName(nameMap: Map<String, String>?, default: String = ""): String {
        if (nameMap == null) {
            return default
        }
        // Keys must use the codes detectLanguage returns, such as "zh-Hans".
        return nameMap.getOrDefault(languageCode, default)
    }

    /**
     * 检测当前语言
     */
    private fun detectLanguage(): String {
        val activity = MediaApplication.getApplication()
        val locale = CharsetUtils.getLocale(activity)
        val language = locale.language.lowercase(Locale.getDefault())
        if (language.startsWith("zh")) {
            val languageTag = locale.toLanguageTag().lowercase(Locale.getDefault())
            // A script decides when the locale has one ("Hans" is Simplified). Without one, tags
            // containing "cn", such as zh-CN, or the regions SG and MY map to Simplified; every
            // other Chinese tag maps to Traditional.
            val simplified = if (locale.script.isEmpty()) {
                languageTag.contains("cn") || locale.country.equals("SG", true) || locale.country.equals("MY", true)
            } else {
                locale.script.equals("Hans", true)
            }
            return if (simplified) {
                "zh-Hans"
            } else {
                "zh-Hant"
            }
        }
        // Other languages return their lowercase code; codes with no branch above fall back to
        // English.
        return language
    }
}
