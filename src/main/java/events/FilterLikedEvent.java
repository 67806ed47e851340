package events;

/**
 * Posted on the event bus when the user likes an online filter.
 */
public class FilterLikedEvent {
}
