/*
 * Shows the debug preferences screen, routed at "/app/debug". inflateBinding supplies a
 * FrameContainerBinding to the base class, and onCreate fills its R.id.content container with a
 * DebugPreferenceFragment, so renderBinding has nothing to draw.
 */
package com.fendevan.flow.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.flow.R
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import app.databinding.FrameContainerBinding
import app.debugsettings.DebugPreferenceFragment

@Router(path = "/app/debug")
class DebugActivity : BaseMvRxViewBindingActivity<FrameContainerBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): FrameContainerBinding {
        return FrameContainerBinding.inflate(inflater)
    }

    override fun renderBinding(binding: FrameContainerBinding) {

    }

    override fun isFullscreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replace runs on every onCreate, including recreation, swapping in a fresh fragment each
        // time.
        supportFragmentManager.beginTransaction().replace(R.id.content, DebugPreferenceFragment()).commit()
    }
}
