/*
 * Pairs a saved online template with an integer id, both public.
 */
package template.state

import com.fendevan.template.component.model.SavedOnlineTemplate

class SavedTemplateState(
    val template: SavedOnlineTemplate,
    val id: Int
)
