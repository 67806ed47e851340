/*
 * Builds a key from the class simple name plus hash code, e.g. "ab" gives "String3105".
 */
package app.request.result

fun Any.uniqueKey(): String {
    return "${this::class.simpleName}${this.hashCode()}"
}
