/*
 * Renders the export options screen for a template draft and sends the user's choices back to an
 * activity-scoped MvRx view model. onBindingCreated wires click, seek bar, keyboard and split
 * listeners once and subscribes to two single-property streams. renderBinding then redraws every
 * control from a state snapshot: file type sections, toggles, size and quality fields, split
 * settings and premium styling. User input never edits views directly; it calls a view model
 * update, and the new state comes back through renderBinding. Seek bars are offset by one from
 * stored values, and the size field shows half of the stored size ruler.
 */
package com.fendevan.template.ui.export

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.utils.SoftKeyboardObserver
import com.fendevan.template.R
import com.fendevan.template.ui.export.preview.PageThumbnailController
import com.fendevan.vlog.base.extensions.getDrawableCompat
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.template.binding.ImageTextExportOptionsBinding
import logging.Logger
import premium.PremiumService
import router.Router
import kotlin.math.max
import kotlin.math.roundToInt

class ExportOptionsFragment : ViewBindingActivity<ImageTextExportOptionsBinding>() {
    
    /**
     * Every listener, the format dialog and the keyboard handler write through this one instance,
     * and renderBinding reads it back, so all of them share one state.
     */
    private val viewModel: ImageTextTemplateExportViewModel by activityViewModel() // 使用 activity 级别的 ViewModel
    
    /**
     * Set after the first thumbnail setup so that later renders do not add another scroll listener
     * or rebuild the pager.
     */
    private var thumbnailsLoaded = false
    /**
     * Created in initKeyboardListener and released in onDestroyView; stays null until then.
     */
    private var softKeyboardObserver: SoftKeyboardObserver? = null
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImageTextExportOptionsBinding {
        return ImageTextExportOptionsBinding.inflate(inflater, container, false)
    }
    
    /**
     * Resolved through the router on first access, which happens only when the size row is touched
     * or clicked.
     */
    private val premiumService: PremiumService by lazy {
        Router.service(PremiumService::class.java).get()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the observer created in initKeyboardListener so its callbacks stop reaching a
        // binding that no longer exists.
        softKeyboardObserver?.release()
    }
    /**
     * Each pass reads one state snapshot and pushes it into every section. Thumbnails load first
     * because loadPageThumbnails does nothing after its first run. updateSizeInfo runs after
     * updateSizeVisibility, so its quality - 1 value is the one left on the quality bar.
     */
    override fun renderBinding(binding: ImageTextExportOptionsBinding) {
        withState(viewModel) { state ->
            loadPageThumbnails(state)
            
            // 更新所有 UI 相关状态
            updateSizeVisibility(binding, state)
            updateToggleStates(binding, state)
            // Its etSize and etQuality setText calls overwrite whatever the user is typing on
            // every render, with the cursor moved to the end.
            updateSizeInfo(binding, state)
            updateSplitImageViews(binding, state)

            // 更新 VIP 相关按钮显示
            val isProjectVipUser = state.isDraftPremium
            val hasVipMaterials =  state.allPremiumMaterials.isNotEmpty()
            //是否显示下载带水印草稿按钮
            binding.tvDownloadFreeWaterMarkedDraft.isVisible = !(!isProjectVipUser || (isProjectVipUser && state.isUserPremium))
            //是否显示VIP素材数量
            binding.clPremiumMaterialsCount.isVisible = !(!isProjectVipUser || (isProjectVipUser && state.isUserPremium)) && hasVipMaterials
            //设置显示的VIP素材数
            binding.tvPremiumMaterialsCount.text = getString(R.string.template_export_premium_materials, state.allPremiumMaterials.size)
            //设置导出按钮样式
            binding.tvExport.setBackgroundResource(
                if (state.isDraftPremium) R.drawable.template_export_with_pro_button_bg
                else R.drawable.template_export_button_bg
            )
            // A premium draft gets the pro background, a fixed dark text color and the
            // export-with-pro label. Any other draft gets the plain button with white text.
            binding.tvExport.setTextColor(
                if (state.isDraftPremium) Color.parseColor("#654714") else 0xFFFFFFFF.toInt()
            )
            binding.tvExport.setText(
                if (state.isDraftPremium) R.string.common_export_with_pro else R.string.editor_common_export
            )
        }
    }
    
    /**
     * Maps the integer fileType to which option rows exist and to the type label. Size and split
     * rows appear for PNG and JPG. Quality appears only for JPG. Transparency and compression
     * appear only for PNG. The mask option appears only for CMYK PDF. Any code other than 1, 2 or
     * 3 falls into the JPG branch.
     */
    private fun updateSizeVisibility(binding: ImageTextExportOptionsBinding, state: ImageTextTemplateExportViewState) {
        // 文件类型：0 JPG，1 PNG，2 PDF，3 PDF CMYK
        val isPng = state.fileType == 1
        val isJpg = state.fileType == 0
        val isPngOrJpg = isPng || isJpg
        val isCmykPdf = state.fileType == 3

        // 根据文件类型显示或隐藏不同的设置项
        requireBinding().tvSizeTitle.isVisible = isPngOrJpg
        requireBinding().clSize.isVisible = isPngOrJpg
        requireBinding().tvQualityTitle.isVisible = isJpg
        requireBinding().clQuality.isVisible = isJpg
        // Exporting only the current page makes sense only when there is more than one page, so
        // single-page drafts hide it even for PNG or JPG.
        requireBinding().tvExportCurrentPage.isVisible = isPngOrJpg && !state.isSinglePage
        requireBinding().tvTransparentBackground.isVisible = isPng
        requireBinding().tvCompressFile.isVisible = isPng
        requireBinding().llCMYKOption.isVisible = isCmykPdf
        requireBinding().llSplitImage.isVisible = isPngOrJpg

        // Only CMYK PDF shows the pro tag, matching code 3 in the format dialog.
        when (state.fileType) {
            1 -> {
                binding.tvType.text = "PNG"
                binding.tvTypePro.isVisible = false
            }

            2 -> {
                binding.tvType.setText(R.string.editor_template_export_type_pdf)
                binding.tvTypePro.isVisible = false

            }

            3 -> {
                binding.tvType.setText(R.string.editor_template_export_type_pdf_cmyk)
                binding.tvTypePro.isVisible = true
            }

            else -> {
                binding.tvType.text = "JPG"
                // updateSizeInfo runs right after this within the same render and sets the bar to
                // quality - 1, so this raw value does not remain.
                binding.seekBarQuality.progress = state.quality
                binding.tvTypePro.isVisible = false
                // 更新文件大小提示文本
                        if (state.quality < 40) {
                    // Quality 39 gives small, 40 to 75 gives medium, 76 and above gives large. For
                    // example, quality 75 is medium and 76 is large.
                    binding.tvFileSize.setText(R.string.template_export_estimated_file_size_small)
                        } else if (state.quality < 76) {
                    binding.tvFileSize.setText(R.string.template_export_estimated_file_size_medium)
                        } else {
                    binding.tvFileSize.setText(R.string.template_export_estimated_file_size_Large)
                        }
            }
        }
    }
    /**
     * Each toggle's selected state mirrors a boolean in the state configs. Clicks in initListener
     * flip a copy of the config rather than the view, so the view changes only when the state
     * comes back.
     */
    private fun updateToggleStates(binding: ImageTextExportOptionsBinding, state: ImageTextTemplateExportViewState) {
        // 更新各个开关的选中状态
        binding.tvExportCurrentPage.isSelected = state.pngConfig.exportCurrentPage
        binding.tvTransparentBackground.isSelected = state.pngConfig.useTransparentBackground
        binding.tvCompressFile.isSelected = state.pngConfig.useCompressFile
        binding.tvCropMask.isSelected = state.cmykPdfConfig.showMask
        binding.tvSplitImage.isSelected = state.splitConfig.useSplit
    }

    /**
     * Writes pixel dimensions, the size and quality fields, and both seek bars from the state, so
     * typed or dragged values are replaced by what the view model accepted.
     */
    private fun updateSizeInfo(binding: ImageTextExportOptionsBinding, state: ImageTextTemplateExportViewState) {
        // 更新尺寸显示
        binding.tvSizeLabel.text = "${state.width} x ${state.height} px"
        
        // 更新输入框和滑动条
        val sizeText = "${state.sizeRuler * 0.5}"
        // The stored sizeRuler counts half steps. A ruler of 3 displays as 1.5, and the keyboard
        // handler doubles typed text back: 1.5 becomes 3.
        binding.etSize.setText(sizeText)
        binding.etSize.setSelection(sizeText.length)
        val qualityText = "${state.quality}"
        binding.etQuality.setText(qualityText)
        binding.etQuality.setSelection(qualityText.length)
        // Both bars are zero-based while stored values start at 1: sizeRuler 1 is progress 0, and
        // quality 80 is progress 79. The seek bar listeners add 1 back.
        binding.seekBarSize.progress = state.sizeRuler - 1
        binding.seekBarQuality.progress = state.quality - 1
    }
    /**
     * Builds the horizontal one-page-at-a-time thumbnail pager on the first render only. Later
     * renders leave the list as it was built from that first state.
     */
    @SuppressLint("SetTextI18n")
    private fun loadPageThumbnails(state: ImageTextTemplateExportViewState) {
        if (!thumbnailsLoaded) {
            val rvThumbnails = requireBinding().rvMultiPagePreview
            // Pages whose hide flag is true are dropped. Pages with a null or false flag are kept,
            // and each path is resolved against the draft's save directory.
            val thumbnailPaths = state.draftBrief.loadCurrentPages()?.filter { it.hide != true }?.map { it.getThumbnailPath(state.draftBrief.saveDirPath) }
            // Snapping makes each idle scroll rest on a single page. PageIndicatorScrollListener
            // and the export buttons rely on this when they read the last visible position as the
            // current page.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(rvThumbnails)
            val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvThumbnails.layoutManager = linearLayoutManager
            // The counter starts at page one and is only updated afterwards by the scroll listener
            // when scrolling settles.
            requireBinding().tvCount.text ="1 of ${thumbnailPaths?.size}"
            rvThumbnails.addOnScrollListener(PageIndicatorScrollListener(linearLayoutManager,this,thumbnailPaths))
            rvThumbnails.adapter = thumbnailController.adapter
            // A null page list becomes an empty list for the controller. The counter and scroll
            // listener still receive the nullable list.
            thumbnailController.pageThumbnailPathList = thumbnailPaths?:emptyList()
            thumbnailController.requestModelBuild()
            thumbnailsLoaded = true
        }
        
    }

    /**
     * Initialized when the object is constructed, so it is ready before any render calls
     * loadPageThumbnails, even though it is declared below that method.
     */
    private val thumbnailController = PageThumbnailController()

    /**
     * The split panel exists only when splitting is on and the type is PNG or JPG. Otherwise the
     * whole container is hidden, and its inner rows keep whatever state they last had.
     */
    private fun updateSplitImageViews(
        binding: ImageTextExportOptionsBinding,
        state: ImageTextTemplateExportViewState,
    ) {
        val isPngOrJpg = state.fileType == 1 || state.fileType == 0
        if (state.splitConfig.useSplit && isPngOrJpg) {
            binding.clSplitImage.isVisible = true
            // 选中的拆分方式显示选中背景
            binding.tvSplitHorizontal.background =
                if (state.splitConfig.splitType == SplitType.Horizontally) {
                    R.drawable.template_export_item_selected_bg.getDrawableCompat(requireContext())
                } else {
                    null
                }
            binding.tvSplitVertical.background =
                if (state.splitConfig.splitType == SplitType.Vertically) {
                    R.drawable.template_export_item_selected_bg.getDrawableCompat(requireContext())
                } else {
                    null
                }
            binding.tvSplitBothGrid.background =
                if (state.splitConfig.splitType == SplitType.BothGrid) {
                    R.drawable.template_export_item_selected_bg.getDrawableCompat(requireContext())
                } else {
                    null
                }
            // Horizontal and vertical rows are toggled together here. BothGrid shows both rows,
            // each with its own rule and value.
            when (state.splitConfig.splitType) {
                SplitType.Horizontally -> {
                    updateHorizontalSplitViews(true, state)
                    updateVerticalSplitViews(false, state)
                }

                SplitType.Vertically -> {
                    updateHorizontalSplitViews(false, state)
                    updateVerticalSplitViews(true, state)
                }

                SplitType.BothGrid -> {
                    updateHorizontalSplitViews(true, state)
                    updateVerticalSplitViews(true, state)
                }

                else -> {}
            }
        } else {
            binding.clSplitImage.isVisible = false
        }
    }

    /**
     * Shows or hides the horizontal split row. When shown, it configures that row's seek bar for
     * the current rule. Quantity mode shows a block count of 2 to 10. Size mode shows a block
     * width in pixels, from 40 up to the image width.
     */
    private fun updateHorizontalSplitViews(show: Boolean, state: ImageTextTemplateExportViewState) {
        requireBinding().tvHorizontallySplit.isVisible = show
        requireBinding().llHorizontallySplit.isVisible = show
        requireBinding().clHorizontallySplit.isVisible = show
        if (show) {
            when (state.splitConfig.blockHorizontallySplitRule) {
                BlockSplitRule.Quantity -> {
                    requireBinding().tvQuantityHorizontallyBlock.background =
                        R.drawable.template_export_item_selected_bg.getDrawableCompat(requireContext())
                    requireBinding().tvWidthBlock.background = null
                    requireBinding().tvHorizontallySplitTitle.text = getString(R.string.template_export_equal_width)
                    // Quantity mode allows 2 to 10 blocks. Min and max are set before progress so
                    // the stored count is not clamped to the previous Size range, and min first,
                    // as setMax raises a max below the current min (40 in Size mode) to that min.
                    // SeekBar.setMin exists only from API 26, so older devices keep a minimum of
                    // 0. The listener's max(2, progress) enforces the lower bound there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireBinding().seekBarHorizontallySplit.min = 2
                    }
                    requireBinding().seekBarHorizontallySplit.max = 10
                    requireBinding().seekBarHorizontallySplit.progress = state.splitConfig.splitHorizontallyBlockCount
                    requireBinding().etHorizontallySplit.setText(state.splitConfig.splitHorizontallyBlockCount.toString())
                }

                // Max is set before min here because switching from Quantity leaves max at 10.
                // Setting min 40 first would meet a max below it, so max is raised to the image
                // width first. For a width of 1080 the bar covers 40 to 1080.
                BlockSplitRule.Size -> {
                    requireBinding().tvQuantityHorizontallyBlock.background = null
                    requireBinding().tvWidthBlock.background =
                        R.drawable.template_export_item_selected_bg.getDrawableCompat(requireContext())
                    requireBinding().tvHorizontallySplitTitle.text =
                        getString(R.string.template_export_width_of_blocks) + " (px)"
                    requireBinding().seekBarHorizontallySplit.max = state.width
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireBinding().seekBarHorizontallySplit.min = 40
                    }
                    requireBinding().seekBarHorizontallySplit.progress = state.splitConfig.splitHorizontallyBlockSize
                    requireBinding().etHorizontallySplit.setText(state.splitConfig.splitHorizontallyBlockSize.toString())
                }

                else -> {}
            }
        }
    }

    /**
     * Vertical counterpart of updateHorizontalSplitViews: Quantity uses the count 2 to 10, and
     * Size uses a block height from 40 up to the image height. It uses the same min/max ordering
     * in both modes.
     */
    private fun updateVerticalSplitViews(show: Boolean, state: ImageTextTemplateExportViewState) {
        requireBinding().tvVerticalSplit.isVisible = show
        requireBinding().llVerticalSplit.isVisible = show
        requireBinding().clVerticalSplit.isVisible = show
        if (show) {
            when (state.splitConfig.blockVerticallySplitRule) {
                BlockSplitRule.Quantity -> {
                    requireBinding().tvQuantityVerticalBlock.background =
                        R.drawable.template_export_item_selected_bg.getDrawableCompat(requireContext())
                    requireBinding().tvHeightBlock.background = null
                    requireBinding().tvVerticalSplitTitle.text = getString(R.string.template_export_equal_height)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireBinding().seekBarVerticalSplit.min = 2
                    }
                    requireBinding().seekBarVerticalSplit.max = 10
                    requireBinding().seekBarVerticalSplit.progress = state.splitConfig.splitVerticallyBlockCount
                    requireBinding().etVerticalSplit.setText(state.splitConfig.splitVerticallyBlockCount.toString())
                }

                BlockSplitRule.Size -> {
                    requireBinding().tvQuantityVerticalBlock.background = null
                    requireBinding().tvHeightBlock.background =
                        R.drawable.template_export_item_selected_bg.getDrawableCompat(requireContext())
                    requireBinding().tvVerticalSplitTitle.text =
                        getString(R.string.template_export_height_of_blocks) + " (px)"
                    requireBinding().seekBarVerticalSplit.max = state.height
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireBinding().seekBarVerticalSplit.min = 40
                    }
                    requireBinding().seekBarVerticalSplit.progress = state.splitConfig.splitVerticallyBlockSize
                    requireBinding().etVerticalSplit.setText(state.splitConfig.splitVerticallyBlockSize.toString())
                }

                else -> {}
            }
        }
    }

    /**
     * Wires the split controls. The view model stores each change, and the next render redraws the
     * highlights and seek bar ranges.
     */
    private fun initImageSplitView() {
        requireBinding().seekBarHorizontallySplit.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so this also fires when the render code or the keyboard
                // handler sets progress, pushing the shown value back to the view model. The
                // current rule decides whether the value is a count or a size.
                withState(viewModel) { s ->
                    if (s.splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) {
                        // The lower bounds are applied in code because setMin is unavailable
                        // before API 26. A progress of 0 there becomes count 2, and in Size mode
                        // becomes 40 px.
                        viewModel.updateSplitBlockCount(true, max(2, progress))
                    } else {
                        viewModel.updateSplitBlockSize(true, max(40, progress))
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        requireBinding().seekBarVerticalSplit.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                withState(viewModel) { s ->
                    if (s.splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) {
                        viewModel.updateSplitBlockCount(false, max(2, progress))
                    } else {
                        viewModel.updateSplitBlockSize(false, max(40, progress))
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Each tap only records the chosen split type. The selected background and row visibility
        // follow from the next render.
        requireBinding().tvSplitHorizontal.setOnClickListener {
            viewModel.updateSplitType(SplitType.Horizontally)
        }
        requireBinding().tvSplitVertical.setOnClickListener {
            viewModel.updateSplitType(SplitType.Vertically)
        }
        requireBinding().tvSplitBothGrid.setOnClickListener {
            viewModel.updateSplitType(SplitType.BothGrid)
        }
        // The boolean picks the axis, true for horizontal and false for vertical, matching
        // updateSplitBlockCount and updateSplitBlockSize.
        requireBinding().tvQuantityHorizontallyBlock.setOnClickListener {
            viewModel.updateSplitBlockRule(true, BlockSplitRule.Quantity)
        }
        requireBinding().tvWidthBlock.setOnClickListener {
            viewModel.updateSplitBlockRule(true, BlockSplitRule.Size)
        }
        requireBinding().tvQuantityVerticalBlock.setOnClickListener {
            viewModel.updateSplitBlockRule(false, BlockSplitRule.Quantity)
        }
        requireBinding().tvHeightBlock.setOnClickListener {
            viewModel.updateSplitBlockRule(false, BlockSplitRule.Size)
        }
    }

    /**
     * Listeners are installed here once per binding, so they must not be installed again from
     * renderBinding.
     */
    override fun onBindingCreated(binding: ImageTextExportOptionsBinding, savedInstanceState: Bundle?) {
        initListener()
        initSeekBarListeners()
        initKeyboardListener()
        initImageSplitView()

        // uniqueOnly runs this only when maxSizeRuler changes. The bar's max is one less because
        // progress is zero-based: a max ruler of 8 gives a max progress of 7.
        viewModel.onEach(ImageTextTemplateExportViewState::maxSizeRuler, uniqueOnly()) { maxSizeRuler ->
            requireBinding().seekBarSize.max = maxSizeRuler - 1
        }
        viewModel.onEach(ImageTextTemplateExportViewState::scrollerToDown, uniqueOnly()) {
            // Scrolling to the bottom is delayed by 150 ms rather than done at once, so it runs
            // after the views shown by that state change have had a chance to lay out.
            requireBinding().root.postDelayed({
                requireBinding().scConfig.fullScroll(View.FOCUS_DOWN)
            },150L)

        }

    }
    
    /**
     * Built lazily on the first type click and then reused. Its four callbacks send the same codes
     * that updateSizeVisibility reads: 0 JPG, 1 PNG, 2 PDF, 3 PDF CMYK.
     */
    private val imageTypeBottomSheetDialog: ExportFormatDialog? by lazy {
        ExportFormatDialog(requireContext()).apply {
            setListener(object : ExportFormatDialog.ExportOptionListener {
                override fun onPdfClick() {
                    viewModel.updateFormat(2)
                }

                override fun onPdfCmykClick() {
                    viewModel.updateFormat(3)
                }

                override fun onPngClick() {
                    viewModel.updateFormat(1)
                }

                override fun onJpgClick() {
                    viewModel.updateFormat(0)
                }
            })
        }
    }
    
    /**
     * Typed values are committed only when the keyboard closes. Until then the edit fields hold
     * raw text that the view model has not seen.
     */
    private fun initKeyboardListener() {
        softKeyboardObserver = SoftKeyboardObserver(this.requireActivity()).apply {
            setListener(object : SoftKeyboardObserver.SoftKeyboardListener {
                override fun onKeyboardClose(height: Int) {
                    Logger.d("keyBoardHide:$height")
                    // Focus is cleared from all four fields so no cursor remains after the values
                    // are read below.
                    requireBinding().etSize.clearFocus()
                    requireBinding().etQuality.clearFocus()
                    requireBinding().etHorizontallySplit.clearFocus()
                    requireBinding().etVerticalSplit.clearFocus()
                    // 处理质量输入
                    val quality = requireBinding().etQuality.text.toString()
                        .toIntOrNull() ?: 100

                    // Text that is not a valid integer, including an empty field, becomes quality
                    // 100.
                    viewModel.updateQuality(quality, updateProgress = true)

                    // 处理尺寸输入
                    val size = requireBinding().etSize.text.toString()
                        .replace("", "")
                        .toFloatOrNull() ?: 1f
                    // Unparseable size text becomes 1.0. The float is doubled and rounded to the
                    // half-step ruler, so 1.0 gives 2 and 1.3 gives 2.6, which rounds to 3.
                    viewModel.updateSizeRuler(size.times(2).roundToInt(), updateProgress = true)
                    // 处理水平拆分输入
                    if(requireBinding().seekBarHorizontallySplit.isVisible){
                        val blockSize = requireBinding().etHorizontallySplit.text.toString().toIntOrNull() ?:0
                        requireBinding().seekBarHorizontallySplit.progress = blockSize
                    }

                    // 处理垂直拆分输入
                    if(requireBinding().seekBarVerticalSplit.isVisible){
                        val blockCount = requireBinding().etVerticalSplit.text.toString().toIntOrNull() ?:0
                        requireBinding().seekBarVerticalSplit.progress = blockCount
                    }
                }

                override fun onKeyboardOpen(height: Int) {
                    Logger.d("keyBoardShow:$height")
                }
            })
        }
    }
    
    private fun initListener() {
        requireBinding().ivClose.setOnClickListener {
            requireActivity().finish()
        }
        
        requireBinding().tvExport.setOnClickListener {
            // The current page index is the last visible thumbnail position, which the snap helper
            // keeps as the single page on screen when idle.
            viewModel.export(isExportCurrent = false, current = (requireBinding().rvMultiPagePreview.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        }
        
        // Both callbacks ask the premium service on each touch. For non-premium users the
        // intercept lambda returns true and a click opens the premium dialog. Premium users get no
        // dialog.
        requireBinding().clSize.apply {
            interceptTouchEventCallback = { !premiumService.isPremium() }
            setOnClickListener {
                if (!premiumService.isPremium()) {
                    viewModel.showPremiumDialog()
                }
            }
        }
        
        // Each tap passes the current type and whether PDF is allowed to the shared dialog
        // instance.
        requireBinding().clType.setOnClickListener {
            withState(viewModel) { state ->
                imageTypeBottomSheetDialog?.updateExportFormat(state.fileType, state.enableExportPdf)
            }
        }
        
        requireBinding().clPremiumMaterialsCount.setOnClickListener {
            viewModel.showPremiumMaterialFragment()
        }
        
        // Each PNG toggle reads the latest state and sends a copy with one flag inverted, so a tap
        // always flips the stored value, not what the view currently shows.
        requireBinding().tvExportCurrentPage.setOnClickListener {
            withState(viewModel) { state ->
                viewModel.changePngConfig(state.pngConfig.copy(exportCurrentPage = !state.pngConfig.exportCurrentPage))
            }
        }
        
        // 透明背景开关点击事件
        requireBinding().tvTransparentBackground.setOnClickListener {
            withState(viewModel) { state ->
                viewModel.changePngConfig(state.pngConfig.copy(useTransparentBackground = !state.pngConfig.useTransparentBackground))
            }
        }
        
        // 文件压缩开关点击事件
        requireBinding().tvCompressFile.setOnClickListener {
            withState(viewModel) { state ->
                viewModel.changePngConfig(state.pngConfig.copy(useCompressFile = !state.pngConfig.useCompressFile))
            }
        }
        
        // 自动分块开关点击事件
        requireBinding().tvSplitImage.setOnClickListener {
            // The view model decides the new split flag. The panel appears on the next render only
            // if the type is PNG or JPG.
            viewModel.updateUseImageSplit()

        }


        // CMYK PDF 蒙版开关点击事件
        requireBinding().tvCropMask.setOnClickListener {
            withState(viewModel) { state ->
                (viewModel.changeCmykPdfConfig(state.cmykPdfConfig.copy(showMask = !state.cmykPdfConfig.showMask)))
            }
        }


        // Same page lookup as the main export button, but it passes isExportCurrent = true for the
        // free watermarked download.
        requireBinding().tvDownloadFreeWaterMarkedDraft.setOnClickListener {
            viewModel.export(isExportCurrent = true, current = (requireBinding().rvMultiPagePreview.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        }
    }
    
    /**
     * Quality and size bars both send progress + 1. While dragging they send with updateProgress
     * false, and on release they send the final value with updateProgress true.
     */
    private fun initSeekBarListeners() {
        requireBinding().seekBarQuality.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The fromUser check keeps the progress set by updateSizeInfo during rendering
                // from being sent back as a new quality.
                if(fromUser){
                    viewModel.updateQuality(progress + 1, updateProgress = false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Sends the final position again with updateProgress true, so the view model handles
            // the released value in its progress-updating mode.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 这里处理滑动结束事件

                viewModel.updateQuality(quality = seekBar.progress + 1, updateProgress = true)
            }
        })


            requireBinding().seekBarSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // 在拖动过程中处理事件
                    Logger.d("seekBarSize:onProgressChanged")
                    if (fromUser) {
                        // Progress 0 maps to ruler 1, and each further step adds a half unit to
                        // the displayed size.
                        viewModel.updateSizeRuler(progress = progress + 1, updateProgress = false)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // 这里处理滑动结束事件

                    viewModel.updateSizeRuler(progress = seekBar.progress + 1, updateProgress = true)
                }
            })


    }

    /**
     * Updates the page counter text on the owning screen whenever the thumbnail pager stops
     * scrolling.
     */
    class PageIndicatorScrollListener(
        private val manager: LinearLayoutManager, private val fragment: ExportOptionsFragment,
        private val list: List<String>?,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Only idle states update the counter, so the number changes once per settled page
                // and not during a fling. Position 2 in a five-page list shows "3 of 5".
                val lastVisiblePosition = manager.findLastVisibleItemPosition()
                fragment.requireBinding().tvCount.text =
                    (lastVisiblePosition + 1).toString() + " of " + list?.size
            }
        }
    }

    companion object



}
