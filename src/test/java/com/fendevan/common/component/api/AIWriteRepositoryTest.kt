/*
 * Runs the repository its factory builds over a fake AIWriteApi. The fake records every generate
 * request in order and answers by upper-casing the input, and it returns whatever limits response
 * the test last assigned. write collects the returned flow's single value and wraps any failure in
 * a Result. code reads the numeric code from the RetrofitResponseException behind a failure.
 */
package com.fendevan.common.component.api

import com.fendevan.common.model.AIWriteLimit
import com.fendevan.common.model.AIWriteParam
import com.fendevan.common.model.AIWriteResult
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** AI writing: the input is measured against the server's limit for its operation before anything is generated. */
class AIWriteRepositoryTest {
    private val generated = mutableListOf<AIWriteParam>()
    /**
     * Code 1 marks these responses as accepted; "polish" allows 3 to 10 characters and "expand" 1
     * to 100.
     */
    private var limits = ApiResponse<List<AIWriteLimit>>().apply {
        code = 1
        data = listOf(AIWriteLimit("polish", limit = 10, minLength = 3), AIWriteLimit("expand", limit = 100, minLength = 1))
    }

    private val repository = AIWriteRepositoryFactory.create {
        object : AIWriteApi {
            override suspend fun generateAIWrite(body: AIWriteParam) = ApiResponse<AIWriteResult>().apply {
                generated += body
                code = 1
                data = AIWriteResult(body.operation, body.inputText.uppercase())
            }

            override suspend fun getWritingLimit() = limits
        }
    }.get()

    private fun write(operation: String, text: String): Result<AIWriteResult> =
        runCatching { runBlocking { repository.generateAIWrite(AIWriteParam(operation, text)).single() } }

    private fun code(result: Result<*>) = (result.exceptionOrNull() as RetrofitResponseException).code

    @Test
    fun bothBoundsAreInclusiveAndCheckedBeforeGenerating() {
        assertEquals("ABC", write("polish", "abc").getOrThrow().outputText)
        assertEquals("0123456789".uppercase(), write("polish", "0123456789").getOrThrow().outputText)
        // Eleven characters is one over polish's limit of 10 and fails with 307000012; two
        // characters is one under its minimum of 3 and fails with 307000013.
        assertEquals(307000012, code(write("polish", "0123456789x")))
        assertEquals(307000013, code(write("polish", "ab")))
        // Only the two accepted inputs reached generateAIWrite, which shows the bounds are checked
        // before generating.
        assertEquals(listOf("abc", "0123456789"), generated.map { it.inputText })
    }

    @Test
    fun aMissingLimitOrAFailedLimitRequestStopsTheRequest() {
        // No limit is listed for "translate", and the missing entry surfaces as a
        // NullPointerException.
        assertTrue(write("translate", "hello").exceptionOrNull() is NullPointerException)
        limits = ApiResponse<List<AIWriteLimit>>().apply { code = 5; msg = "busy" }
        // A limits response with a non-success code fails the write with that same code, 5 here.
        assertEquals(5, code(write("polish", "hello")))
        assertTrue(generated.isEmpty())
    }
}
