/*
 * Material aggregation screen for elements. newInstance puts type and uniqueId into the arguments
 * and sets uniqueKey to the tag from getFragmentTag, so a caller can find the fragment by that
 * tag. The fragment asks its base for the square layout and reports "Elements" as its screen name.
 */
package elements

import androidx.core.os.bundleOf
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.BaseMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.aggregation.MaterialsAggregationFragment

class ElementsFragment : MaterialsAggregationFragment() {

    override fun isSquareLayoutEnabled(): Boolean = true

    companion object {
        private const val FTAG_TEMPLATE_AGGREGATION_FRAGMENT = "ElementMaterialAggregationFragment"

        /**
         * For type "sticker" and uniqueId "42" this returns
         * "ElementMaterialAggregationFragment_sticker_42".
         */
        fun getFragmentTag(type: String, uniqueId: String): String {
            return "${FTAG_TEMPLATE_AGGREGATION_FRAGMENT}_${type}_$uniqueId"
        }

        fun newInstance(type: String, uniqueId: String): BaseMaterialAggregationFragment {
            return ElementsFragment().apply {
                // Mavericks reads a fragment's arguments from the "mavericks:arg" key.
                arguments = bundleOf("mavericks:arg" to Argument(type, uniqueId))
                uniqueKey = getFragmentTag(type, uniqueId)
            }
        }
    }

    override fun getScreenName(): String {
        return "Elements"
    }
}
