/*
 * Runs a Task and returns its result, and callers must be on a worker thread.
 */
package task;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerTaskRunner {

    <T> T runTask(@NonNull Task<T> task);

    interface Task<T> {
        T execute();
    }
}
