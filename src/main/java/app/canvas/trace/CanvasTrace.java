package app.canvas.trace;

import androidx.annotation.Nullable;

import java.util.Arrays;

public class CanvasTrace {
    public static volatile int runningHash;

    private static final Object lock = new Object();
    private static final Object argsMarker = new Object();

    public static void accumulate(@Nullable String id) {
        // Null args are passed, so only the id enters the result and it is the same between runs.
        accumulateWithArgs(id, (Object[]) null);
    }

    // Folds the id and its arguments into the running hash.
    public static void accumulateWithArgs(@Nullable String id, @Nullable Object... args) {
        synchronized (lock) {
            // A null id or null args adds 0; for example, id "a" with null args gives 97*31 =
            // 3007.
            int objectHash = (id != null ? id.hashCode() : 0) * 31 + Arrays.hashCode(args);
            runningHash = runningHash * 31 + objectHash;
        }
    }

    public static void reset() {
        synchronized (lock) {
            runningHash = 0;
        }
    }
}
