package analytics

import tracking.EventTracker

/**
 * Reports the credit top-up funnel: the click, then a failure or a success with the product id.
 * The event names are this file's own (the first commit names none).
 */
object TopUpTracker {
    private const val CATEGORY = "Credit"

    fun trackTopUpClicked(tracker: EventTracker) {
        tracker.logEvent(CATEGORY, "TopUpClicked", "")
    }

    fun trackTopUpFailed(tracker: EventTracker, productId: String?, error: Throwable) {
        tracker.logEventWithParams(
            CATEGORY,
            "TopUpFailed",
            hashMapOf("product_id" to productId.orEmpty(), "error" to error.message.orEmpty()),
        )
    }

    fun trackTopUpSucceeded(tracker: EventTracker, productId: String?) {
        tracker.logEventWithParams(CATEGORY, "TopUpSucceeded", hashMapOf("product_id" to productId.orEmpty()))
    }
}
