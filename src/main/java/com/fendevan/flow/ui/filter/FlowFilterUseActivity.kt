/*
 * Opens an image picker with a filter from the launching intent applied, then turns the picked
 * media into a multi-page album and opens the editor on it. onCreate subscribes to the view
 * model's album request before it launches the picker, so the Loading, Success and Fail states
 * started from onActivityResult are observed. The picker result comes back in onActivityResult
 * under request code 1001. Its video slices go to createMultiPageAlbum, and the subscription sends
 * a success to the editor route, with the result as the draft brief.
 */
package com.fendevan.flow.ui.filter

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.core.MediaApplication
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.filter.Filter
import com.fendevan.flow.R
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumState
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.vlog.base.mvrx.MvRxBaseComponent
import com.fendevan.vlog.base.mvrx.activityViewModel
import logging.Logger
import matisse.Matisse
import mediaselector.MediaSelector
import router.ServiceLocator
import app.permission.ToastHelper

@Router(path = "/flow/filter/apply")
class FlowFilterUseActivity : MvRxBaseComponent() {
    /**
     * Scoped to the activity, so the subscription in onCreate and the call in onActivityResult
     * share one state.
     */
    private val viewModel: CreateMultiPageAlbumViewModel by activityViewModel()

    override fun invalidate() {
    }

    private fun openFilterPicker() {
        // Without a filter there is nothing to apply, so the screen closes without showing the
        // picker.
        val filter: Filter? = intent.getParcelableExtra("EXTRA_APPLY_FILTER")
        if (filter == null) {
            finish()
            return
        }
        // The picker allows unlimited selection (Int.MAX_VALUE) of images only. Its grid has 6
        // columns in landscape and 3 otherwise, read once when the picker opens.
        Matisse.from(this).choose(MimeType.ofImage())
            .thumbnailScale(0.8f)
            .theme(R.style.FlowPixSelectionStyle)
            .applyFilter(filter)
            .countable(true)
            .spanCount(
                if (MediaApplication.getApplication().resources.configuration.orientation
                    == Configuration.ORIENTATION_LANDSCAPE
                ) 6 else 3
            )
            .showPreview(true)
            .autoHideToolbarOnSingleTap(true)
            .maxSelectable(Int.MAX_VALUE)
            .originalEnable(true)
            .forResult(MatisseActivity::class.java, 1001, emptyList())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Backing out of the picker closes this screen, since it has nothing to show on its own.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            val videoSlices = MediaSelector.obtainVideoSlices(data)
            videoSlices?.let {
                for (slice in it) {
                    Logger.d(slice.toString())
                }
                // An empty selection starts no album request, so no loading dialog or navigation
                // follows.
                if (it.isNotEmpty()) {
                    viewModel.createMultiPageAlbum(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectSubscribe(CreateMultiPageAlbumState::createMultiPageAlbumRequest, uniqueOnly()) {
            when (it) {
                is Success<*> -> {
                    ServiceLocator.build("/flow/editor")
                        .putExtra("KEY_PARAM_DRAFT_BRIEF", it())
                        .start(this)
                    dismissLoadingDialog()
                }
                is Fail<*> -> {
                    ToastHelper.from(this).showToast(R.string.common_fail_retry)
                    dismissLoadingDialog()
                }
                is Loading<*> -> showDefaultLoading()
                else -> Unit
            }
        }
        openFilterPicker()
    }

    companion object
}
