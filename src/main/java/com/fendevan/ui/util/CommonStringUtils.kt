/*
 * Resolves a CommonString against the current Android context, either keeping its annotations or
 * flattening it to a plain String.
 */
package com.fendevan.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import app.ui.common.CommonString

@Composable
fun CommonString.string(): AnnotatedString {
    val charSeq = this.toCharSequence(LocalContext.current)
    // Annotated text passes through unchanged, so its spans survive; any other CharSequence is
    // wrapped as unstyled text.
    return if (charSeq is AnnotatedString) charSeq else AnnotatedString(charSeq.toString())
}

@Composable
fun CommonString.stringPlain(): String {
    return this.toCharSequence(LocalContext.current).toString()
}
