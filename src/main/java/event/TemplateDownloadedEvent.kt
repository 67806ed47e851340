package event

/** A template's download finished; [id] is the event id the preview was waiting to announce. */
data class TemplateDownloadedEvent(val id: Int)
