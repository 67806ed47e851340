package myfilterevent

/** An online filter was added to my favourites (the discover page counts it). */
class FilterFavoriteEvent

/** An online filter was taken out of my favourites. */
class FilterUnFavoriteEvent

/** One of my filters was published (posted by the publish screen once the server has it). */
class FilterPublishEvent

/** One of my published filters was deleted. */
class FilterDeleteEvent
