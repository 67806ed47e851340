/*
 * Records the vendor, model and status a config view was set up with.
 */
package com.fendevan.ai.ui.base

import com.fendevan.data.bean.ai.AISettingStatus

data class ConfigViewSetupStatus(
    val vendorId: String = "",
    val modelId: String = "",
    val isSetup: Boolean = false,
    val lastSetupStatus: String = AISettingStatus.Normal.status
) {
    /**
     * Only this instance's isSetup counts; the argument's flag is never checked.
     */
    fun isSetupFor(status: ConfigViewSetupStatus): Boolean {
        return isSetup && vendorId == status.vendorId && modelId == status.modelId && lastSetupStatus == status.lastSetupStatus
    }
}
