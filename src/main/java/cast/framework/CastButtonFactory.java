/*
 * Keeps one process-wide media route dialog factory and reports to the cast runtime of the
 * factory's host that a custom dialog factory has been set up.
 */
package cast.framework;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import util.BitmapLoader;

public final class CastButtonFactory {
    private static final BitmapLoader LOGGER = new BitmapLoader("CastButtonFactory");
    private static final List castSessions = new ArrayList();
    private static final List sessionManagerListeners = new ArrayList();
    @Nullable
    private static DialogFactory dialogFactory = null;

    /**
     * The factory is stored before the cast and the remote call, so it stays set even if the call
     * fails. A factory that is not a HostedDialogFactory throws ClassCastException after being
     * stored.
     */
    static void setMediaRouteDialogFactory(DialogFactory factory) {
        dialogFactory = factory;

        try {
            CastRuntime.forHost(((HostedDialogFactory) factory).host).setCustomMediaRouteDialogFactorySetUp(false);
        } catch (RemoteException e) {
            CastRuntime.getLogger().logError(e, "Unable to call %s on %s.", "setCustomMediaRouteDialogFactorySetUp", CastRuntimeService.class.getSimpleName());
        }
    }
}
