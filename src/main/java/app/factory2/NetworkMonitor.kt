/*
 * Asks ConnectivityManager for a network once, at construction, and forwards each available, lost
 * and unavailable callback to every registered listener. The request is made only when the app
 * holds CHANGE_NETWORK_STATE and a ConnectivityManager exists; otherwise no callback is registered
 * and listeners are never called.
 */
package app.factory2

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import java.util.concurrent.CopyOnWriteArrayList
import app.permission.PermissionUtils
import logging.Logger

class NetworkMonitor(context: Context) {
    interface NetworkListener {
        fun onNetworkAvailable()
        fun onNetworkLost()
        fun onNetworkUnavailable()
    }

    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot and a listener added during a
     * callback is not called by that loop.
     */
    private val listeners = CopyOnWriteArrayList<NetworkListener>()

    /**
     * No replay: a listener added late gets only later events, and adding the same listener twice
     * makes it fire twice.
     */
    fun addListener(listener: NetworkListener) {
        listeners.add(listener)
    }

    init {
        if (PermissionUtils.hasPermission(context, Manifest.permission.CHANGE_NETWORK_STATE)) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                // An empty builder, so the request carries the platform's default capabilities.
                val request: NetworkRequest = NetworkRequest.Builder().build()

                connectivityManager.requestNetwork(
                    request, object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            super.onAvailable(network)
                            Logger.d("netWork Available")
                            for (l in listeners) {
                                l.onNetworkAvailable()
                            }
                        }

                        override fun onLost(network: Network) {
                            super.onLost(network)
                            Logger.d("netWork onLost")
                            for (l in listeners) {
                                l.onNetworkLost()
                            }
                        }

                        override fun onUnavailable() {
                            super.onUnavailable()
                            Logger.d("netWork onUnavailable")
                            for (l in listeners) {
                                l.onNetworkUnavailable()
                            }
                        }
                    })
            }
        }
    }
}
