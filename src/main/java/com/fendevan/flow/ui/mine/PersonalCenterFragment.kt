/*
 * Shows either the signed-in user's avatar, names and gender icon or a logged-out layout, and
 * routes taps to QR scanning, brand kit, draft trash, settings and profile. onBindingCreated
 * registers with EventBus, binds clicks and renders the account state. When logged in, it also
 * starts a coroutine that counts available brand kit styles from a DAO flow. Login, logout and
 * profile-change events re-render the views and start or cancel that observation. Every coroutine
 * runs in one MainScope, which onDestroy cancels after unregistering from EventBus.
 */
package com.fendevan.flow.ui.mine

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.UploadHeaderBinding
import app.di3.ComponentFactory
import app.materials.di.MaterialInjector
import app.network.NetworkStatusProvider
import app.permission.LifecycleBinder
import app.prefs.DebugPreferences
import app.lanrezo.database.LanreZoStyleDao
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.fendevan.account.ui.profile.UserProfileActivity
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity
import com.fendevan.common.ui.upload.UploadListViewDelegate
import com.fendevan.flow.R
import com.fendevan.flow.ui.main.MainActivity
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.flowmaterial.ui.chain.MaterialChainActivity
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.ui.rxcache.stategy.RxCacheStrategy
import draft.LoginSuccessEvent
import events.LogoutEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.ShareVideoData
import com.bumptech.glide.Glide
import event.AccountChangedEvent
import timber.log.Timber
import dagger.android.support.AndroidSupportInjection

class PersonalCenterFragment : ViewBindingActivity<UploadHeaderBinding>() {

    // region Dependency Injection
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var userStore: NetworkStatusProvider
    @Inject lateinit var appConfig: DebugPreferences
    /**
     * Lazy, so requireContext is only called on first use, when the screen is attached.
     */
    private val templateRepository: TemplateRepository by lazy {
        ComponentFactory.obtainComponent(requireContext()).templateRepository
    }

    /**
     * The DAO and manager come from the material component and are resolved on first use in
     * startObservingLanreZoStyleCount.
     */
    private val lanreZoStyleDao: LanreZoStyleDao by lazy {
        MaterialInjector.obtainComponent(requireContext()).lanreZoDao
    }
    private val lanreZoManager: LanreZoManager by lazy {
        MaterialInjector.obtainComponent(requireContext()).lanreZoManager
    }
    // endregion

    // region Member Variables
    private var importedCount = 0
    private var userJob: Job? = null
    /**
     * Holds the running style-count collection, so a second start cancels the previous collector
     * instead of stacking another, and logout can stop it.
     */
    private var lanreZoCountJob: Job? = null
    /**
     * MainScope dispatches on the main thread, so collect blocks can write to views; cancelling it
     * in onDestroy ends every job launched here.
     */
    private val scope = MainScope()
    private lateinit var uploadListViewDelegate: UploadListViewDelegate
    // endregion

    // region ViewBinding
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): UploadHeaderBinding {
        return UploadHeaderBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(viewBinding: UploadHeaderBinding) {
    }

    override fun onBindingCreated(binding: UploadHeaderBinding, savedInstanceState: Bundle?) {
        // Registering an already registered subscriber with EventBus throws, so the check keeps a
        // repeated binding callback from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bindClickListeners(binding)
        updateUserInfoView()

        // Observe brand kit style count if user is logged in
        if (isUserLoggedIn()) {
            // The DAO query is keyed by accountManager.userId, so observation only starts for a
            // logged-in user; logged out, the subtitle is left empty.
            startObservingLanreZoStyleCount()
        }

        binding.sizeText.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), MaterialChainActivity::class.java))
        }

        // 初始化上传进度View
        uploadListViewDelegate = UploadListViewDelegate(requireContext(), binding.uploadStatusIcon)
        // When an upload finishes, opens the share sheet with the task's name and media type.
        uploadListViewDelegate.setSuccessListener { task ->
            ShareVideoData.create(requireActivity())
                .setShareInfo(task.taskName, null, null, null, false, task.mediaType)
                .show()
        }
        // As a lifecycle observer the delegate follows this screen's lifecycle without manual
        // start and stop calls here.
        this.lifecycle.addObserver(uploadListViewDelegate)
        binding.uploadStatusIcon.setOnClickListener {
            uploadListViewDelegate.showPopup(binding.overlayLayout)
        }
    }
    // endregion

    // region Lifecycle
    override fun onAttached() {
        super.onAttached()
        AndroidSupportInjection.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the style-count collector and any pending imported-count load; a cancelled
        // MainScope cannot launch again.
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so the count reflects drafts changed on other screens.
        requireBinding().errorText.text = DraftManager.getInstance().temporaryDraftsCount.toString()
        loadMyImportedCount()
    }
    // endregion

    // region Event Binding
    private fun bindClickListeners(binding: UploadHeaderBinding) {
        // QR code scan button
        binding.playView.setOnClickListener {
            ScanQRCodeActivity.start(requireActivity())
        }

        // Brand kit entry, requires login
        binding.headerLayout.setOnClickListener {
            // A logged-out user is sent to login with LoginResultCallback, which opens the brand
            // kit only if login returns RESULT_OK.
            if (accountManager.isLoggedIn) {
                DRouter.build("/material/brand_kit").start(requireContext())
            } else {
                DRouter.build("/account/login").start(requireActivity(), LoginResultCallback())
            }
        }

        // Draft trash button
        binding.badgeLayout.setOnClickListener {
            DRouter.build("/draft/trash").start(requireContext())
        }

        // Settings button
        binding.shareView.setOnClickListener {
            DRouter.build("/app/setting").start(requireContext())
        }

        // User profile entry
        binding.actionLayout.setOnClickListener {
            // Same test as isUserLoggedIn; logged in but with a null profile also goes to login,
            // here without a result callback.
            if (accountManager.isLoggedIn && accountManager.profile != null) {
                UserProfileActivity.start(requireActivity())
            } else {
                DRouter.build("/account/login").start(requireContext())
            }
        }
    }

    /**
     * Inner, so it can call requireContext on the enclosing screen when the result arrives.
     */
    private inner class LoginResultCallback : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, result: Intent?) {
            if (resultCode == RESULT_OK) {
                DRouter.build("/material/brand_kit").start(requireContext())
            }
        }
    }
    // endregion

    // region UI Updates
    private fun updateUserInfoView() {
        // The two groups are toggled as a pair, so exactly one of the logged-in and logged-out
        // layouts is visible.
        if (isUserLoggedIn()) {
            requireBinding().topGroup.visibility = View.VISIBLE
            requireBinding().bottomGroup.visibility = View.GONE

            val userProfile = accountManager.profile

            // Update avatar
            Glide.with(this)
                .load(userProfile.avatar())
                .placeholder(R.drawable.ic_default_useravatar)
                .error(R.drawable.ic_default_useravatar)
                .into(requireBinding().leftIconView)

            // Update username and nickname
            requireBinding().retryText.text = "@" + userProfile.username()
            requireBinding().progressText.text = userProfile.nickname()

            // Update gender icon
            when (userProfile.gender() ?: 0) {
                1 -> {
                    requireBinding().avatarView.visibility = View.VISIBLE
                    requireBinding().avatarView.setImageResource(R.drawable.ic_boy)
                }
                2 -> {
                    requireBinding().avatarView.visibility = View.VISIBLE
                    requireBinding().avatarView.setImageResource(R.drawable.ic_girl)
                }
                else -> {
                    requireBinding().avatarView.visibility = View.GONE
                }
            }
        } else {
            requireBinding().topGroup.visibility = View.GONE
            requireBinding().bottomGroup.visibility = View.VISIBLE
            // Clears the last style count, since logout cancels the collector that wrote it.
            requireBinding().subtitleText.text = ""
        }

        // Update MainActivity account info as well
        (activity as? MainActivity)?.updateAccountInfo()
    }

    /**
     * Both checks are needed because updateUserInfoView reads profile fields without null checks.
     */
    private fun isUserLoggedIn(): Boolean {
        return accountManager.isLoggedIn && accountManager.profile != null
    }

    private fun startObservingLanreZoStyleCount() {
        lanreZoCountJob?.cancel()
        lanreZoCountJob = scope.launch {
            observeLanreZoStyles().collect { styleList ->
                val count = styleList.count { lanreZoManager.isStyleAvailable(it) }
                requireBinding().subtitleText.text = count.toString()
            }
        }
    }

    private fun observeLanreZoStyles(): Flow<List<LanreZoStyle>> {
        // userId is converted to Long for the query; each emission is that user's full style list.
        return lanreZoStyleDao.observeStyles(accountManager.userId.toLong())
    }
    // endregion

    // region Data Loading
    @SuppressLint("CheckResult")
    private fun loadMyImportedCount() {
        scope.launch {
            // The count is the size of the returned list and is only stored in importedCount, not
            // shown in any view here.
            val localTemplates = LocalTemplateManager.loadLocalTemplates(2, listOf(4))
            setImportedCount(localTemplates.size)
        }
    }

    /**
     * Only stores the value; nothing in this class reads importedCount.
     */
    fun setImportedCount(count: Int) {
        importedCount = count
    }
    // endregion

    // region Event Bus Handlers
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onUserLogin(event: LoginSuccessEvent) {
        Timber.d("UserLoginEvent")
        updateUserInfoView()
        
        // Start observing brand kit style count after login
        startObservingLanreZoStyleCount()

        // Success is ignored and errors are printed; LifecycleBinder ties the subscription to this
        // screen's lifecycle.
        templateRepository.getLikeTemplatesId2(RxCacheStrategy.FirstRemote, 4)
            .compose(LifecycleBinder.bindToLifecycle(this))
            .subscribe({
            }, {
                it.printStackTrace()
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogoutEvent(event: LogoutEvent) {
        Timber.d("UserLogoutEvent")
        updateUserInfoView()
        userJob?.cancel()
        // Each job is cancelled before its reference is dropped; the next login starts a fresh
        // style-count collector.
        userJob = null
        
        // Cancel brand kit style count observation when user logs out
        lanreZoCountJob?.cancel()
        lanreZoCountJob = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileChangedEvent(event: AccountChangedEvent) {
        Timber.d("onUserProfileChangedEvent")
        // Only re-renders the account views; the style-count observation keeps running as it was.
        updateUserInfoView()
    }
    // endregion

    companion object {
        /**
         * Returns a new instance with no arguments; all state is built in onBindingCreated.
         */
        fun createFragment(): PersonalCenterFragment {
            return PersonalCenterFragment()
        }
    }
}
