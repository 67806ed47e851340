package com.fendevan.ai.ui.photoedit.brush

import com.fendevan.ai.LoopbackAIMarket
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.ai.di.AIModelDatabaseProvider
import app.common.TestApplication
import app.preference.CommonTipPreferences
import com.fendevan.flow.ui.debug.InMemoryMMKV
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.CustomBrushActivityBinding
import java.io.File
import java.time.Duration
import javax.inject.Provider

/**
 * The custom brush screen (route /ai/custom_brush): it opens the picked photo with its earlier mask,
 * and saving with no stroke since it opened drops the saved mask and hands back an empty mask path;
 * a photo that can't be read closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CustomBrushActivityTest {

    /** What the AI graph (AIComponentFactory; here the test's own) gives this screen: its view model factory and members injection. */
    private fun fillAIGraph() {
        val app = RuntimeEnvironment.getApplication()
        val factory = CustomBrushMavericksFactory.provider(CustomBrushViewModelFactory.create { app }).get()
        LoopbackAIMarket.install(mapOf(CustomBrushViewModel::class.java to factory))
        val injectors = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            CustomBrushActivity::class.java to Provider {
                AndroidInjector.Factory<Any> { AndroidInjector { CustomBrushActivityInjector.injectBrushEngine(it as CustomBrushActivity, CommonTipPreferences(app)) } }
            }
        )
        AIModelDatabaseProvider.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, emptyMap())
    }

    private fun png(name: String, color: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun open(argument: CustomBrushArgument) =
        Robolectric.buildActivity(
            CustomBrushActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CustomBrushActivity::class.java).putExtra("mavericks:arg", argument)
        ).setup()

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // the screen shows its mask background a moment after the bitmaps are ready
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun savingWithoutAStrokeDropsTheEarlierMaskAndReturnsAnEmptyPath() {
        fillAIGraph()
        val photo = png("photo.png", Color.RED)
        val mask = png("mask.png", Color.TRANSPARENT)
        assertTrue(BitmapFactory.decodeFile(photo.path) != null)
        val controller = open(CustomBrushArgument(photo.path, mask.path, "mask", isNextStep = true, needHaveMask = false))
        val activity = controller.get()
        val binding = CustomBrushActivityBinding.bind(activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        // the photo is shown (its mask background comes up a moment later) and, going on to the edit, the button says Next
        idleUntil { binding.ivPreviewBg.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.ivPreviewBg.visibility)
        assertEquals("Next", binding.tvSave.text.toString())
        // no stroke yet: nothing to restore
        assertFalse(binding.tvRestore.isEnabled)

        binding.tvSave.performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("", result.getStringExtra("EXTRA_CUSTOM_BRUSH_IMAGE_SAVE_PATH"))
        assertFalse(mask.exists())
    }

    @Test
    fun aPhotoThatCannotBeReadClosesTheScreen() {
        fillAIGraph()
        val controller = open(CustomBrushArgument("/nowhere/photo.png", "", "mask"))
        idleUntil { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aWipedStrokeIsSavedAsTheMaskAndItsPathReturned() {
        fillAIGraph()
        val photo = png("photo.png", Color.RED)
        val activity = open(CustomBrushArgument(photo.path, "", "mask", needHaveMask = true)).get()
        val binding = CustomBrushActivityBinding.bind((activity.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        idleUntil { binding.ivPreviewBg.visibility == View.VISIBLE }
        // a mask is required: nothing to save before a stroke
        assertFalse(binding.tvSave.isEnabled)

        // one wipe across the photo
        val view = binding.scPreview
        val (x, y) = view.width / 2f to view.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x - 20, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x + 20, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1500, android.view.MotionEvent.ACTION_UP, x + 20, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.tvSave.isEnabled)

        binding.tvSave.performClick()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getStringExtra("EXTRA_CUSTOM_BRUSH_IMAGE_SAVE_PATH")!!
        assertTrue(saved.endsWith("mask.png"))
        // the mask keeps the photo's size
        val mask = BitmapFactory.decodeFile(saved)
        assertEquals(40, mask.width)
        assertEquals(30, mask.height)
    }
}
