package com.fendevan.flow.ui.premium.manage

/** Opens the store's subscription page at [url] in whatever app handles it. */
data class OpenUrlEffect(val url: String) : ManageSubscriptionEffect()
