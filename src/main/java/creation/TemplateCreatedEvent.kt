package creation

/** Posted on the event bus once a new design has been created from a canvas size. */
class TemplateCreatedEvent
