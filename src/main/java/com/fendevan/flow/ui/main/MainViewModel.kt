/*
 * Turns a launch intent into one import request for the main screen, and opens drafts through the
 * folder manager. handleStartIntent gathers content URIs from the intent and resolves each to a
 * real file path on an IO coroutine. It then sorts the file by type and writes a Loading, Success
 * or Fail value into MainState.importRequest, which the screen observes. Every file writes that
 * same field, so later files replace earlier results. For the flow-edit action, the temp draft
 * brief directory is cleared first and then reused as the target for project and image imports.
 */
package com.fendevan.flow.ui.main

import flow.action.FlowEditActionMatcher
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.project.ProjectImportHelper
import app.common.CommonApplication
import com.fendevan.folder.manage.FolderManager
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumInfo
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.core.MediaApplication
import app.media2.BitmapUtils
import media.FileUtils
import com.fendevan.core.util.MediaUtil
import app.media2.PreviewVideoManager
import app.folder.DraftFolderComponentProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import com.fendevan.core.extensions.TaskState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import app.logging.LogManager

/**
 * Holds the application context so it can build file paths, unzip archives and create preview
 * managers outside the activity's lifecycle.
 */
class MainViewModel(
    state: MainState,
    private val context: Context
) : UiEffectViewModel<MainState>(state) {

    private val logger = LogManager.getInstance().getLogger("PremiumViewModel")

    /**
     * Lazy, so the draft folder component is fetched from the context only when openDraft first
     * needs it.
     */
    private val folderManager: FolderManager by lazy {
        DraftFolderComponentProvider.obtainComponent(context).folderManager
    }

    /**
     * The companion serves as the MvRx factory and looks up the view model factories registered on
     * the application instance.
     */
    companion object : DaggerMvRxViewModelFactory<MainViewModel, MainState>(
        MainViewModel::class.java,
        { CommonApplication.instance.viewModelFactories }
    )

    @Suppress("ComplexMethod", "LongMethod")
    fun handleStartIntent(activity: MainActivity, intent: Intent?) {
        // A null intent carries nothing to import, so the state stays as it is.
        if (intent == null) return

        val action = intent.action
        val isComeFromFpFile = "com.fendevan.flow.vn_to_flow_continue_edit" == action
        val isApplyToVN = FlowEditActionMatcher.isFlowEditAction(action)
        // Both special actions carry a single file, so they share the single-URI branch with VIEW,
        // EDIT and SEND.
        val onlyOneFile = isComeFromFpFile || isApplyToVN

        val paths = when {
            // 从文件系统批量打开
            Intent.ACTION_SEND_MULTIPLE == action -> {
                // This can be null when the extra is absent, and the isNullOrEmpty check below
                // handles that case.
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            }
            // 从文件系统文件独立打开
            Intent.ACTION_VIEW == action ||
                Intent.ACTION_EDIT == action ||
                Intent.ACTION_SEND == action ||
                onlyOneFile -> {
                // The data URI wins over EXTRA_STREAM. If both are null, the list is empty and the
                // method returns early.
                val uri = intent.data ?: intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)
                arrayListOf(uri).filterNotNull()
            }
            else -> null
        }

        // This return means importRequest never enters Loading for intents that carry no files.
        if (paths.isNullOrEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            // Loading is published before the temp directory is cleared or any path is resolved.
            setState { copy(importRequest = Loading()) }

            if (isApplyToVN) {
                // Removes the previous temp brief so this import starts from an empty directory.
                FileUtils.deleteRecursivelyByPath(FileUtils.getTempDraftBriefDir(context))
            }

            paths.forEach { path ->
                MediaUtil.getPath(activity, path, intent.type) { realPath ->
                    logger.info("handleStartIntent real path $realPath")
                    when {
                        // A path that cannot be resolved counts as an unsupported file.
                        realPath.isNullOrEmpty() -> {
                            setState { copy(importRequest = Fail(FileNotSupportException())) }
                        }
                        FileUtils.isFpFile(realPath) -> {
                            if (isApplyToVN) {
                                // runBlocking makes the callback wait for the whole import flow.
                                // Errors become Fail, and only a TaskState.Result produces
                                // Success; progress states are ignored.
                                runBlocking {
                                    val importDir = FileUtils.getTempDraftBriefDir(context)
                                    ProjectImportHelper.importProject(realPath, importedDir = importDir)
                                        .catch { setState { copy(importRequest = Fail(it)) } }
                                        .collect { task ->
                                            if (task is TaskState.Result) {
                                                setState { copy(importRequest = Success(ImportProjectByVNResult(realPath, task.result, intent))) }
                                            }
                                        }
                                }
                            } else {
                                // Outside the flow-edit action, no import happens here. Only the
                                // path and intent are handed on.
                                setState { copy(importRequest = Success(ImportProjectResult(realPath, intent))) }
                            }
                        }
                        FileUtils.isFlowFile(realPath) -> {
                            setState { copy(importRequest = Success(ImportTemplateResult(realPath))) }
                        }
                        FileUtils.isTtfOrOtfFile(realPath) -> {
                            // A null result means the font bounds could not be read, so the file
                            // is rejected.
                            FontHelper.getFontBounds(realPath, 1003)?.let {
                                setState { copy(importRequest = Success(ImportFontResult(it))) }
                            } ?: kotlin.run {
                                setState { copy(importRequest = Fail(FileNotSupportException())) }
                            }
                        }
                        FileUtils.isCubeFile(realPath) -> {
                            // A single cube file is wrapped in a list so it uses the same result
                            // type as cubes taken from a zip.
                            setState { copy(importRequest = Success(ImportFilterResult(listOf(realPath)))) }
                        }
                        FileUtils.isZipFile(realPath) -> {
                            try {
                                // Any exception during unzipping or listing is caught below and
                                // reported as an unsupported file.
                                val unzipFiles = FileUtils.unzipAndListFiles(context, realPath)
                                if (unzipFiles.isNullOrEmpty()) {
                                    setState { copy(importRequest = Fail(FileNotSupportException())) }
                                } else {
                                    val isFontFiles = unzipFiles.filter { FileUtils.isTtfOrOtfFile(it) }
                                    // The vncube type is accepted here, inside archives, but not
                                    // as a standalone file.
                                    val isCubeFiles = unzipFiles.filter { FileUtils.isCubeFile(it) || FileUtils.isVncubeFile(it) }

                                    // Fonts take priority: an archive holding both fonts and cubes
                                    // imports only the fonts.
                                    if (isFontFiles.isNotEmpty()) {
                                        FontHelper.getFontBounds(isFontFiles, 1003)?.let {
                                            setState { copy(importRequest = Success(ImportFontResult(it))) }
                                        } ?: setState { copy(importRequest = Fail(FileNotSupportException())) }
                                    } else if (isCubeFiles.isNotEmpty()) {
                                        setState { copy(importRequest = Success(ImportFilterResult(isCubeFiles))) }
                                    } else {
                                        setState { copy(importRequest = Fail(FileNotSupportException())) }
                                    }
                                }
                            } catch (e: Exception) {
                                setState { copy(importRequest = Fail(FileNotSupportException())) }
                            }
                        }
                        FileUtils.isImageFile(realPath) || FileUtils.isSvgFile(realPath) -> {
                            runBlocking {
                                val images = mutableListOf<CreateMultiPageAlbumInfo>()
                                // vn edit, slice json
                                if (isApplyToVN) {
                                    val sliceJson = intent.getStringExtra("EXTRA_EDIT_IMAGE_SLICE_JSON")

                                    // If the extra is missing or malformed, the slice is null and
                                    // the code falls back to reading the plain image size.
                                    val videoSlice = try {
                                        MediaApplication.getInstance2().gson.fromJson(sliceJson, VideoSlice::class.java)
                                    } catch (e: Exception) {
                                        logger.info("sliceJson is \n $sliceJson")
                                        null
                                    }

                                    // 是否是空白画面
                                    val isBlank = !(
                                        videoSlice != null &&
                                            videoSlice.isMainTrack && !FileUtils.isSvgFile(realPath)
                                        )

                                    // With a slice present, the image replaces the slice's content
                                    // while the slice keeps its other settings.
                                    if (videoSlice != null) {
                                        videoSlice.imagePath = realPath

                                        var sliceImageWidth = videoSlice.imageWidth
                                        var sliceImageHeight = videoSlice.imageHeight

                                        // SVGs are rescaled so the longer side is 1080 and the
                                        // aspect ratio is kept. For example, 2000x1000 becomes
                                        // 1080x540, 800x1600 becomes 540x1080, and a square
                                        // becomes 1080x1080.
                                        if (FileUtils.isSvgFile(realPath)) {
                                            if (videoSlice.imageWidth > videoSlice.imageHeight) {
                                                sliceImageWidth = 1080
                                                sliceImageHeight = (1080 / (videoSlice.imageWidth.toFloat() / videoSlice.imageHeight)).toInt()
                                            } else {
                                                sliceImageWidth = (1080 * (videoSlice.imageWidth.toFloat() / videoSlice.imageHeight)).toInt()
                                                sliceImageHeight = 1080
                                            }
                                        }

                                        // isBlank is true for SVGs and for slices off the main
                                        // track, and these get color 0, which is transparent.
                                        // Main-track raster images get white.
                                        videoSlice.backgroundColor = if (isBlank) 0 else Color.WHITE

                                        images.add(CreateMultiPageAlbumInfo(realPath, sliceImageWidth, sliceImageHeight, videoSlice))
                                    }
                                }

                                // This fallback runs for non-flow-edit intents or when no slice
                                // was parsed. It reads the size from the file, and if that fails
                                // the list stays empty.
                                if (images.isEmpty()) {
                                    BitmapUtils.getImageSize(realPath, null)?.let { size ->
                                        images.add(CreateMultiPageAlbumInfo(realPath, size.width, size.height))
                                    }
                                }

                                // Returning from runBlocking ends handling of this file only; the
                                // other paths continue.
                                if (images.isEmpty()) {
                                    setState { copy(importRequest = Fail(FileNotSupportException())) }
                                    return@runBlocking
                                }

                                val previewVideoManager = PreviewVideoManager(context)
                                // Flow-edit imports build the album inside the temp brief
                                // directory; other imports pass null.
                                val importDir = if (isApplyToVN) FileUtils.getTempDraftBriefDir(context) else null
                                val brief = CreateMultiPageAlbumViewModel.createMultiPageAlbum(
                                    images,
                                    previewVideoManager,
                                    importDir
                                )!!

                                // The created brief and the original intent are passed on together
                                // so the observer can still read the intent extras.
                                setState {
                                    copy(importRequest = Success(ImportImageResult(brief, intent)))
                                }
                            }
                        }
                        else -> {
                            // Any file type not matched above is reported as unsupported.
                            setState { copy(importRequest = Fail(FileNotSupportException())) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes a fixed identifier string, the given draft path and false to the folder manager's
     * tidDraft.
     */
    fun openDraft(draftPath: String) {
        folderManager.tidDraft(
            "35e8ff5f-28f2-4dfd-8047-7ee80ad89o66",
            draftPath,
            false
        )
    }
}
