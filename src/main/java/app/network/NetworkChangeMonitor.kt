/*
 * Relays system connectivity changes to registered listeners. The constructor makes a single
 * network request with a default NetworkRequest and forwards its available, lost and unavailable
 * callbacks to every listener in the list. If the CHANGE_NETWORK_STATE permission is missing, no
 * request is made and listeners are never called.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger
import app.anim.PermissionHelper

public class NetworkChangeMonitor(context: Context) {
    /**
     * A copy-on-write list lets the callbacks iterate while addListener runs elsewhere. Listeners
     * added after an event do not receive it.
     */
    private val listeners: MutableList<NetworkChangeMonitor.NetworkListener> = CopyOnWriteArrayList()

    init {
        if (PermissionHelper.isPermissionGranted(context, "android.permission.CHANGE_NETWORK_STATE")) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.requestNetwork(
                NetworkRequest.Builder().build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        Logger.log("netWork Available")
                        for (listener in listeners) {
                            listener.onNetworkAvailable()
                        }
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        Logger.log("netWork onLost")
                        for (listener in listeners) {
                            listener.onNetworkLost()
                        }
                    }

                    override fun onUnavailable() {
                        super.onUnavailable()
                        Logger.log("netWork onUnavailable")
                        for (listener in listeners) {
                            listener.onNetworkUnavailable()
                        }
                    }
                }
            )
        }
    }

    /**
     * There is no matching remove, so every listener stays referenced for the monitor's lifetime.
     */
    public fun addListener(listener: NetworkChangeMonitor.NetworkListener) {
        listeners.add(listener)
    }

    public interface NetworkListener {
        public fun onNetworkAvailable()

        public fun onNetworkUnavailable()

        public fun onNetworkLost()
    }
}
