package events;

/**
 * Posted on the event bus when the server has created the filter the user published.
 */
public class FilterUploadedEvent {
}
