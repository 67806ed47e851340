/*
 * Converts a dp count to pixels using the system display density and truncates the result; at
 * density 2.75, 10 gives 27.
 */
package app.giphy

import android.content.res.Resources

fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()
