/*
 * Lets the user set publish options for a template and then either save it or save and publish it.
 * The launch argument sets the initial cover and which option rows are visible. A shared view
 * model holds the option state: click and switch listeners push changes into it, and renderBinding
 * plus the onEach subscriptions in initView copy its state back into the views. A save-and-publish
 * result arrives as a PublishEvent and leads to another route, to a toast or to closing the
 * screen. Failure reasons arrive separately through the view model's _effect flow and are shown as
 * toasts.
 */
package com.fendevan.template.ui.publish

import android.content.Intent
import android.net.Uri
import java.io.File
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.didi.drouter.annotation.Router
import androidx.lifecycle.lifecycleScope
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import kotlinx.coroutines.launch
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.utils.setCopyrightText
import com.fendevan.template.R
import com.fendevan.template.component.service.TemplateNavigator
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.fendevan.vlog.base.mvrx.mvRxArg
import com.fendevan.common.utils.NetworkUtils2
import app.template.binding.PublishBinding
import app.di3.ComponentFactory
import media.FileUtils
import app.permission.DeviceUtils
import app.permission.ToastHelper
import javax.inject.Inject
import router.Router as AppRouter
import router.Router2

/**
 * The screen is registered under /template/publish, and PublishTemplateInterceptor is attached to
 * that route.
 */
@Router(
    path = "/template/publish",
    interceptor = [PublishTemplateInterceptor::class]
)
class PublishTemplateActivity : BaseMvRxViewBindingActivity<PublishBinding>() {
    companion object {

    }

    /**
     * Read from the launch intent; workVideoFilePath, isImageTextTemplate and drafts decide the
     * initial cover and which rows initView shows.
     */
    private val argument: PublishTemplateArgument by mvRxArg()

    /**
     * Scoped to this activity, so every listener and subscription here reads and writes one state
     * instance.
     */
    private val viewModel: PublishTemplateViewModel by activityViewModel()

    /**
     * Looked up on first use by a cover tap, then reused for later openEditor and openPreview
     * calls.
     */
    private val templatePublishService: TemplateNavigator by lazy {
        Router2.buildService(TemplateNavigator::class.java).getService()
    }

    /**
     * Built on the first tap of the footage size row with the fillCropMode current at that moment,
     * then shown again on later taps. Its callback writes the chosen mode back through
     * setFillCropMode.
     */
    private var dialog: FootageFillCropDialog? = null

    /**
     * Filled by ComponentFactory.injectActivity in onViewReady. The save-and-publish listener
     * reads it, so it must be injected before that button is tapped, or lateinit access throws.
     */
    @Inject
    lateinit var frvAccountManager: AccountManager

    override fun inflateBinding(inflater: LayoutInflater): PublishBinding = PublishBinding.inflate(inflater)

    override fun onViewReady() {
        super.onViewReady()
        ComponentFactory.injectActivity(this)
    }

    fun isCancelableDialog(): Boolean = false

    /**
     * Maps fillCropMode 0 to the crop text and 1 to the full text; any other value leaves the
     * label unchanged. When allowToEdit is false, the change-frame switch still shows
     * allowToChangeFrame but cannot be toggled and its row is drawn at half opacity.
     */
    override fun renderBinding(binding: PublishBinding) {
        withState(viewModel) { state ->
            if (state.fillCropMode == 0) {
                requireBinding().tvFootageSize.text =
                    getString(R.string.editor_publish_template_crop_footage)
            } else if (state.fillCropMode == 1) {
                requireBinding().tvFootageSize.text =
                    getString(R.string.editor_publish_template_full_footage)
            }
            requireBinding().sbKeepFootageAudio.setChecked(state.keepAudio)
            requireBinding().sbAllowEdit.setChecked(state.allowToEdit)
            requireBinding().sbAllowChangeFrame.setChecked(state.allowToChangeFrame)
            if (state.allowToEdit) {
                requireBinding().sbAllowChangeFrame.isClickable = true
                requireBinding().sbAllowChangeFrame.isEnabled = true
                requireBinding().flAllowChangeFrame.alpha = 1f
            } else {
                requireBinding().sbAllowChangeFrame.isClickable = false
                requireBinding().sbAllowChangeFrame.isEnabled = false
                requireBinding().flAllowChangeFrame.alpha = 0.5f
            }
            requireBinding().sbDirectlyEdit.setChecked(state.directlyToEdit)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled or failed returns are dropped before the
        // request code is checked.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1 -> {//选中的文件为一个视频封面文件
                val path = data?.getStringExtra("path")
                // An absent, empty or no-longer-existing path is ignored with no message;
                // otherwise the path becomes a file Uri for the view model.
                if (!path.isNullOrEmpty() && FileUtils.fileExists(path)) {
                    viewModel.onLocalFileSelected(Uri.fromFile(File(path)))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
        requireBinding().ivBack.setOnClickListener {
            onBackPressed()
        }
        requireBinding().clFootageSize.setOnClickListener {
            // withState reads the current state at tap time. Because the dialog is reused, only
            // the first tap passes fillCropMode into its constructor.
            withState(viewModel) { state ->
                dialog =
                    dialog ?: FootageFillCropDialog(this, state.fillCropMode) { fillCropMode ->
                        viewModel.setFillCropMode(fillCropMode)
                    }
                // The dialog was assigned just above, so the non-null assertion holds here.
                dialog!!.show()
            }
        }
        requireBinding().sbKeepFootageAudio.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFillKeepAudioOfUserVideo(isChecked)
        }
        requireBinding().sbAllowEdit.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setHideFullEditEntry(isChecked)
        }
        requireBinding().sbAllowChangeFrame.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFillDisableChangeFrame(isChecked)
        }
        requireBinding().ivCover.setOnClickListener {
            withState(viewModel) { state ->
                if (!state.generatingWaterMarkVideo) {
                    if (!state.templateVideoFilePath.isNullOrEmpty()) {
                        templatePublishService.openEditor(this, state.templateVideoFilePath)
                    }
                }
            }
        }
        requireBinding().tvCover.setOnClickListener {
            withState(viewModel) { state ->
                if (state.templateVideoFilePath.isNullOrEmpty()) return@withState
                // Opens the preview for the template video, passing the cover file location from
                // FileUtils.getTemplateCoverPath as the second path.
                templatePublishService.openPreview(
                        this,
                        state.templateVideoFilePath,
                        FileUtils.getTemplateCoverPath(this),
                        "",
                        1
                )
            }
        }
        requireBinding().etDescribe.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Caps the description at 40 characters. For example, pasting 45 characters shows
                // the toast, keeps the first 40 and moves the cursor to the end. The setText call
                // triggers this method again with length 40, which passes the check, so it does
                // not loop.
                if ((s?.length ?: 0) > 40) {
                    ToastHelper.from(this@PublishTemplateActivity)
                        .showToast(getString(R.string.editor_publish_template_can_not_exceed_characters, 40))
                    val text = s.toString()
                    requireBinding().etDescribe.setText(text.substring(0, 40))
                    // 光标放到截断后文本的末尾
                    requireBinding().etDescribe.setSelection(
                        requireBinding().etDescribe.text.length
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        requireBinding().tvSaveOnly.setOnClickListener {
            // Saving only requires a non-blank description. The template title, or an empty string
            // when there is no template, goes along with it.
            if (requireBinding().etDescribe.text.isNullOrBlank()) {
                ToastHelper.from(this)
                    .showToast(R.string.editor_publish_template_please_input_description)
                return@setOnClickListener
            }
            withState(viewModel) { viewModel.saveOnly(it.template?.title.orEmpty(), requireBinding().etDescribe.text.toString(), null) }
        }
        requireBinding().tvSaveAndPublish.setOnClickListener {
            if (requireBinding().etDescribe.text.isNullOrBlank()) {
                ToastHelper.from(this)
                    .showToast(R.string.editor_publish_template_please_input_description)
                return@setOnClickListener
            }
            if (!frvAccountManager.isLoggedIn()) {
                AppRouter.build("/account/login").start()
                return@setOnClickListener
            }

            if (!NetworkUtils2.isNetworkConnected(applicationContext)) {
                ToastHelper.from(this).showToast(R.string.common_network_unavailable)
                return@setOnClickListener
            }
            // The tip stays visible until the box is checked; see the cbCopyright listener below.
            if (!requireBinding().cbCopyright.isChecked) {
                requireBinding().tvCopyrightTip.visibility = View.VISIBLE
                return@setOnClickListener
            }
            withState(viewModel) { viewModel.saveAndPublish(it.template?.title.orEmpty(), requireBinding().etDescribe.text.toString(), null) }
        }
        requireBinding().sbDirectlyEdit.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFreeEditMode(
                isChecked
            )
        }
        // Unchecking the box does not bring the tip back; only the next save-and-publish tap does.
        requireBinding().cbCopyright.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireBinding().tvCopyrightTip.visibility = View.GONE
            }
        }
    }

    private fun initView() {
        // Starts with the work video's path as the cover; it is replaced later when
        // updateTemplateCoverFilePath changes.
        if (argument.workVideoFilePath != null) {
            loadCoverImage(argument.workVideoFilePath!!)
        }
        requireBinding().ivPlay.visibility =
            if (argument.isImageTextTemplate) View.GONE else View.VISIBLE
        // uniqueOnly fires the block only when the value changes. A null default leaves whatever
        // the user has already typed.
        viewModel.onEach(PublishTemplateState::defaultDescribe, uniqueOnly()) {
            if (it != null) {
                requireBinding().etDescribe.setText(it)
            }
        }
        viewModel.onEach(PublishTemplateState::saveRequest, uniqueOnly()) {
            // Any state other than Loading dismisses the loader. Only Success leaves for the main
            // route and closes this screen.
            if (it is Loading<*>) {
                showLoading()
            } else {
                dismissLoading()
            }
            if (it is Success<*>) {
                AppRouter.build("/app/main").start()
                finish()
            }
        }
        viewModel.onEach(PublishTemplateState::saveAndPublishRequest, uniqueOnly()) {
            // it() returns the Async value only for Success, so Loading, Fail and Uninitialized
            // fall through to the else branch.
            if (it is Loading<*>) showLoading() else dismissLoading()
            when (val event = it()) {
                // A template that is not published to the market goes on to its own share code.
                is PublishEvent.GoToShareQrCode -> {
                    AppRouter.build("/template/create_self_vn_code").putExtra("mavericks:arg", event.argument).start(this)
                    finish()
                }
                // ClearEvent opens the login route and keeps this screen open.
                PublishEvent.ClearEvent -> AppRouter.build("/account/login").start()
                // RetryEvent opens the subscription route and marks the entry as CREATE_TEMPLATE.
                PublishEvent.RetryEvent -> AppRouter.build("/app/subscription")
                    .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.CREATE_TEMPLATE)).start(this)
                // ReloadEvent shows the no-network toast and does nothing else.
                PublishEvent.ReloadEvent -> ToastHelper.from(this).showToast(R.string.common_network_unavailable)
                PublishEvent.BackEvent -> finish()
                else -> Unit
            }
        }
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed. Any
        // effect other than FailedReason is ignored.
        lifecycleScope.launch {
            viewModel._effect.collect { effect ->
                (effect.value as? PublishEvent.FailedReason)?.let { ToastHelper.from(this@PublishTemplateActivity).showToast(it.reason) }
            }
        }
        viewModel.onEach(PublishTemplateState::generateWaterMarkVideoProgress, uniqueOnly()) {
            // Below 100 the value is shown as an export percentage. At 100 or above the progress
            // bar is hidden, the cover controls return to full opacity and the save buttons
            // appear. Save-and-publish publishes to the market where canPublish is set, else to the
            // template's own share code.
            if (it < 100) {
                // it is passed into the exporting text format, and the same value drives the
                // progress bar with animation.
                requireBinding().tvPublish.text = getString(R.string.frv_exporting_template, it)
                requireBinding().pbPublish.setProgress(it, true)
            } else {
                requireBinding().tvSaveOnly.visibility = View.VISIBLE
                requireBinding().flPublishProgress.visibility = View.GONE
                requireBinding().ivCover.alpha = 1f
                requireBinding().ivPlay.alpha = 1f
                requireBinding().tvCover.alpha = 1f
                requireBinding().tvSaveAndPublish.visibility = View.VISIBLE

            }
        }
        // When updateDraft changes, reapplies the same option mapping as renderBinding, apart from
        // the directly-edit switch. It reads the whole current state rather than the emitted
        // value.
        viewModel.onEach(PublishTemplateState::updateDraft, uniqueOnly()) {
            withState(viewModel) { state ->
                if (state.fillCropMode == 0) {
                    requireBinding().tvFootageSize.text =
                        getString(R.string.editor_publish_template_crop_footage)
                } else if (state.fillCropMode == 1) {
                    requireBinding().tvFootageSize.text =
                        getString(R.string.editor_publish_template_full_footage)
                }
                requireBinding().sbKeepFootageAudio.setChecked(state.keepAudio)
                requireBinding().sbAllowEdit.setChecked(state.allowToEdit)
                requireBinding().sbAllowChangeFrame.setChecked(state.allowToChangeFrame)
                if (state.allowToEdit) {
                    requireBinding().sbAllowChangeFrame.isClickable = true
                    requireBinding().sbAllowChangeFrame.isEnabled = true
                    requireBinding().flAllowChangeFrame.alpha = 1f
                } else {
                    requireBinding().sbAllowChangeFrame.isClickable = false
                    requireBinding().sbAllowChangeFrame.isEnabled = false
                    requireBinding().flAllowChangeFrame.alpha = 0.5f
                }
            }
        }
        viewModel.onEach(PublishTemplateState::updateTemplateCoverFilePath, uniqueOnly()) {
            // Uses templateCoverFilePath from the current state, not the emitted value, and skips
            // loading while that path is empty.
            withState(viewModel) { state ->
                if (!state.templateCoverFilePath.isNullOrEmpty()) {
                    loadCoverImage(state.templateCoverFilePath)
                }
            }
        }

        // 图文模板，单个草稿才可直接进入编辑
        requireBinding().clDirectlyEdit.visibility =
            if (argument.isImageTextTemplate && argument.drafts.size == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Image-text templates hide the audio, allow-edit and change-frame rows, so their switches
        // cannot be reached.
        requireBinding().flKeepFootageAudio.visibility =
            if (argument.isImageTextTemplate) View.GONE else View.VISIBLE
        requireBinding().flAllowEdit.visibility =
            if (argument.isImageTextTemplate) View.GONE else View.VISIBLE
        requireBinding().flAllowChangeFrame.visibility =
            if (argument.isImageTextTemplate) View.GONE else View.VISIBLE

        // tvCover, like ivPlay, is hidden for image-text templates; this also removes the route to
        // openPreview.
        requireBinding().tvCopyright.setCopyrightText()
        requireBinding().tvCover.visibility = if (argument.isImageTextTemplate) View.GONE else View.VISIBLE
    }

    /**
     * Glide加载封面，圆角6dp
     */
    private fun loadCoverImage(imageUrl: String) {
        // CenterCrop runs before the 6dp rounding, so the corners are cut on the cropped image.
        // The placeholder also serves for errors. With both memory and disk caching off, each call
        // reads the file again, so a cover rewritten at the same path shows its new content.
        Glide.with(this)
            .load(imageUrl)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(DeviceUtils.dpToPx(this, 6f)))
                    .placeholder(R.drawable.ic_item_holder_video)
                    .error(R.drawable.ic_item_holder_video)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(requireBinding().ivCover)
    }
}
