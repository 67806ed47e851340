/*
 * Shows a tutorial tab with a paged list of posts, a follow-us message and social buttons, all
 * driven by an MvRx view model. onBindingCreated builds the adapter and wires paging, refresh,
 * retry and share clicks, then starts the first refresh. renderBinding then maps each state's
 * request result onto the state view, the refresh layout and the adapter's load-more flags.
 * canLoadMore is shared between updateExposure, which recomputes it, and the adapter listener's
 * canPlay. Scroll events feed the visibility tracker, and lifecycle callbacks forward pause,
 * resume and destroy to the video player manager.
 */
package com.fendevan.flow.ui.tutorial

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentPostsBinding
import app.network.NetworkStatusProvider
import app.permission.DeviceHelper
import app.prefs.DevicePreferences
import app.service.AppPreferences
import app.social.SocialFeatureGate
import app.browser.BrowserHelper
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.flow.R
import com.fendevan.flow.ui.tutorial.share.ShareDialogFragment
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import videomanager.VideoPlayerManager
import eventbus.EventBusHelper
import ui.layoutinfo.RecyclerViewLayoutInfo
import ui.visibility.ListVisibilityTracker
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection

class PostsFragment :
    ViewBindingActivity<FragmentPostsBinding>(),
    NetworkStatusProvider.NetworkStatusListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Scoped to this fragment by MvRx; renderBinding and the share click handler read its state
     * through withState.
     */
    private val viewModel: PostsViewModel by fragmentViewModel()

    /**
     * Stays null until onBindingCreated assigns it, so a render before then only updates the state
     * view and refresh layout.
     */
    var postsAdapter: PostsAdapter? = null
        private set
    val pendingPosition: Int = -1

    /**
     * Created in onBindingCreated from the adapter and the list's layout; it is null before that,
     * which is why every call goes through ?.
     */
    private var exposureTracker: ListVisibilityTracker? = null
    /**
     * Last state reported by onScrollStateChanged, handed to the tracker on every scroll step.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * True only when Wi-Fi is not connected and video playback on mobile data is turned off; the
     * adapter's canPlay returns its negation.
     */
    private var canLoadMore = false

    /**
     * The injected fields are filled in onAttached, before onBindingCreated passes them to the
     * adapter.
     */
    @Inject
    lateinit var networkManager: NetworkStatusProvider

    @Inject
    lateinit var featureUtil: SocialFeatureGate

    @Inject
    lateinit var devicePreference: DevicePreferences

    @Inject
    lateinit var appPreference: AppPreferences

    /**
     * Recomputes canLoadMore, then asks the tracker to re-run its idle pass if the fragment is
     * visible and the list is at rest. That pass lets the visible items see the new value. It
     * reads the binding, so it must not run before the view exists. Example: on mobile data with
     * the preference off, canLoadMore becomes true and canPlay returns false.
     */
    private fun updateExposure() {
        canLoadMore = !networkManager.isWifiConnected() &&
                !appPreference.isPlayVideoOnMobileData()
        if (isVisible && requireBinding().list.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            exposureTracker?.onIdle()
        }
    }

    /**
     * Any network change, whatever its parameters, re-runs updateExposure.
     */
    override fun onNetworkChanged(connected: Boolean, wifi: Boolean, networkType: Int) {
        updateExposure()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentPostsBinding {
        return FragmentPostsBinding.inflate(inflater)
    }

    override fun onAttached() {
        super.onAttached()
        // App's graph injects the tab here (as the personal center tab does), before onBindingCreated reads the fields.
        AndroidSupportInjection.inject(this)
        // Registers this fragment with the event bus as soon as it is attached.
        EventBusHelper.register(this)
    }

    override fun renderBinding(binding: FragmentPostsBinding) {
        withState(viewModel) { state ->
            val postList = state.postList
            // Success with an empty list shows the empty view; otherwise it shows the content and
            // hands the new list to the adapter. Fail shows the error view and ends load-more.
            // Both stop the refresh and load-more spinners, and any other result leaves the view
            // unchanged.
            when (state.postsModelRequest) {
                is Success -> {
                    if (postList.isEmpty()) {
                        binding.state.showEmpty()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()

                    } else {
                        binding.state.showContent()
                        postsAdapter?.setNewData(postList)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()

                        if (pendingPosition != -1) {
                            binding.list.scrollToPosition(pendingPosition)
                        }
                    }
                }
                is Fail -> {
                    binding.state.showError()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    postsAdapter?.loadMoreEnd()
                }
                else -> {}
            }

            // Runs only when the request holds a value. Load-more ends when the page info marks
            // the last page or the list is empty. Example: is_last_page false with 20 posts calls
            // loadMoreComplete, so the next page can still be requested.
            state.postsModelRequest()?.let { model ->
                when (model.page_info?.is_last_page == true || postList.isEmpty()) {
                    true -> postsAdapter?.loadMoreEnd()
                    else -> postsAdapter?.loadMoreComplete()
                }
            }
        }
    }

    override fun onBindingCreated(binding: FragmentPostsBinding, savedInstanceState: Bundle?) {
        // On tablets the follow-us block is hidden.
        if (DeviceHelper.isPad(requireContext())) {
            requireBinding().GlFollowUs.visibility = View.GONE
        }
        val postsAdapter = PostsAdapter()
        postsAdapter.init(requireActivity(), requireContext(), binding.list, featureUtil, devicePreference, appPreference, object :
            PostsAdapter.ItemActionListener {
            // Playback is allowed unless canLoadMore is true.
            override fun canPlay(): Boolean = !canLoadMore
            override fun onAction(
                position: Int,
                path: String,
                targetView: View?
            ) {
            }

            override fun onSecondaryAction(
                position: Int,
                path: String,
                targetView: View?
            ) {
            }

        })
        // Reaching the end of the list asks the view model for the next page; the preload number
        // set below sets how early this fires.
        postsAdapter.setOnLoadMoreListener({
            viewModel.loadMoreUserPosts()
        }, binding.list)
        postsAdapter.setPreLoadNumber(5)
        // Only the share child view reacts. The position is checked against the current state's
        // list, so a stale position does nothing. Example: position 3 with two posts shows no
        // dialog.
        postsAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.share) {
                withState(viewModel) { state ->
                    if (position < state.postList.size) {
                        val post = state.postList[position]
                        // fragmentManager is null once the fragment is detached, and then no
                        // dialog is shown.
                        fragmentManager?.let { ShareDialogFragment.newInstance(post).show(it, "share") }
                    }
                }
            }
        }
        this.postsAdapter = postsAdapter

        val layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = postsAdapter
        binding.list.layoutManager = layoutManager
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // Retry shows the content and starts an automatic refresh, which reaches viewModel.refresh
        // through the refresh listener.
        binding.state.setOnRetryClickListener {
            binding.state.showContent()
            binding.refreshLayout.autoRefresh() // 刷新列表
        }

        //set refreshLayout prop
        binding.refreshLayout.setEnableLoadMore(false)
        // With both flags off, paging comes only from the adapter's load-more listener, and the
        // refresh layout only does pull-to-refresh.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        // Starts the first load as soon as the view is built.
        binding.refreshLayout.autoRefresh() // 刷新列表

        // The tracker reads the visible positions through the layout manager and the list.
        exposureTracker = ListVisibilityTracker(postsAdapter, RecyclerViewLayoutInfo(layoutManager, binding.list))
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each settle to idle triggers the tracker's idle pass, provided items exist and the
            // fragment is visible.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (this@PostsFragment.postsAdapter!!.itemCount > 0 && isVisible)
                        exposureTracker?.onIdle()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isVisible)
                    exposureTracker?.onScrollState(scrollState)
            }
        })

        // Colors the hashtag inside the localized message. The search ignores case, and the end is
        // the start plus the tag length. Example: start 10 gives end 27.
        val originalString = getString(R.string.flow_tutorials_follow_us)
        val spannable = SpannableStringBuilder(originalString)
        val startIndex = originalString.indexOf("#DesignedWithFlow", 0 , ignoreCase = true)
        val endIndex = startIndex + "#DesignedWithFlow".length


        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#006FFF"))

        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the span take the color
        // too.
        spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.message.text = spannable

        // 设置每个按钮的点击事件
        binding.instagram.setOnClickListener {
            // Each social button opens its profile through BrowserHelper with the flag set to
            // true.
            BrowserHelper.open(requireContext(), "https://instagram.com/example_account", true)
        }
        binding.twitter.setOnClickListener {
            BrowserHelper.open(requireContext(), "https://twitter.com/example_account", true)
        }
        binding.youtube.setOnClickListener {
            BrowserHelper.open(requireContext(), "https://youtube.com/@ExampleChannel", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all players through the shared manager once the fragment is destroyed.
        VideoPlayerManager.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On resume the tracker is told the list is visible again before playback resumes.
        exposureTracker?.updateVisibility(true)
        VideoPlayerManager.onResume()
    }

    /**
     * Any preference change, whatever the key, re-runs updateExposure.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        updateExposure()
    }
}
