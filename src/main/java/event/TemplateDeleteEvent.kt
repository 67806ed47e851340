package event

import com.fendevan.template.component.model.Template

/** Received by the template lists: template was deleted and leaves them. */
class TemplateDeleteEvent(val template: Template)
