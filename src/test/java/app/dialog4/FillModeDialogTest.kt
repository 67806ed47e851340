/*
 * Shows FillModeDialog on a Material light theme and sets mode 1. It then checks that only the
 * middle one of the three marks (auto, fill, preview) is visible. Clicking the preview button
 * should report mode 2 through the listener and close the dialog.
 */
package app.dialog4

import android.view.ContextThemeWrapper
import android.view.View
import com.fendevan.flow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FillModeDialogTest {

    private fun dialog() = FillModeDialog(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
    )

    @Test
    fun onlyTheCurrentModeIsMarkedAndATapReportsItsMode() {
        val dialog = dialog()
        // -1 is not a mode, so if the value is unchanged the listener never ran.
        var picked = -1
        dialog.setListener(object : FillModeDialog.FillModeListener {
            override fun onFillModeSelected(fillMode: Int) { picked = fillMode }
        })
        dialog.show()
        // The marks are set and read after show(), once the dialog's content views exist.
        dialog.updateFillMode(1)
        val marks = listOf(R.id.ivAuto, R.id.ivFill, R.id.ivPreview)
            .map { dialog.findViewById<View>(it)!!.visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), marks)

        dialog.findViewById<View>(R.id.btnPreview)!!.performClick()
        assertEquals(2, picked)
        assertFalse(dialog.isShowing)
    }
}
