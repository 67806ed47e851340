/*
 * Settings screen that wires each row to an action. The fill mode and panel mode dialogs write the
 * choice to VideoEditorPrefs and refresh the row label. The pad orientation dialog updates the
 * view model and the requested screen orientation, then posts a PortraitFlag event. Other rows
 * open about, feedback, account deletion, contact and debug screens. The contact dialog's email
 * action calls viewModel.toSendEmail; selectSubscribe watches sendEmailRequest and passes the
 * resulting path to sendFeedbackEmail. The activity is an EventBus subscriber from onCreate to
 * onDestroy, and on a LogoutEvent it leaves for the main route.
 */
package com.fendevan.flow.ui.setting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.ui.dialog.PadOrientationDialog
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.widget.RapidTapDetector
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.DebugActivity
import com.fendevan.flow.ui.setting.about.AboutActivity
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.contact.ContactDialog
import app.contact.PanelModeDialog
import app.contact.ScaleModeDialog
import dagger.android.AndroidInjection
import app.databinding.SettingBinding
import draft.PortraitFlag
import events.LogoutEvent
import media.FileUtils
import router.Router as AppRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.DeviceHelper
import app.permission.ToastHelper
import app.settings.VideoEditorPrefs
import app.splash.SplashAdvertisementStore
import java.io.File
import javax.inject.Inject

@Router(path = "/app/setting")
class SettingActivity : BaseMvRxViewBindingActivity<SettingBinding>() {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var editorPreferences: VideoEditorPrefs

    @Inject
    lateinit var launchAppManager: SplashAdvertisementStore

    @Inject
    lateinit var appToast: ToastHelper

    private val viewModel: SettingViewModel by activityViewModel()
    private var choiceDialog: ScaleModeDialog? = null
    private var contactDialog: ContactDialog? = null
    private var secondChoiceDialog: PanelModeDialog? = null
    private var orientationDialog: PadOrientationDialog? = null

    private var debugUnlocked = false

    // Ten taps unlock the debug screen, which then opens on a long press.
    private val tapCounter: RapidTapDetector = RapidTapDetector(10) {
        debugUnlocked = true
    }

    override fun onViewReady() {
        super.onViewReady()
        // onCreate dereferences accountManager, editorPreferences and the other lateinit fields,
        // so injection must have run before then or those reads throw.
        AndroidInjection.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): SettingBinding {
        return SettingBinding.inflate(inflater)
    }

    override fun renderBinding(binding: SettingBinding) {
        // Only the orientation label is driven by view-model state; the other row labels are set
        // from preferences.
        withState(viewModel) { state ->
            binding.tvPadOrientation.text = if (state.isPortrait) {
                getString(R.string.setting_portrait)
            } else {
                getString(R.string.setting_horizontal)
            }
        }
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        // Evaluated once at creation; a later logout is handled by onUserLogoutEvent, which leaves
        // the screen instead of hiding this group.
        requireBinding().groupLoginShow.isVisible = accountManager.isLoggedIn
        requireBinding().ivBack.setOnClickListener {
            finish()
        }

        // Shows the stored value before any dialog is opened; the dialogs keep it current
        // afterwards.
        updateOrientationLabel(editorPreferences.imageTemplateFillMode)
        requireBinding().rlImageFillMode.setOnClickListener { showChoiceDialog() }

        updateSecondLabel(editorPreferences.textInputMethod)
        requireBinding().rlPanelMode.setOnClickListener { showSecondChoiceDialog() }

        requireBinding().rlAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }

        requireBinding().rlFeedback.setOnClickListener {
            AppRouter.build("/app/feedback")
                .putExtra("mavericks:arg", FeedbackArgument(FeedbackType.Bug, true))
                .start(this)
        }
        // Exactly one of the two contact blocks is visible.
        val isCnVersion: Boolean = DeviceHelper.isCnVersion(this)
        requireBinding().llCNContactUs.isVisible = isCnVersion
        requireBinding().llForeignContactUs.isVisible = isCnVersion.not()
        requireBinding().rlContactUs.setOnClickListener {
            showContactDialog()
        }
        requireBinding().rlDeleteAccount.setOnClickListener {
            AppRouter.build("/account/delete").start(this)
        }
        requireBinding().tvLogout.setOnClickListener {
            accountManager.logout()
        }

        requireBinding().tvVersion.setOnClickListener {
            tapCounter.onTap()
        }
        requireBinding().tvVersion.setOnLongClickListener {
            // The unlock is single-use: it is cleared before launching, so each visit to
            // DebugActivity needs a fresh tap sequence. Returning true consumes the long press so
            // it is not also delivered as a click.
            if (debugUnlocked) {
                debugUnlocked = false
                startActivity(Intent(this, DebugActivity::class.java))
            }
            true
        }
        // The orientation row appears only where the is_phone resource is false.
        requireBinding().rlPadOrientation.isVisible = !resources.getBoolean(R.bool.is_phone)
        requireBinding().rlPadOrientation.setOnClickListener {
            showPadOrientationDialog()
        }

        selectSubscribe()
    }

    private fun sendFeedbackEmail(filePath: String) {
        val contact = getString(R.string.frv_customer_service_mail)
        // With no file at the path, a plain mailto: compose addressed to the service mail is used.
        // Otherwise the file goes out as a zip attachment, with read permission granted on its
        // URI.
        val intent = if (!FileUtils.fileExists(filePath)) {
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$contact")
            }
        } else {
            val file = File(filePath)
            val addresses = arrayOf(contact)
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, addresses)
                putExtra(Intent.EXTRA_STREAM, FileUtils.getFileUri(file))
                putExtra(Intent.EXTRA_SUBJECT, "flow Android Feedback")
                type = "application/zip"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Intent.createChooser(this, getString(R.string.send_email_to))
            }
        }
        // startActivity throws when no app can handle the intent; the fallback copies the contact
        // via the dialog, and ?. skips it when contactDialog is null.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            contactDialog?.copyContact()
        }
    }

    private fun selectSubscribe() {
        // uniqueOnly delivers each distinct Async value once, so a re-delivered subscription does
        // not send the same email again.
        viewModel.selectSubscribe(SettingState::sendEmailRequest, deliveryMode = uniqueOnly()) {
            // Uninitialized and any other state fall to else and do nothing.
            when (it) {
                is Loading -> {
                    showLoading()
                }
                is Success -> {
                    dismissLoading()
                    // Invoking a Success returns its value, here the file path.
                    val file = it()
                    sendFeedbackEmail(file)
                }
                is Fail -> {
                    dismissLoading()
                    appToast.showToast(R.string.feedback_log_error)
                }
                else -> {}
            }
        }
    }

    /**
     * Codes 0, 1 and 2 map to the default, fill and crop labels; any other value leaves the
     * current text unchanged.
     */
    private fun updateOrientationLabel(mode: Int) {
        when (mode) {
            0 -> requireBinding().tvImageFillMode.setText(R.string.setting_image_template_fill_mode_default)
            1 -> requireBinding().tvImageFillMode.setText(R.string.setting_image_template_fill_mode_fill)
            2 -> requireBinding().tvImageFillMode.setText(R.string.setting_image_template_fill_mode_crop)
        }
    }

    /**
     * Same 0/1/2 mapping for the panel mode row; other values leave the label as it was.
     */
    private fun updateSecondLabel(mode: Int) {
        when (mode) {
            0 -> requireBinding().tvPanelMode.setText(R.string.panel_title_old_2)
            1 -> requireBinding().tvPanelMode.setText(R.string.panel_title_new)
            2 -> requireBinding().tvPanelMode.setText(R.string.panel_title_auto)
        }
    }

    private fun showContactDialog() {
        // A new dialog is built on every open and replaces the stored one, so copyContact in
        // sendFeedbackEmail reaches the most recent dialog.
        this.contactDialog = ContactDialog(this)
        contactDialog?.setContent(launchAppManager.getAdvertisement().Telegram, launchAppManager.getAdvertisement().Whatsapp) {
            viewModel.toSendEmail()
        }
        contactDialog?.show()
    }

    private fun showChoiceDialog() {
        // Created once and reused; the listener is attached only at creation and both saves the
        // chosen mode and updates its label.
        if (choiceDialog == null) {
            choiceDialog = ScaleModeDialog(this)
            choiceDialog!!.setModeListener { mode ->
                updateOrientationLabel(mode)
                editorPreferences.setTemplateFillMode(mode)
            }
        }
        // Preselects the stored mode each time the dialog opens.
        choiceDialog!!.showMode(editorPreferences.imageTemplateFillMode)
        choiceDialog!!.show()
    }

    private fun showSecondChoiceDialog() {
        if (secondChoiceDialog == null) {
            secondChoiceDialog = PanelModeDialog(this)
            secondChoiceDialog!!.setModeListener { mode ->
                updateSecondLabel(mode)
                editorPreferences.textInputMethod = mode
            }
        }
        secondChoiceDialog!!.showMode(editorPreferences.textInputMethod)
        secondChoiceDialog!!.show()
    }

    /**
     * The dialog is reused, but setPortrait runs on every open, so it reflects the current
     * state.isPortrait.
     */
    private fun showPadOrientationDialog() = withState(viewModel) { state ->
        if (orientationDialog == null) {
            orientationDialog = PadOrientationDialog(this)
            orientationDialog?.setOrientationListener {
                viewModel.setOrientation(it)
                // true locks the screen to portrait and false to landscape, matching the flag
                // passed to the view model.
                requestedOrientation = if (it) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // Other EventBus subscribers learn of the orientation choice through this event.
                EventBus.getDefault().post(PortraitFlag(it))
            }
        }
        orientationDialog?.setPortrait(state.isPortrait)
        orientationDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so a destroyed activity gets no more events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogoutEvent(event: LogoutEvent) {
        // Opens the main route; finish runs inside the callback given to start, so this screen
        // closes as part of that navigation.
        AppRouter.build("/app/main").start(this) {
            finish()
        }
    }
}
