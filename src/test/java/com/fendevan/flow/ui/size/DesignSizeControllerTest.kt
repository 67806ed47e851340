package com.fendevan.flow.ui.size

import android.os.Looper
import app.common.TestApplication
import com.fendevan.common.utils.LinkMapUtils.ResourceType
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.repository.model.TemplateSpecification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The canvas size list of a new design: without a search it offers the custom size row, the
 * recently used sizes in the order they were used and then every size; a search shows the matches
 * alone, and no match shows the feedback prompt with the searched word. A size row hands its size on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DesignSizeControllerTest {

    private val story = TemplateSpecification(uniqueId = "story", name = "Instagram Story", width = 1080f, height = 1920f, unit = "px")
    private val post = TemplateSpecification(uniqueId = "post", name = "Instagram Post", width = 1080f, height = 1080f, unit = "px")
    private val card = TemplateSpecification(uniqueId = "card", name = "Business Card", width = 3.5f, height = 2f, unit = "in")

    private fun DesignSizeController.models() = run {
        shadowOf(Looper.getMainLooper()).idle()
        adapter.copyOfModels
    }

    @Test
    fun withoutASearchTheCustomRowAndTheRecentSizesInTheirUseOrderComeFirst() {
        val picked = mutableListOf<TemplateSpecification>()
        val controller = DesignSizeController()
        controller.callback = object : DesignSizeController.Callback {
            override fun onSpecificationClick(specification: TemplateSpecification) { picked += specification }
            override fun onCustomSizeClick() {}
        }
        // "gone" was used once but the server no longer lists it: it is skipped
        controller.historyUsed = listOf("card", "gone", "story")
        controller.specifications = listOf(story, post, card)

        val models = controller.models()
        assertEquals(CustomSizeModel::class.java, models[0].javaClass)
        assertEquals(R.string.common_recently, (models[1] as CategoryTitleModel).textRes)
        assertEquals(listOf(card, story), models.subList(2, 4).map { (it as SpecificationModel2).specification })
        assertEquals(R.string.title_all_android_size, (models[4] as CategoryTitleModel).textRes)
        assertEquals(listOf(story, post, card), models.drop(5).map { (it as SpecificationModel2).specification })

        (models[6] as SpecificationModel2).clickListener.invoke(post)
        assertEquals(listOf(post), picked)
    }

    @Test
    fun aSearchShowsOnlyTheMatchesAndNoMatchTheFeedbackPrompt() {
        val controller = DesignSizeController()
        controller.historyUsed = listOf("story")
        controller.searchKey = "post"
        controller.specifications = listOf(post)
        assertEquals(listOf(post), controller.models().map { (it as SpecificationModel2).specification })

        controller.searchKey = "poster"
        controller.showEmpty(true)
        val prompt = controller.models().single() as CreatorEmptyModel
        assertEquals("poster", prompt.keyword)
        assertEquals(ResourceType.Creator, prompt.resourceType)
    }
}
