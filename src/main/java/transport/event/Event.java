package transport.event;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

    /**
     * Creates an Event object.
     *
     * @param code    the app-specific event code.
     * @param payload the object to be send.
     * @param <T>     the type of the payload object.
     * @return an instance of Event that contains the specified params.
     */
    public static <T> Event<T> ofCodeDefault(int code, T payload) {
        // The int code is boxed and always non-null here.
        Priority priority = Priority.DEFAULT;
        return new EventValue<>(code, payload, priority);
    }

    /**
     * Leaves the code null, so getCode returns null.
     */
    public static <T> Event<T> ofDefault(T payload) {
        // A null payload throws NullPointerException in every factory.
        return new EventValue<>(null, payload, Priority.DEFAULT);
    }

    public static <T> Event<T> ofCodeVeryLow(int code, T payload) {
        Priority priority = Priority.VERY_LOW;
        return new EventValue<>(code, payload, priority);
    }

    /**
     * Same as ofDefault except for the HIGHEST priority.
     */
    public static <T> Event<T> ofHighest(T payload) {
        return new EventValue<>(null, payload, Priority.HIGHEST);
    }

    /** Returns app-specific event code. It may be {@code null}.  */
    @Nullable
    public abstract Integer getCode();

    /** Returns the event payload. */
    public abstract T getPayload();

    /**
     * Returns the priority of an event.
     */
    public abstract Priority getPriority();
}
