/*
 * Hosts the AI writing panel in a minimal activity, gives it an original text and a generated
 * result, and then taps the close button twice. Each tap opens a discard sheet, which the test
 * finds by its fragment tag. Cancel must dismiss the sheet and leave the result and the Save
 * button in place. Discard must call onDiscard once and hide Save. The callback counts discards
 * and leaves its other methods empty.
 */
package com.fendevan.editorwidget.aiwrite

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.TestApplication
import com.fendevan.editorwidget.R
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.vlog.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The editor's AI writing: closing it over a written result asks first; Cancel keeps the result, Discard drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIWriteLayoutTest {

    /**
     * setTheme must come before super.onCreate for the AppCompat theme to apply to the layout
     * inflated below.
     */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.view_edit_aiwrite)
        }
    }

    @Test
    fun closingAResultAsksAndOnlyDiscardDropsIt() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The layout's root is the panel itself, found as the first child of the content frame.
        val panel = host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as AIWriteLayout
        var discarded = 0
        panel.setCallback(object : AIWriteLayout.AIWriteCallback {
            override fun onDiscard() { discarded++ }
            override fun onGenerateCancel() {}
            override fun onHeightChanged(height: Int) {}
            override fun onGenerate(content: String, type: AIWriteLayout.AIWriteType) {}
            override fun onSave(content: String) {}
        })
        panel.setOriginalDescription("Summer")
        panel.showResult("Summer", "A long warm summer")
        // The local helper looks the sheet up again on every call, so it reflects whether the
        // sheet is still attached.
        fun sheet() = host.supportFragmentManager.findFragmentByTag("AIWriteDiscardDialog") as AiWriteDiscardDialog?

        host.findViewById<View>(R.id.ivClose).tapAtItsCentre()
        sheet()!!.requireDialog().findViewById<View>(R.id.tvCancel).tapAtItsCentre()
        // Cancel closes the sheet without calling onDiscard.
        assertNull(sheet())
        assertEquals(0, discarded)
        // The result is still shown, so Save stays visible.
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.tvSave).visibility)

        host.findViewById<View>(R.id.ivClose).tapAtItsCentre()
        sheet()!!.requireDialog().findViewById<View>(R.id.tvDiscard).tapAtItsCentre()
        assertEquals(1, discarded)
        assertEquals(View.GONE, host.findViewById<View>(R.id.tvSave).visibility)
    }
}
