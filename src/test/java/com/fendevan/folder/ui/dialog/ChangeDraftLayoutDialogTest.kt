package com.fendevan.folder.ui.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.folder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The draft layout sheet (changing the draft list layout): it injects through the folder graph,
 * marks the current layout, hides the layouts the caller does not support, and a picked row reaches
 * the caller once before the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChangeDraftLayoutDialogTest {

    @Test
    fun marksTheCurrentLayoutAndReportsThePickedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        ChangeDraftLayoutDialog.show(activity.supportFragmentManager, object : ChangeDraftLayoutDialog.LayoutChangeCallback {
            override fun onListSelected() { picked += "list" }
            override fun onGrid2Selected() { picked += "grid2" }
            override fun onGrid3Selected() { picked += "grid3" }
            override fun onTextListSelected() { picked += "text" }
        }, 3, ChangeDraftLayoutDialog.SupportLayoutArgument(true, true, true, false))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("ChangeDraftLayoutDialog") as ChangeDraftLayoutDialog
        val root = dialog.getBinding().root
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ivGridLayout3ItemCheck).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.ivListLayoutCheck).visibility)
        // the caller does not offer the text list here
        assertEquals(View.GONE, root.findViewById<View>(R.id.llTextListLayout).visibility)

        root.findViewById<View>(R.id.llListLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("list"), picked)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ChangeDraftLayoutDialog"))
    }
}
