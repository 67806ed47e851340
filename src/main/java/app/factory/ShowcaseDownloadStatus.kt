/*
 * Holds a downloaded flag and a version number, with equality and hashing defined over both
 * fields, so two statuses match only when flag and version agree.
 */
package app.factory

class ShowcaseDownloadStatus(val isDownloaded: Boolean, val version: Int) {
  override fun toString(): String {
    return "ShowcaseDownloadStatus(isDownloaded=$isDownloaded, version=$version)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShowcaseDownloadStatus) return false
    if (isDownloaded != other.isDownloaded) return false
    if (version != other.version) return false
    return true
  }

  override fun hashCode(): Int {
    var result = isDownloaded.hashCode()
    result = 31 * result + version.hashCode()
    return result
  }
}
