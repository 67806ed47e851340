package event;

/**
 * Posted on the EventBus when a filter is picked on a filter screen (groups, favourites, search,
 * album); the editor's filter panel selects the filter with this uuid.
 */
public class FilterGroupSelectedEvent {
    public final String uuid;

    public FilterGroupSelectedEvent(String uuid) {
        this.uuid = uuid;
    }
}
