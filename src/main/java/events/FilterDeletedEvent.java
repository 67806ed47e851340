package events;

/**
 * Posted on the event bus when a published filter of the user's is deleted on the server.
 */
public class FilterDeletedEvent {
}
