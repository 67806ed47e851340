/*
 * Tracks whether Wi-Fi and mobile data are connected by listening for the system connectivity
 * broadcast. Each broadcast triggers a rescan: both flags are cleared and rebuilt from the known
 * networks, and the active network's type is read. The result is then posted on the default
 * EventBus and passed to any listeners still reachable through weak references. isWifiConnected
 * returns the cached flag from the last scan, while isConnecting asks the system directly on every
 * call.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.fendevan.common.utils.NetworkUtils2;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Monitor mobile network/wifi changes.
 */
public class ConnectivityMonitor implements NetworkStatusProvider {
    private final Context context;
    private final ConnectivityManager connectivityManager;
    private boolean wifiConnected;
    private boolean mobileConnected;
    private int networkType;
    private boolean networkChanged;
    private List<WeakReference<NetworkStatusListener>> listeners;

    private final BroadcastReceiver receiver;

    public ConnectivityMonitor(Context context) {
        // Keeps the application context, so the registered receiver is not tied to whatever
        // short-lived context was passed in.
        this.context = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    updateNetworkStatus();
                    networkChanged = true;
                }
            }
        };

        networkChanged = false;
        // Registration happens last, after the receiver exists. Until the first broadcast arrives,
        // both flags read false.
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void updateFlags(NetworkInfo info) {
        // Only ever sets a flag to true, so callers must clear both flags before a scan; a null
        // info is skipped.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
            wifiConnected = true;
        }
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.isConnected()) {
            mobileConnected = true;
        }
    }

    private void updateNetworkStatus() {
        refreshNetworkInfos();
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // The type comes from the active network, not from the flag scan, and is -1 when no
        // network is both active and connected. The flags and the type can therefore disagree.
        if (netInfo != null && netInfo.isConnected()) {
            networkType = netInfo.getType();
        } else {
            networkType = -1;
        }

        String.format("updateNetworkStatus, wifi: %s, mobile %s, type: %d", wifiConnected, mobileConnected, networkType);
        EventBus.getDefault().post(new NetworkStatusEvent(wifiConnected, mobileConnected, networkType));
        if (listeners != null) {
            // Cleared weak references are skipped, not removed, and the monitor does not keep
            // listeners alive.
            for (WeakReference<NetworkStatusListener> listener : listeners) {
                NetworkStatusListener l = listener.get();
                if (l != null)
                    l.onNetworkChanged(wifiConnected, mobileConnected, networkType);
            }
        }
    }

    private void refreshNetworkInfos() {
        // Any exception ends the scan and is swallowed, leaving the flags as they stood when it
        // was thrown.
        try {
            // This path clears both flags before rebuilding them from every network.
            if (NetworkUtils2.supportsAllNetworks()) {
                Network[] networks = connectivityManager.getAllNetworks();
                mobileConnected = false;
                wifiConnected = false;
                if (networks != null) {
                    for (Network network : networks) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        updateFlags(networkInfo);
                    }
                }
            } else {
                NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
                mobileConnected = false;
                wifiConnected = false;
                for (NetworkInfo info : infos) {
                    updateFlags(info);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isConnecting() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public boolean isWifiConnected() {
        return wifiConnected;
    }
}
