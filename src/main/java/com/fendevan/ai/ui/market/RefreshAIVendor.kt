/*
 * Data-less AIVendorKeyAction singleton that can be queued in pendingUIEffect.
 */
package com.fendevan.ai.ui.market

data object RefreshAIVendor : AIVendorKeyAction()
