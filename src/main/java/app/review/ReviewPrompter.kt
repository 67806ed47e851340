/*
 * Shows a three-choice rating dialog and routes each answer. "Great" stores the time in
 * preferences, logs the answer and asks for the in-app review, falling back to the store page when
 * remote config disables it, the request fails, its result is null or the launch fails. The other
 * two choices log their answer and open a yes/no feedback dialog whose "yes" navigates to the
 * feedback screen; both of its buttons log the choice and close it. The dialog field is set in
 * show and read by the item actions when tapped.
 */
package app.review

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.base3.MustardAlertDialog
import app.callback.NoArgFunction
import app.config.remote.RemoteConfigManager
import app.dialog2.CenterDialogFragment
import app.dialog2.MenuItem2
import app.prefs2.VideoEditorPrefs
import router.ServiceLocator
import app.util.BaseActivity
import com.fendevan.common.R
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewPrompter(private val activity: BaseActivity) {

    /**
     * Built on first access, which happens only inside the "Great" action, so creating a prompter
     * does not touch preferences.
     */
    private val helper: VideoEditorPrefs by lazy { createHelper() }
    /**
     * Stays null until show runs; each item action dismisses whatever dialog this holds at the
     * moment it is tapped.
     */
    private var dialog: CenterDialogFragment? = null

    private fun createHelper(): VideoEditorPrefs = VideoEditorPrefs(activity)

    /** Use Google in app review to ask user to rate the app if possible, otherwise launch google
     * play directly. */
    private fun requestInAppReview() {
        // The remote config check is made on every call, so each "Great" tap can take a different
        // path.
        if (RemoteConfigManager.instance.shouldShowGoogleAppRate()) {
            val reviewManager = ReviewManagerFactory.create(activity)
            val request = reviewManager.requestReviewFlow()
            // The outcome arrives later through this listener rather than as a return value, so
            // the rest of the flow continues in onReviewFlowComplete.
            request.addOnCompleteListener { onReviewFlowComplete(reviewManager, it) }
        } else {
            openStoreListing()
        }
    }

    /** Called once the request for the in-app review flow has been completed, whether in error
     * or not. */
    private fun onReviewFlowComplete(manager: ReviewManager, task: Task<*>) {
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result as ReviewInfo? ?: run {
                // Fallback to store page
                openStoreListing()
                return
            }
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            // A complete listener fires on success and on failure, so a failed launch reaches both
            // onLaunchComplete and onLaunchFailed; only the failure path opens the store.
            flow.addOnCompleteListener { onLaunchComplete(it) }
            flow.addOnFailureListener { onLaunchFailed(it) }
        } else {
            // Fallback to store page
            openStoreListing()
        }
    }

    private fun onLaunchComplete(task: Task<*>) {
        // The flow has finished; no matter the result, we continue our app flow.
    }

    private fun onLaunchFailed(e: Exception) {
        // Open Google play directly
        openStoreListing()
    }

    /**
     * Builds a market URI for this app's own package and starts it in a new task; any exception,
     * such as no app handling that scheme, is printed and swallowed, so the user sees nothing
     * happen.
     */
    private fun openStoreListing() {
        try {
            val playStoreUri = Uri.parse("market://details?id=${activity.packageName}")
            val storeIntent = Intent(Intent.ACTION_VIEW, playStoreUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(storeIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the AppRateFeedback action, distinct from the AppRate action in recordReviewAnswer, so
     * answers to the follow-up dialog are logged apart from the rating choice.
     */
    private fun recordFeedbackAnswer(isFeedback: Boolean) {
        activity.component.trackEvent(
                "General",
                "AppRateFeedback",
                if (isFeedback) "YES" else "NO",
        )
    }

    private fun recordReviewAnswer(answer: String) {
        activity.component.trackEvent(
                "General",
                "AppRate",
                answer
        )
    }

    private fun showFeedbackDialog() {
        // A new dialog is built on each call and passed into its own button callbacks so each
        // handler can dismiss it.
        val feedbackDialog = MustardAlertDialog(activity)

        feedbackDialog.setContent(
                title = activity.getString(R.string.frv_export_give_feedback),
                description = "",
                okText = activity.getString(R.string.go_tofeedback),
                onOKPressed = { onFeedbackRequested(feedbackDialog) },
                cancelText = activity.getString(R.string.frv_export_no_thank),
                onCancelPressed = { onFeedbackDismissed(feedbackDialog) })

        feedbackDialog.show()
    }

    private fun onFeedbackRequested(feedbackDialog: MustardAlertDialog) {
        recordFeedbackAnswer(true)

        // Sends a Suggestion-type feedback argument under the mavericks:arg key; the dialog is
        // closed only after navigation has been requested.
        ServiceLocator.route("/app/feedback")
                .withArgument("mavericks:arg", FeedbackArgument(FeedbackType.Suggestion))
                .navigate(activity)

        feedbackDialog.dismiss()
    }

    private fun onFeedbackDismissed(feedbackDialog: MustardAlertDialog) {
        recordFeedbackAnswer(false)

        feedbackDialog.dismiss()
    }

    /**
     * Builds the three choices, each of which logs its label, acts, then dismisses the rating
     * dialog.
     */
    fun show(fragmentManager: FragmentManager) {
        // dialog title
        val title = activity.getString(R.string.frv_export_review_title)
        // dialog description
        val description = activity.getString(R.string.frv_export_review_description)
        val items = mutableListOf<MenuItem2>()

        // Great
        val great = object : MenuItem2 {
            override fun label(): String {
                return activity.getString(R.string.frv_export_review_great)
            }

            override fun action(): NoArgFunction<Unit> {
                return NoArgFunction {
                    // Epoch milliseconds of the "Great" choice, written before the review request
                    // starts.
                    helper.appStoreRateLikeTime = System.currentTimeMillis()
                    recordReviewAnswer("Great")
                    requestInAppReview()
                    dialog?.dismiss()
                }
            }
        }
        items.add(great)

        // Not very useful
        val notVeryUseful = object : MenuItem2 {
            override fun label(): String {
                return activity.getString(R.string.frv_export_review_useful)
            }

            override fun action(): NoArgFunction<Unit> {
                return NoArgFunction {
                    recordReviewAnswer("NotVeryUseful")
                    // The feedback dialog opens before the rating dialog is dismissed; this choice
                    // and "Don't like it" share this path and differ only in the logged label.
                    showFeedbackDialog()
                    dialog?.dismiss()
                }
            }
        }

        items.add(notVeryUseful)

        // Don't like it
        val dontLikeIt = object : MenuItem2 {
            override fun label(): String {
                return activity.getString(R.string.frv_export_review_don_like)
            }

            override fun action(): NoArgFunction<Unit> {
                return NoArgFunction {
                    recordReviewAnswer("DontLikeIt")
                    showFeedbackDialog()
                    dialog?.dismiss()
                }
            }
        }
        items.add(dontLikeIt)

        // Assigned before showing so the item actions, which read the field only when tapped, find
        // this dialog to dismiss.
        dialog = CenterDialogFragment.FACTORY.create()
        dialog?.setContent(title, description, items)
        dialog?.show(fragmentManager, "ReviewEvaluateDialog")
    }

}
