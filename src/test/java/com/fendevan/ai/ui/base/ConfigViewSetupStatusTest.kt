/*
 * Checks ConfigViewSetupStatus.isSetupFor: a key not yet set up never matches even itself, while a
 * set-up copy matches the same vendor and model but not a changed model id or status.
 */
package com.fendevan.ai.ui.base

import com.fendevan.data.bean.ai.AISettingStatus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigViewSetupStatusTest {

    @Test
    fun aViewIsSetUpAgainOnlyWhenVendorModelOrStatusChanges() {
        val key = ConfigViewSetupStatus(vendorId = "v", modelId = "m")
        assertFalse(key.isSetupFor(key))
        val done = key.copy(isSetup = true)
        assertTrue(done.isSetupFor(key))
        assertFalse(done.isSetupFor(key.copy(modelId = "other")))
        assertFalse(done.isSetupFor(key.copy(lastSetupStatus = AISettingStatus.Disabled.status)))
    }
}
