/*
 * Lets the user name, protect and publish a filter, with a preview that switches between the
 * filtered and original images. Clicks and switch changes call into FilterPublishViewModel, and
 * the screen reacts through selectSubscribe on four state properties. uploadRequest drives the
 * progress dialog, and a Success in updateFilterRequest ends the screen. updateCoverRequest
 * reloads the images after a new cover is picked, and pendingUiEffect carries one-off actions that
 * are handed back to the view model once performed. The dialog and the upload share a lifetime,
 * since dismissing the dialog cancels the upload.
 */
package com.fendevan.filter.manage.ui.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.didi.drouter.annotation.Router
import app.common.CommonApplication
import com.fendevan.common.utils.setCopyrightText
import com.fendevan.filter.R
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import java.io.File
import app.filter.binding.ActivityFilterPublishBinding
import app.base3.MustardProgressDialog
import myfilterevent.FilterPublishEvent
import org.greenrobot.eventbus.EventBus
import app.dialog2.ResultToast
import com.didi.drouter.router.RouterCallback
import mediaselector.MediaSelector
import router.ServiceLocator
import app.permission.ToastHelper

@Router(path = "/filter/publish")
class FilterPublishActivity : BaseMvRxViewBindingActivity<ActivityFilterPublishBinding>() {
    private val viewModel: FilterPublishViewModel by activityViewModel()

    /**
     * Guards applyInitialState so the name text and images are set from state only on the first
     * render; otherwise later renders would overwrite what the user typed.
     */
    private var initialized = false

    override fun inflateBinding(inflater: LayoutInflater): ActivityFilterPublishBinding =
        ActivityFilterPublishBinding.inflate(inflater)

    override fun renderBinding(binding: ActivityFilterPublishBinding) {
        withState(viewModel) { state ->
            applyInitialState(binding, state)
        }
    }

    private fun applyInitialState(binding: ActivityFilterPublishBinding, state: FilterPublishViewState) {
        if (!initialized) {
            binding.etFilterName.setText(state.filter.name)
            observeFilterImage(true)
            observeCoverImage()
            initialized = true
        }

        // Unlike the fields above, the protect switch is synced on every render, so it keeps
        // mirroring state.isProtectMode.
        this.binding.sbProtectFilter.setChecked(state.isProtectMode)
    }

    private fun observeFilterImage(showAfterFilterImage: Boolean) {
        withState(viewModel) { state ->
            loadFilterImage(showAfterFilterImage, state)
        }
    }

    private fun loadFilterImage(
        showAfterFilterImage: Boolean,
        state: FilterPublishViewState,
    ) {
        // True picks the filtered result and false the unfiltered source. A missing
        // filterImageInfo gives a null url, for which Glide shows the error placeholder.
        val url = if (showAfterFilterImage) {
            state.filterImageInfo?.imageAfterFilterUrl
        } else {
            state.filterImageInfo?.imageUrl
        }
        val placeholderId = R.drawable.ic_common_defaut_placeholder
        // The file's modification time goes into the Glide signature, so rewriting an image at the
        // same path invalidates the cached copy. For example, "/a/f.jpg" modified at 1700000000000
        // gives the key "/a/f.jpg1700000000000", and a file that does not exist contributes 0.
        val lastModified = if (!url.isNullOrEmpty()) File(url).lastModified() else ""
        val cacheKey = StringCacheKey(url + lastModified)
        Glide.with(this@FilterPublishActivity)
            .load(url)
            .placeholder(placeholderId)
            .error(placeholderId)
            .centerCrop()
            .signature(cacheKey)
            .into(binding.ivCover)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            ivClose.setOnClickListener(View.OnClickListener { finish() })
            // Show the original image while pressed, the filtered one once released
            ivToggleEffect.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        observeFilterImage(false)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        observeFilterImage(true)
                    }
                }
                // Returning true consumes ACTION_DOWN, which keeps this view receiving the later
                // UP or CANCEL that restores the filtered image.
                return@setOnTouchListener true
            }

            tvPolicy.setCopyrightText()
            clReplaceCover.setOnClickListener {
                // The picker's result comes back through videoPickLauncher and is handled by
                // onVideoPicked.
                CommonApplication.instance.goToSelectSinglePhoto(
                    this@FilterPublishActivity,
                    null,
                    videoPickLauncher,
                )
            }
            sbProtectFilter.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setChecked(isChecked)
            }
            tvPublish.setOnClickListener {
                // The name is trimmed, so leading and trailing spaces never reach the view model.
                viewModel.uploadFilter(etFilterName.text.toString().trim())
            }
        }

        subscribeViewModel()
        progressDialog = MustardProgressDialog(this)
        // This fires on every dismissal, including those made by onUploadStateChanged, not only
        // when the user closes the dialog.
        progressDialog.setOnDismissListener {
            viewModel.cancelUpload()
        }
    }

    private fun observeCoverImage() {
        withState(viewModel) { state ->
            loadCoverImage(state)
        }
    }

    // Loads the cover into Glide's cache without displaying it
    private fun loadCoverImage(state: FilterPublishViewState) {
        val placeholderId = R.drawable.ic_common_defaut_placeholder
        val url = state.filterImageInfo?.imageUrl
        val lastModified = if (!url.isNullOrEmpty()) File(url).lastModified() else ""
        val cacheKey = StringCacheKey(url + lastModified)
        Glide.with(this@FilterPublishActivity)
            .load(url)
            .placeholder(placeholderId)
            .error(placeholderId)
            .centerCrop()
            .signature(cacheKey)
            .preload()
    }

    override fun isStatusBarTransparent() = true
    override fun isStatusBarLight() = false
    /**
     * This is registered as a property initializer because registerForActivityResult must run
     * before the activity is started. Only RESULT_OK results reach onVideoPicked.
     */
    private val videoPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            withState(viewModel) {
                onVideoPicked(result)
            }
        }
    }

    private fun onVideoPicked(result: ActivityResult) {
        // Only the first selected slice is used, and an empty or missing selection returns without
        // touching the cover. The slice's imagePath must be non-null.
        val slice = MediaSelector.obtainVideoSlices(result.data)?.firstOrNull() ?: return
        viewModel.onUpdateCover(slice.imagePath!!)
    }

    private fun subscribeViewModel() {
        // uniqueOnly delivers each distinct value of the selected property once, so a lifecycle
        // restart does not replay, for example, the failure toast.
        viewModel.selectSubscribe(FilterPublishViewState::uploadRequest, uniqueOnly()) {
            with (it) {
                onUploadStateChanged()
            }
        }

        viewModel.selectSubscribe(FilterPublishViewState::updateCoverRequest, uniqueOnly()) {
            with (it) {
                onCoverUpdateChanged()
            }
        }

        viewModel.selectSubscribe(FilterPublishViewState::updateFilterRequest, uniqueOnly()) {
            with (it) {
                onUploadSuccess()
            }
        }

        viewModel.selectSubscribe(FilterPublishViewState::pendingUiEffect, uniqueOnly()) {
            with (it) {
                onUiEffects()
            }
        }
    }

    /**
     * FilterPublishEvent is posted before finish() so subscribers hear of the change while this
     * screen still exists.
     */
    private fun Async<*>.onUploadSuccess() {
        if (this is Success) {
            EventBus.getDefault().post(FilterPublishEvent())
            finish()
        }
    }

    /**
     * Each effect is passed to applyEffect after it is acted on, whatever its type.
     */
    private fun List<PublishUiEffect>.onUiEffects() {
        for (effect in this) {
            when (effect) {
                is ExitPublishEffect -> {
                    // After a successful login the upload is retried with the name currently in
                    // the field; any other result code leaves the screen as it is.
                    ServiceLocator.build("/account/login")
                        .start(this@FilterPublishActivity, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                if (resultCode == Activity.RESULT_OK) {
                                    viewModel.uploadFilter(binding.etFilterName.text.toString().trim())
                                }
                            }
                        })
                }

                is ConfirmPublishEffect -> {
                    ToastHelper.from(this@FilterPublishActivity)
                        .showToast(getString(R.string.filter_publish_filter_fail_choose_cover))
                }
            }

            viewModel.applyEffect(effect)
        }
    }

    private fun Async<*>.onUploadStateChanged() {
        if (this is Loading) {
            if (!progressDialog.isShowing) {
                progressDialog.show()
            }
        } else if (this is Fail) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            // A failure whose message is exactly "Upload Task is Canceled" shows no toast, so
            // cancelling by dismissing the dialog stays silent.
            if (error.message != "Upload Task is Canceled") {
                ResultToast(this@FilterPublishActivity)
                    .showResult(getString(R.string.filter_publish_filter_fail))
            }
        } else {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    private fun Async<*>.onCoverUpdateChanged() {
        if (this is Loading) {
            showDefaultLoading()
        } else {
            dismissLoadingDialog()
            observeFilterImage(true)
            observeCoverImage()
        }
    }

    /**
     * This is created in onCreate, so it must not be used before that.
     */
    private lateinit var progressDialog: MustardProgressDialog
}
