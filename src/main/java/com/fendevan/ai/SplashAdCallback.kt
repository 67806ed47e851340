/*
 * Passes the AI section of each splash advertisement to the kits manager: first the enabled
 * feature categories, then the kit config download URL with its MD5. Advertisements without an AI
 * section change nothing.
 */
package com.fendevan.ai

import com.fendevan.ai.utils.VNFlowAIKitsManager
import com.fendevan.common.model.SplashAdvertisement
import app.launch.SplashAdRepository

class SplashAdCallback(private val manager: VNFlowAIKitsManager) : SplashAdRepository.Callback {

    override fun onAdvertisement(advertisement: SplashAdvertisement) {
        advertisement.ai?.let { ai ->
            manager.updateShowAIKitCategories(ai.enabledFeatures)
            manager.updateKitByLaunchAppInfo(
                url = ai.kitConfigDownloadUrl,
                md5 = ai.md5
            )
        }
    }
}
