package transformers

import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Passes successful API responses on; a response that is not a success becomes an error carrying
 * its code and message, as app.ext's Single version does.
 */
class ApiResponseObservableComposer<T : ApiResponse<*>> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.map { response ->
        if (!response.isSuccess) throw RetrofitResponseException(response.code, response.msg)
        response
    }
}
