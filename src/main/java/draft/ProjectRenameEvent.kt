package draft

/**
 * Names the cloud project the projects screen opens in its local tab.
 */
data class ProjectRenameEvent(val projectName: String)
