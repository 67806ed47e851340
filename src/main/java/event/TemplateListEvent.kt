package event

import com.fendevan.template.component.model.SavedOnlineTemplate

/**
 * Posted on EventBus when an online template was saved locally (downloaded): the template lists
 * replace their entry of id templateId with payload's online template.
 */
class TemplateListEvent(val payload: SavedOnlineTemplate, val templateId: Int)
