/*
 * Keeps one lazily created PermissionChecker in a static holder. getInstance delegates to the
 * synchronized getOrCreateHelper, so concurrent first calls still create only one checker.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * 持有唯一的{@link PermissionChecker}实例，方便其他位置拿到该实例。
 */

public class PermissionCheckerHolder {
    private static final PermissionCheckerHolder INSTANCE = new PermissionCheckerHolder();

    @Nullable private PermissionChecker cachedHelper = null;

    @NonNull
    public static PermissionChecker getInstance(@NonNull Context context) {
        return INSTANCE.getOrCreateHelper(context);
    }

    @VisibleForTesting
    @NonNull
    public final synchronized PermissionChecker getOrCreateHelper(@NonNull Context context) {
        // Only the first caller's context is used; later calls get the cached checker whatever
        // context they pass. The application context is preferred, with the given context as
        // fallback when it is null.
        if (cachedHelper == null) {
            // 优先使用 application context
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            cachedHelper = new PermissionChecker(appContext);
        }
        return cachedHelper;
    }
}
