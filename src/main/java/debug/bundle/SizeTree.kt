/*
 * Node of a size tree: a label, its byte size and its children.
 */
package debug.bundle

data class SizeTree(
    val key: String,
    val totalSize: Int,
    val subTrees: List<SizeTree>
)
