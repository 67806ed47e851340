/*
 * Chooses the concrete transactor, and each call builds a new ML Kit-backed instance.
 */
package com.fendevan.common.ui.bgremove.transactor

object TransactorFactory {

    fun createTransactor(): BaseTransactor {
        return MLKitImageSegmentationTransactor()
    }

}
