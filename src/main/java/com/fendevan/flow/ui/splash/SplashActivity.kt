/*
 * Shows a fullscreen splash screen while SplashViewModel requests the launch advertisement, then
 * routes the user onward. onCreate subscribes to launchRequest, and success or failure alike calls
 * onSplashDone, which loads drafts through DraftManager before navigateAfterDrafts picks a route.
 * Users counted as first-time, or users with no drafts, go to the first-time page, and everyone
 * else goes to the main page. The activity finishes itself once the router reports a result.
 * devicePreference is injected in onViewReady and is read only in isFirstTimeUser, after the
 * drafts have loaded.
 */
package com.fendevan.flow.ui.splash

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.widget.Toast
import com.didi.drouter.router.Result
import com.fendevan.template.ui.discovery.Argument
import com.fendevan.template.ui.discovery.RequestConfig
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import dagger.android.AndroidInjection
import databinding.SplashBinding
import javax.inject.Inject
import app.prefs.DevicePreferences
import router.Router

class SplashActivity : BaseMvRxViewBindingActivity<SplashBinding>() {

    /**
     * Filled in by AndroidInjection in onViewReady. Because it is lateinit, reading it before then
     * throws.
     */
    @Inject
    lateinit var devicePreference: DevicePreferences

    private val viewModel: SplashViewModel by activityViewModel()

    /**
     * Shows the same Base64-decoded text in two long toasts and always returns true, so the body
     * of onCreate always runs.
     */
    public fun isLoaded(): Boolean {
        Toast.makeText(
            this,
            String(Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT)),
            Toast.LENGTH_LONG
        ).show()
        Toast.makeText(
            this,
            String(Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT)),
            Toast.LENGTH_LONG
        ).show()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isLoaded()) {
            super.onCreate(savedInstanceState)
            // uniqueOnly stops a result that was already handled from being delivered again when
            // the subscription restarts. Both callbacks lead to the same navigation, so a failed
            // or timed-out request does not leave the user on the splash screen.
            viewModel.asyncSubscribe(
                SplashState::launchRequest,
                deliveryMode = uniqueOnly(),
                onSuccess = { onSplashDone(this) },
                onFail = { onSplashDone(this) }
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): SplashBinding {
        return SplashBinding.inflate(inflater)
    }

    override fun renderBinding(binding: SplashBinding) {

    }

    override fun onViewReady() {
        super.onViewReady()
        AndroidInjection.inject(this)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    /**
     * Loads the drafts, then opens the first-time page for a first-time user
     * or when there are no drafts, otherwise the main page.
     */
    private fun loadDraftsAndNavigate() {
        // Navigation waits for this callback, because the route depends on whether the loaded
        // draft list is empty.
        DraftManager.getInstance().loadDrafts { it ->
            navigateAfterDrafts(this, it)
        }
    }


    /**
     * Returns true only when the install time equals the last update time and showFlowFirstTime is
     * set. An app updated since install has differing times and returns false. Any exception from
     * the package lookup also leaves the result false.
     */
    private fun isFirstTimeUser(): Boolean {
        var isFirstTime = false
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime && devicePreference.showFlowFirstTime) {
                isFirstTime = true
            }
        } catch (ignore: Exception) {
        }
        return isFirstTime
    }

    companion object {
        private fun onSplashDone(activity: SplashActivity) {
            activity.loadDraftsAndNavigate()
        }

        /**
         * For example, a first-time user with three drafts goes to the first-time page, and so
         * does a returning user with zero drafts. A returning user with two drafts goes to the
         * main page.
         */
        private fun navigateAfterDrafts(activity: SplashActivity, it: List<*>) {

            //not first time user and has drafts, navigate to main page
            if (!activity.isFirstTimeUser() && it.isNotEmpty()) {
                Router.build("/app/main").start(activity) { finishOnMainRoute(activity, it) }
            }
            // first time user or no drafts, go to first time page
            else {
                // The Argument goes under the "mavericks:arg" key, which Mavericks reads as the
                // initial arguments for the destination's state.
                Router.build("app/first_time")
                    .putExtra("mavericks:arg", Argument(4, RequestConfig(true, false)))
                    .start(activity) { finishOnFirstTimeRoute(activity, it) }
            }
        }

        /**
         * Finishes whatever the Result holds, so the splash screen does not stay in the back
         * stack.
         */
        private fun finishOnFirstTimeRoute(activity: SplashActivity, it: Result) {
            activity.finish()
        }

        private fun finishOnMainRoute(activity: SplashActivity, it: Result) {
            activity.finish()
        }
    }
}
