/*
 * Inflates the layer manager menu into a bare activity and fills it with three mosaic slices, the
 * middle one hidden. Every callback is recorded as a string, so the order of events can be
 * asserted. The list is measured and laid out by hand so that its rows exist as children. The main
 * looper is idled after each change that posts work to it.
 */
package com.fendevan.editorwidget.layer

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.facebook.drawee.backends.pipeline.Fresco
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The layer manager menu: one row per layer, hidden layers dimmed, taps select and long presses toggle visibility. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LayerManagerMenuLayoutTest {

    /**
     * Mosaic slices stand in as layers, and their uuid is what the callback strings record.
     */
    private fun mosaic(id: String, shown: Boolean = true) = VideoSlice().apply {
        setUuid(id)
        type = VideoSlice.TYPE_FUNCTION_MOSAIC
        isVisibleComponent = shown
    }

    @Test
    fun rowsSelectAndCountAndLongPressTogglesVisibility() {
        // The app starts Fresco before any screen (the rows' text-template previews are drawee views).
        Fresco.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val menu = LayoutInflater.from(activity).inflate(R.layout.layout_layer_menu_layer_manager, null) as LayerManagerMenuLayout
        // Setting the menu as the content view attaches it to the activity's window, so clicks and
        // layout work there as they do on screen.
        activity.setContentView(menu)
        val events = mutableListOf<String>()
        menu.setCallback(object : LayerManagerMenuLayout.LayerCallback {
            override fun onComponentSelected(component: EditorComponent) { events += "selected ${component.getUUID()}" }
            override fun onSelectionCleared() { events += "cleared" }
            override fun onSelectionChanged(components: List<EditorComponent>) { events += "changed ${components.map { it.getUUID() }}" }
            override fun onComponentDetailClick(component: EditorComponent) { events += "toggle ${component.getUUID()}" }
            override fun onOrderChanged(uuids: List<String>) { events += "order $uuids" }
            override fun onClose() { events += "close" }
        })
        menu.updateComponents(listOf(mosaic("a"), mosaic("b", shown = false), mosaic("c")))
        // Idling the main looper lets work posted by updateComponents run before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle()

        val list = menu.findViewById<RecyclerView>(R.id.rvList)
        // Exact 1080×1920 specs give the list enough room to bind all three rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.childCount)
        assertEquals(1f, list.getChildAt(0).alpha)
        // The hidden layer b is drawn at 0.3 alpha, while the shown layers stay at 1.
        assertEquals(0.3f, list.getChildAt(1).alpha)

        list.getChildAt(0).performClick()
        list.getChildAt(1).performLongClick()
        // A tap selects a, and a long press on b reports a visibility toggle rather than a
        // selection.
        assertEquals(listOf("selected a", "toggle b"), events)

        // select mode: taps add to the selection and the title counts it
        menu.findViewById<TextView>(R.id.tvSelect).performClick()
        // In select mode the earlier selection of a is kept and c is added to it.
        list.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("changed [a, c]", events.last())
        // The title shows how many layers are selected.
        assertEquals("2 selected", menu.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
