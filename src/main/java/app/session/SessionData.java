/*
 * Bundles a Context, session items, a Bundle of extras and an optional SessionHandler. The fields
 * are final and hold the passed references, so later changes to the caller's list or Bundle show
 * through here.
 */
package app.session;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ads.video.SessionHandler;

import sessions.SessionItem;

public class SessionData {
    private final List items;
    private final Bundle extras;

    @Nullable
    private final SessionHandler handler;
    private final Context context;

    public SessionData(@NonNull Context context,
                       @NonNull List<SessionItem> items,
                       @NonNull Bundle bundle,
                       @Nullable SessionHandler handler) {
        this.context = context;
        this.items = items;
        this.extras = bundle;
        this.handler = handler;
    }
}
