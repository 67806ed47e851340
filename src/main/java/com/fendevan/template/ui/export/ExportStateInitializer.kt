/*
 * Builds the first export state from the draft brief. It loads one Draft per current page and
 * keeps only the pages whose data file loads. The first draft sets the export size, from which it
 * derives the upscale limit, file type, quality, premium materials and ad visibility. All of these
 * go into the state in a single copy, and the size ruler is positioned last.
 */
package com.fendevan.template.ui.export

import app.config.remote.RemoteConfigManager
import com.fendevan.core.draft.collectPremiumMaterials
import com.fendevan.core.draft.getRenderHeight
import com.fendevan.core.draft.getRenderWidth
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.ExportSetting
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.PremiumMaterial
import split.ImageSplitter
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 导出状态初始化器，负责将 DraftBrief 数据转换为初始 ImageTextTemplateExportViewState。
 */
internal class ExportStateInitializer(
    private val state: ImageTextTemplateExportViewState,
    private val viewModel: ImageTextTemplateExportViewModel
) {
    fun run() {
        val draftBrief = state.draftBrief
        val shareConfigInfo = draftBrief.projectShareConfigInfo

        val draftPages = mutableListOf<DraftPage>()
        // Each page's draft is read from saveDirPath/step, and draftPages collects only the pages
        // that loaded, so drafts and draftPages stay paired by position. A null page list gives
        // two empty lists.
        val drafts = draftBrief.loadCurrentPages()?.mapNotNull { page ->
            val draft = Draft.loadDraftByDataFile(
                draftBrief.projectShareConfigInfo,
                File(
                    draftBrief.saveDirPath +
                        File.separator + page.step
                )
            )
            if (draft != null) {
                draftPages.add(page)
            }
            draft
        } ?: emptyList()

        val dFirst = drafts.firstOrNull()
        // If no draft loads, the view model keeps whatever export size it already held.
        if (dFirst != null) {
            ImageTextTemplateExportViewModel.setExportWidth(viewModel, dFirst.getRenderWidth())
            ImageTextTemplateExportViewModel.setExportHeight(viewModel, dFirst.getRenderHeight())
        }

        // For example, 1080x1920 gives 4096/1920*2 ≈ 4.27, which truncates to 4; the result is
        // then clamped to 1..6.
        val ratio = 4096f /
            max(ImageTextTemplateExportViewModel.getExportWidth(viewModel), ImageTextTemplateExportViewModel.getExportHeight(viewModel)) * 2
        val maxScale = max(1, min(6, ratio.toInt()))
        val exportSetting = draftBrief.exportSetting ?: ExportSetting()
        
        val filteredList = draftPages.filter { it.hide != true }
        // Only visible pages count, and a null hide counts as visible. Two or more visible pages
        // force fileType 2.
        if (filteredList.size > 1) {
            exportSetting.fileType = 2
        }
        
        val quality = ImageTextTemplateExportViewModel.clampQuality(viewModel, exportSetting.quality)
        val (materials, styles) = drafts.collectPremiumMaterials()

        val bannerConfig = RemoteConfigManager.fetchAdMobBannerInExportConfig()
        // The banner shows for non-premium users when the remote config enables it, or whenever
        // the export gate is open, premium or not.
        val showAd = (!ImageTextTemplateExportViewModel.getPremiumService(viewModel).isPremium() && bannerConfig.enabled) ||
            ImageTextTemplateExportViewModel.getExportGate(viewModel).isGateOpen

        viewModel.setStateUpdate {
            applyExportSettings(
                draftBrief,
                materials,
                exportSetting,
                maxScale,
                quality,
                styles,
                shareConfigInfo,
                drafts,
                draftPages,
                showAd,
                this
            )
        }

        when {
            // Premium users, or a multiple of exactly 1, keep the stored multiple: 1.5 maps to
            // ruler progress 3. Everyone else is reset to progress 2 with the flag set.
            exportSetting.sizeMultiple == 1f || ImageTextTemplateExportViewModel.getPremiumService(viewModel).isPremium() -> {
                val progress = (exportSetting.sizeMultiple * 2f).roundToInt()
                viewModel.updateSizeRuler(progress, false)
            }
            else -> {
                val progress = 2f.roundToInt()
                viewModel.updateSizeRuler(progress, true)
            }
        }
    }

    /**
     * Copies the given state with the derived values. A watermark applies when the brief is
     * premium or any premium material was found. PNG export requires the brief to have exactly one
     * current page, counting hidden and unloadable pages; a null list disables it.
     * showParamsConfig is carried over unchanged.
     */
    private fun applyExportSettings(
        draftBrief: DraftBrief,
        materials: List<PremiumMaterial>,
        exportSetting: ExportSetting,
        maxScale: Int,
        quality: Int,
        styles: List<FilterPremiumMaterial>,
        shareConfigInfo: com.fendevan.data.bean.ProjectShareConfigInfo?,
        drafts: List<Draft>,
        draftPages: List<DraftPage>,
        showAd: Boolean,
        it: ImageTextTemplateExportViewState
    ): ImageTextTemplateExportViewState =
        it.copy(
            maxUpScale = maxScale,
            exportFormat = exportSetting.fileType,
            exportQualityProgress = quality,
            exportWidth = ImageTextTemplateExportViewModel.getExportWidth(viewModel),
            exportHeight = ImageTextTemplateExportViewModel.getExportHeight(viewModel),
            isWatermark = draftBrief.isPremium() || materials.isNotEmpty(),
            isPremium = ImageTextTemplateExportViewModel.getPremiumService(viewModel).isPremium(),
            canExportPng = draftBrief.loadCurrentPages()?.size == 1,
            premiumMaterials = materials,
            filterMaterials = styles,
            projectShareConfigInfo = shareConfigInfo,
            exportDrafts = drafts,
            exportPages = draftPages,
            showAdsBanner = showAd,
            freeSplitExport = ImageSplitter.isSplitEnabled(draftBrief.exportSetting),
            showParamsConfig = it.showParamsConfig
        )
}
