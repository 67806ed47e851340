/*
 * Loads a banner ad into the activity's ad view once ad setup reports success; the failure and
 * finished callbacks do nothing.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.component.ads.AdsListener
import com.google.android.gms.ads.AdRequest

class InitAdsListener(private val activity: FlowEditorActivity) : AdsListener {

    override fun onFailure(message: String) {
    }

    override fun onSuccess() {
        activity.binding.adView.loadAd(AdRequest.Builder().build())
    }

    override fun onFinished() {}

}
