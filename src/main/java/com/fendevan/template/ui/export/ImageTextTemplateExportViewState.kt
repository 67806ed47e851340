/*
 * Holds the immutable Mavericks state of the template export screen. It starts from a draft brief
 * and two event names, and every other field has a default. Format choice, size, quality, premium
 * flags, drafts, share URIs and per-format configs live together here. Two helpers work out from
 * fileType and pngConfig which export path applies.
 */
package com.fendevan.template.ui.export

import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.PremiumMaterial
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.template.TemplateExportArgument

data class ImageTextTemplateExportViewState(
    val draftBrief: DraftBrief,
    val exportEventCategory: String,
    val exportEventAction: String,
    // 0: JPG, 1: PNG, 2: PDF, 3: CMYK PDF
    val fileType: Int = 1,
    val sizeRuler: Int = 2,
    val maxSizeRuler: Int = 4,
    val width: Int = 1080,
    val height: Int = 1920,
    val quality: Int = 80,
    val cover: Bitmap? = null,
    val generateRequest: Async<List<String>> = Uninitialized,
    val isDraftPremium: Boolean = false,
    val isUserPremium: Boolean = false,
    val isSinglePage: Boolean = false,
    val allPremiumMaterials: List<PremiumMaterial> = emptyList(),
    val filterShowPremiumMaterials: List<FilterPremiumMaterial> = emptyList(),
    val uiEffect: ExportState = ExportCancelled,
    val forceRefreshTimeMillis: Long = 0,
    val downloadFreeWaterMarkedDraft: Boolean = false,
    val projectShareConfigInfo: ProjectShareConfigInfo? = null,
    val allDrafts: List<Draft> = emptyList(),
    val allDraftPages: List<DraftPage> = emptyList(),
    val exportDrafts: List<Draft> = emptyList(),
    val shareUris: List<Uri> = emptyList(),
    val pngConfig: PngConfig = PngConfig(),
    val cmykPdfConfig: CmykPdfConfig = CmykPdfConfig(),
    val enableExportPdf: Boolean = false,
    val splitConfig: ImageSplitConfig = ImageSplitConfig(),
    val scrollerToDown: Boolean = false,
    val showAds: Boolean = false
) : MavericksState {
    /**
     * Builds the initial state from the screen argument and leaves every other field at its
     * default, so a new screen starts at PNG, size ruler 2 of 4, 1080 by 1920, quality 80.
     */
    constructor(arg: TemplateExportArgument) : this(
        arg.draftBrief,
        arg.exportEventCategory,
        arg.exportEventAction
    )

    /**
     * Holds only for JPG (0) or PNG (1) while pngConfig.exportCurrentPage is set. For example,
     * fileType 1 with exportCurrentPage false gives false, and so does fileType 2 with it true.
     */
    fun canExportImage() = (fileType == 1 || fileType == 0) &&
            pngConfig.exportCurrentPage

    /**
     * Plain PDF (2) and CMYK PDF (3) both count here, so callers cannot tell them apart through
     * this check.
     */
    fun isPdfExport(): Boolean {
        return fileType == 2 || fileType == 3
    }
}
