package com.fendevan.ai.ui.market.importcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.BaseActivity

class ImportAIMarketActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on create. A missing extra becomes an empty string rather
        // than null.
        ImportAIMarketFragment.show(supportFragmentManager, intent.getStringExtra("QRCODE_DATA") ?: "")
    }

    companion object ActivityLauncher {
        fun start(context: Context, codeData: String) {
            context.startActivity(
                Intent(context, ImportAIMarketActivity::class.java).apply {
                    // This key must match the one read in onResume.
                    putExtra("QRCODE_DATA", codeData)
                }
            )
        }
    }
}
