package locale

import android.content.Context

object LocaleUtil {
    /**
     * True when the context's first configured locale is Chinese as used in mainland China (zh-CN).
     */
    fun isZhCN(context: Context): Boolean {
        val locale = context.resources.configuration.locales[0]
        return locale.language == "zh" && locale.country == "CN"
    }
}
