/*
 * Logger gated by an enabled flag that subclasses may override, carrying a tag limited to 23
 * characters.
 */
package app.logging2

open class TaggedLogger(
    private var loggingEnabled: Boolean,
    private var loggingTag: String,
) : Logger {

    override fun log(message: String) {
        if (isLoggingEnabled) {
            getTag()
        }
    }

    open val isLoggingEnabled: Boolean
        get() = loggingEnabled

    // 标签超过 23 个字符时使用默认标签
    private fun getTag(): String {
        // A 24-character tag, for example, falls back to the fixed default.
        return if (loggingTag.length > 23) {
            "BillingProcessor"
        } else {
            loggingTag
        }
    }
}
