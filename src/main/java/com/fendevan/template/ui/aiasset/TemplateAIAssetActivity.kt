/*
 * Hosts the AI asset flow in Compose and turns view-model state into this activity's result.
 * onCreate enables edge-to-edge drawing, injects dependencies, then renders AIAssetNavHost with
 * the activity-scoped view model, so the screens inside the nav host share its state. Two
 * subscriptions follow: a successful nextRequest hands its list back as RESULT_OK, and
 * uiEffectRequest either cancels or opens the publish screen. invalidate does nothing because the
 * composable tree reads the state itself.
 */
package com.fendevan.template.ui.aiasset

import app.di3.ComponentFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.Success
import com.didi.drouter.annotation.Router
import com.fendevan.vlog.base.mvrx.MvRxBaseComponent
import com.fendevan.vlog.base.mvrx.activityViewModel
import router.ServiceLocator
import com.didi.drouter.router.RouterCallback
import theme.ThemeProvider

@Router(path = "/template/ai_asset")
class TemplateAIAssetActivity : MvRxBaseComponent() {

    private val viewModel: TemplateAIAssetViewModel by activityViewModel()

    override fun invalidate() = Unit

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun isStatusBarTransparent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        ComponentFactory.injectActivity(this)

        setContent {
            ThemeProvider.ProvideTheme(true) {
                AIAssetNavHost(
                    activity = this,
                    model = viewModel,
                )
            }
        }

        // Return the loaded asset groups to the caller once they are available
        viewModel.onEach(
            TemplateAIAssetState::nextRequest,
            deliveryMode = uniqueOnly()
        ) { async ->
            if (async is Success<*>) {
                // The list goes out under the key AI_ASSET_RESULT, which the caller must read with
                // the same key; async() unwraps the Success value, which must be an ArrayList of
                // Parcelable items for this call to accept it.
                val intent = Intent().apply {
                    putParcelableArrayListExtra(
                        "AI_ASSET_RESULT",
                        async()
                    )
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // onAsync fires only when uiEffectRequest holds a Success, and uniqueOnly keeps an effect
        // that was already handled from firing again when the subscription restarts.
        viewModel.onAsync(
            TemplateAIAssetState::uiEffectRequest,
            deliveryMode = uniqueOnly(),
        ) { uiEffect ->
            when (uiEffect) {
                TemplateAIAssetState.UiEffect.Dismiss -> {
                    // RESULT_CANCELED tells the caller that no assets came back.
                    setResult(RESULT_CANCELED)
                    finish()
                }

                is TemplateAIAssetState.UiEffect.GoToPublishTemplate -> {
                    // The publish screen's result comes back to this callback, not to this
                    // activity's own result: RESULT_OK closes this screen as well.
                    ServiceLocator.getService("/template/publish")
                        .putExtra("mavericks:arg", uiEffect.argument)
                        .start(this, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                // Any other result code leaves this screen open, so the user lands
                                // back on it.
                                if (resultCode == Activity.RESULT_OK) finish()
                            }
                        })
                }
            }
        }
    }
}
