/*
 * Hosts the background-removal editor: three fragments share one container and are switched by
 * showing or hiding them, while the activity owns the source bitmap and a tinted preview of it.
 * The original image is loaded from the view model's originalImagePath, scaled by the view model,
 * and a translucent overlay copy is built from it. UI effects from the view model drive a progress
 * dialog, start the view model's async task and push mask bitmaps into the fragments. Confirming
 * saves the edited state through the view model, and a later BreakRemoveBg effect returns the
 * saved image path, mask path and cutout stroke as the result. onCreate reads the style color,
 * loads the original bitmap, adds the fragments and only then subscribes to effects.
 */
package com.fendevan.common.ui.bgremove

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.R
import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragment
import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragment
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragment
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import dagger.android.AndroidInjection
import app.binding2.BgRemoveBinding
import app.image2.BitmapProcessor
import app.image2.CutOutImageHelper
import logging.Logger
import app.ixvaza.StrokeStyles

@Router(path = "/editor/bg_remove", interceptor = [BGRemoveInterceptor::class])
class BGRemoveActivity : BaseMvRxViewBindingActivity<BgRemoveBinding>() {

    private val viewModel: BGRemoveViewModel by activityViewModel()

    /**
     * Scaled source image, filled lazily by getOriginalBitmap and recycled in onDestroy.
     */
    private var originalBitmap: Bitmap? = null

    /**
     * Copy of originalBitmap with a translucent blue layer on top; built once and kept, so it
     * never follows later changes to originalBitmap.
     */
    private var previewBitmap: Bitmap? = null

    /**
     * Created on first use; cancelling only dismisses the dialog and does not stop the view
     * model's task.
     */
    private val progressDialog: RemoveBgProgressDialog by lazy {
        RemoveBgProgressDialog(this).apply {
            setOnCancelCallback {
                dismiss()
            }
        }
    }

    /**
     * The three fragments are built with the activity so that switchFragment and the effect
     * handlers always act on the same instances that onCreate adds.
     */
    private val smartFragment = BGRemoveSmartFragment()

    private val modifyAreaFragment = BGRemoveModifyAreaFragment()

    private val cutoutStrokeFragment = BGRemoveCutoutStrokeFragment()

    /**
     * Starts as the highlight color and may be replaced in onCreate by the EXTRA_STYLE_COLOR
     * extra; exposed through getStyleColor.
     */
    private var styleColor: Int = StrokeStyles.highlightColor

    override fun onViewReady() {
        super.onViewReady()
        AndroidInjection.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): BgRemoveBinding {
        return BgRemoveBinding.inflate(inflater)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    /**
     * Leaving this way always reports RESULT_CANCELED and closes any loading indicator before
     * finishing; the close button also routes here.
     */
    override fun onBackPressed() {
        setResultCode(Activity.RESULT_CANCELED)
        dismissLoading()
        finish()
    }

    override fun renderBinding(binding: BgRemoveBinding){
        withState(getViewModel()){

        }
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        styleColor = intent.getIntExtra("EXTRA_STYLE_COLOR", styleColor)

        requireBinding().close.setOnClickListener { onBackClick(it) }
        requireBinding().done.setOnClickListener { onConfirmClick(it) }
        // Calling getOriginalBitmap here loads and scales the source image and builds the preview
        // before any fragment is added or any effect is handled.
        getViewModel().parseOldImageRemoveBgPath(this, getOriginalBitmap())

        //相当于tab切换
        val fragmentManger = supportFragmentManager.beginTransaction()
        // All three fragments sit in the same container and only the smart fragment starts
        // visible. commitAllowingStateLoss avoids an exception if the state was already saved.
        fragmentManger.add(R.id.flContent, smartFragment, "BGRemoveSmartFragment").show(smartFragment)
        fragmentManger.add(R.id.flContent, modifyAreaFragment, "BGRemoveModifyAreaFragment").hide(modifyAreaFragment)
        fragmentManger.add(R.id.flContent, cutoutStrokeFragment, "BGRemoveCutoutStrokeFragment").hide(cutoutStrokeFragment)
        fragmentManger.commitAllowingStateLoss()

        // Subscribing after the transaction means effects are delivered to fragment instances that
        // are already added.
        initSelectSubscribe()
    }

    override fun onDestroy() {
        // Both bitmaps are recycled here, so neither getter may be used after destruction.
        progressDialog.dismiss()
        originalBitmap?.recycle()
        previewBitmap?.recycle()
        super.onDestroy()
    }

    /**
     * 生成预览bitmap
     * 原始bitmap上叠加一层半透明蓝色
     */
    private fun buildPreviewBitmap() {
        // Without a loaded original nothing is built, and getPreviewBitmap then depends on the
        // original having been loaded first.
        val bitmap = originalBitmap ?: return
        if (previewBitmap == null) {
            val maskBitmap = Bitmap.createBitmap(originalBitmap!!.width, originalBitmap!!.height, Bitmap.Config.ARGB_8888)
            // Alpha 0x66 is 102 of 255, about 40 percent opacity.
            maskBitmap.eraseColor(Color.parseColor("#66006FFF"))
            // The copy is mutable because Canvas needs a mutable bitmap; originalBitmap itself is
            // not drawn on.
            val resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(resultBitmap)
            val paint = Paint()
            // With SRC_OVER a 40 percent layer blends over the copy: an opaque white pixel
            // (255,255,255) becomes about (153,197,255).
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
            previewBitmap = resultBitmap
        }
    }

    /**
     * 加载原始图片bitmap，并生成预览bitmap
     */
    private fun createOriginalImageBitmap() {
        withState(getViewModel()){
            // The image is scaled through the view model before it is stored, so every consumer of
            // originalBitmap sees the scaled size.
            originalBitmap = processBitmap(BitmapProcessor.loadBitmapWithOrientation(it.originalImagePath))
            buildPreviewBitmap()
        }
    }

    // the delegated property of the same name already has this JVM getter name
    @JvmName("requireProgressDialog")
    private fun getProgressDialog(): RemoveBgProgressDialog {
        return progressDialog
    }

    private fun processBitmap(srcBitmap: Bitmap): Bitmap {
        return getViewModel().scaleBitmap(srcBitmap)
    }

    /**
     * 获取展示的原始背景图
     */
    fun getOriginalBitmap(): Bitmap {
        // The load is synchronous inside withState, so originalBitmap is set by the time the
        // non-null assertion runs.
        if (originalBitmap == null) {
            createOriginalImageBitmap()
        }
        return originalBitmap!!
    }

    // the delegated property of the same name already has this JVM getter name
    @JvmName("requireViewModel")
    private fun getViewModel(): BGRemoveViewModel {
        return viewModel
    }

    fun getPreviewBitmap(): Bitmap {
        if (previewBitmap == null) {
            buildPreviewBitmap()
        }
        return previewBitmap!!
    }

    /**
     * 监听各种事件
     */
    private fun initSelectSubscribe() {
        // The callback fires for distinct uiEffect values, and every branch, including the empty
        // else, is followed by resetUiEffect.
        getViewModel().selectSubscribe(BgRemoveViewState::uiEffect, uniqueOnly()) { uiEffect ->
            when (uiEffect) {
                is ResetEvent -> {
                    Logger.log("StartRemoveBgTask")
                    getProgressDialog().startProgress()
                }
                is ApplyEvent,
                DoneEvent,
                CancelEvent -> {
                    Logger.log("ReSmartRemovalEvent, ToggleAccuratePrecisionEvent, ToggleDetectCategoryEvent")
                    // Apply, Done and Cancel all start the async task on the original bitmap; the
                    // flag is true only for ApplyEvent.
                    getViewModel().createAsyncTask(
                        getOriginalBitmap(),
                        uiEffect is ApplyEvent
                    )
                }
                is RedoEvent -> {
                    Logger.log("RemoveBgSuccess")
                    getProgressDialog().finishProgress()
                    withState(getViewModel()) {
                        // The cached foreground is looked up by a prefix plus the original path;
                        // when nothing is cached, the fragments are left unchanged, but the
                        // progress still finishes and the transactor is still released.
                        val maskBitmap = CutOutImageHelper.getCachedBitmap(
                            "FOREGROUND_IMAGE_PREFIX_" + it.originalImagePath
                        )
                        if (maskBitmap != null) {
                            smartFragment.showCutoutResult(maskBitmap)
                            modifyAreaFragment.showBitmap(maskBitmap)
                        }
                    }
                    getViewModel().releaseTransactor()
                }
                is UndoEvent -> {
                    Logger.log("RestoreRemoveBgSuccess")
                    smartFragment.showSmartRemovalResult()
                    modifyAreaFragment.clearMask()
                }
                is ConfirmEvent -> {
                    Logger.log("RemoveBgFail")
                    // Unlike the success path, this branch dismisses the dialog without finishing
                    // its progress and pushes no bitmap to the fragments.
                    getProgressDialog().dismiss()
                    getViewModel().releaseTransactor()
                }
                is BreakRemoveBg -> {
                    Logger.log("BreakRemoveBg")
                    // The effect carries the saved image and mask paths, which end the activity
                    // with RESULT_OK.
                    onDoneClick(uiEffect.removeBgImagePath, uiEffect.removeBgMaskPath)
                }
                is UndoStepResult -> {
                    Logger.log("UpdateStepMaskBitmap")
                    smartFragment.showCutoutResult(uiEffect.bitmap)
                    modifyAreaFragment.showBitmap(uiEffect.bitmap)
                }
                is BackEvent -> {
                    Logger.log("ToggleBackgroundColor")
                    withState(getViewModel()) {
                        smartFragment.applyBackgroundColor(it.backgroundColor)
                        modifyAreaFragment.updateBackground(it.backgroundColor)
                        cutoutStrokeFragment.setBackgroundColor(it.backgroundColor)
                    }
                }
                is ExitEvent -> {
                    Logger.log("ToggleOriginalVisible")
                    withState(getViewModel()) {
                        smartFragment.setPreviewBgVisible(it.isOriginalVisible)
                        // The smear button state is the inverse of the original-visible flag.
                        modifyAreaFragment.updateSmearButton(!it.isOriginalVisible)
                    }
                }
                else -> {}
            }
            getViewModel().resetUiEffect()
        }
    }

    /**
     * 退出当前页面
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * 点击done，导出bitmap
     */
    private fun onConfirmClick(view: View) {
        // Loading stays on screen until onDoneClick or onBackPressed dismisses it; the three parts
        // of the edited state are passed to the view model in order.
        showLoading2()
        getViewModel().saveImageToDiskAndBreak(
            modifyAreaFragment.getEditedState().first,
            modifyAreaFragment.getEditedState().second,
            modifyAreaFragment.getEditedState().third
        )
    }

    /**
     * 退出并返回bitmap路径
     */
    private fun onDoneClick(oldImageRemoveBgPath: String, oldImageRemoveBgMaskPath: String) {
        withState(getViewModel()){
            // The cutout stroke comes from the current view-model state, not from the effect.
            setResultWithIntent(
                    Activity.RESULT_OK,
                    Intent()
                            .putExtra("EXTRA_REMOVE_BG_IMAGE_PATH", oldImageRemoveBgPath)
                            .putExtra("EXTRA_REMOVE_BG_MASK_PATH", oldImageRemoveBgMaskPath)
                            .putExtra("EXTRA_REMOVE_CUTOUT_STROKE",it.cutoutStroke)
            )
            dismissLoading()
            finish()
        }
    }

    /**
     * 反转蒙版，蒙版与原始图求差集得到反选区域
     */
    fun invertMask() {
        // The first element of the edited state is the current mask bitmap.
        val oldBitmap = modifyAreaFragment.getEditedState().first

        val invertBitmap = oldBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(invertBitmap)
        val paint = Paint()
        // SRC_OUT keeps the original only where the mask is transparent: a mask pixel with alpha
        // 255 gives a transparent result, and alpha 0 gives the original pixel, so the selection
        // is inverted.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        canvas.drawBitmap(getOriginalBitmap(), 0f, 0f, paint)

        smartFragment.showCutoutResult(invertBitmap)
        modifyAreaFragment.showBitmap(invertBitmap)
        // The inverted mask is shown in both fragments and then recorded as a new step.
        getViewModel().addSaveStepMask(invertBitmap)
    }

    fun refreshSmartFragment() {
        smartFragment.enableCutoutControlsIfNeeded()
    }

    @SuppressLint("CommitTransaction")
    fun switchFragment(tabIndex: Int) {
        when (tabIndex) {
            2 -> {  // 切换到手动调整层
                supportFragmentManager.beginTransaction().run {
                    // 隐藏识别层
                    hide(smartFragment)
                    hide(cutoutStrokeFragment)

                    // 显示手动调整层
                    modifyAreaFragment.run {
                        // markFreeStatusTime is called before the fragment is shown in this
                        // transaction.
                        markFreeStatusTime()
                        show(this)
                    }

                    commitAllowingStateLoss()
                }
            }
            3 -> {
                supportFragmentManager.beginTransaction().run {
                    // 隐藏识别层
                    hide(smartFragment)
                    hide(modifyAreaFragment)

                    // 显示描边层
                    cutoutStrokeFragment.run {
                        // A null save path is passed on as an empty string, so the stroke fragment
                        // always receives a non-null path.
                        withState(getViewModel()) { applyRemoveBgPath(it.currentSavePath.orEmpty()) }
                        show(this)
                    }

                    commitAllowingStateLoss()
                }
            }
            else -> {
                supportFragmentManager.beginTransaction().run {
                    hide(modifyAreaFragment)
                    hide(cutoutStrokeFragment)

                    // 手动调整层的蒙版数据回写给识别层
                    modifyAreaFragment.exportBitmap()?.let {
                        smartFragment.showMaskPreview(it)
                        getViewModel().addSaveStepMask(it)
                    }

                    smartFragment.let { it ->
                        show(it)
                    }

                    commitAllowingStateLoss()
                }
            }
        }
    }

    fun getStyleColor(): Int {
        return styleColor
    }

    companion object
}
