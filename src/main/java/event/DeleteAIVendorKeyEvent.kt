package event

/** Received by the AI model and market lists: a vendor's key was deleted, so its models may no longer be used. */
class DeleteAIVendorKeyEvent
