/*
 * Exercises ImportAccountStore's static calls against the Robolectric application: keys stored per
 * vendor name, and import IDs that build up in one collection.
 */
package app.account2

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Both tests read each key before writing it, so they rely on the store starting empty.
 */
@RunWith(RobolectricTestRunner::class)
class ImportAccountStoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Keys are kept per vendor: a second store replaces the first, and removing one vendor leaves
     * the other vendor's key in place.
     */
    @Test
    fun aVendorKeyIsStoredReplacedAndRemoved() {
        assertEquals("", ImportAccountStore.getKey(app, "vendor"))
        ImportAccountStore.storeKey(app, "vendor", "key-1")
        ImportAccountStore.storeKey(app, "other", "key-9")
        assertEquals("key-1", ImportAccountStore.getKey(app, "vendor"))
        ImportAccountStore.storeKey(app, "vendor", "key-2")
        assertEquals("key-2", ImportAccountStore.getKey(app, "vendor"))
        ImportAccountStore.removeKey(app, "vendor")
        assertEquals("", ImportAccountStore.getKey(app, "vendor"))
        assertEquals("key-9", ImportAccountStore.getKey(app, "other"))
    }

    @Test
    fun importIdsAccumulateInOneAccount() {
        assertFalse(ImportAccountStore.containsImportId(app, "uuid-a"))
        ImportAccountStore.storeImportId(app, "uuid-a")
        ImportAccountStore.storeImportId(app, "uuid-b")
        assertTrue(ImportAccountStore.containsImportId(app, "uuid-a"))
        assertTrue(ImportAccountStore.containsImportId(app, "uuid-b"))
        assertFalse(ImportAccountStore.containsImportId(app, "uuid-c"))
    }
}
