/*
 * Shows one template as a preview screen, built from a Mavericks view model whose state drives the
 * whole view. renderBinding redraws the progress button, favourite and action groups on each state
 * change. renderState sets up the thumbnail area once the aspect ratio is known: single page, a
 * horizontal pager or a vertical list. onBindingCreated subscribes to the view model's request and
 * effect properties to show loading dialogs, toasts, share dialogs and next screens. onResume and
 * the ToggleViewLayoutEvent subscriber both pass a view mode to checkCanToggleLayoutMode.
 */
package com.fendevan.template.ui.preview

import android.Manifest
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.fendevan.common.utils.ShareUtils
import com.fendevan.common.utils.setClickListenerOnReferences
import com.fendevan.template.R
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.model.TemplateMediaInfo
import com.fendevan.template.ui.preview.waterfall.MultiPageNormalController
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaActivity
import com.fendevan.template.ui.share.ShareTemplateArgument
import com.fendevan.template.ui.share.ShareTemplateFragment
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import share.EmptyShareListener
import share2.QrCodeDialogFragment
import share.ShareCommonDialog
import app.permission.DeviceUtils
import app.permission.PermissionUtils
import app.permission.ToastHelper
import template.state.ToggleViewLayoutEvent
import app.di3.ComponentFactory
import kotlin.math.min
import app.template.binding.TemplatePreviewBinding2
import org.greenrobot.eventbus.ThreadMode
import router.Router
import app.ui.service.PaymentFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.multipage.PageThumbnailInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import log.Logger

class TemplatePreviewFragment :
    ViewBindingActivity<TemplatePreviewBinding2>() {
    companion object {
        /**
         * 单页的情况下，defaultMode 会强制使用 SinglePage
         */
        fun newInstance(
            template: Template,
            mediaInfos: ArrayList<TemplateMediaInfo>,
            defaultViewMode: ViewMode
        ) = TemplatePreviewFragment().apply {
            val mode =
                if (template.getPageCount() == 1) ViewMode.SinglePage else defaultViewMode
            arguments = bundleOf(
                "mavericks:arg" to Argument(
                    template,
                    mediaInfos,
                    mode
                )
            )
        }
    }

    /**
     * Set once the thumbnail layout has been applied, so renderState does that work only once per
     * instance even though it runs on every state change.
     */
    private var layoutApplied = false

    private var bottomSheetDialog: BottomSheetDialog? = null
    private val viewModel: TemplatePreviewViewModel by fragmentViewModel()
    /**
     * Height in pixels of ivThumbnail, read after layout; -1 means it has not been measured yet.
     * It caps the preview height and scales the width in updateThumbnailLayoutParams.
     */
    private var multiPageHeight = -1
    /**
     * Lazy because it needs requireContext(), which is only available once attached; one
     * controller is reused for every vertical-list setup.
     */
    private val multiPageControllerDelegate: MultiPageNormalController by lazy { MultiPageNormalController(requireContext()) }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = TemplatePreviewBinding2.inflate(inflater, container, false)

    override fun onAttached() {
        super.onAttached()
        // Injection runs right after the base class's attach step, before any binding callback
        // uses injected members.
        ComponentFactory.injectFragment(this)
    }

    /**
     * Asks for both storage permissions; only when every one is granted does the click reach the
     * view model. A denial does nothing and shows nothing.
     */
    fun downloadAndUse() {
        PermissionUtils.requestPermissions(
            requireContext(),
            listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        ) { isAllGranted ->

            if (!isAllGranted) return@requestPermissions
            viewModel.onUserClicked()
        }
    }

    override fun renderBinding(binding: TemplatePreviewBinding2) {

        // Runs for every state change, reading one snapshot of state so all widgets below agree
        // with each other.
        withState(viewModel) { state ->
            renderState(state)
            // Loading shows the download progress (state 1); Fail resets to state 0 with the
            // download label; any other value (not started or done) shows "use" if the template is
            // already downloaded, else "download".
            when (state.downloadRequest) {
                is Loading -> {
                    binding.progressButton.setProgress(state.downloadProgress)
                    binding.progressButton.setState(1)
                }
                is Fail -> {
                    binding.progressButton.setCurrentText(R.string.template_preview_download)
                    binding.progressButton.setState(0)
                }
                else -> {
                    binding.progressButton.setState(0)
                    binding.progressButton.setCurrentText(
                        if (state.isDownloaded) R.string.template_preview_use
                        else R.string.template_preview_download
                    )
                }
            }

            binding.ivStar.setImageResource(
                if (state.isFavorite) R.drawable.template_preview_stared
                else R.drawable.template_preview_star
            )

            binding.tvStar.setText(
                if (state.isFavorite) R.string.template_preview_favorited
                else R.string.template_preview_favorite
            )
            // The clip count is turned into text here, so a count of 0 shows "0".
            binding.tvClipCount.text = "${state.clipCount}"
            binding.groupDelete.isVisible = state.supportDelete
            binding.groupStar.isVisible = state.isOnline
            binding.groupPublish.isVisible = state.supportPublish
        }
    }

    /**
     * Builds one PageThumbnailInfo per page, all with the same media, thumbnail and ratio, capped
     * at the list's current height minus 44dp. The list and controller are wired only when the
     * template cannot toggle layout; otherwise the list is left as it is.
     */
    private fun initMultiPageRecyclerView() {
        withState(viewModel) { state ->
            val thumbnails = mutableListOf<PageThumbnailInfo>()
            repeat(state.template.getPageCount()) {
                thumbnails.add(
                    PageThumbnailInfo(
                        mediaUri = state.mediaUri,
                        thumbnailUri = state.thumbnailUri,
                        widthHeightRatio = state.widthHeightRatio,
                        maxHeightThumbnail = requireBinding().rvMultiPage.height - 44.dpToPxInt(),
                    )
                )
            }
            if (!viewModel.canToggleLayout(state.template)) {
                // The list is handed to the controller before it becomes the adapter, so the first
                // showContent call already has every page.
                multiPageControllerDelegate.pageThumbnailInfoList = thumbnails
                requireBinding().rvMultiPage.apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = multiPageControllerDelegate.adapter
                    setController(multiPageControllerDelegate)
                }
                multiPageControllerDelegate.showContent(true)
            }
        }
    }

    /**
     * Creates one thumbnail fragment per page with a 1-based index, e.g. a 3-page template gives
     * pages 1, 2 and 3 of 3, each capped at rvMultiPage's current height.
     */
    private fun initMultiPageViewPager() {
        withState(viewModel) { state ->
            val fragments = mutableListOf<TemplateThumbnailFragment>()
            repeat(state.template.getPageCount()) {
                val thumbnailInfo = TemplateThumbnailFragment.newInstance(
                    index = it + 1,
                    totalCount = state.template.getPageCount(),
                    pageThumbnailInfo = PageThumbnailInfo(
                        mediaUri = state.mediaUri,
                        thumbnailUri = state.thumbnailUri,
                        widthHeightRatio = state.widthHeightRatio,
                        maxHeightThumbnail = requireBinding().rvMultiPage.height,
                    )
                )
                fragments.add(thumbnailInfo)
            }
            val adapter =
                ThumbnailPagerAdapter(this.hashCode().toLong(), fragments)

            requireBinding().vpPageThumbnail.adapter = adapter
            requireBinding().vpPageThumbnail.currentItem = 0

            // Each page is shifted sideways by 20dp times its position, e.g. the page at position
            // -1 moves 20dp left, giving a small offset between neighbouring pages; true reverses
            // the drawing order.
            requireBinding().vpPageThumbnail.setPageTransformer(
                true
            ) { page, position ->
                page.translationX = 20.dpToPxInt() * position
            }
        }
    }

    /**
     * Pager adapter over a fixed list of already-created fragments, attached to this fragment's
     * child fragment manager.
     */
    inner class ThumbnailPagerAdapter(
        private val uniqueId: Long,
        private val fragments: List<TemplateThumbnailFragment>
    ) :
        FragmentPagerAdapter(
            childFragmentManager,
        ) {

        // this is for fragment tag
        override fun getItemId(position: Int): Long {
            // FragmentPagerAdapter names each fragment after its item id, and the base id is the
            // position, so the id becomes position plus uniqueId: with uniqueId 1000, page 2 gets
            // 1002.
            return super.getItemId(position) + uniqueId
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Nothing happens until the ratio is non-zero. On the first pass multiPageHeight is still -1,
     * so the work is posted to run after ivThumbnail has been laid out and its height can be read.
     * Later passes apply at once. layoutApplied is set before a posted block runs, so a state
     * change in between cannot queue a second one.
     */
    private fun renderState(state: TemplatePreviewState) {
        if (state.widthHeightRatio != 0f && !layoutApplied) {
            if (multiPageHeight == -1) {
                requireBinding().ivThumbnail.post {
                    multiPageHeight = requireBinding().ivThumbnail.height
                    updateThumbnailLayoutParams(state.widthHeightRatio)
                    updateLayoutForMode(state.currentViewMode)
                }
            } else {
                updateThumbnailLayoutParams(state.widthHeightRatio)
                updateLayoutForMode(state.currentViewMode)
            }
            layoutApplied = true
        }
    }

    private fun loadPreviewImages(mediaUri: Uri?, thumbnailUri: Uri?) {

        // The thumbnail request loads alongside the full media and is shown until the media is
        // ready; both are center-cropped into the same view.
        Glide.with(this)
            .load(mediaUri)
            .thumbnail(Glide.with(this).load(thumbnailUri).centerCrop())
            .centerCrop()
            .into(requireBinding().ivThumbnail)
    }

    /**
     * Shows exactly one of the three containers, matching the mode, then fills it: SinglePage
     * loads the images, MultiPageHorizontal builds the pager, and every other mode builds the
     * vertical list.
     */
    private fun updateLayoutForMode(mode: ViewMode) {
        withState(viewModel) { state ->
            requireBinding().cvThumbnail.isVisible = mode == ViewMode.SinglePage
            requireBinding().vpPageThumbnail.isVisible = mode == ViewMode.MultiPageHorizontal
            requireBinding().rvMultiPage.isVisible = mode == ViewMode.MultiPageVertical
            when (mode) {
                ViewMode.SinglePage -> {
                    loadPreviewImages(state.mediaUri, state.thumbnailUri)
                }
                ViewMode.MultiPageHorizontal -> {
                    initMultiPageViewPager()
                }
                else -> {
                    initMultiPageRecyclerView()
                }
            }
        }
    }

    /**
     * A ratio of zero or below leaves the layout as it is. A ratio is width over height.
     */
    private fun updateThumbnailLayoutParams(ratio: Float) {
        if (ratio <= 0) return
        Logger.log("$this updateThumbnailLayoutParams")
        val constraintLayout = requireBinding().cvThumbnail
        val params = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
        val screenWidth = DeviceUtils.getScreenWidth(requireContext())
        // For ConstraintLayout, the dimension ratio must be a ratio of "width:height",
        // so to make ratio valid, we scale 100 to make the width equals 100
        params.dimensionRatio = "100.0:${100f / ratio}"

        // Portrait case. Example with a 1080px screen where 40dp is 120px: maxWidth 960, maxHeight
        // 960 / 0.5 = 1920, and the height is the smaller of that and multiPageHeight, with the
        // width left to the constraints and ratio.
        if (ratio < 1.0) {
            // 把左右外边距设置成 20, 这样宽度就是 screenWidth - 40
            params.marginStart = 20.dpToPxInt()
            params.marginEnd = 20.dpToPxInt()

            val maxWidth = screenWidth - 40.dpToPxInt()
            // 取 multiPageHeight 和 maxHeight 的最小值 确保预览图不会超出高度
            val maxHeight = (maxWidth / ratio).toInt()
            // This reads multiPageHeight as it is now, so this method should only run after that
            // value has been measured.
            params.height = min(multiPageHeight, maxHeight)
            params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        } else {
            // 不需要留边距
            params.marginStart = 0
            params.marginEnd = 0

            // 宽度取 multiPageHeight * ratio 和 screenWidth 中的最小值 确保预览图不会超出屏幕
            params.width = min(
                screenWidth,
                (multiPageHeight * ratio).toInt()
            )
            params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
        }

        requireBinding().cvThumbnail.cardElevation = (3).dpToFloatPxInt()
        // The params are assigned back so the view requests a new layout with the changed values.
        constraintLayout.layoutParams = params
    }

    override fun onBindingCreated(binding: TemplatePreviewBinding2, savedInstanceState: Bundle?) {
        Logger.log("$this onViewCreated ")
        // The check avoids registering twice if the binding is created again while still
        // registered, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // uniqueOnly means a value already handled is not handled again when the subscription
        // restarts. Loading shows the shared loading dialog and any other value hides it; on
        // success the owning activity, if it is a TemplatePreviewActivity, is told which template
        // to remove.
        viewModel.onEach(TemplatePreviewState::deleteRequest, uniqueOnly()) {
            if (it is Loading<*>) {
                showDefaultLoading()
            } else {
                dismissLoadingDialog()
            }
            if (it is Success) {
                (activity as? TemplatePreviewActivity)?.removeTemplate(it())
            } else if (it is Fail<*>) {
                ToastHelper.from(requireContext())
                    .showToast(R.string.editor_template_delete_fail)
            }
        }

        // Each queued effect is handled in turn and then removed from state, so it is not run
        // again on the next emission.
        viewModel.onEach(TemplatePreviewState::pendingUiEffect, uniqueOnly()) {
            for (event in it) {
                when (event) {
                    ExitPreview -> {
                        // The share sheet is built only once and then reused for every later
                        // ExitPreview; its QR and file callbacks start the matching view model
                        // requests.
                        if (bottomSheetDialog == null) {
                            bottomSheetDialog =
                                ShareCommonDialog(
                                    requireContext(),
                                    object : EmptyShareListener() {
                                        override fun onQrClick() {
                                            super.onQrClick()
                                            viewModel.shareByQRCode()
                                        }

                                        override fun onShareFile() {
                                            super.onShareFile()
                                            viewModel.shareByFile()
                                        }
                                    },
                                    true, false
                                )
                        }
                        bottomSheetDialog!!.show()
                    }

                    is GoToGenerateVideoView -> {
                    }
                    is GoTotPublishTemplate -> {
                    }
                    ConfirmUseTemplate -> {
                        Router.build("/account/login").start(requireContext())
                    }

                    is ToggleViewModel -> {
                        // A toggle runs the layout step again without touching layoutApplied, so
                        // it also works after the first layout.
                        updateLayoutForMode(event.model)
                    }
                }
                viewModel.removePendingUiEffect(event)
            }
        }

        // On success the returned share link is shown in a QR code dialog on the child fragment
        // manager.
        viewModel.onEach(TemplatePreviewState::shareByQRCodeRequest, uniqueOnly()) {
            if (it is Loading<*>) {
                showDefaultLoading()
            } else {
                dismissLoadingDialog()
            }
            if (it is Success) {
                val shareLink = it()
                QrCodeDialogFragment(
                    shareLink,
                    3
                ).show(childFragmentManager, "template_preview_qr_code_share_dialog")
            }
        }

        viewModel.onEach(TemplatePreviewState::shareByFileRequest, uniqueOnly()) {
            if (it is Loading<*>) {
                showDefaultLoading()
            } else {
                dismissLoadingDialog()
            }
            if (it is Success) {
                val template = it()
                // Picture-in-picture templates open the template share sheet with the template as
                // its argument; all other templates are shared straight from their content Uri.
                if (template.isPipTemplate) {
                    val shareTemplateFragment = ShareTemplateFragment()
                    shareTemplateFragment.arguments =
                        bundleOf("mavericks:arg" to ShareTemplateArgument(it()))

                    shareTemplateFragment.show(childFragmentManager, "share")
                } else {
                    ShareUtils.shareUri(template.contentUri, requireContext())
                }
            }
        }

        // A failure shows the error message as a short toast; success opens media selection with
        // the returned local template.
        viewModel.onEach(TemplatePreviewState::useRequest, uniqueOnly()) {
            if (it is Loading<*>) {
                showDefaultLoading()
            } else {
                dismissLoadingDialog()
            }
            if (it is Fail<*>) {
                Toast.makeText(requireContext(), it.error.message, Toast.LENGTH_SHORT).show()
            }
            if (it is Success) {
                SelectTemplateMediaActivity.startWithLocalTemplate(
                    requireActivity(),
                    it(),
                    1
                )
            }
        }

        // An AI template's credit check: a short balance opens the purchase sheet, else the picker.
        viewModel.onEach(TemplatePreviewState::startCreation, uniqueOnly()) {
            if (it is Loading<*>) {
                showDefaultLoading()
            } else {
                dismissLoadingDialog()
            }
            if (it is Fail<*>) {
                Toast.makeText(requireContext(), it.error.message, Toast.LENGTH_SHORT).show()
            }
            if (it is Success) {
                when (val result = it()) {
                    is PurchaseResult.InsufficientBalance -> lifecycleScope.launch {
                        Router.service(PaymentFlow::class.java).get().purchase(requireActivity(), result.costCredit, true)
                    }
                    is PurchaseResult.Success ->
                        SelectTemplateMediaActivity.startWithLocalTemplate(requireActivity(), result.template, 1)
                }
            }
        }

        // Switches the progress button between two colour and icon sets whenever isPremium
        // changes; the non-premium branch passes 0 to clear the end colours and the icon.
        viewModel.onEach(TemplatePreviewState::isPremium, uniqueOnly()) { isPremium ->
            if (isPremium) {
                binding.progressButton.setBackgroundEndColor(Color.parseColor("#EBBD56"))
                binding.progressButton.setBackgroundColor(Color.parseColor("#FFEABB"))
                binding.progressButton.setDownloadingBackgroundEndColor(Color.parseColor("#EBBD56"))
                binding.progressButton.setDownloadingBackgroundColor(Color.parseColor("#FFEABB"))
                binding.progressButton.setIconRes(R.drawable.template_preview_pro_lable)
                binding.progressButton.setTextColor(Color.parseColor("#704609"))
            } else {
                binding.progressButton.setBackgroundEndColor(0)
                binding.progressButton.setBackgroundColor(Color.parseColor("#006FFF"))
                binding.progressButton.setDownloadingBackgroundEndColor(0)
                binding.progressButton.setDownloadingBackgroundColor(Color.parseColor("#006FFF"))
                binding.progressButton.setIconRes(0)
                binding.progressButton.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        requireBinding().progressButton.setOnClickListener { downloadAndUse() }

        requireBinding().groupStar.setClickListenerOnReferences {
            viewModel.onFavoriteClicked()
        }

        // The share group is always made visible here, unlike the delete, star and publish groups,
        // which renderBinding shows or hides from state.
        requireBinding().groupShare.isVisible = true
        requireBinding().groupShare.setClickListenerOnReferences {
            viewModel.onShareClicked()
        }

        requireBinding().groupDelete.setClickListenerOnReferences {
            // Delete runs only after the user confirms the dialog.
            showConfirm(R.string.editor_bottom_menu_delete, getString(R.string.common_delete_message)) {
                viewModel.deleteTemplate()
            }
        }

        requireBinding().groupPublish.setClickListenerOnReferences {
            viewModel.onTemplatePublishClicked()
        }
    }

    override fun onDestroyView() {
        // Unregistering in onDestroyView pairs with registering in onBindingCreated, so no events
        // reach a fragment whose view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        // Assumes the host is a TemplatePreviewActivity; its current mode is passed to the view
        // model on every resume, before super.onResume.
        val mode = (requireActivity() as TemplatePreviewActivity).getSinglePageMode()
        viewModel.checkCanToggleLayoutMode(mode)
        super.onResume()
    }

    /**
     * Events are delivered on the main thread, so the view model call happens there, the same as
     * from onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleLayoutModel(event: ToggleViewLayoutEvent) {
        viewModel.checkCanToggleLayoutMode(event.viewMode)
    }

}
