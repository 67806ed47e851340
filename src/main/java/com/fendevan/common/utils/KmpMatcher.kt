/*
 * Finds where pattern B occurs in text A. computeFailureTable builds the fallback lengths for B
 * once. findAllMatches then walks A once, falling back through that table on a mismatch instead of
 * rescanning A.
 */
package com.fendevan.common.utils

object KmpMatcher {
    fun findAllMatches(
        A: String,
        B: String
    ): MutableList<Int> {
        val result = mutableListOf<Int>()
        var j = 0
        val failureTable = computeFailureTable(B)

        for (i in A.indices) {
            // `A[i] != B[j]` 时不能往后走，而是往前走，
            // 直到 j 的前面部分序列（B[0, ..., j-1] ）与 A[i] 能有一个是相等的，继续后续匹配。
            // j == 0 时只能往后走。
            while (j > 0 && A[i] != B[j]) {
                j = failureTable[j]
            }

            if (A[i] == B[j]) {
                // 能走到这里说明 `B[0, ..., j]` 是 `A[0, ..., i]` 的子串。
                j++
            }

            // 假如 j 走到了 B 的长度，那么存在相应的匹配
            if (j == B.length) {
                // Resetting j to 0 after a hit means matches never overlap: with A "aaa" and B
                // "aa" the result is only [0].
                val prePosition = i - j + 1
               println("匹配位置：$prePosition")
                result.add(prePosition)

                // 继续匹配
                j = 0
            }
        }
        return result
    }

    /**
     * Entry k+1 is the length of the longest proper prefix of B that also ends B[0..k]. For "abab"
     * the table is [0, 0, 0, 1, 2], and entries 0 and 1 stay 0.
     */
    fun computeFailureTable(B: String): IntArray {
        val subA = B.toCharArray()
        var j = 0
        val failureMatrix = IntArray(subA.size + 1)

        for (i in 1..subA.lastIndex ) {
            while (j > 0 && subA[i] != subA[j]) {
                j = failureMatrix[j]
            }
            if (subA[i] == subA[j]) {
                j++
            }
            failureMatrix[i+1] = j
        }

        return failureMatrix
    }
}
