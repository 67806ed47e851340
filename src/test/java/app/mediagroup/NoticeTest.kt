/*
 * Checks that Notice.show2 picks its output by the notice's type: a toast, a MessageDialog in the
 * activity's fragment manager, or nothing at all.
 */
package app.mediagroup

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.album.ui.MessageDialog
import com.fendevan.mediaselector.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoticeTest {

    @Test
    fun typeChoosesToastDialogOrSilence() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Matisse_Darcula)

        // Type 2 and a null notice both show nothing, so no toast has been recorded yet.
        Notice.show2(activity, Notice(2, "t", "silent"))
        Notice.show2(activity, null)
        assertNull(ShadowToast.getTextOfLatestToast())

        // The one-argument constructor gives a toast carrying its text.
        Notice.show2(activity, Notice("too many items"))
        assertEquals("too many items", ShadowToast.getTextOfLatestToast())

        Notice.show2(activity, Notice(1, "Limit", "pick at most 9"))
        // The dialog's fragment transaction is committed asynchronously, so the looper has to run
        // before the fragment can be found by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(MessageDialog::class.java.name)
        assertNotNull(dialog)
        assertEquals("pick at most 9", dialog!!.requireArguments().getString("extra_message"))
    }
}
