package event;

/**
 * Posted on the EventBus when a filter search ends in an action on its result (an album picked or
 * managed); the filter screens that opened the search close on it.
 */
public class ClearSearchEvent {
}
