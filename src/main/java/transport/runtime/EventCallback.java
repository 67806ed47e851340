/*
 * Receives a transport event with an int state, optionally a flag.
 */
package transport.runtime;

import transport.event.TransportEvent;

public interface EventCallback {

    void onEvent(TransportEvent event, int state);

    void onEventWithFlag(TransportEvent event, int state, boolean flag);

}
