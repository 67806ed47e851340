/*
 * Builds the background-removal view model through its generated assisted factory, with an 8x8
 * original image, a stroke coloured rgb(10, 20, 30) and a chosen set of detected categories, then
 * drives it from the test thread. The model does some of its work asynchronously, so each check
 * first goes through waitFor. waitFor polls state snapshots and drains the main looper until a
 * condition holds. One test saves two masks under different categories and walks undo and redo
 * across them. The other sets stroke opacity and reads the colour's alpha back.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.common.TestApplication
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import javax.inject.Provider

/**
 * The background-removal view model, made by the graph's factories: each edited mask is a step
 * file whose name keeps the detected categories; undo and redo move between the steps and bring
 * their categories back; a stroke's opacity is the alpha of its colour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BGRemoveViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * The categories become the initial detectCategorySet. With setOf(0, 2), the first saved step
     * is expected to be named ...Type_0_2.png. draftSavePath points into the app's files
     * directory, so step files land inside the test sandbox.
     */
    private fun viewModel(categories: Set<Int>): BGRemoveViewModel {
        // The suppression covers the cast of the factory's result to the typed ViewModelFactory
        // that create needs.
        @Suppress("UNCHECKED_CAST")
        val factory = BGRemoveViewModel_AssistedFactory_Impl.create(BGRemoveViewModel_Factory.create(Provider { app }))
            .get() as ViewModelFactory<BGRemoveViewModel, BgRemoveViewState>
        return factory.create(
            BgRemoveViewState(
                draftSavePath = app.filesDir.path, originalImagePath = "/photos/cat.jpg",
                originalImageWidth = 8, originalImageHeight = 8, oldImageRemoveBgPath = null,
                oldImageRemoveBgMaskPath = "", belowBGSavePath = "", isAccuratePrecision = true,
                cutoutStroke = CutoutStroke(type = 3, color = Color.rgb(10, 20, 30)),
                detectCategorySet = categories
            )
        )
    }

    /**
     * Polls for up to 10 s, sleeping 20 ms and then draining the main looper each round so posted
     * state updates can run. The final assert fails the test if the condition never becomes true,
     * instead of letting it continue on stale state.
     */
    private fun waitFor(viewModel: BGRemoveViewModel, done: (BgRemoveViewState) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!withState(viewModel, done) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(withState(viewModel, done))
    }

    /**
     * The 8x8 size matches originalImageWidth and originalImageHeight. A single fill colour keeps
     * the two masks in the history test distinct: white first, black second.
     */
    private fun mask(color: Int) = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun undoAndRedoMoveBetweenTheSavedStepsAndTheirCategories() {
        val viewModel = viewModel(setOf(0, 2))
        viewModel.addSaveStepMask(mask(Color.WHITE))
        Thread.sleep(50)
        waitFor(viewModel) { viewModel.getCurrentStepPath() != null }
        val first = viewModel.getCurrentStepPath()!!
        // The path is passed as the assert message, so a failure shows the actual file name.
        assertTrue(first, first.endsWith("Type_0_2.png"))
        // the first mask is where the history starts: nothing to undo yet
        assertFalse(withState(viewModel) { it.canUndo })

        // After this call the next step is expected to be named Type_1.png alone. The earlier {0,
        // 2} is not carried into it.
        viewModel.toggleDetectCategory(setOf(1))
        viewModel.addSaveStepMask(mask(Color.BLACK))
        // The path must differ from first. Otherwise this wait could pass on the old step before
        // the second save lands.
        waitFor(viewModel) { it.canUndo && viewModel.getCurrentStepPath().let { path -> path != null && path != first } }
        val second = viewModel.getCurrentStepPath()!!
        assertTrue(second, second.endsWith("Type_1.png"))

        // Undo must restore both the first step's path and the categories it was saved under, {0,
        // 2}.
        viewModel.undo()
        waitFor(viewModel) { it.currentSavePath == first }
        assertEquals(setOf(0, 2), withState(viewModel) { it.detectCategorySet })
        assertTrue(withState(viewModel) { it.canRedo })

        viewModel.redo()
        waitFor(viewModel) { it.currentSavePath == second }
        assertEquals(setOf(1), withState(viewModel) { it.detectCategorySet })
        // canRedo is false again because the second step is the newest in the history.
        assertFalse(withState(viewModel) { it.canRedo })
        assertNotEquals(first, second)
    }

    @Test
    fun aStrokesOpacityIsTheAlphaOfItsColour() {
        val viewModel = viewModel(setOf(0))
        // 0.5 of 255 is 127.5, and the expected alpha is 128, so the model rounds that value up.
        viewModel.updateCutoutStrokeOpacity(0.5f)
        // The initial colour from Color.rgb is fully opaque at alpha 255, so any other alpha means
        // the update has landed.
        waitFor(viewModel) { Color.alpha(it.cutoutStroke!!.color) != 255 }
        val color = withState(viewModel) { it.cutoutStroke!!.color }
        assertEquals(128, Color.alpha(color))
        // Only the alpha may change: the red, green and blue channels must still be 10, 20 and 30.
        assertEquals(Color.rgb(10, 20, 30), Color.rgb(Color.red(color), Color.green(color), Color.blue(color)))
    }
}
