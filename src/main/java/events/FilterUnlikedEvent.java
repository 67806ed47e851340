package events;

/**
 * Posted on the event bus when the user takes a like off an online filter.
 */
public class FilterUnlikedEvent {
}
