package event

/** Posted on EventBus when the user likes or unlikes the online template templateId. */
class TemplateLikeEvent(val templateId: Int, val liked: Boolean)
