/*
 * Bridges a Status callback on a pending result to a TaskResultSource. When p1() on the status
 * returns false, it fails the task with ApiExceptions.fromStatus; otherwise it fetches the result
 * through c and completes the task with the converter's output.
 */
package app.cert.api;

import app.tasks.TaskResultSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.j;

import java.util.concurrent.TimeUnit;

final class StatusCallback implements g.a_2 {

    final g pendingResult;

    final TaskResultSource taskSource;

    final PendingResults.Converter converter;

    final ResultMapper resultMapper;

    StatusCallback(g pendingResult, TaskResultSource taskSource, PendingResults.Converter converter, ResultMapper resultMapper) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.converter = converter;
        this.resultMapper = resultMapper;
    }

    @Override
    public final void a(Status status) {
        if (!status.p1()) {
            this.taskSource.setException(ApiExceptions.fromStatus(status));
        } else {
            // The wait passed to c is zero milliseconds.
            j result = this.pendingResult.c(0L, TimeUnit.MILLISECONDS);
            this.taskSource.setResult(this.converter.convert(result));
        }
    }
}
