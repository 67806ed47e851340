/*
 * Hosts the screen for the "/credit/topup" route and uses intent extras to choose between the
 * direct top-up UI and the full credit UI, and to apply dark mode. Injection runs in onPreCreate,
 * before onCreate builds the Compose content.
 */
package com.fendevan.credit.ui.topup

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.credit.di.CreditComponentProvider
import app.util.BaseActivity
import com.didi.drouter.annotation.Router
import com.fendevan.common.utils.ThemeUtils
import credit.ui.CreditApp
import credit.ui.TopUpApp
import theme.ThemeProvider

@Router(path = "/credit/topup")
class TopUpActivity : BaseActivity() {

    /**
     * Read from the current intent on every access; false when the extra is absent.
     */
    val isBackAfterSuccess: Boolean
        get() = intent.getBooleanExtra("TOP_UP_BACK_AFTER_SUCCESS", false)

    override fun onPreCreate() {
        super.onPreCreate()
        CreditComponentProvider.injectActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The dark preference is applied only when the extra is true; otherwise the theme is left
        // as it is.
        if (intent.getBooleanExtra("EXTRA_APPLY_DARK_MODE", false)) {
            ThemeUtils.applyThemePreference("dark", this)
        }

        // Read once before setContent, so the choice between the two UIs is fixed for this
        // composition.
        val isTopUpDirect = intent.getBooleanExtra("TOP_UP_DIRECT", false)
        setContent {
            ThemeProvider.ProvideTheme {
                if (isTopUpDirect) {
                    TopUpApp()
                } else {
                    CreditApp()
                }
            }
        }
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        // Returns false exactly when dark mode was requested, matching the theme applied in
        // onCreate.
        return !intent.getBooleanExtra("EXTRA_APPLY_DARK_MODE", false)
    }
}
