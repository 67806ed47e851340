/*
 * Moves transactor creation and preparation onto the Default dispatcher, where setup builds a
 * fresh transactor just to run its prepare step.
 */
package com.fendevan.common.ui.bgremove.transactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageSegmentationTransactorFactory {

    suspend fun setup() {
        withContext(Dispatchers.Default) {
            // The created instance is dropped after prepare, so only its side effects remain.
            create().prepare()
        }
    }

    suspend fun create(): BaseTransactor {
        return withContext(Dispatchers.Default) {
            TransactorFactory.createTransactor()
        }
    }
}
