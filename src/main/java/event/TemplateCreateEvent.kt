package event

import com.fendevan.template.component.model.LocalTemplate

/** Posted on EventBus when a newly created template was stored. */
class TemplateCreateEvent(val template: LocalTemplate)
