package draft

/**
 * Asks the cloud list to drop its fetched projects.
 */
class CloudProjectsResetEvent
