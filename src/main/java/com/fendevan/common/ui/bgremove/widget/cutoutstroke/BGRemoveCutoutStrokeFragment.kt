/*
 * Edits the outline stroke drawn around a background-removed image, with a live preview. User
 * input from the stroke type list, the color panel and three seek bars goes only to the shared
 * view model. A single cutoutStroke subscription then feeds the new state back into the labels,
 * the sliders and the preview sticker. observeEditorState builds the two preview layers once and
 * stores them in backgroundSlice and stickerSlice. setBackgroundColor and applyRemoveBgPath later
 * change those layers in place. The playerReady flag is set on the first layout of the player
 * group, and the later replays are gated on it.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke

import android.content.ContentResolver
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixvaza.StrokeStyles
import app.gradient.ColorHistory
import app.permission.DeviceUtils
import app.ui.binding.FragmentRemoveBgCutoutStrokeBinding
import kotlin.math.roundToInt
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.R
import com.fendevan.common.ui.bgremove.BGRemoveActivity
import com.fendevan.common.ui.bgremove.BGRemoveViewModel
import com.fendevan.common.ui.bgremove.BackGroundColor
import com.fendevan.common.ui.bgremove.BgRemoveViewState
import com.fendevan.common.ui.bgremove.getNextBackgroundColor
import com.fendevan.common.ui.color.ColorPickerViewDelegate
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.color.ColorChooseView
import com.fendevan.editorwidget.color.ColorPickerListenerAdapter
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import media.FileUtils
import app.media2.SliceHelper
import app.media2.AssetPathHelper
import app.media2.BitmapUtils.ImageSize
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class BGRemoveCutoutStrokeFragment : ViewBindingActivity<FragmentRemoveBgCutoutStrokeBinding>() {

    /**
     * Scoped to the host activity through activityViewModel, so this screen reads and writes the
     * same stroke state as the activity's other screens.
     */
    private val viewModel: BGRemoveViewModel by activityViewModel()

    /**
     * Filled by AndroidSupportInjection in onAttached; as a lateinit, reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var controller: CutoutStrokeTypeController

    /**
     * Both slices stay null until observeEditorState creates them, and every later write uses a
     * safe call, so earlier calls change nothing.
     */
    private var stickerSlice: VideoSlice? = null
    private var backgroundSlice: VideoSlice? = null

    /**
     * One history object is handed to both the color panel and the picker delegate, so both work
     * from the same preset colors and recent picks.
     */
    private val colorManager : ColorHistory = ColorHistory(ColorHistory.presetColors)

    private lateinit var colorPickerViewDelegate: ColorPickerViewDelegate

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentRemoveBgCutoutStrokeBinding {
        return FragmentRemoveBgCutoutStrokeBinding.inflate(inflater)
    }

    override fun onAttached() {
        super.onAttached()
        AndroidSupportInjection.inject(this)
    }

    override fun renderBinding(viewBinding: FragmentRemoveBgCutoutStrokeBinding) {
    }

    override fun onBindingCreated(
        binding: FragmentRemoveBgCutoutStrokeBinding,
        savedInstanceState: Bundle?
    ) {
        // The cast throws ClassCastException if this screen is hosted by any activity other than
        // BGRemoveActivity.
        val bgRemoveActivity = requireActivity() as BGRemoveActivity
        val styleColor = bgRemoveActivity.getStyleColor()
        StrokeStyles.setProgressColor(binding.sbStrokeSize,styleColor)
        StrokeStyles.setProgressColor(binding.sbStrokeDistance,styleColor)
        StrokeStyles.setProgressColor(binding.sbStrokeOpacity,styleColor)

        binding.ccvStrokeColorPanel.setsSelectStyleColor(styleColor)
        controller.selectedColor = styleColor
        initStrokeTypeList(binding)
        initStrokeColor(binding)
        // Runs before the selectSubscribe below, so stickerSlice already exists when the first
        // cutoutStroke emission is written into it.
        observeEditorState(binding)
        bindStrokeSizeSeekBar(binding)
        bindStrokeOpacitySeekBar(binding)
        bindStrokeDistanceSeekBar(binding)

        binding.ivStrokeConfirm.setOnClickListener(::onConfirmClick)
        // Returning true while the panel is disabled swallows touches, so the parameter sliders
        // cannot be dragged when no stroke type is active.
        binding.clTypeParam.interceptTouchEventCallback = {
            !binding.clTypeParam.isEnabled
        }
        binding.ivToggleBackgroundColor.setOnClickListener(::onResetClick)
        // The preview starts in the "stroke shown" state, which lets the subscription push each
        // stroke into the sticker from the first emission.
        binding.ivPreview.isSelected = true
        binding.ivPreview.setOnClickListener {
            onToggleStrokeClick(binding, it)
        }

        // uniqueOnly makes this block run only when cutoutStroke actually changes, so slider drags
        // that update the view model come back here exactly once per new value.
        viewModel.selectSubscribe(BgRemoveViewState::cutoutStroke, uniqueOnly()) { cutoutStroke ->
            val type = cutoutStroke?.type ?: 0 // 这里传 null 表示 类型为无
            // Type 5 reuses the size and distance sliders as X and Y offsets, and only the labels
            // change.
            if (type == 5){
                binding.tvStrokeSizeLabel.setText(R.string.editor_remove_bg_cutout_stroke_offset_x)
                binding.tvStrokeDistanceLabel.setText(R.string.editor_remove_bg_cutout_stroke_offset_y)
            } else {
                binding.tvStrokeSizeLabel.setText(R.string.editor_text_style_stroke_size)
                binding.tvStrokeDistanceLabel.setText(R.string.common_distance)
            }
            val uiConfig = controller.getCutoutStrokeUIConfig(type)
            // A null stroke and a stroke of type 0 both count as disabled: the panel is dimmed and
            // every slider is reset to 0.
            val enable = cutoutStroke != null && cutoutStroke.type != 0
            binding.clTypeParam.alpha = if (enable) 1f else 0.5f
            binding.clTypeParam.isEnabled = enable
            binding.groupStrokeDistance.isVisible = uiConfig.showDistance
            binding.groupStrokeSize.isVisible = uiConfig.showSize
            controller.selectType = type
            // The stroke's alpha is carried in its color, so the panel gets an opaque copy, and
            // transparency is shown separately by the opacity slider.
            binding.ccvStrokeColorPanel.setChosenColor((cutoutStroke?.color ?: 67082) or 0xFF000000.toInt(), false)
            // The alpha is mapped onto the slider range; with alpha 128 and a max of 100,
            // 128/255*100 = 50.2, which rounds to progress 50.
            binding.sbStrokeOpacity.progress = if (enable) (Color.alpha(cutoutStroke!!.color)/255f * binding.sbStrokeOpacity.max).roundToInt() else 0
            binding.tvStrokeOpacityValue.text = binding.sbStrokeOpacity.progress.toString()

            // Slider positions are offsets from the config minimum. With minDistance -10 and
            // maxDistance 10 the max becomes 20, and a distance of 3 gives progress 13. The text
            // shows the real distance, 3, not the progress.
            binding.sbStrokeDistance.max = (uiConfig.maxDistance - uiConfig.minDistance).roundToInt()
            binding.sbStrokeDistance.progress = if (enable) (cutoutStroke!!.distance - uiConfig.minDistance).roundToInt() else 0
            binding.tvStrokeDistanceValue.text = (cutoutStroke?.distance?.roundToInt() ?: 0).toString()

            binding.sbStrokeSize.max = (uiConfig.maxSize - uiConfig.minSize).roundToInt()
            binding.sbStrokeSize.progress = if (enable) (cutoutStroke!!.size - uiConfig.minSize).roundToInt() else 0
            binding.tvStrokeSizeValue.text = (cutoutStroke?.size?.roundToInt() ?: 0).toString()
            // The new stroke is pushed into the preview sticker and redrawn while the preview is on.
            if (binding.ivPreview.isSelected) {
                stickerSlice?.cutoutStroke = cutoutStroke
                binding.editorVideoView.requestRender()
            }
        }
    }

    /**
     * withState reads a single snapshot, so the layers are built from the image size and paths as
     * they were at this moment. Later stroke changes reach the sticker only through the
     * subscription and the preview toggle.
     */
    private fun observeEditorState(binding: FragmentRemoveBgCutoutStrokeBinding) = withState(viewModel) { state ->
        val colorClearImagePath = AssetPathHelper.getBuiltinImagePath(VideoSliceConstants.BuiltingSubType.COLOR_CLEAR)
        val bottomBGSlice: VideoSlice? = SliceHelper.createSlice(colorClearImagePath, 2, ImageSize(state.originalImageWidth, state.originalImageHeight))
        val videoSlices = mutableListOf<VideoSlice>()
        val stickerItems = mutableListOf<StickerItem>()
        bottomBGSlice?.run {
            backgroundScaleMode = 0
            backgroundScale = 1f
            imageRemoveBgPath = null
            // 设置背景透明
            background = BackgroundInfo().apply {
                // 背景类型-图片
                type = 3
                // 模糊程度
                blurRadius = 0
                // 图片背景
                imagePath = buildResourceUri(R.drawable.bg_remove_bg_mask)
            }
            // The bottom layer is the built-in clear image over the mask drawable; if createSlice
            // returns null, an empty list is set and backgroundSlice stays null.
            videoSlices.add(this)
            backgroundSlice = this
        }
        binding.editorVideoView.setVideoSlices(videoSlices)

        SliceHelper.createImageSlice(state.originalImagePath, ImageSize(state.originalImageWidth, state.originalImageHeight))?.run {
            backgroundScaleMode = 1

            // backgroundScale fits the image into the screen area left after subtracting 425dp.
            // For example, with a 1080 px width and r = 1170 px, screenRatio ≈ 0.923. A square
            // image (ratio 1) takes the first branch, giving 0.923. A 600x1000 image (ratio 0.6)
            // takes the second, giving 0.6/0.923 ≈ 0.65. The result is never above 1.
            val imgRatio = state.originalImageWidth / state.originalImageHeight.toFloat()
            val r = DeviceUtils.getScreenHeight(requireContext()) - 425.dpToPxInt()
            val screenRatio = DeviceUtils.getScreenWidth(requireContext()) / r.toFloat()
            backgroundScale = if (screenRatio < imgRatio) { // 竖屏 渲染中图片个高度对齐屏幕高度
                screenRatio / imgRatio
            } else { // 竖屏 输入图片高度大于屏幕高度
                imgRatio / screenRatio
            }
            // The sticker starts with the current stroke and the previous removed-background path;
            // applyRemoveBgPath replaces that path later.
            cutoutStroke = state.cutoutStroke
            imageRemoveBgPath = state.oldImageRemoveBgPath

            stickerItems.add(StickerItem(this))
            stickerSlice = this
        }
        binding.editorVideoView.setStickerItems(stickerItems)

        // 预览播放拿到大小后 seek(0)
        binding.flPlayerGroup.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            binding.editorVideoView.playFrom(0)
            playerReady = true
        }
    }

    private fun bindStrokeOpacitySeekBar(binding: FragmentRemoveBgCutoutStrokeBinding) {
        binding.sbStrokeOpacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The view model receives a 0 to 1 fraction: progress 50 of a max of 100 sends
                    // 0.5. Only user drags are sent, so values set by the subscription do not loop
                    // back.
                    viewModel.updateCutoutStrokeOpacity(progress.toFloat() / binding.sbStrokeOpacity.max)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun bindStrokeSizeSeekBar(binding: FragmentRemoveBgCutoutStrokeBinding) {
        binding.sbStrokeSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val cutoutStroke = controller.getCutoutStrokeUIConfig()
                    // Adding minSize undoes the offset applied in the subscription, so progress 0
                    // maps to the config's minimum size.
                    viewModel.updateCutoutStrokeSize(progress + cutoutStroke.minSize)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun bindStrokeDistanceSeekBar(binding: FragmentRemoveBgCutoutStrokeBinding) {
        binding.sbStrokeDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val cutoutStroke = controller.getCutoutStrokeUIConfig()
                    // The same offset rule as the size slider: progress plus minDistance gives the
                    // real distance.
                    viewModel.updateCutoutStrokeDistance(progress + cutoutStroke.minDistance)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun initStrokeColor(binding: FragmentRemoveBgCutoutStrokeBinding) {
        colorPickerViewDelegate = ColorPickerViewDelegate(requireContext(),colorManager)
        binding.ccvStrokeColorPanel.setColorManager(colorManager)
        binding.ccvStrokeColorPanel.removeNoColorItem()

        // Used only by the picker dialog; it forwards the picked color and ignores newAlpha, so
        // opacity is still set by the opacity slider.
        val listener = object : ColorPickerListenerAdapter() {
            override fun onColorChanged(color: Int, newAlpha: Int) {
                super.onColorChanged(color, newAlpha)
                viewModel.updateCutoutStrokeColor(color)
            }
        }

        binding.ccvStrokeColorPanel.setOnChooseColorListener(object : ColorChooseView.OnChooseColorListener {
            override fun onColorChosen(color: Int, view: ColorChooseView) {
                viewModel.updateCutoutStrokeColor(color)
            }

            override fun onAddClick(view: ColorChooseView) {
                // The picker opens with the current stroke color, which is null when no stroke is
                // set.
                withState(viewModel) {
                    val inputColorHex = it.cutoutStroke?.color
                    colorPickerViewDelegate.show(listener, inputColorHex)
                }
            }
        })
    }

    private fun initStrokeTypeList(binding: FragmentRemoveBgCutoutStrokeBinding) {
        // The callback is set before requestModelBuild, so any selection made in the built list
        // reaches the view model. A null stroke means the "none" type.
        controller.callback = object : CutoutStrokeTypeController.StrokeSelectionListener {
            override fun onStrokeSelected(stroke: CutoutStroke?) {
                viewModel.updateCutoutStroke(stroke)
            }
        }

        binding.rvStrokeType.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvStrokeType.setController(controller)
        controller.requestModelBuild()
    }

    private fun onConfirmClick(view: View) {
        // The event is reported before the host switches to screen index 1.
        viewModel.reportCutoutStrokeEvent()
        val bgRemoveActivity = requireActivity() as BGRemoveActivity
        bgRemoveActivity.switchFragment(1)
    }

    private fun onResetClick(view: View) {
        // Only the view model is asked to change; this method does not touch backgroundSlice or
        // the toggle icon itself.
        viewModel.toggleBackgroundColor()
    }

    // 预览效果
    private var playerReady = false
    /**
     * Turning the preview off clears the sticker's stroke so the plain cutout shows. Turning it on
     * restores the stroke from current state, because the subscription skips the sticker while the
     * preview is off.
     */
    private fun onToggleStrokeClick(binding: FragmentRemoveBgCutoutStrokeBinding, view: View) {
        binding.ivPreview.isSelected = !binding.ivPreview.isSelected
        if (binding.ivPreview.isSelected) {
            withState(viewModel) { state ->
                stickerSlice?.cutoutStroke = state.cutoutStroke
                binding.editorVideoView.requestRender()
            }
        } else {
            stickerSlice?.cutoutStroke = null
            binding.editorVideoView.requestRender()
        }
    }

    /**
     * Swaps the bottom layer's image and background for the chosen option, then replays the
     * preview if the player is ready. The toggle icon is taken from
     * color.getNextBackgroundColor(), not from the current color.
     */
    fun setBackgroundColor(color: BackGroundColor) {
        when (color) {
            BackGroundColor.TransParent -> {
                backgroundSlice?.apply {
                    // Restores the same clear image and mask background that observeEditorState
                    // sets up.
                    imagePath = AssetPathHelper.getBuiltinImagePath(VideoSliceConstants.BuiltingSubType.COLOR_CLEAR)
                    background = BackgroundInfo().apply {
                        // 背景类型-图片
                        type = 3
                        // 模糊程度
                        blurRadius = 0
                        // 图片背景
                        imagePath = buildResourceUri(R.drawable.bg_remove_bg_mask)
                    }
                }
            }
            BackGroundColor.Black -> {
                backgroundSlice?.apply {
                    imagePath = AssetPathHelper.getBuiltinImagePath(VideoSliceConstants.BuiltingSubType.COLOR_CLEAR)
                    background = BackgroundInfo().apply {
                        type = 0
                        this.color = Color.BLACK
                    }
                }
            }
            BackGroundColor.White -> {
                backgroundSlice?.apply {
                    imagePath = AssetPathHelper.getBuiltinImagePath(VideoSliceConstants.BuiltingSubType.COLOR_CLEAR)
                    background = BackgroundInfo().apply {
                        type = 0
                        this.color = Color.WHITE
                    }
                }
            }
            BackGroundColor.PreviewBg -> {
                withState(viewModel) { state ->
                    backgroundSlice?.apply {
                        // Uses the saved below-background image from state instead of the built-in
                        // clear image.
                        imagePath = state.belowBGSavePath
                        background = BackgroundInfo().apply {
                            type = 0
                            this.color = Color.WHITE
                        }
                    }
                }
            }
        }

        if (playerReady) {
            requireBinding().editorVideoView.playFrom(0, true)
        }
        // 切换背景layout 的显示
        val nextColor = color.getNextBackgroundColor()
        when(nextColor) {
            BackGroundColor.TransParent -> {
                requireBinding().ivToggleBackgroundColor.setImageResource(R.drawable.bg_remove_bg_mask_small)
            }
            BackGroundColor.Black -> {
                requireBinding().ivToggleBackgroundColor.setImageResource(R.drawable.bg_remove_bg_background_black)
            }
            BackGroundColor.White -> {
                requireBinding().ivToggleBackgroundColor.setImageResource(R.drawable.bg_remove_bg_background_white)
            }
            BackGroundColor.PreviewBg -> {
                requireBinding().ivToggleBackgroundColor.setImageResource(R.drawable.bg_remove_bg_mask_custom)
            }
        }
    }

    private fun buildResourceUri(@DrawableRes resId: Int): String {
        val resources = resources
        val builder = StringBuilder(ContentResolver.SCHEME_ANDROID_RESOURCE)
        builder.append("://")
        builder.append(resources.getResourcePackageName(resId))
        builder.append('/')
        builder.append(resources.getResourceTypeName(resId))
        builder.append('/')
        builder.append(resources.getResourceEntryName(resId))
        return builder.toString()
    }

    fun applyRemoveBgPath(removeBgPath: String) {
        // Paths to missing files are ignored, so the sticker keeps its current removed-background
        // image.
        if (!FileUtils.fileExists(removeBgPath)) { return }
        stickerSlice?.apply {
            // The return inside apply leaves applyRemoveBgPath, so an unchanged path causes no
            // replay. A null stickerSlice also makes the whole call a no-op.
            if (imageRemoveBgPath == removeBgPath) {
                return
            } else {
                imageRemoveBgPath = removeBgPath
                if (playerReady) {
                    // getBinding() with safe calls skips the replay when no binding exists, unlike
                    // the requireBinding calls in setBackgroundColor.
                    getBinding()?.editorVideoView?.playFrom(0, true)
                }
            }
        }
    }

    override fun onDestroyView() {
        requireBinding().editorVideoView.setMuteMainTracks(true)
        super.onDestroyView()
    }

    companion object
}
