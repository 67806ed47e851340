/*
 * Takes Events through enqueue, or through send with a FailureCallback.
 */
package transport.event;

/** Transport engine */
public interface Transporter<T> {

	void enqueue(Event<T> event);

	void send(Event<T> event, FailureCallback callback);
}
