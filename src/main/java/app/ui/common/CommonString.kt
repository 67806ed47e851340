/*
 * Models display text as a sealed set of forms (raw text, context-resolved or composable) and
 * turns any of them into a CharSequence through one composable call.
 */
package app.ui.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

@Immutable
sealed class CommonString {
    /**
     * The when covers all three subclasses with no else branch, so adding a subclass requires a
     * new branch here.
     */
    @Composable
    fun toCharSequence(context:Context): CharSequence =
        when (this) {
            is TextString -> text
            is ContextString -> resolve(context)
            is ComposableString -> content(context)
        }

    @Immutable
    data class TextString(val text: CharSequence) : CommonString() {
        /**
         * Reports the text under the label Str instead of the default data-class form.
         */
        override fun toString(): String = "Str(value=$text)"
    }

    @Immutable
    class ContextString protected constructor() : CommonString() {
        fun resolve(context: Context): String = throw NullPointerException()
    }

    @Immutable
    class ComposableString protected constructor() : CommonString() {
        val content: @Composable (Context) -> CharSequence
            get() = throw NullPointerException()
    }
}
