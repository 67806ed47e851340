/*
 * Supplies the application and screen that BaseActivityTest runs on. TestBaseApplication swaps in
 * a tracker that records screen names and crash messages, and leaves initCore and initDeferred
 * empty. TestScreen is a view-binding Mavericks activity with a bare FrameLayout root. It counts
 * onViewReady and renderBinding calls, reads a ScreenArg through mvRxArg, and binds two activity
 * view model properties of the same type.
 */
package com.fendevan.vlog.base

import android.app.Activity
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import app.common.TestApplication
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.fendevan.vlog.base.mvrx.mvRxArg
import kotlinx.parcelize.Parcelize

/**
 * The app under test: the shared TestApplication start (the app-wide graph, and the manifest's modules on it, as
 * in the real app), without the native libraries' start-up, with a tracker that records screens and breadcrumbs.
 */
class TestBaseApplication : TestApplication() {
    val crashMessages = mutableListOf<String>()
    val screens = mutableListOf<String>()

    /**
     * The tracker is built lazily on first use, after the application object exists, since it is
     * given this.
     */
    override val appModule: AnalyticsTracker by lazy {
        object : AnalyticsTracker(this) {
            override fun setCurrentScreen(activity: Activity, screenName: String) { screens += screenName }
            /**
             * Each breadcrumb is kept so the tests can count them, for example the one logged when
             * an extra is stashed.
             */
            override fun logCrashMessage(message: String) { crashMessages += message }
        }
    }

    override fun initCore() {}
    override fun initDeferred() {}
}

class TestBinding(private val view: FrameLayout) : ViewBinding {
    override fun getRoot(): View = view
}

data class CounterState(val count: Int = 0) : MavericksState

class CounterViewModel(state: CounterState) : MavericksViewModel<CounterState>(state) {
    /**
     * Each call replaces the state with a copy whose count is one higher.
     */
    fun increment() = setState { copy(count = count + 1) }
}

@Parcelize
data class ScreenArg(val name: String) : Parcelable

class TestScreen : BaseMvRxViewBindingActivity<TestBinding>() {
    var readyCalls = 0
    var renders = 0
    val counter: CounterViewModel by activityViewModel()
    val sameCounter: CounterViewModel by activityViewModel()
    /**
     * This is read from the launching intent; only the stash test supplies a ScreenArg, and it is
     * the only test that reads arg.
     */
    val arg: ScreenArg by mvRxArg()

    /**
     * Returning true makes BaseActivity set FLAG_FULLSCREEN, which BaseActivityTest checks.
     */
    override fun isFullscreen() = true
    override fun onViewReady() {
        readyCalls++
    }

    /**
     * The binding is built in code without inflating a layout; the inflater goes unused.
     */
    override fun inflateBinding(inflater: LayoutInflater) = TestBinding(FrameLayout(this))
    override fun renderBinding(binding: TestBinding) {
        renders++
    }
}
