/*
 * Immutable Event implementation holding an optional code, a required payload and a required
 * priority, with value equality over all three. Event's static factories construct it, and the
 * constructor rejects a null payload or priority with a NullPointerException.
 */
package transport.event;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

final class EventValue<T> extends Event<T> {

    private final Integer code;
    private final T payload;
    private final Priority priority;

    EventValue(
            @Nullable Integer code,
            T payload,
            Priority priority) {
        this.code = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    @Nullable
    public Integer getCode() {
        return code;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Event subtype can match, since the other side is read through its getters; codes
        // match when both are null or when they are equal.
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
                    && (this.payload.equals(that.getPayload()))
                    && (this.priority.equals(that.getPriority()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Each field is folded in by multiplying by 1000003 (wrapping on int overflow) and XOR-ing
        // its hash; a null code adds 0, so the first step yields 1000003.
        h$ ^= (code == null) ? 0 : code.hashCode();
        h$ *= 1000003;
        h$ ^= payload.hashCode();
        h$ *= 1000003;
        h$ ^= priority.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Event{"
                + "code=" + code
                + ", "
                + "payload=" + payload
                + ", "
                + "priority=" + priority
                + "}";
    }

}
