/*
 * Drives DiscoveryController directly, without a screen. controllerFor builds one on the app
 * context with a callback that records tag clicks into tags, sets a view state, shows the content
 * and idles the main looper so the built models reach the adapter. The tests then read the
 * adapter's model list and, by reflection, each carousel's inner model list. From these they check
 * the section order, the spacers, and when the see-more tile is present and what tapping it
 * reports.
 */
package com.fendevan.template.ui.discovery

import android.os.Looper
import app.ui.item.SpaceModel
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.ui.manage.TemplateTag
import app.common.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The discovery feed (the first-time page's list): the sections it lays out from the view state,
 * the gaps between them, and when a section's "see more" tile is offered and acts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DiscoveryControllerTest {

    /**
     * JUnit makes a new test instance for each test method, so the list starts empty in each test
     * but is shared by every controller built within one test.
     */
    private val tags = ArrayList<TemplateTag>()

    private fun controllerFor(state: DiscoveryViewState): DiscoveryController =
        DiscoveryController(RuntimeEnvironment.getApplication()).apply {
            callback = object : DiscoveryController.Callback {
                override fun onTagClick(creationType: Int, tag: TemplateTag) {
                    tags.add(tag)
                }

                override fun onTemplateClicked(list: List<Template>, template: Template, position: Int) {}

                override fun onSeeMoreClicked(category: TemplateCategoryChild) {}
            }
            this.state = state
            // Idling the main looper before returning lets any model build posted by showContent
            // finish before the caller reads the adapter.
            showContent()
            shadowOf(Looper.getMainLooper()).idle()
        }

    /**
     * A snapshot of the models the adapter currently holds.
     */
    private fun DiscoveryController.models(): List<EpoxyModel<*>> = adapter.copyOfModels

    @Suppress("UNCHECKED_CAST")
    private fun DiscoveryCarouselModel.items(): List<EpoxyModel<*>> =
        DiscoveryCarouselModel::class.java.getDeclaredField("models_List").let {
            it.isAccessible = true
            it.get(this) as List<EpoxyModel<*>>
        }

    /**
     * Every section defaults to empty with a count of 0, so each test names only the sections it
     * needs. The first two arguments are fixed at 0 and a default RequestConfig.
     */
    private fun state(
        recent: List<Template> = emptyList(),
        mine: List<Template> = emptyList(),
        mineCount: Int = 0,
        liked: List<OnlineTemplate> = emptyList(),
        likedCount: Int = 0,
    ) = DiscoveryViewState(
        0, RequestConfig(), recentUseTemplates = recent, myCreationTemplates = mine, myCreationCount = mineCount,
        likeTemplates = liked, likeTemplatesCount = likedCount
    )

    @Test
    fun sectionsAreSpacedAndOnlyAPartlyLoadedFavouriteListOffersMore() {
        // One recently used template, and one favourite loaded out of a count of 5.
        val partly = controllerFor(
            state(recent = listOf(OnlineTemplate(uuid = "r")), liked = listOf(OnlineTemplate(uuid = "f")), likedCount = 5)
        ).models()
        // Two sections, each laid out as title, carousel and spacer.
        assertEquals(
            listOf(
                DiscoveryCategoryTitleModel::class, DiscoveryCarouselModel::class, SpaceModel::class,
                DiscoveryCategoryTitleModel::class, DiscoveryCarouselModel::class, SpaceModel::class
            ),
            partly.map { it::class }
        )
        // recently used never has a see-more tile; favourites have one while more exist than are loaded
        assertTrue((partly[1] as DiscoveryCarouselModel).items().none { it is SeeMoreModel2 })
        // Index 4 is the favourites carousel: one loaded is fewer than the count of 5, so the
        // carousel ends in a see-more tile.
        assertTrue((partly[4] as DiscoveryCarouselModel).items().last() is SeeMoreModel2)

        // A favourite count of 1 with one loaded means everything is loaded.
        val whole = controllerFor(state(liked = listOf(OnlineTemplate(uuid = "f")), likedCount = 1)).models()
        // a lone first section has no gap above it, only the trailing one
        assertEquals(
            listOf(DiscoveryCategoryTitleModel::class, DiscoveryCarouselModel::class, SpaceModel::class),
            whole.map { it::class }
        )
        assertTrue((whole[1] as DiscoveryCarouselModel).items().none { it is SeeMoreModel2 })
    }

    @Test
    fun myCreationsSeeMoreOpensOnlyOnceTheLoadedListCoversTheCount() {
        // Takes the single carousel's last item as the see-more tile and invokes its click
        // listener. The cast succeeds for both counts, so unlike favourites, my creations shows
        // the tile even when all are loaded.
        fun tapSeeMore(count: Int) {
            val carousel = controllerFor(state(mine = listOf(OnlineTemplate(uuid = "m")), mineCount = count))
                .models().filterIsInstance<DiscoveryCarouselModel>().single()
            (carousel.items().last() as SeeMoreModel2).clickListener()
        }
        // One loaded out of 3: the tap reports nothing.
        tapSeeMore(3)
        assertEquals(emptyList<TemplateTag>(), tags)
        // One loaded out of 1: the tap reports MyCreations, which is then the only recorded tag.
        tapSeeMore(1)
        assertEquals(listOf(TemplateTag.MyCreations), tags)
    }
}
