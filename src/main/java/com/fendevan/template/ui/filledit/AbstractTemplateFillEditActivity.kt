package com.fendevan.template.ui.filledit

import app.common.CommonApplication
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.LogManager
import ui.sheet.PeekBottomSheetDialog
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.didi.drouter.router.RouterCallback
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.common.utils.StorageSettingsLauncher
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.project.service.ProjectShareService
import com.fendevan.filter.manage.widget.FilterChooseFrameLayout
import com.fendevan.filter.manage.widget.FilterManageCallback
import com.fendevan.flowmaterial.MaterialStyleArgument
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.BaseMediaSelectionActivity
import com.fendevan.template.R
import com.fendevan.template.TemplateExportArgument
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.template.ui.filledit.controller.TemplateFillEditController
import com.fendevan.template.ui.filledit.controller.TemplateFillEditSubtitleController
import com.fendevan.template.ui.filledit.widget.TemplateFillEditPanel
import com.fendevan.template.ui.trim.TrimAndCropActivity
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.extensions.dpToPx
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.mvRxArg
import com.fendevan.vlog.base.utils.keyboardheight.KeyboardHeightPopup
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.template.binding.FillEditPopupBinding
import app.template.binding.TemplateFillEditBinding
import timber.log.Timber
import app.permission.DeviceUtils
import app.choosedialog.ChooseDialog
import material.style.MaterialStyleFragment
import matisse.Matisse
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import editor.highlight.ContentPopupWindow
import premium.PremiumService
import app.videoslice.util.getCurrentIndex
import preview.PreviewHelper
import router.Router

/**
 * Abstract base activity. Subclasses must provide getMatisseActivityClass, onDraftBriefReady and
 * onDraftBriefSelected, and may override showAlert and onDraftSaved. It also acts as the player
 * controller's callback through setFullScreen.
 */
abstract class AbstractTemplateFillEditActivity : BaseMvRxViewBindingActivity<TemplateFillEditBinding>(),
    TemplateFillPlayerController.Callback {
    /**
     * Built in onCreate around videoTexturePanel, then handed to PlayerViewDelegate, so it must
     * exist before that delegate is constructed.
     */
    private lateinit var playerPanelViewDelegate: PlayerPanelViewDelegate

    private val logger = LogManager.getInstance().getLogger("TemplateFillEditActivity")

    /**
     * Activity-scoped state holder shared with every delegate created in onCreate; protected so
     * subclasses can read the same state.
     */
    protected val templateFillEditViewModel: TemplateFillEditViewModel by activityViewModel()

    /**
     * Only its materialArgumentRequest is watched here; a successful MaterialStyleArgument is
     * applied as a style on the fill-edit view model.
     */
    private val materialHomeViewModel: MaterialHomeViewModel by activityViewModel()

    /**
     * Created in initViews and passed to SubtitleInputViewDelegate in onCreate, so initViews has
     * to run before that delegate is built.
     */
    private lateinit var subtitleInputManager: SubtitleInputManager

    /**
     * Drives rvTexts; renderBinding gives it the current subtitle list and the selected subtitle
     * positions.
     */
    private val subtitleController = TemplateFillEditSubtitleController()

    /**
     * Cannot be built at field time because its constructor needs isImageTextTemplate, which is
     * read from the argument in initControllers.
     */
    private lateinit var sliceController: TemplateFillEditController
    /**
     * Also receives configuration changes forwarded from onConfigurationChanged.
     */
    private lateinit var templateFillEditVideoController: TemplateFillPlayerController
    /**
     * Negative pixel offset added to the sheet peek height in translateRoot, so the anchor must
     * sit a little higher before the root stays put.
     */
    private val topOffset: Int = (-11).dpToPxInt()

    /**
     * Both chooser dialogs are created on first use and reused after that, so their listeners are
     * attached once.
     */
    private var exitDialog: ChooseDialog? = null
    private var exportChooseDialog: ChooseDialog? = null

    /**
     * Source of draftBrief.isImageTextTemplate and of enterPath, which decides both the exit flow
     * and the edit mode handed to onDraftBriefReady.
     */
    val argument: TemplateFillEditArgument by mvRxArg()

    private lateinit var playerViewDelegate: PlayerViewDelegate

    private lateinit var subtitleInputViewDelegate: SubtitleInputViewDelegate

    private lateinit var volumeMenuViewDelegate: VolumeMenuViewDelegate

    private lateinit var componentMenuViewDelegate: ComponentMenuViewDelegate

    /**
     * Set once in initControllers. It decides the picker's media types, whether taps seek the
     * player, whether the styles tab and style fragment exist, and whether the reset menu item can
     * show.
     */
    private var isImageTextTemplate = false

    /**
     * Empty unless the intent carries EXTRA_PARENT_FOLDER_ID. When empty, a successful
     * save-and-exit opens the main screen instead of just finishing.
     */
    private var parentFolderId: String = ""

    /**
     * Created in initControllers, checked again on every onResume and released in onDestroy.
     */
    private lateinit var keyboardHeightProvider: KeyboardHeightPopup

    /**
     * Layout manager of rvSlice; scrollToSelectedSlice scrolls through it to centre the selection.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var subtitleLinearLayoutManager: LinearLayoutManager

    /**
     * Inflated once in initEditPopup; onClickSticker changes which menu items are visible before
     * each show.
     */
    private lateinit var editPopupBinding: FillEditPopupBinding
    private lateinit var editPopup: ContentPopupWindow
    /**
     * Last filter reported through onSelectFilter; isAllEditFilterAdjustArraySame looks at it to
     * decide its answer.
     */
    private var selectedFilter: Filter? = null

    /**
     * Filter sheet and its content, created together on the first changeFilter call.
     */
    private var filterMenuDialog: PeekBottomSheetDialog? = null
    private var filterChooseLayout: FilterChooseFrameLayout? = null
    /**
     * Row the edit popup was last anchored to. changeFilter takes the thumbnail from it, and the
     * sheet's show listener measures its bottom.
     */
    private var anchorView: View? = null

    /**
     * Fetched from ProjectShareService the first time a ProjectExpiredEffect arrives, then reused.
     */
    private var projectExpiredDialog: Dialog? = null
    /**
     * Resolved from the router on first access only.
     */
    private val premiumService: PremiumService by lazy {
        Router.service(PremiumService::class.java).get()
    }

    // Each entry: page type, title string res, icon drawable res
    private val pagerTabs: ArrayList<Triple<Int, Int, Int>> = ArrayList()

    /**
     * Reused buffer that receives anchorView's global visible rect. Its bottom is the value
     * translateRoot compares against the sheet height.
     */
    private var tempRect: Rect = Rect()
    /**
     * Reference adjustments that the current slice's filterAdjustArray is matched against. While
     * it is empty and a selected filter exists, the comparison reports false.
     */
    private var filterAdjustList: ArrayList<FilterAdjust> = ArrayList()

    /**
     * Starts at -1, so the first reported height is forwarded unless it is also -1; after that
     * only changed heights reach the subtitle delegate.
     */
    private var keyboardHeight: Int = -1

    /**
     * Picker activity class that goReplace passes to Matisse.forResult.
     */
    abstract fun getMatisseActivityClass(): Class<out BaseMediaSelectionActivity>

    /**
     * Reached from togglePlayback when the preview is not playing; by default it goes straight to
     * prepareExit.
     */
    open fun showAlert() {
        prepareExit()
    }

    /**
     * Starts an export in the view model. It is also called from the export/edit chooser and from
     * the premium-material dialog callback.
     */
    fun prepareExit() {
        templateFillEditViewModel.export()
    }

    /**
     * Hook called for GoExport outside image-text mode; the base version does nothing.
     */
    open fun onDraftSaved(draftBrief: DraftBrief, draft: Draft) {
    }

    /**
     * Opens the media picker for the selected slice, then closes the popup.
     */
    private fun onPopupReplaceClick(activity: AbstractTemplateFillEditActivity, view: View) {
        activity.goReplace()
        activity.editPopup.dismiss()
    }

    private fun onPopupTrimAndCropClick(activity: AbstractTemplateFillEditActivity, view: View) {
        // The GoTrimAndCrop effect handled in onCreate is what starts TrimAndCropActivity for this
        // request.
        activity.templateFillEditViewModel.onGoTrimAndCropClicked()
        activity.editPopup.dismiss()
    }

    private fun onPopupVolumeClick(activity: AbstractTemplateFillEditActivity, view: View) {
        // Closes the popup before the volume menu opens.
        activity.editPopup.dismiss()
        activity.volumeMenuViewDelegate.changeVideoVolume()
    }

    /**
     * Restores the selected slice through the view model and closes the popup.
     */
    private fun onPopupResetClick(activity: AbstractTemplateFillEditActivity, view: View) {
        activity.templateFillEditViewModel.reset()
        activity.editPopup.dismiss()
    }

    /**
     * Closes the popup first; changeFilter still relies on anchorView from that popup to find the
     * thumbnail.
     */
    private fun onPopupFilterClick(activity: AbstractTemplateFillEditActivity, view: View) {
        activity.editPopup.dismiss()
        activity.changeFilter()
    }

    /**
     * Builds the filter sheet once. Listener callbacks forward intensity, custom parameters,
     * selection, apply-to-all, cancel and reset to the view model, and only the closing callbacks
     * dismiss the sheet.
     */
    private fun initFilterMenu() {
        filterChooseLayout = FilterChooseFrameLayout(this)
        filterChooseLayout!!.setFilterMenuListener(object : FilterManageCallback {
            override fun onClose() {
            }

            override fun onIntensityChanged(intensity: Float) {
                // withState only runs the call here; the state snapshot it passes is not read.
                withState(templateFillEditViewModel) {
                    templateFillEditViewModel.applyIntensity(intensity)
                }
            }

            override fun onCustomParamChanged(filterAdjust: FilterAdjust) {
                withState(templateFillEditViewModel) {
                    templateFillEditViewModel.applyCustomParam(filterAdjust)
                }
            }

            override fun onBottomSheetShown(menuDialog: BottomSheetDialog) {
            }

            // Selection was already applied through onSelectFilter, so confirming only closes the
            // sheet.
            override fun onFilterSelected(oldFilterInfo: FilterInfo) {
                filterMenuDialog!!.dismiss()
            }

            override fun onApplyFilterToAll(oldFilterInfo: FilterInfo) {
                filterMenuDialog!!.dismiss()
                withState(templateFillEditViewModel) {
                    templateFillEditViewModel.applyFilterToAll()
                }
            }

            // Kept so the change check can tell whether a user custom filter is active.
            override fun onSelectFilter(filter: Filter, alpha: Float, isAllFilter: Boolean) {
                withState(templateFillEditViewModel) {
                    selectedFilter = filter
                    templateFillEditViewModel.selectFilter(filter, isAllFilter)
                }
            }

            // The sheet reads whatever isAllEditFilterAdjustArraySame returns as its change flag.
            override fun hasChanges(): Boolean {
                return isAllEditFilterAdjustArraySame()
            }

            // The view model restores oldFilterInfo before the sheet closes.
            override fun onCancel(oldFilterInfo: FilterInfo) {
                withState(templateFillEditViewModel) {
                    templateFillEditViewModel.cancelFilter(oldFilterInfo)
                }
                filterMenuDialog!!.dismiss()
            }

            override fun onResetAllAdjustArray() {
                withState(templateFillEditViewModel) {
                    templateFillEditViewModel.resetAllAdjust()
                }
            }
        })
        filterChooseLayout?.refreshAdapters()
        // The sheet is not draggable, has no dim and cannot be cancelled by back or outside touch,
        // so it closes only through the listener callbacks that call dismiss.
        val dialog = PeekBottomSheetDialog(this, draggable = false)
        filterMenuDialog = dialog
        dialog.window?.setDimAmount(0f)
        dialog.setCancelable(false)
        dialog.setContentView(filterChooseLayout!!)
        // On close, the root slides back to zero and the top bar returns; the image full-screen
        // button comes back only in image-text mode.
        dialog.setOnDismissListener {
            this@AbstractTemplateFillEditActivity.translateRoot(false)
            this@AbstractTemplateFillEditActivity.requireBinding().topViews.visibility = View.VISIBLE
            this@AbstractTemplateFillEditActivity.requireBinding().ivImageFullScreen.visibility =
                if (this@AbstractTemplateFillEditActivity.isImageTextTemplate) View.VISIBLE else View.GONE
        }
        // Read once after construction and captured by the show listener below.
        val peekHeight = dialog.peekHeight
        // On show, the top views are hidden. If a slice is current, the root is shifted so the
        // anchor row stays visible above the sheet; with no anchorView, tempRect keeps whatever it
        // last held.
        dialog.setOnShowListener {
            this@AbstractTemplateFillEditActivity.requireBinding().topViews.visibility = View.INVISIBLE
            this@AbstractTemplateFillEditActivity.requireBinding().ivImageFullScreen.visibility = View.GONE
            withState(templateFillEditViewModel) { state ->
                state.currentVideoSlice?.let {
                    anchorView?.getGlobalVisibleRect(tempRect)
                    translateRoot(true, peekHeight.toFloat(), tempRect.bottom.toFloat())
                }
            }
        }
    }

    /**
     * Inflated once from onCreate; each menu row calls the matching onPopup handler with this
     * activity.
     */
    private fun initEditPopup() {
        editPopupBinding = FillEditPopupBinding.inflate(layoutInflater)
        editPopup = ContentPopupWindow(editPopupBinding.root)
        editPopupBinding.llMenuReplace.setOnClickListener { v ->
            val host: AbstractTemplateFillEditActivity = this
            onPopupReplaceClick(host, v)
        }
        editPopupBinding.llMenuTrimAndCrop.setOnClickListener { v ->
            val host: AbstractTemplateFillEditActivity = this
            onPopupTrimAndCropClick(host, v)
        }
        editPopupBinding.llMenuSound.setOnClickListener { v ->
            val host: AbstractTemplateFillEditActivity = this
            onPopupVolumeClick(host, v)
        }
        editPopupBinding.llMenuReset.setOnClickListener { v ->
            val host: AbstractTemplateFillEditActivity = this
            onPopupResetClick(host, v)
        }
        editPopupBinding.llMenuFilter.setOnClickListener { v ->
            val host: AbstractTemplateFillEditActivity = this
            onPopupFilterClick(host, v)
        }
    }

    /**
     * Does nothing when no slice position is set or there is no current slice. Otherwise it passes
     * every draft slice path as preselected footage and opens the picker with request code 10000.
     * onActivityResult applies only the first returned slice.
     */
    private fun goReplace(): Unit = withState(templateFillEditViewModel) { state ->
        if (state.currentSlicePosition == -1) {
            return@withState
        }
        state.currentVideoSlice?.let { videoSlice ->
            val selectedFootage = ArrayList<String>()
            // Slices without a dataPath are skipped, so the preselection can be shorter than the
            // slice list.
            state.draft?.videoSlices?.mapNotNull { slice -> slice.dataPath }?.forEach {
                selectedFootage.add(it)
            }
            // Image-text templates allow images only; other templates allow every media type but
            // restricted to a single type.
            val creator = if (isImageTextMode()) {
                Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .showSingleMediaType(false)
            } else {
                Matisse.from(this)
                    .choose(MimeType.ofAll())
                    .showSingleMediaType(true)
            }
            // Example: a phone held in landscape allows up to 6 selections, portrait up to 3.
            val maxSelectable = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
            creator
                .countable(false)
                .theme(R.style.Matisse_Darcula_Vlog)
                .capture(true)
                .maxSelectable(maxSelectable)
                .thumbnailScale(0.8f)
                .forResult(getMatisseActivityClass(), 10000, selectedFootage)
        }
    }

    /**
     * The view model answers with a GoEditor effect, which hands the draft to onDraftBriefReady
     * and finishes.
     */
    private fun goEdit() {
        templateFillEditViewModel.onGoEditorClicked()
    }

    /**
     * For any enterPath other than 1, the screen leaves without asking: protect mode just
     * finishes, otherwise it saves first. enterPath 1 shows a three-choice dialog instead.
     */
    private fun handleExit() {
        if (argument.enterPath != 1) {
            if (templateFillEditViewModel.isProtectModeEnabled()) {
                finish()
            } else {
                saveAndExit()
            }
            return
        }
        if (exitDialog == null) {
            exitDialog = ChooseDialog(
                this,
                resources.getString(R.string.editor_exit_save_draft),
                resources.getString(R.string.editor_exit_no_draft),
                resources.getString(android.R.string.cancel)
            )
            exitDialog!!.setOnOperationListener(object : ChooseDialog.OnOperationListener {
                override fun onOperationSelected(index: Int) {
                    // Index 0 saves the draft, index 1 exits without one, and the cancel option
                    // (index 2) does nothing.
                    when (index) {
                        0 -> saveAndExit()
                        1 -> templateFillEditViewModel.exitDirectly(parentFolderId)
                    }
                }

                override fun onCancel() {
                }
            })
        }
        exitDialog!!.show()
    }

    protected fun isImageTextMode(): Boolean {
        return isImageTextTemplate
    }

    /**
     * Rebuilds pagerTabs from the state. The footage tab (0) is added if there are slices, the
     * texts tab (1) if there are subtitles, and the styles tab (2) only in image-text mode with
     * subtitles. The page type is also the vfFootage child index.
     */
    private fun initBottomPager() {
        withState(templateFillEditViewModel) { state ->
            pagerTabs.clear()
            if (!state.editVideoSlices.isNullOrEmpty()) {
                pagerTabs.add(Triple(0, R.string.editor_template_footages, R.drawable.template_fill_clips))
            }
            if (!state.editSubtitles.isNullOrEmpty()) {
                pagerTabs.add(Triple(1, R.string.template_texts, R.drawable.template_fill_texts))
            }
            val hasStyles = isImageTextMode() && !state.editSubtitles.isNullOrEmpty()
            if (hasStyles) {
                pagerTabs.add(
                    Triple(
                        2,
                        R.string.material_home_tab_name_styles,
                        R.drawable.template_fill_styles
                    )
                )
            }
            // Posted so it runs after flRVContent is laid out. Example: subtitles only gives one
            // tab, so the indicator is hidden and setPageIndex(0, 1) shows the text page.
            requireBinding().flRVContent.post {
                val hasTabs = pagerTabs.size > 0
                val hasMultipleTabs = pagerTabs.size > 1
                if (hasMultipleTabs) {
                    bindPagerTabs(pagerTabs)
                } else if (hasTabs) {
                    setPageIndex(0, pagerTabs.first().first)
                }
                requireBinding().magicIndicator.visibility = if (hasMultipleTabs) View.VISIBLE else View.GONE
                requireBinding().ivSetupFullScreen.visibility = if (hasTabs) View.VISIBLE else View.GONE
                requireBinding().flRVContent.visibility = if (hasTabs) View.VISIBLE else View.GONE
                playerViewDelegate.updateBottomControllerHeight(hasTabs)
            }
        }
    }

    /**
     * Attaches an adjust-mode navigator built from the tabs and shows the first tab's page. Page
     * types 0 to 2 map to the same child index; any other type leaves the flipper as it is.
     */
    private fun bindPagerTabs(tabList: List<Triple<Int, Int, Int>>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(TemplateFillTabAdapter(tabList, this))
        requireBinding().magicIndicator.setNavigator(commonNavigator)
        val frontItem = tabList.firstOrNull()
        if (frontItem != null) {
            when (frontItem.first) {
                0 -> {
                    requireBinding().vfFootage.displayedChild = 0
                }

                1 -> {
                    requireBinding().vfFootage.displayedChild = 1
                }

                2 -> {
                    requireBinding().vfFootage.displayedChild = 2
                }
            }
        }
    }

    /**
     * Sets up both lists, the subtitle input manager and, for image-text templates, the style
     * panel.
     */
    private fun initViews() {
        initSliceList()

        // Any layout change of the bottom content requests a new layout of the preview, so the
        // video view is measured again against the new free space.
        requireBinding().flRVContent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            requireBinding().editorVideoView.requestLayout()
        }

        subtitleInputManager = SubtitleInputManager(
            this,
            listOf(
                requireBinding().layoutSubtitleInputMenu.etSubtitleTemplateInput,
                requireBinding().layoutSubtitleInputMenu.etSubtitleTemplateInput
            )
        )

        // The style container is set to the maximum bottom-pager height before
        // MaterialStyleFragment is added into it.
        if (isImageTextTemplate) {
            val layoutParams = requireBinding().flStyleContent.layoutParams
            layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.template_fill_edit_bottom_pager_max_height)
            requireBinding().flStyleContent.layoutParams = layoutParams
            val materialStyleFragment = MaterialStyleFragment.newInstance(true, true)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(requireBinding().flStyleContent.id, materialStyleFragment).commit()
        }
    }

    private fun initClickListeners() {
        requireBinding().ivClose.setOnClickListener {
            onExitClick(this, it)
        }
        requireBinding().ivExport.setOnClickListener {
            onExportClick(this, it)
        }
        requireBinding().ivSave.setOnClickListener {
            onBackClick(this, it)
        }
    }

    /**
     * Called on state changes. It refreshes the preview from the current slice, the slice at
     * position plus one, the draft transitions and the thumbnail, then feeds the list controllers.
     * An empty selection set is not passed on, so the controllers keep their previous selection.
     */
    override fun renderBinding(binding: TemplateFillEditBinding) {
        withState(templateFillEditViewModel) { state ->
            state.currentVideoSlice?.let {
                binding.editorVideoView.setZoomType(it.zoomType)

                PreviewHelper.updatePreview(
                    state.currentTimeUs,
                    state.currentVideoSlice,
                    state.draft?.getVideoSliceAt(state.currentSlicePosition + 1),
                    binding.editorVideoView,
                    state.draft?.beginSliceTransition,
                    state.draft?.endSliceTransition,
                    state.thumbnailBitmap
                )
            }

            sliceController.videoSliceList = state.editVideoSlices
            sliceController.indexColors = state.indexColors
            if (state.currentSlicePositionSet.isNotEmpty()) {
                setSelectedSlices(state.currentSlicePositionSet)
            }

            subtitleController.subtitles = state.editSubtitles
            if (state.currentSubtitlePositionSet.isNotEmpty()) {
                setSubtitlePositions(state.currentSubtitlePositionSet)
            }
        }
    }

    /**
     * The slice row is horizontal and the text list vertical; each gets its controller and tap
     * callback here.
     */
    private fun initSliceList() {
        linearLayoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ RecyclerView.HORIZONTAL,
            /* reverseLayout = */ false
        )
        requireBinding().rvSlice.layoutManager = linearLayoutManager

        requireBinding().rvSlice.setController(sliceController)
        // No item animator, so controller rebuilds redraw rows without change animations.
        requireBinding().rvSlice.itemAnimator = null

        // Playback pauses as soon as the user starts dragging the slice row.
        requireBinding().rvSlice.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        requireBinding().editorVideoView.pausePlayback()
                    }
                }
            }
        })
        // Taps are ignored while full screen. Otherwise the slice is selected with a seek 1000 µs
        // past its preview start, e.g. 2,000,000 becomes 2,001,000.
        sliceController.callback = object : TemplateFillEditController.SliceActionListener {
            override fun onSliceAction(
                rootView: View,
                actionId: Int,
                videoSlice: VideoSlice,
                isFullscreen: Boolean
            ) {
                if (!isFullscreen) {
                    onClickSticker(
                        videoSlice,
                        videoSlice.previewStartTimeUs + 1000L,
                        rootView
                    )
                }
            }
        }

        subtitleLinearLayoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ RecyclerView.VERTICAL,
            /* reverseLayout = */ false
        )
        requireBinding().rvTexts.layoutManager = subtitleLinearLayoutManager
        requireBinding().rvTexts.setController(subtitleController)

        // The first tap on a subtitle shows the panel menu. A tap on the subtitle that is already
        // activated opens the matching text or template input.
        subtitleController.callback = object : TemplateFillEditSubtitleController.SubtitleActionListener {
            override fun onSubtitleClick(drawable: VideoTextureItem) {
                subtitleInputViewDelegate.hideSubtitleInput()
                playerViewDelegate.pauseIfPlaying()

                if (!isImageTextMode()) {
                    // Seeks to the middle of the subtitle: start 1,000,000 and end 3,000,000 give
                    // 2,000,000. Image-text templates skip seeking.
                    playerViewDelegate.seekVideo(drawable.startTimeUs + (drawable.endTimeUs - drawable.startTimeUs) / 2)
                }
                templateFillEditViewModel.onItemClick(drawable.videoSubtitleDrawable)
                if (requireBinding().videoTexturePanel.isSubtitleSelected()) {
                    val videoItem = requireBinding().videoTexturePanel.activatedSubtitle
                    if (videoItem != null && videoItem.id == drawable.id) {
                        when (val subtitle = drawable.videoSubtitleDrawable) {
                            is VideoSubtitleDrawable -> {
                                subtitleInputViewDelegate.showSubtitleInput(subtitle, 0)
                            }
                            is BaseSubtitleTemplateContainer -> {
                                subtitleInputViewDelegate.showSubtitleTemplateInput(
                                    subtitle,
                                    0
                                )
                            }
                        }
                    } else {
                        requireBinding().videoTexturePanel.showPanelMenu(drawable.videoSubtitleDrawable)
                    }
                } else {
                    requireBinding().videoTexturePanel.showPanelMenu(drawable.videoSubtitleDrawable)
                }
            }

            // The panel menu is always shown first. The input opens with actionId only when the
            // activated subtitle has the same id as the tapped one.
            override fun onChildClick(drawable: VideoTextureItem, actionId: Int) {
                subtitleInputViewDelegate.hideSubtitleInput()
                playerViewDelegate.pauseIfPlaying()

                if (!isImageTextMode()) {
                    playerViewDelegate.seekVideo(
                        drawable.startTimeUs + (drawable.endTimeUs - drawable.startTimeUs) / 2
                    )
                }

                requireBinding().videoTexturePanel.showPanelMenu(drawable.videoSubtitleDrawable)

                val videoItem = requireBinding().videoTexturePanel.activatedSubtitle
                if (videoItem != null && videoItem.id == drawable.id) {
                    when (val subtitle = drawable.videoSubtitleDrawable) {
                        is VideoSubtitleDrawable -> {
                            subtitleInputViewDelegate.showSubtitleInput(subtitle, actionId)
                        }
                        is BaseSubtitleTemplateContainer -> {
                            subtitleInputViewDelegate.showSubtitleTemplateInput(subtitle, actionId)
                        }
                    }
                }
            }
        }

        // Both spacings are 10 dp, one as a float and one as whole pixels, passed to the slice
        // row's item decoration.
        val spacingSliceLength = 10f.dpToPx()
        val spacingTextLength = 10.dpToPxInt()
        requireBinding().rvSlice.addItemDecoration(
            SpacingItemDecoration(
                spacingSliceLength,
                spacingTextLength
            )
        )
    }

    /**
     * Scrolls to the first position in the set, or 0 if the set is empty. Example: width 1080 and
     * 32 dp equal to 96 px give an offset of 540 - 96 = 444.
     */
    private fun scrollToSelectedSlice(selectedSlices: Set<Int>) {
        val selected = selectedSlices.firstOrNull() ?: 0
        val offset = requireBinding().rvSlice.width / 2 - DeviceUtils.dpToPx(this, 32f)
        linearLayoutManager.scrollToPositionWithOffset(selected, offset)
    }

    private fun onSubtitlePositionSet() {
    }

    /**
     * Hands the selection to the controller; the posted hook runs after rvTexts handles its
     * pending work and currently does nothing.
     */
    private fun setSubtitlePositions(selectedSubtitles: Set<Int>) {
        subtitleController.currentSubtitlePositionSet = selectedSubtitles
        requireBinding().rvTexts.post {
            onSubtitlePositionSet()
        }
    }

    /**
     * Scrolling is posted so rvSlice has a measured width when the centring offset is computed.
     */
    private fun setSelectedSlices(selectedVideoSlices: Set<Int>) {
        sliceController.currentSlicePositionSet = selectedVideoSlices
        requireBinding().rvSlice.post {
            scrollToSelectedSlice(selectedSlices = selectedVideoSlices)
        }
    }

    /**
     * Returns true when there is no current slice, no selected filter, or every slice adjustment
     * matches a reference entry of the same name. It returns false for a non-custom filter, an
     * empty reference list, a missing name, any mismatch or any exception.
     */
    private fun isAllEditFilterAdjustArraySame(): Boolean {
        try {
            var currentSlice: VideoSlice? = null
            // withState runs synchronously here, so currentSlice is filled in before the check
            // below.
            withState(templateFillEditViewModel) { state ->
                currentSlice = state.currentVideoSlice
            }
            currentSlice?.let {
                if (selectedFilter != null) {
                    if (selectedFilter!!.isUserCustomFilter() && filterAdjustList.isNotEmpty()) {
                        currentSlice!!.filterAdjustArray?.let {
                            for (a in it) {
                                // An adjustment whose name has no reference entry ends the check
                                // with false.
                                val tmp = filterAdjustList.find { adjust -> adjust.name == a.name } ?: return false

                                when (tmp.name) {
                                    "HSL" -> {
                                        val mapA = a.valueMap
                                        val mapB = tmp.valueMap

                                        // HSL maps differ if exactly one of them is null or if
                                        // their sizes differ.
                                        if (mapA == null && mapB != null || mapA != null && mapB == null) {
                                            return false
                                        }
                                        if (mapA != null && mapB != null) {
                                            if (mapA.size != mapB.size) {
                                                return false
                                            }
                                            for (entry in mapA.entries.iterator()) {
                                                // Only keys present in the reference map with a
                                                // non-null value are compared; other keys do not
                                                // make the maps differ.
                                                if (mapB[entry.key] != null && mapB[entry.key] != entry.value) {
                                                    return false
                                                }
                                            }
                                        }
                                    }
                                    else -> {
                                        // Values are compared after rounding to two decimals:
                                        // 0.3333 and 0.3349 both give 33 and match, while 0.124
                                        // and 0.126 give 12 and 13 and do not.
                                        if ((tmp.value * 100 + 0.5).toInt() != (a.value * 100 + 0.5).toInt()) {
                                            return false
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        return false
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during the comparison is logged and reported as false.
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Builds the sheet on first use. If there is a current slice, it takes the anchor row's bitmap
     * thumbnail when available, loads the slice's filter and shows the sheet; with no current
     * slice nothing opens.
     */
    private fun changeFilter() {
        if (filterMenuDialog == null) {
            initFilterMenu()
        }
        withState(templateFillEditViewModel) { state ->
            state.currentVideoSlice?.let { slice ->
                anchorView?.let { view ->
                    val thumbView = view.findViewById<ImageView>(R.id.ivThumbnail) ?: return@let
                    if (thumbView.drawable is BitmapDrawable) {
                        filterChooseLayout!!.setThumbnail((thumbView.drawable as BitmapDrawable).bitmap)
                    }
                }
                filterChooseLayout!!.setFilterInfo(slice.filter)
                filterMenuDialog!!.show()
            }
        }
    }

    /**
     * Central slice-selection step. It closes text input, clears the panel activation, pauses,
     * seeks in video mode, tells the view model and updates the panel, then branches by slice
     * type.
     */
    private fun onClickSticker(videoSlice: VideoSlice, seekTimeUs: Long, rootView: View? = null) {
        withState(templateFillEditViewModel) { state ->
            subtitleInputViewDelegate.hideSubtitleInput()
            requireBinding().videoTexturePanel.clearActivation()

            playerViewDelegate.pauseIfPlaying()

            if (!isImageTextMode()) {
                playerViewDelegate.seekVideo(seekTimeUs)
            }

            templateFillEditViewModel.onItemClick(videoSlice, seekTimeUs)

            requireBinding().videoTexturePanel.updateSlice(videoSlice)

            val type = videoSlice.type

            // type 0: video, 2001: flow switch component
            val isSoundMenuVisible = type == 0

            when (videoSlice.type) {
                2001 -> {
                    videoSlice.flowSwitch?.let {
                        // With two or fewer options the switch just toggles, e.g. index 1 becomes
                        // (1 + 1) % 2 = 0. With more options the component menu opens.
                        if (it.svgs.size <= 2) {
                            val currentIndex =
                                videoSlice.getCurrentIndex(it.coverIndex)
                            templateFillEditViewModel.changeSwitchIndex((currentIndex + 1) % 2)
                        } else {
                            componentMenuViewDelegate.show(videoSlice)
                        }
                    }
                }
                else -> {
                    componentMenuViewDelegate.dismiss()

                    // The sound item shows only for type 0 slices.
                    editPopupBinding.llMenuSound.visibility = if (isSoundMenuVisible) View.VISIBLE else View.GONE
                    // Looked up by uuid and may be null; both view model checks below receive it
                    // as given.
                    val originalSlice = state.originalVideoSliceMap[videoSlice.getUuid()]
                    // Reset is offered only in image-text mode and when the view model says the
                    // slice differs enough from its original to replace it.
                    editPopupBinding.llMenuReset.setViewVisible(
                        isImageTextMode() && templateFillEditViewModel.shouldReplaceSlice(videoSlice, originalSlice)
                    )
                    val index = state.editVideoSlices.indexOf(videoSlice)

                    var anchorView = rootView

                    if (anchorView == null) {
                        // Without a tapped row, the anchor is taken from the slice row's layout
                        // manager at the slice's index, using equality via indexOf.
                        anchorView = requireBinding().rvSlice.layoutManager!!.findViewByPosition(index)
                    }
                    // Tapping again while the popup is open closes it. An unchanged slice skips
                    // the popup and goes straight to the picker; a changed slice shows the popup.
                    if (editPopup.isShowing) {
                        editPopup.dismiss()
                    } else if (!templateFillEditViewModel.hasSliceChanged(videoSlice, originalSlice)) {
                        goReplace()
                    } else {
                        // Saved for changeFilter and the sheet's show listener, which need the
                        // same row later.
                        this@AbstractTemplateFillEditActivity.anchorView = anchorView
                        if (anchorView != null) {
                            // Shown against the anchor with a 12 dp upward offset.
                            editPopup.showAtAnchor(
                                anchorView,
                                1,
                                0,
                                0,
                                -DeviceUtils.dpToPx(this@AbstractTemplateFillEditActivity, 12f)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses if the preview is playing; otherwise it runs showAlert, which by default starts an
     * export.
     */
    private fun togglePlayback() {
        if (requireBinding().editorVideoView.isPlaying()) {
            requireBinding().editorVideoView.pausePlayback()
        } else {
            showAlert()
        }
    }

    /**
     * Code 10000 comes from goReplace and applies only the first slice under "video_slices". Code
     * 10001 comes from TrimAndCropActivity and passes every slice to trimAndCrop. Code 10004 is
     * consumed without action, and other codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10000 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val uriList: List<VideoSlice> =
                        data.getParcelableArrayListExtra<VideoSlice>("video_slices") ?: return
                    // An empty result list returns without updating.
                    val first = uriList.firstOrNull() ?: return
                    this.templateFillEditViewModel.update(first)
                }
            }
            10001 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val uriList: List<VideoSlice> =
                        data.getParcelableArrayListExtra<VideoSlice>("extra_video_slices") ?: return
                    this.templateFillEditViewModel.trimAndCrop(ArrayList(uriList))
                }
            }
            10004 -> {
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Back follows the same exit flow as the close button.
     */
    override fun onBackPressed() {
        handleExit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        templateFillEditVideoController.onConfigurationChanged(newConfig)
    }

    /**
     * Must run first in onCreate: it fixes the template mode and creates the controllers that
     * initSliceList and the delegates use.
     */
    private fun initControllers() {
        isImageTextTemplate = argument.draftBrief.isImageTextTemplate
        sliceController = TemplateFillEditController(isImageTextTemplate)
        templateFillEditVideoController =
            TemplateFillPlayerController(this, this, requireBinding(), isImageTextTemplate)

        keyboardHeightProvider = KeyboardHeightPopup(this)
        // Only changed heights are forwarded, so repeated reports of the same height do not
        // re-layout the subtitle input.
        keyboardHeightProvider.setListener { height, _ ->
            Timber.i("setKeyboardHeightObserver $height")
            if (keyboardHeight == height) {
                return@setListener
            }
            keyboardHeight = height
            subtitleInputViewDelegate.onKeyboardHeightChanged(keyboardHeight)
        }
    }

    private fun onExitClick(activity: AbstractTemplateFillEditActivity, v: View) {
        activity.handleExit()
    }

    /**
     * The export button pauses a running preview; when idle it calls showAlert.
     */
    private fun onExportClick(activity: AbstractTemplateFillEditActivity, v: View) {
        activity.togglePlayback()
    }

    /**
     * The save button always saves and leaves, without the exit dialog.
     */
    private fun onBackClick(activity: AbstractTemplateFillEditActivity, v: View) {
        activity.saveAndExit()
    }

    /**
     * Order matters: controllers, popup, views and click listeners first, then the delegates, the
     * panel callback and the state subscriptions that depend on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initControllers()
        initEditPopup()
        initViews()
        initClickListeners()

        parentFolderId = intent.getStringExtra("EXTRA_PARENT_FOLDER_ID") ?: ""

        // Every delegate shares mvrxViewId and the view model and is added as a lifecycle
        // observer. PlayerViewDelegate needs the panel delegate, and VolumeMenuViewDelegate needs
        // PlayerViewDelegate, so the build order is fixed.
        playerPanelViewDelegate =
            PlayerPanelViewDelegate(mvrxViewId, templateFillEditViewModel, requireBinding().videoTexturePanel)
        lifecycle.addObserver(playerPanelViewDelegate)

        playerViewDelegate = PlayerViewDelegate(
            mvrxViewId,
            this,
            templateFillEditViewModel,
            templateFillEditVideoController,
            requireBinding(),
            playerPanelViewDelegate
        )
        lifecycle.addObserver(playerViewDelegate)

        subtitleInputViewDelegate = SubtitleInputViewDelegate(
            mvrxViewId,
            this,
            templateFillEditViewModel,
            subtitleInputManager,
            requireBinding()
        )
        lifecycle.addObserver(subtitleInputViewDelegate)

        volumeMenuViewDelegate =
            VolumeMenuViewDelegate(mvrxViewId, this, templateFillEditViewModel, playerViewDelegate)
        lifecycle.addObserver(volumeMenuViewDelegate)

        componentMenuViewDelegate = ComponentMenuViewDelegate(mvrxViewId, templateFillEditViewModel, this)
        lifecycle.addObserver(componentMenuViewDelegate)

        requireBinding().videoTexturePanel.callback = object : TemplateFillEditPanel.Callback {
            // When the panel clears while a subtitle is selected, any open text input is closed as
            // well.
            override fun onCleared() {
                if (requireBinding().videoTexturePanel.isSubtitleSelected()) {
                    subtitleInputViewDelegate.hideSubtitleInput()
                }
            }

            // The activated item is handed to the video view, and the text list is rebuilt to
            // reflect the selection.
            override fun onSubtitleSelected(activeItem: BaseVideoTextureVideoDrawable) {
                requireBinding().editorVideoView.setVideoDrawable(activeItem)

                subtitleController.requestModelBuild()
            }

            override fun onVideoSubtitleChanged(
                videoSubtitleDrawable: VideoSubtitleDrawable,
                seekTimeUs: Int
            ) {
                subtitleInputViewDelegate.showSubtitleInput(
                    videoSubtitleDrawable,
                    seekTimeUs
                )
            }

            // A slice tap while a subtitle is selected only closes the input. Otherwise the
            // footage page is shown and the slice is selected at the current time; indexOfFirst
            // gives -1 when there is no footage tab, and setPageIndex then skips the indicator.
            override fun onMainSliceSelected(videoSlice: VideoSlice) {
                if (requireBinding().videoTexturePanel.isSubtitleSelected()) {
                    subtitleInputViewDelegate.hideSubtitleInput()
                    return
                }
                setPageIndex(pagerTabs.indexOfFirst { it.first == 0 }, 0)

                withState(templateFillEditViewModel) { state ->
                    this@AbstractTemplateFillEditActivity.onClickSticker(videoSlice, state.currentTimeUs)
                }
            }

            override fun onTemplateSubtitleChanged(
                videoSubtitleTemplateContainer: BaseSubtitleTemplateContainer,
                seekTimeUs: Int
            ) {
                subtitleInputViewDelegate.showSubtitleTemplateInput(
                    videoSubtitleTemplateContainer,
                    seekTimeUs
                )
            }

            // Switches to the texts page and selects the subtitle. Whether the input opens depends
            // on the panel already having a subtitle selected and the edit not coming from an
            // action.
            override fun onSubtitleEdited(subtitle: BaseVideoTextureVideoDrawable, byAction: Boolean) {
                subtitle?.let {
                    setPageIndex(pagerTabs.indexOfFirst { tab -> tab.first == 1 }, 1)

                    subtitleInputViewDelegate.hideSubtitleInput()

                    playerViewDelegate.pauseIfPlaying()

                    subtitleController.onItemClicked(it)

                    if (!requireBinding().videoTexturePanel.isSubtitleSelected()) {
                        requireBinding().videoTexturePanel.showPanelMenu(it)
                    } else if (!byAction) {
                        requireBinding().videoTexturePanel.showPanelMenu(it)
                        when (it) {
                            is VideoSubtitleDrawable -> {
                                subtitleInputViewDelegate.showSubtitleInput(it, 0)
                            }
                            is BaseSubtitleTemplateContainer -> {
                                subtitleInputViewDelegate.showSubtitleTemplateInput(
                                    it,
                                    0
                                )
                            }
                        }
                    }

                    componentMenuViewDelegate.dismiss()
                    templateFillEditViewModel.onItemClick(it)
                }
            }

            // Same guard as onMainSliceSelected. The panel's slice is updated unless a subtitle is
            // activated and the change came from an action.
            override fun onSliceSelectionChanged(videoSlice: VideoSlice, byAction: Boolean) {
                if (requireBinding().videoTexturePanel.isSubtitleSelected()) {
                    subtitleInputViewDelegate.hideSubtitleInput()
                    return
                }
                videoSlice?.let {
                    setPageIndex(pagerTabs.indexOfFirst { tab -> tab.first == 0 }, 0)

                    if (!requireBinding().videoTexturePanel.hasActivatedSubtitle()) {
                        requireBinding().videoTexturePanel.updateSlice(it)
                    } else if (!byAction) {
                        requireBinding().videoTexturePanel.updateSlice(it)
                    }

                    withState(templateFillEditViewModel) { state ->
                        this@AbstractTemplateFillEditActivity.onClickSticker(it, state.currentTimeUs)
                    }
                }
            }
        }
        // Once hasInitialized is true, the pager is rebuilt whenever the slice or subtitle lists
        // change. A draft with texts but no slices opens on the text page.
        templateFillEditViewModel.selectSubscribe(
            TemplateFillEditViewState::editVideoSlices,
            TemplateFillEditViewState::editSubtitles,
            TemplateFillEditViewState::hasInitialized,
            uniqueOnly()
        ) { editVideoSlices, editSubtitles, isDraftReady ->
            if (isDraftReady) {
                initBottomPager()
                withState(templateFillEditViewModel) {
                    if (editVideoSlices.isEmpty() && editSubtitles.isNotEmpty()) {
                        setPageIndex(0, 1)
                    }
                }
            }
        }
        // Each effect is handled once and then cleared through removePendingUiEffect, including
        // unknown effects that reach the else branch.
        templateFillEditViewModel.selectSubscribe(TemplateFillEditViewState::uiEffect, uniqueOnly()) { uiEffect ->
            when (uiEffect) {
                is ReplaceMediaConfirmEffect -> {
                    // Both buttons call update with the same slice; only the first flag differs,
                    // true for replace and false for cancel.
                    showDialogWithButtons(
                        R.string.dialog_title,
                        getString(R.string.template_replace_media_message),
                        R.string.template_replace,
                        R.string.frv_common_cancel,
                        { templateFillEditViewModel.update(uiEffect.videoSlice, true, false) },
                        { templateFillEditViewModel.update(uiEffect.videoSlice, false, false) }
                    )
                }
                is GoEditor -> {
                    // The subclass takes over the draft with the original enterPath as the edit
                    // mode, then this screen finishes.
                    onDraftBriefReady(
                        uiEffect.draft,
                        uiEffect.draftMeta,
                        uiEffect.draftBrief,
                        argument.enterPath
                    )
                    finish()
                }
                is NoEnoughSpaceEffect -> {
                    showCustomConfirm(
                        R.string.no_enough_space,
                        getString(R.string.no_enough_space_message),
                        {
                            // A toast is shown when the storage settings screen cannot be opened.
                            if (!StorageSettingsLauncher.openStorageSettings(this)) {
                                showToastRes(R.string.sdcard_open_setting_failed)
                            }
                        },
                        R.string.no_enough_space_manage,
                        android.R.string.cancel
                    )
                }
                is GoTrimAndCrop -> {
                    // The result comes back to onActivityResult under request code 10001.
                    TrimAndCropActivity.start(
                        this,
                        uiEffect.videoSlices,
                        uiEffect.videoRadios,
                        uiEffect.index,
                        10001
                    )
                }
                is GoExport -> {
                    // In image-text mode, a copy of the brief takes the export setting saved on
                    // disk, if a saved brief loads, before going to onDraftBriefSelected; the
                    // effect's own brief object is not changed.
                    if (isImageTextMode()) {
                        val draftBrief = uiEffect.draftBrief.copy()
                        val savedBrief = DraftBrief.loadFromDir(draftBrief.saveDirPath)
                        if (savedBrief != null) {
                            draftBrief.exportSetting = savedBrief.exportSetting
                        }
                        onDraftBriefSelected(draftBrief)
                    } else {
                        onDraftSaved(uiEffect.draftBrief, uiEffect.draft)
                    }
                }
                is ProjectExpiredEffect -> {
                    showExpiredDialog()
                }
                is SubscriptionEffect -> {
                    Router.build("/app/subscription")
                        .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.EXPORT_PRO_TEMPLATE))
                        .start(this)
                }
                is ShowContainPremiumMaterialDialog -> {
                    // Confirming the premium-material dialog starts the export again.
                    premiumService.showPremiumMaterial(this, uiEffect.count, supportFragmentManager) {
                        templateFillEditViewModel.export()
                    }
                    ShowPremiumMaterialAction(uiEffect, this).invoke()
                }
                is ExportChooseEffect -> {
                    // Offers export or edit; cancel does nothing.
                    if (exportChooseDialog == null) {
                        exportChooseDialog = ChooseDialog(
                            this,
                            resources.getString(R.string.editor_common_export),
                            resources.getString(R.string.editor_common_edit),
                            resources.getString(android.R.string.cancel)
                        )
                        exportChooseDialog!!.setOnOperationListener(object : ChooseDialog.OnOperationListener {
                            override fun onOperationSelected(index: Int) {
                                when (index) {
                                    0 -> prepareExit()
                                    1 -> goEdit()
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                    }
                    exportChooseDialog!!.show()
                }
                is FullScreenEffect -> {
                    // Full screen hides the top bar; the image full-screen button shows only when
                    // not full screen and in image-text mode.
                    requireBinding().topViews.visibility = if (!uiEffect.isFullScreen) View.VISIBLE else View.GONE
                    requireBinding().ivImageFullScreen.visibility =
                        if (!uiEffect.isFullScreen && isImageTextMode()) View.VISIBLE else View.GONE
                }
                else -> {}
            }
            templateFillEditViewModel.removePendingUiEffect()
        }
        // Loading shows a spinner and any later non-initial state hides it. On success, an empty
        // parent folder id opens the main screen with KEY_ENTER_DESIGN_CENTER; otherwise the
        // activity finishes.
        templateFillEditViewModel.selectSubscribe(TemplateFillEditViewState::saveAndExitRequest, uniqueOnly()) {
            if (it is Loading<*>) {
                showLoading()
            } else if (it !is Uninitialized) {
                dismissLoading()
            }
            if (it is Success<*>) {
                if (TextUtils.isEmpty(parentFolderId)) {
                    Router.build("/app/main")
                        .putExtra("KEY_ENTER_DESIGN_CENTER", true)
                        .start(this)
                } else {
                    finish()
                }
            }
        }
        // Same loading handling; success simply finishes.
        templateFillEditViewModel.selectSubscribe(TemplateFillEditViewState::exitDirectlyRequest, uniqueOnly()) {
            if (it is Loading<*>) {
                showLoading()
            } else if (it !is Uninitialized) {
                dismissLoading()
            }
            if (it is Success<*>) {
                finish()
            }
        }
        materialHomeViewModel.selectSubscribe(MaterialHomeViewState::materialArgumentRequest, uniqueOnly()) {
            if (it is Success<*>) {
                val materialArgument = it()
                // Only style arguments are applied; other material arguments are ignored.
                if (materialArgument is MaterialStyleArgument) {
                    templateFillEditViewModel.applyStyle(materialArgument.materialStyle)
                }
            }
        }
        // Shows a spinner while a slice update is loading and hides it on any later state.
        templateFillEditViewModel.selectSubscribe(TemplateFillEditViewState::updateVideoSliceRequest, uniqueOnly()) {
            if (it is Loading<*>) {
                showLoading()
            } else if (it !is Uninitialized) {
                dismissLoading()
            }
        }
    }

    private fun View.setViewVisible(isVisible: Boolean) {
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * A negative tabIndex means the tab is not present, so only the flipper changes. pageType
     * selects the vfFootage child directly.
     */
    internal fun setPageIndex(tabIndex: Int, pageType: Int) {
        withState(templateFillEditViewModel) {
            if (tabIndex >= 0) {
                requireBinding().magicIndicator.onPageSelected(tabIndex)
            }
            requireBinding().vfFootage.displayedChild = pageType
        }
    }

    /**
     * Receives the draft when the user goes to the full editor, with argument.enterPath as
     * editMode.
     */
    abstract fun onDraftBriefReady(draft: Draft, draftMeta: DraftMeta, draftBrief: DraftBrief, editMode: Int)

    /**
     * Receives the export-ready brief in image-text mode.
     */
    abstract fun onDraftBriefSelected(draftBrief: DraftBrief)

    override fun onDestroy() {
        super.onDestroy()
        keyboardHeightProvider.release()
    }

    override fun onPause() {
        // Playback is paused before the base onPause runs.
        requireBinding().editorVideoView.pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Called again on each resume, after the base onResume.
        keyboardHeightProvider.checkAndShow()
    }

    override fun onStop() {
        super.onStop()
        // Glide's memory cache is cleared each time the screen stops, freeing cached thumbnails.
        Glide.get(this).clearMemory()
    }

    /**
     * With sheetShown false, or with no peek height, the root slides back to 0. Otherwise it moves up just
     * far enough for the anchor bottom to clear the sheet, offset by topOffset. Example: peek 800,
     * bottom 1000, offset -33 gives 800 - 33 - 1000 = -233. When peek plus offset already reaches
     * the bottom, the root does not move.
     */
    private fun translateRoot(sheetShown: Boolean, peekHeight: Float = -1f, bottom: Float = -1f) {
        var translationY = 0f
        if (sheetShown && peekHeight >= 0f) {
            translationY = if (topOffset + peekHeight >= bottom) {
                0f
            } else {
                peekHeight + topOffset - bottom
            }
        }

        // Animates over 150 ms from the current value, so a new call in the middle of an animation
        // continues from where the root is; no animator starts if the value is unchanged.
        val currentTranslationY = requireBinding().clRoot.translationY
        if (currentTranslationY != translationY) {
            ObjectAnimator.ofFloat(requireBinding().clRoot, "translationY", currentTranslationY, translationY)
                .setDuration(150L)
                .start()
        }
    }

    /**
     * Creates the expired-project dialog on first use and reuses it afterwards.
     */
    private fun showExpiredDialog() {
        if (projectExpiredDialog == null) {
            projectExpiredDialog = Router.service(ProjectShareService::class.java).get()
                .getProjectExpiredDialog(this)
        }
        projectExpiredDialog?.show()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): TemplateFillEditBinding {
        return TemplateFillEditBinding.inflate(layoutInflater)
    }

    /**
     * Pauses the preview, then posts the view model save 200 ms later on the video view.
     */
    fun saveAndExit() {
        requireBinding().editorVideoView.pausePlayback()
        requireBinding().editorVideoView.postDelayed({
            templateFillEditViewModel.saveAndExit(parentFolderId)
        }, 200L)
    }

    /**
     * Opens the export screen with this brief. Only a RESULT_OK result logs the export event and
     * finishes this activity; other results leave it open.
     */
    fun exportDraft(draftBrief: DraftBrief) {
        val exportArgument = TemplateExportArgument(draftBrief, "Template", "NewUXExportPhoto")
        Router.build("/template/export")
            .putExtra("mavericks:arg", exportArgument)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        CommonApplication.instance.appModule
                            .logEvent("Template", "NewUXExportPhoto", "Export")
                        finish()
                    }
                }
            })
    }

    /**
     * Touch on the texture panel is disabled while full screen and restored when leaving it.
     */
    override fun setFullScreen(value: Boolean) {
        requireBinding().videoTexturePanel.enableTouch = !value
    }

    companion object
}
