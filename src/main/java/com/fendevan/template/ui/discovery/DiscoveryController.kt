/*
 * Builds the discovery screen as an Epoxy model list from the controller's current state.
 * buildOtherModel reads that state once per build and emits, in a fixed order, an optional
 * advertising banner, a collection list, and up to four titled template carousels: recently used,
 * my creations, favorites and latest. Each carousel comes from addOtherTemplateCategory, which
 * sizes all of its items to one shared height. Clicks are routed to the Callback, to
 * collectionClickCallback and to the see-more lambdas.
 */
package com.fendevan.template.ui.discovery

import android.content.Context
import app.template2.LocalTemplateModel
import advertising.AdvertisingModel
import app.ui.item.SpaceModel
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.template.R
import com.fendevan.template.component.model.Template
import com.fendevan.template.ui.manage.TemplateTag
import com.fendevan.vlog.base.extensions.dpToPxInt

class DiscoveryController(val context: Context) : AbstractTemplatesController<DiscoveryController.Callback>() {

    /**
     * Extends the shared template callbacks with tag clicks, which receive the state's
     * creationType and the tag of the section that was tapped.
     */
    interface Callback : AbstractTemplatesController.TemplatesCallback {
        fun onTagClick(creationType: Int, tag: TemplateTag)
    }

    var needMultiPhotosTemplateFilter: Boolean = false

    /**
     * Read only while models are being built, so a new value takes effect on the next build.
     */
    var collectionClickCallback: DiscoveryCollectionController.CollectionCallback? = null

    var showDiscoveryCollectionDivider: Boolean = true

    /**
     * Adds one horizontal carousel under the given key, which must be unique within a build. When
     * seeAllCallback is non-null, a see-more item is appended after the templates.
     */
    private fun addOtherTemplateCategory(
        key: String,
        templates: List<Template>,
        seeAllCallback: (() -> Unit)?
    ) {
        val carouselModel = DiscoveryCarouselModel()
        carouselModel.setKey(key)
        val max = 134.dpToPxInt()
        val min = 134.dpToPxInt()
        var maxHeight = min
        var minHeight = 0
        // Scale every thumbnail to the base width and track the range of resulting heights
        for (template in templates) {
            // Each side is clamped to at least 1, so a zero render size cannot cause a divide by
            // zero.
            val w = Math.max(1, template.renderSize.width)
            val h = Math.max(1, template.renderSize.height)

            // Scales the thumbnail to a 134dp width, but never below 134dp tall. For example, a
            // 100x200 render gives 268dp, while a 200x100 render gives 67dp, which is raised to
            // 134dp.
            val height = Math.max(min, (max.toFloat() * h / w).toInt())
            // Despite its name, minHeight ends as the tallest scaled height. It stays 0 for an
            // empty list.
            minHeight = Math.max(height, minHeight)
            // The result is never below the 134dp floor, so maxHeight stays at 134dp.
            maxHeight = Math.min(height, maxHeight)
        }
        val contentHeight = standardizedHeight(maxHeight, minHeight)
        carouselModel.setHeight(contentHeight)
        // In Epoxy's Padding these are left, top, right and bottom padding plus the spacing
        // between items.
        carouselModel.setPadding(
            Carousel.Padding(20.dpToPxInt(), 0, 20.dpToPxInt(), 0, 18.dpToPxInt())
        )

        val models = mutableListOf<EpoxyModel<*>>()

        templates.forEachIndexed { index, it ->

            val itemModel = LocalTemplateModel()
                .key(it.UUID)
                .width((it.width.toFloat() / it.height * contentHeight).toInt())
                .height(contentHeight)
                .pageCount(it.getPageCount())
                .thumbnail(it.thumbnailLowQuality)
                .paid(it.isPremium)
                .creationType(it.getCreationType())
                .onClickListener { _ ->
                    callback?.onTemplateClicked(templates, it, index)
                }

            models.add(itemModel)
        }

        if (seeAllCallback != null) {
            val seeMoreModel = SeeMoreModel2()
                .setText("seeMode_${templates.hashCode()}")
                .setOnClickListener {
                    seeAllCallback()
                }

            models.add(seeMoreModel)
        }

        carouselModel.setModels(models)

        carouselModel.addTo(this)
    }

    /**
     * Does nothing when there is no state. Spacers are added only when a section above has already
     * rendered, so the list never starts with a gap.
     */
    override fun buildOtherModel() {
        val nonNullState = this.state ?: return
        // Copied into locals so the null checks below also hold when the values are passed to the
        // builder.
        val pageChangeCallback = this.pageChangeCallback
        val lifecycle = this.lifecycle
        // The banner appears only when there are ads and both the page callback and the lifecycle
        // are set.
        if (nonNullState.advertisingList.isNotEmpty() && pageChangeCallback != null && lifecycle != null) {
            AdvertisingModel()
                .setTitle("ADVERTISING")
                .setLifecycle(lifecycle)
                .setContext(context)
                .setAdvertisingList(nonNullState.advertisingList)
                .setCallback(pageChangeCallback)
                .addTo(this)
        }
        if (nonNullState.templateCollectionList.isNotEmpty()) {
            val collectionModel = DiscoveryCollectionListModel()
                .setKey("HOME_COLLECTION_LIST")
                .setTemplateCollections(nonNullState.templateCollectionList)
                .setShowDivider(showDiscoveryCollectionDivider)
                .also {
                    it.setClickCallback(collectionClickCallback)
                }
            add(collectionModel)
        }
        if (nonNullState.recentUseTemplates.isNotEmpty()) {
            // The count here is the size of the loaded list, whereas the other sections show a
            // separate total from the state.
            DiscoveryCategoryTitleModel()
                .setKey("title_recentlyUse")
                .setTitle(context.getString(R.string.template_category_recently_use))
                .setCount(nonNullState.recentUseTemplates.size)
                .setOnClickListener {
                    callback?.onTagClick(nonNullState.creationType, TemplateTag.RecentUse)
                }.addTo(this)

            // Recently used templates get no see-more item.
            addOtherTemplateCategory("carousel_recentlyUse", nonNullState.recentUseTemplates, null)

        }

        if (nonNullState.myCreationTemplates.isNotEmpty()) {
            if (nonNullState.recentUseTemplates.isNotEmpty()) {
                SpaceModel()
                    .setKey("space_myTemplates")
                    .height(20.dpToPxInt())
                    .addTo(this)
            }

            DiscoveryCategoryTitleModel()
                .setKey("title_myTemplates")
                .setTitle(context.getString(R.string.template_category_my_creations))
                .setCount(nonNullState.myCreationCount)
                .setOnClickListener {
                    callback?.onTagClick(nonNullState.creationType, TemplateTag.MyCreations)
                }.addTo(this)

            addOtherTemplateCategory(
                "carousel_myTemplates",
                nonNullState.myCreationTemplates
            ) {
                // The see-more tap only reports a tag click once every counted creation is loaded.
                // For example, with 10 loaded and a count of 12, the tap does nothing.
                if (nonNullState.myCreationTemplates.size >= nonNullState.myCreationCount) {
                    callback?.onTagClick(nonNullState.creationType, TemplateTag.MyCreations)
                }
            }
        }

        if (nonNullState.likeTemplates.isNotEmpty()) {
            if (nonNullState.recentUseTemplates.isNotEmpty() || nonNullState.myCreationTemplates.isNotEmpty()) {
                SpaceModel()
                    .setKey("space_favorite")
                    .height(20.dpToPxInt())
                    .addTo(this)
            }

            val likeCount = nonNullState.likeTemplatesCount
            DiscoveryCategoryTitleModel()
                .setKey("title_favorite")
                .setTitle(context.getString(R.string.template_category_favorited))
                .setCount(likeCount)
                .setOnClickListener {
                    callback?.onTagClick(nonNullState.creationType, TemplateTag.Favorite)
                }.addTo(this)

            // The see-more item appears only when fewer favorites are loaded than the total. For
            // example, 8 loaded out of 20 shows it, while 20 out of 20 does not.
            if (nonNullState.likeTemplates.size >= likeCount) {
                addOtherTemplateCategory(
                    "carousel_favorite",
                    nonNullState.likeTemplates,
                    null
                )
            } else {
                addOtherTemplateCategory(
                    "carousel_favorite",
                    nonNullState.likeTemplates
                ) {
                    callback?.onTagClick(nonNullState.creationType, TemplateTag.Favorite)
                }
            }
        }

        if (nonNullState.recentlyLatestTemplates.isNotEmpty()) {
            if (nonNullState.recentUseTemplates.isNotEmpty() || nonNullState.myCreationTemplates.isNotEmpty()
                || nonNullState.likeTemplates.isNotEmpty()
            ) {
                SpaceModel()
                    .setKey("space_recently_latest")
                    .height(20.dpToPxInt())
                    .addTo(this)
            }

           DiscoveryCategoryTitleModel()
                .setKey("title_recently_latest")
                .setTitle(context.getString(R.string.template_category_recently_new))
                .setCount(nonNullState.recentlyLatestTemplatesCount)
                .setOnClickListener {
                    callback?.onTagClick(nonNullState.creationType, TemplateTag.Latest)
                }.addTo(this)
            // The latest section always gets a see-more item, and it reports the same tag as its
            // title.
            addOtherTemplateCategory(
                "carousel_recently_latest",
                nonNullState.recentlyLatestTemplates
            ) {
                callback?.onTagClick(nonNullState.creationType, TemplateTag.Latest)
            }
        }

        // Adds trailing space whenever the state reports that some templates exist.
        if (!nonNullState.isAllTemplatesEmpty) {
            SpaceModel()
                .setKey("space_templateCategoryChildren")
                .height(20.dpToPxInt())
                .addTo(this)
        }
    }

}
