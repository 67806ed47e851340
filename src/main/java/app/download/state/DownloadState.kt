/*
 * Mutable pair of a download state code and a progress value. As a data class, both fields drive
 * equals and hashCode.
 */
package app.download.state

data class DownloadState(private var state: Int, private var progress: Int) {

    fun getProgress(): Int {
        return progress
    }

    fun getState(): Int {
        return state
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun setState(state: Int) {
        this.state = state
    }
}
