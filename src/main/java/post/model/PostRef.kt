/*
 * Wraps a nullable post id that is kept private, with no member reading it.
 */
package post.model

class PostRef(private val postId: String?) {
}
