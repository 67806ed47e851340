/*
 * Runs one material download at a time and reports it through the downloadRequest field of the
 * state, which goes to Loading and then to Success or Fail, or back to Uninitialized on cancel.
 * download picks one of two paths. Layouts reuse a saved draft or run a LayoutDownloadTask. Other
 * materials reuse a cached file or fetch it with Glide, retrying once after refetching the
 * material. After that they either get SVG resize data or have their animation frames extracted.
 * The imageRequest and layoutJob handles are shared so that downloadCancel, also run from
 * onCleared, can stop an active fetch.
 */
package com.fendevan.flowmaterial.ui.download

import android.annotation.SuppressLint
import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.utils.NetworkUtils2
import com.fendevan.flowmaterial.MaterialDownloadSuccessArgument
import com.fendevan.flowmaterial.MaterialLayoutDownloadSuccessArgument
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.ResizeOptions
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.download.LayoutDownloadTask
import com.fendevan.videogenerator.sticker.StickerExtractor
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.core.MediaApplication
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import media.FileUtils
import app.glide3.MaterialGlideUrl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import resize.svg.buildResizeProperty
import resize.svg.loadFlowSvg

class MaterialDownloadViewModel(
    state: MaterialDownloadState,
    private val context: Context,
    private val materialsRepository: MaterialsRepository,
) : UiEffectViewModel<MaterialDownloadState>(state) {

    /**
     * The latest Glide future is kept here so downloadCancel can cancel it and downloadImage can
     * tell a cancellation apart from a real failure.
     */
    private var imageRequest: FutureTarget<File>? = null
    /**
     * This holds either the layout task coroutine or the image download coroutine, whichever was
     * started last. The coroutines launched for resize parsing and frame extraction are not stored
     * here.
     */
    private var layoutJob: Job? = null

    fun download(material: Material, context: Context, draftBriefSaveDirPath: String) {
        withState { state ->
            if (state.downloadRequest is Loading) {
                return@withState
            }
            // This clears any leftover Glide request or job before the new request is marked
            // Loading.
            downloadCancel()
            setState { copy(downloadRequest = Loading()) }
            val savePath = material.getFilePath()
            // The layout path needs both a Layouts type and a file path that
            // FileUtils.matchesSuffix accepts for the suffix. Any other material, including a
            // Layouts material whose path fails that check, takes the single-file path.
            if (FileUtils.matchesSuffix(material.getFilePath(), material.suffix) && material.type == "Layouts") {
                checkLayoutDownload(material, draftBriefSaveDirPath)
            } else {
                checkSingleMaterialDownload(material, savePath)
            }
        }
    }

    fun downloadCancel() {
        setState {
            copy(downloadRequest = Uninitialized)
        }
        // Passing true lets a blocked request.get() in downloadImage be interrupted, so it throws
        // and hits the isCancelled check.
        imageRequest?.cancel(true)
        layoutJob?.run {
            if (!isCompleted) {
                cancel()
            }
        }
    }

    /**
     * A layout counts as already downloaded only when both its step file and its draft JSON exist
     * and the draft loads into a non-null value.
     */
    private fun checkLayoutDownload(material: Material, draftBriefSaveDirPath: String) {
        val layoutStepFileSavePath = material.getFilePath()
        val briefSaveJsonPath =
            LayoutDownloadTask.draftJsonPath(layoutStepFileSavePath, material)
        if (FileUtils.fileExists(layoutStepFileSavePath) && FileUtils.fileExists(briefSaveJsonPath)) {
            val draft = LayoutDownloadTask.loadDraft(briefSaveJsonPath)
            if (draft != null) {
                setState {
                    copy(
                        downloadRequest =
                        Success(
                            MaterialLayoutDownloadSuccessArgument(
                                material,
                                draft,
                            ),
                        ),
                    )
                }
                return
            }
        }
        // Otherwise, leftovers from a partial or unreadable earlier download are deleted so the
        // task starts from nothing.
        FileUtils.deleteRecursivelyByPath(layoutStepFileSavePath)
        FileUtils.deleteRecursivelyByPath(briefSaveJsonPath)
        layoutJob =
            viewModelScope.launch(Dispatchers.IO) {
                val layoutDownloadTask =
                    LayoutDownloadTask(
                        draftBriefSaveDirPath,
                        layoutStepFileSavePath,
                        material,
                        { layoutDraft ->
                            setState {
                                copy(
                                    downloadRequest =
                                    Success(
                                        MaterialLayoutDownloadSuccessArgument(
                                            material,
                                            layoutDraft,
                                        ),
                                    ),
                                )
                            }
                        },
                        {
                            // The task's failure callback carries the throwable straight into
                            // Fail.
                            setState {
                                copy(downloadRequest = Fail(it))
                            }
                        },
                    )
                // The listener only logs, except onError, which cancels the coroutine running this
                // task.
                layoutDownloadTask.listener =
                    object : DownloadTask.DownloadListener {
                        override fun onError(id: String, e: Throwable) {
                            Logger.log("LayoutDownloadTask Id: $id  Error :$e")
                            layoutJob?.cancel()
                        }

                        override fun onProgress(id: String, progress: Int, total: Long) {
                            Logger.log("LayoutDownloadTask Id: $id  Progress :$progress")
                        }

                        override fun onCompleted(id: String, saveDir: String?) {
                            Logger.log("LayoutDownloadTask Id: $id  Success")
                        }
                    }
                layoutDownloadTask.startDownload()
            }
    }

    private fun checkSingleMaterialDownload(material: Material, path: String) {
        if (FileUtils.fileExists(path)) {
            // hasResize is true only when the material already carries resize options that have a
            // resize property.
            val hasResize = material.resizeOptions()?.resizeProperty != null
            // Materials that already have resize data, and all non-flow SVG files, skip SVG
            // parsing.
            if (hasResize || !material.isFlowSVG) {
                if (FileUtils.isAnimatedImage(path)) {
                    val durations = material.framesDurations
                    val framesDirPath = material.framesDirPath
                    // An animated image needs both frame durations and a frames directory. If
                    // either is null or empty, extraction runs and reports success by itself. For
                    // example, a cached GIF with an empty framesDurations list goes this way.
                    if (durations.isNullOrEmpty() || framesDirPath.isNullOrEmpty()) {
                        extractDynamicImage(material)
                        return
                    }
                }
                setState {
                    copy(
                        downloadRequest = Success(
                            MaterialDownloadSuccessArgument(
                                material,
                            ),
                        ),
                    )
                }
                return
            }

            // A flow SVG without a resize property is parsed off the main thread and copied with
            // resize JSON. If parsing yields nothing, resizeOptions becomes null and success is
            // still reported.
            viewModelScope.launch(Dispatchers.IO) {
                val addResizeOptionsMaterial = material.copy(
                    resizeOptions = buildResizeOptions(path, material)
                )
                setState {
                    copy(
                        downloadRequest = Success(
                            MaterialDownloadSuccessArgument(
                                addResizeOptionsMaterial,
                            ),
                        ),
                    )
                }
            }
        } else {
            // Materials of this library type are never downloaded, so a missing local file fails
            // at once.
            if (material.resourceLibraryType == 2002) {
                setState {
                    copy(
                        downloadRequest = Fail(Exception("Local file not exit")),
                    )
                }
                return
            }
            layoutJob =
                viewModelScope.launch(Dispatchers.IO) { downloadImage(material, path, 0, context) }
        }
    }

    @SuppressLint("CheckResult")
    private fun downloadImage(material: Material, path: String, retryCount: Int, context: Context) {
        // SVG materials are loaded through MaterialGlideUrl built from the whole material; all
        // others are loaded from downloadUrl.
        imageRequest =
            if (material.isSVG) {
                Glide.with(context)
                    .asFile()
                    .load(MaterialGlideUrl(material))
                    .submit()
            } else {
                Glide.with(context)
                    .asFile()
                    .load(material.downloadUrl)
                    .submit()
            }

        val file = imageRequest?.let { request ->
            try {
                // get() blocks this IO thread until Glide delivers the file or throws.
                request.get()
            } catch (e: Exception) {
                if (imageRequest?.isCancelled == true) {
                    // A cancelled request returns from downloadImage with no state change, because
                    // downloadCancel has already set Uninitialized.
                    return
                }

                // Fetch the material again and retry the download once
                if (NetworkUtils2.isNetworkConnected(context) && retryCount < 1) {
                    // downloadImage is not a suspend function, so the refetch blocks this IO thread
                    // and the retry runs on it. A failed refetch gives null.
                    val remote = runBlocking { materialsRepository.queryMaterial(material.uniqueId) }
                    if (remote != null) {
                        // retryCount caps this at one retry. A first failure with retryCount 0
                        // refetches and calls again with 1. A second failure finds retryCount < 1
                        // false and reports Fail with that exception. The retry still copies to
                        // the original path.
                        downloadImage(remote, path, retryCount + 1, context)
                    } else {
                        setState {
                            copy(
                                downloadRequest = Fail(Exception("remote data is null")),
                            )
                        }
                    }
                } else {
                    setState {
                        copy(
                            downloadRequest = Fail(
                                e,
                            ),
                        )
                    }
                }
            }
        }

        // The catch branch yields no File, so after a failure or a nested retry nothing is copied
        // here; that branch has already set the state.
        if (file is File) {
            // Glide's cached file is copied to the material's own path, so later calls find it
            // through FileUtils.fileExists.
            FileUtils.copyFile(file.absolutePath, path)
            if (FileUtils.isAnimatedImage(path)) {
                extractDynamicImage(material)
            } else {
                setState {
                    copy(
                        downloadRequest = Success(
                            MaterialDownloadSuccessArgument(
                                material,
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Extraction reads from material.getFilePath(). If it throws, success is still reported with
     * the material's frame fields unchanged, so a failed extraction does not fail the download.
     */
    private fun extractDynamicImage(material: Material) {
        viewModelScope.launch(Dispatchers.IO) {
            var resultMaterial = material
            try {
                val result = StickerExtractor.extract(material.getFilePath())
                resultMaterial = material.copy(
                    framesDirPath = result.framesDirPath,
                    framesDurations = result.framesDurations,
                )

                // The frame data is stored through the repository, so the material record can
                // carry the frames information.
                materialsRepository.insertMaterialIfExistKeepLocalData(resultMaterial)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setState {
                copy(
                    downloadRequest = Success(
                        MaterialDownloadSuccessArgument(resultMaterial),
                    ),
                )
            }
        }
    }

    /**
     * The SVG is opened with a key built from the material's uniqueId and createdAtMs. A null SVG
     * or a null resize property makes this return null; otherwise it returns the ResizeOptions
     * serialized to JSON with the application's Gson.
     */
    private fun buildResizeOptions(path: String, material: Material): String? {
        val svg = loadFlowSvg(
            path,
            SvgCipherUtil.buildKey(
                material.uniqueId,
                material.createdAtMs,
            ),
        )
        val resizeOptions = svg?.buildResizeProperty()?.let { property -> ResizeOptions(property) }
        return resizeOptions?.let {
            MediaApplication.getInstance2().gson.toJson(resizeOptions)
        }
    }

    /**
     * Cancelling here stops an active Glide request or stored job when the view model is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        downloadCancel()
    }

    /**
     * The factory reads viewModelFactories from the injector's component. The cast throws if that
     * component is not a MaterialComponent.
     */
    companion object : DaggerMvRxViewModelFactory<MaterialDownloadViewModel, MaterialDownloadState>(
        MaterialDownloadViewModel::class.java,
        {
            (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories
        },
    )
}
