package event

/** Received by the discovery screen: a template changed, its creation list is fetched again. */
class TemplateUpdateEvent
