package com.fendevan.ai.ui.tts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import binding.TextToSpeechBinding
import com.airbnb.mvrx.Mavericks
import com.didi.drouter.annotation.Router
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.AIBaseMvRxActivityWithBinding
import com.fendevan.ai.ui.base.AIBaseState
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.ai.ui.base.GenerateSuccessEffect
import com.fendevan.ai.ui.base.RedeemSourceInfo
import com.fendevan.ai.ui.dialog.ErrorDialog
import com.fendevan.ai.ui.tts.compose.TextToSpeechComposeFragment
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.dialog2.RemoveBgProgressDialog

@StabilityInferred(parameters = 0)
@Router(path = "/ai/tts")
class TextToSpeechActivity : AIBaseMvRxActivityWithBinding<TextToSpeechBinding>() {

    private val viewModel: TextToSpeechViewModel by activityViewModel()
    private val loadingDialog2: RemoveBgProgressDialog by lazy { createLoadingDialog(this) }
    private var errorDialog: ErrorDialog? = null
    private fun emptyAction() {}

    private fun createLoadingDialog(activity: Activity): RemoveBgProgressDialog {
        val dialog = RemoveBgProgressDialog(activity)
        dialog.setTitleText(dialog.context.getString(R.string.ai_text_to_photo_generating))
        // The dialog dismisses itself once its progress completes.
        dialog.setOnCompleted { dismissLoadingDialog(dialog) }

        return dialog
    }

    private fun dismissLoadingDialog(dialog: RemoveBgProgressDialog) {
        dialog.dismiss()
    }

    override fun onRedeemRequired(
        supportBackground: Boolean,
        info: RedeemSourceInfo
    ) {
        // Progress runs over 20000 ms, that is 20 seconds.
        loadingDialog2.start(20000L)
    }

    override fun inflateBinding(inflater: LayoutInflater): TextToSpeechBinding {
        return TextToSpeechBinding.inflate(inflater)
    }


    override fun render(binding: TextToSpeechBinding) {
        // no-op
    }



    override fun provideViewModel(): AIBaseViewModel<out AIBaseState> {
        return viewModel
    }

    override fun showError(error: Throwable) {
        super.showError(error)
        // Any running progress dialog is closed so the error dialog is not shown behind it.
        loadingDialog2.dismiss()

        // One ErrorDialog is created lazily and reused for every later error.
        if (errorDialog == null) {
            errorDialog = ErrorDialog(this).apply {
                setDismissCallback {
                    emptyAction()
                }
            }
        }
        // Retrofit errors show the server's message; any other error shows the generic tip.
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
        // Progress is cancelled before finishing so the dialog does not outlive the activity.
        loadingDialog2.cancelProgress()
        val intent = Intent()
        val result = event.result.result
        // Only a Parcelable result is returned. Otherwise the caller still gets RESULT_OK with an
        // intent that has no extra.
        if (result is Parcelable) {
            intent.putExtra(Mavericks.KEY_ARG, result)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        observeViewModel()
    }


    /**
     * The config fragment is shown under the GenerateConfig tag.
     */
    override fun showDefaultFragment() {
        showFragment(TextToSpeechComposeFragment(), FragmentTag.GenerateConfig)
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }
}
