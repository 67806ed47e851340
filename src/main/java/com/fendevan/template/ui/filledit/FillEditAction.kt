/*
 * Defines the closed set of actions the fill-edit screen can emit: navigation targets that carry
 * draft data, dialog requests, layout and menu-visibility updates, and a frame-capture request.
 * Because the class is sealed, an exhaustive `when` over it must cover every subtype, so adding a
 * subtype forces each such handler to be updated.
 */
package com.fendevan.template.ui.filledit

import android.graphics.Bitmap
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaArgument
import kotlinx.coroutines.v_2

sealed class FillEditAction {
    /**
     * These four objects carry no data; each is a singleton, so it equals only itself, while the
     * data classes below compare by their fields.
     */
    object NoArgActionK : FillEditAction()
    object NoArgActionL : FillEditAction()
    object NoArgActionM : FillEditAction()
    object NoArgActionN : FillEditAction()

    data class GoExport(
        val draftBrief: DraftBrief,
        val draftMeta: DraftMeta,
        val draft: Draft
    ) : FillEditAction()

    data class GoToMediaSelector(
        val targetDurationMs: Long,
        val importedPaths: ArrayList<String>
    ) : FillEditAction()

    data class GoToSelectTemplateMedia(val argument: SelectTemplateMediaArgument) : FillEditAction()

    data class ShowReplaceDialog(val videoSlice: VideoSlice) : FillEditAction()

    data class ShowAiAssetReplaceDialog(
        val credit: Float,
        val videoSlice: VideoSlice
    ) : FillEditAction()

    data class GoEditor(
        val draft: Draft,
        val draftMeta: DraftMeta,
        val draftBrief: DraftBrief
    ) : FillEditAction()

    /**
     * index is not checked against the sizes of videoSlices or videoRadios here.
     */
    data class GoTrimAndCrop(
        val videoSlices: ArrayList<VideoSlice>,
        val videoRadios: ArrayList<Float>,
        val index: Int
    ) : FillEditAction()

    data class ShowContainPremiumMaterialDialog(
        val count: Int,
        val draft: Draft
    ) : FillEditAction()

    data class PlayerGroupMarginBottom(val marginBottom: Int) : FillEditAction()

    data class MenuVisibleChanged(val show: Boolean) : FillEditAction()

    data class CaptureFrame(val result: v_2<Bitmap>) : FillEditAction()
}
