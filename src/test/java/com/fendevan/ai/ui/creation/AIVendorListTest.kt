/*
 * Checks one pass of sortVendors then removeServerDuplicates over six vendors, two pairs of which
 * share an id, plus the null receiver of removeServerDuplicates.
 */
package com.fendevan.ai.ui.creation

import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import org.junit.Assert.assertEquals
import org.junit.Test

/** The AI market's vendor list, as AIMarketViewModel builds it: sortVendors().removeServerDuplicates(). */
class AIVendorListTest {

    /**
     * A set-up key. A vendor holding one counts as usable.
     */
    private val ownKey = AIVendorKeyInfo(key = "k")

    @Test
    fun installedVendorsLeadNewestFirstAndAnUnusableServerCopyOfAUsableImportedVendorIsDropped() {
        val vendors = listOf(
            AIVendor(id = "a", name = "server a, not set up"),
            AIVendor(id = "b", name = "b installed early", status = AIVendorDownloadStatus.INSTALL, lastDownloadTimeUs = 1),
            AIVendor(id = "a", name = "imported a, own key", shareKeyUUID = "u1", setupKey = ownKey),
            AIVendor(id = "c", name = "c installed late", status = AIVendorDownloadStatus.UPDATE, lastDownloadTimeUs = 9),
            AIVendor(id = "d", name = "server d, not set up"),
            AIVendor(id = "d", name = "imported d, no key", shareKeyUUID = "u2")
        )

        // Traced: c (status UPDATE, download time 9) and b (INSTALL, time 1) lead, newest first.
        // The server copy of a is dropped because the imported a has its own key. The server copy
        // of d stays because the imported d has no key.
        val names = vendors.sortVendors().removeServerDuplicates().map { it.name }

        assertEquals(
            listOf("c installed late", "b installed early", "imported a, own key", "server d, not set up", "imported d, no key"),
            names
        )
        // A null list yields an empty list rather than throwing.
        assertEquals(emptyList<AIVendor>(), (null as List<AIVendor>?).removeServerDuplicates())
    }
}
