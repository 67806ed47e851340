/*
 * Hosts the text-to-speech generation screen, reached through the /ai/tts route, and hands its
 * activity-scoped TextToSpeechViewModel to the base class as generateViewModel. The base class
 * drives it: showGenerating starts a progress dialog, and showGenerateError closes that dialog and
 * shows an error dialog. onGenerateSuccess finishes the progress, returns the result to the caller
 * and closes the activity. resetContent puts the compose fragment in place as the configuration
 * view.
 */
package com.fendevan.ai.ui.tts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.Mavericks
import com.didi.drouter.annotation.Router
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.AIBaseMvRxActivityWithBinding
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.ai.ui.base.GenerateSuccessEffect
import com.fendevan.ai.ui.base.RedeemSourceInfo
import com.fendevan.ai.ui.dialog.ErrorDialog
import com.fendevan.ai.ui.tts.compose.TextToSpeechComposeFragment
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.fendevan.common.ui.bgremove.RemoveBgProgressDialog
import ui.binding.AIGenerateBinding

@StabilityInferred(parameters = 0)
@Router(path = "/ai/tts")
class TextToSpeechActivity : AIBaseMvRxActivityWithBinding<AIGenerateBinding>() {

    val viewModel: TextToSpeechViewModel by activityViewModel()
    /**
     * Created on first use, so the dialog and its cancel callback only come into being once
     * generation, an error or a success first touches it.
     */
    private val loadingDialog2: RemoveBgProgressDialog by lazy { createLoadingDialog(this) }
    private var errorDialog: ErrorDialog? = null
    private fun emptyAction() {}

    private fun createLoadingDialog(activity: Activity): RemoveBgProgressDialog {
        val dialog = RemoveBgProgressDialog(activity)
        // A tap on the dialog dismisses it.
        dialog.setOnCancelCallback { dismissLoadingDialog(dialog) }

        return dialog
    }

    private fun dismissLoadingDialog(dialog: RemoveBgProgressDialog) {
        dialog.dismiss()
    }

    override fun showGenerating(
        supportBackground: Boolean,
        info: RedeemSourceInfo
    ) {
        // Both arguments are ignored; every generation shows the same progress dialog.
        loadingDialog2.startProgress()
    }

    override fun inflateBinding(inflater: LayoutInflater): AIGenerateBinding {
        return AIGenerateBinding.inflate(inflater)
    }


    override fun renderBinding(binding: AIGenerateBinding) {
        // no-op
    }



    override val generateViewModel: AIBaseViewModel<out AIKitIdAdConfig>
        get() = viewModel

    override fun showGenerateError(error: Throwable) {
        super.showGenerateError(error)
        loadingDialog2.dismiss()

        // Created once and reused for later errors; its dismiss callback does nothing.
        if (errorDialog == null) {
            errorDialog = ErrorDialog(this).apply {
                setDismissCallback {
                    emptyAction()
                }
            }
        }
        // Server errors show the message carried by the exception; any other error shows the
        // generic tip string.
        val msg = if (error is RetrofitResponseException) {
            error.msg
        } else {
            getString(R.string.ai_generate_error_common_tip)
        }
        errorDialog?.show(
            msg!!
        )
    }

    override fun onGenerateSuccess(event: GenerateSuccessEffect) {
        loadingDialog2.finishProgress()
        val intent = Intent()
        val result = event.result
        // A non-Parcelable result is left out, yet the caller still gets RESULT_OK with an empty
        // intent.
        if (result is Parcelable) {
            intent.putExtra(Mavericks.KEY_ARG, result)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBackPress()
        restorePreview()
    }


    /**
     * Each call creates a new fragment and switches to it under the GenerateConfig tag.
     */
    override fun resetContent() {
        switchFragment(TextToSpeechComposeFragment(), FragmentTag.GenerateConfig)
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }
}
