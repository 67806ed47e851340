package com.fendevan.common.model

import androidx.annotation.Keep

/**
 * The launch configuration that LaunchApi returns and the splash stores keep as JSON: API domain
 * overrides, the zone, store and ad switches, free-plan limits, contact links, discovery banners,
 * tag suggestions and the AI settings. The no-argument instance stands for "nothing fetched yet".
 */
@Keep
data class SplashAdvertisement(
    val apiDomainList: List<ApiDomain> = emptyList(),
    val Zone: String = "",
    val ShowStore: Boolean = false,
    val GoogleADEnabled: Int = 0,
    val pageCountLimit: Int = 0,
    val draftFolderLimit: Int = 0,
    val lanreZoLimit: LanreZoLimit? = null,
    val Telegram: String = "",
    val Whatsapp: String = "",
    val advertising: List<Advertising>? = null,
    val tags: SplashTags? = null,
    val ai: AIConfig? = null
) {
    @Keep
    data class LanreZoLimit(val style: Int = 0)
}
