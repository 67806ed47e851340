/*
 * Builds the share screen's state for a local template and produces a shareable file URI for it.
 * Construction fills the title, cover, clip count, duration and protection flag from the template.
 * It then either shares a non-owned PiP template at once, waits for the user to call share for an
 * owned PiP template, or reports the template's existing content URI. share optionally registers
 * protection settings with the server, generates the template file, and polls the zip progress
 * monitor on a timer until it reports success or error. The live timer is kept in a field so
 * clearing the view model can stop polling.
 */
package com.fendevan.template.ui.share

import android.content.Context
import app.di3.ComponentFactory
import app.permission.TimeFormat
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.common.component.api.ProjectShareApi
import com.fendevan.data.bean.ProjectShareConfigRequest
import com.fendevan.data.bean.Secret
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.template.component.helper.TemplateGenerateHelper
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import media.FileUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.lingala.zip4j.progress.ProgressMonitor
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import tracking.EventTracker
import logging.Logger

class ShareTemplateViewModel(
    state: ShareTemplateViewState,
    private val context: Context,
    eventTracker: EventTracker,
    private val projectShareApi: ProjectShareApi
): UiEffectViewModel<ShareTemplateViewState>(state) {

    /**
     * Assigned only as the last step of init; the collect block in share requires it to be true
     * before adding the author suffix or a secret.
     */
    private val initialized: Boolean
    /**
     * Holds the most recent polling task and timer; each share call overwrites both, so onCleared
     * can cancel only the latest timer.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null

    override fun onCleared() {
        super.onCleared()
        // Stops any polling still running, so the timer task no longer updates state after the
        // view model is gone.
        timer?.cancel()
    }

    init {
        eventTracker.logEvent(
            "ShareTemplate",
            "Platform",
            "File"
        )

        val clipCount = state.localTemplate.clipCount
        // The template stores microseconds and the formatter is given milliseconds, e.g. 5,000,000
        // µs becomes 5000 ms.
        val duration = TimeFormat.formatDuration(state.localTemplate.durationUs / 1000)
        val title = state.localTemplate.getTitle().trim()
        val coverUri = state.localTemplate.thumbnailUri
        val isImageTemplate = state.localTemplate.isImageTextTemplate
        // Protection options are offered only for PiP templates the user owns.
        val hasItemReplacements = state.localTemplate.isPipTemplate && state.localTemplate.isMyTemplate

        setState {
            copy(
                title = title,
                coverUri = coverUri,
                clipCount = clipCount,
                duration = duration,
                isImageTemplate = isImageTemplate,
                enableProtect = hasItemReplacements)
        }

        // Owned PiP templates set nothing here and leave shareRequest untouched until the user
        // submits the form through share.
        if (state.localTemplate.isPipTemplate) {
            if (!state.localTemplate.isMyTemplate) {
                // Not the user's own PiP template: share right away without protection options
                share( null, false, false, "")
            }
        } else {
            // Non-PiP templates already have a content URI, so no file is generated; a missing URI
            // is reported as a failure.
            val contentUri = state.localTemplate.contentUri
            if (contentUri != null) {
                setState {
                    copy(
                        shareRequest = Success(contentUri),
                    )
                }
            } else {
                setState {
                   copy(shareRequest = Fail(NullPointerException("contentUri is null")))
                }
            }
        }
        initialized = true
    }

    fun share(
        projectShareConfigRequest: ProjectShareConfigRequest?,
        isReadOnlyChecked: Boolean,
        isProtectChecked: Boolean,
        inputPassword: String
    ) {

        withState { state ->
            viewModelScope.launch {
                // A protected share without a config request returns without changing state, so
                // the UI gets neither Loading nor Fail.
                if (isProtectChecked && projectShareConfigRequest == null) return@launch
                // Emits exactly one value: the server's uniqueId for protected shares, or null
                // otherwise. API failures and non-success responses are caught below and become
                // Fail.
                flow<String?> {
                    if (isProtectChecked) {
                        if (projectShareConfigRequest == null) throw IllegalStateException()
                        val shareConfigResponse = projectShareApi.shareProject(projectShareConfigRequest)
                        if (!shareConfigResponse.isSuccess) {
                            throw RetrofitResponseException(shareConfigResponse.code, shareConfigResponse.msg)
                        }
                        emit(shareConfigResponse.data?.uniqueId)
                    } else {
                        emit(null)
                    }
                }
                    .onStart { setState { copy(shareRequest = Loading()) } }
                    .catch {
                        Logger.error(it, "error while share")
                        setState {
                            copy(shareRequest = Fail(it))
                        }
                    }
                    .collect { uniqueId ->
                        val author = if (initialized && (uniqueId?.isNotBlank() == true || isReadOnlyChecked)) "s" else ""
                        // Example: an image template with read-only checked gives ".flows", and a
                        // video template with neither option gives ".vnt".
                        val fileSuffix = "${if (state.isImageTemplate) ".flow" else ".vnt" }$author"
                        val secret = if (initialized && (uniqueId?.isNotBlank() == true || isReadOnlyChecked)) {
                            // Each value is the first 16 characters of a random UUID string, which
                            // in the standard 8-4-4-4-12 layout includes two hyphens.
                            Secret(
                                UUID.randomUUID().toString().substring(0, 16),
                                UUID.randomUUID().toString().substring(0, 16)
                            )
                        } else {
                            null
                        }
                        // The raw input is passed through the import helper only when protection
                        // is on; otherwise no password is used.
                        val password = if (isProtectChecked) ProjectImportHelper.getInputPassword(inputPassword) else null
                        TemplateGenerateHelper.generateShareTemplate(
                            state.localTemplate,
                            state.title,
                            fileSuffix,
                            isReadOnlyChecked,
                            uniqueId,
                            password,
                            secret,
                            { progressMonitor: ProgressMonitor, destVNFilePath: String ->
                                Logger.info("progressMonitor " + progressMonitor.state)
                                // Runs on the success callback with the generator's progress
                                // monitor and the destination path; progress is read by polling
                                // rather than through events.
                                val pollTimer = Timer()
                                timer = pollTimer
                                timerTask = object : TimerTask() {
                                    override fun run() {
                                        Logger.info("Timer run ")
                                        // Each tick copies percentDone into state even if it has
                                        // not changed.
                                        setState {
                                            copy(progress = progressMonitor.percentDone)
                                        }
                                        if (progressMonitor.result == ProgressMonitor.Result.SUCCESS) {
                                            // The destination path becomes a file URI only after
                                            // the monitor reports SUCCESS; progress is then forced
                                            // to 100.
                                            val shareUri = FileUtils.getFileUri(File(destVNFilePath))
                                            setState {
                                                copy(shareRequest = Success(shareUri), progress = 100)
                                            }
                                            // The timer cancels itself on a terminal result; a
                                            // result that is neither SUCCESS nor ERROR keeps it
                                            // running.
                                            pollTimer.cancel()
                                        } else if (progressMonitor.result == ProgressMonitor.Result.ERROR) {
                                            setState {
                                                copy(shareRequest = Fail(progressMonitor.exception))
                                            }
                                            pollTimer.cancel()
                                        }
                                    }
                                }
                                // First run is immediate, then every 300 ms.
                                pollTimer.schedule(timerTask, 0L, 300L)
                            },
                            { throwable ->
                                Logger.error(throwable, "generate onFailed")
                                // Generation failures reported by the helper end in Fail without
                                // any timer being started.
                                setState {
                                    copy(shareRequest = Fail(throwable))
                                }
                            }
                        )
                    }
            }
        }
    }

    /**
     * Builds instances through the view model factories obtained from the component for the given
     * context.
     */
    companion object : DaggerMvRxViewModelFactory<ShareTemplateViewModel, ShareTemplateViewState>(
        ShareTemplateViewModel::class.java,
        { ComponentFactory.obtainComponent(it).viewModelFactories() }
    )

}
