package event;

/** Posted when a picker grid confirms its selection; MatisseActivity closes on it. */
public class MediaSelectedEvent {
}
