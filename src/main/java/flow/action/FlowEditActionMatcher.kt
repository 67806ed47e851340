/*
 * Tells whether an intent action string is one of three fixed flow edit actions.
 */
package flow.action

object FlowEditActionMatcher {

    private const val ACTION_VN_TO_FLOW_EDIT_IMAGE =
        "com.fendevan.flow.vn_to_flow_edit_image"
    private const val ACTION_VN_TO_FLOW_EDIT_COVER =
        "com.fendevan.flow.vn_to_flow_edit_cover"
    private const val ACTION_VN_TO_FLOW_EDIT_COVER_WITH_TEMPLATE =
        "com.fendevan.flow.vn_to_flow_edit_cover_with_template"

    @JvmStatic
    fun isFlowEditAction(action: String?): Boolean {
        // Matching is exact string equality, so null, any other string or a different letter case
        // gives false.
        return when (action) {
            ACTION_VN_TO_FLOW_EDIT_IMAGE,
            ACTION_VN_TO_FLOW_EDIT_COVER,
            ACTION_VN_TO_FLOW_EDIT_COVER_WITH_TEMPLATE -> {
                true
            }
            else -> false
        }
    }
}
