/*
 * A hand-off screen that reads an id from its Intent and passes it to UseAIHelper.useVNFlowAIKit,
 * together with the media selector launcher. When the selector returns a Multiple result with
 * video slices, those slices and the stored id go to useVNFlowAIKitForSlices. Any other result, or
 * the helper's cancel callback, closes the activity. Both helper calls run in lifecycleScope, so
 * they stop when the activity is destroyed.
 */
package com.fendevan.ai.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.util.BaseActivity
import com.fendevan.ai.ui.market.helper.UseAIHelper
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import kotlinx.coroutines.launch

class AIURLChainTransferActivity : BaseActivity() {
    private var dallaTorId: String? = null
    private val aiHelper = UseAIHelper(this).apply {
        setCancelCallback {
            finish()
        }
    }

    /**
     * registerForActivityResult runs during field initialization, before the activity starts, as
     * the Activity Result API requires.
     */
    private val mediaSelectorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(MatisseContract()) { result: MatisseResult ->
            when (result) {
                is MatisseResult.Multiple -> {
                    // A Multiple result with null videoSlices does nothing and leaves the activity
                    // open.
                    result.videoSlices?.let {
                        lifecycleScope.launch {
                            aiHelper.useVNFlowAIKitForSlices(
                                dallaTorId,
                                it,
                            )
                        }
                    }
                }

                else -> {
                    finish()
                }
            }
        }

    companion object {
        private const val EXTRA_AI_KIT = "EXTRA_AI_KIT"

        /**
         * Puts the id under EXTRA_AI_KIT, which onCreate reads back.
         */
        fun start(
            context: Context,
            dallaTorId: String,
        ) {
            val intent = Intent(context, AIURLChainTransferActivity::class.java)
            intent.putExtra(EXTRA_AI_KIT, dallaTorId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dallaTorId = intent.getStringExtra(EXTRA_AI_KIT)
        if (dallaTorId.isNullOrEmpty()) finish()
        dallaTorId?.let {
            lifecycleScope.launch {
                aiHelper.useVNFlowAIKit(
                    supportFragmentManager,
                    this@AIURLChainTransferActivity,
                    it,
                    mediaSelectorLauncher,
                    {
                        finish()
                    },
                    false,
                )
            }
        }
    }
}
