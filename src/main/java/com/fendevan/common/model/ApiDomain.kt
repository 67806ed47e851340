/*
 * Maps a service name and router prefix to a domain; only domain has no default.
 */
package com.fendevan.common.model

import com.google.gson.annotations.SerializedName

data class ApiDomain(
    @SerializedName("service_name") val serviceName: String = "",
    @SerializedName("router_prefix") val routerPrefix: String = "",
    val domain: String
)
