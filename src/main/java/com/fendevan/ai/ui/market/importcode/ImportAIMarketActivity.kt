package com.fendevan.ai.ui.market.importcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.BaseActivity

class ImportAIMarketActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first create; a recreated activity keeps its restored sheet. A missing extra
        // becomes an empty string rather than null.
        if (savedInstanceState == null) {
            ImportAIMarketFragment.show(supportFragmentManager, intent.getStringExtra("QRCODE_DATA") ?: "")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object ActivityLauncher {
        fun start(context: Context, codeData: String) {
            context.startActivity(
                Intent(context, ImportAIMarketActivity::class.java).apply {
                    // This key must match the one read in onCreate.
                    putExtra("QRCODE_DATA", codeData)
                }
            )
        }
    }
}
