/*
 * Data-less action object; as a data object it is equal only to itself.
 */
package com.fendevan.ai.ui.market

data object Finish : AIVendorKeyAction()
