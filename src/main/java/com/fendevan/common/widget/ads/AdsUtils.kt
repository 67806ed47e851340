/*
 * Maps an ad's position to a label string and stores closed ads by uuid in the app's ad
 * preferences.
 */
package com.fendevan.common.widget.ads

import com.fendevan.common.component.model.AdsBean
import app.core.MediaApplication
import log.Logger
import app.preference.AdsPreferences

object AdsUtils {
    fun getPositionLabel(adsBean: AdsBean): String {
        // Matching is exact and case-sensitive, so "featured" falls through to the else branch and
        // yields "UNKNOW".
        return when (adsBean.position) {
            "create" -> "CreateAD"
            "export" -> "ExportAD"
            "Featured" -> "FeaturedAD"
            "Draft" -> "DraftAD"
            "CreationKit" -> "CreationKitAD"
            else -> "UNKNOW"
        }
    }

    /**
     * 记录广告已关闭
     */
    fun recordAdClosed(adsBean: AdsBean) {
        val uuid = adsBean.uuid
        // Null or blank uuids are skipped, so nothing is stored or logged for them.
        if (uuid != null && uuid.isNotBlank()) {
            val context = MediaApplication.getApplication()
            AdsPreferences.getInstance(context).recordAdClosed(uuid)
            Logger.d("recordAdClosed: uuid=$uuid")
        }
    }
}
