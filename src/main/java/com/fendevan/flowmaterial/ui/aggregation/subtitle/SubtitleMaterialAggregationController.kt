/*
 * Builds the Epoxy model list for a subtitle material aggregation screen. First comes a text-entry
 * header, either a plain one or a LanreZo-styled one depending on whether the state has a default
 * LanreZo style. Then come an optional recently-used row and one titled carousel per non-empty
 * category. All content is read from subtitleMaterialAggregationState on each buildContentModels
 * pass, so callers set the state and isReplace before requesting a build. Item models come from
 * the inherited buildSubtitleTypeModel, and clicks and text edits are forwarded to
 * subtitleCallback.
 */
package com.fendevan.flowmaterial.ui.aggregation.subtitle

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.editorwidget.subtitle.type.SubtitleTypeController
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCategoryTitleModel
import com.fendevan.flowmaterial.ui.aggregation.model.SeeMoreModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.ui.item.SpaceModel
import app.epoxy.models.AggregationLanreZoTextTopModel
import app.epoxy.models.AggregationTextMaterialModel
import app.epoxy.models.AggregationTextTopModel

class SubtitleMaterialAggregationController(context: Context) :
    SubtitleTypeController(context) {

    /**
     * Converted once to pixels and reused as the carousel height and as both width and height of
     * every item, so items render square.
     */
    private val defaultPngHeight = 120.dpToPxInt()
    /**
     * Read on every build; while null, only the header model is added.
     */
    var subtitleMaterialAggregationState: SubtitleMaterialAggregationState? = null

    /**
     * Passed to whichever header model is built.
     */
    var isReplace: Boolean = false

    var subtitleCallback: SubtitleCallback? = null

    /**
     * Receives every user action this controller produces; the controller never handles these
     * actions itself.
     */
    interface SubtitleCallback {

        fun onSubtitleTypeClick(subtitleType: SubtitleType)

        fun onTitleTextChanged(text: String?)

        fun onSubtitleTextChanged(text: String?)

        fun onContentTextChanged(text: String?)

        fun onLanreZoAddClick()

        fun onLanreZoStyleClick(style: LanreZoStyle?)

        fun onCategoryClick(category: SubtitleTypeCategory)

        fun onRecentlyUsedClick()
    }

    private fun showTextMaterialRecentlyUsedView(state: SubtitleMaterialAggregationState) {
        val list = state.recentlyUsedSubtitles
        // True when more recently-used items exist than were loaded; for example, a count of 12
        // with 8 loaded shows the see-all action.
        val showSeeMore = state.recentlyUsedSubtitlesCount > state.recentlyUsedSubtitles.size
        val model = AggregationCategoryTitleModel()
            .id("title_recently_used")
            .title(context.getString(R.string.material_recently_used))
            .count(state.recentlyUsedSubtitlesCount)
            .showSeeAll(showSeeMore)
            .onSeeAllClickListener { subtitleCallback?.onRecentlyUsedClick() }
        // The title model is added before its carousel, so each title sits directly above its row.
        add(model)
        // Padding is left 20dp, top 0, right 20dp, bottom 3dp, with 16dp spacing between items.
        val carouselModel = SubtitleAggregationCarouselModel()
            .padding(
                Carousel.Padding(
                    20.dpToPxInt(),
                    0,
                    20.dpToPxInt(),
                    3.dpToPxInt(),
                    16.dpToPxInt()
                )
            )
            .key("carousel_recently_used")
            .height(defaultPngHeight)

        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        // Each item identifier combines the subtitle's hashCode with its position, so the same
        // subtitle at two positions still gets distinct ids. Items are added from inside the
        // callback given to buildSubtitleTypeModel, using the download state it supplies.
        list.forEachIndexed { index, subtitleType ->
            buildSubtitleTypeModel(subtitleType) { downloadState ->
                epoxyModels.add(
                    AggregationTextMaterialModel()
                        .setIdentifier("materials_recently_used_${subtitleType.hashCode()}_$index")
                        .setSubtitleType(subtitleType)
                        .setHeight(defaultPngHeight)
                        .setDownloadState(downloadState.getState())
                        .setDownloadProgress(downloadState.getProgress())
                        .setWidth(defaultPngHeight)
                        .setEnabled(true)
                        .setOnRetryClick {}
                        .setOnEditClick { clickSubtitleType(subtitleType, downloadState) }
                )
            }
        }
        // The see-more tile is appended after all items, so it appears at the end of the row.
        if (showSeeMore) {
            val seeMoreModel = SeeMoreModel()
                .key("seeMode")
                .onClick { subtitleCallback?.onRecentlyUsedClick() }
            epoxyModels.add(seeMoreModel)
        }
        // Models are handed to the carousel only after the list is complete.
        carouselModel.models(epoxyModels)
        add(carouselModel)
    }

    private fun showTextMaterialView(state: SubtitleMaterialAggregationState) {
        val categories = state.subtitles
        // Counts only non-empty categories, so the last category shown can be detected below.
        val length = state.subtitles.count { it.value.size != 0 }
        var index = 0
        for (entry in categories) {
            val category = entry.key
            val list = entry.value
            // Empty categories are skipped before index++ runs, so index counts only shown
            // categories.
            if (list.size == 0) continue
            // The row is partial when fewer items are loaded than the category's total count.
            val showSeeMore = list.size < category.count
            val model = AggregationCategoryTitleModel()
                .id("title_subtitle_${category.identityName}")
                .title(category.showName)
                .count(category.count)
                .showSeeAll(showSeeMore)
                .onSeeAllClickListener {
                    subtitleCallback?.onCategoryClick(category)
                }
            add(model)
            val carouselModel = SubtitleAggregationCarouselModel()
                .padding(
                    Carousel.Padding(
                        20.dpToPxInt(),
                        0,
                        20.dpToPxInt(),
                        3.dpToPxInt(),
                        16.dpToPxInt()
                    )
                )
                .key("carousel_subtitle_carousel_${category.identityName}")
                .height(defaultPngHeight)

            val epoxyModels = mutableListOf<EpoxyModel<*>>()
            list.forEachIndexed { innerIdx, subtitleType ->
                buildSubtitleTypeModel(subtitleType) { downloadState ->
                    epoxyModels.add(
                        AggregationTextMaterialModel()
                            .setIdentifier("carousel_subtitle_carousel_${subtitleType.hashCode()}_$innerIdx")
                            .setSubtitleType(subtitleType)
                            .setHeight(defaultPngHeight)
                            .setDownloadState(downloadState.getState())
                            .setDownloadProgress(downloadState.getProgress())
                            .setWidth(defaultPngHeight)
                            .setEnabled(true)
                            .setOnRetryClick {}
                            .setOnEditClick { clickSubtitleType(subtitleType, downloadState) }
                    )
                }
            }
            // Both the title's see-all action and this tile open the same category.
            if (showSeeMore) {
                val seeMoreModel = SeeMoreModel()
                    .key("seeMode")
                    .onClick { subtitleCallback?.onCategoryClick(category) }
                epoxyModels.add(seeMoreModel)
            }
            carouselModel.models(epoxyModels)
            add(carouselModel)

            // Bottom spacing after the last non-empty category
            if (index == length - 1) {
                // With category sizes [3, 0, 5], length is 2, and the category of size 5 reaches
                // index 1 == length - 1, so the spacer follows it.
                val spaceModel = SpaceModel()
                    .id("space_$index")
                    .height(17.dpToPxInt())
                add(spaceModel)
            }
            index++
        }
    }

    override fun buildContentModels() {
        // The plain header is used when there is no state or the state has no default LanreZo
        // style; otherwise the styled header is built.
        if (subtitleMaterialAggregationState?.defaultLanreZoStyle == null) {
            AggregationTextTopModel()
                .setIdentifier("add text")
                .setReplace(isReplace)
                .setOnTitleClick {
                    // These click handlers pass null text, whereas the styled header below passes
                    // the edited text.
                    subtitleCallback?.onTitleTextChanged(null)
                }
                .setOnContentClick {
                    subtitleCallback?.onSubtitleTextChanged(null)
                }
                .setOnSubtitleClick {
                    subtitleCallback?.onContentTextChanged(null)
                }
                .spanSizeOverride { _, _, _ -> 3 }
                .also { add(it) }
        } else {
            val defaultStyle = subtitleMaterialAggregationState?.defaultLanreZoStyle
            // Style name falls back to an empty string when the name is missing.
            AggregationLanreZoTextTopModel()
                .setIdentifier("add lanreZo text")
                .setReplace(isReplace)
                .setStyleName(defaultStyle?.name ?: "")
                .setOnReplaceClick {
                    subtitleCallback?.onLanreZoAddClick()
                }
                .setOnStyleClick { subtitleCallback?.onLanreZoStyleClick(defaultStyle) }
                .setContentFont(defaultStyle?.titleFont)
                .setOnTitleChanged {
                    subtitleCallback?.onTitleTextChanged(it)
                }
                .setSubtitleFont(defaultStyle?.subtitleFont)
                .setOnContentChanged {
                    subtitleCallback?.onSubtitleTextChanged(it)
                }
                .setTitleFont(defaultStyle?.contentFont)
                .setOnSubtitleChanged {
                    subtitleCallback?.onContentTextChanged(it)
                }
                .spanSizeOverride { _, _, _ -> 3 }
                .also { add(it) }
        }

        // The header is always added first; the remaining rows are built only when state is
        // present.
        subtitleMaterialAggregationState?.run {
            // The recently-used row is added only when its total count is non-zero, while the
            // category rows are attempted every time.
            if (recentlyUsedSubtitlesCount != 0) {
                showTextMaterialRecentlyUsedView(state = this)
            }
            showTextMaterialView(state = this)
        }
    }

    /**
     * Forwards the inherited click hook to the callback without further handling.
     */
    override fun onSubtitleTypeClicked(subtitleType: SubtitleType) {
        subtitleCallback?.onSubtitleTypeClick(subtitleType)
    }

    /**
     * After the parent's clearing runs, the callback is dropped so that later events reach no
     * listener.
     */
    override fun onClear() {
        super.onClear()
        subtitleCallback = null
    }
}
