/*
 * Maps an ad's position string to the label that BaseAdsLayout logs for shows and taps; any other
 * position gives "UNKNOW".
 */
package com.fendevan.common.widget.ads

import com.fendevan.common.component.model.AdsBean

object AdsLabels {

    @JvmStatic
    fun toPositionLabel(adsBean: AdsBean): String {
        return when (adsBean.position) {
            "Featured" -> "FeaturedAD"
            "Draft" -> "DraftAD"
            "create" -> "CreateAD"
            "export" -> "ExportAD"
            "CreationKit" -> "CreationKitAD"
            else -> "UNKNOW"
        }
    }
}
