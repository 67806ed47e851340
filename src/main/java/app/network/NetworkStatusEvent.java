/*
 * Carries one connectivity snapshot to EventBus subscribers; ConnectivityMonitor sets networkType
 * to -1 when nothing is connected.
 */
package app.network;

/**
 * Network status change event.
 */
public class NetworkStatusEvent {
    public boolean wifiConnected;
    public boolean mobileConnected;
    public int networkType;

    public NetworkStatusEvent(boolean wifiConnected, boolean mobileConnected, int networkType) {
        this.mobileConnected = mobileConnected;
        this.wifiConnected = wifiConnected;
        this.networkType = networkType;
    }
}
