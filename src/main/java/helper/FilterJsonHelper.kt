package helper

import com.fendevan.data.bean.filter.AbstractFilter

/**
 * The analytics properties of a filter, sent with the online filter events (like, download,
 * publish, apply).
 */
object FilterJsonHelper {

    fun toJson(filter: AbstractFilter): HashMap<String, String> = hashMapOf(
        "unique_id" to filter.getFilterUniqueId(),
        "title" to filter.getFilterName(),
        "is_pro" to filter.isProFilter().toString(),
    )
}
