/*
 * Launches the crop screen through Robolectric with an intent holding an image slice, a start time
 * and a fixed ratio. It then checks the ratio list, the result handed back on done, and the crop
 * texture's state after a pause and resume. As these tests use it, a fixed ratio of -1 shows the
 * ratio list and a ratio of 1 hides it. Results are read from the activity's shadow after the done
 * click.
 */
package com.fendevan.editorwidget.crop

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.media2.BitmapUtils
import app.media2.SliceHelper
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The crop screen: which ratios it offers, and what "done" hands back to the editor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CropActivityTest {

    /**
     * The image size is given up front when the slice is created, rather than read from the file
     * at the path.
     */
    private fun open(fixedRatio: Float): CropActivity {
        val slice = SliceHelper.createImageSlice("/sdcard/photo.png", BitmapUtils.ImageSize(1600, 900))
        val intent = Intent(RuntimeEnvironment.getApplication(), CropActivity::class.java)
            .putExtra("extra_data_video_slice", slice)
            .putExtra("extra_data_start_time_us", 0L)
            .putExtra("extra_data_fixed_ratio", fixedRatio)
        // setup drives the activity through create, start, resume and visible, so the views exist
        // before the assertions run.
        return Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
    }

    @Test
    fun offersEveryRatioAndReturnsTheSliceOnDone() {
        val activity = open(-1f)
        val ratios = activity.findViewById<RecyclerView>(R.id.recyclerView_ratio_choose)
        // Original, free, the six platform ratios and the eight plain ones.
        assertEquals(16, ratios.adapter!!.itemCount)
        assertEquals(View.VISIBLE, ratios.visibility)

        // performClick runs the click listener synchronously, so the result is already set by the
        // next line.
        activity.findViewById<View>(R.id.imageView_crop_done).performClick()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // No rotation was made, so the rotate extra reads 0 rather than the -1 default supplied
        // here.
        assertEquals(0, result.resultIntent.getIntExtra("extra_data_rotate", -1))
        val returned = result.resultIntent.getParcelableExtra<VideoSlice>("extra_data_video_slice")!!
        assertEquals("/sdcard/photo.png", returned.imagePath)
        // Done also finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFixedRatioHidesTheRatioListAndTheRotateButton() {
        val activity = open(1f)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerView_ratio_choose).visibility)
        // A locked ratio removes both the ratio list and the rotate control.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivRotate).visibility)
    }

    @Test
    fun aStickerSliceIsShownAgainWhenTheCropScreenIsLeftAndReopened() {
        // A sticker slice (type 6) is neither image nor video, so no player is ever created for it.
        val slice = SliceHelper.createSlice("/sdcard/sticker.png", 6, BitmapUtils.ImageSize(512, 512))
            .apply { stickerImages = arrayListOf("/sdcard/sticker.png") }
        val intent = Intent(RuntimeEnvironment.getApplication(), CropActivity::class.java)
            .putExtra("extra_data_video_slice", slice)
            .putExtra("extra_data_start_time_us", 0L)
            .putExtra("extra_data_fixed_ratio", -1f)
        // setup brings the activity fully up before it is cycled through pause and resume below.
        val controller = Robolectric.buildActivity(CropActivity::class.java, intent).setup()

        // Leaving pauses the texture; coming back resumes it with play().
        controller.pause().stop().start().resume()

        // The texture is reached through the crop view that shows the slice.
        val texture = controller.get().findViewById<FRCropView>(R.id.cropView).cropVideoTextureView
        assertFalse(texture.isPaused)
    }
}
