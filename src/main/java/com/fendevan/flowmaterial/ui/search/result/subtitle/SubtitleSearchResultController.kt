/*
 * Builds Epoxy cards for the subtitle types in state.searchSubtitles, plus an empty-state model
 * with a retry action. Each card is made through the inherited buildSubtitleTypeModel, whose
 * lambda supplies that type's download state for progress and status. A selection reported by the
 * parent through onSubtitleTypeClicked is passed on to callback. state is read on every build, so
 * a null state or list yields no content cards.
 */
package com.fendevan.flowmaterial.ui.search.result.subtitle

import android.content.Context
import app.lanrezo.MaterialDebugPrefs
import app.epoxy.models.AggregationTextMaterialModel
import app.callback.NoArgFunction
import material.search.SearchResultEmptyModel
import com.fendevan.common.utils.LinkMapUtils.ResourceType
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.editorwidget.subtitle.type.SubtitleTypeController
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.ui.search.result.SearchResultState
import premium.PremiumService
import router.Router2

class SubtitleSearchResultController(
    context: Context,
    private val materialDebugPreference: MaterialDebugPrefs
) : SubtitleTypeController(context) {

    /**
     * 当前事件 Callback
     */
    var callback: Callback? = null

    /**
     * 当前搜索状态
     */
    var state: SearchResultState? = null

    private val premiumService by lazy {
        Router2.getService(PremiumService::class.java).get()
    }

    override fun buildContentModels() {
        // Ids join the position with the type's hashCode, so equal types at different positions
        // still get distinct ids.
        state?.searchSubtitles?.forEachIndexed { index, subtitleType ->
            buildSubtitleTypeModel(subtitleType) { downloadState ->
                AggregationTextMaterialModel()
                    .setIdentifier("${index}_${subtitleType.hashCode()}")
                    .setSubtitleType(subtitleType)
                    .setDownloadProgress(downloadState.getProgress())
                    .setWidth(state?.textTemplateWidth ?: 0)
                    .setHeight(state?.textTemplateWidth ?: 0)
                    .setDownloadState(downloadState.getState())
                    .setEnabled(true)
                    .setOnRetryClick {
                    }
                    .setOnEditClick {
                        // This passes the downloadState this card's builder lambda received, which
                        // lets the parent decide how the edit tap is handled.
                        clickSubtitleType(subtitleType, downloadState)
                    }
                    .setSpanSizeOverride { _, _, _ -> 1 }
                    .let { add(it) }
            }
        }
    }

    override fun buildEmptyView() {
        SearchResultEmptyModel().apply {
            id("empty")
            setShowFilter(materialDebugPreference.getShowSearchFilter())
            setResourceType(ResourceType.Font)
            // Here the type is fixed to the subtitle type rather than read from a field, and the
            // resource type is Font.
            materialType = MaterialType.SUBTITLE.type
            setOnClickListener(object : NoArgFunction<Unit> {
                override fun invoke() {
                    callback?.onEmptyViewRetry()
                }
            })
            setSpanSizeLookup { _, _, _ -> 2 }
            // add comes last so the model is fully configured before the controller takes it.
            this@SubtitleSearchResultController.add(this)
        }
    }

    override fun onClear() {
        super.onClear()
        // After clearing, retries and selections are ignored, because every call goes through ?..
        this@SubtitleSearchResultController.callback = null
    }

    override fun onSubtitleTypeClicked(subtitleType: SubtitleType) {
        // If the callback was cleared by onClear, the selection is dropped.
        callback?.onSubtitleTypeSelected(subtitleType)
    }

    /**
     * 搜索结果 Event Callback
     */
    interface Callback {

        /**
         * 字幕类型被选中
         */
        fun onSubtitleTypeSelected(subtitleType: SubtitleType)

        /**
         * 重试
         */
        fun onEmptyViewRetry()
    }
}
