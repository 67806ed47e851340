package layout.grid

import android.content.Context
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import app.permission.DeviceUtils

/**
 * Calculate the num of columns need by a gridLayoutManager, determined by the device orientation and screen type.
 *
 * Portrait (DeviceUtils.isPhone): 3
 * Portrait (!DeviceUtils.isPhone): 6
 * Landscape: 8
 */
class GridSpanCalculator {

    companion object {
        fun createLayoutManager(context: Context): GridLayoutManager {
            // The span count is read only once, when the manager is built. After a rotation it
            // keeps the old count unless it is rebuilt or its count is set again.
            return GridLayoutManager(context, getSpanCount(context))
        }

        fun getSpanCount(context: Context): Int {
            // Get Configuration to decide the column
            val orientation = context.resources.configuration.orientation;
            // Landscape always gets 8 columns. The small-screen check applies only in portrait,
            // where it gives 3 columns, otherwise 6.
            return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                8
            } else {
                if (DeviceUtils.isPhone(context.resources)) {
                    3
                } else {
                    6
                }
            }
        }
    }

}
