package event

import com.fendevan.template.component.model.LocalTemplate

/** Posted on EventBus when a stored local template was changed or saved again. */
class TemplateChangeEvent(val template: LocalTemplate)
