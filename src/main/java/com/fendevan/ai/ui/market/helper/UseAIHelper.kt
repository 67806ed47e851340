package com.fendevan.ai.ui.market.helper

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.data.bean.ai.AIReturnMode
import com.fendevan.editorwidget.crop.CropActivity
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.MatisseActivity
import logging.Logger
import matisse.Matisse

/**
 * The kit launcher: opens a kit (of VN Flow, or an app of a market vendor) by its id. A kit that
 * works on photos opens the media picker first, and the picked files go to the kit; a kit that
 * can't be opened is logged and the cancel callback runs.
 */
class UseAIHelper(private val activity: FragmentActivity) {

    private var cancelCallback: (() -> Unit)? = null

    fun setCancelCallback(callback: () -> Unit) {
        cancelCallback = callback
    }

    private var errorCallback: ((RouterError?) -> Unit)? = null

    /** Told why a kit could not be opened (not installed, no key, broken files). */
    fun setErrorCallback(callback: (RouterError?) -> Unit) {
        errorCallback = callback
    }

    /** A VN Flow kit (the kits list, a kit link); [onOpened] runs when the kit opened without a picker. */
    suspend fun useVNFlowAIKit(
        galleryFragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        vendorAppId: String,
        launcher: ActivityResultLauncher<Intent>,
        onOpened: (() -> Unit)? = null,
        returnToCaller: Boolean = false,
    ) {
        val returnMode = if (returnToCaller) AIReturnMode.RETURN_TO_CALLER else AIReturnMode.DEFAULT
        if (checkNeedSelectResource(AIKitHelper.getVNFlowAiVendor(activity), vendorAppId, launcher, returnMode)) {
            onOpened?.invoke()
        }
    }

    /** Opens the picker when the kit takes photos (false), else the kit itself (true once it opened). */
    suspend fun checkNeedSelectResource(
        aiVendor: AIVendor?,
        dallaTorId: String?,
        selectLauncher: ActivityResultLauncher<Intent>,
        returnMode: AIReturnMode = AIReturnMode.DEFAULT,
    ): Boolean {
        if (aiVendor == null || dallaTorId == null) {
            cancelCallback?.invoke()
            return false
        }
        val model = UseAIVendorAppRouterHelper.generateAIAppConfigArgument(aiVendor, dallaTorId)?.currentAIAppModel
        if (model?.imageInfo?.source != null) {
            Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(model.maxInputImage)
            selectLauncher.launch(Intent(activity, MatisseActivity::class.java))
            return false
        }
        return open(aiVendor, dallaTorId, emptyList(), returnMode)
    }

    /** The photos picked for a VN Flow kit. */
    suspend fun useVNFlowAIKitForSlices(dallaTorId: String?, slices: List<VideoSlice>) {
        val vendor = AIKitHelper.getVNFlowAiVendor(activity)
        if (vendor == null || dallaTorId == null) return cancelCallback?.invoke() ?: Unit
        open(vendor, dallaTorId, slices.mapNotNull { it.mediaPath?.let { path -> AIMediaInputFile(path) } }, AIReturnMode.DEFAULT)
    }

    /** Files for a VN Flow kit with its [configParams] settings fixed; with a [startActivityLauncher] the kit answers through it. */
    suspend fun useVNFlowAIKitForFiles(
        dallaTorId: String?,
        mediaFiles: List<AIMediaInputFile>,
        params: HashMap<String, Any>?,
        configParams: List<String>?,
        startActivityLauncher: ActivityResultLauncher<Intent>?,
        returnMode: AIReturnMode,
    ) {
        val vendor = AIKitHelper.getVNFlowAiVendor(activity)
        if (vendor == null || dallaTorId == null) return cancelCallback?.invoke() ?: Unit
        open(vendor, dallaTorId, mediaFiles, returnMode, params, configParams, startActivityLauncher)
    }

    /**
     * The photos picked for an app of a market vendor. A kit that takes one photo of one strict
     * fixed size has it cropped first through [cropLauncher]; the crop result comes back here.
     */
    suspend fun useAIKitForSlices(
        aiVendor: AIVendor?,
        appId: String?,
        sliceList: List<VideoSlice>,
        cropLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        if (aiVendor == null || appId == null) return cancelCallback?.invoke() ?: Unit
        val limit = UseAIVendorAppRouterHelper.generateAIAppConfigArgument(aiVendor, appId)
            ?.currentAIAppModel?.imageInfo?.source?.limit
        val size = limit?.fixedSizes?.singleOrNull()
        if (cropLauncher != null && limit?.isStrict == true && size != null && size.height > 0 && sliceList.size == 1) {
            cropLauncher.launch(
                Intent(activity, CropActivity::class.java).putExtra("extra_data_video_slice", sliceList[0])
                    .putExtra("extra_data_fixed_ratio", size.width.toFloat() / size.height)
            )
            return
        }
        open(aiVendor, appId, sliceList.mapNotNull { it.mediaPath?.let { path -> AIMediaInputFile(path) } }, AIReturnMode.DEFAULT)
    }

    private suspend fun open(
        vendor: AIVendor, appId: String, files: List<AIMediaInputFile>, returnMode: AIReturnMode,
        params: HashMap<String, Any>? = null, disableSettings: List<String>? = null, launcher: ActivityResultLauncher<Intent>? = null,
    ): Boolean {
        val error = UseAIVendorAppRouterHelper.routerToAppByVendor(activity, vendor, appId, files, params, disableSettings, launcher, returnMode)
            ?: return true
        Logger.error("kit $appId of ${vendor.id} can't open: ${error.msg}")
        errorCallback?.invoke(error)
        cancelCallback?.invoke()
        return false
    }
}
