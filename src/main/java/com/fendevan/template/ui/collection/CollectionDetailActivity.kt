/*
 * Routed full-screen activity that applies a dark or light theme from its launching intent, then
 * puts a collection detail fragment for the intent's collection ID into R.id.container.
 */
package com.fendevan.template.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import app.template.binding.CollectionDetailListBinding
import com.didi.drouter.annotation.Router
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.template.R
import com.fendevan.vlog.base.BaseBindingActivity

@Router(path = "/template/collection/detail")
internal class CollectionDetailActivity : BaseBindingActivity<CollectionDetailListBinding>() {

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark is applied only when EXTRA_APPLY_DARK_THEME is true; a missing extra falls back to
        // light.
        if (intent.getBooleanExtra("EXTRA_APPLY_DARK_THEME", false)) {
            ThemeUtils.applyThemePreference("dark", this)
        } else {
            ThemeUtils.applyThemePreference("light", this)
        }
        // A missing collection ID becomes an empty string instead of null.
        val fragment = CollectionDetailFragment.newInstance(intent.getStringExtra("EXTRA_COLLECTION_ID").orEmpty())
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun createBinding(inflater: LayoutInflater): CollectionDetailListBinding {
        return CollectionDetailListBinding.inflate(inflater)
    }
}
