package com.fendevan.flowmaterial.ui.lanrezo.photo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import event.ColorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import viewmodel.factory.ViewModelFactory
import java.io.File

/**
 * The photo colour reader (SelectPhotoActivity): a palette that already holds colours opens it;
 * the photo picked in its picker page is shown with the colours read from it, each one selectable
 * up to the palette's free places, and confirming hands the selected colours back over the event
 * bus and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SelectPhotoActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    private val handedBack = ArrayList<List<String>>()

    @Subscribe
    fun onColors(event: ColorEvent) {
        handedBack.add(event.colors)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun theColoursReadFromThePickedPhotoAreSelectedAndHandedBack() {
        // what the materials graph binds for these pages: their (empty) members injection and the reader's view model
        MaterialGraphForTests.install(
            MaterialsRepository(),
            viewModelFactories = mapOf(
                SelectReadColorViewModel::class.java to SelectReadColorViewModelFactoryProvider.create(
                    SelectReadColorViewModelFactory.create { app }
                ).get() as ViewModelFactory<*, *>
            ),
            injectors = mapOf(SelectPhotoFragment::class.java to { _: Any -> }, SelectReadColorFragment::class.java to { _: Any -> }),
        )
        // a photo of two colours, red over blue
        val photo = File(app.filesDir, "two-colours.png")
        val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.BLUE)
            drawRect(0f, 0f, 60f, 30f, Paint().apply { color = Color.RED })
        }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // a palette screen opens the reader
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SelectPhotoActivity.start(host, setOf("#111111", "#222222", "#333333", "#444444", "#555555", "#666666", "#777777", "#888888", "#999999"))
        val activity = Robolectric.buildActivity(SelectPhotoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        EventBus.getDefault().register(this)
        try {
            // the picker page hands the picked photo to the reader page
            activity.showReadColorFragment(photo.path)
            val list = activity.findViewById<RecyclerView>(R.id.rvList)
            waitFor { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
            // nine colours in the palette: one place is left
            assertEquals("0 of 1 colours selected", activity.findViewById<TextView>(R.id.tvSelectCount).text.toString())
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitFor { activity.findViewById<TextView>(R.id.tvSelectCount).text.toString() == "1 of 1 colours selected" }

            activity.findViewById<android.view.View>(R.id.ivConfirm).performClick()
            assertTrue(activity.isFinishing)
            assertEquals(1, handedBack.size)
            assertEquals(1, handedBack.single().size)
            assertTrue(handedBack.single().single().matches(Regex("#[0-9A-F]{6}")))
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
