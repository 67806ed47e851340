/*
 * Reads the gradient colour list from a bundled JSON asset with Gson and holds it in memory for
 * callers.
 */
package app.gradient

import android.content.Context
import com.fendevan.data.bean.BackgroundGradientColor
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class GradientColorLoader {

    private var colors: List<BackgroundGradientColor> = emptyList()

    /**
     * Returns an empty list until a loadColors call succeeds.
     */
    fun getColors(): List<BackgroundGradientColor> = colors

    /**
     * Any failure to open or parse is printed and swallowed, so colors keeps its previous value.
     */
    fun loadColors(context: Context) {
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            inputStream = context.assets.open("background/GradientColor.json")
            inputStreamReader = InputStreamReader(inputStream, Charsets.UTF_8)
            // Reads UTF-8 text through an 8192-character buffer.
            bufferedReader = BufferedReader(inputStreamReader, 1024 * 8)
            val gson = Gson()
            colors = gson.fromJson<List<BackgroundGradientColor>>(bufferedReader, GradientColorListType().type)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The reader is closed before the raw stream, and errors while closing are
                // dropped.
                bufferedReader?.close()
                inputStream?.close()
            } catch (e: Exception) {
                //ignored
            }
        }
    }
}
