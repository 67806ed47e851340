/*
 * Identifies one thumbnail job by its draft data path and its output path.
 */
package app.thumbnail

class ThumbnailKey(
    val stepPath: String,
    val savePath: String,
    val order: Int,
    val forceGenerate: Boolean = false
) {
    /**
     * order and forceGenerate are left out, so two jobs for the same files compare equal; hashCode
     * uses the same two fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbnailKey) return false

        if (stepPath != other.stepPath) return false
        if (savePath != other.savePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stepPath.hashCode()
        result = 31 * result + savePath.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThumbnailKey(stepPath=$stepPath, savePath=$savePath, order=$order, forceGenerate=$forceGenerate)"
    }


}
