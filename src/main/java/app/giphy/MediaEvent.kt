/*
 * Closed set of events about Giphy media. Objects are data-free singleton signals, while data
 * classes carry the changed value and compare by content, so a when over MediaEvent can be
 * exhaustive.
 */
package app.giphy

import com.giphy.sdk.core.models.Media

sealed class MediaEvent{
    object IdleEvent : MediaEvent()
    data class SearchTextChanged(val text:String): MediaEvent()
    data class CaptionsVisibilityChanged(val visible: Boolean): MediaEvent()
    object ResetEvent: MediaEvent()
    object ClearEvent: MediaEvent()
    data class MediaChanged(val media: Media): MediaEvent()
    data class LoadingChanged(val isLoading: Boolean): MediaEvent()
    object ErrorEvent: MediaEvent()

    object RetryEvent: MediaEvent()
    object DismissEvent: MediaEvent()

    data class ProgressChanged(val position: Long): MediaEvent()
}
