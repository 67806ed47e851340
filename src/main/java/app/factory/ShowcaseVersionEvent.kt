package app.factory

/**
 * Posted on the default EventBus when a showcase asset pack of the given version is in place.
 */
class ShowcaseVersionEvent(val version: Int)
