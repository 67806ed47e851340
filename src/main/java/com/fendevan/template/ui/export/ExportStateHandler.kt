/*
 * Starts an export from the given view state: it gates premium drafts, keeps the visible drafts
 * within the page limit, then on the IO dispatcher clears the temp export folder, posts
 * exportDraftsStateUpdate, resolves the share config, and for each emitted config stops preview,
 * refreshes the preview bitmap and calls realExportStatic.
 */
package com.fendevan.template.ui.export

import android.text.format.DateFormat
import app.media2.BitmapUtils
import media.FileUtils
import com.airbnb.mvrx.Loading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ExportStateHandler(
    private val downloadFreeWaterMarkedDraft: Boolean,
    private val viewModel: ImageTextTemplateExportViewModel,
    private val currentIndex: Int
) : Function1<ImageTextTemplateExportViewState, Unit> {
    override fun invoke(state: ImageTextTemplateExportViewState) {
        // A watermark-free download skips this gate; otherwise a premium draft for a non-premium
        // user posts premiumRequiredStateUpdate and stops.
        if (!downloadFreeWaterMarkedDraft && state.isDraftPremium() && !viewModel.premiumService.isPremium()) {
            viewModel.postStateUpdate(premiumRequiredStateUpdate)
            return
        }

        // Drops drafts whose page at the same index is hidden; a missing page counts as visible.
        val drafts = state.allDrafts.filterIndexed { index, _ ->
            !(state.allDraftPages.getOrNull(index)?.hide ?: false)
        }.run {
            val pageLimit = viewModel.launchAppManager.getAppConfig().pageCountLimit
            // Caps non-premium users: with a limit of 5 and 8 visible drafts, only the first 5 are
            // kept; a limit of 0 or less means no cap.
            if (pageLimit > 0 && size > pageLimit && !viewModel.premiumService.isPremium()) {
                subList(0, pageLimit)
            } else this
        }

        if (drafts.isEmpty()) {
            viewModel.postStateUpdate(noDraftsStateUpdate)
            return
        }

        // Checked after the premium and empty checks, so a request already Loading starts no
        // second export.
        if (state.generateRequest is Loading) return

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // clean previous export cache
            FileUtils.deleteRecursivelyByPath(FileUtils.getTempImageExportDir(viewModel.context))

            viewModel.postStateUpdate(exportDraftsStateUpdate(downloadFreeWaterMarkedDraft, drafts))

            var configInfo = state.projectShareConfigInfo
            // Without a config or protection, the flow emits the existing config, possibly null;
            // otherwise it fetches by uniqueId and copies the response into the config.
            val callFlow = if (configInfo == null || !configInfo.useProtectConfig()) {
                flowOf(configInfo)
            } else {
                viewModel.shareServiceStatic
                    .getShareProjectConfig(configInfo.uniqueId!!)
                    .map { configInfo!!.copy(response = it) }
            }

            callFlow
                .catch(exportCatchHandler(viewModel))
                .onEach(exportShareResultHandler(viewModel))
                .collect {
                    viewModel.stopPreviewStatic()
                    val folderNamePrefix = DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString()
                    viewModel.postStateUpdateAsync { vs ->
                        // update preview bitmap
                        val draftMeta = vs.draftBrief
                            .loadDraftMeta(vs.draftBrief.loadCurrentVisiblePages()?.getOrNull(currentIndex))
                        draftMeta?.let {
                            val bitmap = BitmapUtils.loadBitmap(draftMeta.thumbnailPath, null)
                            viewModel.postStateUpdate(previewBitmapStateUpdate(bitmap))
                        }

                        // The stamp follows the current page only when image export is allowed,
                        // else page 0.
                        val stampIndex = if (vs.canExportImage) currentIndex else 0
                        viewModel.realExportStatic(vs, downloadFreeWaterMarkedDraft, vs.isDraftPremium(), folderNamePrefix, stampIndex)
                    }
                }
        }
    }
}
