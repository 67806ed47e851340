/*
 * Lets the user fill in a title, a description and, when allowed, a download link, then generate a
 * QR code for a template. The authority flags in selfVNCodeViewModel's argument decide which
 * fields are enabled or shown, and text watchers re-check the fields to toggle the generate
 * button. Cover changes go through updateCoverViewModel, which opens the cover editor or media
 * selector, takes back cropped slices or editor results, and copies its cover URI into
 * selfVNCodeViewModel to refresh the image. A generate tap goes to login first when needed, and
 * LoginResultCallback submits once login succeeds.
 */
package com.fendevan.template.ui.share.create

import app.di3.ComponentFactory
import com.fendevan.common.component.account.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import app.common.CommonApplication
import com.fendevan.common.component.domain.cover.CoverNavigation
import com.fendevan.common.component.domain.cover.UpdateCoverViewModel
import com.fendevan.common.component.domain.cover.UpdateCoverViewState
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.ui.editor.cover.CoverResultContract
import com.fendevan.common.utils.setCopyrightText
import com.fendevan.common.utils.ShareUtils
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.common.utils.UrlUtils.isHttpUrl
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.crop.CropActivity
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import com.fendevan.template.R
import com.fendevan.vlog.base.imageloader.ImageLoaderStrategy
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import template.binding.ActivityCreateSelfVnCodeBinding
import image.ImageLoader
import javax.inject.Inject
import logging.Logger
import com.didi.drouter.router.RouterCallback
import router.Router as Navigator
import share2.QrCodeDialogFragment
import app.permission.DeviceUtils
import app.permission.ToastHelper

@Router(path = "/template/create_self_vn_code")
internal class CreateSelfVNCodeActivity : BaseMvRxViewBindingActivity<ActivityCreateSelfVnCodeBinding>() {
    /**
     * Filled by ComponentFactory.injectActivity in onPreCreate. It is read on every generate tap
     * and again after login returns.
     */
    @Inject
    lateinit var frvAccountManager: AccountManager

    /**
     * Makes bindStateOnce copy argument values into the views only once, so later renders do not
     * overwrite what the user has typed.
     */
    private var initialized = false
    private val selfVNCodeViewModel: CreateSelfVNCodeViewModel by activityViewModel()
    private val updateCoverViewModel: UpdateCoverViewModel by activityViewModel()

    /**
     * Only MatisseResult.Multiple is handled, and only its first slice is used; it is sent to crop
     * with the same ratio used for replacing the cover. cropLauncher is declared below, but it is
     * only read when this callback runs, after the activity is built.
     */
    private val mediaSelectorLauncher = registerForActivityResult(MatisseContract()) {
        if (it is MatisseResult.Multiple) {
            it.videoSlices?.firstOrNull()?.let { slices ->
                CropActivity.startWithFixedRatio(this, slices, 0L, 1.7777778f, cropLauncher)
            }
        }
    }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled crop, or one without this extra, changes nothing.
                result.data?.getParcelableExtra<VideoSlice>("extra_data_video_slice")
                    ?.let {
                        updateCoverViewModel.updateCoverFromSlice(it)
                    }
            }
        }

    override fun onPreCreate() {
        super.onPreCreate()
        // Without this, the lateinit frvAccountManager throws on its first read.
        ComponentFactory.injectActivity(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCreateSelfVnCodeBinding {
        return ActivityCreateSelfVnCodeBinding.inflate(inflater)
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun renderBinding(binding: ActivityCreateSelfVnCodeBinding) {
        // Runs on every render; after the first pass, bindStateOnce returns without touching the
        // views.
        withState(selfVNCodeViewModel) {
            bindStateOnce()
        }
    }

    private fun bindStateOnce() {
        if (!initialized) {
            withState(selfVNCodeViewModel) {
                val argument = it.argument
                // Disabled fields still receive the argument's text below, so they show values the
                // user cannot change.
                binding.etTitle.isEnabled = it.argument.authority.canEditTitle
                binding.etDescription.isEnabled = it.argument.authority.canEditDescription
                binding.clReplaceCover.visibility =
                    if (it.argument.authority.canEditCover) View.VISIBLE else View.GONE
                binding.clDownloadLink.visibility =
                    if (it.argument.authority.canEditLink) View.VISIBLE else View.GONE
                // Sets the button state from whatever the fields hold before the argument text is
                // applied.
                updateGenerateButton()
                // A null or empty argument value leaves the field as it is rather than clearing
                // it.
                if (!argument.title.isNullOrEmpty()) {
                    binding.etTitle.setText(argument.title)
                }
                if (!argument.description.isNullOrEmpty()) {
                    binding.etDescription.setText(argument.description)
                }
            }
            initialized = true
        }
    }

    // A title is required only when it is editable; a valid http link only when a download link is needed.
    private fun updateGenerateButton() {
        withState(selfVNCodeViewModel) {
            var videoAllow = true
            var urlAllow = true

            // A title is checked only when it is editable. For example, a title of "   " trims to
            // empty, so the button is disabled.
            if (it.argument.authority.canEditTitle && binding.etTitle.text.toString().trim().isEmpty()) {
                videoAllow = false
            }
            if (it.argument.authority.canEditLink) {
                // The link is trimmed first, and an empty link fails before isHttpUrl is called.
                urlAllow = binding.etDownloadLink.text.toString().trim().let { f ->
                    f.isNotEmpty() && f.isHttpUrl()
                }
            }

            val enable = videoAllow && urlAllow
            binding.tvGenerate.run {
                // A disabled button is dimmed to 0.3 alpha and also made non-clickable.
                setAlpha(if (enable) 1f else 0.3f)
                setEnabled(enable)
                isClickable = enable
            }
        }
    }

    private fun submitTemplate() {
        withState(selfVNCodeViewModel) {
            // The canEditLink flag picks the call: with a link, shareTemplateByQrCode; without
            // one, generateQrCode. Every field is trimmed, so stray spaces are not sent.
            if (it.argument.authority.canEditLink) {
                selfVNCodeViewModel.shareTemplateByQrCode(
                    link = binding.etDownloadLink.text.toString().trim(),
                    title = binding.etTitle.text.toString().trim(),
                    description = binding.etDescription.text.toString().trim()
                )
            } else {
                selfVNCodeViewModel.generateQrCode(
                    title = binding.etTitle.text.toString().trim(),
                    description = binding.etDescription.text.toString().trim()
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the dark theme preference here, whatever the user's own setting.
        ThemeUtils.applyThemePreference("dark", this)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCopyright.setCopyrightText()
        binding.clReplaceCover.setOnClickListener {
            withState(selfVNCodeViewModel) {
                // Starts a cover update from the argument's mediaUri. The result comes back
                // through the updateCoverRequest handler below.
                updateCoverViewModel.updateCoverFromUri(
                    it.argument.mediaUri,
                    1.7777778f
                )
            }
        }
        binding.tvGenerate.setOnClickListener {
            // After a successful login, LoginResultCallback calls submitTemplate itself, so the
            // user does not need to tap again.
            if (!frvAccountManager.isLoggedIn()) {
                Navigator.build("/account/login")
                    .start(this, LoginResultCallback(this))
            } else {
                submitTemplate()
            }
        }
        // Only afterTextChanged does work; it re-checks the button after each edit. The
        // description has no watcher because it never affects the button.
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                updateGenerateButton()
            }
        })

        binding.etDownloadLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                updateGenerateButton()
            }
        })
        binding.tvShare.setOnClickListener {
            withState(selfVNCodeViewModel) {
                // Shares the argument's shareUri; none of the typed fields are involved.
                ShareUtils.shareUri(it.argument.shareUri, this)
            }
        }
        binding.tvHowToGetLink.setOnClickListener {
            InternalBrowserActivity.startWithTitle(
                this,
                "https://docs.example/How-to-Get-the-Download-Link?pvs=4",
                getString(
                    R.string.common_share_vn_flow_code
                )
            )
        }
        // With uniqueOnly, only distinct values trigger this. Loading swaps the generate button
        // for the progress views; any other state, including failure, brings the button back.
        selfVNCodeViewModel.onEach(CreateSelfVNCodeViewState::uploadTemplateResultRequest, uniqueOnly()) {
            when (it) {
                is Loading<*> -> {
                    binding.tvGenerate.visibility = View.GONE
                    binding.pbUpload.visibility = View.VISIBLE
                    binding.tvUploadProgress.visibility = View.VISIBLE
                }

                else -> {
                    binding.tvGenerate.visibility = View.VISIBLE
                    binding.pbUpload.visibility = View.GONE
                    binding.tvUploadProgress.visibility = View.GONE
                }
            }
        }
        selfVNCodeViewModel.onEach(CreateSelfVNCodeViewState::uploadTemplateProgress, uniqueOnly()) {
            // toInt drops any fraction for the progress bar, while the label prints the value as
            // it is, followed by "%".
            binding.pbUpload.progress = it.toInt()
            binding.tvUploadProgress.text = "$it%"
        }
        // Loading shows the default loading dialog. Success and Fail both dismiss it first;
        // success then opens the QR dialog with the result, and failure only logs. The
        // uninitialized state does nothing.
        selfVNCodeViewModel.onEach(CreateSelfVNCodeViewState::shareByQRCodeRequest, uniqueOnly()) {
            when (it) {
                is Loading<*> -> showDefaultLoading()
                is Success -> {
                    dismissLoadingDialog()
                    QrCodeDialogFragment(it(), 3, true)
                        .show(supportFragmentManager, "ShareQRCodeDialogFragmentBySelfVNCode")
                }

                is Fail<*> -> {
                    dismissLoadingDialog()
                    Logger.error("share code QR failed", it.error)
                }

                else -> {}
            }
        }
        // A failed request shows a toast. A successful value says where to go next to choose the
        // cover.
        updateCoverViewModel.onAsync(UpdateCoverViewState::updateCoverRequest, uniqueOnly(), onFail = {
            ToastHelper.from(this)
                .showToast(R.string.template_create_self_vn_code_update_cover_fail)
        }) {
            when (it) {
                is CoverNavigation.GoToCoverEditor -> {
                    // The editor's result is parsed by CoverResultContract and fed back into
                    // updateCoverViewModel.updateCover, which closes the loop.
                    Navigator.build("/editor/cover")
                        .putExtra("mavericks:arg", it.coverArguments)
                        .putExtra("EXTRA_SUPPORT_EDIT_PANEL", false)
                        .putExtra("EXTRA_SUPPORT_CROP", true)
                        .start(this, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) =
                                updateCoverViewModel.updateCover(CoverResultContract().parseResult(resultCode, data))
                        })
                }

                is CoverNavigation.GoToMediaSelector -> {
                    // The photo picked here returns through mediaSelectorLauncher, then goes
                    // through cropLauncher, and finally reaches updateCoverFromSlice.
                    CommonApplication.instance
                        .goToSelectSinglePhoto(this, it.path, mediaSelectorLauncher)
                }
            }
        }
        // Loads the cover the state holds right now, even if it is null, so the image is set
        // before any change arrives.
        withState(selfVNCodeViewModel) { viewState ->
            ImageLoader.getInstance().load(viewState.coverUri)
                .centerCrop()
                .roundedCorners(
                    DeviceUtils.dpToPx(this, 10f),
                    ImageLoaderStrategy.CornerType.ALL
                )
                .into(binding.ivCover)
        }
        // Keyed on both coverUri and updateCover, so a new updateCover value reloads the image
        // even when the URI is unchanged. A null URI is skipped, so the last image stays.
        selfVNCodeViewModel.onEach(
            CreateSelfVNCodeViewState::coverUri,
            CreateSelfVNCodeViewState::updateCover,
            uniqueOnly()
        ) { coverUri, _ ->
            coverUri?.let {
                ImageLoader.getInstance().load(coverUri)
                    .centerCrop()
                    .roundedCorners(
                        DeviceUtils.dpToPx(this, 10f),
                        ImageLoaderStrategy.CornerType.ALL
                    )
                    .into(binding.ivCover)
            }
        }
        // Bridges the two view models. Each cover change in updateCoverViewModel is copied into
        // selfVNCodeViewModel, which triggers the reload above.
        updateCoverViewModel.onEach(
            UpdateCoverViewState::coverUri,
            UpdateCoverViewState::updateCover,
            uniqueOnly()
        ) { coverUri, _ ->
            selfVNCodeViewModel.setCoverUri(coverUri)
        }
    }

    /**
     * Keeps a reference to the activity so it can reach the activity's private view model and
     * submitTemplate. A cancelled or failed login does nothing.
     */
    private class LoginResultCallback(
        private val activity: CreateSelfVNCodeActivity,
    ) : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                // Author info is stored before submitting, so the submission made right after
                // login can use the newly signed-in account's avatar and nickname.
                activity.selfVNCodeViewModel.setAuthorInfo(
                    activity.frvAccountManager.avatar,
                    activity.frvAccountManager.nickname
                )
                activity.submitTemplate()
            }
        }
    }

    companion object
}
