package draft

/**
 * Tells the ad banner to show or hide its Google ad (AdsLayout subscribes to it on the EventBus).
 */
class DraftListState
