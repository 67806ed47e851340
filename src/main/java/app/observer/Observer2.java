/*
 * Receiver for Event objects delivered one at a time through onEvent.
 */
package app.observer;

public interface Observer2 {
    void onEvent(Event event);
}
