/*
 * Checks `DeepLinkBuilder.build`: version 4 uses its own host and appends the uuid, while version
 * 3 without a uuid gives only the link parameter.
 */
package com.fendevan.template.ui.share.create

import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinkBuilderTest {

    @Test
    fun versionFourUsesItsOwnHostAndTheUuidIsAddedOnlyWhenKnown() {
        assertEquals("FLOW://template2?link=https://x.example/t&uuid=u1", DeepLinkBuilder.build("https://x.example/t", "u1", 4))
        assertEquals("FLOW://template?link=https://x.example/t", DeepLinkBuilder.build("https://x.example/t", "", 3))
    }
}
