package event

/** Posted when the media picked for a template has been applied and the editor opened. */
class MediaSelectionCompleteEvent
