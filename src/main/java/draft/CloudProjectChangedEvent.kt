package draft

/**
 * Posted after a draft's backup to the cloud has completed.
 */
class CloudProjectChangedEvent
