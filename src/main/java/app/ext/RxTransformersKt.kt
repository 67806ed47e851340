/*
 * Rx helpers: the Single variant maps each ApiResponse through checkSuccess, so a response whose
 * isSuccess is false becomes an error carrying its code and msg. The Observable variants delegate
 * to composer classes, and toLatestFlowable adds backpressure.
 */
package app.ext

import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import transformers.ApiResponseObservableComposer
import transformers.SchedulerObservableTransformer

fun <T : ApiResponse<*>> Observable<T>.composeApiResponse(): Observable<T> {
    return this.compose(ApiResponseObservableComposer())
}

fun <T : ApiResponse<*>> Single<T>.composeApiResponseSingle(): Single<T> {
    // Wraps the mapping in a SingleTransformer so it can be applied through compose.
    return this.compose(SingleTransformer<T, T> {
        it.mapApiResponse()
    })
}

private fun <T : ApiResponse<*>> Single<T>.mapApiResponse(): Single<T> {
    return this.map { t ->
        t.checkSuccess()
    }
}
private fun <T : ApiResponse<*>> T.checkSuccess(): T {
    if (isSuccess().not()) {
        // Thrown inside map, so RxJava delivers it downstream as onError.
        throw RetrofitResponseException(code, msg)
    }
    return this
}

fun <T> Observable<T>.composeObservable(): Observable<T> {
    return compose(SchedulerObservableTransformer())
}

fun <T> Observable<T>.toLatestFlowable(): Flowable<T> {
    // When the consumer falls behind, only the most recent undelivered item is kept and older ones
    // are dropped.
    return toFlowable(BackpressureStrategy.LATEST)
}
