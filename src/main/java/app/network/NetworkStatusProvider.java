/*
 * Lets callers query connectivity, and defines the callback used for change notices.
 */
package app.network;

public interface NetworkStatusProvider {
    interface NetworkStatusListener {
        void onNetworkChanged(boolean wifiConnected, boolean mobileConnected, int type);
    }

    boolean isConnecting();

    boolean isWifiConnected();
}
