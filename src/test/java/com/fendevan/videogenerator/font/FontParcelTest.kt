/*
 * roundTrip writes a Font into a fresh Parcel, rewinds it and reads it back through CREATOR. The
 * two tests compare the copy with the original: once with every field set, and once with the
 * nullable ones left null.
 */
package com.fendevan.videogenerator.font

import android.os.Parcel
import com.fendevan.videogenerator.font.FontLicense
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Font crosses screens as a Parcelable: what writeToParcel writes, CREATOR must read back field for field. */
@RunWith(RobolectricTestRunner::class)
class FontParcelTest {

    private fun roundTrip(font: Font): Font {
        val parcel = Parcel.obtain()
        try {
            font.writeToParcel(parcel, 0)
            // Writing leaves the position at the end; without rewinding to 0, createFromParcel
            // would start reading past the written data.
            parcel.setDataPosition(0)
            return Font.CREATOR.createFromParcel(parcel)
        } finally {
            // Recycling in finally returns the parcel even when reading throws; the Font has
            // already been built by then.
            parcel.recycle()
        }
    }

    @Test
    fun everyOptionalPartSurvivesInItsPlace() {
        // The image lists mix the four-argument FontImage with the three-argument one, so both
        // shapes are written and read.
        val font = Font(
            uniqueLocalId = 7, uniqueServerId = "s1", serverType = "t", postScriptName = "Roboto-Bold",
            family = "Roboto", style = "Bold", fileMD5 = "md5", fileName = "r.ttf", category = "sans",
            downloadUrl = "https://host/r.ttf", tags = listOf("a", "b"), price = 1.5, paymentType = "pro",
            languageCode = listOf("en"), isDefault = false,
            images = listOf(FontImage(10, "u1", 20, "LARGE"), FontImage(1, "u2", 2)), sortIndex = 3,
            author = FontAuthorInfo("ann", "about"), license = FontLicense("OFL"),
            styleImages = listOf(FontImage(5, "s", 6)), familyImages = listOf(FontImage(8, "f", 9)),
            familyDisplayName = "Roboto Family", localType = 2001, libraryOriginLanguage = "en",
            localCategory = "cat", status = 2, isSorted = true, updateTimestampMs = 99L,
            isUploadSuccess = true, userId = 42L, filePath = "/f", assetPath = "a/f",
            elegantName = "Elegant", downloadStatus = 1,
        )
        // Font's equals compares the whole object, so a field skipped or read back in the wrong
        // slot shows up here.
        assertEquals(font, roundTrip(font))
    }

    @Test
    fun absentOptionalPartsStayAbsent() {
        val back = roundTrip(
            Font(postScriptName = "Plain", price = null, isDefault = null, images = null, sortIndex = null,
                author = null, license = null, styleImages = null, familyImages = null, localType = null)
        )
        assertEquals("Plain", back.postScriptName)
        assertNull(back.price)
        assertNull(back.isDefault)
        assertNull(back.images)
        assertNull(back.sortIndex)
        assertNull(back.author)
        assertNull(back.license)
        assertNull(back.styleImages)
        assertNull(back.familyImages)
    }
}
