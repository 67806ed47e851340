package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.create.Album
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The album screen's state rules: which albums can be edited, what a load selects, what a delete ends in. */
class ManageAlbumStateRulesTest {

    private fun album(category: String, cover: String = "") =
        FilterGroup("g", true, true, 3000, 0L, category, "name", coverPath = cover)

    @Test
    fun onlyAlbumsOutsideUsedAndCustomCanBeEdited() {
        val state = ManageAlbumViewState()
        assertFalse(LoadFilterAlbumReducer(album("Used"))(state, Success(album("Used"))).canEditAlbum)
        assertFalse(LoadFilterAlbumReducer(album("Custom"))(state, Success(album("Custom"))).canEditAlbum)
        assertFalse(LoadFilterAlbumReducer(null)(state, Success(album("Fog"))).canEditAlbum)
        val fog = LoadFilterAlbumReducer(album("Fog"))(state, Success(album("Fog")))
        assertTrue(fog.canEditAlbum)
        // every load flips update, so loading the same album again still renders
        assertTrue(fog.update != LoadFilterAlbumReducer(album("Fog"))(fog, Success(album("Fog"))).update)
    }

    @Test
    fun aLoadSelectsTheAlbumsCategoryElseUsedAndShowsItsCover() {
        val presets = listOf(Album("Used", R.drawable.filter_resource_original), Album("Fog", R.drawable.filter_resource_fog))
        val fog = LoadSampleFilterAlbumState(album("Fog", "/c.jpg"), presets, presets[1])(ManageAlbumViewState())
        assertEquals(presets[1], fog.selectAlbum)
        assertEquals("/c.jpg", fog.albumCoverPath)
        assertEquals(presets, fog.albumResList)
        val unknown = LoadSampleFilterAlbumState(album("Mars"), presets, null)(ManageAlbumViewState(selectAlbum = presets[1]))
        assertEquals("Used", unknown.selectAlbum.albumCategory)
        // picking another category drops the cover the album came with
        assertEquals("", OnAlbumSelectedState(presets[0])(fog).albumCoverPath)
    }

    @Test
    fun deletingTheAlbumClosesTheScreenAsDeleted() {
        val after = DeleteFilterAlbumReducer(ManageAlbumViewState())
        assertTrue(after.needFinish)
        assertTrue(after.needDelete)
        // an unchanged save closes the screen without deleting
        assertFalse(SaveAlbumUnchanged(ManageAlbumViewState()).needDelete)
    }
}
