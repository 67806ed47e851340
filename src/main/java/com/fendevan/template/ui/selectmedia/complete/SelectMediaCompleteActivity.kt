/*
 * Shows a loading screen while the view model's applyRequest runs, then routes to the editor with
 * the resulting draft on success, or shows a failure toast, and closes itself either way. onCreate
 * subscribes to applyRequest. Loading shows the default loading, while Success or Fail sets
 * jumpHandled, releases the thumbnail and finishes after 300 ms with a completion event.
 * jumpHandled lets onDismissCallback tell a user cancel from a normal close.
 */
package com.fendevan.template.ui.selectmedia.complete

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import org.greenrobot.eventbus.EventBus
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.didi.drouter.annotation.Router
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.di3.ComponentFactory
import app.template.binding.SelectMediaCompleteBinding
import event.MediaSelectionCompleteEvent
import app.permission.ToastHelper

@Router(path = "/template/select_media_complete")
class SelectMediaCompleteActivity : BaseMvRxViewBindingActivity<SelectMediaCompleteBinding>() {

    private val viewModel: SelectMediaCompleteViewModel by activityViewModel()

    /**
     * Set once a Success or Fail arrives. While false, a loading dismissal counts as a cancel in
     * onDismissCallback.
     */
    private var jumpHandled: Boolean = false

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        SelectMediaCompleteBinding.inflate(layoutInflater)

    override fun renderBinding(binding: SelectMediaCompleteBinding) {
    }

    override fun onPreCreate() {
        super.onPreCreate()
        ComponentFactory.injectActivity(this)
    }

    override fun onDismissCallback() {
        super.onDismissCallback()
        // loading dismissed before the jump was handled: cancel and close
        if (!jumpHandled) {
            viewModel.clearSaveDir()
            viewModel.releaseThumbnail()
            finish()
        }
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectSubscribe(
            SelectMediaCompleteState::applyRequest,
            uniqueOnly()
        ) {
            when (it) {
                is Fail<*> -> {
                    jumpHandled = true
                    ToastHelper.from(this).showToast(R.string.common_jump_failed)
                    finishWithDelay()
                }
                is Loading<*> -> {
                    showDefaultLoading()
                }
                is Success<*> -> {
                    jumpHandled = true
                    // it.invoke() returns the Success value, which the cast treats as Parcelable
                    // for the draft-brief extra.
                    router.Router.build("/flow/editor")
                        .putExtra("KEY_PARAM_DRAFT_BRIEF", it.invoke() as Parcelable)
                        .start(this)
                    finishWithDelay()
                }
                else -> {}
            }
        }
    }

    // finish after a 300ms delay
    private fun finishWithDelay() {
        // This result path releases the thumbnail here, because jumpHandled is already true and
        // onDismissCallback will skip its own cleanup.
        viewModel.releaseThumbnail()
        binding.root.postDelayed(::finishTransition, 300)
    }

    private fun finishTransition() {
        finish()
        overridePendingTransition(0, 0)
        // The event is posted right after finish with no transition animation.
        EventBus.getDefault().post(MediaSelectionCompleteEvent())
    }
}
