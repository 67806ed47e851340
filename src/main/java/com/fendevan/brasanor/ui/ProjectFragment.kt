/*
 * Hosts the project list screen: a ViewPager2 whose pages are a local project page and, while the
 * view model's showCloud is true, a cloud page and a shared-with-me page, with a title dialog that
 * picks the page and stores the choice in DraftPreference. The view model's pendingUiEffect list
 * drives the cloud progress badge, the success toasts and the share download dialog, and each
 * effect is removed once handled. EventBus events delivered on the main thread show the same
 * toasts and open a renamed project on the local page. The EventBus registration is made in
 * onBindingCreated and dropped in onDestroyView, while the ad view is stopped, restarted and
 * released with onPause, onResume and onDestroyView.
 */
package com.fendevan.brasanor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callback.ActionListener
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.cloud.ui.list.CloudDownloadSuccess
import com.fendevan.cloud.ui.list.CloudListFragment
import com.fendevan.cloud.ui.list.UploadRefreshUiEffect
import com.fendevan.cloud.ui.list.CloudUploadSuccess
import com.fendevan.cloud.ui.list.RefreshUiEffect
import com.fendevan.cloud.ui.list.ShowDownloadProjectDialogUiEffect
import com.fendevan.cloud.ui.share.download.ShareProjectDownloadFragment
import com.fendevan.cloud.ui.shareme.ShareMeListFragment
import ads2.AdInitListener
import ads2.AdsManager
import com.fendevan.common.component.model.AdsBean
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.dialog.MoreActionPopup
import com.fendevan.brasanor.ui.dialog.ProjectTypeDialogFragment
import com.fendevan.brasanor.ui.local.LocalProjectFragment
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.vlog.base.extensions.getDrawableCompat
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.material.appbar.AppBarLayout
import app.brasanor.binding.DraftFragmentDraftProjectBinding
import app.di2.ViewModelComponentProvider
import javax.inject.Inject
import kotlin.math.abs
import app.cloud.DraftDownloadToast
import app.cloud.UploadSuccessToast
import org.greenrobot.eventbus.ThreadMode
import router.Router2
import draft.DraftProjectName
import draft.DraftProjectTitle
import draft.ProjectRenameEvent
import callback.Refreshable
import app.ui.item.ClickListener
import app.ui.item.IconItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import log.Logger

class ProjectFragment : ViewBindingActivity<DraftFragmentDraftProjectBinding>(), IconItem {
    @Inject
    lateinit var googleAdsManager: AdsManager

    @Inject
    lateinit var draftPreference: DraftPreference
    /**
     * Scoped to the activity, so this state is shared with anything else in the activity that uses
     * the same view model.
     */
    private val viewModel: ProjectViewModel by activityViewModel()
    /**
     * Pages backing the adapter, indexed by ViewPager position: 0 is local, 1 is cloud and 2 is
     * share; it is cleared and refilled on every showCloud change.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Kept as a field so the same local page survives page list rebuilds and can be reached from
     * onToggleLocalDraftEvent.
     */
    private var localProjectFragment: LocalProjectFragment? = null
    /**
     * Built on first use by showMoreMenu and reused afterwards.
     */
    private var moreMenuDialog: MoreActionPopup? = null

    /**
     * 返回进度数值
     */
    private fun getCloudProgress(): Int {
        // A side below 1 counts as idle, so the other side's value is used alone; for example,
        // upload 0 and download 30 gives 30. Two active sides are averaged and rounded half up, so
        // 40 and 75 give 57.5 + 0.5, which is 58. Two idle sides return upload.
        val upload = viewModel.multiMediaUploadManager.averageProgress
        val download = viewModel.cloudProjectDownloadTaskManager.totalProgress
        return if (download < 1) {
            upload
        } else if (upload < 1) {
            download
        } else {
            ((upload + download) / 2f + 0.5f).toInt()
        }
    }

    /**
     * Lazy, so requireContext is only called on first show, when the fragment is attached.
     */
    private val downloadSuccessDialog: DraftDownloadToast by lazy {
        DraftDownloadToast(requireContext())
    }

    private val uploadFinishDialog: UploadSuccessToast by lazy {
        UploadSuccessToast(requireContext())
    }

    private fun initGoogleAds() {
        googleAdsManager.loadAds(requireActivity(), object : AdInitListener {
            override fun onSuccess() {
                val bean = AdsBean()
                bean.type = "google"
                // getBinding is nullable, so the ad is set up only if the view still exists when
                // the callback arrives.
                getBinding()?.flAds?.run {
                    setupAdsBean(bean)
                }

            }

            override fun onFailure(message: String) {
                Logger.log("init google fail $message")
            }

            override fun onFinish() {

            }

        })
    }

    private fun setupListeners() {
        requireBinding().llSearch.setOnClickListener {
            // Forwards the search tap to the visible page only when that page implements
            // ActionListener.
            val fragment = fragments.getOrNull(requireBinding().vpFragment.currentItem)
            if (fragment is ActionListener) {
                fragment.onConfirm()
            }
        }
        requireBinding().ivMainSetting.setOnClickListener {
            router.Router.build("/app/setting").start(requireContext())
        }
        requireBinding().ivMore.setOnClickListener {
            showMoreMenu()

        }
        requireBinding().ivCloud.setOnClickListener {
            router.Router.build("/cloud/backup_manager").start()
        }

        // 扫码
        requireBinding().ivScanQRCode.setOnClickListener {
            ScanQRCodeActivity.start(requireActivity())
        }
        requireBinding().vpFragment.run {
            // A limit of 3 keeps every page alive, and with swiping disabled the page changes only
            // through applyTab.
            offscreenPageLimit = 3
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@ProjectFragment) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }
        requireBinding().tvListTitle.setOnClickListener {
            // Dialog choices map to filter values: local is 1, cloud is 2 and share is 3. applyTab
            // turns these into pages 0, 1 and 2.
            ProjectTypeDialogFragment.newInstance(object : ProjectTypeDialogFragment.Listener {

                override fun onShareSelected() {
                    applyTab(3)
                }

                override fun onLocalSelected() {
                    applyTab(1)
                }

                override fun onCloudSelected() {
                    applyTab(2)
                }
            }).show(childFragmentManager, "ChangeProjectFilterDialog")
        }
        requireBinding().appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout == null) return@OnOffsetChangedListener

            // The header fades as the app bar collapses: alpha = 1 - |offset| / range. For
            // example, a range of 200 with an offset of -50 gives 0.75.
            val maxOffset: Int = appBarLayout.getTotalScrollRange()
            val progress = abs(verticalOffset) * 1f / maxOffset
            requireBinding().clHeader.setAlpha(1f - progress.toFloat())
        })
    }

    private fun showMoreMenu() {
        if (moreMenuDialog == null) {
            moreMenuDialog = MoreActionPopup(requireActivity()).also {
                it.setCallback(object : MoreActionPopup.Callback {
                    override fun onScan() {
                        ScanQRCodeActivity.start(requireActivity())
                    }

                    override fun onCreateFolder() {
                        // FragmentStateAdapter tags each page "f" plus its item id, so this finds
                        // the visible page and, if it is Refreshable, refreshes it.
                        val adapter = requireBinding().vpFragment.adapter ?: return
                        val id = adapter.getItemId(requireBinding().vpFragment.currentItem)
                        val targetFragment =
                            childFragmentManager.findFragmentByTag("f$id") ?: return
                        if (targetFragment is Refreshable) {
                            targetFragment.refresh()
                        }

                    }

                    override fun onMultiSelect() {
                        router.Router.build("/draft/design/batch_operation")
                            .start(requireContext())
                    }

                })
            }
        }
        moreMenuDialog?.showAtAnchor(requireBinding().ivMore)

    }

    /**
     * Stores the filter, sets the title and jumps to the matching page without animation; a value
     * outside 1 to 3 changes none of these. The activity's ClickListener is notified in every
     * case.
     */
    private fun applyTab(tabIndex: Int) {
        when (tabIndex) {
            1 -> {
                draftPreference.draftProjectFilter = 1
                requireBinding().tvListTitle.text = getString(R.string.draft_project_on_this_phone)
                requireBinding().vpFragment.setCurrentItem(0, false)
            }
            2 -> {
                draftPreference.draftProjectFilter = 2
                requireBinding().tvListTitle.text = getString(R.string.draft_project_on_flow_cloud)
                requireBinding().vpFragment.setCurrentItem(1, false)
            }
            3 -> {
                draftPreference.draftProjectFilter = 3
                requireBinding().tvListTitle.text =
                    getString(R.string.draft_project_share_with_you)
                requireBinding().vpFragment.setCurrentItem(2, false)
            }
        }
        val activity = requireActivity()
        if (activity is ClickListener) {
            activity.onClick()
        }
    }

    private fun showCloudProgress() {
        val cloudProgress = getCloudProgress()
        // Only a transfer strictly in progress shows the badge; 0 or 100 shows the idle cloud icon
        // and hides the percentage.
        if (cloudProgress in 1..99) {
            requireBinding().ivCloud.setImageResource(R.drawable.ic_flow_cloud_transfer)
            requireBinding().tvCloudProgress.visibility = View.VISIBLE
            requireBinding().tvCloudProgress.text = "$cloudProgress%"
        } else {
            requireBinding().ivCloud.setImageResource(R.drawable.ic_flow_cloud)
            requireBinding().tvCloudProgress.visibility = View.GONE
        }
    }

    private fun refreshCloudProgress() {
        val cloudProgress = getCloudProgress()
        // Same rule as showCloudProgress: values from 1 to 99 show the transfer icon and
        // percentage, anything else the idle icon.
        if (cloudProgress in 1..99) {
            requireBinding().ivCloud.setImageResource(R.drawable.ic_flow_cloud_transfer)
            requireBinding().tvCloudProgress.visibility = View.VISIBLE
            requireBinding().tvCloudProgress.text = "$cloudProgress%"
        } else {
            requireBinding().ivCloud.setImageResource(R.drawable.ic_flow_cloud)
            requireBinding().tvCloudProgress.visibility = View.GONE
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Fills googleAdsManager and draftPreference, both of which must be set before
        // onBindingCreated reads them.
        ViewModelComponentProvider.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): DraftFragmentDraftProjectBinding {
        return DraftFragmentDraftProjectBinding.inflate(inflater)
    }

    override fun renderBinding(binding: DraftFragmentDraftProjectBinding) {
        // Reads the state but renders nothing, since the UI is driven by the onEach subscriptions.
        withState(viewModel) {

        }
    }

    override fun onBindingCreated(binding: DraftFragmentDraftProjectBinding, savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must be assigned before the showCloud subscription below, which adds it to the page
        // list.
        localProjectFragment = LocalProjectFragment()
        setupListeners()

        // Every effect is removed after its branch runs, including unmatched ones, so none is
        // handled again when the list is redelivered.
        viewModel.onEach(ProjectViewState::pendingUiEffect, deliveryMode = uniqueOnly()) { pendingUiEffects ->
            for (it in pendingUiEffects) {
                when {
                    it == RefreshUiEffect -> {
                        showCloudProgress()
                    }
                    it == UploadRefreshUiEffect -> {
                        refreshCloudProgress()
                    }
                    it is CloudDownloadSuccess -> {
                        downloadSuccessDialog.showWithDraftName(it.draftName)
                    }
                    it is CloudUploadSuccess -> {
                        uploadFinishDialog.showWithProjectName(it.draftSavePath, 0, 0)
                    }
                    it is ShowDownloadProjectDialogUiEffect -> {
                        val projectDetail = it.projectCloudUiEffect
                        // A null project detail shows no dialog, but the effect is still removed.
                        if (projectDetail != null) {
                            ShareProjectDownloadFragment.show(
                                childFragmentManager,
                                projectDetail,
                                it.isDownloaded
                            )
                        }
                    }
                }
                viewModel.removePendingUiEffect(it)
            }

        }
        viewModel.onEach(ProjectViewState::showCloud, deliveryMode = uniqueOnly()) { showCloud ->
            if (showCloud) {
                // With cloud on, the title gets a chooser icon and becomes tappable to open the
                // type dialog.
                requireBinding().tvListTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    R.drawable.ic_project_type_choose.getDrawableCompat(requireContext()),
                    null
                )
                requireBinding().tvListTitle.isClickable = true
                requireBinding().tvListTitle.isEnabled = true

                requireBinding().clCloud.visibility = View.VISIBLE
            } else {
                // With cloud off, only the local page exists, so the title chooser is disabled.
                requireBinding().tvListTitle.setCompoundDrawables(null, null, null, null)
                requireBinding().tvListTitle.isClickable = false
                requireBinding().tvListTitle.isEnabled = false
                requireBinding().clCloud.visibility = View.GONE
            }
            // The page list is rebuilt from scratch on each showCloud change. The same
            // localProjectFragment instance is always first, so page 0 keeps its state, while the
            // cloud and share pages are fresh instances.
            fragments.clear()
            // localProjectFragment is assigned above, before this subscription is registered, so it
            // is non-null here.
            fragments.add(localProjectFragment!!)
            if (showCloud) {
                fragments.add(CloudListFragment())
                fragments.add(ShareMeListFragment())
            }
            requireBinding().vpFragment.adapter?.notifyDataSetChanged()
            // applyTab overwrites the preference, and with cloud off it stores 1, so the saved
            // value is written back. For example, a saved 3 with cloud off shows the local page
            // and leaves the preference at 3.
            val savedFilter = draftPreference.draftProjectFilter
            applyTab(if (showCloud) savedFilter else 1)
            draftPreference.draftProjectFilter = savedFilter

        }
        withState(viewModel) {
            // A one-time read of the state, so ads load only if showAds is true when the view is
            // created.
            if (it.showAds) {
                initGoogleAds()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudDownloadSuccessEvent(event: DraftProjectName) {
        downloadSuccessDialog.showWithDraftName(event.draftProjectName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudUploadSuccessEvent(event: DraftProjectTitle) {
        // The zeros match the values passed by the CloudUploadSuccess path.
        uploadFinishDialog.showWithProjectName(event.draftProjectName, 0, 0)
    }

    override fun onDestroyView() {
        // Unregistering here pairs with registering in onBindingCreated, so events stop arriving
        // once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The player is released before the binding is torn down by super.
        requireBinding().flAds.releasePlayer()
        super.onDestroyView()

    }

    override fun onPause() {
        // Playback stops while paused and resumes in onResume.
        requireBinding().flAds.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireBinding().flAds.restart()
        // The progress badge is recomputed on resume, since transfers may have advanced while the
        // screen was not visible.
        viewModel.checkClipShareProject()
        refreshCloudProgress()
        showCloudProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleLocalDraftEvent(event: ProjectRenameEvent) {
        // The local tab is shown first, so the local page is the visible page when the project is
        // opened.
        applyTab(1)
        // Safe-call, so nothing is opened if the local page has not been created yet.
        localProjectFragment?.openCloudProject(event.projectName)
    }

    /**
     * Forwards reset to the visible page when it is an ActionListener, and does nothing before the
     * view exists.
     */
    override fun reset() {
        if (getBinding() == null) {
            return
        }
        val fragment = fragments.getOrNull(requireBinding().vpFragment.currentItem)

        if (fragment is ActionListener) {
            fragment.reset()
        }
    }

    /**
     * Returns the visible page's icon, or 0 when there is no view or the page is not an
     * ActionListener.
     */
    override fun getIconRes(): Int {
        if (getBinding() == null) {
            return 0
        }
        val fragment = fragments.getOrNull(requireBinding().vpFragment.currentItem)

        if (fragment is ActionListener) {
            return fragment.getIconRes()
        }
        return 0
    }
}
