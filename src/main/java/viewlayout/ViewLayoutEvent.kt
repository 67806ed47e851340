package viewlayout

/**
 * Posted on the EventBus when the draft list layout is switched (1 list, 2 and 3 grid, 4 text
 * list), so the other draft lists follow it.
 */
class ViewLayoutEvent(val layout: Int)
