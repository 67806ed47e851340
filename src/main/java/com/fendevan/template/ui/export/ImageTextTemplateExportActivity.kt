/*
 * Drives an export screen routed at /template/export through options, generating, success and
 * premium fragments that share one container, based on ImageTextTemplateExportViewModel state.
 * onCreate observes the generateRequest async result and the uiEffect value. Each change swaps the
 * visible fragment, opens the subscription screen, shows a dialog or finishes. switchFragment
 * leaves every fragment it shows added and only hides the others, so currentFragment must track
 * the one on screen. EventBus is registered from onCreate to onDestroy, and its PremiumFlag events
 * are forwarded to the view model.
 */
package com.fendevan.template.ui.export

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import router.Router as Navigator
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.data.project.service.ProjectShareService
import com.fendevan.template.R
import com.fendevan.template.ui.export.material.PremiumMaterialFragment
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.permission.ToastHelper
import app.template.binding.ImageTextExportBinding
import draft.PremiumFlag
import router.Router2
import org.greenrobot.eventbus.ThreadMode

@Router(path = "/template/export")
class ImageTextTemplateExportActivity :
    BaseMvRxViewBindingActivity<ImageTextExportBinding>() {

    private val viewModel: ImageTextTemplateExportViewModel by activityViewModel()

    private val optionsFragment = ExportOptionsFragment()
    private val generatingFragment: ExportGeneratingFragment by lazy { ExportGeneratingFragment() }
    private val successFragment = ExportSuccessFragment()
    private val premiumFragment: PremiumMaterialFragment by lazy { PremiumMaterialFragment() }

    private var projectExpiredDialog: Dialog? = null
    private var currentFragment: Fragment? = null

    /**
     * The subscription source is the premium-template export when the draft is premium, and the
     * premium-material export otherwise. The argument travels under the Mavericks argument key.
     */
    private fun gotoSubscription() {
        withState(viewModel) {
            if (it.draftBrief.isPremium) {
                Navigator.build("/app/subscription")
                    .putExtra(
                        "mavericks:arg",
                        SubscriptionArgument(SubscriptionFrom.EXPORT_PRO_TEMPLATE)
                    )
                    .start(this)
            } else {
                Navigator.build("/app/subscription")
                    .putExtra(
                        "mavericks:arg",
                        SubscriptionArgument(SubscriptionFrom.EXPORT_PRO_MATERIAL)
                    )
                    .start(this)
            }
        }
    }

    /**
     * The dialog comes from ProjectShareService on first use, and the same instance is reused
     * afterwards.
     */
    private fun showExpiredDialog() {
        if (projectExpiredDialog == null) {
            projectExpiredDialog =
                Router2.buildService(ProjectShareService::class.java).getService().getProjectExpiredDialog(this)
        }
        projectExpiredDialog?.show()
    }

    /**
     * Fragments are added once and then only hidden or shown, never removed. On the first call
     * with optionsFragment there is no current fragment, so it is added. A later Loading hides it
     * and adds generatingFragment, and a generic Fail hides that one and shows the already-added
     * options again.
     */
    private fun switchFragment(fragment: Fragment) {
        val transition = supportFragmentManager.beginTransaction()
        val current = currentFragment
        if (current != null && current != fragment) {
            if (!fragment.isAdded) {
                transition.hide(current).add(R.id.container, fragment).commit()
            } else {
                transition.hide(current).show(fragment).commit()
            }
        } else {
            if (fragment.isAdded) {
                transition.show(fragment).commit()
            } else {
                transition.add(R.id.container, fragment).commit()
            }
        }
        currentFragment = fragment
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ImageTextExportBinding {
        return ImageTextExportBinding.inflate(layoutInflater)
    }

    override fun isTransparentStatusBar() = true

    override fun isFullscreen() = false

    override fun renderBinding(binding: ImageTextExportBinding) {}

    /**
     * From the premium fragment, back returns to the options through the view model instead of
     * closing the screen.
     */
    override fun onBackPressed() {
        when (currentFragment) {
            is PremiumMaterialFragment -> {
                viewModel.showExportOptionsFragment()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        if (savedInstanceState != null) {
            // Fragments restored into the container are dropped, as this activity adds its own.
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.container }
                .forEach { transaction.remove(it) }
            // This removal is committed before switchFragment adds optionsFragment, so the
            // container is empty when the fresh instance goes in.
            transaction.commit()
        }
        switchFragment(optionsFragment)
        // uniqueOnly means each distinct generateRequest value is handled once, so a lifecycle
        // restart does not repeat navigation, toasts or finish.
        viewModel.onEach(
            ImageTextTemplateExportViewState::generateRequest,
            uniqueOnly()
        ) {
            when (it) {
                is Loading<*> -> {
                    switchFragment(generatingFragment)
                }
                is Fail<*> -> {
                    when (it.error) {
                        is PremiumRequireException -> {
                            // There is no fragment switch here, so the generating fragment stays
                            // visible while the subscription screen opens.
                            gotoSubscription()
                        }
                        is ExportDraftEmptyException -> {
                            ToastHelper.from(this)
                                .showToast(R.string.editor_template_empty_drafts_tips)
                            finish()
                        }
                        else -> {
                            switchFragment(optionsFragment)
                            if (it.error is ProjectExpiredException) {
                                showExpiredDialog()
                            }
                        }
                    }
                }
                is Success<*> -> {
                    switchFragment(successFragment)
                }
                else -> {}
            }
        }
        // uiEffect is observed the same way, and values not matched below are ignored.
        viewModel.onEach(
            ImageTextTemplateExportViewState::uiEffect,
            uniqueOnly()
        ) { uiEffect ->
            when (uiEffect) {
                is ExportCompleted -> {
                    switchFragment(premiumFragment)
                }
                is ExportInProgress -> {
                    switchFragment(optionsFragment)
                }
                is NoSplit -> {
                    gotoSubscription()
                }
                is ExportPending -> {
                    // Asks the evaluation question, and the passed action opens the store page.
                    showOkCancel(
                        R.string.app_evaluation_title,
                        getString(R.string.common_app_evaluation_message)
                    ) { showAppEvaluation() }
                }
                else -> {}
            }
        }
    }

    private fun showAppEvaluation() {
        try {
            // The market scheme opens this app's listing in an installed store app. Without one,
            // startActivity throws and the exception is only printed.
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked so that unregistering happens only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the view model hears of a subscription change while the
     * screen is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumSubscriptionChangedEvent(event: PremiumFlag) {
        viewModel.onPremiumSubscriptionChanged()
    }
}
