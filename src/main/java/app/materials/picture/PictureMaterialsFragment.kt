/*
 * Supplies the picture screen of the materials aggregation UI: it reports the screen name
 * "Picture", and newInstance stores the given type as an Argument under the "mavericks:arg" key.
 */
package app.materials.picture

import androidx.core.os.bundleOf
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.MaterialsAggregationFragment

class PictureMaterialsFragment : MaterialsAggregationFragment() {
    override fun getScreenName(): String {
        return "Picture"
    }

    companion object Factory {
        fun newInstance(type: String): PictureMaterialsFragment {
            return PictureMaterialsFragment().apply {
                arguments = bundleOf("mavericks:arg" to Argument(type))
            }
        }
    }
}
