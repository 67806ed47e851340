package draft

/**
 * Asks the shared-with-me list to clear its projects.
 */
class ProjectListClearEvent
