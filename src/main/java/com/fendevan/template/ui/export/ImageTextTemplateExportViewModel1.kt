/*
 * Builds the export screen's starting state from the current draft brief. It loads a Draft for
 * each stored page and takes the canvas size from the first loaded draft. From these it derives
 * the size-ruler limit, file type, quality, and premium and ad flags, and posts them all in one
 * state update. It then sets the size ruler from the saved multiple, falling back to 1x for
 * non-premium users. canvasWidth and canvasHeight are view model fields written here, and they
 * keep their old values when no draft loads.
 */
package com.fendevan.template.ui.export

import app.config.remote.RemoteConfigManager
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.ExportSetting
import com.fendevan.videogenerator.draft.collectPremiumMaterials
import com.fendevan.videogenerator.draft.canvasSize
import export.split.ImageSplitter
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal fun ImageTextTemplateExportViewModel.loadExportState(
    state: ImageTextTemplateExportViewState,
) {
    val draftBrief = state.draftBrief
    val projectShareConfigInfo = draftBrief.getProjectShareConfigInfo()
    val allDraftPages = ArrayList<DraftPage>()
    // Pages whose data file yields no Draft are dropped from both lists, so allDrafts and
    // allDraftPages stay index-aligned; a null page list gives two empty lists.
    val allDrafts =
        draftBrief.loadCurrentPages()?.mapNotNull { page ->
            val dataFile = File(draftBrief.getSaveDirPath() + File.separator + page.step)
            val draft =
                Draft.loadDraftByDataFile(draftBrief.getProjectShareConfigInfo(), dataFile)
            if (draft != null) {
                allDraftPages.add(page)
            }
            draft
        } ?: emptyList()
    val anyDraft = allDrafts.firstOrNull()
    canvasWidth = if (anyDraft != null) anyDraft.canvasSize().width else canvasWidth
    canvasHeight = if (anyDraft != null) anyDraft.canvasSize().height else canvasHeight
    // Limits the export to 4096 px on the longer side, in half-multiple ruler steps clamped to
    // 1..6. For example, a 1080x1920 canvas gives 4096/1920 ≈ 2.13, times 2 is 4.27, so the ruler
    // maximum is 4.
    val maxRulerRatio = 4096f / max(canvasWidth, canvasHeight)
    val maxSizeRuler = max(1, min(6, (maxRulerRatio * 2).toInt()))
    val exportSetting = draftBrief.getExportSetting() ?: ExportSetting()
    val validPages = mutableListOf<DraftPage>()
    // A page counts as visible unless hide is exactly true, so null counts as shown; more than one
    // visible page forces fileType 2.
    allDraftPages.forEach {
        if (it.hide != true) {
            validPages.add(it)
        }
    }
    val isMultiPageDraft = validPages.size > 1
    if (isMultiPageDraft) {
        exportSetting.fileType = 2
    }
    val quality = clampQuality(exportSetting.quality)

    // GIVEN: 携带所有premium素材
    val (allPremiumMaterials, filterShowPremiumMaterials) = collectPremiumMaterials(allDrafts)
    val showAds =
        (!premiumService.isPremium() && RemoteConfigManager.fetchAdMobConfig().bannerInExportEnabled) ||
            debugPreference.isForceShowAds()

    postStateUpdate {
        copy(
            fileType = exportSetting.fileType,
            maxSizeRuler = maxSizeRuler,
            height = canvasHeight,
            width = canvasWidth,
            quality = quality,
            isDraftPremium = draftBrief.isPremium() || allPremiumMaterials.isNotEmpty(),
            isUserPremium = premiumService.isPremium(),
            isSinglePage = draftBrief.loadCurrentPages()?.size == 1,
            allPremiumMaterials = allPremiumMaterials,
            filterShowPremiumMaterials = filterShowPremiumMaterials,
            projectShareConfigInfo = projectShareConfigInfo,
            allDrafts = allDrafts,
            allDraftPages = allDraftPages,
            enableExportPdf = true,
            splitConfig = ImageSplitter.fromExportSetting(draftBrief.getExportSetting()),
            showAds = showAds
        )
    }
    // 非 Premium 用户且倍率不为 1 时，回退到 1 倍率导出
    if (exportSetting.sizeMultiple != 1f &&
        !premiumService.isPremium()
    ) {
        // The ruler is the multiple times two, so 2 means 1x and a saved 1.5x becomes 3;
        // updateProgress is true only on this fallback path.
        updateSizeRuler(2f.roundToInt(), updateProgress = true)
    } else {
        updateSizeRuler((exportSetting.sizeMultiple * 2f).roundToInt(), updateProgress = false)
    }
}
