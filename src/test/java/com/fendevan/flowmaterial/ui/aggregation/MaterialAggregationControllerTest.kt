package com.fendevan.flowmaterial.ui.aggregation

import android.os.Looper
import app.common.TestApplication
import app.ui.item.SpaceModel
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCarouselModel
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCategoryTitleModel
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationMaterialEpoxyModel
import com.fendevan.flowmaterial.ui.aggregation.model.SeeMoreModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The aggregation page of the material library (a tab of the material home): the recently used row and each
 * category get a title and a carousel, and "see all" (the title's link and a trailing tile) shows only while the
 * server holds more materials than the page loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialAggregationControllerTest {

    private fun material(id: String) = Material(uniqueId = id, name = id, width = 100, height = 100)

    private fun carouselItems(model: EpoxyModel<*>): List<*> =
        AggregationCarouselModel::class.java.getDeclaredField("models_List").apply { isAccessible = true }
            .get(model) as List<*>

    @Test
    fun seeAllShowsOnlyWhereMoreMaterialsWaitOnTheServer() {
        val complete = MaterialCategoryChildren(uniqueId = "complete", name = "Complete", count = 2)
        val partial = MaterialCategoryChildren(uniqueId = "partial", name = "Partial", count = 5)
        val state = MaterialAggregationState(
            type = "Stickers",
            materialCategoryChildren = linkedMapOf(
                complete to listOf(material("a"), material("b")),
                partial to listOf(material("c"), material("d"))
            ),
            materialRecentlyUsed = listOf(material("r")),
            materialRecentlyUsedCounts = 3
        )
        val controller = MaterialAggregationController(RuntimeEnvironment.getApplication(), "Stickers")
        controller.state = state
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()

        val models = controller.adapter.copyOfModels
        // recently used: title + carousel; each category: title + carousel; a spacer after the last category
        assertEquals(
            listOf(
                AggregationCategoryTitleModel::class.java, AggregationCarouselModel::class.java,
                AggregationCategoryTitleModel::class.java, AggregationCarouselModel::class.java,
                AggregationCategoryTitleModel::class.java, AggregationCarouselModel::class.java,
                SpaceModel::class.java
            ),
            models.map { it.javaClass }
        )
        val titles = models.filterIsInstance<AggregationCategoryTitleModel>()
        assertEquals(listOf(3, 2, 5), titles.map { it.count })
        // 3 recently used of which 1 loaded: see all; 2 of 2: none; 2 of 5: see all
        assertEquals(listOf(true, false, true), titles.map { it.isShowSeeAll })

        val carousels = models.filterIsInstance<AggregationCarouselModel>().map { carouselItems(it) }
        assertEquals(listOf(AggregationMaterialEpoxyModel::class.java, SeeMoreModel::class.java), carousels[0].map { it!!.javaClass })
        assertEquals(listOf(AggregationMaterialEpoxyModel::class.java, AggregationMaterialEpoxyModel::class.java), carousels[1].map { it!!.javaClass })
        assertEquals(
            listOf(AggregationMaterialEpoxyModel::class.java, AggregationMaterialEpoxyModel::class.java, SeeMoreModel::class.java),
            carousels[2].map { it!!.javaClass }
        )
    }
}
