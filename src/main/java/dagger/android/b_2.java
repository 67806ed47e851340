package dagger.android;

/**
 * Injects members into an instance of {@code T}.
 */
public interface b_2<T> {
    /**
     * Receives the object whose members are filled in. a_2 creates one of these per instance.
     */
    void H(T instance);

    /** Creates an injector for a given instance. */
    interface a_2<T> {
        b_2<T> create(T instance);
    }
}
