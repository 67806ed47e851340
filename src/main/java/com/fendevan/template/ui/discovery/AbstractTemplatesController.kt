/*
 * Epoxy controller that turns a discovery state into one template section per category.
 * buildContentModels first lets subclasses add their own models, then each category gets a spacer,
 * a title with an optional see-all action, and a horizontal carousel of thumbnails sharing one
 * height. Clicks go to the nullable callback, which receives the category's whole list and the
 * tapped item's position. No category sections are built while state is null.
 */
package com.fendevan.template.ui.discovery

import advertising.AdvertisingBannerModel
import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.ui.item.SpaceModel
import app.prefs.DevicePreferences
import app.template2.LocalTemplateModel
import kotlin.math.max
import kotlin.math.min

open class AbstractTemplatesController<C : AbstractTemplatesController.TemplatesCallback> : MultiStatusController() {

    /**
     * While this is null, every click in the built models does nothing.
     */
    var callback: C? = null
    var state: DiscoveryViewState? = null
    lateinit var devicePreference: DevicePreferences
    var pageChangeCallback: AdvertisingBannerModel.BannerCallback? = null

    var lifecycle: Lifecycle? = null

    var showFlowGuide: Boolean = true

    interface TemplatesCallback {
        fun onTemplateClicked(list: List<Template>, template: Template, position: Int)

        fun onSeeMoreClicked(category: TemplateCategoryChild)
    }

    override fun buildContentModels() {
        buildOtherModel()
        buildTemplatesModel()
    }

    open fun buildOtherModel() {}

    private fun buildTemplatesModel() {
        val state = state ?: return
        // Sections follow the map's key order, and keys built from unique_id keep Epoxy's diffing
        // stable across rebuilds.
        state.templateCategoryChildren.keys.forEachIndexed { index, category ->
            val categoryTemplateList = state.templateCategoryChildren[category] ?: emptyList()
            // See-all shows only when some templates are loaded but fewer than the category's
            // total count, e.g. 8 of 20; an empty category or a complete one gets no link.
            val isShowSeeMore =
                categoryTemplateList.isNotEmpty() && categoryTemplateList.size < category.count

            //template category space
            if (index != 0) {
                // Spacers go only between sections, so the first title has none above it.
                SpaceModel().setKey("space_$index")
                    .height(20.dpToPxInt())
                    .addTo(this)
            }

            //template category title
            DiscoveryCategoryTitleModel().setKey("title_${category.unique_id}")
                .setTitle(category.name)
                .setCount(category.count)
                .setShowSeeAll(isShowSeeMore)
                .setOnClickListener {
                    callback?.onSeeMoreClicked(category)
                }
                .addTo(this)

            //template category carousel
            DiscoveryCarouselModel().setKey("carousel_${category.unique_id}")
                .apply {
                    // Cover heights scaled to a common width, never below minHeight
                    val baseWidth = 134.dpToPxInt()
                    val minHeight = 134.dpToPxInt()
                    var lowestHeight = minHeight
                    var highestHeight = 0
                    categoryTemplateList.forEach { template ->
                        val pixelWidth = max(1, template.pixelWidth)
                        val scaledHeight = max(
                            minHeight,
                            (baseWidth.toFloat() * max(1, template.pixelHeight) / pixelWidth).toInt()
                        )
                        highestHeight = max(scaledHeight, highestHeight)
                        lowestHeight = min(scaledHeight, lowestHeight)
                    }
                    // Example in dp: covers of 1080x1920 and 1920x1080 scale to 238 and 134
                    // (raised from 75), and their average of 186 is capped to 150. With no
                    // templates, highest stays 0 and the height becomes 67, half of 134.
                    val height = standardizedHeight(lowestHeight, highestHeight)
                    setHeight(height)
                    //设置第一个和最后一个的padding
                    setPadding(Carousel.Padding(20.dpToPxInt(), 0, 20.dpToPxInt(), 0, 18.dpToPxInt()))
                    // Each thumbnail keeps its template's aspect ratio at the shared height, so a
                    // 9:16 template at a height of 150 is 84 wide.
                    setModels(mutableListOf<EpoxyModel<*>>().apply {
                        categoryTemplateList.forEachIndexed { listIndex, template ->
                            LocalTemplateModel().key("${category.unique_id}_${template.id}")
                                .width((height * (template.width / template.height.toFloat())).toInt())
                                .height(height)
                                .pageCount(template.pageCount)
                                .thumbnail(template.background?.let { Uri.parse(it) })
                                .paid(template.isPremium)
                                .creationType(template.creationType)
                                .onClickListener { _ ->
                                    callback?.onTemplateClicked(
                                        categoryTemplateList,
                                        template,
                                        listIndex
                                    )
                                }
                                .let { model ->
                                    add(model)
                                }
                        }
                        // The trailing see-more item uses the same condition as the title's
                        // see-all link.
                        if (isShowSeeMore) {
                            add(SeeMoreModel2().setText("seeMode_${category.unique_id}").setOnClickListener {
                                callback?.onSeeMoreClicked(category)
                            })
                        }
                    })
                }
                .addTo(this)
        }
    }

    /**
     * Averages the two bounds and caps the result at 150dp; integer division drops any odd half
     * pixel.
     */
    fun standardizedHeight(minHeight: Int, maxHeight: Int): Int {
        val height = (minHeight + maxHeight) / 2
        return if (height > 150.dpToPxInt()) 150.dpToPxInt() else height
    }
}
