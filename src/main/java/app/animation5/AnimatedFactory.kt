/*
 * Interface with one method taking a nullable Context and two methods returning nullable
 * ImageDecoder2.
 */
package app.animation5

import android.content.Context
import app.decode.ImageDecoder2
import y2.a_2

interface AnimatedFactory {
    fun a(context: Context?): a_2?

    fun b(): ImageDecoder2?
    fun c(): ImageDecoder2?
}
