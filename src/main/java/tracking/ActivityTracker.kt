/*
 * Wraps the application's activity lifecycle callbacks. register adds one listener that forwards
 * start and resume to the Callback and ignores the other five events.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Tells a callback which activity came to the front (started or resumed), through the
 * application's activity lifecycle callbacks.
 */
class ActivityTracker(context: Context) {

    interface Callback {
        fun onActivityChanged(activity: Activity)
    }

    /**
     * The cast throws ClassCastException if the application context is not an Application.
     */
    private val application = context.applicationContext as Application

    fun register(callback: Callback) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Start and resume both report, so an activity coming to the front normally calls the
            // callback twice, once for each event.
            override fun onActivityStarted(activity: Activity) = callback.onActivityChanged(activity)

            override fun onActivityResumed(activity: Activity) = callback.onActivityChanged(activity)

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
