package event

/** Received by the AI model list: a vendor was installed or updated, so its rows are read again. */
class RefreshAIVendorInstallStatusEvent
