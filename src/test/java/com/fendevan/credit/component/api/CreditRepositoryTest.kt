/*
 * Drives CreditRepository against a fake CreditApi that replays queued getCredit responses and
 * counts the calls. refreshCredit fetches and stores a balance, and getCurrentBalance reads it
 * back as the subscription plus other credit, with the trial counts. updateBalance either takes a
 * given Credit locally or, for null, performs a refresh. After a code 500 answer the balance goes
 * back to the last fetched value, and a local change made after that fetch is dropped.
 */
package com.fendevan.credit.component.api

import com.fendevan.credit.component.model.Credit
import com.fendevan.credit.component.model.CreditDetailsResponse
import com.fendevan.credit.component.model.TransactionParams
import com.fendevan.credit.component.model.TransactionResponse
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditRepositoryTest {

    /** Answers getCredit with the queued responses, in order. */
    private class FakeCreditApi(vararg responses: ApiResponse<Credit>) : CreditApi {
        /**
         * Kotlin's ArrayDeque.removeFirst throws on an empty deque, so each test queues exactly as
         * many responses as the getCredit calls it expects.
         */
        val queue = ArrayDeque(responses.toList())
        var calls = 0
        override suspend fun getCredit(): ApiResponse<Credit> {
            calls++
            return queue.removeFirst()
        }
        /**
         * The other endpoints throw, so any repository path that reaches them fails the test.
         */
        override suspend fun getTransactionId(params: TransactionParams): ApiResponse<TransactionResponse> =
            throw UnsupportedOperationException()
        override suspend fun getCreditDetails(pageNum: Int?, pageSize: Int?, type: String?): ApiResponse<CreditDetailsResponse> =
            throw UnsupportedOperationException()
    }

    private fun response(code: Int, credit: Credit?) = ApiResponse<Credit>().apply {
        this.code = code
        this.data = credit
        // Code 1 is the success code throughout these tests; any other code gets an error message.
        this.msg = if (code == 1) null else "server error"
    }

    /**
     * Credit's constructor takes the other credit first and the subscription fourth; the two zeros
     * fill the amounts in between.
     */
    private fun credit(subscription: Float, other: Float, trial: Map<String, Int>? = null) =
        Credit(other, 0f, 0f, subscription, trial)

    @Test
    fun refreshSumsSubscriptionAndOtherCreditsAndKeepsTrials() = runBlocking {
        val repo = CreditRepository(FakeCreditApi(response(1, credit(12.5f, 3f, mapOf("gen" to 2, "old" to 0)))))
        repo.refreshCredit()
        val balance = repo.getCurrentBalance()
        // 12.5 subscription plus 3 other gives 15.5. "gen" with a count of 2 counts as unused,
        // while "old" with 0 and a key that is absent do not.
        assertEquals(15.5f, balance.balance, 0f)
        assertEquals(12.5f, balance.subscriptionBalance, 0f)
        assertEquals(3f, balance.otherBalance, 0f)
        assertTrue(balance.hasUnusedTrial("gen"))
        assertFalse(balance.hasUnusedTrial("old"))
        assertFalse(balance.hasUnusedTrial("missing"))
    }

    @Test
    fun successWithoutDataCountsAsZero() = runBlocking {
        val repo = CreditRepository(FakeCreditApi(response(1, null)))
        repo.updateBalance(credit(4f, 1f))
        repo.refreshCredit()
        // A successful answer with no data replaces the local 4 + 1 with zero and clears the
        // trials, rather than keeping the earlier value.
        assertEquals(0f, repo.getCurrentBalance().balance, 0f)
        assertTrue(repo.getCurrentBalance().unusedTrial.isEmpty())
    }

    @Test
    fun failedRefreshRestoresLastCachedBalance() = runBlocking {
        val repo = CreditRepository(FakeCreditApi(response(1, credit(7f, 2f)), response(500, null)))
        repo.refreshCredit()
        // a local change, then a refresh that fails: the balance goes back to the last good one
        repo.updateBalance(credit(1f, 0f))
        assertEquals(1f, repo.getCurrentBalance().balance, 0f)
        repo.refreshCredit()
        // The first refresh fetched 7 + 2, and that is what comes back, not the local 1.
        assertEquals(9f, repo.getCurrentBalance().balance, 0f)
        assertEquals(2f, repo.getCurrentBalance().otherBalance, 0f)
    }

    @Test
    fun updateBalanceUsesTheGivenCreditOrRefreshesWhenNull() = runBlocking {
        val api = FakeCreditApi(response(1, credit(20f, 5f)))
        val repo = CreditRepository(api)
        repo.updateBalance(credit(2f, 3f, mapOf("x" to 1)))
        // A non-null Credit is stored as given, without calling the API: 2 + 3 = 5, and its trial
        // "x" is kept.
        assertEquals(0, api.calls)
        assertEquals(5f, repo.getCurrentBalance().balance, 0f)
        assertTrue(repo.getCurrentBalance().hasUnusedTrial("x"))
        repo.updateBalance(null)
        assertEquals(1, api.calls)
        // Null makes exactly one fetch, and the fetched 20 + 5 replaces the local value.
        assertEquals(25f, repo.getCurrentBalance().balance, 0f)
    }
}
