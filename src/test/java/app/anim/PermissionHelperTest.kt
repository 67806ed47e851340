/*
 * Expects checkPermissions to pass once only the media-images permission is granted, while the
 * write-storage permission stays denied, and expects areAllGranted to keep failing on that same
 * list.
 */
package app.anim

import android.Manifest
import org.robolectric.RuntimeEnvironment
import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun fromAndroid13TheLegacyStoragePermissionsAreNotChecked() {
        // Neither permission is granted at the start, so both checks begin false.
        val asked = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        assertFalse(PermissionHelper.checkPermissions(app, asked))
        // Only the media permission is granted here, so the true result below shows
        // checkPermissions leaves write-storage out of its check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        assertTrue(PermissionHelper.checkPermissions(app, asked))
        // asked directly, the legacy permission still counts
        assertFalse(PermissionHelper.areAllGranted(app, asked))
    }
}
