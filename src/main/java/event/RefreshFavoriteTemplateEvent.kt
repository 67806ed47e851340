package event

/** Received by the discovery screen: the favourite templates are loaded again. */
class RefreshFavoriteTemplateEvent
