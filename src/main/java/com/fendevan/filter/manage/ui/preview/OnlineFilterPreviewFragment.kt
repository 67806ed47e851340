/*
 * Previews one online filter: it shows the author and title, swaps between the original and
 * filtered image while the preview is pressed, and passes like, share, download, follow and delete
 * clicks to the view model. render runs on every state change; its first call binds the filter
 * info and starts the image loads, and later calls only update counters and button visibility.
 * subscribeToState turns each request's Async value into the loading dialog and its result, and
 * handles the queued UI effects. The shared custom bitmap from FilterManager decides whether
 * images come from the filter's URLs or from that local bitmap.
 */
package com.fendevan.filter.manage.ui.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.common.model.UserSampleInfo
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import com.fendevan.filter.manage.component.glide.onlinefilter.OnlineFilterKey
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import databinding.FragmentOnlineFilterPreviewBinding
import app.dialog3.OperationChooserDialog
import app.core.MediaApplication
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment
import com.didi.drouter.router.RouterCallback
import router.ServiceLocator
import share2.QrCodeDialogFragment

/**
 * Mavericks view whose state comes from OnlineFilterPreviewViewModel, seeded with the Argument
 * that newInstance puts in the fragment arguments.
 */
class OnlineFilterPreviewFragment : MvRxBindingFragment<FragmentOnlineFilterPreviewBinding>() {

    /**
     * Read once when the fragment is built; a non-null customBitmap switches both
     * refreshPreviewImage and loadImageRequest from the network URLs to the local bitmap.
     */
    private val imageHolder: FilterManager.CurrentCustomBitmapInfo = FilterManager.instance.currentCustomBitmapInfo

    /**
     * Guards the one-time binding in render, so later state changes don't reload images; later
     * reloads come only from a successful refreshOnlineFilterRequest.
     */
    private var hasBound = false
    /**
     * Built on the first More click and reused after that, so its listener is set only once.
     */
    private var deleteDialog: OperationChooserDialog? = null

    private val viewModel: OnlineFilterPreviewViewModel by fragmentViewModel()

    @SuppressLint("SetTextI18n")
    private fun bindFilterInfo(onlineFilter: OnlineFilter) {

        // The nickname text is only replaced when a nickname exists, with an "@" prefix; otherwise
        // the layout's text stays.
        if (!onlineFilter.author?.nickname.isNullOrEmpty()) {
            requireBinding().tvNickname.text = "@${onlineFilter.author?.nickname}"
        }
        requireBinding().tvTitle.text = onlineFilter.title
        // The avatar is only ever made visible here, never hidden, so a filter without an author
        // leaves it as the layout set it.
        if (onlineFilter.author != null) {
            requireBinding().ivAvatar.isVisible = true
            Glide.with(requireContext())
                .load(onlineFilter.author?.avatar)
                .placeholder(R.drawable.common_avatar_default)
                .skipMemoryCache(false)
                .into(requireBinding().ivAvatar)
        }
    }

    /**
     * true shows the filtered result and false the original; the touch listener calls it with
     * false on press and true on release.
     */
    private fun refreshPreviewImage(showAfterFilterImage: Boolean) {
        withState(viewModel) { state ->
            val placeHolder = com.fendevan.filter.R.drawable.ic_common_defaut_placeholder
            // With no custom bitmap, the image comes from one of the filter's two URLs, cached on
            // disk in full.
            if (imageHolder.customBitmap == null) {
                val url = if (showAfterFilterImage) {
                    state.onlineFilter.imageAfterFilterUrl
                } else {
                    state.onlineFilter.imageUrl
                }
                if (showAfterFilterImage) {
                    Glide.with(requireContext())
                        .load(url)
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(requireBinding().ivImage)
                } else {
                    // The original-image branch adds dontAnimate, so the swap on finger down
                    // appears without a transition.
                    Glide.with(requireContext())
                        .load(url)
                        .dontAnimate()
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(requireBinding().ivImage)
                }
            } else {
                // With a custom bitmap, the filtered view loads an OnlineFilterKey built from the
                // filter, the bitmap and its MD5, while the original view loads the bitmap itself;
                // the !! relies on customBitmap still being set after the null check above.
                val finalImage = if (showAfterFilterImage) {
                    val imgModel = OnlineFilterKey(
                        state.onlineFilter,
                        imageHolder.customBitmap!!,
                        imageHolder.customBitmapMD5
                    )
                    imgModel
                } else {
                    imageHolder.customBitmap!!
                }
                Glide.with(requireContext())
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .placeholder(placeHolder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false)
                    )
                    .load(finalImage)
                    .into(requireBinding().ivImage)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentOnlineFilterPreviewBinding {
        return FragmentOnlineFilterPreviewBinding.inflate(inflater)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViews(binding: FragmentOnlineFilterPreviewBinding, savedInstanceState: Bundle?) {

        // Returning true consumes every touch event, so ivPreview never gets a click; both
        // ACTION_UP and ACTION_CANCEL restore the filtered image, so a drag off the view does not
        // leave the original showing.
        binding.ivPreview.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    refreshPreviewImage(false)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    refreshPreviewImage(true)
                }
            }
            return@setOnTouchListener true
        }
        binding.tvLike.setOnClickListener {
            viewModel.toggleLiked()
        }
        binding.ivShare.setOnClickListener {
            viewModel.shareFilter()
        }
        binding.ivDownload.setOnClickListener {
            // usedOnlineFilter is called right after the download starts, without waiting for
            // downloadRequest to finish.
            viewModel.startDownloadOnlineAndFilter(useAfterDownloaded = true)
            viewModel.usedOnlineFilter()
        }
        binding.ivAvatar.setOnClickListener {
            viewModel.followAuthor()
        }
        binding.ivFollow.setOnClickListener {
            viewModel.toggleFollow()
        }
        binding.ivMore.setOnClickListener {
            showDeleteDialog()
        }

        // Subscriptions are registered before the auto-download below starts, so its
        // downloadRequest changes reach the loading-dialog handler.
        subscribeToState()

        withState(viewModel) { state ->
            // 自动下载并使用
            if (state.autoDownload && !state.isDownload) {
                viewModel.startDownloadOnlineAndFilter(useAfterDownloaded = true)
            }
        }
    }

    /**
     * Warms Glide's caches: the custom bitmap if one is set, otherwise the original image URL as a
     * bitmap, so the first press on the preview can show the original without a network wait.
     */
    private fun loadImageRequest() {
        withState(viewModel) { state ->
            val placeHolder = com.fendevan.filter.R.drawable.ic_common_defaut_placeholder
            if (imageHolder.customBitmap != null) {
                Glide.with(requireContext())
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .placeholder(placeHolder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false)
                    )
                    .load(imageHolder.customBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .preload()
            } else {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(state.onlineFilter.imageUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
        }
    }

    override fun render(binding: FragmentOnlineFilterPreviewBinding) {
        withState(viewModel) { state ->
            if (!hasBound) {
                bindFilterInfo(state.onlineFilter)
                refreshPreviewImage(true)
                loadImageRequest()
                hasBound = true
            }
            // Like state and both counters are set on every render, so they follow the view model
            // after toggles and refreshes.
            binding.tvLike.isSelected = state.nowLiked
            binding.tvLike.text = formatCount(state.nowLikedCount)
            binding.tvUsageCount.text = formatCount(state.nowUsageCount)
            binding.ivFollow.run {
                // The follow button is hidden when the application lacks offline-mode support,
                // when the author is already followed, or when the filter is the user's own.
                isGone =
                    !MediaApplication.getApplication().supportsOfflineMode() || state.isFollow || state.isMyFilter
            }

            binding.ivMore.run {
                // The More button, which opens the delete dialog, shows only when the state allows
                // deleting.
                isGone = !state.canDelete
            }
        }
    }

    private fun showShareDialog(filter: Filter) {
        // Opens the add dialog for this one filter: its group UUID and a single-item list with its
        // filter UUID.
        FilterAddDialogFragment.show(childFragmentManager, filter.groupUUID, listOf(filter.filterUUID), null, null)
    }

    private fun subscribeToState() {
        viewModel.onEach(
            OnlineFilterPreviewViewState::toggleLikedRequest,
            deliveryMode = uniqueOnly()
        ) {
        }
        viewModel.onEach(
            OnlineFilterPreviewViewState::followRequest,
            deliveryMode = uniqueOnly()
        ) {
            // Any non-Loading value, success or failure, closes the loading dialog; the same rule
            // holds for downloadRequest below.
            if (it is Loading) {
                showDefaultLoading()
            } else {
                dismissLoadingDialog()
            }
        }
        viewModel.onEach(
            OnlineFilterPreviewViewState::deleteRequest,
            deliveryMode = uniqueOnly()
        ) {
            if (it is Loading) {
                showDefaultLoading()
            } else if (it is Success) {
                dismissLoadingDialog()
                // On a successful delete, the filter is removed only when the host is
                // OnlineFilterPreviewActivity; under any other host, nothing is removed.
                withState(viewModel) { state ->
                    if (requireActivity() is OnlineFilterPreviewActivity) {
                        (requireActivity() as OnlineFilterPreviewActivity).removeFilter(state.onlineFilter)
                    }
                }
            } else if (it is Fail) {
                dismissLoadingDialog()
            }
        }
        viewModel.onEach(
            OnlineFilterPreviewViewState::downloadRequest,
            deliveryMode = uniqueOnly()
        ) {
            if (it is Loading) {
                showDefaultLoading()
            } else {
                dismissLoadingDialog()
            }
        }
        viewModel.onEach(
            OnlineFilterPreviewViewState::shareByQRCodeRequest,
            deliveryMode = uniqueOnly()
        ) {
            if (it is Loading) {
                showDefaultLoading()
            } else if (it is Success) {
                dismissLoadingDialog()
                // The QR dialog receives the successful request's value; a Fail or an
                // Uninitialized value just closes the loading dialog.
                QrCodeDialogFragment(it.invoke(), 3, true).show(
                    childFragmentManager, "filter_preview_qr_code_share_dialog"
                )
            } else {
                dismissLoadingDialog()
            }
        }
        viewModel.onEach(
            OnlineFilterPreviewViewState::refreshOnlineFilterRequest,
            deliveryMode = uniqueOnly()
        ) {
            if (it is Success) {
                // The refreshed filter from the Success value is bound again and both images are
                // reloaded, because hasBound blocks render from doing it.
                bindFilterInfo(it())
                refreshPreviewImage(true)
                loadImageRequest()
            }
        }
        viewModel.onEach(
            OnlineFilterPreviewViewState::pendingUiEffect,
            deliveryMode = uniqueOnly()
        ) {
            // Each effect is handled and then passed to consumeEffect; effect types with no branch
            // are consumed too, so none stays in the list.
            it.forEach { effect ->
                when (effect) {
                    is ApplyFilterEffect -> {
                        // Applying reads the current state, because shareFilter needs the
                        // downloaded localFilter.
                        withState(viewModel) { state ->
                            shareFilter(state)
                        }
                    }
                    is LoginRequiredEffect -> {
                        ServiceLocator.getRouteBuilder("/account/login")
                            .start(requireContext(), object : RouterCallback.ActivityCallback() {
                                override fun onActivityResult(resultCode: Int, data: Intent?) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        // Filter details are fetched again only when the login
                                        // screen returns RESULT_OK; a cancelled login changes
                                        // nothing.
                                        viewModel.refreshOnlineFilterOtherInfoByOnline()
                                    }
                                }
                            })
                    }
                    is AuthorEffect -> {
                        // Opens the author's profile with a UserSampleInfo copied field by field
                        // from the effect and a tab index of 1.
                        ServiceLocator
                            .getRouteBuilder("app/user_info")
                            .putExtra(
                                "KEY_USER_SAMPLE_INFO",
                                UserSampleInfo(
                                    effect.userInfo.userId,
                                    effect.userInfo.username,
                                    effect.userInfo.nickname,
                                    effect.userInfo.avatar,
                                    effect.userInfo.userChannel
                                )
                            )
                            .putExtra("KEY_USER_INFO_SEEK_TAB_INDEX", 1)
                            .start()
                    }
                    else -> {}
                }
                viewModel.consumeEffect(effect)
            }
        }
    }

    private fun showDeleteDialog() {
        withState(viewModel) { state ->
            if (deleteDialog == null) {
                // The dialog has one option, delete, plus a cancel button; position 0 in the
                // listener refers to that option.
                deleteDialog = OperationChooserDialog(
                    requireActivity(),
                    resources.getString(R.string.common_delete),
                    "",
                    resources.getString(android.R.string.cancel)
                )
                deleteDialog?.setListener(DeleteDialogListener())
            }
            deleteDialog?.show()
        }
    }

    private inner class DeleteDialogListener : OperationChooserDialog.OperationListener {

        override fun onOptionSelected(position: Int) {
            // Only position 0 acts, and only after the user accepts the confirm dialog; the delete
            // result then arrives through the deleteRequest subscriber.
            when (position) {
                0 -> {
                    showConfirm(
                        R.string.editor_bottom_menu_delete,
                        getString(R.string.common_delete_message)
                    ) {
                        deleteFilter()
                    }
                }
            }
        }

        override fun onCancel() {
            deleteDialog?.dismiss()
        }

        private fun deleteFilter() {
            viewModel.deleteOnlineFilter()
        }
    }

    private fun shareFilter(state: OnlineFilterPreviewViewState) {
        // Does nothing if the filter has no local copy yet, or, below, if the host is not
        // OnlineFilterPreviewActivity.
        val filter = state.localFilter ?: return
        if (requireActivity() is OnlineFilterPreviewActivity) {
            val activity = requireActivity() as OnlineFilterPreviewActivity
            // In select mode the host applies the filter directly; otherwise the user is offered
            // the add dialog.
            if (activity.selectMode) {
                activity.applyFilter(filter)
            } else {
                showShareDialog(filter)
            }
        }
    }

    /**
     * Formats counts in units of ten thousand ("w"). Up to 10000 inclusive the number is shown as
     * is, so 10000 gives "10000". From 10001 to 10000000 it shows one truncated decimal: 25800
     * gives 2 and 5800/1000 = 5, so "2.5w", and 10000000 gives "1000.0w". Above that it shows ">"
     * and the whole part, so 12345678 gives ">1234w". Negative counts fall to "0".
     */
    fun formatCount(count: Long): String {
        return when (count) {
            in 0..10000 -> {
                count.toString()
            }
            in 10000..10000000 -> {
                val num = count / 10000
                if (num == 0L) {
                    num.toString() + "w"
                } else {
                    num.toString() + "." + (count % 10000 / 1000) + "w"
                }
            }
            in 10000000..Long.MAX_VALUE -> {
                ">" + count / 10000 + "w"
            }
            else -> "0"
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to the screen calls observeState
        // again.
        viewModel.observeState()
    }

    companion object {

        fun newInstance(autoDownload: Boolean, onlineFilter: OnlineFilter): OnlineFilterPreviewFragment {
            return OnlineFilterPreviewFragment().apply {
                // "mavericks:arg" is the key Mavericks reads for fragment arguments, so
                // fragmentViewModel builds the initial state from this Argument.
                arguments = bundleOf(
                    "mavericks:arg" to Argument(autoDownload, onlineFilter)
                )
            }
        }
    }
}
