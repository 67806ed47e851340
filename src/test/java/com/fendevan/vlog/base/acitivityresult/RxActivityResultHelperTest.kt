/*
 * Checks under Robolectric that RxActivityResultHelper turns one startActivityForResult round trip
 * into a stream with a single value. Subscribing starts the activity. The result shadow then
 * delivers RESULT_OK with data. The observer gets exactly one result carrying the request code,
 * result code and intent, and then completes.
 */
package com.fendevan.vlog.base.acitivityresult

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RxActivityResultHelperTest {

    @Test
    fun theResultReachesTheSubscriberOnceAndCompletes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val request = Intent("pick")
        // The test observer is created before the result arrives, so it sees both the value and
        // the completion.
        val observer = RxActivityResultHelper.from(activity).startForResult(request, 7)!!.test()

        // Subscribing launched the activity; a second helper shares the same fragment.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("pick", started.intent.action)
        RxActivityResultHelper.from(activity)
        assertEquals(1, activity.supportFragmentManager.fragments.size)

        val data = Intent().putExtra("uri", "content://x")
        // The started intent is passed back so the shadow can match this result to the request
        // made with code 7.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        observer.assertValueCount(1)
        observer.assertComplete()
        val info = observer.values().single()
        // The request code given to startForResult comes back unchanged on the emitted result.
        assertEquals(7, info.requestCode)
        assertEquals(Activity.RESULT_OK, info.resultCode)
        assertEquals("content://x", info.data!!.getStringExtra("uri"))
    }
}
