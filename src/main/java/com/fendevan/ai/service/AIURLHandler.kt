/*
 * Opens AI content from a URL. A non-empty id query parameter starts AIURLChainTransferActivity
 * with that id; otherwise the app routes to app/creation with KEY_SEEK_TO_AI_KITS set.
 */
package com.fendevan.ai.service

import android.content.Context
import android.net.Uri
import router.ServiceLocator

class AIURLHandler {
    fun openFromUrl(
        context: Context,
        urlString: String,
    ) {
        val getParam = Uri.parse(urlString).getQueryParameter("id")
        if (getParam.isNullOrEmpty()) {
            val bundle =
                ServiceLocator.build("app/creation")
                    .putExtra("KEY_SEEK_TO_AI_KITS", true)
            bundle.start(context)
        } else {
            AIURLChainTransferActivity.start(context, getParam)
        }
    }
}
