package converter

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Stand-in for the RxCache library's Gson disk converter (the library is not served on Maven): how
 * a cached value is written to and read from its disk entry.
 */
class GsonConverter(private val gson: Gson) {

    fun write(value: Any?): String = gson.toJson(value)

    fun <T> read(text: String, type: Type): T = gson.fromJson(text, type)
}
