/*
 * Pins FeedbackTypeHelper's behaviour: the fixed product, template and element lists it offers,
 * the group key each type maps to, which types count as core or product, and the type labels.
 * Robolectric's application is the context against which the localized labels resolve.
 */
package com.fendevan.common.ui.feedback

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.fendevan.common.ui.feedback.FeedbackTypeHelper.getFlowKey
import com.fendevan.common.ui.feedback.FeedbackTypeHelper.getLocalizedLabel
import com.fendevan.common.ui.feedback.FeedbackTypeHelper.getTypeLabel
import com.fendevan.common.ui.feedback.FeedbackTypeHelper.isCoreType
import com.fendevan.common.ui.feedback.FeedbackTypeHelper.isProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackTypeHelperTest {

    @Test
    fun theFlowBuildOffersItsShortProductAndTemplateLists() {
        // The lists are compared with order included, so reordering a list fails these checks.
        assertEquals(
            listOf(FeedbackType.Subscribe, FeedbackType.Bug, FeedbackType.NewFeatureRequest, FeedbackType.Suggestion),
            FeedbackTypeHelper.getProductTypes()
        )
        assertEquals(listOf(FeedbackType.PhotoTemplates, FeedbackType.TextTemplates), FeedbackTypeHelper.getTemplateTypes())
        assertEquals(
            listOf(FeedbackType.Graphics, FeedbackType.Frames, FeedbackType.Fonts, FeedbackType.Background),
            FeedbackTypeHelper.getElementTypes()
        )
    }

    @Test
    fun everyTypeFallsInOneFlowGroupAndUnknownCountsAsUsage() {
        // UnKnown has no group of its own and falls under the usage key.
        assertEquals("FLOWUSAGE", FeedbackType.UnKnown.getFlowKey())
        assertEquals("FLOWUSAGE", FeedbackType.Transition.getFlowKey())
        assertEquals("FLOWTEMPLATE", FeedbackType.VideoTemplates.getFlowKey())
        assertEquals("FLOWELEMENTS", FeedbackType.SoundEffects.getFlowKey())
        // Every type offered in a list belongs to the group of that list.
        FeedbackTypeHelper.getProductTypes().forEach { assertTrue(it.isProductType()); assertEquals("FLOWUSAGE", it.getFlowKey()) }
        FeedbackTypeHelper.getTemplateTypes().forEach { assertEquals("FLOWTEMPLATE", it.getFlowKey()) }
        FeedbackTypeHelper.getElementTypes().forEach { assertEquals("FLOWELEMENTS", it.getFlowKey()) }
    }

    @Test
    fun coreTypesAreTheExportSubscribeAndBugProductTypes() {
        // values() follows declaration order, so this also fixes GenerateVideo, Subscribe and Bug
        // in that order within the enum.
        val core = FeedbackType.values().filter { it.isCoreType() }
        assertEquals(listOf(FeedbackType.GenerateVideo, FeedbackType.Subscribe, FeedbackType.Bug), core)
        // Each core type must also be a product type.
        assertTrue(core.all { it.isProductType() })
        assertFalse(FeedbackType.UnKnown.isProductType())
        assertFalse(FeedbackType.PhotoTemplates.isProductType())
    }

    @Test
    fun labelsAreFixedEnglishOrLocalizedAndUnknownIsBlank() {
        val context: Context = RuntimeEnvironment.getApplication()
        // getTypeLabel returns a fixed English string, for example Export for GenerateVideo,
        // without using a context.
        assertEquals("Export", FeedbackType.GenerateVideo.getTypeLabel())
        assertEquals("", FeedbackType.UnKnown.getTypeLabel())
        assertEquals("", FeedbackType.UnKnown.getLocalizedLabel(context))
        // Each type other than UnKnown needs a non-empty localized label; the type's name serves
        // as the failure message.
        FeedbackType.values().filter { it != FeedbackType.UnKnown }.forEach {
            assertTrue(it.name, it.getLocalizedLabel(context).isNotEmpty())
        }
    }
}
