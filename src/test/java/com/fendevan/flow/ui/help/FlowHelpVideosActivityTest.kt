/*
 * One Robolectric test builds FlowHelpVideosActivity with an injector that only sets its feature
 * config from the app component's analytics tracker. It polls for up to ten seconds until the
 * adapter has data, then lays out the list at a fixed size. After that it checks each row's player
 * state and the `VideoPlayerManager` singleton's current player across the screen's pause and
 * destroy.
 */
package com.fendevan.flow.ui.help

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import com.fendevan.common.R
import com.fendevan.common.ui.help.HelpVideoPlayer
import com.fendevan.common.ui.help.HelpVideosActivityBinder
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import videomanager.VideoPlayerManager
import javax.inject.Provider

/**
 * The help videos: the screen lists the bundled clips, the most visible row plays, and the screen's
 * pause pauses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FlowHelpVideosActivityTest {

    @Test
    fun theScreenListsTheBundledVideosAndPlaysTheMostVisibleOne() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        app.injectorFactories[FlowHelpVideosActivity::class.java] = Provider {
            AndroidInjector.Factory<FlowHelpVideosActivity> {
                // The only injection this screen gets here is the analytics tracker as its feature
                // config.
                AndroidInjector { HelpVideosActivityBinder.injectFeatureConfig(it, component.getAnalyticsTracker()) }
            }
        }
        val controller = Robolectric.buildActivity(FlowHelpVideosActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeping gives work off the main thread time to finish, and idle runs what it posted.
        // The loop ends on data or after ten seconds; an empty adapter then fails the next
        // assertion.
        while (activity.adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The "0$it" pattern gives help_video_01 to help_video_08, so it holds only while the
        // count stays at nine or fewer.
        assertEquals((1..8).map { "help_video_0$it" }, activity.adapter.data.map { it.filename })
        // the "more" button is for the Chinese locale only
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvMore).visibility)

        // An explicit measure and layout at 1080 by 1920 make the list create and bind rows before
        // they are looked up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Help video 1", first.findViewById<TextView>(R.id.tvMainDesc).text.toString())
        // the laid-out list is at rest: its most visible row, the first, plays
        val player = first.findViewById<HelpVideoPlayer>(R.id.videoPlayer)
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        // The second row stays in its normal state, so only one row plays at a time.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL,
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<HelpVideoPlayer>(R.id.videoPlayer).currentState)
        // The same player object, not just one in the same state, is held by the singleton
        // manager.
        assertSame(player, VideoPlayerManager.instance().current)

        controller.pause()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.currentState)
        // After destroy the manager no longer points at this screen's player.
        controller.destroy()
        assertFalse(VideoPlayerManager.instance().current === player)
    }
}
