/*
 * Checks composeApiResponse: a response with code 1 passes through unchanged, and any other code
 * ends the stream with a RetrofitResponseException that carries that code and message.
 */
package app.ext

import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class RxTransformersTest {

    /**
     * The message is "m" followed by the code, so the exception's msg can be matched to the
     * response it came from.
     */
    private fun response(code: Int) = ApiResponse<String>().apply { this.code = code; msg = "m$code" }

    @Test
    fun onlyCodeOnePassesAndAnyOtherBecomesTheServersError() {
        val ok = response(1)
        Observable.just(ok).composeApiResponse().test().assertValue(ok)
        val error = Observable.just(response(307000013)).composeApiResponse().test()
            .assertError(RetrofitResponseException::class.java).errors().first() as RetrofitResponseException
        assertEquals(307000013, error.code)
        assertEquals("m307000013", error.msg)
    }
}
